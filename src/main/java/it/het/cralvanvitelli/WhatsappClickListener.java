/*
 * Fades the tapped view with MainActivity's shared animation, then has ApiClient load the info
 * entry named "Whatsapp" for MainActivity.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;

class WhatsappClickListener implements View.OnClickListener
{
    final MainActivity activity;

    WhatsappClickListener(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.fadeAnimation);
        ApiClient.loadCralInfo(activity, "Whatsapp");
    }
}
