/*
 * Alert dialog built from arguments stored by one of three factories. Each factory writes a
 * different set of keys, and onCreateDialog fills in defaults for the rest. The positive button's
 * action is left to PositiveButtonListener, which receives the flags and url read here. The
 * Annulla button is added only when a non-empty url was supplied.
 */
package it.het.cralvanvitelli.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

public class MessageDialogFragment extends DialogFragment {


    /**
     * The only factory that sets a url, a custom button label and cancelable. Its finish and
     * restart flags fall back to false, so OK opens the url. An empty url gives a dialog with no
     * Annulla button and an OK that only closes it.
     */
    public static MessageDialogFragment newInstanceWithUrl(String title,
                                                           String message, String textPositiveButton, String url,
                                                           boolean cancelable, int icon) {

        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("textPositiveButton", textPositiveButton);
        bundle.putString("url", url);
        bundle.putBoolean("cancelable", cancelable);
        bundle.putInt("icon", icon);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Writes no url, so the dialog has just an OK button and cannot be cancelled. finishIntent
     * true makes OK finish the activity.
     */
    public static MessageDialogFragment newInstance(String title,
                                                    String message, boolean finishIntent, int icon) {

        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("finishIntent", finishIntent);
        bundle.putInt("icon", icon);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * When OK is pressed, restartApp wins over finishApp, and finishApp wins over finishIntent, if
     * more than one is true.
     */
    public static MessageDialogFragment newInstanceWithFlags(String title,
                                                             String message, boolean finishIntent, boolean finishApp,
                                                             boolean restartApp, int icon) {

        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("finishIntent", finishIntent);
        bundle.putBoolean("finishApp", finishApp);
        bundle.putBoolean("restartApp", restartApp);
        bundle.putInt("icon", icon);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");

        String message = getArguments().getString("message");

        // These fallbacks cover keys a factory did not write: the "OK" label, an empty url and all
        // flags false.
        String textPositiveButton = getArguments().getString("textPositiveButton", "OK");

        String url = getArguments().getString("url", "");

        int icon = getArguments().getInt("icon");

        boolean finishIntent = getArguments().getBoolean("finishIntent", false);
        boolean finishApp = getArguments().getBoolean("finishApp", false);
        boolean restartApp = getArguments().getBoolean("restartApp", false);
        // Only newInstanceWithUrl writes this key, so the other two factories produce dialogs that
        // cannot be cancelled.
        boolean cancelable = getArguments().getBoolean("cancelable", false);

        // The fragment applies its own cancelable state to the dialog, over the builder's.
        setCancelable(cancelable);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setIcon(icon).setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(textPositiveButton, new PositiveButtonListener(this, restartApp, finishApp, finishIntent, url));

        // The empty-url default here is what keeps the Annulla button out of dialogs made by
        // newInstance and newInstanceWithFlags.
        if (!url.equals("")) {
            builder.setNegativeButton("Annulla", new CancelButtonListener(this));
        }

        return builder.create();
    }
}
