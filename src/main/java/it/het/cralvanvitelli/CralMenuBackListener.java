package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu action that calls goBack; returning true consumes the click.
 */
class CralMenuBackListener implements MenuItem.OnMenuItemClickListener {
    final CralActivity activity;

    CralMenuBackListener(CralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.goBack();
        return true;
    }
}
