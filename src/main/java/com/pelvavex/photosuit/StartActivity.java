/*
 * Runs the app's home screen. It takes a photo from the camera or the gallery and hands its path
 * to DashActivitySlice for editing, opens MyWorksActivity, and fills three promoted-app slots from
 * a cached server response. Permission helpers gate each route, and onRequestPermissionsResult
 * re-enters them once access is held; captured or picked files come back through onActivityResult
 * by request code. UpdateResponseHandler parses a POST reply with Gson, caches the raw JSON in the
 * "updateappdata" pref, stores ad and prompt settings in prefs, and may show update or
 * service-disabled notices. Two delayed runnables on the inherited handler, a rate-us check and a
 * server refresh, are cancelled in onDestroy.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.healper.DataUrls;
import com.android.objects.AddData;
import com.android.objects.MetaValuesData;
import com.android.objects.ResponceData;
import com.android.utils.AddUtils;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.ExitStrategy;
import com.android.utils.UriHelper;
import com.android.utils.Utils;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.smartmob.luxury.photo.frame.editor.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.photosuit.loader.LocalDataManager;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * handler, alertDialogManager, imageLoader, showProgress, processDirectAd and the permission
 * checks are not declared here, so they come from LocalBaseActivity or its ancestors.
 */
public class StartActivity extends LocalBaseActivity {

    /**
     * Three image and text pairs form the promoted-app slots. Each view's tag holds the package
     * name that moreAppsClickListener opens, so a slot whose views carry no tag does nothing when
     * tapped.
     */
    private ImageView moreApps1Image;
    private TextView moreApps1Text;
    private ImageView moreApps2Image;
    private TextView moreApps2Text;
    private ImageView moreApps3Image;
    private TextView moreApps3Text;
    private TextView moreAppsTitleText;
    private LinearLayout moreAppsLayout;
    /**
     * The two home menu rows share menuClickListener, which tells them apart by object identity.
     */
    private LinearLayout startLayout, myWorksLayout;

    ImageView cameraImage;
    ImageView myWorkImage;
    ImageView shareAppImage;
    ImageView rateUsImage;
    ImageView feedbackImage;
    private TextView policyText;
    /**
     * Holds the cache last parsed by loadMoreAppsData, and showUpdateDialogIfNeeded reads it. On a
     * fresh screen it stays null until loadMoreAppsData has parsed a cache while online.
     */
    private ResponceData responseData;
    private String homeLogTag= "SplashActivity";
    Context activityContext;
    Activity activity =this ;
    /**
     * Base names, without the .png extension, of the files deleteImageFile removes from the
     * private imageDir on each onCreate.
     */
    final String imageFileName = "image";
    final String backupImageFileName = "image_backup";
    /**
     * Counts back presses since the last onResume. When ExitStrategy does not allow an immediate
     * exit, onBackPressed exits on the second press.
     */
    int backPressCount = 0;

    ArrayList<AddData> addDataList = new ArrayList<>();
    /**
     * The camera's target file, or the file picked from the gallery. onSaveInstanceState saves it
     * and onCreate restores it, so a camera result still finds its file after the activity is
     * recreated.
     */
    File captureFile;

    /**
     * Handles taps on the six promoted-app views. The package comes from the tag that
     * loadMoreAppsData set, never from the view's text.
     */
    View.OnClickListener moreAppsClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Cancels a pending rate-us check so the review sheet cannot open on top of the store
            // page.
            try {
                handler.removeCallbacks(rateUsCheckRunnable);
            } catch (Exception e) {
                com.android.utils.Debug.PrintException(e);
            }

