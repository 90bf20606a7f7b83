package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu callback that opens BaseActivity's login dialog on the held InfoActivity and returns true
 * to mark the click as handled.
 */
class InfoLoginMenuListener implements MenuItem.OnMenuItemClickListener {
    final InfoActivity activity;

    InfoLoginMenuListener(InfoActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        activity.showLoginDialog();
        return true;
    }
}
