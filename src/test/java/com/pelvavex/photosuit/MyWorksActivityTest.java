/*
 * Drives MyWorksActivity the way a user reaches it, through StartActivity's My Works button. It
 * then checks the six-tile paging of saved works, opening the viewer, the reload after a delete,
 * and the empty-state route that picks a photo and opens the editor. Photo permission is granted
 * before each test on the shared application from SplashActivty2Test.app. Saved works are real
 * files written with Utils.savePicture, and the order from Utils.getMyWorksFromSdcard is the order
 * the screen must show tile by tile. A short idle after each click lets posted UI work run before
 * the next check.
 */
package com.pelvavex.photosuit;

import static com.pelvavex.photosuit.SplashActivty2Test.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.objects.FrameData;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {

    /**
     * The six tile ids in page order, so index i is the i-th work on the current page.
     */
    private static final int[] TILES = {R.id.image01, R.id.image02, R.id.image03, R.id.image04, R.id.image05, R.id.image06};

    private MyWorksActivity works;

    @Before
    public void grantPhotos() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void idle() {
        // Moves the looper clock forward 10 ms, so short delayed tasks run too, which a plain idle
        // would skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Home -> My Works, the way a user gets there. */
    private void openMyWorks() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class, new Intent(app(), StartActivity.class)).setup().get();
        idle();
        home.findViewById(R.id.lymywork).performClick();
        idle();
        // StartActivity opens the screen for a result with READ_WRITE_PERMISSION_MYWORKS.
        // MyWorksActivity is then built from that same intent, so it sees whatever extras home
        // sent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MyWorksActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Constant.READ_WRITE_PERMISSION_MYWORKS, started.requestCode);
        works = Robolectric.buildActivity(MyWorksActivity.class, started.intent).setup().get();
        idle();
    }

    private Object tag(int tile) {
        // A tile's tag holds the FrameData shown on it, or null when the tile is empty.
        return works.findViewById(TILES[tile]).getTag();
    }

    private void click(int id) {
        works.findViewById(id).performClick();
        idle();
    }

    @Test
    public void savedWorksShowSixAPageAndATapOpensTheViewer() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 7; i++) {
            // Seven works fill one page of six and leave one for a second page. Work i gets
            // modified time 1,000,000 × (i + 1) ms, so every file has a distinct time.
            new File(Utils.savePicture(app(), bitmap, "work" + i, 100, "png")).setLastModified(1_000_000L * (i + 1));
        }
        // Listed after writing and before the screen opens; this list is the expected order.
        List<FrameData> saved = Utils.getMyWorksFromSdcard(app());
        openMyWorks();

        for (int tile = 0; tile < 6; tile++) {
            assertEquals(saved.get(tile).sdcardPath, ((FrameData) tag(tile)).sdcardPath);
        }
        // On the next page, tile 0 shows work 6 and tile 1 is empty, since 7 = 6 + 1.
        click(R.id.frm_next);
        assertEquals(saved.get(6).sdcardPath, ((FrameData) tag(0)).sdcardPath);
        assertNull(tag(1));
        click(R.id.frm_previous);
        assertEquals(saved.get(1).sdcardPath, ((FrameData) tag(1)).sdcardPath);

        // image02 is tile index 1, which is work 1. The viewer gets request code 555, start "1",
        // total "7", and the work as Gson JSON under FrameCategory.
        click(R.id.image02);
        ShadowActivity.IntentForResult viewer = shadowOf(works).getNextStartedActivityForResult();
        assertEquals(ImageViewsActivity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals(555, viewer.requestCode);
        assertEquals("1", viewer.intent.getStringExtra("start"));
        assertEquals("7", viewer.intent.getStringExtra("total"));
        FrameData sent = new Gson().fromJson(viewer.intent.getStringExtra("FrameCategory"), FrameData.class);
        assertEquals(saved.get(1).sdcardPath, sent.sdcardPath);

        // The viewer deletes that work and returns: the list reloads without it.
        assertTrue(new File(sent.sdcardPath).delete());
        // -1 is Activity.RESULT_OK. The screen reloads its list, so with work 1 gone, tile 1 now
        // shows what was work 2.
        shadowOf(works).receiveResult(viewer.intent, -1, null);
        idle();
        assertEquals(saved.get(2).sdcardPath, ((FrameData) tag(1)).sdcardPath);
    }

    @Test
    public void withNoWorksLetsStartPicksAPhotoForTheEditor() throws Exception {
        openMyWorks();
        // With no saved files, the no-media view is visible.
        assertEquals(View.VISIBLE, works.findViewById(R.id.ll_imgNoMedia).getVisibility());

        click(R.id.btn_letsStart);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_gallery).performClick();
        Intent pick = shadowOf(works).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app().getFilesDir(), "picked.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picked file holds three arbitrary bytes; the test checks only that its absolute path
        // reaches the editor as image_uri.
        shadowOf(works).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(photo)));
        idle();

        Intent editor = shadowOf(works).getNextStartedActivityForResult().intent;
        assertNotNull(editor);
        assertEquals(DashActivitySlice.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("image_uri"));
    }

    @Test
    public void aPickWithNoImageAfterACancelledPhotoOpensNoEditor() throws Exception {
        openMyWorks();
        // forget is called both before and after, so whatever it clears cannot leak into or out of
        // this test.
        FileProviderRoots.forget();
        works.launchCamera();
        // The camera result is cancelled, and the gallery then returns RESULT_OK with an intent
        // that carries no data. Neither may start another activity or finish the screen.
        shadowOf(works).receiveResult(shadowOf(works).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        works.launchGallery();
        shadowOf(works).receiveResult(shadowOf(works).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idle();
        assertNull(shadowOf(works).getNextStartedActivityForResult());
        assertFalse(works.isFinishing());
        FileProviderRoots.forget();
    }
}
