package it.het.cralvanvitelli;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import portal.PortalServer;

/**
 * The host's side of the portal: the stand-in on a loopback port, ApiClient pointed at it through
 * the cral.portal setting, and the main looper run while Volley's answers come back.
 */
public final class Portal {
    /**
     * Static, so it lives for the JVM and tests can read its request log directly.
     */
    static PortalServer server;

    private Portal() {
    }

    /** Starts the stand-in once per JVM and gives it its seed anew on every later call. */
    public static PortalServer start() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port; the property is set at once so the address
            // is in place before the app reads it.
            server = PortalServer.start(0);
            System.setProperty("cral.portal", server.url());
        } else {
            // Already running: only the data goes back to its seed, on the same port, so an
            // address read earlier stays valid.
            server.reset();
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever Volley has posted, and the condition is checked before
            // the deadline, so a condition met at the last moment still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the portal", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the activity's progress dialog is gone: the call's listener has run. */
    public static void settle(Activity activity) {
        await(() -> activity.getFragmentManager().findFragmentByTag("progressDialog") == null);
    }

    /** Once the activity's call is answered, builds the screen it started, from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        settle(from);
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails if a different screen was started; if nothing was started the intent is null and
        // this line throws instead.
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The message of the dialog the app shows under the tag "dialog", as displayed. */
    public static String message(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
        // The idle above commits any pending dialog; if none was shown under that tag, this
        // throws.
        return ((TextView) f.getDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
