/*
 * Opens a Google Maps directions URL with the current scheda's coordinates as the destination,
 * handed to the system through an ACTION_VIEW intent. It returns true to mark the menu click as
 * handled.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import java.net.URLEncoder;

class MapsMenuListener implements MenuItem.OnMenuItemClickListener {
    final DSActivity activity;

    MapsMenuListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String coordEnc;

        try {
            // The coordinates are URL-encoded as UTF-8; if encoding throws, the raw string is used
            // so the intent is still sent.
            coordEnc = URLEncoder.encode(activity.scheda.getCoordinate(), "UTF-8");
        } catch (Exception e) {
            coordEnc = activity.scheda.getCoordinate();
        }

        String uri = "http://maps.google.com/maps?f=d&daddr=" + coordEnc;
        Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        activity.startActivity(myIntent);

        return true;
    }
}
