/*
 * Two start-up paths of the splash: a plain launch that moves on when tapped, and a launch with
 * saved credentials and push extras that logs in before the tap and carries the push to the home
 * screen. Both build MainActivity from the intent the splash started.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shows the splash, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainOnTap() {
        // A bare launcher intent: no credentials stored and no push.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

        splash.findViewById(R.id.splash).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.app_name), toolbar.getTitle().toString());
    }

    @Test
    public void savedCredentialsLogInFirstAndPushShowsOnMain() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
        // With these stored the splash logs in on its own.
        prefs.edit().putString("userCred", "mario.rossi").putString("passwordCred", "Vesuvio2026").commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra(pkg + ".pushTitle", "Avviso").putExtra(pkg + ".pushMessage", "Gita confermata");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The token appears once the login answer has been stored; the looper is pumped until
        // then.
        Portal.await(() -> !prefs.getString("token", "").isEmpty());
        assertEquals("[POST /rest/app/login]", Portal.server.requests().toString());
        splash.findViewById(R.id.splash).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        DialogFragment push = (DialogFragment) main.getFragmentManager().findFragmentByTag("dialog");
        TextView message = push.getDialog().findViewById(android.R.id.message);
        // The push text given to the splash at launch is what the home screen's dialog shows.
        assertEquals("Gita confermata", message.getText().toString());
    }
}
