/*
 * Lets the user fade a sticker image and hand it back. The path from the sticker_path extra is
 * loaded through LocalDataManager, and each slider move redraws a translucent copy with
 * applyAlpha. The OK button crops transparent borders, writes a PNG to a fixed cache file and
 * broadcasts that file's path once processDirectAd calls back, then finishes. loadedFlag and
 * changedFlag coordinate the asynchronous load with slider moves that arrive before the image.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.utils.Debug;
import com.android.utils.Utils;
import com.android.views.CropTransparent;
import com.pelvavex.photosuit.loader.LocalDataManager;
import com.pelvavex.photosuit.loading.FailReason;
import com.pelvavex.photosuit.util.ImageLoadingListener;
import com.smartmob.luxury.photo.frame.editor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StickerEditActivity extends LocalBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Both flags hold the strings "0" and "1" and are set to "0" in onCreate. loadedFlag makes the
     * first loaded image save only once, and changedFlag records that the slider has moved.
     */
    String loadedFlag;
    String changedFlag;
    String stickerPath;
    Bitmap originalBitmap;
    Button okButton;
    File tempImageFile;
    ImageView stickerImage;

    LocalDataManager imageLoader2;
    SeekBar colorSeekBar;
    Bitmap editedBitmap;
    File storageDir;

    /**
     * Every call returns the same cache path, .TEMP/img.png, so each save overwrites the last. It
     * returns null only when the folder is missing and cannot be made.
     */
    private File getTempImageFile() {
        File dir = new File(getApplicationContext().getCacheDir() + "/.TEMP");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir.getPath() + File.separator + "img.png");
    }

    private void saveBitmap(Bitmap bitmap) {

        tempImageFile = getTempImageFile();
        // If no file is available or writing it fails, tempImageFile is null. The ok handler's
        // getAbsolutePath then throws, and that catch skips the broadcast.
        if (tempImageFile == null) {
            Log.d(logTag,
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(tempImageFile);
            // PNG is lossless, so the quality argument 100 has no effect and transparent pixels
            // are kept.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d(logTag, "File not found: " + e.getMessage());
            tempImageFile = null;
        } catch (IOException e) {
            Log.d(logTag, "Error accessing file: " + e.getMessage());
            tempImageFile = null;
        }

    }
    /**
     * Draws the source onto a new transparent ARGB_8888 bitmap of the same size, using a paint
     * alpha from 0 to 255 that scales each pixel's opacity. For example, alpha 128 turns an opaque
     * pixel to about half opacity and a pixel at 100 to about 50. The source bitmap is not
     * changed.
     */
    public Bitmap applyAlpha(Bitmap sourceImg, int alpha)
    {
        Bitmap     dest = Bitmap.createBitmap(sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(sourceImg, 0, 0, paint);

        return dest;
    }




    @Override
    public void onClick(View view) {
        try
        {
            // Common_Counter is reset to 0 before the increment, so every click restarts it
            // instead of adding to the old count.
            Utils.setPref(getContextActivity(), "Common_Counter", 0);
            Utils.incrementCommonCounter(getContextActivity());
        }
        catch (Exception e)
        {
            Debug.PrintException(e);
        }

        // These ad steps run on every click, before the view id is checked.
        incrementAdCounters();
        rotateAd();
        switch (view.getId()) {

            case R.id.btn_ok:
                try {

                    // Crops the faded bitmap, or the original if the slider never moved, and saves
                    // it over the file written at load time.
                    editedBitmap = CropTransparent.crop(editedBitmap);
                    saveBitmap(editedBitmap);
                    Intent returnIntent = new Intent();
                    returnIntent.setAction("ACTION_DASHLuxury Photo Frame Editor");
                    Bundle bundle = new Bundle();
                    bundle.putString("sticker_path", tempImageFile.getAbsolutePath());
                    returnIntent.putExtras(bundle);

                    // The path is broadcast and the screen closed only after processDirectAd
                    // invokes onAdClosed.
                    processDirectAd(getContextActivity(), new LocalBaseActivity.AdClosedCallback() {
                        @Override
                        public void onAdClosed() {
                            sendBroadcast(returnIntent);
                            finish();
                        }
                    });

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_edit);

        loadedFlag = "0";
        changedFlag = "0";
        storageDir = Environment.getExternalStorageDirectory();
        okButton = findViewById(R.id.btn_ok);
        stickerImage = findViewById(R.id.img_stiker);
        colorSeekBar = findViewById(R.id.seekbar_color);
        colorSeekBar.setOnSeekBarChangeListener(this);


        okButton.setOnClickListener(this);

        // Results arrive through the listener. A failed or cancelled load is ignored, leaving
        // originalBitmap null so the slider changes nothing.
        imageLoader2 = LocalDataManager.getInstance();

        Intent data = getIntent();
        stickerPath = data.getStringExtra("sticker_path");
        imageLoader2.loadImage(stickerPath, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String url, View view) {

            }

            @Override
            public void onLoadingFailed(String url, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String url, View view,
                                          Bitmap loadedImage) {
                originalBitmap = loadedImage;
                stickerImage.setImageBitmap(originalBitmap);
                // editedBitmap stays the original until the slider moves; a move made before the
                // image came is applied now.
                editedBitmap = originalBitmap;
                if (changedFlag.equals("1")) {
                    onProgressChanged(colorSeekBar, colorSeekBar.getProgress(), false);
                }

                // Saving the original at once means img.png holds an image before OK is ever
                // pressed.
                if (loadedFlag.equals("0")) {
                    loadedFlag = "1";
                    saveBitmap(originalBitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String url, View view) {

            }
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        changedFlag = "1";
        // This needs originalBitmap, which is set only once the loader delivers the image; until
        // then the slider's value waits for onLoadingComplete. The displayed bitmap is a separate
        // copy from editedBitmap.
        if (originalBitmap == null) {
            return;
        }
        // Each move redraws from originalBitmap, not from the last result, so fades never stack:
        // moving to 200 and then to 100 gives alpha 100.
        editedBitmap = applyAlpha(originalBitmap,progress);
        stickerImage.setImageBitmap(applyAlpha(originalBitmap,progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
