/*
 * Holds one CralActivity from construction and hands every click of its item to it.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Login item of CralActivity (shown while logged out): opens the shared login dialog; returning
 * true consumes the click.
 */
class CralLoginMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Final and not checked; a null activity fails only when the item is clicked.
     */
    final CralActivity activity;

    CralLoginMenuListener(CralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLoginDialog();
        return true;
    }
}
