/*
 * Click listener for a MainActivity button that reuses the activity's shared fade animation.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;

class EventiClickListener implements View.OnClickListener
{
    /**
     * Supplies fadeAnimation and serves as the activity passed to ApiClient.
     */
    final MainActivity activity;

    EventiClickListener(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Fades the tapped button, then loads the "E" categories for the main activity.
        v.startAnimation(activity.fadeAnimation);
        ApiClient.loadCategorie("E", activity, false);
    }
}
