/*
 * Keeps the SchedeActivity passed in and calls into it on each click, with no state of its own.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Logout item of SchedeActivity (shown while logged in): asks for logout confirmation; returning
 * true marks the click consumed.
 */
class SchedeLogoutMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Kept as a strong reference while the menu item holds this listener.
     */
    final SchedeActivity activity;

    SchedeLogoutMenuListener(SchedeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLogoutDialog();
        return true;
    }
}
