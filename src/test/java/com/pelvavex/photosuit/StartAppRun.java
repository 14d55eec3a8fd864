/*
 * Follows the app's screens from its launcher activity, up to five, with StubServer answering on
 * its fixed port from stubs/server. Each screen is built from the intent the previous one started.
 * Its main looper runs in 100 ms steps until it starts another activity, finishes, or 15 s of
 * uptime pass, and then its window is drawn into a PNG named by screen number and class. The
 * finally block stops the server even when a screen fails to build.
 */
package com.pelvavex.photosuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Not a test: the README's start command. Starts the app from its launcher intent with the server
 * stand-in up, follows each screen it opens, saves a PNG of each under target/screens/ and prints the
 * activity on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    @Test
    public void startApp() throws Exception {
        StubServer server = StubServer.start(StubServer.PORT, new File("stubs/server"));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher activity is resolved from the manifest; get(0) throws if no activity
            // matches.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Intent intent = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            File dir = new File("target/screens");
            dir.mkdirs();
            Activity top = null;
            // The walk ends once a screen starts nothing or after five screens, whichever comes
            // first.
            for (int screen = 0; intent != null && screen < 5; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(type, intent).setup().get();
                intent = null;
                for (long end = SystemClock.uptimeMillis() + 15000; intent == null && !top.isFinishing()
                        && SystemClock.uptimeMillis() < end; ) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    // The real sleep gives work on other threads time to post its results to the
                    // main looper before the next check.
                    Thread.sleep(20);
                    intent = shadowOf(top).getNextStartedActivity();
                }
                save(top, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
                System.out.println("Screen " + screen + ": " + type.getName());
            }
            System.out.println("On top: " + (top == null ? "nothing" : top.getClass().getName()));
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // A view not yet laid out has zero size, and createBitmap rejects a zero side, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
