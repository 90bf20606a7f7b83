/*
 * Keeps the CategorieActivity passed in and calls into it on every click, with no state of its
 * own.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Login item of CategorieActivity (shown while logged out): opens the shared login dialog;
 * returning true marks the click consumed.
 */
class CategorieLoginMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Final and set once; a null activity fails on the first click, not at construction.
     */
    final CategorieActivity activity;

    CategorieLoginMenuListener(CategorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLoginDialog();
        return true;
    }
}
