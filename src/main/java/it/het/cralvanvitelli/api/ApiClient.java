/*
 * Static entry points for the app's REST calls, each reporting its result through Volley listeners
 * rather than a return value. Each loader builds a non-cancelable progress dialog, forms its URL
 * from baseUrl, creates a Volley queue and queues an uncached request paired with a response
 * listener and an error listener that both receive the progress fragment. If anything throws
 * before the request is queued, the method logs to Crashlytics, dismisses the progress and shows a
 * generic error dialog. baseUrl and attachmentsUrl are shared static state set by
 * selectEnvironment, which login and recoverPassword call first, so later calls go to the
 * environment picked by the last user name given.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SplashActivity;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.dialog.ProgressDialogFragment;
import it.het.cralvanvitelli.item.Categoria;
import it.het.cralvanvitelli.item.Partecipa;
import it.het.cralvanvitelli.item.Voto;

public class ApiClient {
    /**
     * baseUrl and attachmentsUrl are shared and mutable. selectEnvironment rewrites both, and
     * every later call builds its URL from whatever was last set.
     * The system property "cral.portal" points all of them at another server (the local stand-in);
     * on a device it is unset and the portal's own addresses stay.
     */
    static final String portal = System.getProperty("cral.portal", "https://portal.example/");
    public static String baseUrl = portal + "rest/";
    public static String attachmentsUrl = portal + "attachments/";

    /**
     * Built once from portal and never touched by selectEnvironment, so it keeps the non-cert path
     * even after a test user logs in.
     */
    public static String privacyPolicyUrl = portal + "privacy-policy/privacypolicy";


    // Users whose name ends with "test" are routed to the certification environment
    public static String selectEnvironment(String user){
        // The name is lowercased and trimmed before a plain suffix check. For example " demoTEST "
        // becomes "demotest" and selects cert, and so does "latest". A null user throws
        // NullPointerException here, and callers inside a try end up in their catch block.
        if(user.toLowerCase().trim().endsWith("test")){
            baseUrl = portal + "cert/rest/";
            attachmentsUrl = portal + "cert/attachments/";
        }else{
            // Any other name resets both URLs, so a later non-test login in the same process
            // restores the default paths.
            baseUrl = portal + "rest/";
            attachmentsUrl = portal + "attachments/";
        }
        // Returns the argument as it was given, not the trimmed or lowercased form.
        return user;
    }

    /**
     * tipo is only forwarded to CralResponseListener; the URL is the same for every tipo.
     */
    public static void loadCralInfo(final Activity activity, final String tipo){
        // Created and shown before the try, so the catch block and the listeners work on this same
        // instance and one of them has to dismiss it.
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // The progress dialog is always non-cancelable. The caller's finishIntent flag only reaches
        // the result dialogs.
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            String url = baseUrl+"app/cral";
            // Volley.newRequestQueue creates and starts a fresh queue on every call; no queue is
            // shared between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new CralResponseListener(fragment, activity, tipo);
            CralInfoRequest stringRequest = new CralInfoRequest(Request.Method.GET, url, responseListener, new DialogErrorListener(fragment, activity), activity);
            // With caching off, Volley neither serves nor stores a cached copy, so each call
            // reaches the server. Every method in this class does the same.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            // finishIntent is always false here because this method takes no such flag.
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", false, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    /**
     * Swallows any exception from dismiss(), for example the IllegalStateException that
     * DialogFragment throws after the activity has saved its state, or a fragment that was never
     * shown. Callers can therefore dismiss without checking whether the dialog is up.
     */
    public static void dismissDialog(DialogFragment dialog){
        try{
            dialog.dismiss();
        }catch(Exception e){}
    }

    /**
     * finishIntent goes to the response listener, the error listener and the fallback dialog
     * alike.
     */
    public static void loadSchede(Categoria categoria, final Activity activity, boolean finishIntent){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            // The values go into the path as they are, without escaping. For example id 12 and
            // tipo "C" give baseUrl + "app/schede/categoria/12/tipo/C".
            String url = baseUrl+String.format("app/schede/categoria/%s/tipo/%s", categoria.getId(), categoria.getTipo());
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new SchedeResponseListener(fragment, finishIntent, activity, categoria);
            AuthHeaderRequest stringRequest = new AuthHeaderRequest(Request.Method.GET, url, responseListener, new SchedeErrorListener(fragment, finishIntent, activity), activity);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", finishIntent, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    /**
     * The request is a POST to app/partecipa. p is handed to PartecipaRequest together with the
     * activity.
     */
    public static void sendPartecipazione(Partecipa p, final Activity activity){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            String url = baseUrl+"app/partecipa";
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new PartecipaResponseListener(fragment, activity);
            PartecipaRequest stringRequest = new PartecipaRequest(Request.Method.POST, url, responseListener, new RequestErrorDialogHandler(fragment, activity), activity, p);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", false, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    /**
     * The request is a POST to app/voto. v is handed to VotoRequest together with the activity.
     */
    public static void sendVoto(Voto v, Activity activity){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            String url = baseUrl+"app/voto";
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new VoteResponseListener(fragment, activity);
            VotoRequest stringRequest = new VotoRequest(Request.Method.POST, url, responseListener, new RequestErrorDialogListener(fragment, activity), activity, v);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", false, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    /**
     * user and pwd go both into the request and into LoginResponseListener, together with
     * remember, so the listener has them once the response arrives.
     */
    public static void login(Boolean remember, String user, String pwd, Activity activity){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        // On SplashActivity the activity's own progress view is used and the fragment is never
        // shown. It is still created and handed to both listeners.
        final boolean isSplash = activity instanceof SplashActivity;
        if(isSplash){
            ((SplashActivity) activity).setProgressVisibility(View.VISIBLE);
        }else{
            fragment.show(activity.getFragmentManager(), "progressDialog");
        }
        try{
            // This must run before the next line, which reads baseUrl. It also fixes the
            // environment for every later call in the process.
            selectEnvironment(user);
            String url = baseUrl+"app/login";
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new LoginResponseListener(fragment, activity, remember, user, pwd);
            // SplashErrorListener is used whatever the activity type is.
            LoginWithPushRequest stringRequest = new LoginWithPushRequest(Request.Method.POST, url, responseListener, new SplashErrorListener(fragment, activity), activity, user, pwd);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            // From the splash screen no dialog appears. The fallback hides the splash progress and
            // calls startLoading instead.
            if(isSplash){
                ((SplashActivity) activity).setProgressVisibility(View.GONE);
                ((SplashActivity) activity).startLoading();
            }else{
                DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", false, R.drawable.error);
                dlg.show(activity.getFragmentManager(), "dialog");
            }
        }
    }

    /**
     * This also switches the environment by user, so a recovery for a name ending in "test" goes
     * to the cert path.
     */
    public static void recoverPassword(String user, Activity activity){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            selectEnvironment(user);
            String url = baseUrl+"app/recuperopassword";
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new MessageResponseListener(fragment, activity);
            // Unlike most requests here, RecoverPasswordRequest receives the user name but not the
            // activity.
            RecoverPasswordRequest stringRequest = new RecoverPasswordRequest(Request.Method.POST, url, responseListener, new SimpleErrorDialogListener(fragment, activity), user);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", false, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    public static void loadCategorie(String tipo, final Activity activity, boolean finishIntent){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            // For example tipo "E" gives baseUrl + "app/categorie/tipo/E". The same tipo is passed
            // on to CategoryListResponseListener.
            String url = baseUrl+String.format("app/categorie/tipo/%s", tipo);
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener = new CategoryListResponseListener(fragment, finishIntent, activity, tipo);
            AuthorizedRequest stringRequest = new AuthorizedRequest(Request.Method.GET, url, responseListener, new FlaggedErrorListener(fragment, finishIntent, activity), activity);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            final DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", finishIntent, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    public static void loadDettaglioScheda(String schedaId, String tipo, final Activity activity, boolean finishIntent){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            // For example schedaId "45" and tipo "C" give baseUrl +
            // "app/dettaglioscheda/45/tipo/C". DettaglioSchedaResponseListener only parses and
            // opens a detail when tipo is "C" or "E".
            String url = baseUrl + String.format("app/dettaglioscheda/%s/tipo/%s", schedaId, tipo);
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new DettaglioSchedaResponseListener(fragment, finishIntent, activity, tipo);
            // AuthenticatedStringRequest reads the stored token when Volley asks for headers, so
            // it sends whatever token was saved last.
            AuthenticatedStringRequest stringRequest = new AuthenticatedStringRequest(Request.Method.GET, url, responseListener, new DettaglioSchedaErrorListener(fragment, finishIntent, activity), activity);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", finishIntent, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status, such as a missing or
     * outdated Play services install, gives false. Any Context works, not only an activity.
     */
    public static boolean isGooglePlayAvailable(Context activity){
        final GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        return (api.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS);
    }

    /**
     * newPwd goes both into the POST body builder and into ChangePasswordResponseListener.
     */
    public static void changePassword(String newPwd, Activity activity){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            String url = baseUrl+"app/cambiopassword";
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new ChangePasswordResponseListener(fragment, activity, newPwd);
            ChangePasswordRequest stringRequest = new ChangePasswordRequest(Request.Method.POST, url, responseListener, new ErrorDialogListener(fragment, activity), activity, newPwd);
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", false, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }

    public static void loadUrl(String path, String title, Activity activity, boolean finishIntent){
        final DialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(activity.getPackageName()+".cancelable", false);
        args.putString(activity.getPackageName()+".message", "Caricamento in corso...");
        args.putString(activity.getPackageName()+".item", "progressDialog");
        fragment.setArguments(args);
        fragment.show(activity.getFragmentManager(), "progressDialog");
        try{
            // path is used as the full URL and is not joined with baseUrl. The request class is
            // StringRequest itself, not AuthenticatedStringRequest.
            String url = path;
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Listener<String> responseListener =
                    new RssFeedListener(fragment, activity, title, finishIntent);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, responseListener, new DismissableErrorListener(fragment, finishIntent, activity));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        }catch(Exception e){
            Crashlytics.logException(e);
            dismissDialog(fragment);
            DialogFragment dlg = MessageDialogFragment.newInstance("Errore", "Si è verificato un errore!", finishIntent, R.drawable.error);
            dlg.show(activity.getFragmentManager(), "dialog");
        }
    }
}
