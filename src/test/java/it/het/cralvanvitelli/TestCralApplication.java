/*
 * Sets up the test process before the app's own start, in a fixed order.
 */
package it.het.cralvanvitelli;

import com.facebook.soloader.SoLoader;

import java.io.IOException;

/**
 * The host's part under Robolectric: there is no native library directory, so SoLoader runs in
 * test mode before the app initialises Fresco; and the portal stand-in runs, with its seed anew,
 * before anything loads ApiClient, so that its address is the one ApiClient reads.
 */
public class TestCralApplication extends CralApplication {
    @Override
    public void onCreate() {
        try {
            Portal.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
