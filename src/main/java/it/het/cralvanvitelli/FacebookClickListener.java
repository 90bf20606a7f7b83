/*
 * Fades the tapped view with MainActivity's shared animation, then has ApiClient load the info
 * entry named "Facebook" for MainActivity.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;

class FacebookClickListener implements View.OnClickListener
{
    final MainActivity activity;

    FacebookClickListener(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.fadeAnimation);
        ApiClient.loadCralInfo(activity, "Facebook");
    }
}
