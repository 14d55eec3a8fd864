/*
 * Exercises LocalBaseActivity under Robolectric: the ad gate processDirectAd, the counter step
 * incrementAdCounters, the storage and media permission requests, the themed progress dialog, the
 * image loader's display and load paths, and back navigation. setUp clears the static interstitial
 * fields before building a fresh activity, because those fields outlive any single activity and
 * would otherwise carry a loaded ad from one test into the next. The main looper only runs when a
 * test idles it, so dialog shows, ad callbacks and loader results posted to it appear at those
 * points and nowhere else. Preferences written with Utils.setPref choose the branches each call
 * takes.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.progressview.AVLoadingIndicatorView;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelvavex.photosuit.loading.FailReason;
import com.pelvavex.photosuit.util.ImageLoadingListener;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LocalBaseActivityTest {

    private LocalBaseActivity activity;

    @Before
    public void setUp() {
        // The interstitials are static, shared by all screens of the process.
        LocalBaseActivity.googleInterstitial = null;
        LocalBaseActivity.googleInterstitialLoaded = false;
        LocalBaseActivity.facebookInterstitial = null;
        // setup() drives create, start and resume, so each test begins with a resumed screen.
        activity = Robolectric.buildActivity(LocalBaseActivity.class).setup().get();
    }

    private void idle() {
        // Runs only the tasks already due on the main looper and does not move its clock, so
        // delayed tasks need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setOffline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity checks see no network for the rest of the
        // test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void processDirectAdGoesOnAtOnceWithoutAnAd() {
        // Counts how often the continuation runs. Each of the three calls must run it exactly once
        // and synchronously, because nothing idles the looper between them.
        AtomicInteger closed = new AtomicInteger();
        // Online, but no interstitial loaded.
        activity.processDirectAd(activity, closed::incrementAndGet);
        assertEquals(1, closed.get());
        // Ads disabled.
        Utils.setPref(activity, Constant.DISABLE_AD, true);
        activity.processDirectAd(activity, closed::incrementAndGet);
        assertEquals(2, closed.get());
        // Offline.
        Utils.setPref(activity, Constant.DISABLE_AD, false);
        setOffline();
        activity.processDirectAd(activity, closed::incrementAndGet);
        assertEquals(3, closed.get());
    }

    /** A loaded interstitial; its show is left to the SDK. */
    private static class ReadyAd extends InterstitialAd {
        /**
         * With an empty override, the callback the activity hands over is dropped, so the
         * continuation can only run through the activity's own handling and never through an ad
         * dismissal.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        /**
         * show does nothing, so no full-screen content appears and the screen stays in the
         * foreground unless the test pauses it.
         */
        @Override
        public void show(Activity activity) {
        }
    }

    @Test
    public void aProgressAdGoesOnWhenTheScreenPausesOrTheAdIsGone() {
        // Builds its own controller instead of using the setUp activity, so the test can call
        // pause and resume on it.
        ActivityController<LocalBaseActivity> screen = Robolectric.buildActivity(LocalBaseActivity.class).setup();
        LocalBaseActivity shown = screen.get();
        // show_progress together with a counter above the threshold selects the path that shows a
        // progress dialog, which the last assertion checks is closed.
        Utils.setPref(shown, "show_progress", true);
        Utils.setPref(shown, "ad_counter_progress", 2); // past progress_ad_count (1)
        // The ad object and the loaded flag are set together so the interstitial counts as ready.
        LocalBaseActivity.googleInterstitial = new ReadyAd();
        LocalBaseActivity.googleInterstitialLoaded = true;
        AtomicInteger closed = new AtomicInteger();
        shown.processDirectAd(shown, closed::incrementAndGet);
        // Pausing before the one-second wait checks that the continuation still runs exactly once
        // when the screen leaves the foreground mid-wait.
        screen.pause();
        // idleFor moves the looper clock forward one second and runs the delayed tasks that fall
        // due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, closed.get());

        screen.resume();
        shown.processDirectAd(shown, closed::incrementAndGet);
        // The field is cleared after the call but before the delay. The continuation must still
        // run, taking the count from 1 to 2, and the dialog must close.
        LocalBaseActivity.googleInterstitial = null; // shown by another screen meanwhile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, closed.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void incrementAdCountersLoadsAnInterstitialAtTheThresholdThatFailsHarmlessly() {
        Utils.setPref(activity, "progress_ad_count", 2);
        Utils.setPref(activity, "google_ad_ratio", 100);

        // First call: both counters go from 0 to 1. That is below the threshold of 2, so no
        // Facebook interstitial exists yet.
        activity.incrementAdCounters();
        assertEquals(1, Utils.getPref(activity, "ad_counter_progress", 0));
        assertEquals(1, Utils.getPref(activity, "Common_Counter", 0));
        assertNull(LocalBaseActivity.facebookInterstitial);

        // The second action reaches progress_ad_count: a Google load starts and fails (no fill);
        // with google_ad_ratio 100 the failure falls back to a Facebook load, which fails too.
        activity.incrementAdCounters();
        assertEquals(2, Utils.getPref(activity, "ad_counter_progress", 0));
        // The failed-load callbacks are posted to the main looper; without this idle the Facebook
        // fallback would not have been created.
        idle();
        assertNull(LocalBaseActivity.googleInterstitial);
        assertFalse(LocalBaseActivity.googleInterstitialLoaded);
        assertNotNull(LocalBaseActivity.facebookInterstitial);
        assertFalse(LocalBaseActivity.facebookInterstitial.isAdLoaded());
        // The two failed loads must not close the screen.
        assertFalse(activity.isFinishing());

        // Not counted while ads may not load yet, ads or the account are disabled, nor offline.
        Utils.setPref(activity, "show_ad_after_days", 5);
        // Each blocking setting is reset right after its call, so each of the four calls is
        // stopped by exactly one condition.
        activity.incrementAdCounters();
        Utils.setPref(activity, "show_ad_after_days", 0);
        Utils.setPref(activity, Constant.DISABLE_AD, true);
        activity.incrementAdCounters();
        Utils.setPref(activity, Constant.DISABLE_AD, false);
        Utils.setPref(activity, Constant.DISABLE_ACCOUNT, true);
        activity.incrementAdCounters();
        Utils.setPref(activity, Constant.DISABLE_ACCOUNT, false);
        setOffline();
        activity.incrementAdCounters();
        // Both counters are still 2 after the four blocked calls, which shows that none of them
        // counted.
        assertEquals(2, Utils.getPref(activity, "ad_counter_progress", 0));
        assertEquals(2, Utils.getPref(activity, "Common_Counter", 0));
    }

    @Test
    public void permissionsFollowTheGrantsAndAskTwiceThenExplain() {
        // A fresh Robolectric application grants nothing, so both checks start out false.
        assertFalse(activity.hasStoragePermission());
        assertFalse(activity.hasMediaImagesPermission());

        // The first request goes straight to the system with two permissions and request code 7.
        // It also sets firstTimePermission to false, which sends the next request down the dialog
        // path.
        activity.requestStoragePermission(7);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        assertFalse(Utils.getPref(activity, "firstTimePermission", true));

        // Later requests explain in a dialog instead.
        activity.requestStoragePermission(7);
        // Lets the posted dialog show run before the dialog is inspected.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dlg_permission_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Write storage alone leaves hasStoragePermission false. Only after read storage and read
        // media images are granted as well do both checks return true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(activity.hasStoragePermission());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        assertTrue(activity.hasStoragePermission());
        assertTrue(activity.hasMediaImagesPermission());
    }

    @Test
    public void showProgressShowsAndClosesTheDialogInTheThemeColour() {
        // The theme colour is read from preferences and parsed; "#FF0000" must reach the indicator
        // as Color.RED.
        Utils.setPref(activity, "APP_COLOR_THEME", "#FF0000");
        activity.showProgress(true);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialProgressDialog);
        assertTrue(dialog.isShowing());
        AVLoadingIndicatorView indicator = dialog.findViewById(R.id.progress_indicator);
        assertEquals(Color.RED, indicator.getIndicatorColor());

        // showProgress(false) must dismiss the same dialog instance, so the reference taken
        // earlier can still be checked.
        activity.showProgress(false);
        idle();
        assertFalse(dialog.isShowing());

        // A bad colour is caught; the dialog is not shown.
        Utils.setPref(activity, "APP_COLOR_THEME", "not a colour");
        // Only the dialog reference held from before is inspected here; any dialog created by this
        // call is not looked at.
        activity.showProgress(true);
        idle();
        assertFalse(dialog.isShowing());
    }

    private File writePng(String name, int width, int height) throws Exception {
        // Draws the image with java.awt and writes it with ImageIO on the JVM, so the loader
        // decodes a real PNG from disk. Every pixel gets the same colour.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, 0xFF00FF00);
            }
        }
        File file = new File(activity.getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Idles the main looper until the loader's threads have answered (at most 10 s). */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep cap the wait at about 10 s. Idling lets results
        // that the worker threads post reach the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never held within the bound.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void displayImagePutsTheFileIntoTheView() throws Exception {
        File png = writePng("shown.png", 12, 8);
        // imageLoader is used right after this call, so initImageLoader must come first.
        activity.initImageLoader();
        ImageView view = new ImageView(activity);
        activity.imageLoader.displayImage("file://" + png.getAbsolutePath(), view);
        // Waits until the view holds a BitmapDrawable, then checks that the decoded size matches
        // the 12 by 8 image that was written.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        assertEquals(8, shown.getHeight());
    }

    private static class Recorder implements ImageLoadingListener {
        /**
         * The callbacks may arrive on a thread other than the test's, so the results are kept in
         * AtomicReferences; only the latest value of each is kept.
         */
        final AtomicReference<Bitmap> bitmap = new AtomicReference<>();
        final AtomicReference<FailReason> failure = new AtomicReference<>();

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            bitmap.set(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            failure.set(failReason);
        }
    }

    @Test
    public void loadImageReportsTheBitmap() throws Exception {
        File png = writePng("loaded.png", 10, 6);
        activity.initImageLoader();
        Recorder recorder = new Recorder();
        activity.imageLoader.loadImage("file://" + png.getAbsolutePath(), recorder);
        waitFor(() -> recorder.bitmap.get() != null);
        assertEquals(10, recorder.bitmap.get().getWidth());
        assertEquals(6, recorder.bitmap.get().getHeight());
        // A successful load must leave the failure slot empty.
        assertNull(recorder.failure.get());
    }

    @Test
    public void loadImageOfAMissingFileReportsAFailure() throws Exception {
        activity.initImageLoader();
        Recorder recorder = new Recorder();
        // This file is never written, so the loader has to report through onLoadingFailed and
        // never through onLoadingComplete.
        activity.imageLoader.loadImage("file://" + new File(activity.getFilesDir(), "missing.png"), recorder);
        waitFor(() -> recorder.failure.get() != null);
        assertNull(recorder.bitmap.get());
    }

    @Test
    public void backFinishesTheScreen() {
        // On this base screen, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
