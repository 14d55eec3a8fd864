/*
 * Edits one photo inside a frame: onCreate takes the path from the "image_uri" extra, loads it
 * into mainImage and lets the user add live colour adjustments from a seek bar, lookup-table
 * filters through GPUImage, overlay images picked from a storage directory, and stickers or text
 * images produced by other activities. Each tool first commits pending work through commitEdits,
 * which snapshots mainImage, writes it to a file and passes the path to addImage; the sticker,
 * text and effects tools then read the last entry of imageArray as their source. At startup
 * initFrameFiles either opens the overlay panel at once or first copies the bundled frame assets
 * and unzips them. Saving captures mainFrame on a background task and then finishes the activity
 * or opens a share dialog. hasUnsavedChanges decides whether back shows the save prompt or just
 * closes.
 */
package com.pelvavex.photosuit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.collageviews.MultiTouchListener;
import com.android.collageviews.MyTouchListener;
import com.android.colorAdjustment.ColorFilterGenerator;
import com.android.dialog.AlertDialogManager;
import com.android.hlistview.widget.AdapterView;
import com.android.hlistview.widget.HListView;
import com.android.objects.ResponceData;
import com.android.stickerview.StickerView;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.UriHelper;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.smartmob.luxury.photo.frame.editor.R;
import com.pelvavex.Object.FilterModel;
import com.pelvavex.Object.PixelModel;
import com.pelvavex.adapter.EffectAdapter1;
import com.pelvavex.adapter.PixelAdapter;
import com.pelvavex.async.DownloadSnowFromServerAsync;
import com.bumptech.glide.Glide;
import com.pelvavex.photosuit.util.ImageLoadingListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvavex.photosuit.loading.FailReason;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Uses imageArray, imagePathList, imageLoader, addImage, showProgress and the ad helpers from
 * LocalBaseActivity; the image tools and panels here rely on that shared list of committed image
 * paths.
 */
public class DashActivitySlice extends LocalBaseActivity {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String tag = getClass().getSimpleName();

    private AlertDialogManager dialogManager = new AlertDialogManager();
    /**
     * Set when a gallery result (request 292) yields a usable path; a later result without a path
     * keeps the earlier file, which is then loaded again if it still exists.
     */
    File pickedImageFile;
    String imagePath;
    private DownloadSnowFromServerAsync frameDownloadTask;
    /**
     * True while mainImage has no touch listener, so the photo cannot be dragged or scaled under
     * the frame; toggled by lockButton.
     */
    boolean locked = false;
    ImageView stickerIcon, adjustmentIcon, slicingIcon, effectIcon, textIcon, saveIcon;
    LinearLayout stickerTab, adjustmentTab, slicingTab, effectTab, textTab;
    ImageView brightnessIcon, contrastIcon, saturationIcon, exposureIcon, hueIcon, tempIcon;
    LinearLayout brightnessTab, contrastTab, saturationTab, exposureTab, hueTab, tempTab;
    View brightnessIndicator, contrastIndicator, saturationIndicator, exposureIndicator, hueIndicator, tempIndicator;
    FrameLayout mainFrame;
    ImageView mainImage;
    ImageView lockButton;
    HorizontalScrollView toolScroll;
    ImageView frameImage;
    RelativeLayout canvasLayout;
    private StickerView selectedSticker;
    private ArrayList<View> stickerViews = new ArrayList<>();

    /**
     * Set by every seek bar change, meaning mainImage carries a colour filter that is not yet in
     * its bitmap; the tool switches call commitEdits while it is set.
     */
    private boolean imageEdited = false;
    /**
     * Raised by any edit, including the first bitmap shown by setMainBitmap, and cleared only
     * after SaveImageTask writes a file; onBackPressed uses it to choose between the save dialog
     * and finishing.
     */
    boolean hasUnsavedChanges = false;

    private String savedImageName;
    /**
     * Quality and format handed to Utils.savePicture by SaveImageTask.
     */
    private int saveQuality = 100;
    private String saveFormat = "jpg";

    /**
     * These three paths are filled in by initFrameFiles from Constant.RootDirPath before any copy
     * or unzip step reads them.
     */
    String frameDirPath;
    String framesZipPath;
    String rootDirPath;

    /**
     * At most one of these mode flags is meant to be true: resetToolColors clears all six and the
     * tab handlers then set one, and both the seek bar listener and resetSeekBarRange act on the
     * first true flag in their own order.
     */
    private boolean brightnessMode = false;
    private boolean contrastMode = false;
    private boolean exposureMode = false;
    private boolean hueMode = false;
    private boolean saturationMode = false;
    private boolean temperatureMode = false;

    /**
     * Created once in onCreate and reused by every FilterApplyTask, which swaps in a new lookup
     * bitmap and source image on each run.
     */
    private jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter lookupFilter;
    /**
     * currentBitmap is the source every filter is applied to; toggleEffectsPanel reloads it from
     * the last committed image, so filters never stack on an earlier filter preview.
     */
    private Bitmap workingBitmap, currentBitmap;
    private SeekBar adjustSeekBar;
    private LinearLayout adjustPanel;
    private boolean filtersLoaded = false;
    /**
     * Result of the latest FilterApplyTask; if a task fails it keeps the previous result, which is
     * what that task then shows.
     */
    private Bitmap filteredBitmap;
    private jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    private PixelAdapter pixelAdapter;
    ImageView pixelPreview;
    /**
     * Set when a filter is picked and cleared by commitEdits; the other tools check it so a
     * filtered preview is saved before they read the last committed image.
     */
    private boolean effectPending = false;
    private LinearLayout pixelPanel;
    private HListView pixelList;
    private EffectAdapter1 effectAdapter;
    private HListView effectsList;
    private LinearLayout effectsPanel;
    /**
     * Guards loadPixelsAsync so the overlay list is built once per scan; the download completion
     * handler resets it to rebuild the list from the new files.
     */
    private boolean pixelsLoaded = false;
    private String downloadPixelPath;

    /**
     * Fixed in onCreate and used to tint the share dialog's close and back icons; bindViews and
     * showShareDialog read the preference colour into locals instead.
     */
    private int themeColor;
    private File framesDir;
    boolean isFirstTime = true;

    /**
     * For brightness, contrast, saturation, exposure and hue the bar runs 0 to 200 and 100 is
     * neutral, so the level passed on is progress minus 100: progress 150 gives +50, progress 40
     * gives -60. Temperature passes the raw progress of 0 to 510, with 255 as its neutral value.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Debug.d(tag, "Adjust Seekbar:- " + progress);
            // Any movement, including one caused by setProgress in resetSeekBarRange, marks the
            // image as edited so the next tool switch commits it.
            imageEdited = true;
            hasUnsavedChanges = true;

            // setColorFilter replaces the view's filter, so only the current adjustment is live;
            // the tab handlers bake the others into the bitmap before switching so they are not
            // lost.
            if (brightnessMode) {
                Debug.v(tag, "Brightness Adjust Seekbar");
                brightnessValue = progress;
                int brightness = brightnessValue != 100 ? brightnessValue - 100 : 0;
                mainImage.setColorFilter(ColorFilterGenerator.adjustBrightness(brightness));

            } else if (contrastMode) {
                Debug.v(tag, "Contrast Adjust Seekbar");
                contrastValue = progress;
                int contrast = contrastValue != 100 ? contrastValue - 100 : 0;
                mainImage.setColorFilter(ColorFilterGenerator.adjustContrast(contrast));

            } else if (saturationMode) {
                Debug.v(tag, "Saturation Adjust Seekbar");
                saturationValue = progress;
                int saturation = saturationValue != 100 ? saturationValue - 100 : 0;
                mainImage.setColorFilter(ColorFilterGenerator.adjustSaturation(saturation));

            } else if (exposureMode) {
                Debug.v(tag, "Exposure Adjust Seekbar");
                exposureValue = progress;
                int exposure = exposureValue != 100 ? exposureValue - 100 : 0;
                mainImage.setColorFilter(ColorFilterGenerator.adjustExposure(exposure));

            } else if (hueMode) {
                Debug.v(tag, "Hue Adjust Seekbar");
                hueValue = progress;
                int hue = hueValue != 100 ? hueValue - 100 : 0;
                mainImage.setColorFilter(ColorFilterGenerator.adjustHue(hue));

            } else if (temperatureMode) {
                Debug.v(tag, "Temp Adjust Seekbar");
                temperatureValue = progress;
                mainImage.setColorFilter(ColorFilterGenerator.adjustTemperature(progress));

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Guards that make a second tap on the already selected adjustment tab return early, so the
     * current filter is not baked again and the bar is not reset to neutral.
     */
    private boolean brightnessTabActive = false;
    private boolean contrastTabActive = false;
    private boolean saturationTabActive = false;
    private boolean exposureTabActive = false;
    private boolean hueTabActive = false;
    private boolean temperatureTabActive = false;

