/*
 * Menu click listener bound at construction to one CalendarioActivity; every click is forwarded to
 * that activity.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class CalendarioLogoutMenuListener implements MenuItem.OnMenuItemClickListener
{
    /**
     * Never reassigned; a null passed in fails only when the item is clicked.
     */
    final CalendarioActivity activity;

    CalendarioLogoutMenuListener(CalendarioActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Set on the logout item (shown while logged in): asks for logout confirmation and consumes
     * the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.showLogoutDialog();
        return true;
    }
}
