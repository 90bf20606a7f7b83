/*
 * Finishes a login attempt from the server's JSON reply. On success the member is read into a
 * Socio, and the account details are handed to Crashlytics. The member JSON and session token are
 * saved to preferences, with the credentials kept or cleared by rememberMe. Only then is the host
 * activity notified. The splash screen is treated apart: instead of error dialogs it hides its
 * progress and carries on loading, so startup is never blocked by a failed login.
 */
package it.het.cralvanvitelli.api;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.android.volley.Response.Listener;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.het.cralvanvitelli.BaseActivity;
import it.het.cralvanvitelli.R;
import it.het.cralvanvitelli.SplashActivity;
import it.het.cralvanvitelli.dialog.MessageDialogFragment;
import it.het.cralvanvitelli.item.Socio;

import org.json.JSONObject;

final class LoginResponseListener implements Listener<String> {
    final DialogFragment fragment;
    final Activity activity;
    final Boolean rememberMe;
    final String user;
    final String password;

    LoginResponseListener(DialogFragment fragment, Activity activity, Boolean rememberMe, String user, String password) {
        this.fragment = fragment;
        this.activity = activity;
        this.rememberMe = rememberMe;
        this.user = user;
        this.password = password;
    }

    @Override
    public void onResponse(String response) {
        Socio socio;
        SharedPreferences.Editor edit;
        try {
            Log.d("AAA", "Error 2");
            JSONObject json = new JSONObject(response);
            // A server-reported failure is logged as a ServerException so it reaches Crashlytics
            // with the server's message text.
            if (json.getBoolean("error")) {
                String string = json.getString("message");
                Crashlytics.logException(new ServerException(string));
                ApiClient.dismissDialog(this.fragment);
                // On the splash screen the error is silent: progress is hidden and loading
                // continues as if no login was attempted.
                if (!(this.activity instanceof SplashActivity)) {
                    MessageDialogFragment.newInstance("Attenzione", "Errore server: " + string, false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
                } else {
                    ((SplashActivity) this.activity).setProgressVisibility(View.GONE);
                    ((SplashActivity) this.activity).startLoading();
                }
            } else {
                JSONObject message = json.getJSONObject("message");
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                Gson gson = builder.create();
                // The reply is read into a Socio and written straight back, so the stored "user"
                // JSON has the Socio field layout with nulls kept. Raw server JSON is never stored
                // this way.
                socio = gson.fromJson(message.toString(), new SocioDeserializeType(this).getType());
                String userJson = gson.toJson(socio, new SocioSerializeType(this).getType());
                // getEmail, getNome and getCognome are called on the parsed object, so a null
                // Socio, as Gson returns for a JSON null, throws here and lands in the catch
                // block.
                Crashlytics.setUserIdentifier(socio.getEmail());
                Crashlytics.setUserEmail(socio.getEmail());
                Crashlytics.setUserName(socio.getNome() + " " + socio.getCognome());
                edit = this.activity.getSharedPreferences(this.activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
                edit.putString("user", userJson);
                // Unlike the category and vote listeners, the token is stored without a blank or
                // "null" check. A missing "token" key throws and aborts the whole save.
                edit.putString("token", json.getString("token"));
                // rememberMe is a boxed Boolean; a null value would throw on unboxing, inside the
                // try, and end in the read-error path.
                if (this.rememberMe.booleanValue()) {
                    edit.putString("userCred", this.user);
                    edit.putString("passwordCred", this.password);
                } else {
                    edit.remove("userCred");
                    edit.remove("passwordCred");
                }
                // commit is synchronous, so the user, token and credentials are saved before
                // onLoginSuccess or startLoading can read them.
                edit.commit();
                ApiClient.dismissDialog(this.fragment);
                if (this.activity instanceof BaseActivity) {
                    ((BaseActivity) this.activity).onLoginSuccess();
                }
                // A non-splash host stops here. A SplashActivity also gets onLoginSuccess first if
                // it is a BaseActivity, and then continues loading.
                if (!(this.activity instanceof SplashActivity)) {
                    return;
                }
                ((SplashActivity) this.activity).setProgressVisibility(View.GONE);
                ((SplashActivity) this.activity).startLoading();
            }
        } catch (Exception e) {
            Log.d("AAA", "Error: " + e.getMessage());
            Crashlytics.logException(e);
            ApiClient.dismissDialog(this.fragment);
            // On the splash screen loading resumes without a dialog. Unlike the other splash
            // branches, the progress visibility is not changed here.
            if (this.activity instanceof SplashActivity) {
                ((SplashActivity) this.activity).startLoading();
            } else {
                MessageDialogFragment.newInstance("Attenzione", "Errore lettura dati dal server", false, R.drawable.error).show(this.activity.getFragmentManager(), "dialog");
            }
        }
    }
}
