/*
 * Builds an ACTION_SEND intent from DSActivity's share text and wraps it in a chooser.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.view.MenuItem;

/**
 * Shares the detail's text as plain text through the system chooser. The action is shown only
 * when testoCondivisione is not blank.
 */
class ShareMenuListener implements MenuItem.OnMenuItemClickListener {
    final DSActivity activity;

    ShareMenuListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reads testoCondivisione at click time, so a reloaded detail shares its current text.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.testoCondivisione);
        // The chooser makes the user pick a target app each time instead of using a default;
        // "Condividi" is its title.
        activity.startActivity(Intent.createChooser(sendIntent, "Condividi"));
        // Returning true consumes the click.
        return true;
    }
}
