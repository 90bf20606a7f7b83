/*
 * Stand-in for com.crashlytics.android.Crashlytics (crash reporting), which no registry this
 * project can reach serves. Crash reporting is a remote service, so this stand-in keeps the static
 * calls the app makes and writes them to the local log. Nothing is sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /** Logs a caught (non-fatal) exception with its stack trace. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    /**
     * The argument is ignored; real Crashlytics keeps the identifier to tag later crash reports.
     */
    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "user identifier set");
    }

    public static void setUserEmail(String email) {
        Log.d(TAG, "user email set");
    }

    public static void setUserName(String name) {
        Log.d(TAG, "user name set");
    }
}