    /**
     * Clears only the tab guards; the mode flags that drive the seek bar are cleared separately by
     * resetToolColors.
     */
    private void clearToolSelections() {
        brightnessTabActive = contrastTabActive = saturationTabActive = exposureTabActive = hueTabActive = temperatureTabActive = false;
    }

    /**
     * One handler for every tool button, matched by view identity; each tap first takes the
     * selected sticker out of edit mode so its handles are not captured or left active.
     */
    View.OnClickListener toolClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            deselectSticker();

            if (v == stickerTab) {
                openStickerPicker();
            } else if (v == adjustmentTab) {
                toggleAdjustmentPanel();
            } else if (v == slicingTab) {
                togglePixelPanel();
            } else if (v == textTab) {
                openTextEditor();
            } else if (v == effectTab) {
                toggleEffectsPanel();
            } else if (v == saveIcon) {
                // Closes every panel and, when a colour adjustment is pending, commits it into
                // mainImage's bitmap before mainFrame is captured.
                hideEffectsPanel();
                hideAdjustmentControls();
                hidePixelPanel();
                if (imageEdited) {
                    commitEdits(mainImage);
                }
                showProgress(true);
                try {
                    incrementAdCounters();
                    rotateAd();
                    // hideView sets GONE only when its 100 ms fade ends, so the panel still
                    // reports VISIBLE right after hideEffectsPanel and is hidden a second time
                    // here.
                    if (effectsPanel.getVisibility() == View.VISIBLE) {
                        hideView(effectsPanel);
                    }
                    // Saves with sharing on and finishing off, so a successful save opens the
                    // share dialog after the ad callback.
                    new SaveImageTask(true, false).execute(mainFrame);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == brightnessTab) {
                if (brightnessTabActive) return;
                clearToolSelections();
                brightnessTabActive = true;
                // If any other adjustment differs from its neutral value, its filter is turned
                // into pixels before brightness replaces the view's filter. The stored values stay
                // as they are after baking, so this check keeps matching on later switches.
                if (contrastValue != 100 || saturationValue != 100 || exposureValue != 100 || hueValue != 100 || temperatureValue != 255) {
                    bakeColorFilter(mainImage);
                }
                try {
                    incrementAdCounters();
                    rotateAd();
                    // Scrolls the adjustment strip so the chosen tab is in view.
                    toolScroll.requestChildFocus(brightnessTab, brightnessTab);
                    // resetToolColors clears every mode flag, so the mode must be set after it and
                    // resetSeekBarRange must come after the mode, because it picks the bar range
                    // from that flag.
                    resetToolColors();
                    adjustmentSelected(brightnessTab);
                    if (adjustPanel.getVisibility() != View.VISIBLE)
                        adjustPanel.setVisibility(View.VISIBLE);
                    brightnessMode = true;

                    // setProgress fires the listener when the value changes, which applies the
                    // neutral filter for the new mode and marks the image as edited.
                    resetSeekBarRange();
                    adjustSeekBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == contrastTab) {
                if (contrastTabActive) return;
                clearToolSelections();
                contrastTabActive = true;
                // Same bake-then-switch sequence as brightness, checking every value except
                // contrast.
                if (brightnessValue != 100 || saturationValue != 100 || exposureValue != 100 || hueValue != 100 || temperatureValue != 255) {
                    bakeColorFilter(mainImage);
                }

                try {
                    incrementAdCounters();
                    rotateAd();
                    toolScroll.requestChildFocus(contrastTab, contrastTab);
                    resetToolColors();
                    adjustmentSelected(contrastTab);
                    if (adjustPanel.getVisibility() != View.VISIBLE)
                        adjustPanel.setVisibility(View.VISIBLE);
                    contrastMode = true;

                    resetSeekBarRange();
                    adjustSeekBar.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (v == saturationTab) {
                if (saturationTabActive) return;

                // Here the bake runs before the guards are cleared; the result is the same as in
                // the other branches.
                if (brightnessValue != 100 || contrastValue != 100 || exposureValue != 100 || hueValue != 100 || temperatureValue != 255) {
                    bakeColorFilter(mainImage);
                }

                clearToolSelections();
                saturationTabActive = true;

                try {
                    incrementAdCounters();
                    rotateAd();
                    toolScroll.requestChildFocus(saturationTab, saturationTab);
                    resetToolColors();
                    adjustmentSelected(saturationTab);
                    if (adjustPanel.getVisibility() != View.VISIBLE)
                        adjustPanel.setVisibility(View.VISIBLE);
                    saturationMode = true;

                    resetSeekBarRange();
                    adjustSeekBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (v == exposureTab) {
                if (exposureTabActive) return;
                clearToolSelections();
                exposureTabActive = true;
                // Same sequence for exposure; exposure's own value is left out of the bake check.
                if (brightnessValue != 100 || contrastValue != 100 || saturationValue != 100 || hueValue != 100 || temperatureValue != 255) {
                    bakeColorFilter(mainImage);
                }

                try {
                    incrementAdCounters();
                    rotateAd();
                    toolScroll.requestChildFocus(exposureTab, exposureTab);
                    resetToolColors();
                    adjustmentSelected(exposureTab);
                    if (adjustPanel.getVisibility() != View.VISIBLE)
                        adjustPanel.setVisibility(View.VISIBLE);
                    exposureMode = true;

                    resetSeekBarRange();
                    adjustSeekBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (v == hueTab) {
                if (hueTabActive) return;
                clearToolSelections();
                hueTabActive = true;
                // Same sequence for hue, whose own value is left out of the bake check.
                if (brightnessValue != 100 || contrastValue != 100 || saturationValue != 100 || exposureValue != 100 || temperatureValue != 255) {
                    bakeColorFilter(mainImage);
                }

                try {
                    incrementAdCounters();
                    rotateAd();
                    toolScroll.requestChildFocus(hueTab, hueTab);
                    resetToolColors();
                    adjustmentSelected(hueTab);
                    if (adjustPanel.getVisibility() != View.VISIBLE)
                        adjustPanel.setVisibility(View.VISIBLE);
                    hueMode = true;

                    resetSeekBarRange();
                    adjustSeekBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }

            } else if (v == tempTab) {
                if (temperatureTabActive) return;
                // Temperature's neutral value is 255, so it is compared in the other branches
                // against 255 rather than 100; here it is left out because it is the mode being
                // selected.
                if (brightnessValue != 100 || contrastValue != 100 || saturationValue != 100 || hueValue != 100 || exposureValue != 100) {
                    bakeColorFilter(mainImage);
                }
                clearToolSelections();
                temperatureTabActive = true;

                try {
                    incrementAdCounters();
                    rotateAd();
                    toolScroll.requestChildFocus(tempTab, tempTab);
                    resetToolColors();
                    adjustmentSelected(tempTab);
                    // Unlike the other branches, this one does not change the visibility of the
                    // panel or the seek bar and keeps whatever state they already have.
                    temperatureMode = true;
                    resetSeekBarRange();

                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == lockButton) {
                // Unlocking installs a new MultiTouchListener that reports back through
                // multiTouchListener; locking removes the listener so touches on the photo are not
                // handled.
                if (locked) {
                    locked = false;
                    lockButton.setImageResource(R.drawable.btn_unlock);
                    mainImage.setOnTouchListener(new MultiTouchListener(multiTouchListener));
                } else {
                    locked = true;
                    lockButton.setImageResource(R.drawable.btn_lock);
                    mainImage.setOnTouchListener(null);
                }
            }
        }
    };

    Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress(false);
        }
    };

    /**
     * Neutral starting values: 100 is the midpoint of the 0 to 200 bar and 255 the midpoint of the
     * 0 to 510 temperature bar; any other value makes the tab handlers bake before switching.
     */
    private int brightnessValue = 100;
    private int contrastValue = 100;
    private int exposureValue = 100;
    private int hueValue = 100;
    private int saturationValue = 100;
    private int temperatureValue = 255;
    private int effectCount = 0;
    /**
     * After the first scan this field refers to the same list object that collectEffectPaths
     * returns, collectedPaths.
     */
    private ArrayList<String> effectPaths = new ArrayList<>();

    /**
     * Runs on the background thread of loadPixelsAsync and builds one model per scanned path,
     * marking index 1 as selected to match the preview that loadPixelsAsync loads. With 22 or
     * fewer paths a final entry for downloadPixelPath is added; for example, 10 paths give 11
     * models, the last one being the download entry.
     */
    private void loadPixels() {
        pixelModels.clear();
        for (int i = 0; i < effectPaths.size(); i++) {
            if (i == 1) {
                pixelModels.add(new PixelModel(effectPaths.get(i), true));
                Log.e("b", "clicked" + pixelModels);
            } else {
                pixelModels.add(new PixelModel(effectPaths.get(i), false));
                Log.e("b", "clicked" + pixelModels);
            }
        }

        if (effectPaths.size() <= 22) {
            pixelModels.add(new PixelModel(downloadPixelPath, false));
            Debug.e(tag, "download Path==>" + downloadPixelPath);
        }
    }

    /**
     * Builds 20 entries, "filter_0" to "filter_19"; the list position is the index given to
     * FilterApplyTask, where 0 means the unfiltered image.
     */
    private void loadFilters() {
        filterModels.clear();
        for (int i = 0; i < 20; i++) {
            filterModels.add(new FilterModel("filter_" + i, false));
        }
    }

    /**
     * Handles the app data broadcast sent through LocalBroadcastManager: the JSON in the
     * SPLASH_DATA extra is parsed with Gson into ResponceData. Status 1 or 2 clears the
     * account-disabled preference, stores the ad setting and may show the update dialog. Status 3
     * sets that preference and shows the no-service alert.
     */
    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Debug.e(tag, "UpdateAppData UPDATE_ACTION Call:" + intent.getAction());
            // Both the action and the extra key are prefixed with the package name; the action
            // must match the one added in registerUpdateReceiver.
            if (intent.getAction().equals(getContextActivity().getPackageName() + ".UPDATE_ACTION")) {
                Debug.e(tag, "UpdateAppData UPDATE_ACTION Call:");
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey(getContextActivity().getPackageName() + ".SPLASH_DATA")) {
                    String resp = bundle.getString(getContextActivity().getPackageName() + ".SPLASH_DATA");
                    if (resp != null && resp.length() > 0) {
                        Debug.e(tag, "UpdateAppData response:" + resp);
                        Type type = new com.google.gson.reflect.TypeToken<ResponceData>() {
                        }.getType();
                        ResponceData data = new Gson().fromJson(resp, type);
                        // A null parse result or any other status code leaves every preference
                        // unchanged.
                        if (data != null && (data.statuscode == 1 || data.statuscode == 2)) {
                            Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, false);
                            if (data.disabled_ad == 1) {
                                Utils.setPref(getContextActivity(), Constant.DISABLE_AD, true);
                                destroyBannerAd();
                            } else {
                                Utils.setPref(getContextActivity(), Constant.DISABLE_AD, false);
                            }
                            if (data.meta_values != null) {
                                // The update dialog is shown only for update_app 1 or 2 and when
                                // the server's version code is greater than the installed one; for
                                // example 12 against an installed 11 shows it, 11 against 11 does
                                // not.
                                if ((data.meta_values.update_app == 1 || data.meta_values.update_app == 2) && data.meta_values.current_version_code > Utils.getAppVersionCode(getContextActivity())) {
                                    dialogManager.updateAPKDialog(getContextActivity(), data.meta_values.update_app, data.meta_values.update_url);
                                }
                            }
                        } else if (data != null && data.statuscode == 3) {
                            Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, true);
                            dialogManager.showAlertDialog(getContextActivity(), getString(R.string.no_service_available), false, true);
                        }
                    }
                }
            }
        }
    }

