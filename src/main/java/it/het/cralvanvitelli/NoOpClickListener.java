/*
 * A click listener that does nothing on click; the activity it stores is never read here.
 */
package it.het.cralvanvitelli;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DSActivity activity;

    NoOpClickListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
