/*
 * Drives the photo editor activity end to end under Robolectric. open() builds it from the intent
 * the home screen would send and waits for the photo and the default overlay to load. Each test
 * then taps tools, drags on the frame area or sends broadcasts, and checks rendered pixels, saved
 * works, dialogs and started intents. idle() advances the main looper by 300 ms, while await()
 * alternates looper idling with real sleeps so background loads and downloads can finish. Tests
 * that need the network start a local HTTP server over stubs/server, which tearDown stops.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.pelvavex.async.DownloadSnowFromServerAsync;
import com.smartmob.luxury.photo.frame.editor.R;
import com.sun.net.httpserver.HttpServer;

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
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * NATIVE graphics gives bitmaps and rendered views real pixels, which every getPixel check below
 * relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashActivitySliceTest {

    /**
     * Solid colour of the test photo. Centre pixels of the photo and of saved works are compared
     * against it.
     */
    private static final int PHOTO = Color.rgb(90, 140, 200);

    private Context app;
    private Activity home;
    /**
     * Built fresh by open() in each test that uses it.
     */
    private DashActivitySlice editor;
    /**
     * Set only by tests that serve files; stays null otherwise, hence the check in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The trailing slash matters because royal() and the frames.zip check build paths by plain
        // concatenation onto this root.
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
        // Runs everything posted to the main thread within the next 300 ms of looper time,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles the main looper until the condition holds (background tasks and loads), 20 s at most. */
    private static void await(Callable<Boolean> condition) {
        try {
            // 400 rounds, each with a 50 ms real sleep, give the 20 s bound. The sleep lets
            // background threads make progress between looper idles. An exception thrown by the
            // condition fails the test at once instead of being retried.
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

    /**
     * Writes a solid w × h PNG into the app's files folder and returns its absolute path. PNG
     * keeps the colour exact, so pixel checks can use assertEquals.
     */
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
        // Robolectric records the start but does not launch the activity. The recorded intent is
        // therefore replayed into buildActivity, and home's queue is cleared so later lookups on
        // it start empty.
        home.startActivityForResult(new Intent(home, DashActivitySlice.class)
                .putExtra("counter", true).putExtra("image_uri", photo), 9824);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9824, started.requestCode);
        shadowOf(home).clearNextStartedActivities();
        editor = Robolectric.buildActivity(DashActivitySlice.class, started.intent).setup().get();
        // Both the background photo and the overlay load asynchronously. The editor counts as
        // ready only once both ImageViews hold bitmaps; the final idle drains work posted after
        // that.
        await(() -> bitmapOf(view(R.id.img_main_background)) != null && bitmapOf(view(R.id.pixel)) != null);
        idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) editor.findViewById(id);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Returns null when the view has no drawable or a non-bitmap one, which is how a cleared
        // overlay shows up.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static Bitmap render(View view) {
        return Utils.getCacheBitMap(view);
    }

    private static int centre(View view) {
        Bitmap bitmap = render(view);
        // Samples the middle pixel of the view as drawn; for a 240 × 160 render that is (120, 80).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int expected, int actual, int tolerance) {
        // Compares red, green and blue separately and ignores alpha. For example, with tolerance
        // 3, (90,140,200) matches (92,138,203) but not (90,140,204).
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
        // Scrolling first makes sure the item is laid out. getChildAt then treats child index as
        // adapter position, which holds only while the list still starts at its first item.
        list.smoothScrollToPosition(position);
        idle();
        View item = list.getChildAt(position);
        // Converts the item's centre into the list's own coordinates by subtracting its horizontal
        // scroll.
        float x = item.getLeft() + item.getWidth() / 2f - list.getScrollX();
        touch(list, MotionEvent.ACTION_DOWN, x, item.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, item.getHeight() / 2f);
        idle();
    }

    private static void touch(View target, int action, float... xy) {
        long now = SystemClock.uptimeMillis();
        // xy holds one x, y pair per pointer. For example, four floats make two finger pointers
        // with ids 0 and 1; a trailing odd value is dropped.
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
        // Trailing arguments are meta state 0, button state 0, precision 1 × 1, device 0, edge
        // flags 0, source 0 and flags 0. The event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger dragged from (x0, y0) to (x1, y1) on the frame area. */
    private void drag(float x0, float y0, float x1, float y1) {
        View frame = view(R.id.layout_main_frame);
        touch(frame, MotionEvent.ACTION_DOWN, x0, y0);
        // A midpoint move before the final move gives the gesture two steps of motion, not a
        // single jump from down to end.
        touch(frame, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(frame, MotionEvent.ACTION_MOVE, x1, y1);
        touch(frame, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    private void tap(float x, float y) {
        // Down, moves and up all at one point, so the gesture travels zero distance.
        drag(x, y, x, y);
    }

    private File royal(String name) {
        // Overlay files live in royal_effect under the root that setUp points at the test's cache
        // folder.
        return new File(Constant.RootDirPath + "royal_effect/" + name);
    }

    private static StubServer serve() throws Exception {
        // Serves the files under stubs/server through SplashActivty2Test's helper.
        return SplashActivty2Test.serve(new File("stubs/server"));
    }

    /** The share dialog shown after a save (not the same as previous). */
    private static Dialog shareDialog(Dialog previous) {
        // Accepts only a dialog that differs from previous and contains the crop_photo preview.
        // This skips the dialog a previous save left as latest; null accepts the first one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.crop_photo) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String messageOf(Dialog dialog) {
        // Reads the text in the framework's android.R.id.message view, where the plain message
        // dialogs here show their text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void openShowsThePhotoAndTheBundledOverlaysWithTheSecondChosen() throws Exception {
        open();

        Bitmap photo = bitmapOf(view(R.id.img_main_background));
        assertEquals(240, photo.getWidth());
        assertEquals(PHOTO, photo.getPixel(120, 80));
        // The two bundled overlay files are unpacked into royal_effect on open, and no frames.zip
        // is left in the root.
        assertTrue(royal("royal00.data").isFile());
        assertTrue(royal("royal01.data").isFile());
        assertFalse(new File(Constant.RootDirPath + "frames.zip").exists());

        HListView list = view(R.id.pixel_layout);
        assertEquals(View.VISIBLE, view(R.id.pixel_hor).getVisibility());
        assertEquals(6, list.getChildCount()); // none, four overlays, the download tile
        // Index 1, the first overlay after "none", is preselected, and its gold border is drawn
        // over the photo.
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        // royal01 (gold border) lies over the photo
        Bitmap overlay = bitmapOf(view(R.id.pixel));
        assertEquals(Color.rgb(212, 175, 55), overlay.getPixel(2, 2));
        // The same gold shows at (1, 1) of the whole frame area, so the overlay is composited
        // above the photo.
        assertEquals(Color.rgb(212, 175, 55), render(view(R.id.layout_main_frame)).getPixel(1, 1));
    }

    @Test
    public void framesShowTheTappedOverlayNoneClearsItAndTheDownloadTileAddsTheServerFrames() throws Exception {
        open();
        HListView list = view(R.id.pixel_layout);

        tapItem(R.id.pixel_layout, 3);
        assertTrue(list.getChildAt(3).isSelected());
        // Item 3 loads another overlay asynchronously, so the test waits for its corner colour
        // instead of asserting at once.
        await(() -> bitmapOf(view(R.id.pixel)).getPixel(2, 2) == Color.rgb(13, 71, 161));

        tapItem(R.id.pixel_layout, 0);
        // The "none" item clears the overlay ImageView entirely.
        assertNull(bitmapOf(view(R.id.pixel)));

        server = serve();
        tapItem(R.id.pixel_layout, 5);
        // Tapping the last tile (index 5) downloads frames from the local server. The list grows
        // from 6 to 8 items: two server frames join before the download tile.
        await(() -> list.getChildCount() == 8);
        boolean progressShown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any DownloadProgressDialog among all dialogs shown counts, since it may already be
            // dismissed by the time the download ends.
            progressShown |= dialog instanceof com.android.progressview.DownloadProgressDialog;
        }
        assertTrue(progressShown);
        assertTrue(royal("royal05.data").isFile());
        assertTrue(royal("royal06.data").isFile());
        // After unpacking, royal05 and royal06 exist and the downloaded zip has been removed.
        assertFalse(royal("royal_frames.zip").exists());
        await(() -> bitmapOf(view(R.id.pixel)) != null); // the list again, its second item shown
        // Index 6 is one of the two downloaded frames; its corner colour proves it was read from
        // the unpacked file.
        tapItem(R.id.pixel_layout, 6);
        await(() -> bitmapOf(view(R.id.pixel)).getPixel(2, 2) == Color.rgb(0, 121, 107));
    }

    /** Runs the frame download as the download tile does; returns how its listener was told it ended. */
    private static String download() {
        // One-slot array so the anonymous listener can record the outcome; started and running
        // events are ignored.
        String[] end = {null};
        new DownloadSnowFromServerAsync(RuntimeEnvironment.getApplication(), false, new DownloadSnowFromServerAsync.OnTaskStateListner() {
            public void onTaskStarted() {
            }

            public void onTaskRunning() {
            }

            public void onTaskCompleted() {
                end[0] = "completed";
            }

            public void onTaskFail() {
                end[0] = "failed";
            }
        }).execute();
        // The listener is called back on the main thread after the background work, so await idles
        // the looper until completed or failed arrives.
        await(() -> end[0] != null);
        return end[0];
    }

    @Test
    public void frameDownloadThatFailsOrBringsABrokenZipEndsAsFailed() throws Exception {
        File root = new File(app.getFilesDir(), "server");
        // The parent folder exists but the zip does not, so the first request is answered with
        // 404.
        File served = new File(root, "data/uploads/sms_resources/royal_frames.zip");
        served.getParentFile().mkdirs();
        server = SplashActivty2Test.serve(root);
        royal("").mkdirs(); // a zip left by an earlier download is not this one's
        // A valid zip already sits at the download's target path. The failure assertions show that
        // a leftover file there is neither extracted nor treated as success.
        Files.copy(new File("stubs/server/data/uploads/sms_resources/royal_frames.zip").toPath(), royal("royal_frames.zip").toPath());
        assertEquals("failed", download()); // 404
        assertFalse(royal("royal05.data").exists());

        // Now the server answers 200 with a body that is not a zip, which must also end as failed.
        Files.write(served.toPath(), "not a zip".getBytes());
        assertEquals("failed", download());
    }

    @Test
    public void frameDownloadWithoutAContentLengthBringsTheFrames() throws Exception {
        // SplashActivty2Test's server that answers without a Content-Length header. It is stopped
        // with no delay in finally, so an assertion failure still frees it.
        HttpServer chunked = SplashActivty2Test.serveWithoutLength();
        try {
            assertEquals("completed", download());
        } finally {
            chunked.stop(0);
        }
        assertTrue(royal("royal05.data").isFile());
    }

    @Test
    public void downloadTileOfflineShowsTheNoConnectionDialog() throws Exception {
        open();
        // A null active network makes the editor treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tapItem(R.id.pixel_layout, 5);

        assertEquals(app.getString(R.string.connection_not_available), messageOf(ShadowDialog.getLatestDialog()));
        // Offline, the download tile only shows the dialog; the list keeps its 6 items.
        assertEquals(6, ((HListView) view(R.id.pixel_layout)).getChildCount());
    }

    @Test
    public void adjustBarsChangeThePhotoAndLeavingTheToolKeepsAndSavesTheChange() throws Exception {
        open();
        ImageView photo = view(R.id.img_main_background);
        SeekBar bar = view(R.id.seekbar_adjust);
        click(R.id.ll_img_adjustment);
        // The first click on the adjustment tool shows both the colour bar area and the seek bar.
        assertEquals(View.VISIBLE, view(R.id.bottom_view_color).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_adjustSeekbar).getVisibility());

        int[] tabs = {R.id.ll_img_brightness, R.id.ll_img_contrast, R.id.ll_img_saturation,
                R.id.ll_img_exposure, R.id.ll_img_hue, R.id.ll_img_temp};
        for (int tab : tabs) {
            click(tab);
            int before = centre(photo);
            // The temperature tab is moved to 330 and the others to 115. Each must shift some
            // channel of the centre pixel by more than 3.
            bar.setProgress(tab == R.id.ll_img_temp ? 330 : 115);
            assertFalse("tab " + app.getResources().getResourceEntryName(tab), near(before, centre(photo), 3));
        }
        int adjusted = centre(photo);

        click(R.id.ll_img_adjustment);
        // Clicking the tool again closes it. The live colour filter is removed and the result is
        // baked into a new image step, so imageArray holds the original plus one step.
        assertNull(photo.getColorFilter());
        ArrayList<String> steps = LocalBaseActivity.imageArray;
        assertEquals(2, steps.size());
        Bitmap baked = BitmapFactory.decodeFile(steps.get(1));
        // The baked file's centre must stay within 2 per channel of what the filter showed.
        assertTrue(near(adjusted, baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2), 2));
        // The baked image is loaded back into the photo view asynchronously.
        await(() -> near(adjusted, centre(photo), 2));

        click(R.id.img_save);
        Dialog share = shareDialog(null);
        Bitmap saved = BitmapFactory.decodeFile(Utils.getMyWorksFromSdcard(app).get(0).sdcardPath);
        // The saved work is the adjusted frame, within a looser tolerance of 8.
        assertTrue(near(adjusted, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), 8));

        // Save tapped while the tool is still open keeps the last change too.
        share.findViewById(R.id.iv_back_dialog_ss).performClick();
        click(R.id.ll_img_adjustment);
        // Progress 60 on the tool's current tab must change the centre by more than 8 from the
        // earlier result. The second save must then contain this still-open change.
        bar.setProgress(60);
        int darker = centre(photo);
        assertFalse(near(adjusted, darker, 8));
        click(R.id.img_save);
        // Passing the earlier dialog makes the wait hold out for the new share dialog.
        shareDialog(share);
        saved = BitmapFactory.decodeFile(Utils.getMyWorksFromSdcard(app).get(0).sdcardPath);
        assertTrue(near(darker, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), 8));
    }

    @Test
    public void effectsListTwentyItemsAndATapLeavesTheEditorWorking() throws Exception {
        open();
        click(R.id.ll_img_effect);
        HListView effects = view(R.id.effects_layout);
        // The 20 effect thumbnails are built in the background; the first is selected by default.
        await(() -> effects.getChildCount() == 20);
        assertEquals(View.VISIBLE, view(R.id.effects_hor).getVisibility());
        assertTrue(effects.getChildAt(0).isSelected());

        tapItem(R.id.effects_layout, 3);
        assertTrue(effects.getChildAt(3).isSelected());
        idle();
        tapItem(R.id.effects_layout, 0);
        // Going back to item 0 restores the original colours within 2 per channel.
        await(() -> near(PHOTO, centre(view(R.id.img_main_background)), 2));

        click(R.id.img_save);
        // Saving after switching effects still writes exactly one work.
        await(() -> Utils.getMyWorksFromSdcard(app).size() == 1);
    }

    @Test
    public void stickerFromThePickerMovesScalesRotatesDeselectsAndIsDeleted() throws Exception {
        open();
        click(R.id.ll_img_sticker);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // Request 333 opens StickerActivity with the first image step as image_path.
        assertEquals(333, picker.requestCode);
        assertEquals(StickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(LocalBaseActivity.imageArray.get(0), picker.intent.getStringExtra("image_path"));

        String sticker = writePng("sticker.png", 60, 60, Color.GREEN);
        // The picked sticker comes back as this broadcast with sticker_path, not as an activity
        // result.
        editor.sendBroadcast(new Intent("ACTION_DASHLuxury Photo Frame Editor").putExtra("sticker_path", sticker));
        ViewGroup canvas = view(R.id.canvasView);
        await(() -> canvas.getChildCount() == 1);
        int cx = canvas.getWidth() / 2;
        int cy = canvas.getHeight() / 2;
        // A 60 × 60 green sticker placed at the canvas centre.
        assertEquals(Color.GREEN, render(canvas).getPixel(cx, cy));

        drag(cx, cy, cx + 60, cy + 30); // move: now centred at (mx, my), 60 x 60
        int mx = cx + 60;
        int my = cy + 30;
        // After moving, (mx + 25, my) lies within the sticker's 30 px half-width. (cx − 25, cy) is
        // now 85 px left of its centre, so it is transparent.
        assertEquals(Color.GREEN, render(canvas).getPixel(mx + 25, my));
        assertEquals(0, render(canvas).getPixel(cx - 25, cy));

        drag(mx + 30, my + 30, mx + 60, my + 60); // corner handle out: twice the size
        // At 120 × 120 the half-size is 60, so (mx + 45, my + 40) is inside.
        assertEquals(Color.GREEN, render(canvas).getPixel(mx + 45, my + 40));
        drag(mx + 60, my + 60, mx + 85, my); // corner handle round by 45 degrees: a diamond
        Bitmap turned = render(canvas);
        // Turned 45°, the square becomes a diamond with half-diagonal 60·√2 ≈ 85. The point 70 px
        // below the centre has |dx| + |dy| = 70 ≤ 85, so it is green. (mx + 55, my + 55) sums to
        // 110 > 85, so it is transparent.
        assertEquals(Color.GREEN, turned.getPixel(mx, my + 70));
        assertEquals(0, turned.getPixel(mx + 55, my + 55));
        int red = Color.rgb(0xE5, 0x39, 0x35);
        // The red delete handle is drawn 8 px beyond the corner, which sits 85 px left of the
        // centre after the turn.
        assertEquals(red, turned.getPixel(mx - 85 - 8, my)); // delete handle, top left corner now at the left

        tap(5, 5); // outside: deselected, no handles
        // Deselected, the handle is no longer drawn.
        assertEquals(0, render(canvas).getPixel(mx - 85 - 8, my));
        // A tap where the handle was does nothing while the sticker is not selected, so the
        // sticker stays.
        tap(mx - 85, my);
        assertEquals(1, canvas.getChildCount());

        tap(mx, my); // selects it again
        tap(mx - 85, my); // delete handle
        assertEquals(0, canvas.getChildCount());
    }

    @Test
    public void textToolOpensTheTextScreenAndItsResultBecomesASticker() throws Exception {
        open();
        click(R.id.ll_img_textplus);
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        // Request 444 opens TextActivity. Its text_path result, an 80 × 40 red PNG, is placed as
        // one sticker at the canvas centre.
        assertEquals(444, text.requestCode);
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());

        String png = writePng("text.png", 80, 40, Color.RED);
        shadowOf(editor).receiveResult(text.intent, Activity.RESULT_OK, new Intent().putExtra("text_path", png));
        idle();

        ViewGroup canvas = view(R.id.canvasView);
        assertEquals(1, canvas.getChildCount());
        assertEquals(Color.RED, render(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
    }

    @Test
    public void lockSwitchesPanningAndZoomingOfThePhotoOffAndOn() throws Exception {
        open();
        ImageView lock = view(R.id.img_lock);
        ImageView photo = view(R.id.img_main_background);
        // The unlocked icon shows at start, and a 30 px drag moves the photo by 30.
        assertEquals(R.drawable.btn_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        drag(100, 100, 130, 110);
        assertEquals(30f, photo.getTranslationX(), 0.5f);
        View frame = view(R.id.layout_main_frame);
        touch(frame, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down as pointer index 1, shifted into the action. The fingers
        // start 40 px apart (100 to 140) and move to 80 px apart (80 to 160), so the photo scales
        // by 2.
        touch(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100);
        touch(frame, MotionEvent.ACTION_MOVE, 80, 100, 160, 100);
        assertEquals(2f, photo.getScaleX(), 0.05f);

        click(R.id.img_lock);
        assertEquals(R.drawable.btn_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // While locked, a 60 px drag leaves the translation at 30.
        drag(100, 100, 160, 100);
        assertEquals(30f, photo.getTranslationX(), 0.5f);

        click(R.id.img_lock);
        assertEquals(R.drawable.btn_unlock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // Unlocked again, a 10 px drag adds to the kept 30, giving 40.
        drag(100, 100, 110, 100);
        assertEquals(40f, photo.getTranslationX(), 0.5f);
    }

    @Test
    public void saveWritesTheFrameAreaAsAWorkAndOffersSharing() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // With only com.whatsapp installed, the share dialog shows that button and hides the
        // Facebook and Instagram ones.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        open();

        click(R.id.img_save);
        Dialog share = shareDialog(null);
        ArrayList<FrameData> works = Utils.getMyWorksFromSdcard(app);
        assertEquals(1, works.size());
        String path = works.get(0).sdcardPath;
        assertTrue(path.endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        View frame = view(R.id.layout_main_frame);
        // The saved work is the frame area at its own width: photo in the middle, gold overlay at
        // the corner.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertTrue(near(PHOTO, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), 8));
        assertTrue(near(Color.rgb(212, 175, 55), saved.getPixel(4, 4), 8)); // the overlay

        // The preview in the share dialog loads asynchronously.
        await(() -> ((ImageView) share.findViewById(R.id.crop_photo)).getDrawable() != null);
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_whatup).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.share_facebook).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.share_instagram).getVisibility());
        share.findViewById(R.id.btn_setAs).performClick();
        // The set-as button hands the saved path to the media scanner.
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(path));
        share.findViewById(R.id.share_whatup).performClick();
        // Sharing to WhatsApp sends ACTION_SEND to that package and closes the dialog. The
        // progress dialog stays up until the result for request 111 comes back.
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertFalse(share.isShowing());
        assertTrue(editor.materialProgressDialog.isShowing());
        ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(111, forResult.requestCode);
        shadowOf(editor).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null); // back from the share target
        idle();
        assertFalse(editor.materialProgressDialog.isShowing());

        click(R.id.img_save);
        Dialog again = shareDialog(share);
        again.findViewById(R.id.share_other).performClick();
        // The "other" button offers the image through a system chooser instead.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivity().getAction());

        click(R.id.img_save);
        Dialog third = shareDialog(again);
        third.findViewById(R.id.iv_back_dialog_ss).performClick();
        assertFalse(third.isShowing());
        // The dialog's back button just closes it and starts nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.img_save);
        shareDialog(third).findViewById(R.id.iv_close_dialog_ss).performClick();
        Intent home = shadowOf(editor).getNextStartedActivity();
        // The close button leaves the editor for StartActivity.
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void backAsksToSaveAndSaveSavesAndCloses() throws Exception {
        open();
        editor.onBackPressed();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Back opens the save prompt, identified by its title.
        assertEquals(app.getString(R.string.editor_save_title), ((TextView) ask.findViewById(R.id.tvTitleText)).getText().toString());

        ask.findViewById(R.id.txt_save).performClick();
        // Choosing save writes one work and finishes the editor.
        await(() -> editor.isFinishing());
        assertEquals(1, Utils.getMyWorksFromSdcard(app).size());
    }

    @Test
    public void backThenExitGoesHomeWithoutSaving() throws Exception {
        open();
        editor.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        idle();

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Exit starts StartActivity with FLAG_ACTIVITY_CLEAR_TASK, finishes the editor and saves
        // nothing.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(editor.isFinishing());
        assertEquals(0, Utils.getMyWorksFromSdcard(app).size());
    }

    @Test
    public void updateBroadcastShowsUpdateOrNoServiceAndCanRemoveTheBanner() throws Exception {
        open();
        // Status 1 with update meta and version code 99 shows the update dialog.
        sendUpdate("{\"statuscode\":1,\"disabled_ad\":0,\"meta_values\":{\"update_app\":1,\"current_version_code\":99,\"update_url\":\"\"}}");
        assertEquals(app.getString(R.string.dlg_update_message), messageOf(ShadowDialog.getLatestDialog()));

        sendUpdate("{\"statuscode\":3}");
        assertEquals(app.getString(R.string.no_service_available), messageOf(ShadowDialog.getLatestDialog()));
        // Status 3 shows the no-service dialog and stores DISABLE_ACCOUNT as true.
        assertTrue(Utils.getPref(app, Constant.DISABLE_ACCOUNT, false));

        sendUpdate("{\"statuscode\":2,\"disabled_ad\":1}");
        assertTrue(Utils.getPref(app, Constant.DISABLE_AD, false));
        ViewGroup banner = view(R.id.adLayout);
        assertEquals(View.GONE, banner.getVisibility());
        // Status 2 with disabled_ad 1 stores DISABLE_AD, hides the banner container and empties
        // it.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void anOlderVersionInTheUpdateBroadcastShowsNoDialog() throws Exception {
        open();
        Dialog before = ShadowDialog.getLatestDialog();
        sendUpdate("{\"statuscode\":1,\"meta_values\":{\"update_app\":2,\"current_version_code\":1}}");
        // With current_version_code 1, no new dialog appears, so the latest dialog is still the
        // one from before.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private void sendUpdate(String json) {
        String ours = app.getPackageName();
        // Local broadcast whose action and extra names are both prefixed with the app's package
        // name; idle lets the receiver run.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ours + ".UPDATE_ACTION").putExtra(ours + ".SPLASH_DATA", json));
        idle();
    }
}
