package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu callback that opens the logout confirmation dialog on the held InfoActivity and returns
 * true to mark the click handled.
 */
class InfoLogoutMenuListener implements MenuItem.OnMenuItemClickListener {
    final InfoActivity activity;

    InfoLogoutMenuListener(InfoActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        activity.showLogoutDialog();
        return true;
    }
}
