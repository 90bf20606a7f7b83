/*
 * Feeds Volley errors straight into each error listener and reads back the dialog it leaves under
 * the tag "dialog". check runs one listener over a fixed table of errors on an InfoActivity, with
 * a fresh progress dialog for every case, and asserts that the progress is removed and what
 * message and flags result. The splash test shows that, on its own screen, the login listener
 * hides the progress bar and opens nothing.
 */
package it.het.cralvanvitelli.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.het.cralvanvitelli.InfoActivity;
import it.het.cralvanvitelli.Portal;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SplashActivity;
import it.het.cralvanvitelli.dialog.ProgressDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class ErrorListenersTest {
    private static final String OFFLINE = "Impossibile connettersi al server, verificare lo stato della connessione internet";
    private static final String FALLBACK = "Impossibile connettersi al server, si è verificato un errore, riprovare più tardi";

    // Rule: each distinct error listener maps connection, 401, 422, other status and bodiless errors to its dialog.
    @Test
    public void errorBranchesShowTheirDialog() {
        // The first flag is the expected finishIntent, which only the listeners built with true
        // report; the second says whether a 401 should ask to restart the app.
        check(DialogErrorListener::new, false, true);
        check((p, a) -> new FlaggedErrorListener(p, true, a), true, true);
        check((p, a) -> new SchedeErrorListener(p, true, a), true, true);
        check(SimpleErrorDialogListener::new, false, true);
        check(RequestErrorDialogHandler::new, false, true);
        check((p, a) -> new DettaglioSchedaErrorListener(p, true, a), true, true);
        // Hosted on InfoActivity rather than the splash, this listener still shows the dialogs but
        // never asks to restart.
        check(SplashErrorListener::new, false, false);
    }

    // Rule: on the splash screen a failed login shows nothing and goes back to the timer.
    @Test
    public void splashLoginErrorsRestartLoading() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (VolleyError e : new VolleyError[] {new TimeoutError(), error(401, "Nome utente o password non validi"), error(500, "Guasto")}) {
            // Shown again before each error, so GONE afterwards proves the listener hid it.
            splash.setProgressVisibility(View.VISIBLE);
            assertNull(show(new SplashErrorListener(new ProgressDialogFragment(), splash), splash, e));
            assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        }
    }

    private static void check(BiFunction<DialogFragment, Activity, ErrorListener> make, boolean finish, boolean restart) {
        Activity a = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Built with a null progress only to name the listener in failure messages, so the
        // constructors must accept null there.
        String name = make.apply(null, a).getClass().getSimpleName();
        // Each row holds the error, the expected message or null for no dialog, and the expected
        // restartApp; only the 401 row can ask to restart, and a 500 message gains the prefix
        // "Errore server: ".
        Object[][] cases = {
                {new NoConnectionError(), OFFLINE, false},
                {error(401, "Sessione scaduta"), "Sessione scaduta", restart},
                {error(422, "Posti esauriti"), "Posti esauriti", false},
                {error(500, "Guasto"), "Errore server: Guasto", false},
                {new ServerError(), FALLBACK, false},
                {new VolleyError(), null, false},
        };
        for (Object[] c : cases) {
            ProgressDialogFragment progress = new ProgressDialogFragment();
            Bundle args = new Bundle();
            args.putString(a.getPackageName() + ".message", "Caricamento in corso...");
            progress.setArguments(args);
            // Committed by the idle so the listener can find and remove it; the removal is checked
            // in every case, even when no dialog appears.
            progress.show(a.getFragmentManager(), "progressDialog");
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment shown = show(make.apply(progress, a), a, (VolleyError) c[0]);
            assertNull(name, a.getFragmentManager().findFragmentByTag("progressDialog"));
            if (c[1] == null) {
                assertNull(name, shown);
                continue;
            }
            TextView message = shown.getDialog().findViewById(android.R.id.message);
            assertEquals(name, c[1], message.getText().toString());
            assertEquals(name + " " + c[1], finish, shown.getArguments().getBoolean("finishIntent"));
            assertEquals(name + " " + c[1], c[2], shown.getArguments().getBoolean("restartApp"));
            // Dismissed so the next case does not find this dialog under the same tag.
            shown.dismiss();
        }
    }

    private static DialogFragment show(ErrorListener listener, Activity a, VolleyError e) {
        listener.onErrorResponse(e);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * A portal-style error: a JSON body with a message field, as AuthFailureError for 401 and
     * ServerError otherwise, both carrying the response.
     */
    private static VolleyError error(int status, String message) {
        byte[] body = ("{\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        NetworkResponse r = new NetworkResponse(status, body, false, 0, new ArrayList<>());
        return status == 401 ? new AuthFailureError(r) : new ServerError(r);
    }
}
