package it.het.cralvanvitelli;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application class named in the manifest. Fresco must be initialized before any layout with a
 * SimpleDraweeView is inflated, so it is done here, before the first activity starts.
 */
public class CralApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
