/*
 * On tap, opens a ListDialog of the activity's contatti, passing the kind "contatti", an empty
 * title and the Parcels-wrapped list as package-prefixed arguments.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.MenuItem;

import it.het.cralvanvitelli.dialog.ListDialog;

import org.parceler.Parcels;

class ContactsMenuListener implements MenuItem.OnMenuItemClickListener {
    final DSActivity activity;

    ContactsMenuListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DialogFragment dialog = new ListDialog();

        Bundle bundle = new Bundle();
        bundle.putString(activity.getPackageName() + ".item", "contatti");
        bundle.putString(activity.getPackageName() + ".title", "");
        bundle.putParcelable(activity.getPackageName() + ".listaItem", Parcels.wrap(activity.contatti));

        dialog.setArguments(bundle);
        dialog.show(activity.getFragmentManager(), "ListDialog");
        // Returning true marks the click as handled.
        return true;
    }
}
