package it.het.cralvanvitelli;

import android.view.MenuItem;

/**
 * Menu action that reloads SchedeActivity; returning true marks the click consumed.
 */
class SchedeMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final SchedeActivity activity;

    SchedeMenuClickListener(SchedeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.refresh();
        return true;
    }
}
