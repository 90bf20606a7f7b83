/*
 * Forwards each click of its item to the CralActivity given at construction and keeps no state of
 * its own.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Logout item of CralActivity (shown while logged in): asks for logout confirmation; returning
 * true consumes the click.
 */
class CralLogoutMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Kept as a strong reference while the menu item holds this listener.
     */
    final CralActivity activity;

    CralLogoutMenuListener(CralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLogoutDialog();
        return true;
    }
}
