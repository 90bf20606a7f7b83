/*
 * Shows a full-screen splash image picked from the screen's aspect ratio, then opens MainActivity,
 * forwarding any push title, message and link found in its own intent. Saved credentials are read
 * from shared preferences after the stored token is removed. With both credentials present it
 * starts an ApiClient login; otherwise it starts the three-second splash timer. canLaunch lets
 * launchMain start MainActivity at most once, whichever caller reaches it first.
 */
package it.het.cralvanvitelli;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import it.het.cralvanvitelli.api.ApiClient;

public class SplashActivity extends Activity
{
    /**
     * These stay null unless the intent carried them; launchMain forwards all three only when
     * pushMessage is set.
     */
    String pushMessage;
    String pushTitle;
    String pushLink;

    boolean canLaunch = true;
    boolean hasCredentials = false;

    SplashTask loadingTask;

    /**
     * The first call clears canLaunch and finishes the splash, so any later call from the timer or
     * elsewhere does nothing.
     */
    public void launchMain()
    {
        if (canLaunch)
        {
            canLaunch = false;

            Intent intent = new Intent(this, MainActivity.class);

            if (pushMessage != null)
            {
                intent.putExtra(getPackageName() + ".pushMessage", pushMessage);
                intent.putExtra(getPackageName() + ".pushTitle", pushTitle);
                intent.putExtra(getPackageName() + ".pushLink", pushLink);
            }

            startActivity(intent);
            finish();
        }
    }

    public void setProgressVisibility(int visibility)
    {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorBG), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(visibility);
    }

    /**
     * Attaches the click listener to the splash image, then starts the background task that waits
     * three seconds and calls launchMain.
     */
    public void startLoading()
    {
        ((ImageView) findViewById(R.id.splash)).setOnClickListener(new SplashClickListener(this));

        loadingTask = new SplashTask();

        loadingTask.execute(new String[0]);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Calling onResume again picks the splash image for the new width-to-height ratio after a
        // configuration change.
        onResume();
    }

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            pushMessage = extras.getString(getPackageName() + ".pushMessage");
            pushTitle = extras.getString(getPackageName() + ".pushTitle");
            pushLink = extras.getString(getPackageName() + ".pushLink");
        }

        // Before Jelly Bean the fullscreen window flag is used; from Jelly Bean on, the system UI
        // visibility flag hides the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash);

        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String credUser = sp.getString("userCred", "");
        String credPassword = sp.getString("passwordCred", "");
        SharedPreferences.Editor editor = sp.edit();
        // The token is removed on every launch, before any login is attempted.
        editor.remove("token");
        editor.commit();

        // Both the user and the password must be non-empty; if either is missing, login is skipped
        // and the timer starts.
        hasCredentials = !credUser.equals("") && !credPassword.equals("");

        if (!hasCredentials)
        {
            startLoading();
        }

        if (hasCredentials)
        {
            // On this path the timer is not started here.
            ApiClient.login(true, credUser, credPassword, this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ImageView splash = (ImageView) findViewById(R.id.splash);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float ratio = (float) metrics.widthPixels / (float) metrics.heightPixels;
        int splashImage = 0;

        // A width greater than the height, as in landscape, selects the landscape image.
        if (ratio > 1)
        {
            splashImage = R.drawable.splash_land_1920x1080;
        }
        else
        {
            // With r1 = 0 and r2 = -ratio, the first test compares ratio with ratio and with 2 *
            // ratio, so it holds for any positive ratio. For example, 1080x1920 gives a ratio of
            // 0.5625, and 0.5625 <= 0.5625 and 0.5625 <= 1.125 select splash_1080x1920.
            float r1 = 0;
            float r2 = 0 - ratio;

            if (Math.abs(r1 - ratio) <= Math.abs(r1 - r2) && Math.abs(r1 - ratio) <= Math.abs(r2 - ratio))
            {
                splashImage = R.drawable.splash_1080x1920;
            }
            else if (Math.abs(r1 - r2) <= Math.abs(r1 - ratio) && Math.abs(r1 - r2) <= Math.abs(r2 - ratio))
            {
                splashImage = R.drawable.splash_1440x2880;
            }
            else
            {
                splashImage = R.drawable.splash_720x1280;
            }
        }

        splash.setImageResource(splashImage);
    }

    class SplashTask extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                Thread.sleep(3000);
            }
            catch (Exception e)
            {
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result)
        {
            launchMain();
        }

        /**
         * A cancelled task still goes through onPostExecute, so the main screen is launched
         * anyway.
         */
        @Override
        protected void onCancelled()
        {
            onPostExecute("");
        }
    }
}
