/*
 * Opens a RankDialogFragment prefilled with the user's existing rating and note for the current
 * scheda, all under package-prefixed keys. When there is no rating it passes empty strings. The
 * click is reported as handled.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.MenuItem;

import it.het.cralvanvitelli.dialog.RankDialogFragment;

class RankMenuListener implements MenuItem.OnMenuItemClickListener {
    final DSActivity activity;

    RankMenuListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String voto = "";
        String note = "";

        // Without a votoutente both values stay empty strings. With one, its voto and note are
        // passed exactly as returned, even if either is null.
        if (activity.scheda.getVotoutente() != null) {
            voto = activity.scheda.getVotoutente().getVoto();
            note = activity.scheda.getVotoutente().getNote();
        }

        DialogFragment newFragment = new RankDialogFragment();
        Bundle args = new Bundle();
        args.putString(activity.getPackageName() + ".item", "voto");
        args.putString(activity.getPackageName() + ".rank", voto);
        args.putString(activity.getPackageName() + ".note", note);
        newFragment.setArguments(args);
        newFragment.show(activity.getFragmentManager(), "RankDialog");

        return true;
    }
}
