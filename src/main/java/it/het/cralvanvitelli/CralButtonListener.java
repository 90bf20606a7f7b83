/*
 * Fades the tapped view with MainActivity's shared animation, then has ApiClient load the info
 * entry named "Cral" for MainActivity.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;

class CralButtonListener implements View.OnClickListener
{
    final MainActivity activity;

    CralButtonListener(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.fadeAnimation);
        ApiClient.loadCralInfo(activity, "Cral");
    }
}
