/*
 * Opens a fixed web address in the default handler for view intents when clicked, starting it from
 * the MainActivity passed in.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HetLogoClickListener implements View.OnClickListener {
    final MainActivity activity;

    HetLogoClickListener(MainActivity outerActivity) {
        activity = outerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.acmesoft.example")));
    }
}
