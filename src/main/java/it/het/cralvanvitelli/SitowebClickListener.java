/*
 * On tap, fades the view with the activity's fadeAnimation and passes the cral record's sitoweb
 * value to CralActivity.openUrl.
 */
package it.het.cralvanvitelli;

import android.view.View;

class SitowebClickListener implements View.OnClickListener {
    final CralActivity activity;

    SitowebClickListener(CralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.fadeAnimation);
        activity.openUrl(activity.cral.getSitoweb());
    }
}
