package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu action that reloads CategorieActivity; returning true marks the click consumed.
 */
class CategorieRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final CategorieActivity activity;

    CategorieRefreshMenuListener(CategorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.refresh();
        return true;
    }
}
