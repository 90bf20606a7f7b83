/*
 * On tap, fades the view with the activity's fadeAnimation and passes the cral record's viaggi
 * value to CralActivity.openUrl.
 */
package it.het.cralvanvitelli;

import android.view.View;

class ViaggiClickListener implements View.OnClickListener {
    final CralActivity activity;

    ViaggiClickListener(CralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.fadeAnimation);
        activity.openUrl(activity.cral.getViaggi());
    }
}
