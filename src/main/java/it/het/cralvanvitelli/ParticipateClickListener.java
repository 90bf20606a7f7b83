/*
 * Decides what happens when the user taps to participate in the current event. For type "D", an
 * existing booking in status "C" or "P" is reported in a message. With no booking, or a booking in
 * status "I", it computes how many places the user may request and opens a ParticipateDialog. For
 * type "R" it opens a ConfirmDialogFragment to join or cancel a draw. The user profile is read
 * from the "user" JSON in shared preferences and parsed with Gson through SocioTypeToken.
 */
package it.het.cralvanvitelli;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.dialog.ConfirmDialogFragment;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.dialog.ParticipateDialog;
import it.het.cralvanvitelli.item.Evento;
import it.het.cralvanvitelli.item.Socio;

class ParticipateClickListener implements View.OnClickListener {
    final DSActivity activity;

    ParticipateClickListener(DSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires scheda to be an Evento. A tipo other than "D" or "R" matches neither
        // branch, so the click does nothing.
        if (((Evento) activity.scheda).getTipo().equals("D")) {
            int postiMax, postiPerUtente, postiLiberi;
            DialogFragment newFragment;

            // A booking with any status other than "I" takes this branch; a null booking or status
            // "I" goes on to the booking dialog.
            if (((Evento) activity.scheda).getPartecipautente() != null && !((Evento) activity.scheda).getPartecipautente().getFlagsta().equals("I")) {
                String title = "Attenzione", message = "Partecipazione confermata a questo evento per ";

                if (((Evento) activity.scheda).getPartecipautente().getFlagsta().equals("C")) {
                    // numposti is parsed only to pick singular or plural wording: "1" gives "un
                    // posto!", while "3" gives "3 posti!".
                    if (Integer.parseInt(((Evento) activity.scheda).getPartecipautente().getNumposti()) != 1)
                        message += ((Evento) activity.scheda).getPartecipautente().getNumposti() + " posti!";
                    else
                        message += "un posto!";

                    newFragment = MessageDialogFragment.newInstance(title, message, false, R.drawable.info);
                } else if (((Evento) activity.scheda).getPartecipautente().getFlagsta().equals("P")) {
                    message = "Partecipazione confermata e pagata a questo evento per ";
                    if (Integer.parseInt(((Evento) activity.scheda).getPartecipautente().getNumposti()) != 1)
                        message += ((Evento) activity.scheda).getPartecipautente().getNumposti() + " posti!";
                    else
                        message += "un posto!";

                    newFragment = MessageDialogFragment.newInstance(title, message, false, R.drawable.info);
                } else {
                    // Any other status shows no dialog and ends the click here.
                    return;
                }
            } else {
                try {
                    // When no profile is saved, the default is an empty string, so Gson returns
                    // null for socio. The next line then throws, and the catch below turns that
                    // into the error dialog.
                    String userData = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).getString("user", "");
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    Socio socio = builder.create().fromJson(userData, new SocioTypeToken(this).getType());

                    // A member flag of "S", compared after upper-casing and trimming, selects the
                    // members' limit postimaxsoci; every other flag selects postimax.
                    if (socio.getFlgsocio().toUpperCase().trim().equals("S"))
                        postiMax = Integer.parseInt(((Evento) activity.scheda).getPostimaxsoci());
                    else
                        postiMax = Integer.parseInt(((Evento) activity.scheda).getPostimax());

                    // A limit of zero means this profile cannot book the event, so a notice is
                    // shown and the booking dialog never opens.
                    if (postiMax == 0) {
                        newFragment = MessageDialogFragment.newInstance("Attenzione", "Evento non prenotabile per il tuo profilo utente!", false, R.drawable.info);
                        newFragment.show(activity.getFragmentManager(), "dialog");
                        return;
                    }

                    if (((Evento) activity.scheda).getPartecipautente() != null)
                        postiPerUtente = Integer.parseInt(((Evento) activity.scheda).getPartecipautente().getNumposti());
                    else
                        postiPerUtente = 0;

                    // The user's own places are added back because they already count in occupati
                    // and can be chosen again. For example, posti 50, occupati 48 and a booking of
                    // 2 gives 4 free places.
                    postiLiberi = Integer.parseInt(((Evento) activity.scheda).getPosti()) - Integer.parseInt(((Evento) activity.scheda).getOccupati()) + postiPerUtente;

                    // The dialog maximum is the lower of the profile limit and the free places, so
                    // a limit of 6 with 4 free becomes 4. The result drops to zero or below once
                    // occupati reaches posti plus the user's own places.
                    postiMax = Math.min(postiMax, postiLiberi);

                    newFragment = new ParticipateDialog();
                    Bundle args = new Bundle();
                    args.putString(activity.getPackageName() + ".item", "partecipa");
                    args.putInt(activity.getPackageName() + ".max", postiMax);

                    // ".qta" is set only when a booking exists; otherwise the key is absent from
                    // the arguments.
                    if (((Evento) activity.scheda).getPartecipautente() != null)
                        args.putInt(activity.getPackageName() + ".qta", Integer.parseInt(((Evento) activity.scheda).getPartecipautente().getNumposti()));

                    newFragment.setArguments(args);
                    newFragment.show(activity.getFragmentManager(), "ParticipateDialog");
                    // The method returns here because the dialog is already shown; falling through
                    // would also show newFragment under the "dialog" tag.
                    return;
                } catch (Exception ex) {
                    Crashlytics.logException(ex);
                    newFragment = MessageDialogFragment.newInstance("Attenzione", "Errore caricamento dati!", false, R.drawable.error);
                }
            }

            // Shows whichever message dialog the branches above selected, either the booking
            // status or the load error.
            newFragment.show(activity.getFragmentManager(), "dialog");
        }
        else if (((Evento) activity.scheda).getTipo().equals("R")) {
            DialogFragment newFragment;
            Bundle args = new Bundle();

            // With no booking, the user is asked to join the draw. Otherwise they are told they
            // have already joined and are asked whether to cancel, with the confirm button
            // labelled "Cancella".
            if (((Evento) activity.scheda).getPartecipautente() == null) {
                newFragment = new ConfirmDialogFragment();
                args.putString(activity.getPackageName() + ".message", "Confermi di voler partecipare al sorteggio?");
                args.putString(activity.getPackageName() + ".item", "partecipa_sorteggio");
            } else {
                newFragment = new ConfirmDialogFragment();
                args.putString(activity.getPackageName() + ".message", "Hai già inviato la partecipazione a questo sorteggio!\nVuoi cancellare la partecipazione?");
                args.putString(activity.getPackageName() + ".item", "cancella_sorteggio");
                args.putString(activity.getPackageName() + ".okText", "Cancella");
            }

            newFragment.setArguments(args);
            newFragment.show(activity.getFragmentManager(), "ConfirmDialog");
        }
    }
}
