/*
 * Tests the sticker picker StickerActivity under Robolectric, using packs unpacked into
 * Constant.RootDirPath/stickers. It covers category tiles and nine-cell pages, paging within and
 * across categories, the download-more offer with its size, downloading and unpacking a pack from
 * StubServer, opening StickerEditActivity on a tap, and cancelling on back. clean empties the
 * sticker folder before each test, and start opens the picker the way a caller does and waits for
 * its first page. await runs the main looper while background image loads and AsyncTasks finish.
 * Views are found by resource name so that numbered ids can be built in loops.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.pelvavex.photosuit.loader.LocalDataManager;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    /**
     * The path is only passed along; the tap test checks that it comes back unchanged as
     * image_path on the editor intent.
     */
    private static final String PHOTO = "/sdcard/edited.png";

    private Context app;
    /**
     * Where packs are unpacked and where the activity reads them; clean derives it from
     * RootDirPath.
     */
    private File stickers;
    /**
     * Kept so tests can follow the activity after a download recreates it, since controller.get()
     * then returns the new instance.
     */
    private ActivityController<StickerActivity> controller;
    private StickerActivity activity;
    private StubServer server;

    @Before
    public void clean() {
        app = RuntimeEnvironment.getApplication();
        // RootDirPath is a static the code reads directly, so it is set each test to the external
        // cache dir, with the trailing slash the concatenation below relies on.
        Constant.RootDirPath = app.getExternalCacheDir().getAbsolutePath() + "/";
        stickers = new File(Constant.RootDirPath + "stickers/");
        // With the folder emptied, a test starts with no packs unless it unpacks some itself.
        delete(stickers);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The server stand-in on its fixed port. */
    private void startServer() throws Exception {
        server = SplashActivty2Test.serve(new File("stubs/server"));
    }

    /** Starts the picker the way DashActivitySlice does: image_path, request 333. */
    private StickerActivity start() {
        // A plain Activity does the launching, so the intent and request code are recorded as a
        // real caller's would be and can be checked before the picker is built from them.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        editor.startActivityForResult(new Intent(editor, StickerActivity.class).putExtra("image_path", PHOTO), 333);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(333, started.requestCode);
        controller = Robolectric.buildActivity(StickerActivity.class, started.intent).setup();
        activity = controller.get();
        // Waits until the first cell shows an image; it returns at once when no pack folder
        // exists, because nothing will load then.
        await(() -> cell(1).getDrawable() != null || !stickers.exists());
        return activity;
    }

    /** Pack 1 (love 12, party 4, smile 3) and pack 2 (animals 3, flowers 2) from the server stand-in. */
    private void unpackBothPacks() throws Exception {
        unpack("stickers_1.zip");
        unpack("stickers_2.zip");
    }

    /**
     * Extracts every entry of a stub server zip into the sticker folder, keeping paths such as
     * 01_love/01.data; parent folders are made per file, so entry order does not matter.
     */
    private void unpack(String zip) throws Exception {
        try (ZipFile file = new ZipFile(new File("stubs/server/stickers/" + zip))) {
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                File out = new File(stickers, entry.getName());
                out.getParentFile().mkdirs();
                try (InputStream in = file.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
                    in.transferTo(os);
                }
            }
        }
    }

    /**
     * Recursive delete: listFiles is null for a plain file or a missing path, so both end at
     * f.delete(), and a failed delete is ignored.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** Idles the main looper until the condition holds (background loads and tasks), 30 s at most. */
    private static void await(Callable<Boolean> condition) {
        try {
            // Each round runs everything due on the main looper, checks the condition, then sleeps
            // 20 ms so background threads can post; an exception from the condition becomes an
            // AssertionError.
            for (int i = 0; i < 1500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    private <T extends View> T view(String name) {
        return activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    private View tile(int n) {
        return view("sticker_frm_category_" + n);
    }

    private ImageView cell(int k) {
        // Cells are named image01 to image09, so k must be 1 to 9.
        return view("image0" + k);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private String path(String sticker) {
        return "file://" + new File(stickers, sticker).getAbsolutePath();
    }

    /** Shown cells of the page, and for each dot 1..10: 'S' selected, 'o' shown, '-' gone. */
    private String page() {
        // Example: Love's 12 stickers give page one as '######### So--------', with all nine cells
        // shown and the first of two dots selected.
        StringBuilder s = new StringBuilder();
        for (int k = 1; k <= 9; k++) {
            s.append(view("frmImage0" + k).getVisibility() == View.VISIBLE ? "#" : ".");
        }
        s.append(' ');
        for (int d = 1; d <= 10; d++) {
            ImageView dot = view("dot" + d);
            // Dots are told apart by the drawable resource they were created from, since both
            // kinds stay visible.
            int res = shadowOf(dot.getDrawable()).getCreatedFromResId();
            s.append(dot.getVisibility() != View.VISIBLE ? '-' : res == R.drawable.selected_dots ? 'S' : 'o');
        }
        return s.toString();
    }

    private void click(View v) {
        v.performClick();
        // idle runs only what is due now, unlike idleFor, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The download offer, once the size check has answered. */
    private Dialog offer() {
        // The latest dialog counts as the offer only once it contains a txt_now view.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_now) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void waitForPage(String firstSticker) {
        // A page counts as loaded once the first cell's tag holds that sticker's path.
        await(() -> path(firstSticker).equals(cell(1).getTag()));
    }

    @Test
    public void opensWithOneTilePerCategoryAndTheFirstPageOfTheFirst() throws Exception {
        unpackBothPacks();
        start();

        String[] labels = {"Love", "Party", "Smile", "Animals", "Flowers"};
        for (int n = 1; n <= 5; n++) {
            assertEquals(View.VISIBLE, tile(n).getVisibility());
            assertEquals(labels[n - 1], ((TextView) view("sticker_txt_category_" + n)).getText().toString());
        }
        // Tiles beyond the five categories stay hidden, up to tile 50.
        assertEquals(View.GONE, tile(6).getVisibility());
        assertEquals(View.GONE, tile(50).getVisibility());
        final ImageView thumb = view("sticker_img_category_4");
        // The fourth thumbnail comes from pack 2, so waiting for it shows that both packs were
        // read.
        await(() -> thumb.getDrawable() != null);

        assertEquals("Love", title());
        waitForPage("01_love/01.data");
        assertEquals(path("01_love/09.data"), cell(9).getTag());
        assertEquals("######### So--------", page());
    }

    @Test
    public void tappingATileShowsThatCategory() throws Exception {
        unpackBothPacks();
        start();

        click(tile(2));
        waitForPage("02_party/01.data");
        assertEquals("Party", title());
        assertEquals(path("02_party/04.data"), cell(4).getTag());
        assertEquals("####..... S---------", page());
    }

    /**
     * Love has 12 stickers, so its second page holds 10 to 12 (three cells, second dot). Next from
     * there moves to Party, while previous from Love's first page wraps round to Flowers, the last
     * category.
     */
    @Test
    public void nextAndPreviousPageThroughAndAcrossCategories() throws Exception {
        unpackBothPacks();
        start();
        waitForPage("01_love/01.data");
        View next = view("sticker_frm_next");
        View previous = view("sticker_frm_previous");

        click(next);
        waitForPage("01_love/10.data");
        assertEquals("###...... oS--------", page());

        click(next);
        waitForPage("02_party/01.data");
        assertEquals("Party", title());
        assertEquals("####..... S---------", page());

        click(previous);
        waitForPage("01_love/10.data");
        assertEquals("Love", title());
        assertEquals("###...... oS--------", page());

        click(previous);
        waitForPage("01_love/01.data");
        assertEquals("######### So--------", page());

        click(previous);
        waitForPage("05_flowers/01.data");
        assertEquals("Flowers", title());
    }

    /**
     * With no packs installed, download more offers stickers_1.zip with its size. "now" downloads
     * and unpacks it and records 3 categories, after which the picker is recreated showing them.
     */
    @Test
    public void downloadMoreFetchesTheNextPackAndReloads() throws Exception {
        startServer();
        start();
        View more = view("sticker_frm_download_more");
        assertEquals(View.VISIBLE, more.getVisibility());

        click(more);
        Dialog offer = offer();
        TextView size = offer.findViewById(R.id.txt_msg_mb);
        assertEquals(View.VISIBLE, size.getVisibility());
        // The shown size is the zip length in MB rounded by roundFloat to two places; for example,
        // 1,572,864 bytes shows as 1.5 MB.
        long bytes = new File("stubs/server/stickers/stickers_1.zip").length();
        assertEquals(app.getString(R.string.download_sub_mb_msg) + " "
                + StickerActivity.roundFloat(bytes / 1024f / 1024f, 2) + " MB.", size.getText().toString());

        StickerActivity first = activity;
        click(offer.findViewById(R.id.txt_now));
        // STICKER_COUNT[0] holds pack 1's category count once the pack is in place.
        await(() -> Utils.getPref(app, ChangeConstants.STICKER_COUNT[0], 0) == 3);
        assertTrue(new File(stickers, "03_smile/thumb.data").exists());

        // The download ends in a recreate; the wait lasts until the controller yields a different
        // instance.
        await(() -> controller.get() != first);
        activity = controller.get();
        assertEquals("Smile", ((TextView) view("sticker_txt_category_3")).getText().toString());
        // Only pack 1 is installed, so tile 4 stays hidden and download more stays visible for
        // pack 2.
        assertEquals(View.GONE, tile(4).getVisibility());
        waitForPage("01_love/01.data");
        assertEquals(View.VISIBLE, view("sticker_frm_download_more").getVisibility());
    }

    @Test
    public void offlineTheOfferHasNoSizeAndNowShowsTheNoInternetDialog() {
        start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the size line is hidden in the offer.
        shadowOf(cm).setActiveNetworkInfo(null);

        click(view("sticker_frm_download_more"));
        Dialog offer = offer();
        assertEquals(View.GONE, offer.findViewById(R.id.txt_msg_mb).getVisibility());

        click(offer.findViewById(R.id.txt_now));
        // "now" offline replaces the offer with a different, showing dialog, the no-internet one.
        assertTrue(ShadowDialog.getLatestDialog() != offer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingAStickerOpensTheEditorAndClosesThePicker() throws Exception {
        unpackBothPacks();
        start();
        waitForPage("01_love/01.data");
        final ImageView third = cell(3);
        // The listener is attached only after the image loads, so the test waits for it before
        // tapping.
        await(() -> shadowOf(third).getOnClickListener() != null);

        click(third);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path("01_love/03.data"), editor.getStringExtra("sticker_path"));
        assertEquals(PHOTO, editor.getStringExtra("image_path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancelsTheRunningDownloadAndCloses() throws Exception {
        startServer();
        start();
        click(view("sticker_frm_download_more"));
        click(offer().findViewById(R.id.txt_now));
        // The running download's AsyncTask, read here so that back can be shown to cancel it.
        assertNotNull(activity.stickerDownloadTask);

        activity.onBackPressed();
        assertTrue(activity.stickerDownloadTask.isCancelled());
        assertTrue(activity.isFinishing());
        // Waiting for the cancelled task to end keeps it from running on into the next test.
        await(() -> activity.stickerDownloadTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void tappingAStickerOnTheSecondPageOpensThatSticker() throws Exception {
        unpackBothPacks();
        start();
        waitForPage("01_love/01.data");
        click(view("sticker_frm_next"));
        waitForPage("01_love/10.data");

        final ImageView second = cell(2);
        await(() -> shadowOf(second).getOnClickListener() != null);
        click(second);
        // Page two starts at sticker 10, so its second cell is sticker 11.
        assertEquals(path("01_love/11.data"), shadowOf(activity).getNextStartedActivity().getStringExtra("sticker_path"));
    }

    /** Whether a runnable of the named class waits in the main queue. */
    private static boolean queued(String className) {
        // Walks the main queue's pending messages through its private mMessages and next fields,
        // holding the queue's lock, and matches each callback's class name by suffix.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().endsWith(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aStickerThatFailsToLoadAfterAnotherCategoryWasTappedLeavesThatCategoryShown() throws Exception {
        unpackBothPacks();
        start();
        // Love is shown again without its fifth sticker. The loader's failure answer for it
        // (LoadAndDisplayImageTask$2) waits in the main queue while Party (4 stickers) is tapped.
        new File(stickers, "01_love/05.data").delete();
        // Clearing the memory cache makes the loader go back to disk and so reach the deleted
        // file.
        LocalDataManager.getInstance().clearMemoryCache();
        tile(1).performClick();
        // This polls in real time without idling the looper, so the failure callback stays queued
        // until Party is tapped.
        for (int i = 0; i < 1500 && !queued("LoadAndDisplayImageTask$2"); i++) {
            Thread.sleep(20);
        }
        assertTrue(queued("LoadAndDisplayImageTask$2"));
        // click idles the looper after the tap, which runs Love's queued failure callback; Party
        // must still be the one shown afterwards.
        click(tile(2));
        waitForPage("02_party/01.data");
        assertEquals("Party", title());
    }

    /** Taps download-more and now, and waits until the task and its dialog have ended. */
    private void downloadTheNextPack() {
        click(view("sticker_frm_download_more"));
        click(offer().findViewById(R.id.txt_now));
        // Right after "now" the latest dialog is taken as the progress dialog whose closing is
        // awaited.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> activity.stickerDownloadTask.getStatus() == AsyncTask.Status.FINISHED && !progress.isShowing());
    }

    /**
     * Pack 1 is installed with count 3, so download more targets pack 2. The first attempt has no
     * server answering and a stale stickers_2.zip in the folder, and the second gets a non-zip
     * served under that name. Afterwards pack 2's count stays 0, no recreate happens and the offer
     * remains.
     */
    @Test
    public void aPackThatFailsToDownloadOrToUnpackIsStillOffered() throws Exception {
        unpack("stickers_1.zip");
        Utils.setPref(app, ChangeConstants.STICKER_COUNT[0], 3);
        start();

        // No server, and a copy of pack 2 left by an earlier download.
        Files.copy(new File("stubs/server/stickers/stickers_2.zip").toPath(), new File(stickers, "stickers_2.zip").toPath());
        downloadTheNextPack();
        File root = new File(app.getCacheDir(), "server");
        new File(root, "stickers").mkdirs();
        // Served from a cache folder holding only this broken file, so the download itself
        // succeeds but the unpack must fail.
        Files.write(new File(root, "stickers/stickers_2.zip").toPath(), "not a zip".getBytes());
        server = SplashActivty2Test.serve(root);
        downloadTheNextPack();

        assertEquals(0, Utils.getPref(app, ChangeConstants.STICKER_COUNT[1], 0));
        assertTrue(controller.get() == activity);
        assertEquals(View.VISIBLE, view("sticker_frm_download_more").getVisibility());
    }

    @Test
    public void aPackSentWithoutItsLengthIsDownloaded() throws Exception {
        // serveWithoutLength answers without a Content-Length, and the download must still finish
        // and record pack 1's 3 categories; stop(0) closes it without delay.
        HttpServer chunked = SplashActivty2Test.serveWithoutLength();
        try {
            start();
            downloadTheNextPack();
            assertEquals(3, Utils.getPref(app, ChangeConstants.STICKER_COUNT[0], 0));
        } finally {
            chunked.stop(0);
        }
    }
}
