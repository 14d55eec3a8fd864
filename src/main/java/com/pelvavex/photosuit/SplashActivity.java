/*
 * Runs the launch screen of a photo app. onCreate passes first-run defaults to i.a, schedules
 * checkConnection and showRateUsDialog on the inherited handler, wires the Start, My Work and
 * three more-apps slots, and fills those slots through DisplayMoreAppsData. When checkConnection
 * fires, UpdateAppData posts to a server. MyUpdateAppDataResponseHandler then passes the raw body
 * under updateappdata and spreads its fields over ad IDs, ratios, the rate-us threshold and update
 * prompts. A camera or gallery pick returns through onActivityResult to Start_Dashboard, which
 * opens DashActivitySlice and sets isStartApp. While isStartApp is true, update and no-service
 * notices from a response go out as a local broadcast instead of an alert on this screen.
 */
package com.pelvavex.photosuit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.objects.AddData;
import com.android.objects.ResponceData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelvavex.photosuit.ax.d;
import com.pelvavex.photosuit.m.b;
import com.pelvavex.photosuit.m.c;
import com.pelvavex.photosuit.m.e;
import com.pelvavex.photosuit.m.f;
import com.pelvavex.photosuit.m.g;
import com.pelvavex.photosuit.m.h;
import com.pelvavex.photosuit.m.i;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends LocalBaseActivity {
    private static final int LIMIT = 1;
    private String TAG = SplashActivity.class.getSimpleName();
    Activity activity = SplashActivity.this;

    /* ===================== Declare Controls ===================== */
    private TextView tvpolicy;
    Context context;

    ImageView imgCamera, imgMywork, imgShareApp, imgRateUs, imgFeedback;
    private TextView img_splash_logo;

    private ImageView img_moreapps_1, img_moreapps_2, img_moreapps_3;
    private TextView txt_moreapps_1, txt_moreapps_2, txt_moreapps_3;

    private LinearLayout lyStart, lymywork;

    private LinearLayout addLayoutdialog;
    private AlertDialog materialDialog;

    /**
     * Base names, without the .png suffix that deleteImage adds, of the two files removed from
     * imageDir on every onCreate.
     */
    final String original_image_name = "image";
    final String backup_original_image_name = "image_backup";

    /**
     * Capture target set by Image_From_Camera, or the picked file set by the gallery branch of
     * onActivityResult. It is a File, not a Uri, and is saved under the key fileUri in
     * onSaveInstanceState.
     */
    File fileUri;
    ArrayList<AddData> adData = new ArrayList<AddData>();
    /**
     * Exit confirmation built once in onCreate from back_dialog. showExitDialog rewires its
     * buttons and ad container on each onResume, and onBackPressed shows it.
     */
    Dialog dialog;

    /**
     * Passes 1 under notification_open when the launching intent carries the notify_open extra,
     * and 0 otherwise. With no intent it returns and passes nothing.
     */
    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().hasExtra("notify_open")) {
            i.a(getActivity(), "notification_open", 1);
        } else {
            i.a(getActivity(), "notification_open", 0);
        }
    }

    @SuppressLint({"NewApi", "InlinedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has a saved fileUri. On a fresh start the field stays null
        // until Image_From_Camera or a gallery result sets it.
        if (savedInstanceState != null) {
            fileUri = (File) savedInstanceState.getSerializable("fileUri");
        }
        setContentView(R.layout.activity_splash);
        // Built here, before any onResume, because onResume calls showExitDialog, which reads the
        // dialog's window and views and needs it non-null.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.back_dialog);

        // On KitKat and later, FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen's
        // decor bounds, under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        initImageLoader();

        context = this;

        // Logs a Base64 SHA digest of each signing certificate under the tag KeyHash:. Any
        // exception, such as a missing package or algorithm, is printed and the rest of onCreate
        // carries on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This branch runs only when i.b returns an empty LAST_META_DATE. It passes defaults for
        // the theme colour, both c flags, notification state, ad ratios, rotation and progress
        // settings, then posts the server check.
        if (i.b(getActivity(), "LAST_META_DATE", "").equals("")) {
            i.a(getActivity(), "APP_COLOR_THEME", "#424242");
            i.a(getActivity(), c.i, false);
            i.a(getActivity(), c.h, false);

            i.a(getActivity(), "notification_open", 0);
            i.a(getActivity(), "show_ad_after_days", 0);
            i.a(getActivity(), "reload_ad_view", false);
            // The default split is 100 to Google and 0 to Facebook. onSuccess overwrites both from
            // ad_ratio once a response with meta_values arrives.
            i.a(getActivity(), "google_ad_ratio", 100);
            i.a(getActivity(), "facebook_ad_ratio", 0);
            i.a(getActivity(), "rotate_data", true);
            i.a(getActivity(), "show_progress", true);
            i.a(getActivity(), "PROGRESS_DELAY", 1000);
            // These checks replace only a zero result from i.b, so a nonzero value already present
            // is kept. A zero becomes 5 for rate_us_count, 7 for interstitial_position, 5 for
            // direct_position and 7 for rotate_position. With rate_us_count 5, the rate dialog can
            // first appear once app_open_count reaches 5.
            if (i.b(getActivity(), "rate_us_count", 0) == 0) {
                i.a(getActivity(), "rate_us_count", 5);
            }

            if (i.b(getActivity(), "interstitial_position", 0) == 0) {
                i.a(getActivity(), "interstitial_position", 7);
            }

            if (i.b(getActivity(), "direct_position", 0) == 0) {
                i.a(getActivity(), "direct_position", 5);
            }

            if (i.b(getActivity(), "rotate_position", 0) == 0) {
                i.a(getActivity(), "rotate_position", 7);
            }

            // Removing before posting keeps at most one pending checkConnection. It fires 2000 ms
            // later and calls UpdateAppData only if i.g returns true at that moment.
            handler.removeCallbacks(checkConnection);
            handler.postDelayed(checkConnection, 2000);
        } else {
            // On later starts the check is posted only when the LAST_META_DATE string differs from
            // today's date formatted dd-MM-yyyy. A value from an earlier day differs and schedules
            // it. A value equal to today skips it, so a day with a successful response gets no
            // further checks.
            if (!i.b(getActivity(), "LAST_META_DATE", "")
                    .equals(i.a(new Date().getTime(), "dd-MM-yyyy"))) {
                handler.removeCallbacks(checkConnection);
                handler.postDelayed(checkConnection, 2000);
            }
        }
        // Runs after the first-run defaults, so its notification_open value replaces the 0 passed
        // a few lines above.
        getIntentData();

        // Builds text such as " (1080 X 1920 Dpi-480)" from width, height and density. Any
        // exception here, including from the date step below, goes to f.a and does not stop
        // onCreate.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);

            String strScreenDetail = " (" + metrics.widthPixels + " X "
                    + metrics.heightPixels + " Dpi-" + metrics.densityDpi
                    + ")";
            i.a(getActivity(), "screen_information",
                    strScreenDetail);

            // last_user_ad_update_date receives today's date only when its current value is empty.
            // A nonempty value is never replaced here.
            if (i.b(getActivity(), "last_user_ad_update_date", "").length() == 0) {
                i.a(getApplicationContext(), "last_user_ad_update_date",
                        i.a(new Date().getTime(), "dd-MM-yyyy"));
            }
        } catch (Exception e) {
            f.a(e);
        }

        // Every thread without a handler of its own now sends uncaught exceptions to a new e built
        // with this activity. The setting is process-wide and is replaced each time onCreate runs.
        Thread.setDefaultUncaughtExceptionHandler(new e(getActivity()));

        // Both layouts share mOnClickListener, which tells them apart by comparing the clicked
        // view with these fields.
        lyStart = (LinearLayout) findViewById(R.id.lyStart);
        lymywork = (LinearLayout) findViewById(R.id.lymywork);
        lyStart.setOnClickListener(mOnClickListener);
        lymywork.setOnClickListener(mOnClickListener);

        imgCamera = (ImageView) findViewById(R.id.imgCamera);
        imgMywork = (ImageView) findViewById(R.id.imgMywork);
        imgShareApp = (ImageView) findViewById(R.id.imgShareApp);
        imgRateUs = (ImageView) findViewById(R.id.imgRateUs);
        imgFeedback = (ImageView) findViewById(R.id.imgFeedback);

        img_moreapps_1 = (ImageView) findViewById(R.id.img_moreapps_1);
        img_moreapps_2 = (ImageView) findViewById(R.id.img_moreapps_2);
        img_moreapps_3 = (ImageView) findViewById(R.id.img_moreapps_3);

        txt_moreapps_1 = (TextView) findViewById(R.id.txt_moreapps_1);
        txt_moreapps_1.setTypeface(i.h(getActivity()));

        txt_moreapps_2 = (TextView) findViewById(R.id.txt_moreapps_2);
        txt_moreapps_2.setTypeface(i.h(getActivity()));

        txt_moreapps_3 = (TextView) findViewById(R.id.txt_moreapps_3);
        txt_moreapps_3.setTypeface(i.h(getActivity()));

        // All six more-apps views share one listener. The package each opens comes from the view's
        // tag, which DisplayMoreAppsData sets.
        img_moreapps_1.setOnClickListener(mOnClickMoreAppsListener);
        img_moreapps_2.setOnClickListener(mOnClickMoreAppsListener);
        img_moreapps_3.setOnClickListener(mOnClickMoreAppsListener);

        txt_moreapps_1.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_2.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_3.setOnClickListener(mOnClickMoreAppsListener);

        try {
            Color.parseColor("#424242");
        } catch (Exception e) {
            f.a(e);
        }

        // Passing true means that, when online with no updateappdata yet, the slots show untagged
        // placeholders. Because mOnClickMoreAppsListener returns on an empty tag, taps on
        // placeholders do nothing.
        DisplayMoreAppsData(true);
        /* ==================================================================================== */

        if (canReadWritePermission()) {
            i.a(getActivity(), false);
        }

        // Runs on every creation but acts only when day_different is above 7.
        checkForClearCache();
        /* ==================================================================================== */

        if (i.b(getActivity(), "app_open_count", 0) != -1) {
            i.a(getActivity(), "app_open_count", i.b(getActivity(), "app_open_count", 0) + 1);
        }
        // Fires 3000 ms after creation, which is after the 2000 ms server check. A rate_us_count
        // from a response that has already arrived is then used in the comparison.
        handler.removeCallbacks(showRateUsDialog);
        handler.postDelayed(showRateUsDialog, 3000);

        // c.i is passed true on a statuscode 3 response and false on statuscode 1 or 2. When i.b
        // returns true here, the no-service alert opens at start.
        if (i.b(getActivity(), c.i, false)) {
            alert.a(getActivity(), getString(R.string.no_service_available), false, true);
        }

        // Deletes image.png and image_backup.png from imageDir. The results are only logged. False
        // also covers a file that was never there.
        f.a(TAG, "original_image: " + original_image_name);
        Boolean res = deleteImage(original_image_name);
        f.a(TAG, "Result for original_image: " + res);

        f.a(TAG, "backup_original_image: " + backup_original_image_name);
        Boolean res2 = deleteImage(backup_original_image_name);
        f.a(TAG, "Result for backup_original_image: " + res2);

        tvpolicy = (TextView) findViewById(R.id.tvpolicy);
        // ORing in UNDERLINE_TEXT_FLAG keeps every paint flag already set and adds the underline.
        tvpolicy.setPaintFlags(tvpolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SplashActivity.this, PrivacyPolicy.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a camera result after recreation still finds its
        // target file.
        outState.putSerializable("fileUri", fileUri);
    }

    @Override
    protected void onResume() {
        // When isshowupdateDialog is true, the update alert shows again on every resume. It uses
        // update_app and update_url with defaults 0 and "". Exceptions are printed and the resume
        // continues.
        try {
            if (i.b(getActivity(), "isshowupdateDialog", false)) {
                alert.a(getActivity(), i.b(getActivity(), "update_app", 0), i.b(getActivity(), "update_url", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called before super.onResume on every resume, so ad visibility and button listeners are
        // reapplied each time the screen comes back.
        showExitDialog();
        super.onResume();
    }

    private void showExitDialog() {

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The ad container is visible only when c.h is false and i.g returns true. onSuccess
        // passes c.h true when disabled_ad is 1. onBackPressed repeats this same test right before
        // showing the dialog.
        addLayoutdialog = (LinearLayout) dialog.findViewById(R.id.adLayout);

        if (!i.b(getActivity(), c.h, false)
                && i.g(getApplicationContext())) {
            addLayoutdialog.setVisibility(View.VISIBLE);
        } else {
            addLayoutdialog.setVisibility(View.GONE);
        }


        Button yes = (Button) dialog.findViewById(R.id.btnyes);
        Button no = (Button) dialog.findViewById(R.id.btnno);
        // Yes dismisses the dialog and finishes this activity. No only dismisses it.
        yes.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        int getIndexValue = i.e(getApplicationContext());
        f.a(TAG, "*** getRandomAd **" + getIndexValue);

        f.a(TAG, "*** google Id in show dialog **" + b.e);

        LocalBaseExitDialog localBaseExitDailog = new LocalBaseExitDialog();
        localBaseExitDailog.loadAdonExit(addLayoutdialog, SplashActivity.this);
    }

    /**
     * Shows a full-screen, transparent, untitled chooser. Gallery leads to OnClickGallery. Camera
     * first tests i.a on this context and shows camera_not_found when it returns false. Each
     * choice dismisses the chooser before going on, so it is not left under a picker or permission
     * prompt.
     */
    public void onClickPickPhoto() {
        final Dialog d = new Dialog(i.b(getActivity()));
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflation, show and all listeners sit inside this check, so with no window nothing
        // appears and the method returns.
        if (d.getWindow() != null) {
            d.getWindow()
                    .setBackgroundDrawableResource(
                            android.R.color.transparent);
            d.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            View v1 = getLayoutInflater().inflate(
                    R.layout.dialog_upload_photo, null);

            final TextView title = (TextView) v1
                    .findViewById(R.id.tvTitleText);
            title.setTypeface(i.f(getActivity()));

            ImageView iv_close_dialog = (ImageView) v1.findViewById(R.id.iv_close_dialog);

            LinearLayout main_camera = (LinearLayout) v1.findViewById(R.id.ll_select_from_camera);
            LinearLayout main_gallery = (LinearLayout) v1.findViewById(R.id.ll_select_from_gallery);

            TextView tv_from_camera = (TextView) v1.findViewById(R.id.tvcamera);
            tv_from_camera.setTypeface(i.h(getActivity()));

            TextView tv_from_gallery = (TextView) v1.findViewById(R.id.tvgallery);
            tv_from_gallery.setTypeface(i.h(getActivity()));

            d.setContentView(v1);
            d.show();

            iv_close_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });

            main_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                    OnClickGallery();
                }
            });

            main_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                    if (i.a((Context) SplashActivity.this.getActivity()) == false) {
                        alert.a(SplashActivity.this.getActivity(), getString(R.string.camera_not_found));
                        return;
                    }
                    OnClickCamera();
                }
            });
        }
    }

    /**
     * Without permission, openReadWritePermissionDialog receives c.p. onRequestPermissionsResult
     * calls this method again for that code, so capture resumes after a grant. Exceptions from the
     * capture are passed to f.a.
     */
    public void OnClickCamera() {
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(c.p);
        } else {
            try {
                Image_From_Camera();
            } catch (Exception e) {
                f.a(e);
            }
        }
    }

    /**
     * Same flow as OnClickCamera with code c.r, which onRequestPermissionsResult maps back to this
     * method.
     */
    public void OnClickGallery() {
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(c.r);
        } else {
            try {
                Image_From_Gallery();
            } catch (Exception e) {
                f.a(e);
            }
        }
    }

    /**
     * With permission, progress is set before MyWorksActivity starts with request code c.o.
     * onActivityResult clears progress for any returning request.
     */
    public void OnClickMyWorks() {
        try {
            if (!canReadWritePermission()) {
                openReadWritePermissionDialog(c.o);
            } else {
                setProgress(true);
                Intent i = new Intent(getActivity(),
                        MyWorksActivity.class);
                startActivityForResult(i, c.o);
            }
        } catch (Exception e) {
            f.a(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Each code retries the action that asked, but only if permission is now held. A denial,
        // or any code other than c.o, c.r and c.p, does nothing.
        if (requestCode == c.o) {
            if (canReadWritePermission()) {
                OnClickMyWorks();
            }
        } else if (requestCode == c.r) {
            if (canReadWritePermission()) {
                OnClickGallery();
            }
        } else if (requestCode == c.p) {
            if (canReadWritePermission()) {
                OnClickCamera();
            }
        } else if (requestCode == c.o) {
            if (canReadWritePermission()) {
                OnClickMyWorks();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Progress is cleared first. If g.a() returns true, the activity finishes at once.
        // Otherwise, on API 17 and above, the exit dialog shows with its ad container rechecked.
        // isDestroyed needs API 17, so below that a back press does nothing further.
        setProgress(false);
        if (g.a()) {
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (dialog != null) {
                    if (!isDestroyed()) {
                        if (!i.b(getActivity(), c.h, false)
                                && i.g(getApplicationContext())) {
                            addLayoutdialog.setVisibility(View.VISIBLE);
                        } else {
                            addLayoutdialog.setVisibility(View.GONE);
                        }
                        dialog.show();
                    }
                }
            }
        }

    }

    /**
     * When last_user_update is absent, the default from i.b's third argument is used. Both dates
     * are reformatted from dd-MM-yyyy to yyyy-MM-dd before i.a turns them into day_different.
     */
    public void checkForClearCache() {
        String last_update = i.b(getApplicationContext(),
                "last_user_update", "01-01-2016");
        String current_update = i.a(new Date().getTime(), "dd-MM-yyyy");

        int day_different = i.a(i.a(last_update, "dd-MM-yyyy", "yyyy-MM-dd"),
                i.a(current_update, "dd-MM-yyyy", "yyyy-MM-dd"));

        f.a(TAG, "last_update:" + last_update);
        f.a(TAG, "current_update:" + current_update);
        f.a(TAG, "day_different:" + day_different);

        // Only a gap above 7, for example 8, calls f, e and c on d.a()'s result and then passes
        // today's date under last_user_update. At exactly 7 nothing happens. A null from d.a()
        // leaves last_user_update unchanged, so the check runs again on the next creation.
        if (day_different > 7) {

            try {
                d cacheHelper = d
                        .a();
                if (cacheHelper != null) {
                    cacheHelper.f();
                    cacheHelper.e();
                    cacheHelper.c();

                    i.a(getApplicationContext(),
                            "last_user_update",
                            i.a(new Date().getTime(), "dd-MM-yyyy"));
                }
            } catch (Exception e) {
                f.a(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Removing both runnables keeps a pending rate dialog or server check from running
            // after this activity is gone.
            com.pelvavex.photosuit.m.a.h(getActivity());
            handler.removeCallbacks(showRateUsDialog);
            handler.removeCallbacks(checkConnection);
        } catch (Exception e) {
            f.a(e);
        }
        super.onDestroy();
    }

    /**
     * This and the next three click handlers show connection_not_available and return when i.g is
     * false. Otherwise they set progress before handing off. Progress is cleared in
     * onActivityResult or onBackPressed.
     */
    public void onClickMoreApps(View v) {
        try {
            if (!i.g(getActivity())) {
                i
                        .a(getActivity(),
                                getString(R.string.connection_not_available));
                return;
            }
            setProgress(true);
            b.b(getActivity());
        } catch (Exception e) {
            f.a(e);
        }
    }

    public void onClickRateUs(View v) {
        try {
            if (!i.g(getActivity())) {
                i
                        .a(getActivity(),
                                getString(R.string.connection_not_available));
                return;
            }

            // -1 is passed before b.a, so the rate dialog stays off for good once the user opts to
            // rate, even if b.a then throws.
            i.a(getActivity(), "app_open_count", -1);
            setProgress(true);
            b.a(getActivity());
        } catch (Exception e) {
            f.a(e);
        }
    }

    public void onClickShareApp(View v) {
        try {
            if (!i.g(getActivity())) {
                i
                        .a(getActivity(),
                                getString(R.string.connection_not_available));
                return;
            }
            setProgress(true);
            b.c(getActivity());
        } catch (Exception e) {
            f.a(e);
        }
    }

    public void onClickFeedback(View v) {
        try {
            if (!i.g(getActivity())) {
                i
                        .a(getActivity(),
                                getString(R.string.connection_not_available));
                return;
            }
            setProgress(true);
            // The subject reads "Feedback for <app_name> downloaded from Google Play Store".
            String subject = "Feedback for " + getString(R.string.app_name)
                    + " downloaded from ";

            subject += "Google Play Store";

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{getString(R.string.support_address)});
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
            // Among activities that can handle the send intent, the last one whose package ends in
            // .gm, or whose lower-cased class name contains "gmail", becomes the explicit target.
            // With no match the intent stays implicit and the system resolves it.
            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm
                    .queryIntentActivities(i, 0);
            ResolveInfo best = null;
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.endsWith(".gm")
                        || info.activityInfo.name.toLowerCase().contains(
                        "gmail"))
                    best = info;
            }
            if (best != null)
                i.setClassName(best.activityInfo.packageName,
                        best.activityInfo.name);
            // Request code 108 has no branch of its own in onActivityResult. Only the shared
            // setProgress(false) runs when the mail app returns.
            startActivityForResult(i, 108);
        } catch (Exception e) {
            f.a(e);
        }
    }

    /**
     * Shows the rate dialog and passes 0 for app_open_count, so with rate_us_count 5 it returns
     * after five more creations unless a rate choice passes -1. The first-three-stars row and the
     * suggestion button lead to onClickFeedback. The last-two-stars row and the rate button pass
     * -1 and call b.a. Close only dismisses.
     */
    public void rateusDialog() {
        try {
            dismissAlertDialog();
            i.a(getActivity(), "app_open_count", 0);
            final Dialog d = new Dialog(i.b(getActivity()));
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (d.getWindow() != null) {
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


            View v1 = getLayoutInflater().inflate(R.layout.dialog_rate_us,
                    null);

            ImageView img_close = (ImageView) v1.findViewById(R.id.img_close);
            LinearLayout ll_last2star = (LinearLayout) v1.findViewById(R.id.ll_last2star);
            Button ll_rate = (Button) v1.findViewById(R.id.ll_rate);
            Button ll_suggestion = (Button) v1.findViewById(R.id.ll_suggestion);
            LinearLayout ll_first3star = (LinearLayout) v1.findViewById(R.id.ll_first3star);

            d.setContentView(v1);
            d.show();

            ll_first3star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (d != null) {
                        d.dismiss();
                    }
                    onClickFeedback(view);
                }
            });

            ll_suggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (d != null) {
                        d.dismiss();
                    }
                    onClickFeedback(view);
                }
            });

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (d != null) {
                        d.dismiss();
                    }
                }
            });

            ll_last2star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (d != null) {
                            d.dismiss();
                        }
                        i.a(getActivity(), "app_open_count", -1);
                        b.a(getActivity());
                    } catch (Exception e) {
                        f.a(e);
                    }
                }
            });

            ll_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (d != null) {
                            d.dismiss();
                        }
                        i.a(getActivity(), "app_open_count", -1);
                        b.a(getActivity());
                    } catch (Exception e) {
                        f.a(e);
                    }
                }
            });
        }

            d.show();
            Color.parseColor(i.b(getActivity(), "APP_COLOR_THEME", "#424242"));
        } catch (Exception e) {
            f.a(e);
        }
    }

    /* ========================== Web Service Methods ========================== */

    public void UpdateAppData() {
        // Runs only when i.g is true. It posts the params from h.c.e to the address from h.c.a,
        // with a 60 s timeout, redirects followed and the User_Agent value as agent. The reply
        // arrives on MyUpdateAppDataResponseHandler.
        if (i.g(getActivity())) {
            try {
                RequestParams param = com.pelvavex.photosuit.h.c.e(getActivity());
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(60000);
                client.setEnableRedirects(true);
                client.setUserAgent(i.b(getActivity(), "User_Agent", ""));
                client.post(getActivity(), com.pelvavex.photosuit.h.c.a(getActivity()), param,
                        new MyUpdateAppDataResponseHandler());
            } catch (Exception e) {
                f.a(e);
            }
        }
    }

    /**
     * A count of -1 stops it outright. Otherwise, with i.g true, the dialog shows when
     * app_open_count is at least rate_us_count. For example, count 5 against threshold 5 shows it,
     * while count 4 does not. Offline, nothing happens and the runnable is not posted again.
     */
    Runnable showRateUsDialog = new Runnable() {
        @Override
        public void run() {
            if (i.b(getActivity(), "app_open_count", 0) == -1) {
                return;
            }
            if (i.g(getActivity())) {
                if (i.b(getActivity(), "app_open_count",
                        0) >= i.b(getActivity(), "rate_us_count",
                        0)) {
                    rateusDialog();
                }
            }
        }
    };

    /**
     * Indices into addDatas in display order: slot k, counted from zero, shows
     * addDatas.get(AdsRandomPosition.get(k)). It is a field, so the order survives between
     * DisplayMoreAppsData calls.
     */
    List<Integer> AdsRandomPosition = new ArrayList<Integer>();

    /**
     * Handles the reply to UpdateAppData. Success parses the body and spreads its settings.
     * Failure only refreshes the more-apps slots.
     */
    private class MyUpdateAppDataResponseHandler extends
            AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {
            try {
                // Today's date is passed under LAST_META_DATE before the body is read. An empty or
                // unparsable body therefore still prevents further checks today.
                i.a(getApplicationContext(),
                        "LAST_META_DATE",
                        i.a(new Date().getTime(), "dd-MM-yyyy"));
                String response = new String(responseBody, "UTF-8");
                // An empty body changes nothing beyond that date.
                if (response.length() > 0) {
                    f.a(TAG, "UpdateAppData response:"
                            + response);
                    i.a(getActivity(),
                            "notification_generate_count", 0);


                    // The TypeToken yields the Type for ResponceData. Malformed JSON makes Gson
                    // throw, and the outer catch hands the exception to f.a, so nothing after that
                    // point is applied.
                    Type listType = new TypeToken<ResponceData>() {
                    }.getType();
                    Gson gson = new Gson();
                    ResponceData data = gson.fromJson(response, listType);

                    // statuscode 1 or 2 is accepted. The raw body goes under updateappdata for
                    // DisplayMoreAppsData, c.i becomes false, and c.h follows disabled_ad: 1 gives
                    // true, any other value false. statuscode 3 is handled further down, and other
                    // codes change nothing more.
                    if (data != null
                            && (data.statuscode == 1 || data.statuscode == 2)) {
                        i.a(getActivity(),
                                "updateappdata", response);

                        i.a(getActivity(), c.i, false);

                        if (data.disabled_ad == 1) {
                            i.a(getActivity(), c.h, true);
                        } else {
                            i.a(getActivity(), c.h, false);
                        }

                        f.a(
                                TAG,
                                "IsAdViewDisabled Call:"
                                        + i.c(getActivity()));

                        // Each ad ID is applied only when nonempty. An empty string leaves both
                        // the value passed earlier and the matching static field on b as they
                        // were.
                        if (data.meta_values != null) {

                            if (!data.meta_values.admob_ad_id.banner.equals("")) {
                                i.a(getActivity(), c.c,
                                        data.meta_values.admob_ad_id.banner);
                                b.e = data.meta_values.admob_ad_id.banner;
                            }

                            if (!data.meta_values.fb_ad_id.banner.equals("")) {
                                i.a(getActivity(), c.e,
                                        data.meta_values.fb_ad_id.banner);
                                b.g = data.meta_values.fb_ad_id.banner;
                            }

                            if (!data.meta_values.admob_ad_id.interstitial
                                    .equals("")) {
                                i.a(
                                        getActivity(),
                                        c.d,
                                        data.meta_values.admob_ad_id.interstitial);
                                b.f_3 = data.meta_values.admob_ad_id.interstitial;
                            }

                            if (!data.meta_values.fb_ad_id.interstitial
                                    .equals("")) {
                                i.a(
                                        getActivity(),
                                        c.f,
                                        data.meta_values.fb_ad_id.interstitial);
                                b.h = data.meta_values.fb_ad_id.interstitial;
                            }

                            f.a(TAG, "onSuccess: " + b.i_2);
                            if (!data.meta_values.fb_ad_id.nativefb
                                    .equals("")) {
                                i.a(
                                        getActivity(),
                                        c.g,
                                        data.meta_values.fb_ad_id.nativefb);
                                b.i_2 = data.meta_values.fb_ad_id.nativefb;
                            }
                            // Ratios are taken as sent, then may be overridden just below.
                            i.a(getActivity(), "google_ad_ratio", data.meta_values.ad_ratio.google_ad_ratio);
                            i.a(getActivity(), "facebook_ad_ratio", data.meta_values.ad_ratio.facebook_ad_ratio);

                            // If b.g or b.h is empty and facebook_ad_ratio is exactly 100, the
                            // split is forced to 100 for Google and 0 for Facebook. For example,
                            // no Facebook interstitial ID with a 100 ratio gives Google 100. A
                            // Facebook ratio below 100 is kept as sent.
                            if (b.g.equals("") || b.h.equals("")) {
                                if (data.meta_values.ad_ratio.facebook_ad_ratio == 100) {
                                    i.a(getActivity(), "google_ad_ratio", 100);
                                    i.a(getActivity(), "facebook_ad_ratio", 0);
                                }
                            }

                            i.a(getActivity(), "rate_us_count", data.meta_values.rate_us_count);
                            i.a(getActivity(), "PROGRESS_DELAY", data.meta_values.progress_delay);

                            // rotate_data is inverted: 1 gives false and anything else gives true.
                            // show_progress and reload_ad_view follow their values directly. When
                            // reload_ad_view is not 1, a.f is also called.
                            if (data.meta_values.rotate_data == 1) {
                                i.a(getActivity(), "rotate_data", false);
                            } else {
                                i.a(getActivity(), "rotate_data", true);
                            }
                            if (data.meta_values.show_progress == 1) {
                                i.a(getActivity(), "show_progress", true);
                            } else {
                                i.a(getActivity(), "show_progress", false);
                            }
                            if (data.meta_values.reload_ad_view == 1) {
                                i.a(getActivity(), "reload_ad_view", true);
                            } else {
                                i.a(getActivity(), "reload_ad_view", false);
                                com.pelvavex.photosuit.m.a
                                        .f(getActivity());
                            }
                            // Position strings go through Integer.parseInt. Null or empty gives
                            // the defaults 7, 5, 7 and 0. A non-numeric value throws
                            // NumberFormatException into the outer catch, so update_app, the
                            // update prompt and DisplayMoreAppsData are skipped for this response.
                            if (data.meta_values.interstitial_position != null && data.meta_values.interstitial_position.length() > 0) {
                                i.a(getActivity(), "interstitial_position",
                                        Integer.parseInt(data.meta_values.interstitial_position));
                            } else {
                                i.a(getActivity(), "interstitial_position", 7);
                            }

                            if (data.meta_values.direct_position != null && data.meta_values.direct_position.length() > 0) {
                                i.a(getActivity(), "direct_position",
                                        Integer.parseInt(data.meta_values.direct_position));
                            } else {
                                i.a(getActivity(), "direct_position", 5);
                            }

                            if (data.meta_values.rotate_position != null && data.meta_values.rotate_position.length() > 0) {
                                i.a(getActivity(), "rotate_position",
                                        Integer.parseInt(data.meta_values.rotate_position));
                            } else {
                                i.a(getActivity(), "rotate_position", 7);
                            }

                            if (data.meta_values.show_ad_after_days != null && data.meta_values.show_ad_after_days.length() > 0) {
                                i.a(getActivity(), "show_ad_after_days",
                                        Integer.parseInt(data.meta_values.show_ad_after_days));
                            } else {
                                i.a(getActivity(), "show_ad_after_days", 0);
                            }

                            i.a(getActivity(), "update_app", data.meta_values.update_app);
                            i.a(getActivity(), "update_url", data.meta_values.update_url);

                            // The prompt needs update_app 1 or 2 and current_version_code greater
                            // than i.j's result. For example, 12 against 11 prompts, while 11
                            // against 11 does not.
                            if (data.meta_values.update_app == 1
                                    || data.meta_values.update_app == 2) {
                                if (data.meta_values.current_version_code > i.j(getActivity())) {
                                    // While the dashboard is open, the raw body is sent 4000 ms
                                    // later as a local broadcast with action
                                    // <package>.UPDATE_ACTION and extra <package>.SPLASH_DATA.
                                    // Otherwise isshowupdateDialog becomes true, so onResume
                                    // repeats the alert, and the alert also shows now.
                                    if (isStartApp == true) {
                                        try {
                                            new Handler().postDelayed(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                f.a(TAG, "UpdateAppData Call:" + response);
                                                                Bundle intentExtras = new Bundle();
                                                                intentExtras.putString(getActivity().getPackageName() + ".SPLASH_DATA", response);
                                                                Intent splashData = new Intent();
                                                                splashData.setAction(getActivity().getPackageName() + ".UPDATE_ACTION");
                                                                splashData.putExtras(intentExtras);
                                                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(splashData);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }, 4000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        i.a(getActivity(), "isshowupdateDialog", true);
                                        alert.a(getActivity(), data.meta_values.update_app, data.meta_values.update_url);
                                    }
                                }
                            }
                            // Refreshes the three slots from the updateappdata just passed. false
                            // means the bundled apps, not placeholders, fill any gap.
                            DisplayMoreAppsData(false);
                        }
                    } else if (data != null && data.statuscode == 3) {
                        i.a(getActivity(), c.i, true);
                        handler.removeCallbacks(showRateUsDialog);
                        handler.removeCallbacks(checkConnection);
                        if (isStartApp == true) {
                            try {
                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    f.a(TAG, "UpdateAppData Call:" + response);
                                                    Bundle intentExtras = new Bundle();
                                                    intentExtras.putString(getActivity().getPackageName() + ".SPLASH_DATA", response);
                                                    Intent splashData = new Intent();
                                                    splashData.setAction(getActivity().getPackageName() + ".UPDATE_ACTION");
                                                    splashData.putExtras(intentExtras);
                                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(splashData);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 4000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            alert.a(getActivity(), getString(R.string.no_service_available), false, true);
                        }
                    }
                }
            } catch (Exception e) {
                f.a(e);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        /**
         * LAST_META_DATE is left as it was, so the next creation posts another check unless it
         * already equals today. The slots fall back through DisplayMoreAppsData(false).
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            f.a(TAG, "error:" + error.getMessage());
            DisplayMoreAppsData(false);
        }
    }

    /**
     * Any tap on a slot first cancels the pending rate dialog. A missing or empty tag, as on the
     * placeholders, ends there. Offline shows connection_not_available. All three branches call
     * b.a with the tag.
     */
    OnClickListener mOnClickMoreAppsListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                handler.removeCallbacks(showRateUsDialog);
            } catch (Exception e) {
                f.a(e);
            }

            String package_name = (String) v.getTag();
            if (package_name == null || package_name.length() == 0) {
                return;
            }

            if (!i.g(getActivity())) {
                i.a(getActivity(), getString(R.string.connection_not_available));
                return;
            }

            if (v == img_moreapps_1 || v == txt_moreapps_1) {
                try {
                    b.a(getActivity(), package_name);
                } catch (Exception e) {
                    f.a(e);
                }
            } else if (v == img_moreapps_2 || v == txt_moreapps_2) {
                try {
                    b.a(getActivity(), package_name);
                } catch (Exception e) {
                    f.a(e);
                }
            } else if (v == img_moreapps_3 || v == txt_moreapps_3) {
                try {
                    b.a(getActivity(), package_name);
                } catch (Exception e) {
                    f.a(e);
                }
            }
        }
    };

    /**
     * Cancels the pending rate dialog and passes 0 under Common_Counter before calling i.a. A
     * failure there goes to f.a and does not block navigation below.
     */
    OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                handler.removeCallbacks(showRateUsDialog);

                i.a(getActivity(), "Common_Counter", 0);
                i.a(getActivity());
            } catch (Exception e) {
                f.a(e);
            }

            if (v == lyStart) {
                onClickPickPhoto();
            } else if (v == lymywork) {
                OnClickMyWorks();
            }

        }
    };

    /**
     * Checks i.g when it fires rather than when posted. Offline, it does nothing and is not posted
     * again until onCreate or the request 111 result posts it.
     */
    Runnable checkConnection = new Runnable() {
        @Override
        public void run() {
            if (i.g(getActivity())) {
                UpdateAppData();
            }
        }
    };

    /* ========================== More Apps ========================== */

    public void DisplayMoreAppsData(boolean is_default_loading) {
        // There are fallbacks at every level. Offline shows bundled apps 1 to 3 with their package
        // tags. Online with no updateappdata shows placeholders when is_default_loading is true,
        // and bundled apps otherwise. A stored body without status 1 or 2, or with no entries,
        // also shows bundled apps.
        if (i.g(getActivity())) {
            if (i.b(getActivity(), "updateappdata", "").length() != 0) {

                String get_com_response = i.b(getActivity(), "updateappdata", "");

                Type listType = new TypeToken<ResponceData>() {
                }.getType();
                Gson gson = new Gson();
                ResponceData data = gson.fromJson(
                        get_com_response, listType);

                if (data != null
                        && (data.statuscode == 1 || data.statuscode == 2)) {
                    if (data.meta_values != null && data.meta_values.addDatas != null
                            && !data.meta_values.addDatas.isEmpty()) {

                        f.a(TAG, "adData::::" + data.meta_values.addDatas.size());

                        // With more than three entries, the index list is built and reordered only
                        // when its size differs from the entry count. Every later call with as
                        // many entries therefore shows the same three entries. For example, with 5
                        // entries, indices 0 to 4 are built, the list returned by i.a replaces
                        // them, and positions 0 to 2 are shown.
                        if (data.meta_values.addDatas.size() > 3) {
                            if (AdsRandomPosition.size() != data.meta_values.addDatas.size()) {
                                AdsRandomPosition.clear();
                                for (int i = 0; i < data.meta_values.addDatas.size(); i++) {
                                    AdsRandomPosition.add(i);
                                }
                                System.out.println("Actual ArrayList:" + AdsRandomPosition);
                                AdsRandomPosition = i.a(AdsRandomPosition);
                                System.out.println("Random ArrayList:" + AdsRandomPosition);
                            }

                        } else {
                            // With three or fewer entries the indices are rebuilt in order on
                            // every call.
                            AdsRandomPosition.clear();
                            for (int i = 0; i < data.meta_values.addDatas.size(); i++) {
                                AdsRandomPosition.add(i);
                            }
                        }

                        // Each slot uses an entry only if enough exist, and otherwise the bundled
                        // app for that slot. For example, 2 entries fill slots 1 and 2 from the
                        // response and slot 3 from app_image_3 and moreapps_package_3. Each
                        // entry's package_name becomes both views' tag for the click listener.
                        if (data.meta_values.addDatas.size() >= 1) {

                            txt_moreapps_1.setText(data.meta_values.addDatas.get(AdsRandomPosition.get(0)).name);
                            imageLoader.displayImage(
                                    data.meta_values.addDatas.get(AdsRandomPosition.get(0)).image,
                                    img_moreapps_1);

                            img_moreapps_1.setTag(data.meta_values.addDatas.get(AdsRandomPosition.get(0)).package_name);
                            txt_moreapps_1.setTag(data.meta_values.addDatas.get(AdsRandomPosition.get(0)).package_name);
                        } else {
                            img_moreapps_1.setImageResource(R.drawable.app_image_1);
                            img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                            txt_moreapps_1.setText(R.string.moreapps_1);
                            txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                        }

                        if (data.meta_values.addDatas.size() >= 2) {

                            txt_moreapps_2.setText(data.meta_values.addDatas.get(AdsRandomPosition.get(1)).name);
                            imageLoader.displayImage(
                                    data.meta_values.addDatas.get(AdsRandomPosition.get(1)).image,
                                    img_moreapps_2);

                            img_moreapps_2.setTag(data.meta_values.addDatas.get(AdsRandomPosition.get(1)).package_name);
                            txt_moreapps_2.setTag(data.meta_values.addDatas.get(AdsRandomPosition.get(1)).package_name);
                        } else {
                            img_moreapps_2.setImageResource(R.drawable.app_image_2);
                            img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                            txt_moreapps_2.setText(R.string.moreapps_2);
                            txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                        }

                        if (data.meta_values.addDatas.size() >= 3) {

                            txt_moreapps_3.setText(data.meta_values.addDatas.get(AdsRandomPosition.get(2)).name);
                            imageLoader.displayImage(
                                    data.meta_values.addDatas.get(AdsRandomPosition.get(2)).image,
                                    img_moreapps_3);

                            img_moreapps_3.setTag(data.meta_values.addDatas.get(AdsRandomPosition.get(2)).package_name);
                            txt_moreapps_3.setTag(data.meta_values.addDatas.get(AdsRandomPosition.get(2)).package_name);
                        } else {
                            img_moreapps_3.setImageResource(R.drawable.app_image_3);
                            img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                            txt_moreapps_3.setText(R.string.moreapps_3);
                            txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                        }

                    } else {
                        img_moreapps_1.setImageResource(R.drawable.app_image_1);
                        img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                        txt_moreapps_1.setText(R.string.moreapps_1);
                        txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                        img_moreapps_2.setImageResource(R.drawable.app_image_2);
                        img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                        txt_moreapps_2.setText(R.string.moreapps_2);
                        txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                        img_moreapps_3.setImageResource(R.drawable.app_image_3);
                        img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                        txt_moreapps_3.setText(R.string.moreapps_3);
                        txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    }
                } else {
                    img_moreapps_1.setImageResource(R.drawable.app_image_1);
                    img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                    txt_moreapps_1.setText(R.string.moreapps_1);
                    txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                    img_moreapps_2.setImageResource(R.drawable.app_image_2);
                    img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                    txt_moreapps_2.setText(R.string.moreapps_2);
                    txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                    img_moreapps_3.setImageResource(R.drawable.app_image_3);
                    img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    txt_moreapps_3.setText(R.string.moreapps_3);
                    txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                }
            } else {
                // Placeholders set no tag, so whatever tag a view already had stays. On first load
                // that is none, so taps are ignored.
                if (is_default_loading) {
                    img_moreapps_1.setImageResource(R.drawable.app_image_default);
                    txt_moreapps_1.setText(R.string.moreapps_default);

                    img_moreapps_2.setImageResource(R.drawable.app_image_default);
                    txt_moreapps_2.setText(R.string.moreapps_default);

                    img_moreapps_3.setImageResource(R.drawable.app_image_default);
                    txt_moreapps_3.setText(R.string.moreapps_default);
                } else {
                    img_moreapps_1.setImageResource(R.drawable.app_image_1);
                    img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                    txt_moreapps_1.setText(R.string.moreapps_1);
                    txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                    img_moreapps_2.setImageResource(R.drawable.app_image_2);
                    img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                    txt_moreapps_2.setText(R.string.moreapps_2);
                    txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                    img_moreapps_3.setImageResource(R.drawable.app_image_3);
                    img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    txt_moreapps_3.setText(R.string.moreapps_3);
                    txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                }
            }
        } else {
            img_moreapps_1.setImageResource(R.drawable.app_image_1);
            img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
            txt_moreapps_1.setText(R.string.moreapps_1);
            txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

            img_moreapps_2.setImageResource(R.drawable.app_image_2);
            img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
            txt_moreapps_2.setText(R.string.moreapps_2);
            txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

            img_moreapps_3.setImageResource(R.drawable.app_image_3);
            img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
            txt_moreapps_3.setText(R.string.moreapps_3);
            txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));

        }
    }

    /* ============================================================================================================ */

    private void dismissAlertDialog() {
        // Dismisses only if showing, then cancels and sets the field to null, so a later call
        // finds nothing to do.
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing())
                    materialDialog.dismiss();
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            f.a(e);
        }
    }

    /**
     * Turns touches on a RecyclerView into item callbacks. A tap over a child calls onItemClick
     * with its adapter position and consumes the event, and a long press calls onLongItemClick.
     * Touches over no child, or with a null listener, pass through untouched.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        GestureDetector mGestureDetector;
        private OnItemClickListener mListener;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returning true is what makes mGestureDetector.onTouchEvent report the
            // tap inside onInterceptTouchEvent. Without it, no tap would register.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is located from the press event's coordinates.
                    // getChildAdapterPosition returns NO_POSITION, -1, when the child's adapter
                    // position is not known.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // Events reach the detector only when a child lies under them and a listener is set.
            // It returns true on the up event of a single tap, and returning true then claims the
            // gesture from the RecyclerView.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);

            void onLongItemClick(View view, int position);
        }
    }

    /*=====================================iamge capture from camera ================*/

    public void Image_From_Camera() {
        try {
            setProgress(true);
            Intent intent;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra("android.intent.extra.finishOnCompletion", true);

            fileUri = i.h();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                f.a(TAG, "SDK >= N " + Build.VERSION_CODES.N);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getPackageName() + ".provider", fileUri));
            } else {
                f.a(TAG, "SDK: " + Build.VERSION.SDK_INT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileUri));
            }
            startActivityForResult(intent, 191);
        } catch (Exception e) {
            f.a(e);
        }
    }

    public void Image_From_Gallery() {
        try {
            setProgress(true);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent, 292);
        } catch (Exception e) {
            f.a(e);
        }
    }

    /**
     * Progress is set before the empty check, so a null or empty path returns with progress still
     * shown. Otherwise the dashboard opens with counter true and image_uri set to the path, and
     * its result comes back as 9824.
     */
    private void Start_Dashboard(String cropp_path) {

        setProgress(true);

        if (cropp_path == null || cropp_path.length() == 0) {
            return;
        }

        f.a(TAG, "cropp_path::" + cropp_path);
        // Until the dashboard returns, update responses in onSuccess are broadcast instead of shown
        // on this screen.
        isStartApp = true;
        Intent in = new Intent(getActivity(), DashActivitySlice.class);
        in.putExtra("counter", true);
        in.putExtra("image_uri", cropp_path);
        startActivityForResult(in, 9824);
    }

    /**
     * True from Start_Dashboard until the 9824 result. onSuccess reads it to choose between a
     * local broadcast and an alert on this screen.
     */
    boolean isStartApp = false;

    /*================================= Result of Activity ===================================*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        f.a("OK", "OKKKKKKKKK");
        // Progress is cleared for every returning request, including 108 and 111, before the
        // branches run.
        setProgress(false);
        try {
            //dashboard
            if (requestCode == 9824) {
                // Cleared before the result check, so later responses alert on this screen again.
                // RESULT_OK from the dashboard finishes this screen as well. Any other result
                // stays here and calls processAd, then rotateAd.
                isStartApp = false;
                if (resultCode == RESULT_OK) {
                    getActivity().finish();
                } else {
                    processAd();
                    rotateAd();
                }
            } else if (requestCode == 111) {
                // Returning from request 111 posts a fresh server check 2000 ms later, replacing
                // any pending one.
                handler.removeCallbacks(checkConnection);
                handler.postDelayed(checkConnection, 2000);
            }
            /*Camera*/
            else if (requestCode == 191) {
                // fileUri holds the file chosen in Image_From_Camera, kept across a recreation by
                // onSaveInstanceState.
                if (resultCode == RESULT_OK) {
                    f.a("data", "check" + fileUri);
                    // This local Uri shadows the field. Its getPath() is the file's absolute path,
                    // so the dashboard receives the capture target's path.
                    Uri fileUri = Uri.fromFile(this.fileUri);
                    f.a("data", "check" + fileUri);
                    Start_Dashboard(fileUri.getPath());
                }
            }
            /*Gallery*/
            else if (requestCode == 292) {
                if (resultCode == RESULT_OK) {

                    // A null intent or data Uri ends here with no dashboard.
                    if (data != null && data.getData() != null) {

                        Uri tmp_fileUri = data.getData();
                        f.a(TAG, "tmp_fileUri : " + tmp_fileUri.getPath());
                        String selectedImagePath = h.a(
                                getActivity(), tmp_fileUri);
                        // If h.a yields no path, the dashboard does not open.
                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            f.a(TAG, "selectedImagePath : " + selectedImagePath);
                            fileUri = new File(selectedImagePath);
                            f.a(TAG, "fileUri : " + fileUri.getAbsolutePath());
                            Start_Dashboard(fileUri.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            f.a(e);
        }
    }
    /**
     * getDir creates imageDir as MODE_PRIVATE if it is absent. File.delete returns false when the
     * file does not exist, so false is the normal result when nothing was saved.
     */
    private Boolean deleteImage(String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // path to the app's private imageDir
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        boolean b = false;
        try {
            File mypath = new File(directory, fileName + ".png");
            b = mypath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
