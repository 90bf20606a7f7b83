/*
 * Opens CalendarioActivity for the activity's current scheda, which it wraps with Parceler and
 * passes as an intent extra under the package-prefixed ".dettaglioScheda" key.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.view.View;

class CalendarioClickListener implements View.OnClickListener {
    final DSActivity activity;

    CalendarioClickListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent calendarIntent = new Intent(activity, CalendarioActivity.class);
        calendarIntent.putExtra(activity.getPackageName() + ".dettaglioScheda", org.parceler.Parcels.wrap(activity.scheda));
        activity.startActivity(calendarIntent);
    }
}
