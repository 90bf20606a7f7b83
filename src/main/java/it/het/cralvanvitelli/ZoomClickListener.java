/*
 * Opens ZoomImageActivity for one entry of activity.immagini, passing that entry's attachment
 * under the package-prefixed ".url" key.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.view.View;

class ZoomClickListener implements View.OnClickListener {
    final DSActivity activity;

    ZoomClickListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent zoomIntent = new Intent(activity, ZoomImageActivity.class);
        // The index is the absolute value of counter, so a counter of -2 selects entry 2; that
        // value must stay below the list size.
        zoomIntent.putExtra(activity.getPackageName() + ".url", activity.immagini.get(Math.abs(activity.counter)).getAllegato());
        activity.startActivity(zoomIntent);
    }
}
