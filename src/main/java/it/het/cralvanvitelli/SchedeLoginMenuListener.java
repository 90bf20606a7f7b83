/*
 * Menu click listener bound at construction to one SchedeActivity; every click is handed to that
 * activity.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class SchedeLoginMenuListener implements MenuItem.OnMenuItemClickListener
{
    /**
     * Final and not null-checked; a null activity fails on the first click.
     */
    final SchedeActivity activity;

    SchedeLoginMenuListener(SchedeActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Set on the login item (shown while logged out): opens the shared login dialog and consumes
     * the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        activity.showLoginDialog();
        return true;
    }
}
