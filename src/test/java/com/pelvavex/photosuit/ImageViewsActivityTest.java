/*
 * Tests the full-screen viewer for saved works. Before each test, three PNGs are saved with
 * distinct widths and modification times, so the width of the shown bitmap tells which work is on
 * screen. open() starts the activity with the extras the works list sends, and shownWidth() polls
 * the main looper until the image is loaded and sharing is enabled. Tests then page, delete, zoom,
 * set as and share, reading started intents from the shadow activity. FileProvider's cached roots
 * are cleared around every test, and one test swaps in a scanner that answers with a fixed Uri.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;


import com.android.objects.FrameData;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageViewsActivityTest {

    /**
     * The Uri the replacement scanner reports; the set-as test expects this exact value as the
     * intent data.
     */
    private static final Uri SCANNED = Uri.parse("content://media/external/images/media/7");
    /**
     * Expected filter on an arrow that cannot move further: multiply with #4D4D4D.
     */
    private static final PorterDuffColorFilter DIMMED =
            new PorterDuffColorFilter(Color.parseColor("#4D4D4D"), PorterDuff.Mode.MULTIPLY);

    /** The media scanner of a device: answers each scanned path with its media-store Uri. */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Answers synchronously, once per path, and skips a null callback. The viewer gets its
            // media-store Uri before scanFile returns.
            for (String path : paths) {
                if (callback != null) {
                    callback.onScanCompleted(path, SCANNED);
                }
            }
        }
    }

    private Context app;
    private List<FrameData> works;

    /** Three works saved as the editor saves them; widths 50, 40, 30 newest first. */
    @Before
    public void saveWorks() {
        app = RuntimeEnvironment.getApplication();
        // Removes works left by earlier tests so exactly three remain.
        for (FrameData old : Utils.getMyWorksFromSdcard(app)) {
            new File(old.sdcardPath).delete();
        }
        for (int i = 0; i < 3; i++) {
            // Widths 30 + 10·i give 30, 40, 50. Modification times of 1,000,000·(i + 1) ms make
            // work2 the newest, so the newest-first list reads 50, 40, 30.
            Bitmap bitmap = Bitmap.createBitmap(30 + 10 * i, 20, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            String path = Utils.savePicture(app, bitmap, "work" + i, 100, "png");
            new File(path).setLastModified(1_000_000L * (i + 1));
        }
        works = Utils.getMyWorksFromSdcard(app);
        assertEquals(3, works.size());
    }

    /** FileProvider caches its roots statically, but each test has its own storage dirs. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    /** As MyWorksActivity.openImageViewer starts it. */
    private ImageViewsActivity open(int index) {
        Intent intent = new Intent(app, ImageViewsActivity.class);
        // start and total travel as strings, and the work itself as Gson JSON under FrameCategory.
        intent.putExtra("start", "" + index);
        intent.putExtra("total", "" + works.size());
        intent.putExtra("FrameCategory", new Gson().toJson(works.get(index)));
        return Robolectric.buildActivity(ImageViewsActivity.class, intent).setup().get();
    }

    /** Waits for the loader's background thread; returns the width of the image shown. */
    private int shownWidth(ImageViewsActivity activity) throws InterruptedException {
        ImageView photo = activity.findViewById(R.id.imgFullPhoto);
        // An image counts as shown only when a bitmap is set and frmShare is enabled. The test
        // treats the enabled share button as the sign that loading finished; 200 rounds of 25 ms
        // allow about 5 s.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable drawable = photo.getDrawable();
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                    && activity.findViewById(R.id.frmShare).isEnabled()) {
                return ((BitmapDrawable) drawable).getBitmap().getWidth();
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no image shown");
    }

    private void click(ImageViewsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float scaleOf(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // Horizontal scale of the image matrix, used to compare zoom before and after.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void opensTheWorkZoomableAndEnablesActions() throws Exception {
        ImageViewsActivity activity = open(1);
        assertEquals(40, shownWidth(activity));
        assertTrue(activity.findViewById(R.id.frmDownload).isEnabled());

        ImageView photo = activity.findViewById(R.id.imgFullPhoto);
        float fitted = scaleOf(photo);
        long t = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Down, up, down, up 60 ms apart form a double tap, which must double the fitted
            // scale.
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 60L * i, actions[i], x, y, 0));
        }
        assertEquals(2 * fitted, scaleOf(photo), 0.01f);

        // With the file of work 0 gone, opening it ends in the failure toast, and sharing stays
        // disabled.
        new File(works.get(0).sdcardPath).delete();
        ImageViewsActivity gone = open(0);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(R.string.Fail_to_load_image), ShadowToast.getTextOfLatestToast());
        assertFalse(gone.findViewById(R.id.frmShare).isEnabled());
    }

    @Test
    public void opensTheStartIndexWhenNoFrameIsPassed() throws Exception {
        // Without FrameCategory, the viewer picks the work by the start index alone: index 1 is
        // the 40 px one.
        Intent intent = new Intent(app, ImageViewsActivity.class).putExtra("start", "1").putExtra("total", "3");
        assertEquals(40, shownWidth(Robolectric.buildActivity(ImageViewsActivity.class, intent).setup().get()));
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() throws Exception {
        ImageViewsActivity activity = open(0);
        assertEquals(50, shownWidth(activity));
        ImageView previous = activity.findViewById(R.id.img_previous);
        ImageView next = activity.findViewById(R.id.img_next);
        // At the first work the previous arrow is dimmed, and pressing it keeps 50 on screen.
        assertEquals(DIMMED, previous.getColorFilter());
        click(activity, R.id.frm_previous);
        assertEquals(50, shownWidth(activity));

        click(activity, R.id.frm_next);
        assertEquals(40, shownWidth(activity));
        assertNotEquals(DIMMED, previous.getColorFilter());
        click(activity, R.id.frm_next);
        assertEquals(30, shownWidth(activity));
        // At the last work the next arrow is dimmed, and pressing it keeps 30.
        assertEquals(DIMMED, next.getColorFilter());
        click(activity, R.id.frm_next);
        assertEquals(30, shownWidth(activity));
        click(activity, R.id.frm_previous);
        assertEquals(40, shownWidth(activity));
    }

    @Test
    public void deleteRemovesTheWorkAndClosesAfterTheLast() throws Exception {
        ImageViewsActivity activity = open(1);
        assertEquals(40, shownWidth(activity));
        click(activity, R.id.frmDownload);
        assertFalse(new File(works.get(1).sdcardPath).exists());
        // Deleting the middle work removes its file and then shows the 50 px work.
        assertEquals(50, shownWidth(activity));

        click(activity, R.id.frmDownload);
        assertEquals(30, shownWidth(activity));
        click(activity, R.id.frmDownload);
        assertTrue(Utils.getMyWorksFromSdcard(app).isEmpty());
        // Deleting the last remaining work empties the list and finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = AnsweringScanner.class)
    public void setAsOffersTheImageToAttach() throws Exception {
        ImageViewsActivity activity = open(2);
        assertEquals(30, shownWidth(activity));
        click(activity, R.id.frmSetAsWallpaper);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set as wraps ACTION_ATTACH_DATA in a chooser, with the Uri the scanner answered as its
        // data.
        assertEquals(SCANNED, setAs.getData());
        assertEquals("image/*", setAs.getType());
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        ImageViewsActivity activity = open(0);
        assertEquals(50, shownWidth(activity));
        click(activity, R.id.frmShare);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode); // a plain start (-1) gets no result back
        Intent chooser = started.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(activity.materialProgressDialog.isShowing());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null); // back from the share target
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.materialProgressDialog.isShowing());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared stream is a content Uri whose path ends with the saved file's name.
        assertTrue(stream.getPath().endsWith(new File(works.get(0).sdcardPath).getName()));
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        ImageViewsActivity activity = open(0);
        shownWidth(activity);
        // Back finishes the viewer.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