            // A null or empty tag marks a placeholder slot, and the tap is dropped without a
            // message.
            String packageName = (String) view.getTag();
            if (packageName != null && packageName.length() != 0) {
                if (Utils.isInternetConnected(getContextActivity())) {
                    // The three slot branches make the same call. A view other than the six
                    // registered ones matches none of them and nothing happens.
                    if (view == moreApps1Image || view == moreApps1Text) {
                        try {
                            ChangeConstants.openMarketLink(getContextActivity(), packageName);
                        } catch (Exception e) {
                            com.android.utils.Debug.PrintException(e);
                        }

                    } else if (view == moreApps2Image || view == moreApps2Text) {
                        try {
                            ChangeConstants.openMarketLink(getContextActivity(), packageName);
                        } catch (Exception e) {
                            com.android.utils.Debug.PrintException(e);
                        }

                    } else if (view == moreApps3Image || view == moreApps3Text) {
                        try {
                            ChangeConstants.openMarketLink(getContextActivity(), packageName);
                        } catch (Exception e) {
                            com.android.utils.Debug.PrintException(e);
                        }

                    }
                } else {
                    Utils.showToast(getContextActivity(), getString(R.string.connection_not_available));
                }
            }
        }
    };

    /**
     * Handles the Start and My Works rows. Start opens the camera or gallery picker, and My Works
     * goes through its permission gate first.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                handler.removeCallbacks(rateUsCheckRunnable);
                // Sets the shared "Common_Counter" pref to 0 before Utils.incrementCommonCounter
                // runs, so each menu tap starts that count afresh.
                Utils.setPref(getContextActivity(), "Common_Counter", 0);
                Utils.incrementCommonCounter(getContextActivity());
            } catch (Exception e2) {
                com.android.utils.Debug.PrintException(e2);
            }

            if (view == startLayout) {
                showImagePickerDialog();
            } else if (view == myWorksLayout) {
                requestMyWorksAccess();
            }
        }
    };

    /**
     * Posted 3000 ms after onCreate. It asks for an in-app review when the user has never tapped
     * Rate Us, the device is online, and the launch count has reached the server's
     * "rate_us_count". Example: with rate_us_count 5, launches 1 to 4 pass and the fifth triggers
     * it. With no stored count the default 0 lets every online launch qualify.
     */
    Runnable rateUsCheckRunnable = new Runnable() {
        public void run() {
            // -1 is the value onClickRateUs stores, and it switches this check off for good.
            if (Utils.getPref(getContextActivity(), "app_open_count", 0) != -1) {
                if (Utils.isInternetConnected(getContextActivity())) {
                    if (Utils.getPref(getContextActivity(), "app_open_count", 0) >= Utils.getPref(getContextActivity(), "rate_us_count", 0)) {
                        requestInAppReview();
                    }
                }
            }
        }
    };

    /**
     * Hands an image path to DashActivitySlice with request code 9824. cropInProgress stays true
     * until onActivityResult sees that code come back.
     */
    private void openCropper(String path) {
        showProgress(true);
        // A null or empty path launches nothing.
        if (path == null || path.length() == 0) {
            return;
        }
        com.android.utils.Debug.e(homeLogTag, "cropp_path::" + path);
        cropInProgress = true;
        final Intent intent = new Intent(getContextActivity(), DashActivitySlice.class);
        // The editor receives the boolean "counter" and the path under "image_uri".
        intent.putExtra("counter", true);
        intent.putExtra("image_uri", path);
        // When online, the launch waits for the onAdClosed callback passed to processDirectAd.
        // When offline, it starts at once. The intent is final so the anonymous callback can
        // capture it.
        if (Utils.isInternetConnected(getContextActivity())) {
            processDirectAd(getContextActivity(), new AdClosedCallback() {
                @Override
                public void onAdClosed() {
                    startActivityForResult(intent, 9824);
                }
            });
            return;
        }
        startActivityForResult(intent, 9824);
    }

    /**
     * Deletes <fileName>.png from the app-private imageDir and reports whether a file was removed.
     * A missing file gives false, and a thrown exception is printed and also gives false.
     */
    private Boolean deleteImageFile(String fileName) {
        boolean delete = false;
        // getDir creates the directory when it is absent, so the lookup itself succeeds even on a
        // first launch.
        File dir = new ContextWrapper(getApplicationContext()).getDir("imageDir", MODE_PRIVATE);
        try {
            delete = new File(dir, fileName + ".png").delete();
            if (delete)
                return delete;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delete;
    }

    /**
     * Stores 1 in "notification_open" when this launch carries the "notify_open" extra, and 0
     * otherwise.
     */
    private void storeNotificationState() {
        // With no intent at all, the pref keeps the value from the previous launch.
        if (getIntent() != null) {
            if (getIntent().hasExtra("notify_open")) {
                Utils.setPref(getContextActivity(), "notification_open", 1);
                return;
            } else {
                Utils.setPref(getContextActivity(), "notification_open", 0);
                return;
            }
        }
    }

    private static void onReviewDone(Task<Void> task)
    {
        // Nothing to do once the review flow has finished.
    }

    /**
     * Runs when requestReviewFlow completes. A failed request shows nothing, and a successful one
     * launches the review sheet with the returned ReviewInfo.
     */
    private void launchReview(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo result = task.getResult();
            reviewManager.launchReviewFlow(getContextActivity(), result).addOnCompleteListener( result1 -> onReviewDone(result1));
        }
    }

    /**
     * Opens MyWorksActivity with request code READ_WRITE_PERMISSION_MYWORKS. As in openCropper,
     * the launch waits behind processDirectAd while online.
     */
    private void openMyWorks() {
        showProgress(true);
        final Intent intent = new Intent(getContextActivity(), MyWorksActivity.class);
        if (Utils.isInternetConnected(getContextActivity())) {
            processDirectAd(getContextActivity(), new AdClosedCallback() {
                @Override
                public void onAdClosed() {
                    startActivityForResult(intent, Constant.READ_WRITE_PERMISSION_MYWORKS);
                }
            });
        } else {
            startActivityForResult(intent, Constant.READ_WRITE_PERMISSION_MYWORKS);
        }
    }

    /**
     * Works only from responseData, so it relies on loadMoreAppsData having parsed the cache
     * first, as the runnable in onCreate arranges. Offline, that field is never filled on a fresh
     * screen and nothing is shown.
     */
    private void showUpdateDialogIfNeeded() {
        // Only statuscode 1 and 2 with meta values count as a usable response. Anything else leaves
        // the screen alone.
        if (this.responseData != null && (this.responseData.statuscode == 1 || this.responseData.statuscode == 2) && this.responseData.meta_values != null) {
            // A delayed broadcast carries this raw cached JSON, not the parsed object.
            final String updateAppData = Utils.getPref(getContextActivity(), "updateappdata", "");
            MetaValuesData metaValues = this.responseData.meta_values;
            int updateApp = metaValues.update_app;
            // Update modes 1 and 2 count only when the server's version code is above the
            // installed one. Example: current_version_code 40 against installed 38 prompts, and 38
            // against 38 does not.
            if ((updateApp == 1 || updateApp == 2)
                    && metaValues.current_version_code > Utils.getAppVersionCode(getContextActivity())) {
                // While the editor is open, the notice is sent 4000 ms later as a local broadcast
                // instead of a dialog on this screen.
                if (cropInProgress) {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    com.android.utils.Debug.e(StartActivity.this.homeLogTag, "UpdateAppData Call:" + updateAppData);
                                    Bundle bundle = new Bundle();
                                    // The extra and the action are both prefixed with the package
                                    // name, so a receiver must register for
                                    // "<package>.UPDATE_ACTION" to get the payload under
                                    // "<package>.SPLASH_DATA".
                                    bundle.putString(getContextActivity().getPackageName() + ".SPLASH_DATA", updateAppData);
                                    Intent intent = new Intent();
                                    intent.setAction(getContextActivity().getPackageName() + ".UPDATE_ACTION");
                                    intent.putExtras(bundle);
                                    LocalBroadcastManager.getInstance(getContextActivity()).sendBroadcast(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 4000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This flag makes onResume rebuild the same dialog on every resume, using the
                    // stored update_app and update_url prefs.
                    Utils.setPref(getContextActivity(), "isshowupdateDialog", true);
                    alertDialogManager.updateAPKDialog(getContextActivity(), metaValues.update_app, metaValues.update_url);
                }
            }
        }
    }

    /**
     * Fills the three more-apps slots. When online with cached JSON, slots come from server
     * entries and fall back to the bundled apps slot by slot. When online with no cache,
     * showPlaceholders shows untagged placeholders, and without it the bundled apps. When
     * offline, the bundled apps are always shown.
     */
    public void loadMoreAppsData(boolean showPlaceholders) {
        // Connectivity is checked first. Offline always ends in the bundled apps at the bottom,
        // whatever the cache holds.
        if (Utils.isInternetConnected(getContextActivity())) {
            // An empty "updateappdata" pref means no accepted response has been cached yet.
            if (Utils.getPref(getContextActivity(), "updateappdata", "").length() != 0) {
                String pref = Utils.getPref(getContextActivity(), "updateappdata", "");
                Type type = new TypeToken<ResponceData>() {}.getType();
                // Parsing here also replaces the shared responseData that showUpdateDialogIfNeeded
                // reads.
                this.responseData = new Gson().fromJson(pref, type);
                // A cache that fails to parse, carries a statuscode other than 1 or 2, or has no
                // meta values or entries shows the bundled apps in all three slots.
                if (this.responseData == null || ((this.responseData.statuscode != 1 && this.responseData.statuscode != 2) || this.responseData.meta_values == null || this.responseData.meta_values.addDatas == null || this.responseData.meta_values.addDatas.isEmpty())) {
                    // Bundled apps come from resources: one drawable, label and package string per
                    // slot. The package string is set as the tag on both of the slot's views so
                    // taps work.
                    this.moreApps1Image.setImageResource(R.drawable.app_image_1);
                    this.moreApps1Image.setTag(getString(R.string.moreapps_package_1));
                    this.moreApps1Text.setText(R.string.moreapps_1);
                    this.moreApps1Text.setTag(getString(R.string.moreapps_package_1));
                    this.moreApps2Image.setImageResource(R.drawable.app_image_2);
                    this.moreApps2Image.setTag(getString(R.string.moreapps_package_2));
                    this.moreApps2Text.setText(R.string.moreapps_2);
                    this.moreApps2Text.setTag(getString(R.string.moreapps_package_2));
                    this.moreApps3Image.setImageResource(R.drawable.app_image_3);
                    this.moreApps3Image.setTag(getString(R.string.moreapps_package_3));
                    this.moreApps3Text.setText(R.string.moreapps_3);
                    this.moreApps3Text.setTag(getString(R.string.moreapps_package_3));
                } else {
                    com.android.utils.Debug.e(this.homeLogTag, "adData::::" + this.responseData.meta_values.addDatas.size());
                    // With more than three entries, the index order is shuffled once and kept
                    // while the number of entries stays the same. Later refreshes then show the
                    // same three apps in the same slots.
                    if (this.responseData.meta_values.addDatas.size() > 3) {
                        // The indices are rebuilt only when the entry count changes. Example: 5
                        // entries give [0,1,2,3,4], Utils.shuffleList may turn that into
                        // [3,0,4,1,2], and the slots then show entries 3, 0 and 4 until the count
                        // changes.
                        if (this.shuffledIndices.size() != this.responseData.meta_values.addDatas.size()) {
                            this.shuffledIndices.clear();
                            for (int i = 0; i < this.responseData.meta_values.addDatas.size(); i++) {
                                this.shuffledIndices.add(i);
                            }
                            // These two prints go to standard output, not through Debug.
                            System.out.println("Actual ArrayList:" + this.shuffledIndices);
                            this.shuffledIndices = Utils.shuffleList(this.shuffledIndices);
                            System.out.println("Random ArrayList:" + this.shuffledIndices);
                        }
                    } else {
                        // Three or fewer entries keep server order. Example: with 2 entries the
                        // indices are [0,1], slots 1 and 2 show those entries, and slot 3 falls
                        // back to its bundled app.
                        this.shuffledIndices.clear();
                        for (int i = 0; i < this.responseData.meta_values.addDatas.size(); i++) {
                            this.shuffledIndices.add(i);
                        }
                    }
                    // Each slot shows the server entry at its shuffled index when the list is long
                    // enough, and its bundled app otherwise.
                    if (this.responseData.meta_values.addDatas.size() >= 1) {
                        this.moreApps1Text.setText(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(0)).name);
                        // The entry's image is a URL that the inherited imageLoader fetches into
                        // the view.
                        imageLoader.displayImage(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(0)).image, this.moreApps1Image);
                        this.moreApps1Image.setTag(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(0)).package_name);
                        this.moreApps1Text.setTag(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(0)).package_name);
                    } else {
                        this.moreApps1Image.setImageResource(R.drawable.app_image_1);
                        this.moreApps1Image.setTag(getString(R.string.moreapps_package_1));
                        this.moreApps1Text.setText(R.string.moreapps_1);
                        this.moreApps1Text.setTag(getString(R.string.moreapps_package_1));
                    }
                    if (this.responseData.meta_values.addDatas.size() >= 2) {
                        this.moreApps2Text.setText(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(1)).name);
                        imageLoader.displayImage(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(1)).image, this.moreApps2Image);
                        this.moreApps2Image.setTag(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(1)).package_name);
                        this.moreApps2Text.setTag(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(1)).package_name);
                    } else {
                        this.moreApps2Image.setImageResource(R.drawable.app_image_2);
                        this.moreApps2Image.setTag(getString(R.string.moreapps_package_2));
                        this.moreApps2Text.setText(R.string.moreapps_2);
                        this.moreApps2Text.setTag(getString(R.string.moreapps_package_2));
                    }
                    if (this.responseData.meta_values.addDatas.size() >= 3) {
                        this.moreApps3Text.setText(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(2)).name);
                        imageLoader.displayImage(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(2)).image, this.moreApps3Image);
                        this.moreApps3Image.setTag(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(2)).package_name);
                        this.moreApps3Text.setTag(this.responseData.meta_values.addDatas.get(this.shuffledIndices.get(2)).package_name);
                        // This early return skips the bundled fallback for slot 3.
                        return;
                    }
                    this.moreApps3Image.setImageResource(R.drawable.app_image_3);
                    this.moreApps3Image.setTag(getString(R.string.moreapps_package_3));
                    this.moreApps3Text.setText(R.string.moreapps_3);
                    this.moreApps3Text.setTag(getString(R.string.moreapps_package_3));
                    return;
                }
            } else if (showPlaceholders) {
                // Placeholders set no tags. On a fresh screen the slots cannot be tapped until a
                // later call fills them.
                this.moreApps1Image.setImageResource(R.drawable.app_image_default);
                this.moreApps1Text.setText(R.string.moreapps_default);
                this.moreApps2Image.setImageResource(R.drawable.app_image_default);
                this.moreApps2Text.setText(R.string.moreapps_default);
                this.moreApps3Image.setImageResource(R.drawable.app_image_default);
                this.moreApps3Text.setText(R.string.moreapps_default);
            } else {
                // Online with no cache and no placeholders, as after a failed request, the slots
                // show the bundled apps.
                this.moreApps1Image.setImageResource(R.drawable.app_image_1);
                this.moreApps1Image.setTag(getString(R.string.moreapps_package_1));
                this.moreApps1Text.setText(R.string.moreapps_1);
                this.moreApps1Text.setTag(getString(R.string.moreapps_package_1));
                this.moreApps2Image.setImageResource(R.drawable.app_image_2);
                this.moreApps2Image.setTag(getString(R.string.moreapps_package_2));
                this.moreApps2Text.setText(R.string.moreapps_2);
                this.moreApps2Text.setTag(getString(R.string.moreapps_package_2));
                this.moreApps3Image.setImageResource(R.drawable.app_image_3);
                this.moreApps3Image.setTag(getString(R.string.moreapps_package_3));
                this.moreApps3Text.setText(R.string.moreapps_3);
                this.moreApps3Text.setTag(getString(R.string.moreapps_package_3));
            }
        } else {
            // Offline always shows the bundled apps, even when a cache exists.
            this.moreApps1Image.setImageResource(R.drawable.app_image_1);
            this.moreApps1Image.setTag(getString(R.string.moreapps_package_1));
            this.moreApps1Text.setText(R.string.moreapps_1);
            this.moreApps1Text.setTag(getString(R.string.moreapps_package_1));
            this.moreApps2Image.setImageResource(R.drawable.app_image_2);
            this.moreApps2Image.setTag(getString(R.string.moreapps_package_2));
            this.moreApps2Text.setText(R.string.moreapps_2);
            this.moreApps2Text.setTag(getString(R.string.moreapps_package_2));
            this.moreApps3Image.setImageResource(R.drawable.app_image_3);
            this.moreApps3Image.setTag(getString(R.string.moreapps_package_3));
            this.moreApps3Text.setText(R.string.moreapps_3);
            this.moreApps3Text.setTag(getString(R.string.moreapps_package_3));
        }
    }

    /**
     * Starts the system camera with request code 191 and tells it to write into a new file named
     * <millis>.jpg under the app's internal files directory.
     */
    public void openCamera() {
        try {
            showProgress(true);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is kept in captureFile because onActivityResult reads the photo from there,
            // not from the result intent.
            this.captureFile = new File(getFilesDir() + File.separator + new Date().getTime() + ".jpg");
            if (VERSION.SDK_INT >= VERSION_CODES.N) {
                com.android.utils.Debug.e(this.homeLogTag, "SDK >= N 24");
                // setFlags replaces every existing flag, so it has to come before addFlags here.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", this.captureFile));
            } else {
                com.android.utils.Debug.e(this.homeLogTag, "SDK: " + VERSION.SDK_INT);
                // Below API 24 the plain file Uri is passed directly.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.captureFile));
            }
            startActivityForResult(intent, 191);
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * Opens a picker for any image type with request code 292. The chosen item comes back as a
     * content Uri in onActivityResult.
     */
    public void openGallery() {
        try {
            showProgress(true);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent, 292);
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * From API 33, the media-images permission is checked. Earlier versions check storage
     * permission. The camera opens only when the permission is already held. Otherwise it is
     * requested, and onRequestPermissionsResult re-enters this method once it is granted.
     */
    public void requestCameraAccess() {
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            if (!hasMediaImagesPermission()) {
                requestMediaImagesPermission(Constant.READ_WRITE_PERMISSION_CAMERA);
            } else {
                try {
                    openCamera();
                } catch (Exception e) {
                    com.android.utils.Debug.PrintException(e);
                }
            }
        } else if (!hasStoragePermission()) {
            requestStoragePermission(Constant.READ_WRITE_PERMISSION_CAMERA);
        } else {
            try {
                openCamera();
            } catch (Exception e) {
                com.android.utils.Debug.PrintException(e);
            }
        }
    }

    /**
     * Uses the same gate as requestCameraAccess, with request code READ_WRITE_PERMISSION_GALLERY
     * and openGallery as the target.
     */
    public void requestGalleryAccess() {
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            if (!hasMediaImagesPermission()) {
                requestMediaImagesPermission(Constant.READ_WRITE_PERMISSION_GALLERY);
            } else {
                try {
                    openGallery();
                } catch (Exception e) {
                    com.android.utils.Debug.PrintException(e);
                }
            }
        } else if (!hasStoragePermission()) {
            requestStoragePermission(Constant.READ_WRITE_PERMISSION_GALLERY);
        } else {
            try {
                openGallery();
            } catch (Exception e) {
                com.android.utils.Debug.PrintException(e);
            }
        }
    }

    /**
     * Uses the same gate for My Works, with request code READ_WRITE_PERMISSION_MYWORKS and
     * openMyWorks as the target.
     */
    public void requestMyWorksAccess() {
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            if (!hasMediaImagesPermission()) {
                requestMediaImagesPermission(Constant.READ_WRITE_PERMISSION_MYWORKS);
            } else {
                openMyWorks();
            }
        } else {
            try {
                if (!hasStoragePermission()) {
                    requestStoragePermission(Constant.READ_WRITE_PERMISSION_MYWORKS);
                } else {
                    openMyWorks();
                }
            } catch (Exception e) {
                com.android.utils.Debug.PrintException(e);
            }

        }
    }

    /**
     * Posts the parameters from DataUrls.getawstart to the URL from DataUrls.getUrlAwstart, and
     * UpdateResponseHandler handles the reply. Offline, nothing is sent and the slots keep
     * whatever loadMoreAppsData last showed.
     */
    public void fetchAppData() {
        if (Utils.isInternetConnected(getContextActivity())) {
            try {
                RequestParams awstart = DataUrls.getawstart(getContextActivity());
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                // Waits up to 60000 ms, which is 60 s, and follows redirects.
                asyncHttpClient.setTimeout(60000);
                asyncHttpClient.setEnableRedirects(true);
                // The user agent string is read from the "User_Agent" pref.
                asyncHttpClient.setUserAgent(Utils.getPref(getContextActivity(), "User_Agent", ""));
                asyncHttpClient.post(getContextActivity(), DataUrls.getUrlAwstart(getContextActivity()), awstart, new UpdateResponseHandler());
            } catch (Exception e) {
                com.android.utils.Debug.PrintException(e);
            }

        }
    }

    /**
     * Clears the image loader's disk and memory caches at most once every eight days, measured
     * from the date kept in "last_user_update".
     */
    public void checkForClearCache() {
        // With no stored date, the difference is measured from 01-01-2016.
        String lastUpdate = Utils.getPref(getApplicationContext(), "last_user_update", "01-01-2016");
        String today = Utils.format(new Date().getTime(), "dd-MM-yyyy");
        // Both dates are rewritten from dd-MM-yyyy to yyyy-MM-dd before Utils.getDayDifference
        // compares them.
        int dayDifference = Utils.getDayDifference(Utils.format(lastUpdate, "dd-MM-yyyy", "yyyy-MM-dd"), Utils.format(today, "dd-MM-yyyy", "yyyy-MM-dd"));
        com.android.utils.Debug.e(this.homeLogTag, "last_update:" + lastUpdate);
        com.android.utils.Debug.e(this.homeLogTag, "current_update:" + today);
        com.android.utils.Debug.e(this.homeLogTag, "day_different:" + dayDifference);

        // The comparison is strict. Exactly 7 days since the last update does not clear, and 8
        // days does.
        if (dayDifference > 7) {
            try {
                LocalDataManager instance = LocalDataManager.getInstance();
                // The stored date moves forward only when a LocalDataManager instance exists and
                // both clears ran. A skipped or failed clear is therefore tried again on the next
                // launch.
                if (instance != null) {
                    instance.clearDiskCache();
                    instance.clearMemoryCache();
                    Utils.setPref(getApplicationContext(), "last_user_update", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                }

            } catch (Exception e) {
                com.android.utils.Debug.PrintException(e);
            }
        }
    }

    /**
     * Shows a full-screen, untitled dialog offering the camera or the gallery. Each option
     * dismisses the dialog before going to its permission gate.
     */
    public void showImagePickerDialog() {
        final Dialog dialog = new Dialog(Utils.GetDialogContext(getContextActivity()));
        // It has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When the dialog has no window, nothing is inflated or shown.
        if (dialog.getWindow() != null) {
            // The transparent background and match-parent size remove the default dialog frame and
            // let the inflated layout fill the screen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            View inflate = getLayoutInflater().inflate( R.layout.dialog_upload_photo, null);

            ((TextView) inflate.findViewById(R.id.tvTitleText)).setTypeface(Utils.getBold(getContextActivity()));
            final ImageView closeButton = inflate.findViewById(R.id.iv_close_dialog);
            final LinearLayout cameraOption = inflate.findViewById(R.id.ll_select_from_camera);
            final LinearLayout galleryOption = inflate.findViewById(R.id.ll_select_from_gallery);

            ((TextView) inflate.findViewById( R.id.tvcamera)).setTypeface(Utils.getNormal(getContextActivity()));
            ((TextView) inflate.findViewById( R.id.tvgallery)).setTypeface( Utils.getNormal( getContextActivity()));
            dialog.setContentView(inflate);
            // The listeners are attached after show, which is enough because they only need to be
            // in place before the first tap.
            dialog.show();
            closeButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            galleryOption.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    requestGalleryAccess();
                }
            });
            cameraOption.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    // On a device with no camera, an alert is shown and the permission request is
                    // never reached.
                    if (!Utils.isDeviceSupportCamera(getContextActivity())) {
                        alertDialogManager.showAlertToast(getContextActivity(), getString(R.string.camera_not_found));
                        return;
                    }
                    requestCameraAccess();
                }
            });
        }

    }

    /**
     * Asks the Play in-app review library for a ReviewInfo and hands the completed task to
     * launchReview. An exception while creating the manager or making the request is logged.
     */
    public void requestInAppReview() {
        try {
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(task -> launchReview(reviewManager, task));
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.android.utils.Debug.e("OK", "OKKKKKKKKK");
        // Runs for every request code. It hides the indicator that openCamera, openGallery,
        // openCropper, openMyWorks or the click handlers showed before leaving this screen.
        showProgress(false);

        try {
            // 9824 is the editor that openCropper launched, so clearing cropInProgress sends later
            // notices back to dialogs on this screen.
            if (requestCode == 9824) {
                cropInProgress = false;
                // A finished crop closes this screen. Any other result counts toward the ad
                // counters and rotates the ad.
                if (resultCode == RESULT_OK) {
                    getContextActivity().finish();
                } else {
                    incrementAdCounters();
                    rotateAd();
                }
            } else if (requestCode == 111) {
                // 111 schedules refreshMoreAppsRunnable 2000 ms later and replaces any pending
                // run, so the server request and the slot refresh follow the return to this
                // screen.
                this.handler.removeCallbacks(this.refreshMoreAppsRunnable);
                this.handler.postDelayed(this.refreshMoreAppsRunnable, 2000);
            } else if (requestCode == 191) {
                // 191 is the camera. On RESULT_OK the photo is in captureFile, restored from the
                // saved state if the activity was recreated meanwhile. A cancelled capture leaves
                // nothing to crop.
                if (resultCode == RESULT_OK) {
                    com.android.utils.Debug.e("data", "check" + this.captureFile);
                    // Uri.fromFile(...).getPath() gives back the file's absolute path, for example
                    // <filesDir>/<millis>.jpg.
                    Uri fromFile = Uri.fromFile(this.captureFile);
                    com.android.utils.Debug.e("data", "check" + fromFile);
                    openCropper(fromFile.getPath());
                }
            } else if (requestCode == 292 && resultCode == RESULT_OK) {
                // 292 is the gallery. UriHelper turns the content Uri into a file path, and a Uri
                // without a usable path is dropped without a message.
                if (data != null && data.getData() != null) {
                    Uri tmp_fileUri = data.getData();
                    com.android.utils.Debug.e(this.homeLogTag, "tmp_fileUri : " + tmp_fileUri.getPath());
                    String path = UriHelper.getPath(getContextActivity(), tmp_fileUri);
                    if (path != null && path.length() != 0) {
                        com.android.utils.Debug.e(this.homeLogTag, "selectedImagePath : " + path);
                        // captureFile is overwritten with the picked file, so a state saved later
                        // holds the gallery file rather than a camera target.
                        this.captureFile = new File(path);
                        com.android.utils.Debug.e(this.homeLogTag, "fileUri : " + this.captureFile.getAbsolutePath());
                        openCropper(this.captureFile.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * Exits the whole task at once when ExitStrategy.canExit() allows it. Otherwise: press 1 sees
     * count 0, shows the toast and sets the count to 1; press 2 sees 1 and calls finishAffinity.
     * onResume resets the count to 0.
     */
    @Override
    public void onBackPressed() {
        showProgress(false);
        if (ExitStrategy.canExit()) {
            finishAffinity();
        } else {
            if (this.backPressCount == 1) {
                finishAffinity();
            } else {
                Toast.makeText(this, "Press Back twice to exit", Toast.LENGTH_SHORT).show();
            }
            this.backPressCount++;
        }
    }

    /**
     * Sends a plain-text ACTION_SEND addressed to the support_address string, with a subject that
     * names the app. Offline, it shows the no-connection toast instead.
     */
    public void onClickFeedback(View view) {
        try {
            if (Utils.isInternetConnected(getContextActivity())) {
                this.showProgress(true);
                String subject = "Feedback for " + this.getString(R.string.app_name) + " downloaded from Google Play Store";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.getString(R.string.support_address)});
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // An activity whose package ends in ".gm" or whose class name contains "gmail" is
                // pinned as the target. The loop never stops early, so the last match wins. With
                // no match the intent stays implicit.
                List<ResolveInfo> queryIntentActivities = this.getPackageManager().queryIntentActivities(intent, 0);
                ResolveInfo resolveInfo = null;
                for (ResolveInfo resolveInfo2 : queryIntentActivities) {
                    if (resolveInfo2.activityInfo.packageName.endsWith(".gm") || resolveInfo2.activityInfo.name.toLowerCase().contains("gmail")) {
                        resolveInfo = resolveInfo2;

                    }
                }
                if (resolveInfo != null) {
                    intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                }
                // Request code 108 has no branch of its own in onActivityResult, which only hides
                // the indicator shown above.
                this.startActivityForResult(intent, 108);
                return;
            }
            Utils.showToast(getContextActivity(), getString(R.string.connection_not_available));
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * Opens the store's listing of more apps through ChangeConstants when online, and shows the
     * no-connection toast otherwise.
     */
    public void onClickMoreApps(View view) {
        try {
            if (Utils.isInternetConnected(getContextActivity())) {
                showProgress(true);
                ChangeConstants.openMoreAppsMarketLink(getContextActivity());
            } else {
                Utils.showToast(getContextActivity(), getString(R.string.connection_not_available));
            }
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * Storing -1 in "app_open_count" stops both the per-launch increment in onCreate and
     * rateUsCheckRunnable for good, since both skip that value.
     */
    public void onClickRateUs(View view) {
        try {
            if (Utils.isInternetConnected(getContextActivity())) {
                Utils.setPref(getContextActivity(), "app_open_count", -1);
                showProgress(true);
                ChangeConstants.openMarketLink(getContextActivity());
            } else {
                Utils.showToast(getContextActivity(), getString(R.string.connection_not_available));
            }
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * Shares the app link through ChangeConstants.shareAppUrl when online.
     */
    public void onClickShareApp(View view) {
        try {
            if (Utils.isInternetConnected(getContextActivity())) {
                showProgress(true);
                ChangeConstants.shareAppUrl(getContextActivity());
            } else {
                Utils.showToast(getContextActivity(), getString(R.string.connection_not_available));
            }
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
    }

    /**
     * Restores captureFile, builds the screen and wires its listeners. It then schedules the slot
     * fill and the rate-us check, updates the launch counters, and removes leftover images from
     * imageDir.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity was recreated. captureFile has to be restored
        // before a pending camera result reaches onActivityResult.
        if (bundle != null) {
            this.captureFile = (File) bundle.getSerializable("capture_file");
        }
        setContentView(R.layout.activity_splash);
        Log.e("MayTAG2", "onCreate: 33333");

        // Sets the shared Constant.RootDirPath to the external cache directory, with a trailing
        // slash.
        Constant.RootDirPath = getApplicationContext().getExternalCacheDir().getAbsolutePath() + "/";
        // Lets the window extend past the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        initImageLoader();
        activityContext = this;

        try {
            // For each signing certificate, logs the Base64 form of its SHA-1 digest under
            // "KeyHash:". A failure is printed and startup continues.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        storeNotificationState();
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Builds a string such as " (1080 X 2340 Dpi-420)" and stores it in
            // "screen_information".
            String screenInformation = " (" + displayMetrics.widthPixels + " X " + displayMetrics.heightPixels + " Dpi-" + displayMetrics.densityDpi + ")";
            Utils.setPref(getContextActivity(), "screen_information", screenInformation);
            // Records today's date as dd-MM-yyyy in "last_user_ad_update_date" only when the pref
            // is empty, so later launches keep the first value.
            if (Utils.getPref(getContextActivity(), "last_user_ad_update_date", "").length() == 0) {
                Utils.setPref(getApplicationContext(), "last_user_ad_update_date", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
            }

        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }


        this.startLayout = this.findViewById(R.id.lyStart);
        this.myWorksLayout = this.findViewById(R.id.lymywork);
        this.startLayout.setOnClickListener(this.menuClickListener);
        this.myWorksLayout.setOnClickListener(this.menuClickListener);

        cameraImage = this.findViewById(R.id.imgCamera);
        myWorkImage = this.findViewById(R.id.imgMywork);
        shareAppImage = this.findViewById(R.id.imgShareApp);
        rateUsImage = this.findViewById(R.id.imgRateUs);
        feedbackImage = this.findViewById(R.id.imgFeedback);

        moreApps1Image = this.findViewById(R.id.img_moreapps_1);
        moreApps2Image = this.findViewById(R.id.img_moreapps_2);
        moreApps3Image = this.findViewById(R.id.img_moreapps_3);

        moreApps1Text = this.findViewById(R.id.txt_moreapps_1);
        moreApps1Text.setTypeface(Utils.getNormal(getContextActivity()));
        moreApps2Text = this.findViewById(R.id.txt_moreapps_2);
        moreApps2Text.setTypeface(Utils.getNormal(getContextActivity()));
        moreApps3Text = this.findViewById(R.id.txt_moreapps_3);
        moreApps3Text.setTypeface(Utils.getNormal(getContextActivity()));

        // Images and labels share one listener, so tapping either part of a slot opens the same
        // package.
        moreApps1Image.setOnClickListener(this.moreAppsClickListener);
        moreApps2Image.setOnClickListener(this.moreAppsClickListener);
        moreApps3Image.setOnClickListener(this.moreAppsClickListener);

        moreApps1Text.setOnClickListener(this.moreAppsClickListener);
        moreApps2Text.setOnClickListener(this.moreAppsClickListener);
        moreApps3Text.setOnClickListener(this.moreAppsClickListener);

        Log.e("MayTAG2", "onCreate: 0000");


        // Runs 10 ms later on the main loop, after onCreate returns. loadMoreAppsData(true) first
        // parses the cache into responseData, which showUpdateDialogIfNeeded then reads, so the
        // two calls must stay in this order.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreAppsData(true);
                showUpdateDialogIfNeeded();
            }
        }, 10);


        // Utils.CreateDir runs only when the matching permission is already held. No permission is
        // requested here.
        if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            if (hasMediaImagesPermission()) {
                Utils.CreateDir(getContextActivity(), false);
            }
        } else if (hasStoragePermission()) {
            Utils.CreateDir(getContextActivity(), false);
        }

        checkForClearCache();
        // Counts launches unless the user has tapped Rate Us. Example: a stored 3 becomes 4 before
        // the check below reads it 3000 ms later.
        if (Utils.getPref(getContextActivity(), "app_open_count", 0) != -1) {
            Utils.setPref(getContextActivity(), "app_open_count", Utils.getPref(getContextActivity(), "app_open_count", 0) + 1);
        }
        // Removing the runnable first means at most one check is pending on the handler.
        this.handler.removeCallbacks(this.rateUsCheckRunnable);
        this.handler.postDelayed(this.rateUsCheckRunnable, 3000);

        // A disabled state stored from an earlier statuscode 3 reply is shown again at launch,
        // before any new request is sent.
        if (Utils.getPref(getContextActivity(), Constant.DISABLE_ACCOUNT, false)) {
            alertDialogManager.showAlertDialog(
                    getContextActivity(),
                    getString(R.string.no_service_available),
                    false, true
            );
        }

        // Removes image.png and then image_backup.png from imageDir. A missing file simply yields
        // false.
        deleteImageFile(this.imageFileName);

        com.android.utils.Debug.e(this.homeLogTag, "backup_original_image: " + this.backupImageFileName);
        deleteImageFile(this.backupImageFileName);
        Log.e("MayTAG2", "onCreate: 11111");


        policyText = findViewById(R.id.tvpolicy);
        // ORs in the underline flag, so the paint flags already set are kept.
        policyText.setPaintFlags(policyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        policyText.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(StartActivity.this, PrivacyPolicy.class);
                StartActivity.this.startActivity(i);
            }
        });
        Log.e("MayTAG2", "onCreate: 22222");


        moreAppsTitleText = findViewById(R.id.tv_1);
        moreAppsLayout = findViewById(R.id.fm_allmoreaappp);
        // The promoted-apps block and its title appear only when the "moreeapp_show" pref is true.
        // The default false hides both.
        if (Utils.getPref(this, "moreeapp_show", false)) {
            moreAppsLayout.setVisibility(View.VISIBLE);
            moreAppsTitleText.setVisibility(View.VISIBLE);
        } else {
            moreAppsLayout.setVisibility(View.GONE);
            moreAppsTitleText.setVisibility(View.GONE);
        }
        Log.e("MayTAG2", "onCreate: 33333");

    }

    /**
     * Calls AddUtils.addDestory, then removes both runnables so that neither runs after this
     * activity is gone. The base class teardown comes last.
     */
    @Override
    public void onDestroy() {
        try {
            AddUtils.addDestory(getContextActivity());
            this.handler.removeCallbacks(this.rateUsCheckRunnable);
            this.handler.removeCallbacks(this.refreshMoreAppsRunnable);
        } catch (Exception e) {
            com.android.utils.Debug.PrintException(e);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied request ends here; asking again would repeat the request without end.
        if (!(VERSION.SDK_INT >= VERSION_CODES.TIRAMISU ? hasMediaImagesPermission() : hasStoragePermission())) {
            return;
        }
        // Each code re-enters its own gate, which now finds the permission and opens its target.
        // Codes not listed are ignored.
        if (requestCode == Constant.READ_WRITE_PERMISSION_MYWORKS) {
            requestMyWorksAccess();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_GALLERY) {
            requestGalleryAccess();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_CAMERA) {
            requestCameraAccess();
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_MYWORKS) {
            requestMyWorksAccess();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The camera writes to captureFile, which must outlive this activity being recreated.
        bundle.putSerializable("capture_file", this.captureFile);
    }

    /**
     * While "isshowupdateDialog" is true, the update dialog comes back on every resume, built from
     * the stored update_app and update_url. This class sets the flag but never clears it.
     */
    @Override
    protected void onResume() {
        try {
            if (Utils.getPref(getContextActivity(), "isshowupdateDialog", false)) {
                alertDialogManager.updateAPKDialog(getContextActivity(), Utils.getPref(getContextActivity(), "update_app", 0), Utils.getPref(getContextActivity(), "update_url", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
        // Resets the back-press count, so a single press before leaving does not count toward
        // exiting.
        this.backPressCount = 0;
    }

    /**
     * Sets the order in which server entries fill the three slots. It is kept across
     * loadMoreAppsData calls, so a shuffle holds while the entry count is unchanged.
     */
    List<Integer> shuffledIndices = new ArrayList<>();
    /**
     * Set by openCropper and cleared when the editor returns. While set, update and disable
     * notices take the delayed-intent path.
     */
    boolean cropInProgress = false;

    /**
     * Calls fetchAppData when online. The result branch for code 111 posts it, and onDestroy
     * removes it. fetchAppData checks connectivity again itself.
     */
    Runnable refreshMoreAppsRunnable = new Runnable() {
        public void run() {
            if (Utils.isInternetConnected(getContextActivity())) {
                fetchAppData();
            }
        }
    };

    /**
     * Handles the reply to the config POST. A success caches the reply and applies its settings. A
     * failure repaints the slots from the cache or the bundled apps.
     */
    private class UpdateResponseHandler extends AsyncHttpResponseHandler {
        UpdateResponseHandler() {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            com.android.utils.Debug.e("SplashActivity", "error:" + error.getMessage());
            // On failure the slots are repainted without placeholders, from the cache if one
            // exists and from the bundled apps otherwise.
            loadMoreAppsData(false);
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The reply date is stored before parsing, so it moves forward even for an empty
                // or unusable body.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                // The body is decoded as UTF-8. An empty body leaves every other pref as it was.
                String response = new String(responseBody, "UTF-8");
                if (response.length() > 0) {
                    com.android.utils.Debug.e(StartActivity.this.homeLogTag, "UpdateAppData response:" + response);
                    // Any non-empty reply resets "notification_generate_count" to 0.
                    Utils.setPref(getContextActivity(), "notification_generate_count", 0);
                    ResponceData responseData = new Gson().fromJson(response, new TypeToken<ResponceData>() {
                    }.getType());
                    if (responseData != null) {
                        // Statuscode 1 or 2 is accepted. The raw JSON replaces the cache that
                        // loadMoreAppsData reads, and the disabled-account flag is cleared.
                        if (responseData.statuscode == 1 || responseData.statuscode == 2) {
                            Utils.setPref(getContextActivity(), "updateappdata", response);
                            Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, false);
                            // disabled_ad 1 sets DISABLE_AD to true, and any other value sets it
                            // to false.
                            if (responseData.disabled_ad == 1) {
                                Utils.setPref(getContextActivity(), Constant.DISABLE_AD, true);
                            } else {
                                Utils.setPref(getContextActivity(), Constant.DISABLE_AD, false);
                            }
                            com.android.utils.Debug.e(StartActivity.this.homeLogTag, "IsAdViewDisabled Call:" + Utils.IsAdViewDisabled(getContextActivity()));
                            if (responseData.meta_values != null) {
                                // Each ad unit id is kept only when it is non-blank. A blank or
                                // missing id leaves both the stored pref and the ChangeConstants
                                // field at their previous values.
                                if (!(responseData.meta_values.admob_ad_id.appOpen == null || TextUtils.isEmpty(responseData.meta_values.admob_ad_id.appOpen.trim()))) {
                                    Utils.setPref(StartActivity.this, Constant.addUnitOpenadsId, responseData.meta_values.admob_ad_id.appOpen);
                                    ChangeConstants.addUnitOpenadsId = responseData.meta_values.admob_ad_id.appOpen;
                                }
                                if (!(responseData.meta_values.admob_ad_id.banner == null || TextUtils.isEmpty(responseData.meta_values.admob_ad_id.banner.trim()))) {
                                    Utils.setPref(getContextActivity(), Constant.addUnitBannerId, responseData.meta_values.admob_ad_id.banner);
                                    ChangeConstants.addUnitBannerId = responseData.meta_values.admob_ad_id.banner;
                                }
                                if (!(responseData.meta_values.admob_ad_id.interstitial == null || TextUtils.isEmpty(responseData.meta_values.admob_ad_id.interstitial.trim()))) {
                                    Utils.setPref(getContextActivity(), Constant.addUnitInterstitialId, responseData.meta_values.admob_ad_id.interstitial);
                                    ChangeConstants.addUnitInterstitialId = responseData.meta_values.admob_ad_id.interstitial;
                                }
                                if (!(responseData.meta_values.fb_ad_id.banner == null || TextUtils.isEmpty(responseData.meta_values.fb_ad_id.banner.trim()))) {
                                    Utils.setPref(getContextActivity(), Constant.addUnitFbBannerId, responseData.meta_values.fb_ad_id.banner);
                                    ChangeConstants.addUnitFbBannerId = responseData.meta_values.fb_ad_id.banner;
                                }
                                if (!(responseData.meta_values.fb_ad_id.interstitial == null || TextUtils.isEmpty(responseData.meta_values.fb_ad_id.interstitial.trim()))) {
                                    Utils.setPref(getContextActivity(), Constant.addUnitFbInterstitialId, responseData.meta_values.fb_ad_id.interstitial);
                                    ChangeConstants.addUnitFbInterstitialId = responseData.meta_values.fb_ad_id.interstitial;
                                }
                                if (!(responseData.meta_values.fb_ad_id.nativefb == null || TextUtils.isEmpty(responseData.meta_values.fb_ad_id.nativefb.trim()))) {
                                    Utils.setPref(getContextActivity(), Constant.FbNativeAd, responseData.meta_values.fb_ad_id.nativefb);
                                    ChangeConstants.FbNativeAd = responseData.meta_values.fb_ad_id.nativefb;
                                }
                                // The ratios are stored as sent and may be corrected just below.
                                Utils.setPref(getContextActivity(), "google_ad_ratio", responseData.meta_values.ad_ratio.google_ad_ratio);
                                Utils.setPref(getContextActivity(), "facebook_ad_ratio", responseData.meta_values.ad_ratio.facebook_ad_ratio);

                                // When "facebook_ad_ratio" is 100 but ChangeConstants lacks either
                                // the fb banner or the fb interstitial id, the ratios are
                                // rewritten to 100 for "google_ad_ratio" and 0 for
                                // "facebook_ad_ratio".
                                if ((ChangeConstants.addUnitFbBannerId.equals("") || ChangeConstants.addUnitFbInterstitialId.equals("")) && responseData.meta_values.ad_ratio.facebook_ad_ratio == 100) {
                                    Utils.setPref(getContextActivity(), "google_ad_ratio", 100);
                                    Utils.setPref(getContextActivity(), "facebook_ad_ratio", 0);
                                }
                                // rateUsCheckRunnable compares this value with the launch count on
                                // later launches.
                                Utils.setPref(getContextActivity(), "rate_us_count", responseData.meta_values.rate_us_count);
                                Utils.setPref(getContextActivity(), "PROGRESS_DELAY", responseData.meta_values.progress_delay);
                                // rotate_data 1 stores false and any other value stores true, so
                                // the pref is the inverse of the server field.
                                if (responseData.meta_values.rotate_data == 1) {
                                    Utils.setPref(getContextActivity(), "rotate_data", false);
                                } else {
                                    Utils.setPref(getContextActivity(), "rotate_data", true);
                                }
                                if (responseData.meta_values.show_progress == 1) {
                                    Utils.setPref(getContextActivity(), "show_progress", true);
                                } else {
                                    Utils.setPref(getContextActivity(), "show_progress", false);
                                }

                                // Any reload_ad_view other than 1 stores false and loads an ad at
                                // once through AddUtils.loadAdd.
                                if (responseData.meta_values.reload_ad_view == 1) {
                                    Utils.setPref(getContextActivity(), "reload_ad_view", true);
                                } else {
                                    Utils.setPref(getContextActivity(), "reload_ad_view", false);
                                    AddUtils.loadAdd(getContextActivity());
                                }


                                // Position values arrive as strings and are parsed. Missing or
                                // empty ones default to 7 for interstitial, 5 for direct, 7 for
                                // rotate and 0 for show_ad_after_days. A non-numeric value throws
                                // NumberFormatException into the outer catch, and the remaining
                                // settings and the slot refresh are skipped.
                                if (responseData.meta_values.interstitial_position != null && responseData.meta_values.interstitial_position.length() > 0) {
                                    Utils.setPref(getContextActivity(), "interstitial_position", Integer.parseInt(responseData.meta_values.interstitial_position));
                                } else {
                                    Utils.setPref(getContextActivity(), "interstitial_position", 7);
                                }

                                if (responseData.meta_values.direct_position != null && responseData.meta_values.direct_position.length() > 0) {
                                    Utils.setPref(getContextActivity(), "direct_position", Integer.parseInt(responseData.meta_values.direct_position));
                                } else {
                                    Utils.setPref(getContextActivity(), "direct_position", 5);
                                }

                                if (responseData.meta_values.rotate_position != null && responseData.meta_values.rotate_position.length() > 0) {
                                    Utils.setPref(getContextActivity(), "rotate_position", Integer.parseInt(responseData.meta_values.rotate_position));
                                } else {
                                    Utils.setPref(getContextActivity(), "rotate_position", 7);
                                }

                                if (responseData.meta_values.show_ad_after_days != null && responseData.meta_values.show_ad_after_days.length() > 0) {
                                    Utils.setPref(getContextActivity(), "show_ad_after_days", Integer.parseInt(responseData.meta_values.show_ad_after_days));
                                } else {
                                    Utils.setPref(getContextActivity(), "show_ad_after_days", 0);
                                }

                                // Stored for onResume, which rebuilds the update dialog from these
                                // two prefs.
                                Utils.setPref(getContextActivity(), "update_app", responseData.meta_values.update_app);
                                Utils.setPref(getContextActivity(), "update_url", responseData.meta_values.update_url);

                                // Applies the same version rule as showUpdateDialogIfNeeded, but
                                // to the fresh reply instead of the cache.
                                int updateApp = responseData.meta_values.update_app;
                                if ((updateApp == 1 || updateApp == 2) && responseData.meta_values.current_version_code > Utils.getAppVersionCode(getContextActivity())) {
                                    if (StartActivity.this.cropInProgress) {
                                        try {
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    try {
                                                        // This broadcast carries the fresh response, not the
                                                        // cached one.
                                                        com.android.utils.Debug.e(StartActivity.this.homeLogTag, "UpdateAppData Call:" + response);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString(getContextActivity().getPackageName() + ".SPLASH_DATA", response);
                                                        Intent intent = new Intent();
                                                        intent.setAction(getContextActivity().getPackageName() + ".UPDATE_ACTION");
                                                        intent.putExtras(bundle);
                                                        LocalBroadcastManager.getInstance(getContextActivity()).sendBroadcast(intent);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }, 4000);
                                        } catch (Exception e3) {
                                            e3.printStackTrace();
                                        }

                                    } else {
                                        Utils.setPref(StartActivity.this.getContextActivity(), "isshowupdateDialog", true);
                                        StartActivity.this.alertDialogManager.updateAPKDialog(StartActivity.this.getContextActivity(), responseData.meta_values.update_app, responseData.meta_values.update_url);
                                    }
                                }
                                // Repaints the slots without placeholders from the cache just
                                // written, and shuffles again only if the entry count changed.
                                loadMoreAppsData(false);
                            }


                            // An accepted reply ends here, so the code below runs only for a null
                            // parse or a statuscode other than 1 and 2.
                            return;
                        }
                    }
                    // Statuscode 3 stores the disabled state, which onCreate shows again on later
                    // launches, and cancels both pending runnables. Any other code, such as 0,
                    // changes nothing further.
                    if (responseData != null && responseData.statuscode == 3) {
                        Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, true);
                        StartActivity.this.handler.removeCallbacks(StartActivity.this.rateUsCheckRunnable);
                        StartActivity.this.handler.removeCallbacks(StartActivity.this.refreshMoreAppsRunnable);
                        // While the editor is open, the notice is sent after 4000 ms as the same
                        // local broadcast carrying this response. Otherwise a dialog is shown at
                        // once.
                        if (StartActivity.this.cropInProgress) {
                            try {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            com.android.utils.Debug.e(StartActivity.this.homeLogTag, "UpdateAppData Call:" + response);
                                            Bundle bundle = new Bundle();
                                            bundle.putString(getContextActivity().getPackageName() + ".SPLASH_DATA", response);
                                            Intent intent = new Intent();
                                            intent.setAction(getContextActivity().getPackageName() + ".UPDATE_ACTION");
                                            intent.putExtras(bundle);
                                            LocalBroadcastManager.getInstance(getContextActivity()).sendBroadcast(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, 4000);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }

                        } else {
                            StartActivity.this.alertDialogManager.showAlertDialog(
                                    StartActivity.this.getContextActivity(),
                                    StartActivity.this.getString(R.string.no_service_available),
                                    false, true
                            );
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or runtime error is logged. Prefs written before the error keep their
                // new values.
                com.android.utils.Debug.PrintException(e);
            }

        }
    }
}
