/*
 * Drives the home screen, StartActivity, under Robolectric and checks what each of its controls
 * starts. The controls covered are the more-apps list (built from a cached config answer or from
 * bundled strings), the store, share and feedback intents, the gallery and camera routes into
 * DashActivitySlice, the privacy policy screen, the in-app rating request count, the update dialog
 * and the double-back exit. Each test first seeds preferences or serves stubs/server through
 * SplashActivty2Test.serve, then builds the activity with openHome. It advances the paused main
 * looper by fixed spans so posted work runs, and reads started intents back from the activity's
 * shadow. stopServer shuts down any server a test started.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.SplashActivty2Test.app;
import static com.pelvavex.photosuit.SplashActivty2Test.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.utils.Constant;
import com.android.utils.Utils;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The Robolectric runner gives each test a fresh application, so preferences, toasts, dialogs and
 * logs set by one test do not reach the next.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Set only by tests that need HTTP answers and null otherwise, which is why stopServer checks
     * it before stopping.
     */
    private StubServer server;
    /**
     * The activity under test; each openHome call replaces it, as does the recreate in the camera
     * test.
     */
    private StartActivity home;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the home screen the way the launcher splash does. */
    private void openHome() {
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // views exist and are attached before any assertion.
        home = Robolectric.buildActivity(StartActivity.class, new Intent(app(), StartActivity.class)).setup().get();
        // The paused main looper runs nothing posted until it is idled; 50 ms lets anything the
        // new screen posted with a delay up to that span run first.
        idle(50);
    }

    private static void idle(long millis) {
        // idleFor moves the looper's fake clock forward by the span and runs every message due by
        // then, delayed posts included, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        // The id must exist in the current layout, else findViewById gives null and the click
        // throws; the short idle then runs work the listener posted.
        home.findViewById(id).performClick();
        idle(10);
    }

    /** The home button whose icon has this id. */
    private void clickButtonOf(int iconId) {
        ((View) home.findViewById(iconId).getParent()).performClick();
        // The click above goes to the icon's parent, the container holding icon and label, so the
        // listener the test relies on must sit there; the idle matches click.
        idle(10);
    }

    private Intent next() {
        // Removes and returns the oldest recorded started intent, or null when none is left, so
        // every call consumes one intent.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Caches the config answer the way the launcher splash stores it. */
    private static void cacheAnswer(String json) {
        // Stores the raw JSON under updateappdata and sets moreeapp_show, the two preferences the
        // home screen then finds on creation.
        Utils.setPref(app(), "updateappdata", json);
        Utils.setPref(app(), "moreeapp_show", true);
    }

    private static String stubAnswer() throws Exception {
        // The path is relative to the working directory, so tests must run from the module root;
        // the bytes are decoded as UTF-8.
        return new String(Files.readAllBytes(new File("stubs/server/api/awstart").toPath()), "UTF-8");
    }

    /**
     * With the server up and its answer cached, the more-apps section lists the served apps and
     * loads the first icon over HTTP. A tap on that icon opens the store page for the package kept
     * in the image's tag.
     */
    @Test
    public void moreAppsShowTheServersAppsAndOpenTheirStorePage() throws Exception {
        server = SplashActivty2Test.serve(new File("stubs/server"));
        cacheAnswer(stubAnswer());
        openHome();

        assertEquals(View.VISIBLE, home.findViewById(R.id.fm_allmoreaappp).getVisibility());
        TextView name = home.findViewById(R.id.txt_moreapps_1);
        ImageView image = home.findViewById(R.id.img_moreapps_1);
        assertEquals("Frame Studio", name.getText().toString());
        assertEquals("com.example.frame.studio", image.getTag());
        assertEquals("Sticker Studio", ((TextView) home.findViewById(R.id.txt_moreapps_3)).getText().toString());
        // The icon loads in the background, so the condition is polled through waitFor until the
        // image holds a decoded BitmapDrawable.
        assertTrue(waitFor(() -> image.getDrawable() instanceof BitmapDrawable));

        image.performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.frame.studio", store.getDataString());
    }

    /**
     * Offline and with nothing cached, names and packages come from string resources. A tap then
     * shows the no-connection toast and starts nothing.
     */
    @Test
    public void offlineTheBundledAppsShowAndATapSaysNoConnection() {
        SplashActivty2Test.offline();
        openHome();

        TextView name = home.findViewById(R.id.txt_moreapps_2);
        assertEquals(app().getString(R.string.moreapps_2), name.getText().toString());
        // Here the package sits in the label's tag, whereas in the served list it was on the
        // image.
        assertEquals(app().getString(R.string.moreapps_package_2), name.getTag());
        name.performClick();
        assertNull(next());
        assertEquals(app().getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsRateUsShareAndFeedbackSendTheirIntents() throws Exception {
        server = SplashActivty2Test.serve(new File("stubs/server"));
        String pkg = app().getPackageName();
        openHome();

        // The rate-us icon sits two levels below the row of buttons; child 0 of that row is the
        // first button, which opens the publisher's store search.
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.imgRateUs).getParent().getParent();
        buttons.getChildAt(0).performClick();
        ShadowActivity.IntentForResult store = shadowOf(home).getNextStartedActivityForResult();
        assertTrue(store.intent.getDataString().startsWith("market://search?q=pub:"));
        // receiveResult below matches this recorded request, so the return from the store reaches
        // onActivityResult with code 111.
        assertEquals(111, store.requestCode);
        // The progress dialog is up while the store is open and must close on the result.
        assertTrue(home.materialProgressDialog.isShowing());
        shadowOf(home).receiveResult(store.intent, Activity.RESULT_CANCELED, null); // back from the store
        assertFalse(home.materialProgressDialog.isShowing());
        idle(2000); // then home fetches the config again
        // The refetch is proven by its effect: the served config writes the stub banner id into
        // the addUnitFbBannerId preference.
        assertTrue(waitFor(() -> "stub-fb-banner".equals(Utils.getPref(app(), Constant.addUnitFbBannerId, ""))));

        clickButtonOf(R.id.imgRateUs);
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());
        // Tapping rate us sets app_open_count to -1, and the log check below expects no rating
        // request after it.
        assertEquals(-1, Utils.getPref(app(), "app_open_count", 0));
        // This is the same 3 s span after which theInAppReviewIsRequestedFromTheSetNumberOfOpens
        // sees its request, so the absence below is meaningful.
        idle(3000);
        assertFalse(reviewRequested());

        clickButtonOf(R.id.imgShareApp);
        // Share goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(pkg));

        clickButtonOf(R.id.imgFeedback);
        ShadowActivity.IntentForResult mail = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, mail.intent.getAction());
        assertEquals(app().getString(R.string.support_address), mail.intent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Feedback is started for a result with code 108, while share is a plain start.
        assertEquals(108, mail.requestCode);
    }

    /**
     * The gallery path runs through a permission request. The test grants the permission by hand
     * and calls the result callback, feeds a picked file back, and expects the editor with that
     * file's path and code 9824.
     */
    @Test
    public void aGalleryPhotoOpensTheEditorOnceThePermissionIsGranted() throws Exception {
        openHome();
        click(R.id.lyStart);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.ll_select_from_gallery).performClick();

        // Robolectric records the permission request but shows no prompt, so the test grants
        // READ_MEDIA_IMAGES itself and invokes onRequestPermissionsResult directly.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.onRequestPermissionsResult(Constant.READ_WRITE_PERMISSION_GALLERY,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});

        // peek reads the pick intent without consuming it; receiveResult needs that same intent to
        // find its request code.
        Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app().getFilesDir(), "picked.jpg");
        // The file only has to exist under the files dir; its content is not checked here.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // -1 is Activity.RESULT_OK, and the result data is a file URI pointing at the photo.
        shadowOf(home).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(photo)));
        idle(10);

        ShadowActivity.IntentForResult editor = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DashActivitySlice.class.getName(), editor.intent.getComponent().getClassName());
        // The editor gets a plain absolute path in image_uri, not the URI it was picked with.
        assertEquals(photo.getAbsolutePath(), editor.intent.getStringExtra("image_uri"));
        assertEquals(9824, editor.requestCode);
    }

    /**
     * A denial reaches the callback but leads to no second request: the last recorded request
     * stays the very same object.
     */
    @Test
    public void aDeniedPermissionIsNotAskedForAgain() {
        openHome();
        click(R.id.lyStart);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_gallery).performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(Constant.READ_WRITE_PERMISSION_GALLERY,
                asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(home).getLastRequestedPermission());
    }

    /**
     * A content URI that resolves to nothing must start no editor. It must not fall back to
     * captureFile, the path left from an earlier camera shot.
     */
    @Test
    public void aGalleryPickWithNoReadableFileOpensNoEditor() {
        openHome();
        // A capture path that was never written, set so the test catches a gallery result that
        // reuses it.
        home.captureFile = new File(app().getFilesDir(), "earlier_camera_photo.jpg");
        home.openGallery();

        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://gone.provider/images/1")));
        idle(10);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    /**
     * The camera is opened, then the activity is recreated while the camera is away. The new
     * instance must still know the capture file, so its result opens the editor with the same
     * path.
     */
    @Test
    public void theCameraPhotoOpensTheEditorAfterHomeIsRecreated() throws Exception {
        FileProviderRoots.forget();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().openCamera();
        File photo = controller.get().captureFile;

        home = controller.recreate().get(); // the system recreates home while the camera is open
        // The result is called directly with code 191 and RESULT_OK, because the recreated
        // instance has no recorded request for receiveResult to match.
        home.onActivityResult(191, -1, null);
        idle(10);
        Intent editor = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("image_uri"));
    }

    @Test
    public void theCameraWritesToAProviderUriAndItsPhotoOpensTheEditor() throws Exception {
        FileProviderRoots.forget();
        // A camera feature is declared and the read permission granted up front; the test then
        // expects the capture intent to be the next started activity.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openHome();
        click(R.id.lyStart);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_camera).performClick();

        Intent capture = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The output is a content URI from the provider authority of the package name plus
        // .provider, not a file URI.
        assertEquals(app().getPackageName() + ".provider", output.getAuthority());
        // The result carries no data, since the camera writes to EXTRA_OUTPUT; the activity must
        // find the photo from its own record.
        shadowOf(home).receiveResult(capture, -1, null);
        idle(10);

        Intent editor = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DashActivitySlice.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("image_uri");
        assertTrue(path.startsWith(app().getFilesDir().getAbsolutePath()));
        // The editor's path lies under the app files dir, and its file name ends the provider
        // URI's path, tying the two to one file.
        assertTrue(output.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void privacyPolicyOpensItsScreen() {
        openHome();
        click(R.id.tvpolicy);

        Intent policy = next();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        // Building PrivacyPolicy from the captured intent checks that this intent alone is enough
        // for the screen to start and show its text.
        PrivacyPolicy screen = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        String text = app().getText(R.string.privacy_policy_text).toString();
        assertTrue(findText(screen.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; it stops at the first match and returns false when none is found.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The Play review library logs each request (under Robolectric it then answers "no Play Store"). */
    private static boolean reviewRequested() {
        // Every matching line logged since the test began counts, so a later check in the same
        // test also sees an earlier request.
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview"));
    }

    /**
     * rate_us_count 3 sets the threshold and each open raises app_open_count by one. Starting from
     * 1, the first open gives 2 and requests nothing; the second gives 3, which requests the
     * rating.
     */
    @Test
    public void theInAppReviewIsRequestedFromTheSetNumberOfOpens() {
        Utils.setPref(app(), "rate_us_count", 3);
        Utils.setPref(app(), "app_open_count", 1);
        openHome();
        idle(3000);
        assertFalse(reviewRequested());

        // A second home activity is built, and the count carries over because it lives in
        // preferences.
        openHome();
        idle(3000);
        assertEquals(3, Utils.getPref(app(), "app_open_count", 0));
        assertTrue(reviewRequested());
    }

    @Test
    public void aNewerVersionInTheCachedAnswerShowsTheUpdateDialog() throws Exception {
        // update_app is switched on and current_version_code raised to 99 so the cached answer
        // announces a newer version. Each replace must match the stub file's text exactly, spaces
        // included, or the answer is left unchanged.
        cacheAnswer(stubAnswer().replace("\"update_app\": 0", "\"update_app\": 1")
                .replace("\"current_version_code\": 1", "\"current_version_code\": 99"));
        openHome();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.dlg_update_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Showing the dialog also sets isshowupdateDialog to true.
        assertTrue(Utils.getPref(app(), "isshowupdateDialog", false));
    }

    @Test
    public void aCachedAnswerWithoutMetaValuesShowsTheBundledApps() {
        // An answer with only a statuscode has no app entries, so the first slot falls back to the
        // bundled moreapps_1 string.
        cacheAnswer("{\"statuscode\":1}");
        openHome();

        assertEquals(app().getString(R.string.moreapps_1), ((TextView) home.findViewById(R.id.txt_moreapps_1)).getText().toString());
    }

    /**
     * The first back press only shows the toast and keeps the screen; a second press right after,
     * with no idle between, finishes it.
     */
    @Test
    public void backAsksToPressAgainThenExits() {
        openHome();

        home.onBackPressed();
        assertEquals("Press Back twice to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
