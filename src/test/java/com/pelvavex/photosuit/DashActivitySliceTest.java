package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.hlistview.widget.HListView;
import com.android.objects.FrameData;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashActivitySliceTest {

    private static final int PHOTO = Color.rgb(90, 140, 200);

    private Context app;
    private Activity home;
    private DashActivitySlice editor;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Constant.RootDirPath = app.getExternalCacheDir().getAbsolutePath() + "/";
        // A device with OpenGL ES 2 (GPUImage asks for it).
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles the main looper until the condition holds (background tasks and loads), 20 s at most. */
    private static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    private String writePng(String name, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Opens the editor as the home screen does: image_uri = the photo's path, counter, request 9824. */
    private void open() throws IOException {
        String photo = writePng("photo.png", 240, 160, PHOTO);
        home = Robolectric.buildActivity(Activity.class).setup().get();
        home.startActivityForResult(new Intent(home, DashActivitySlice.class)
                .putExtra("counter", true).putExtra("image_uri", photo), 9824);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9824, started.requestCode);
        editor = Robolectric.buildActivity(DashActivitySlice.class, started.intent).setup().get();
        await(() -> bitmapOf(view(R.id.img_main_background)) != null && bitmapOf(view(R.id.pixel)) != null);
        idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) editor.findViewById(id);
    }

    private static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static Bitmap render(View view) {
        return Utils.getCacheBitMap(view);
    }

    private static int centre(View view) {
        Bitmap bitmap = render(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int expected, int actual, int tolerance) {
        return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps item position of a horizontal list, as a finger does. */
    private void tapItem(int listId, int position) {
        HListView list = view(listId);
        list.smoothScrollToPosition(position);
        idle();
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f - list.getScrollX();
        touch(list, MotionEvent.ACTION_DOWN, x, item.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, item.getHeight() / 2f);
        idle();
    }

    private static void touch(View target, int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i * 2];
            coords[i].y = xy[i * 2 + 1];
        }
        MotionEvent event = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger dragged from (x0, y0) to (x1, y1) on the frame area. */
    private void drag(float x0, float y0, float x1, float y1) {
        View frame = view(R.id.layout_main_frame);
        touch(frame, MotionEvent.ACTION_DOWN, x0, y0);
        touch(frame, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(frame, MotionEvent.ACTION_MOVE, x1, y1);
        touch(frame, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    private void tap(float x, float y) {
        drag(x, y, x, y);
    }

    private File royal(String name) {
        return new File(Constant.RootDirPath + "royal_effect/" + name);
    }

    private static StubServer serve() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(StubServer.PORT, new File("stubs/server"));
            } catch (IOException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void openShowsThePhotoAndTheBundledOverlaysWithTheSecondChosen() throws Exception {
        open();

        Bitmap photo = bitmapOf(view(R.id.img_main_background));
        assertEquals(240, photo.getWidth());
        assertEquals(PHOTO, photo.getPixel(120, 80));
        assertTrue(royal("royal00.data").isFile());
        assertTrue(royal("royal01.data").isFile());
        assertFalse(new File(Constant.RootDirPath + "frames.zip").exists());

        HListView list = view(R.id.pixel_layout);
        assertEquals(View.VISIBLE, view(R.id.pixel_hor).getVisibility());
        assertEquals(6, list.getChildCount()); // none, four overlays, the download tile
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        // royal01 (gold border) lies over the photo
        Bitmap overlay = bitmapOf(view(R.id.pixel));
        assertEquals(Color.rgb(212, 175, 55), overlay.getPixel(2, 2));
        assertEquals(Color.rgb(212, 175, 55), render(view(R.id.layout_main_frame)).getPixel(1, 1));
    }
}