    private ArrayList<PixelModel> pixelModels = new ArrayList<>();
    private ArrayList<FilterModel> filterModels = new ArrayList<>();

    /**
     * Shared by the effects list and the overlay list and told apart by the parent view; both keep
     * a single selected entry by clearing every flag and then setting the tapped one before
     * handing the list back to the adapter.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == effectsList) {
                for (int i = 0; i < filterModels.size(); i++) {
                    filterModels.get(i).isSelected = false;
                }
                filterModels.get(position).isSelected = true;
                effectAdapter.addAll(filterModels);
                hasUnsavedChanges = true;
                // Marks the filter preview as pending so the next tool switch commits it; each tap
                // starts a new task and earlier tasks are not cancelled.
                effectPending = true;
                Debug.e("data", "checkfilter clicxked");
                new FilterApplyTask(position).execute();
            } else if (parent == pixelList) {
                for (int i = 0; i < pixelModels.size(); i++) {
                    pixelModels.get(i).isSelected = false;
                }
                pixelModels.get(position).isSelected = true;
                pixelAdapter.addAll(pixelModels);
                hasUnsavedChanges = true;
                pixelList.smoothScrollToPosition(position);
                Debug.v(tag, "pixel_res.get(position).Pixel==> " + pixelModels.get(position).Pixel);
                Debug.v(tag, "downloadSnowPath==> " + downloadPixelPath);
                // The download entry is recognised by string equality with downloadPixelPath,
                // which collectEffectPaths set during the last scan.
                if (pixelModels.get(position).Pixel.equals(DashActivitySlice.this.downloadPixelPath)) {
                    if (Utils.isInternetConnected(getContextActivity())) {
                        frameDownloadTask = new DownloadSnowFromServerAsync(getContextActivity(), true, new DownloadSnowFromServerAsync.OnTaskStateListner() {
                            @Override
                            public void onTaskStarted() {
                            }

                            @Override
                            public void onTaskRunning() {
                            }

                            @Override
                            public void onTaskFail() {
                            }

                            @Override
                            public void onTaskCompleted() {
                                // After the download, the zip under royal_effect is deleted and
                                // the directory is scanned again. Because effectPaths is the same
                                // list as collectedPaths, the clear also empties the accumulator
                                // so the new scan does not append duplicates.
                                new File(Constant.RootDirPath + "royal_effect/royal_frames.zip").delete();
                                pixelsLoaded = false;
                                effectPaths.clear();
                                effectPaths = collectEffectPaths(new File(Constant.RootDirPath + "royal_effect/"));
                                effectCount = effectPaths.size();

                                try {
                                    // pixelsLoaded was just reset, so the list is always rebuilt
                                    // here from the new scan before the panel is shown.
                                    if (!pixelsLoaded) {
                                        loadPixelsAsync();
                                        pixelsLoaded = true;
                                    }
                                } catch (Exception e) {
                                    Debug.PrintException(e);
                                }
                                showView(pixelPanel);
                            }
                        });
                        frameDownloadTask.execute();

                    } else {
                        dialogManager.showNointernetSettingDialog(getContextActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                    }
                } else {
                    // The entry whose path contains "royal00.data" clears the overlay preview;
                    // every other entry is decoded by imageLoader and drawn over the photo in
                    // pixelPreview.
                    if (pixelModels.get(position).Pixel.contains("royal00.data")) {
                        pixelPreview.setImageBitmap(null);
                    } else {
                        imageLoader.loadImage(pixelModels.get(position).Pixel, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                pixelPreview.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Receives sticker image paths: StickerActivity is started with request code 333, which
     * onActivityResult does not handle, and the "sticker_path" extra of this action is the shown
     * way that stickers are added. The image loader is set up again before use.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_DASHLuxury Photo Frame Editor")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("sticker_path")) {
                        initImageLoader();
                        String path = bundle.getString("sticker_path");
                        Debug.e(tag, "sticker_path:--NEW " + path);
                        addStickerFromPath(path);
                    }
                }
            }
        }
    };

    /**
     * frameFileCount is -1 until initFrameFiles counts the frame files; storedFileCount is the
     * count saved after the last extraction.
     */
    int frameFileCount = -1, storedFileCount = 0;
    private String framesFolderName = "frames";

