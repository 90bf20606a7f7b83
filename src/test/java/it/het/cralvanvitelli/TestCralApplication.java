package it.het.cralvanvitelli;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: there is no native library directory, so SoLoader runs in
 * test mode before the app initialises Fresco.
 */
public class TestCralApplication extends CralApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
