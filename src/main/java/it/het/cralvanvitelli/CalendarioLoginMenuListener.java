/*
 * Menu click listener tied to one CalendarioActivity, which it keeps from construction and calls
 * back on every click.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class CalendarioLoginMenuListener implements MenuItem.OnMenuItemClickListener
{
    /**
     * Kept for the listener's life, so the activity stays reachable while the menu holds this
     * listener.
     */
    final CalendarioActivity activity;

    CalendarioLoginMenuListener(CalendarioActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Set on the login item (shown while logged out): opens the shared login dialog and consumes
     * the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.showLoginDialog();
        return true;
    }
}
