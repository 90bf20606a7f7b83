package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu callback that opens the logout confirmation dialog on the held MainActivity and returns
 * true so the click counts as handled.
 */
class MainLogoutMenuListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    MainLogoutMenuListener(MainActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLogoutDialog();
        return true;
    }
}
