/*
 * Robolectric tests for the sticker editing screen, run with native graphics so that bitmap pixels
 * and PNG encoding are real. Each test writes a small sticker PNG into the cache directory and
 * starts StickerEditActivity with its file URI and an image path as extras. It then polls the main
 * looper until the loaded sticker shows in the preview ImageView. The tests check three things:
 * the opacity SeekBar sets the preview's alpha; OK crops the transparent border, saves the result
 * and broadcasts its path; and an opacity set before the image loads still applies once it
 * arrives.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvavex.photosuit.loader.LocalDataManager;
import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEditActivityTest {

    /**
     * The cache directory of this context holds both the input sticker and the file the editor
     * saves.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens the editor on a 20x20 sticker: a 10x10 red square in a transparent border. */
    private StickerEditActivity start() throws Exception {
        Bitmap sticker = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The red square covers x and y from 5 to 14. So cropping away the transparent border
        // leaves a 10x10 image, and preview pixel (10,10) lies inside the red.
        for (int y = 5; y < 15; y++) {
            for (int x = 5; x < 15; x++) {
                sticker.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(app.getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and keeps the alpha channel, so the border stays fully transparent
            // for the crop that the first test checks.
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker has set up the loader before it opens the editor with these extras.
        LocalDataManager.getInstance().init(app);
        // Clearing the memory cache first makes the loader read the freshly written file rather
        // than anything kept from an earlier test, since every test writes the same path.
        LocalDataManager.getInstance().clearMemoryCache();
        // setup() takes the activity through create, start and resume, so its views exist; the
        // sticker itself arrives later and asynchronously.
        return Robolectric.buildActivity(StickerEditActivity.class, new Intent(app, StickerEditActivity.class)
                .putExtra("sticker_path", "file://" + file.getAbsolutePath())
                .putExtra("image_path", "/sdcard/edited.png")).setup().get();
    }

    private static ImageView shownWhenLoaded(StickerEditActivity activity) throws Exception {
        ImageView shown = activity.findViewById(R.id.img_stiker);
        // Loading is asynchronous, so this idles the main looper and sleeps 20 ms, up to 500 times
        // (about 10 seconds), until a drawable is set. On timeout the view comes back with no
        // drawable, and the caller's getBitmap call throws.
        for (int i = 0; i < 500 && shown.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shown;
    }

    @Test
    public void opacityThenOkSavesTheCroppedStickerAndSendsItToTheEditor() throws Exception {
        StickerEditActivity activity = start();
        // DashActivitySlice's receiver.
        List<Intent> received = new ArrayList<>();
        // The receiver is registered before OK is clicked, and it collects every matching
        // broadcast so the test can also check that exactly one was sent.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("ACTION_DASHLuxury Photo Frame Editor"), Context.RECEIVER_NOT_EXPORTED);
        ImageView shown = shownWhenLoaded(activity);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(10, 10));

        SeekBar opacity = activity.findViewById(R.id.seekbar_color);
        // Progress maps straight to alpha: the maximum is 255, and progress 128 must give the red
        // pixel an alpha of 128.
        assertEquals(255, opacity.getMax());
        opacity.setProgress(128);
        assertEquals(128, Color.alpha(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(10, 10)));

        activity.findViewById(R.id.btn_ok).performClick();
        // Idling lets Robolectric deliver the broadcast, which it queues on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The editor saves to .TEMP/img.png under the cache directory, and the broadcast must
        // carry that absolute path.
        File saved = new File(app.getCacheDir(), ".TEMP/img.png");
        assertEquals(1, received.size());
        assertEquals(saved.getAbsolutePath(), received.get(0).getStringExtra("sticker_path"));
        byte[] png = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap result = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Cropping to the opaque bounds leaves the 10x10 square. Its pixel (5,5) was (10,10) in
        // the 20x20 sticker and must keep the alpha of 128 set by the slider.
        assertEquals(10, result.getWidth());
        assertEquals(10, result.getHeight());
        assertEquals(128, Color.alpha(result.getPixel(5, 5)));
        // OK also finishes the editor after sending the broadcast.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opacitySetBeforeTheStickerHasLoadedIsAppliedWhenItComes() throws Exception {
        // The loader is set up here, before start(), so that ImageLoader can be paused before the
        // activity asks it for the sticker.
        LocalDataManager.getInstance().init(app);
        // The resume sits in finally so that a failure in start() cannot leave the shared
        // ImageLoader singleton paused for the tests that follow.
        ImageLoader.getInstance().pause(); // the sticker comes only after the slider has moved
        StickerEditActivity activity;
        try {
            activity = start();
            ((SeekBar) activity.findViewById(R.id.seekbar_color)).setProgress(64);
        } finally {
            ImageLoader.getInstance().resume();
        }

        ImageView shown = shownWhenLoaded(activity);
        // Progress 64 was set while nothing was shown, so this alpha proves the stored opacity is
        // applied when the bitmap arrives.
        assertEquals(64, Color.alpha(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(10, 10)));
    }
}
