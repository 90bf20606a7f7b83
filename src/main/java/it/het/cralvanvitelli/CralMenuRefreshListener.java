package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu action that reloads CralActivity; returning true consumes the click.
 */
class CralMenuRefreshListener implements MenuItem.OnMenuItemClickListener {
    final CralActivity activity;

    CralMenuRefreshListener(CralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.refresh();
        return true;
    }
}