    /**
     * Callback from the MultiTouchListener on mainImage; any touch on the photo closes sticker
     * editing, and a finger down counts as an unsaved change because the photo may be moved.
     */
    MyTouchListener multiTouchListener = new MyTouchListener() {
        public void callback(View view, MotionEvent motionEvent) {
            deselectSticker();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                hasUnsavedChanges = true;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
    };

    /**
     * Returns false so the touch still reaches the view's own handling after the sticker is
     * deselected.
     */
    View.OnTouchListener deselectTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            deselectSticker();
            return false;
        }
    };

    /**
     * The first true mode decides the range; with no mode set the bar is left as it is.
     * Temperature uses 0 to 510 centred on 255 to match adjustTemperature's raw input, the others
     * 0 to 200 centred on 100.
     */
    private void resetSeekBarRange() {
        if (brightnessMode) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (contrastMode) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (exposureMode) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (hueMode) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (saturationMode) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (temperatureMode) {
            adjustSeekBar.setMax(510);
            adjustSeekBar.setProgress(255);
        }
    }

    /**
     * Applies one lookup-table filter to currentBitmap off the main thread and shows the result in
     * mainImage; the result stays a preview until commitEdits saves it.
     */
    private class FilterApplyTask extends AsyncTask<Void, Void, Bitmap> {
        int filterIndex;

        public FilterApplyTask(int index) {
            this.filterIndex = index;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Index 0 is the "no filter" entry and returns the source image unchanged.
                if (filterIndex == 0) {
                    filteredBitmap = currentBitmap;
                } else {
                    // The lookup table is looked up by name with an offset of one, so filter index
                    // 3 loads the drawable "lookup2"; gpuImage then renders currentBitmap through
                    // it.
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("lookup" + (filterIndex - 1), "drawable", getPackageName())));
                    gpuImage.setImage(currentBitmap);
                    gpuImage.setFilter(lookupFilter);
                    filteredBitmap = gpuImage.getBitmapWithFilterApplied();
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            return filteredBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            showProgress(false);
            // A null result leaves the current image in place.
            if (result != null)
                mainImage.setImageBitmap(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }
    }

    /**
     * Opens or closes the adjustment strip. Closing hides both bars and commits the current colour
     * filter; opening shows them with brightness preselected. A pending filter preview is
     * committed first so the adjustments start from it.
     */
    private void toggleAdjustmentPanel() {
        if (effectPending)
            commitEdits(mainImage);
        incrementAdCounters();
        rotateAd();
        hideEffectsPanel();
        hidePixelPanel();
        resetToolIcons();
        highlightTab(adjustmentIcon);
        // The strip's visibility decides the direction; during the 100 ms fade of hideView it
        // still reads VISIBLE.
        if (toolScroll.getVisibility() == View.VISIBLE) {
            hideView(toolScroll);
            hideView(adjustPanel);
            resetToolIcons();
            try {
                commitEdits(mainImage);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            showView(toolScroll);
            showView(adjustPanel);
            try {
                if (adjustPanel.getVisibility() != View.VISIBLE)
                    adjustPanel.setVisibility(View.VISIBLE);
                // The tab guards are cleared, not set, so tapping the brightness tab afterwards
                // still runs its full branch.
                clearToolSelections();
                resetToolColors();
                adjustmentSelected(brightnessTab);
                toolScroll.requestChildFocus(brightnessTab, brightnessTab);
                brightnessMode = true;
                resetSeekBarRange();
                adjustSeekBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
        logListSizes();
    }

    /**
     * Opens or closes the filter strip. A pending colour adjustment is committed, then the last
     * committed image is loaded as the filter source, so each filter is applied to the committed
     * image and not to an earlier filter result.
     */
    private void toggleEffectsPanel() {
        if (imageEdited)
            commitEdits(mainImage);
        hideAdjustmentControls();
        hidePixelPanel();
        resetToolIcons();
        highlightTab(effectIcon);
        try {
            incrementAdCounters();
            rotateAd();
            imageLoader.loadImage("file://" + imageArray.get(imageArray.size() - 1), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    showProgress(true);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    currentBitmap = loadedImage;
                    filteredBitmap = loadedImage;
                    showProgress(false);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    showProgress(false);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    showProgress(false);
                }
            });
            try {
                // The 20 filter entries are built on the first opening only.
                if (!filtersLoaded) {
                    loadFiltersAsync();
                    filtersLoaded = true;
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            if (effectsPanel.getVisibility() == View.VISIBLE) {
                hideView(effectsPanel);
                resetToolIcons();
            } else {
                showView(effectsPanel);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Commits both kinds of pending edit so the sticker screen gets the latest image, then starts
     * StickerActivity with the last committed path under request code 333. When online the start
     * waits until processDirectAd reports the ad closed.
     */
    private void openStickerPicker() {
        if (imageEdited)
            commitEdits(mainImage);
        if (effectPending)
            commitEdits(mainImage);
        incrementAdCounters();
        rotateAd();
        hideEffectsPanel();
        hideAdjustmentControls();
        hidePixelPanel();
        resetToolIcons();
        highlightTab(stickerIcon);
        try {
            if (effectsPanel.getVisibility() == View.VISIBLE) {
                hideView(effectsPanel);
            }
            hideBannerAd(false);
            final Intent intent = new Intent(getContextActivity(), StickerActivity.class);
            // Null entries are removed so the last index names a real file; an empty list makes
            // get throw, which the catch logs, and nothing is started.
            imageArray.removeAll(Collections.singleton(null));
            intent.putExtra("image_path", imageArray.get(imageArray.size() - 1));
            if (Utils.isInternetConnected(getContextActivity())) {
                processDirectAd(getContextActivity(), new AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivityForResult(intent, 333);
                    }
                });
            } else {
                startActivityForResult(intent, 333);
            }
            logListSizes();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Same flow as openStickerPicker for the text tool, using request code 444; onActivityResult
     * turns the returned "text_path" image into a sticker.
     */
    private void openTextEditor() {
        if (imageEdited)
            commitEdits(mainImage);
        if (effectPending)
            commitEdits(mainImage);
        incrementAdCounters();
        rotateAd();
        hideEffectsPanel();
        hideAdjustmentControls();
        hidePixelPanel();
        resetToolIcons();
        highlightTab(textIcon);
        try {
            if (effectsPanel.getVisibility() == View.VISIBLE) {
                hideView(effectsPanel);
            }
            hideBannerAd(false);
            imageArray.removeAll(Collections.singleton(null));
            final Intent intent = new Intent(getContextActivity(), TextActivity.class);
            intent.putExtra("image_path", imageArray.get(imageArray.size() - 1));
            if (Utils.isInternetConnected(getContextActivity())) {
                processDirectAd(getContextActivity(), new AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivityForResult(intent, 444);
                    }
                });
            } else {
                startActivityForResult(intent, 444);
            }
            logListSizes();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Looks up every view, attaches the shared click and touch listeners, tints the icons with the
     * saved theme colour, sets up both horizontal lists, then starts loading the image to edit
     * and, when online, the banner.
     */
    private void bindViews() {
        mainFrame = findViewById(R.id.layout_main_frame);
        mainFrame.setOnTouchListener(deselectTouchListener);
        mainImage = findViewById(R.id.img_main_background);
        frameImage = findViewById(R.id.frame);
        frameImage.setOnTouchListener(deselectTouchListener);
        canvasLayout = findViewById(R.id.canvasView);
        canvasLayout.setOnTouchListener(deselectTouchListener);
        pixelPreview = findViewById(R.id.pixel);
        pixelPreview.setOnTouchListener(deselectTouchListener);
        lockButton = findViewById(R.id.img_lock);
        lockButton.setOnClickListener(toolClickListener);
        lockButton.setImageResource(R.drawable.btn_unlock);
        toolScroll = findViewById(R.id.bottom_view_color);

        stickerIcon = findViewById(R.id.img_sticker);
        adjustmentIcon = findViewById(R.id.img_adjustment);
        slicingIcon = findViewById(R.id.img_slicing);
        textIcon = findViewById(R.id.img_textplus);
        effectIcon = findViewById(R.id.img_effect);
        saveIcon = findViewById(R.id.img_save);
        saveIcon.setOnClickListener(toolClickListener);

        stickerTab = findViewById(R.id.ll_img_sticker);
        stickerTab.setOnClickListener(toolClickListener);
        adjustmentTab = findViewById(R.id.ll_img_adjustment);
        adjustmentTab.setOnClickListener(toolClickListener);
        slicingTab = findViewById(R.id.ll_img_slicing);
        slicingTab.setOnClickListener(toolClickListener);
        textTab = findViewById(R.id.ll_img_textplus);
        textTab.setOnClickListener(toolClickListener);
        effectTab = findViewById(R.id.ll_img_effect);
        effectTab.setOnClickListener(toolClickListener);

        brightnessTab = findViewById(R.id.ll_img_brightness);
        contrastTab = findViewById(R.id.ll_img_contrast);
        saturationTab = findViewById(R.id.ll_img_saturation);
        exposureTab = findViewById(R.id.ll_img_exposure);
        hueTab = findViewById(R.id.ll_img_hue);
        tempTab = findViewById(R.id.ll_img_temp);

        brightnessIcon = findViewById(R.id.img_brightness);
        contrastIcon = findViewById(R.id.img_contrast);
        saturationIcon = findViewById(R.id.img_saturation);
        exposureIcon = findViewById(R.id.img_exposure);
        hueIcon = findViewById(R.id.img_hue);
        tempIcon = findViewById(R.id.img_temp);


        brightnessIndicator = findViewById(R.id.indicator_img_brightness);
        contrastIndicator = findViewById(R.id.indicator_img_contrast);
        saturationIndicator = findViewById(R.id.indicator_img_saturation);
        exposureIndicator = findViewById(R.id.indicator_img_exposure);
        hueIndicator = findViewById(R.id.indicator_img_hue);
        tempIndicator = findViewById(R.id.indicator_img_temp);


        brightnessTab.setOnClickListener(toolClickListener);
        contrastTab.setOnClickListener(toolClickListener);
        saturationTab.setOnClickListener(toolClickListener);
        exposureTab.setOnClickListener(toolClickListener);
        hueTab.setOnClickListener(toolClickListener);
        tempTab.setOnClickListener(toolClickListener);
        adjustPanel = findViewById(R.id.ll_adjustSeekbar);
        adjustSeekBar = findViewById(R.id.seekbar_adjust);
        adjustSeekBar.setOnSeekBarChangeListener(this.seekBarListener);

        try {
            // parseColor throws on a malformed preference value; the catch then skips the
            // remaining tints and also the touch listener installed on mainImage at the end of
            // this block.
            int themeColor = Color.parseColor(Utils.getPref(getContextActivity(), "APP_COLOR_THEME", "#424242"));
            lockButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            stickerIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            adjustmentIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            slicingIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            brightnessIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            contrastIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            saturationIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            exposureIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            hueIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            tempIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            textIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            effectIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            saveIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            mainImage.setOnTouchListener(new MultiTouchListener(multiTouchListener));
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        resetToolColors();
        effectsPanel = findViewById(R.id.effects_hor);
        effectsList = findViewById(R.id.effects_layout);
        effectAdapter = new EffectAdapter1(getContextActivity());
        effectsList.setAdapter(effectAdapter);
        effectsList.setOnItemClickListener(itemClickListener);

        pixelPanel = findViewById(R.id.pixel_hor);
        pixelList = findViewById(R.id.pixel_layout);
        pixelAdapter = new PixelAdapter(getContextActivity());
        pixelList.setAdapter(pixelAdapter);
        pixelList.setOnItemClickListener(itemClickListener);

        // Loads at the image's own size, without fitting it to the screen width.
        loadImageIntoMain(imagePath, false);

        if (Utils.isInternetConnected(getContextActivity())) {
            loadBannerIntoLayout(R.id.adLayout);
        }

        logListSizes();
    }

    /**
     * These helpers log any exception so the calling tool handler continues with its remaining
     * steps.
     */
    private void hideAdjustmentControls() {
        try{
            hideView(toolScroll);
            hideView(adjustPanel);
        }catch (Exception e){
            Debug.PrintException(e);
        }
    }

    private void hideEffectsPanel() {
        try{
            hideView(effectsPanel);
        }catch (Exception e){
            Debug.PrintException(e);
        }
    }

    private void hidePixelPanel() {
        try{
            hideView(pixelPanel);
        }catch (Exception e){
            Debug.PrintException(e);
        }
    }

    /**
     * Keeps one sticker in edit mode: the previous one loses its handles before the new one gains
     * them.
     */
    private void selectSticker(StickerView stickerView) {
        try {
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
            selectedSticker = stickerView;
            stickerView.setInEdit(true);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Builds the filter entries on a background thread, then on the main thread selects the first
     * (unfiltered) entry and hands the list to the adapter.
     */
    private void loadFiltersAsync() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    loadFilters();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (filterModels.size() > 0)
                    filterModels.get(0).isSelected = true;
                effectAdapter.addAll(filterModels);
                showProgress(false);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress(true);
            }
        }.execute();
    }

    /**
     * Builds the overlay entries off the main thread, then hands them to the adapter and loads the
     * entry at index 1, the one loadPixels marks as selected, into pixelPreview.
     */
    private void loadPixelsAsync() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    loadPixels();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                Log.e("b", "clickedpost");
                super.onPostExecute(aVoid);
                pixelAdapter.addAll(pixelModels);
                if (!pixelModels.isEmpty() && pixelModels.size() > 1) {
                    imageLoader.loadImage(pixelModels.get(1).Pixel, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            pixelPreview.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }
                    });
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();
    }

    /**
     * A null bitmap is ignored; otherwise the same bitmap becomes the working, filter source and
     * filtered image, so filters start from it. Because the first load also comes here,
     * hasUnsavedChanges is already true once the image appears.
     */
    private void setMainBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            hasUnsavedChanges = true;
            workingBitmap = bitmap;
            currentBitmap = bitmap;
            filteredBitmap = bitmap;
            mainImage.setImageBitmap(bitmap);
        }
    }

	public void logListSizes() {
        Debug.d(this.tag, "imageArray.size()==> " + imageArray.size());
        Debug.d(this.tag, "imageArrayRedo.size()==> " + imagePathList.size());
    }

    /**
     * Extracts every entry of the archive under path, creating parent folders first and copying
     * file contents in 2048-byte chunks; directory entries only create folders. Any exception is
     * logged and stops the extraction, leaving files written so far in place.
     */
    public void unzipFrames(String zipPath, String path) {
        try {
            File file = new File(zipPath);
            ZipFile zip = new ZipFile(file);
            new File(path).mkdir();
            Enumeration<? extends ZipEntry> zipFileEntries = zip.entries();
            while (zipFileEntries.hasMoreElements()) {
                ZipEntry entry = zipFileEntries.nextElement();
                String currentEntry = entry.getName();
                File destFile = new File(path, currentEntry);
                destFile.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(entry));
                    int currentByte;
                    byte data[] = new byte[2048];
                    FileOutputStream fos = new FileOutputStream(destFile);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, 2048);
                    while ((currentByte = bis.read(data, 0, 2048)) != -1) {
                        dest.write(data, 0, currentByte);
                    }
                    dest.flush();
                    dest.close();
                    bis.close();
                }
            }
            zip.close();
        } catch (Exception e) {
            Debug.e(tag, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Unzips framesZipPath into the root folder off the main thread. On completion it recounts the
     * frame files into the FRAME_FILE_TOTAL_COUNT preference that initFrameFiles compares on the
     * next start, deletes the zip and opens the overlay panel.
     */
    public void extractFramesAsync() {
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    unzipFrames(framesZipPath, rootDirPath);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Debug.e(tag, "extractZIP End");
                // countFrameFiles adds to frameFiles and returns its full size, so the list is
                // emptied first to count only what exists now.
                frameFiles.clear();
                Utils.setPref(getContextActivity(), "FRAME_FILE_TOTAL_COUNT", countFrameFiles(framesDir));
                File file = new File(framesZipPath);
                // If a plain delete leaves the file, the canonical path is tried, then
                // Context.deleteFile with the file name, which removes a file of that name in the
                // app's private files folder.
                file.delete();
                if (file.exists()) {
                    try {
                        file.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (file.exists()) {
                        getApplicationContext().deleteFile(file.getName());
                    }
                }
                togglePixelPanel();
                showProgress(false);
            }

            @Override
            protected void onProgressUpdate(String... v) {

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress(true);
                Debug.e(tag, "extractZIP Start");
            }
        }.execute();
    }


    /**
     * Both sides are multiplied by the same factor and truncated to int; for example 2000×1500 at
     * 0.52 gives 1040×780.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int dWidth = (int) (bitmap.getWidth() * scale);
        int dHeight = (int) (bitmap.getHeight() * scale);
        return Bitmap.createScaledBitmap(bitmap, dWidth, dHeight, true);
    }

    /**
     * Both lists accumulate across calls to countFrameFiles and collectEffectPaths; callers clear
     * them before scanning again.
     */
    ArrayList<File> frameFiles = new ArrayList<>();
    ArrayList<String> collectedPaths = new ArrayList<>();

    /**
     * Full-screen prompt shown on back when there are unsaved changes. Close only dismisses; save
     * counts the save in the "save_image_count" preference and saves with finishing on; exit
     * starts StartActivity with the task cleared, after the ad when online.
     */
    public void showSaveDialog() {
        final Dialog dialog = new Dialog(Utils.GetDialogContext(getContextActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            View dview = getLayoutInflater().inflate(R.layout.dialog_save_change, null);
            TextView tvTitle = dview.findViewById(R.id.tvTitleText);
            tvTitle.setTypeface(Utils.getBold(getContextActivity()));

            ImageView closeDialog = dview.findViewById(R.id.iv_close_dialog);
            TextView saveBtn = dview.findViewById(R.id.txt_save);
            TextView exitBtn = dview.findViewById(R.id.txt_exit);
            dialog.setContentView(dview);

            dialog.show();

            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    incrementAdCounters();
                    rotateAd();
                    dialog.dismiss();
                }
            });

            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    incrementAdCounters();
                    rotateAd();
                    int count = Utils.getPref(getContextActivity(), "save_image_count", 0);
                    Utils.setPref(getContextActivity(), "save_image_count", count + 1);
                    dialog.dismiss();

                    // Both flags are true, and SaveImageTask checks finishAfterSave first, so the
                    // activity closes and no share dialog is shown.
                    new SaveImageTask(true, true).execute(mainFrame);

                }
            });

            exitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    incrementAdCounters();
                    rotateAd();
                    dialog.dismiss();
                    final Intent intent = new Intent(getContextActivity(), StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (Utils.isInternetConnected(getContextActivity())) {
                        processDirectAd(getContextActivity(), new AdClosedCallback() {
                            @Override
                            public void onAdClosed() {
                                startActivity(intent);
                                getContextActivity().finish();
                            }
                        });
                    } else {
                        startActivity(intent);
                        getContextActivity().finish();
                    }

                }
            });
        }
    }

    public ArrayList<String> collectEffectPaths(final File f) {
        File[] allFiles = f.listFiles();
        if (allFiles != null && allFiles.length > 1) {
            Arrays.sort(allFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }
        if (allFiles != null && allFiles.length > 0) {
            for (int i = 0; i < allFiles.length; i++) {
                if (allFiles[i].isDirectory()) {
                    collectedPaths.add(allFiles[i].getAbsolutePath());
                    countFrameFiles(allFiles[i]);
                } else {
                    if (allFiles[i].getName().endsWith(".data")) {
                        if (allFiles[i].getName().endsWith("down.data")) {
                            downloadPixelPath = "file://" + allFiles[i].getAbsolutePath();
                        } else {
                            collectedPaths.add("file://" + allFiles[i].getAbsolutePath());
                        }
                    }
                }
            }
        }
        // Returns the shared collectedPaths list itself, which still holds earlier results unless
        // it was cleared.
        return collectedPaths;
    }

    /**
     * Walks the tree depth first, adding every folder and every ".data" file to frameFiles, and
     * returns the list's total size; a folder holding one sub-folder with three ".data" files adds
     * 4, on top of whatever the list already held.
     */
    public int countFrameFiles(final File f) {
        File[] allFiles = f.listFiles();
        if (allFiles != null && allFiles.length > 0) {
            for (int i = 0; i < allFiles.length; i++) {
                if (allFiles[i].isDirectory()) {
                    frameFiles.add(allFiles[i]);
                    countFrameFiles(allFiles[i]);
                } else {
                    if (allFiles[i].getName().endsWith(".data")) {
                        frameFiles.add(allFiles[i]);
                    }
                }
            }
        }
        return frameFiles.size();
    }

    /**
     * Wraps the bitmap in a StickerView that fills canvasLayout, centred, and makes it the
     * selected sticker. Its delete callback removes it from both the tracking list and the layout;
     * its edit callback moves edit mode to the touched sticker.
     */
    public void addStickerFromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                hasUnsavedChanges = true;
                final StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(bitmap);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    public void onDeleteClick() {
                        stickerViews.remove(stickerView);
                        canvasLayout.removeView(stickerView);
                    }

                    public void onEdit(StickerView stickerView) {
                        selectedSticker.setInEdit(false);
                        selectedSticker = stickerView;
                        hasUnsavedChanges = true;
                        selectedSticker.setInEdit(true);
                    }
                });
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                canvasLayout.addView(stickerView, lp);
                stickerViews.add(stickerView);
                // Selecting the new sticker here sets selectedSticker before any onEdit callback
                // from this view reads it.
                selectSticker(stickerView);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    public void addStickerFromPath(String stickerPath) {
        Debug.e(tag, "sticker_path OLD:" + stickerPath);
        // The entry for this URL is removed from the memory and disk caches, so a file rewritten
        // at the same path is decoded again instead of served from cache.
        com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache("file://" + stickerPath, imageLoader.getMemoryCache());
        com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache("file://" + stickerPath, imageLoader.getDiskCache());
        imageLoader.loadImage("file://" + stickerPath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                showProgress(true);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap photoImg) {
                showProgress(false);
                if (photoImg != null) {

                    Debug.e(tag, " photoImg.getHeight():" + photoImg.getHeight());
                    Debug.e(tag, "photoImg.getWidth():" + photoImg.getWidth());
                    addStickerFromBitmap(photoImg);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                showProgress(false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showProgress(false);
            }
        });
    }

    /**
     * Turns the live colour filter into pixels: the view is captured with the filter applied, then
     * the filter is removed before the captured bitmap is set, so the effect is not applied twice.
     * Unlike commitEdits it writes no file and leaves imageEdited as it is.
     */
    public void bakeColorFilter(ImageView imageView) {
        if (imageView == this.mainImage) {
            Bitmap pictureBitmap = Utils.getCacheBitMap(this.mainImage);
            imageView.setColorFilter(null);
            imageView.setImageBitmap(pictureBitmap);
        }
    }

    /**
     * Captures the view as shown, including any colour filter or filter preview, saves it under a
     * name built from the current size of imageArray and passes the new path to addImage. With
     * three entries the file name argument is "3".
     */
    public void commitEdits(final ImageView imageView) {
        imageEdited = false;
        effectPending = false;
        Bitmap modifiedCameraBitmap = Utils.getCacheBitMap(imageView);
        String newPath = Utils.SaveFinalEffectImage(getContextActivity(), modifiedCameraBitmap, String.valueOf(imageArray.size()));
        addImage(newPath);

        // Activity.runOnUiThread runs at once when called on the main thread, as the tool handlers
        // do, and posts otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageArray.removeAll(Collections.singleton(null));
                mainImage.setColorFilter(null);
                mainImage.setImageBitmap(modifiedCameraBitmap);
            }
        });
        Debug.d(tag, "ImageArrayUndo Size ==> " + String.valueOf(imageArray.size()));
    }

    public void highlightTab(ImageView tabIcon) {
        // Multiplying by white leaves the icon's colours unchanged, so a highlighted icon keeps
        // its own colours on the selected circle, while resetToolIcons multiplies by dark grey.
        int highlightColor = Color.parseColor("#FFFFFF");
        tabIcon.setBackgroundResource(R.drawable.circle_lyalbum_select);
        tabIcon.setColorFilter(highlightColor, PorterDuff.Mode.MULTIPLY);
    }

    public void adjustmentSelected(View selectedView) {
        selectedView.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_selected));
    }

    public void deselectSticker() {
        if (selectedSticker != null)
            selectedSticker.setInEdit(false);
    }

    /**
     * Besides resetting the tab backgrounds this clears all six mode flags, so every caller must
     * set the new mode afterwards.
     */
    public void resetToolColors() {
        brightnessTab.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_unselected));
        contrastTab.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_unselected));
        exposureTab.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_unselected));
        hueTab.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_unselected));
        saturationTab.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_unselected));
        tempTab.setBackgroundColor(getResources().getColor(R.color.back_bottom_menu_unselected));
        brightnessMode = false;
        contrastMode = false;
        exposureMode = false;
        hueMode = false;
        saturationMode = false;
        temperatureMode = false;
    }

    /**
     * The save icon is not part of this reset and keeps its theme tint.
     */
    public void resetToolIcons() {
        int normalColor = Color.parseColor("#424242");
        textIcon.setBackgroundResource(R.drawable.circle_lyalbum);
        textIcon.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
        stickerIcon.setBackgroundResource(R.drawable.circle_lyalbum);
        stickerIcon.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
        adjustmentIcon.setBackgroundResource(R.drawable.circle_lyalbum);
        adjustmentIcon.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
        slicingIcon.setBackgroundResource(R.drawable.circle_lyalbum);
        slicingIcon.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
        effectIcon.setBackgroundResource(R.drawable.circle_lyalbum);
        effectIcon.setColorFilter(normalColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Has the media scanner index the saved file to get a content Uri, then, on the main thread,
     * offers an attach chooser for that image; if that start fails it tries a plain view intent. A
     * path that is not an existing file does nothing.
     */
    public void setAsImage(String path) {
        try {
            File fileWithinMyDir = new File(path);
            if (fileWithinMyDir.isFile()) {
                MediaScannerConnection.scanFile(getContextActivity(), new String[]{fileWithinMyDir.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path1, final Uri uri) {
                        try {
                            getContextActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Debug.e(tag, "picUri : " + uri);
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setDataAndType(uri, "image/*");
                                        intent.putExtra("mimeType", "image/*");
                                        startActivity(Intent.createChooser(intent, "Set as:"));
                                    } catch (Exception e) {
                                        Debug.PrintException(e);
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(android.content.Intent.ACTION_VIEW);
                                            intent.setDataAndType(uri, "image/*");
                                            startActivity(intent);
                                        } catch (Exception e1) {
                                            Debug.PrintException(e1);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Debug.PrintException(e);
                            dialogManager.showAlertToast(getContextActivity(), getString(R.string.Fail_to_load_image));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Debug.PrintException(e);
            dialogManager.showAlertToast(getContextActivity(), getString(R.string.Fail_to_load_image));
        }
    }

    /**
     * Fades the view out over 100 ms and sets GONE only when the fade ends, so visibility checks
     * made during the fade still see the old value.
     */
    public void hideView(final View view) {
        view.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Holds the one share dialog; dismissShareDialog closes and drops it before a new one is built
     * or another screen is started.
     */
    private AlertDialog shareDialog;

    private void dismissShareDialog() {
        try {
            if (shareDialog != null) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                shareDialog.cancel();
                shareDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Builds the post-save dialog: a preview of the saved image, one button per share target that
     * is installed, a generic share, set-as actions, back (just closes) and close (returns to
     * StartActivity with the task cleared).
     */
    public void showShareDialog(final Activity activity, final String imagePath) {
        try {
            dismissShareDialog();
            Log.e(tag, "showSaveSharePhotoDialog: " + imagePath);

            AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_share_photo_layout, null);
            builder.setView(dialogView);
            ImageView photoView = dialogView.findViewById(R.id.crop_photo);
            if (imagePath.startsWith("file://")) {
                com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(imagePath, imageLoader.getMemoryCache());
                com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(imagePath, imageLoader.getDiskCache());
                imageLoader.displayImage(imagePath, photoView);
            } else {
                Glide.with(this).asBitmap().load(new File(imagePath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap bm, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        photoView.setImageBitmap(bm);
                    }
                });
            }
            ImageView facebookView = dialogView.findViewById(R.id.share_facebook);
            facebookView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        showProgress(true);
                        // Each target button closes the dialog, shows progress and calls
                        // ChangeConstants.shareImageDialog with a fixed target package; the
                        // generic button below passes no package.
                        ChangeConstants.shareImageDialog(activity, imagePath, getString(R.string.app_name), "com.facebook.katana");
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            ImageView whatsappView = dialogView.findViewById(R.id.share_whatup);
            whatsappView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        showProgress(true);
                        ChangeConstants.shareImageDialog(activity, imagePath, getString(R.string.app_name), "com.whatsapp");
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            ImageView instagramView = dialogView.findViewById(R.id.share_instagram);
            instagramView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        showProgress(true);
                        ChangeConstants.shareImageDialog(activity, imagePath, getString(R.string.app_name), "com.instagram.android");
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            ImageView gplusView = dialogView.findViewById(R.id.share_gplus);
            gplusView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        showProgress(true);
                        ChangeConstants.shareImageDialog(activity, imagePath, getString(R.string.app_name), "com.google.android.apps.plus");
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            ImageView twitterView = dialogView.findViewById(R.id.share_twitter);
            twitterView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        showProgress(true);
                        ChangeConstants.shareImageDialog(activity, imagePath, getString(R.string.app_name), "com.twitter.android");
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            ImageView otherView = dialogView.findViewById(R.id.share_other);
            otherView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                    } catch (Exception e2) {
                        Debug.PrintException(e2);
                    }
                    showProgress(true);
                    ChangeConstants.shareImageDialog(activity, imagePath, getString(R.string.app_name));
                }
            });


            ImageView closeBtn = dialogView.findViewById(R.id.iv_close_dialog_ss);
            closeBtn.setColorFilter(this.themeColor, PorterDuff.Mode.MULTIPLY);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismissShareDialog();
                    Intent intent = new Intent(getContextActivity(), StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });

            ImageView backBtn = dialogView.findViewById(R.id.iv_back_dialog_ss);
            backBtn.setColorFilter(this.themeColor, PorterDuff.Mode.MULTIPLY);
            backBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismissShareDialog();
                }
            });

            Button setAsBtn = dialogView.findViewById(R.id.btn_setAs);
            setAsBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d(tag, "file://" + imagePath);
                    setAsImage(imagePath);
                }
            });

            TextView setAsTxt = dialogView.findViewById(R.id.txt_setAs);
            setAsTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d(tag, "file://" + imagePath);
                    setAsImage(imagePath);
                }
            });

            // Buttons for target apps that are not installed are hidden.
            if (Utils.isAppInstalled(activity, "com.facebook.katana")) {
                facebookView.setVisibility(View.VISIBLE);
            } else {
                facebookView.setVisibility(View.GONE);
            }

            if (Utils.isAppInstalled(activity, "com.whatsapp")) {
                whatsappView.setVisibility(View.VISIBLE);
            } else {
                whatsappView.setVisibility(View.GONE);
            }

            if (Utils.isAppInstalled(activity, "com.instagram.android")) {
                instagramView.setVisibility(View.VISIBLE);
            } else {
                instagramView.setVisibility(View.GONE);
            }

            if (Utils.isAppInstalled(activity, "com.google.android.apps.plus")) {
                gplusView.setVisibility(View.VISIBLE);
            } else {
                gplusView.setVisibility(View.GONE);
            }

            if (Utils.isAppInstalled(activity, "com.twitter.android")) {
                twitterView.setVisibility(View.VISIBLE);
            } else {
                twitterView.setVisibility(View.GONE);
            }

            shareDialog = builder.create();
            shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            shareDialog.show();

            // Reads the theme colour again from the preference for the dialog's buttons; a
            // malformed value throws and is logged by the outer catch after the dialog is already
            // shown.
            int themeColor = Color.parseColor(Utils.getPref(activity, "APP_COLOR_THEME", "#424242"));
            shareDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
            shareDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Every result resets the tool icons and hides progress. Request 444 carries a rendered text
     * image in "text_path" that is added as a sticker; request 292 is a gallery pick whose Uri is
     * turned into a file path and loaded as the new photo. Both reload the banner when online.
     */
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resetToolIcons();
        showProgress(false);
        Debug.e(tag, "requestCode: " + requestCode);
        Debug.e(tag, "resultCode : " + resultCode);

        if (requestCode == 444) {

            if (Utils.isInternetConnected(getContextActivity()))
                loadBannerIntoLayout(R.id.adLayout);

            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                    String text_image = data.getStringExtra("text_path");
                    if (text_image != null && text_image.length() != 0) {
                        try {
                            // decodeFile returns null for an unreadable file, in which case
                            // nothing is added.
                            Bitmap photoImg = BitmapFactory.decodeFile(text_image);
                            if (photoImg != null) {

                                Debug.e(tag, "decodeFile getHeight is " + photoImg.getHeight());
                                Debug.e(tag, "decodeFile getWidth is " + photoImg.getWidth());
                                addStickerFromBitmap(photoImg);
                            }
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            }

        } else if (requestCode == 292) {

            if (Utils.isInternetConnected(getContextActivity()))
                loadBannerIntoLayout(R.id.adLayout);

            if (resultCode == Activity.RESULT_OK) {
                incrementAdCounters();
                rotateAd();
                if (data != null && data.getData() != null) {
                    Uri tmp_fileUri = data.getData();
                    Debug.e(tag, "tmp_fileUri : " + tmp_fileUri.getPath());
                    String path = UriHelper.getPath(getContextActivity(), tmp_fileUri);

                    if (path != null && path.length() != 0) {
                        Debug.e(tag, "selectedImagePath : " + path);
                        pickedImageFile = new File(path);
                        Debug.e(tag, "fileUri : " + pickedImageFile.getAbsolutePath());
                    }
                }
                if (pickedImageFile != null && pickedImageFile.exists()) {
                    imagePath = pickedImageFile.getAbsolutePath();
                    Debug.e(tag, "file_path::" + imagePath);
                    loadImageIntoMain(imagePath, false);
                } else {
                    dialogManager.showAlertToast(getContextActivity(), getString(R.string.Picture_not_exist_in_memory_card));
                }
                logListSizes();
            }

        }

    }

    /**
     * Closes the adjustment and filter bars, then either asks to save or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        hideAdjustmentControls();
        hideEffectsPanel();
        incrementAdCounters();
        rotateAd();
        if (hasUnsavedChanges) {
            deselectSticker();
            showSaveDialog();
        } else {
            getContextActivity().finish();
        }
    }

    /**
     * Setup order matters: imageArray is emptied and the start image added first, so the first
     * committed image follows it; receivers are registered before views are bound, and
     * initFrameFiles runs last because it may open the overlay panel.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_slice);
        this.themeColor = Color.parseColor("#424242");
        imageArray.clear();
        imagePathList.clear();

        registerActionReceiver();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            this.imagePath = getIntent().getExtras().getString("image_uri");
            Debug.d(tag, "file_path==> " + imagePath);
            if (imagePath.startsWith("file://")) {
                imagePath = imagePath.replace("file://", "");
            }
            addImage(imagePath);
        } else {
            // finish() only schedules closing; the rest of onCreate still runs.
            finish();
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFirstTime")) {
            isFirstTime = getIntent().getExtras().getBoolean("isFirstTime");
            Debug.d(tag, "isFirstTime==> " + isFirstTime);
        }
        this.initImageLoader();
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        this.lookupFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter();
        this.gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(getContextActivity());
        registerUpdateReceiver();
        bindViews();
        initFrameFiles();
    }

    private void registerActionReceiver() {
        try {
            // The action string must match the one tested in actionReceiver; on API 33 and later a
            // runtime receiver must declare its export state, and RECEIVER_NOT_EXPORTED keeps it
            // closed to other apps.
            IntentFilter actionFilter = new IntentFilter("ACTION_DASHLuxury Photo Frame Editor");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(actionReceiver, actionFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterActionReceiver() {
        try {
            unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UpdateReceiver updateReceiver;

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach
     * UpdateReceiver.
     */
    private void registerUpdateReceiver() {
        try {
            updateReceiver = new UpdateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getContextActivity().getPackageName() + ".UPDATE_ACTION");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContextActivity()).registerReceiver(updateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterUpdateReceiver() {
        try {
            if (updateReceiver != null) {
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContextActivity()).unregisterReceiver(updateReceiver);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Removes both receivers, deletes the temporary images through Utils.DeleteTempImageArray and
     * tears down the banner before the base class is destroyed; any failure is logged so
     * super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterActionReceiver();
            Utils.DeleteTempImageArray();
            hideBannerAd(true);
            unregisterUpdateReceiver();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.e(tag, "onResume");
    }

    /**
     * Fades to full opacity over 100 ms and sets VISIBLE only at the end; a view that is GONE is
     * not drawn meanwhile, so it appears at full opacity when the fade finishes.
     */
    public void showView(final View view) {
        view.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Decides whether the frame files are ready. If the live count equals the count saved after
     * the last extraction and is not zero, or the "snow" and "stickers" folders both exist, the
     * overlay panel opens at once; otherwise the assets are copied and unzipped first. On a first
     * start the folder is empty, both counts are 0, the folders are missing, and the copy runs.
     */
    private void initFrameFiles() {
        frameDirPath = Constant.RootDirPath + framesFolderName;
        rootDirPath = Constant.RootDirPath;
        framesZipPath = Constant.RootDirPath + framesFolderName + ".zip";
        framesDir = new File(frameDirPath);
        if (!framesDir.exists()) {
            framesDir.mkdirs();
        }

        frameFileCount = countFrameFiles(framesDir);
        // The preference defaults to the live count, so with no stored value the two are equal and
        // only the zero test separates an empty folder from a filled one.
        storedFileCount = Utils.getPref(this, "FRAME_FILE_TOTAL_COUNT", frameFileCount);
        Debug.e(tag, "TotalFileCount==>" + frameFileCount);
        if (storedFileCount == frameFileCount && (frameFileCount != 0 || storedFileCount != 0)) {
            togglePixelPanel();
        } else {
            if (new File(framesDir + "/snow").exists() && new File(framesDir + "/stickers").exists()) {
                togglePixelPanel();
            } else {
                copyFramesFromAssets();
            }
        }
    }

    /**
     * Commits any pending edit, closes the other panels, rescans the royal_effect folder and
     * toggles the overlay panel; opening it also highlights the tool, shows the preview layer and
     * builds the list the first time.
     */
    private void togglePixelPanel() {
        if (imageEdited)
            commitEdits(mainImage);
        if (effectPending)
            commitEdits(mainImage);

        hideEffectsPanel();
        hideAdjustmentControls();
        resetToolIcons();
        try {
            incrementAdCounters();
            rotateAd();
            // After the first scan effectPaths is the same list object as collectedPaths, so this
            // clear also empties the accumulator that collectEffectPaths appends to; without it
            // each opening would add every path again.
            effectPaths.clear();
            effectPaths = collectEffectPaths(new File(Constant.RootDirPath + "royal_effect/"));
            effectCount = effectPaths.size();

            if (pixelPanel.getVisibility() == View.VISIBLE) {
                hideView(pixelPanel);
            } else {
                showView(pixelPanel);
                highlightTab(slicingIcon);
                if (pixelPreview.getVisibility() != View.VISIBLE)
                    pixelPreview.setVisibility(View.VISIBLE);

                try {
                    if (!pixelsLoaded) {
                        loadPixelsAsync();
                        pixelsLoaded = true;
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Chains the two start-up steps: assets are copied on a background thread and, when that
     * finishes, extractFramesAsync unzips them and opens the overlay panel.
     */
    private void copyFramesFromAssets() {
        new AsyncTask<Void, String, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    copyAssetFrames();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Debug.e(tag, "COPYAZIP End");
                showProgress(false);
                extractFramesAsync();
            }

            @Override
            protected void onProgressUpdate(String... v) {
                super.onProgressUpdate(v);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress(true);
                Debug.e(tag, "COPYAZIP Start");
                framesDir.delete();
            }
        }.execute();

    }

    /*
     * Copy Zip in device
     * */
    private void copyAssetFrames() {
        // Copies each entry of the "frames" asset folder into the root storage folder under its
        // own name, without sub-folders; extractFramesAsync then expects the archive at
        // framesZipPath. A failure on one file is logged and the loop moves on to the next.
        String[] files = null;
        AssetManager assetManager = this.getAssets();
        try {
            files = assetManager.list(framesFolderName);
        } catch (IOException e) {
            Debug.e("tag", e.getMessage());
        }
        for (String filename : files) {
            System.out.println("File name => " + filename);
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(framesFolderName + "/" + filename);
                Debug.e(tag, "assets Path : " + framesFolderName + "/" + filename);
                out = new FileOutputStream(Constant.RootDirPath + filename);
                Debug.e(tag, "Storage Path: " + Constant.RootDirPath + filename);
                copyStream(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                Debug.e(tag, e.getMessage());
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and leaves closing both streams to the
     * caller.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Decodes the file with Glide and hands it to setMainBitmap; the no-argument CustomTarget asks
     * for the original size. With limit set, the bitmap is first scaled so its width fits the
     * screen minus mainImage's side margins.
     */
    private void loadImageIntoMain(String uri, final boolean limit) {
        Glide.with(this).asBitmap().load(new File(uri)).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                if (limit) {
                    float scale = computeFitScale(bitmap);
                    Bitmap limitBitmap = scaleBitmap(bitmap, scale);
                    setMainBitmap(limitBitmap);
                } else {
                    Log.e(tag, "bitmap_00" + bitmap.toString());
                    setMainBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Width available to mainImage divided by the bitmap width: a 1080-pixel screen with 20-pixel
     * margins each side leaves 1040, and a 2080-pixel-wide bitmap gives 0.5.
     */
    private float computeFitScale(Bitmap bitmap) {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) mainImage.getLayoutParams();
        int horizontalMargins = frameParams.leftMargin + frameParams.rightMargin;
        int availableWidth = screenWidth - horizontalMargins;
        return (float) availableWidth / bitmap.getWidth();
    }

    /**
     * Captures mainFrame (photo, overlays, frame and stickers) into a bitmap off the main thread
     * and writes it as a file; on success it either closes the activity or opens the share dialog,
     * depending on the constructor flags.
     */
    private class SaveImageTask extends AsyncTask<FrameLayout, Void, String> {
        private final boolean shareAfterSave;
        private final boolean finishAfterSave;

        public SaveImageTask(boolean shareAfterSave, boolean finishAfterSave) {
            this.shareAfterSave = shareAfterSave;
            this.finishAfterSave = finishAfterSave;
        }

        protected String doInBackground(FrameLayout... frameLayouts) {
            String savedPath = null;
            try {
                // The name is a fixed prefix plus whole seconds since the epoch, so 5 000 999 ms
                // gives the suffix 5000 and two saves in the same second get the same name.
                savedImageName = "Luxury Photo Frame Editor_" + System.currentTimeMillis() / 1000;
                Bitmap bitmap = Utils.getCacheBitMap(frameLayouts[0]);
                if (bitmap != null) {
                    savedPath = Utils.savePicture(getContextActivity(), bitmap, savedImageName, saveQuality, saveFormat);
                }
            } catch (Exception e) {
                Debug.printStackTrace(getContextActivity(), "SaveFilesTask", e);
            }
            return savedPath;
        }

        protected void onPostExecute(final String savedPath) {
            super.onPostExecute(savedPath);
            try {
                showProgress(false);
                // A null or empty path means nothing was written; the unsaved flag stays set and
                // only the failure toast is shown.
                if (savedPath != null && savedPath.length() != 0) {
                    hasUnsavedChanges = false;

                    // finishAfterSave is checked first, so with both flags set the activity closes
                    // and the share dialog is not shown; the share branch always goes through
                    // processDirectAd, while the finish branch does so only when online.
                    if (finishAfterSave) {
                        if (Utils.isInternetConnected(getContextActivity())) {
                            processDirectAd(getContextActivity(), new AdClosedCallback() {
                                @Override
                                public void onAdClosed() {
                                    getContextActivity().finish();
                                }
                            });
                        } else {
                            getContextActivity().finish();
                        }
                    } else if (shareAfterSave) {
                        processDirectAd(getContextActivity(), new AdClosedCallback() {
                            @Override
                            public void onAdClosed() {
                                showShareDialog(getContextActivity(), savedPath);
                            }
                        });
                    }
                } else {
                    Toast.makeText(getContextActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(getContextActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress(true);
        }
    }


}
