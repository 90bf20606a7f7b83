/*
 * Handles taps on the attachments menu item of a DSActivity. With exactly one document it opens
 * that document directly. Otherwise it shows a ListDialog of all documents, passing the list in
 * the fragment arguments under package-prefixed keys, and it returns true on both paths.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.MenuItem;

import it.het.cralvanvitelli.dialog.ListDialog;

import org.parceler.Parcels;

class AllegatiMenuListener implements MenuItem.OnMenuItemClickListener {
    final DSActivity activity;

    AllegatiMenuListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An empty list also takes the dialog branch, because only a size of exactly one opens the
        // document directly.
        if (activity.documenti.size() == 1) {
            activity.openAllegato(activity.documenti.get(0));
        } else {
            DialogFragment newFragment = new ListDialog();
            Bundle args = new Bundle();

            args.putString(activity.getPackageName() + ".item", "allegati");
            args.putString(activity.getPackageName() + ".title", "");
            // The list is wrapped with Parceler so it can travel inside the Bundle.
            args.putParcelable(activity.getPackageName() + ".listaItem", Parcels.wrap(activity.documenti));
            newFragment.setArguments(args);
            newFragment.show(activity.getFragmentManager(), "ListDialog");
        }

        return true;
    }
}
