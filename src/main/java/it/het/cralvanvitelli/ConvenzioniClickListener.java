/*
 * Click handler that fades the tapped view and then, for a logged-in user, asks ApiClient to load
 * the "C" categories. Otherwise it shows an info dialog asking the user to log in first.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;

class ConvenzioniClickListener implements View.OnClickListener
{
    final MainActivity activity;

    ConvenzioniClickListener(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The fade animation is shared from MainActivity.
        v.startAnimation(activity.fadeAnimation);

        if (activity.isLoggedIn())
        {
            ApiClient.loadCategorie("C", activity, false);
        }
        else
        {
            MessageDialogFragment.newInstance("Attenzione", "È necessario effettuare il login per accedere alle Convenzioni!", false,
                R.drawable.info).show(activity.getFragmentManager(), "dialog");
        }
    }
}
