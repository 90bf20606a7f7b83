/*
 * Forwards each click of its item to the CategorieActivity given at construction and keeps no
 * other state.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Logout item of CategorieActivity (shown while logged in): asks for logout confirmation;
 * returning true marks the click consumed.
 */
class CategorieLogoutMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Strong reference for the listener's lifetime, so the activity stays reachable while the item
     * holds it.
     */
    final CategorieActivity activity;

    CategorieLogoutMenuListener(CategorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLogoutDialog();
        return true;
    }
}
