package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu callback that opens the login dialog on the held MainActivity and returns true so the click
 * counts as handled.
 */
class MainLoginMenuListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    MainLoginMenuListener(MainActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLoginDialog();
        return true;
    }
}
