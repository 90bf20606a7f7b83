package it.het.cralvanvitelli;

import android.content.Intent;
import android.view.MenuItem;

/**
 * Menu callback that starts ProfiloActivity from the held MainActivity with a plain intent and
 * returns true so the click counts as handled.
 */
class ProfileMenuListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    ProfileMenuListener(MainActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        Intent intent = new Intent(activity, ProfiloActivity.class);
        activity.startActivity(intent);
        return true;
    }
}
