/*
 * Exercises the app's account flows under Robolectric: login, password recovery, logout and
 * password change, each started from a toolbar menu. The activities talk to Portal.server, which
 * the test also calls over plain HTTP to confirm results on the server's side. Outcomes are
 * checked in three places: the dialog text read by shown, the app's private SharedPreferences read
 * by prefs, and the server's records. The helpers idle the main looper after each tap or click so
 * posted work runs before the next assertion, and shown dismisses each message dialog so the next
 * step starts clean.
 */
package it.het.cralvanvitelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // Log in from the home menu: empty user, wrong password, then remembered credentials.
    @Test
    public void logInFromMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.action_login);
        View form = form(main);
        type(form, R.id.editPassword, "Vesuvio2026");
        // With only the password filled, the form reports the missing user and stays open.
        click(form, R.id.ok);
        assertEquals("Email non inserita!", shown(main));
        assertNotNull(main.getFragmentManager().findFragmentByTag("LoginDialog"));

        type(form, R.id.editUtente, "mario.rossi");
        type(form, R.id.editPassword, "Sbagliata1");
        click(form, R.id.ok);
        Portal.settle(main);
        assertEquals("Nome utente o password non validi", shown(main));
        // A server rejection closes the login dialog and leaves no token saved.
        assertNull(main.getFragmentManager().findFragmentByTag("LoginDialog"));
        assertEquals("", prefs().getString("token", ""));

        tap(main, R.id.action_login);
        form = form(main);
        // The spaces around the user are expected to be trimmed before saving, so userCred holds
        // "mario.rossi".
        type(form, R.id.editUtente, " mario.rossi ");
        type(form, R.id.editPassword, "Vesuvio2026");
        ((Switch) form.findViewById(R.id.switchCred)).setChecked(true);
        click(form, R.id.ok);
        Portal.settle(main);
        assertEquals("Login eseguito con successo!", shown(main));
        assertEquals("mario.rossi", prefs().getString("userCred", ""));
        assertEquals("Vesuvio2026", prefs().getString("passwordCred", ""));
        // The server must accept the saved token, sent as the raw Authorization header.
        assertEquals(200, status("GET", "rest/app/categorie/tipo/C", prefs().getString("token", ""), null));
        assertTrue(item(main, R.id.action_logout).isVisible());
        assertFalse(item(main, R.id.action_login).isVisible());
    }

    // Recover the password from the login dialog of the info screen.
    @Test
    public void recoverPasswordFromLoginDialog() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        tap(info, R.id.action_login);
        View form = form(info);
        // An empty user gives the same message as a login without a user, and the dialog stays
        // open.
        click(form, R.id.recuperaPassword);
        assertEquals("Email non inserita!", shown(info));
        assertNotNull(info.getFragmentManager().findFragmentByTag("LoginDialog"));

        type(form, R.id.editUtente, "giulia.esposito");
        click(form, R.id.recuperaPassword);
        Portal.settle(info);
        assertEquals("Le istruzioni per reimpostare la password sono state inviate a g***@example.org", shown(info));
        // The server counts recovery requests per member, and exactly one must have arrived.
        assertEquals(1, Portal.server.member("giulia.esposito").get("recuperi").getAsInt());
        assertNull(info.getFragmentManager().findFragmentByTag("LoginDialog"));
    }

    // Log out from the home menu: Annulla keeps the session, OK clears it and relaunches.
    @Test
    public void logOutFromMenu() {
        // The preferences are filled before the activity is built, so it starts logged in.
        logIn("mario.rossi", "Vesuvio2026");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.action_logout);
        View confirm = ((DialogFragment) main.getFragmentManager().findFragmentByTag("ConfirmDialog")).getView();
        assertEquals("Confermi di voler effettuare il logout e riavviare l'app?",
                ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        click(confirm, R.id.annulla);
        assertNull(main.getFragmentManager().findFragmentByTag("ConfirmDialog"));
        // Annulla must leave the session intact.
        assertTrue(main.isLoggedIn());

        tap(main, R.id.action_logout);
        confirm = ((DialogFragment) main.getFragmentManager().findFragmentByTag("ConfirmDialog")).getView();
        SecurityManager old = System.getSecurityManager();
        // The confirmed logout ends the process with System.exit. This security manager turns that
        // exit into a SecurityException so the test keeps running, and it allows every other
        // permission check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm.findViewById(R.id.ok).performClick();
            fail("the process was not ended");
        } catch (SecurityException expected) {
            // Status 0 is the exit code the app must use.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // These checks run after the exit was stopped, so the app must clear the preferences and
        // start the restart intent before it calls exit.
        for (String key : new String[] {"token", "user", "userCred", "passwordCred"}) {
            assertFalse(key, prefs().contains(key));
        }
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, restart.getFlags() & flags);
    }

    // The member's profile from the home menu, then a password change with its field checks.
    @Test
    public void profileAndPasswordChange() throws Exception {
        logIn("franco.russo", "Marechiaro7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.action_profilo);
        // The profile screen is built from the intent main started, so any extras it carries reach
        // ProfiloActivity.
        ProfiloActivity profilo = Robolectric.buildActivity(ProfiloActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Franco Russo", text(profilo, R.id.titolo));
        assertEquals("franco.russo", text(profilo, R.id.account));
        assertEquals("franco.russo@example.org", text(profilo, R.id.emailProfilo));
        assertEquals("Sede centrale - Piazza Esempio 1", text(profilo, R.id.sede));
        assertEquals("Socio", text(profilo, R.id.socio));

        profilo.findViewById(R.id.buttonCP).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = ((DialogFragment) profilo.getFragmentManager().findFragmentByTag("CPDialog")).getView();
        // Seven characters, one short of the eight the form requires.
        type(form, R.id.editNewp, "Breve12");
        type(form, R.id.editNewp2, "Breve12");
        click(form, R.id.ok);
        assertEquals("La password deve essere almeno di 8 caratteri!", shown(profilo));
        // Both values now have eight characters but differ, which triggers the match check
        // instead.
        type(form, R.id.editNewp2, "Breve123");
        type(form, R.id.editNewp, "Breve124");
        click(form, R.id.ok);
        assertEquals("I campi della nuova password devono essere uguali!", shown(profilo));
        // Neither rejected attempt may reach the server, so the stored password is unchanged.
        assertEquals("Marechiaro7", Portal.server.member("franco.russo").get("password").getAsString());

        type(form, R.id.editNewp, "Nuovapass1");
        type(form, R.id.editNewp2, "Nuovapass1");
        click(form, R.id.ok);
        Portal.settle(profilo);
        assertEquals("Password cambiata con successo!", shown(profilo));
        // logIn saved the old password as passwordCred, so this shows that the app replaces it
        // after the change.
        assertEquals("Nuovapass1", prefs().getString("passwordCred", ""));
        String login = "{\"user\":\"franco.russo\",\"password\":\"%s\"}";
        // The server must now refuse the old password and accept the new one.
        assertEquals(401, status("POST", "rest/app/login", null, String.format(login, "Marechiaro7")));
        assertEquals(200, status("POST", "rest/app/login", null, String.format(login, "Nuovapass1")));
    }

    /**
     * Sets up a logged-in state without the login form: a token issued by the server, the member
     * record as JSON under "user", and the remembered credentials. These are the same four keys
     * that logout must remove.
     */
    private static void logIn(String account, String password) {
        prefs().edit().putString("token", Portal.server.issueToken(account))
                .putString("user", Portal.server.member(account).toString())
                .putString("userCred", account).putString("passwordCred", password).commit();
    }

    /**
     * The same private file, named after app_name, that SchedeResponseListener writes the token
     * to.
     */
    private static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Idles the looper first, so any pending menu update is applied before visibility is read.
     */
    private static MenuItem item(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static void tap(Activity a, int id) {
        assertTrue(item(a, id).isVisible());
        // performIdentifierAction returns false when no handler takes the item, which fails the
        // test.
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View form(Activity a) {
        // Throws NullPointerException once the login dialog has been removed, so call it only
        // while the dialog is open.
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("LoginDialog")).getView();
    }

    private static void type(View form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private static void click(View form, int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The text is read through Portal.message before the positive button closes the dialog tagged
     * "dialog". With no such dialog, the lookup throws.
     */
    private static String shown(Activity a) {
        String message = Portal.message(a);
        AlertDialog d = (AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private static int status(String method, String path, String auth, String body) throws Exception {
        // Goes straight to the server rather than through the app, so the result reflects the
        // server's own state.
        HttpURLConnection c = (HttpURLConnection) new URL(Portal.server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) {
            // The token is sent as it is, without a scheme prefix.
            c.setRequestProperty("Authorization", auth);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection returns 4xx codes such as 401 here without throwing, so rejected
        // logins are measured too.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
