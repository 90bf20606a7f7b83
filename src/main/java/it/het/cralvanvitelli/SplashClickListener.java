/*
 * A click on the view it is attached to calls launchMain on the SplashActivity this listener was
 * built with.
 */
package it.het.cralvanvitelli;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchMain();
    }
}
