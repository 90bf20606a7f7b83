package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu action that calls goBack; returning true marks the click consumed.
 */
class CategorieBackMenuListener implements MenuItem.OnMenuItemClickListener {
    final CategorieActivity activity;

    CategorieBackMenuListener(CategorieActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.goBack();
        return true;
    }
}
