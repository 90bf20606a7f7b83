/*
 * Drives the app as a device launches it and inspects the first real screen. It waits for the
 * splash to start its next activity by itself, builds that activity from the recorded intent,
 * walks its view tree for text and renders it into a bitmap. Nothing is asserted beyond the
 * ten-second limit of the wait.
 */
package it.het.cralvanvitelli;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not one of the tests: the portal stand-in on a loopback port, then the app from its
 * launcher intent as a device starts it, on to the home screen after the splash. Prints the texts
 * shown and saves a picture of the screen to target/home.png. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Portal.start creates the server only on its first call; after that it re-seeds and
        // returns the one already running.
        System.out.println("portal stand-in at " + Portal.start().url());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // There is no tap here: the splash must start the next activity on its own, and the looper
        // is pumped until it has.
        Portal.await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // visible() attaches the window, so the decor view is laid out and has a size to draw; a
        // zero width or height would make createBitmap throw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().visible().get();
        View screen = main.getWindow().getDecorView();
        printTexts(screen);

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/home.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file.getAbsolutePath());
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped together with its whole
     * subtree, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
