/*
 * Base activity that shows banner and interstitial ads from two ad networks, requests storage and
 * media permissions, and manages a progress dialog for its subclasses. Banners start in
 * loadBannerIntoLayout, which posts internetCheckRunnable; that calls loadBanner, which either
 * picks a network at random through loadBannerAd or polls AddUtils until it reports a loaded ad
 * and then schedules rotateRunnable. The interstitials are held in static fields, so every
 * instance of this activity shares them: loadRandomInterstitial, incrementAdCounters and the load
 * callbacks fill them, and processDirectAd shows one or runs the caller's AdClosedCallback at
 * once. The lifecycle overrides pause, resume and destroy the banners and keep isResumed current,
 * and the delayed show runnables check isResumed before showing.
 */
package com.pelvavex.photosuit;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.dialog.AlertDialogManager;
import com.android.progressview.MaterialProgressDialog;
import com.android.utils.AddUtils;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelvavex.photosuit.loader.LocalDataManager;
import com.smartmob.luxury.photo.frame.editor.R;

import java.util.ArrayList;

/**
 * Subclasses get ad and permission helpers; banner loaders look up a view with id adLayout on
 * first use (or the id passed to loadBannerIntoLayout), and nothing is attached while adLayout
 * stays null.
 */
public class LocalBaseActivity extends AppCompatActivity {


    /**
     * Stays null until initImageLoader runs.
     */
    public LocalDataManager imageLoader;

    /**
     * Static, so one loaded Google interstitial outlives the activity that loaded it; it is set in
     * the load callback and set to null once shown, dismissed or failed.
     */
    static InterstitialAd googleInterstitial;

    /**
     * Static and only appended to by addImage, so entries gather across all instances for as long
     * as the class stays loaded; duplicates are kept.
     */
    public static ArrayList<String> imageArray = new ArrayList<>();

    public static ArrayList<String> imagePathList = new ArrayList<>();

    /**
     * Static like the Google interstitial, but onDestroy of any instance destroys it and sets it
     * to null.
     */
    static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Taken from the runtime class, so log lines carry the subclass name.
     */
    public String logTag = getClass().getName();

    public AlertDialogManager alertDialogManager = new AlertDialogManager();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * posted runnables below run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Built lazily the first time showProgress(true) runs and reused afterwards.
     */
    MaterialProgressDialog materialProgressDialog;
    /**
     * Set false in onPause and true in onResume; the delayed interstitial runnables read it to
     * decide whether to show or to skip.
     */
    boolean isResumed = true;
    /**
     * Container for banners; found lazily by id in several methods, and only when it is still
     * null.
     */
    protected LinearLayout adLayout;
    /**
     * Paired with googleInterstitial: true only after the load callback stores an ad, back to
     * false when the ad is shown or a load fails.
     */
    static boolean googleInterstitialLoaded = false;

    /*
     * Banner Ads
     */
    private AdView googleBannerView;
    private com.facebook.ads.AdView facebookBannerView;
    /**
     * Created by createProgressDialog and dismissed by the interstitial callbacks when an ad
     * reaches the screen.
     */
    private ProgressDialog progressDialog;
    // when set, a failed banner load falls back to the other network once
    private boolean retryPending = false;
    /**
     * On failure the banner view is destroyed and, if the load was a retry, the Facebook banner is
     * tried once with retry off. Example: loadBannerAd calls loadGoogleBanner(true), Google fails,
     * loadFacebookBanner(false) runs; if that fails too, retryPending is false and nothing more is
     * tried.
     */
    private AdListener googleBannerListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError errorCode) {
            super.onAdFailedToLoad(errorCode);
            try {
                // Clearing the flag lets the next loadBannerAd call (which checks !bannerLoaded in
                // reload mode) request a banner again.
                bannerLoaded = false;
                if (googleBannerView != null) {
                    googleBannerView.destroy();
                    googleBannerView = null;
                }
                Debug.e("LocalBaseActivity", "isRetry:|| " + retryPending);
                if (retryPending) {
                    // Cleared before the fallback call, so a second failure on the other network
                    // cannot trigger another hop.
                    retryPending = false;
                    loadFacebookBanner(false);
                }
            } catch (Exception ex) {
                Debug.PrintException(ex);
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Debug.e(logTag, "loadGoogleBannerAdd onAdLoaded 33||");
            try {
                // A true value makes loadBannerAd skip further requests and lets rotateAd run its
                // cycle.
                bannerLoaded = true;
            } catch (Exception ex) {
                Debug.PrintException(ex);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }
    };
    /**
     * Mirror of the Google banner listener: a failure destroys the view and, on a pending retry,
     * falls back once to a Google banner without retry.
     */
    com.facebook.ads.AdListener facebookBannerListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            try {
                bannerLoaded = false;
                if (facebookBannerView != null) {
                    facebookBannerView.destroy();
                    facebookBannerView = null;
                }
                Debug.e(logTag, "onError: " + adError.getErrorMessage());
                if (retryPending) {
                    retryPending = false;
                    loadGoogleBanner(false);
                }
            } catch (Exception ex) {
                Debug.PrintException(ex);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {
                bannerLoaded = true;

            } catch (Exception ex) {
                Debug.PrintException(ex);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };
    /**
     * Posted by loadBannerIntoLayout; connectivity is checked again when it runs, and loadBanner
     * is skipped while offline.
     */
    protected Runnable internetCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (Utils.isInternetConnected(getContextActivity())) {
                loadBanner();
            }
        }
    };
    /**
     * loadBanner reposts this with a 1 ms delay while AddUtils has not reported a loaded ad, which
     * forms a polling loop that stops once the ad loads, the device goes offline, or the callbacks
     * are removed.
     */
    protected Runnable loadBannerRunnable = new Runnable() {
        @Override
        public void run() {
            loadBanner();
        }
    };
    /**
     * Shared by both banner listeners, loadBanner, loadFacebookBanner and destroyBannerAd;
     * rotateAd does nothing while it is false.
     */
    protected boolean bannerLoaded = false;
    /**
     * State for rotateRunnable; starting as true means a run with rotation disabled first shows
     * the layout and stops.
     */
    protected boolean bannerHidden = true;
    /**
     * Refreshed from the rotate_data pref by setRotateData in loadBannerIntoLayout and rotateAd.
     */
    protected boolean rotateAdEnabled = false; // rotate ad flag
    /**
     * Set when a failed Google interstitial load shows a ready Facebook ad in its place; cleared
     * when the Facebook ad is displayed.
     */
    private boolean facebookFallbackShown = false;
    /**
     * Set when a Facebook interstitial errors while a Google ad is already loaded; cleared when a
     * Google ad reaches the screen.
     */
    private boolean googleInterstitialPending = false;
    /**
     * When rotation is enabled, each run makes the layout visible and does not reschedule. When it
     * is disabled, a run with bannerHidden false hides the layout and reposts itself 3 s later.
     * That second run, now with bannerHidden true, shows the layout again and stops.
     */
    protected Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            if (rotateAdEnabled) {
                bannerHidden = false;
                if (adLayout != null) {
                    if (adLayout.getVisibility() == View.GONE)
                        adLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (!bannerHidden) {
                    bannerHidden = true;
                    if (adLayout != null) {
                        if (adLayout.getVisibility() == View.VISIBLE)
                            adLayout.setVisibility(View.GONE);
                    }
                    // Reposting keeps the cycle alive for exactly one more run; the next run sees
                    // bannerHidden true and shows the layout without reposting.
                    handler.postDelayed(rotateRunnable, 3 * 1000);
                } else {
                    bannerHidden = false;
                    if (adLayout != null) {
                        if (adLayout.getVisibility() == View.GONE)
                            adLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Replaces whatever listener the static Facebook interstitial has and does nothing when it is
     * null; the activity argument is only used to reset the ad counter on dismiss.
     */
    private void attachFacebookInterstitialListener(final Activity activity) {
        if (facebookInterstitial == null) {
            return;
        }
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The progress path shows this dialog before the ad, so it is closed as soon as
                // the ad covers the screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (facebookFallbackShown) {
                    facebookFallbackShown = false;
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resets the ad counter after the user closes the ad, so the count toward the next
                // ad starts over.
                Utils.resetAdCounter(activity);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Debug.e(logTag, "FacebookInterstial processdir onError: ");
                // If a Google ad is ready it is only marked pending. Otherwise a Google load
                // starts only when facebook_ad_ratio is exactly 100; with the default of 0 no
                // fallback load happens.
                if (googleInterstitial != null && googleInterstitialLoaded) {
                    googleInterstitialPending = true;
                } else {
                    if (Utils.getPref(getContextActivity(), "facebook_ad_ratio",
                            0) == 100) {
                        loadGoogleInterstitial();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Debug.e(logTag, "ProcessDir fb");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Does nothing unless a Google ad is both held and marked loaded. The callback may be null, as
     * loadGoogleInterstitial passes; dismissal checks it before calling it and before reloading.
     */
    private void attachGoogleInterstitialCallback(final Activity activity, final AdClosedCallback callback) {

        if (googleInterstitial == null || !googleInterstitialLoaded) {
            return;
        }
        googleInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("DataHEre", "click");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.e("DataHEre", "full");
                // The static reference is dropped once shown, so the same ad is never shown twice
                // and the next show needs a new load.
                googleInterstitial = null;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (googleInterstitialPending) {
                    googleInterstitialPending = false;
                }
            }


            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                googleInterstitial = null;
                Log.e("DataHEre", "here");
                // A failed show still lets the caller go on with the flow it was waiting on.
                callback.onAdClosed();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.e(logTag, "process ******* " + "onAdClosed");
                googleInterstitial = null;
                // The counter resets only after the user closes the ad, not when it appears.
                Utils.resetAdCounter(activity);
                if (callback != null) {
                    Log.e("DataHEre", "here");
                    callback.onAdClosed();
                    // Starts the next load right after dismissal; loadGoogleInterstitial only
                    // requests when its own pref and null checks pass.
                    loadGoogleInterstitial();
                }
            }
        });
    }

    /**
     * isRetry is stored in retryPending, where googleBannerListener reads it. Any previous view is
     * destroyed and a fresh AdView is built with the unit id from prefs, falling back to
     * ChangeConstants, then placed in adLayout.
     */
    private void loadGoogleBanner(boolean isRetry) {
        Debug.e(logTag, "loadGoogleBannerAdd Call33||");
        retryPending = isRetry;
        if (adLayout == null) {
            adLayout = findViewById(R.id.adLayout);
            try {
                // Software layer rendering applies only on API 21 exactly, or on models whose
                // lowercased name contains "nexus".
                boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                boolean isNexus = android.os.Build.MODEL.toLowerCase().contains(
                        "nexus");
                if (isLollipop || isNexus) {
                    adLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
        // The old view is destroyed before its field is replaced, so it is released rather than
        // left behind.
        if (googleBannerView != null) {
            googleBannerView.destroy();
        }
        googleBannerView = new AdView(getContextActivity());
        googleBannerView.setAdUnitId(Utils.getPref(getContextActivity(), Constant.addUnitBannerId, ChangeConstants.addUnitBannerId));
        Debug.e(logTag, "********* Google Banner Ad loaded **********");
        googleBannerView.setAdSize(AdSize.BANNER);
        // A request is sent only while bannerLoaded is false; with bannerLoaded true the new view
        // is attached without a request.
        if (googleBannerView == null || !bannerLoaded) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Utils.showBannerToast(getContextActivity());
            googleBannerView.loadAd(adRequest);
        }
        googleBannerView.setAdListener(googleBannerListener);
        if (adLayout != null) {
            // Clearing the layout first keeps a single banner in it, whichever network filled it
            // before.
            adLayout.removeAllViews();
            adLayout.addView(googleBannerView);
            if (adLayout.getVisibility() == View.GONE)
                adLayout.setVisibility(View.VISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void requestStoragePermission(int requestCode) {

        boolean firstTimePermission = Utils.getPref(getContextActivity(),
                "firstTimePermission", true);

        if (ActivityCompat.shouldShowRequestPermissionRationale(getContextActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // A rationale for write is checked before read, so only the permission Android flags
            // is requested again.
            ActivityCompat.requestPermissions(getContextActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getContextActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getContextActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else if (firstTimePermission) {
            Utils.setPref(getContextActivity(), "firstTimePermission", false);
            ActivityCompat.requestPermissions(getContextActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            alertDialogManager.showReadWritePermissionDialog(getContextActivity());
        }
    }
    
    public void requestMediaImagesPermission(int requestCode) {
        // READ_MEDIA_IMAGES exists from API 33; this requests it with no version check, so callers
        // choose between this and requestStoragePermission.
        ActivityCompat.requestPermissions(getContextActivity(), new String[]{Manifest.permission.READ_MEDIA_IMAGES}, requestCode);
    }


    /**
     * Counts only when ads may load, the account and ad view are not disabled, and the device is
     * online. After both counters are incremented, an interstitial is preloaded when
     * progress_ad_count (default 1) equals ad_counter_progress (default 0). Example: with both set
     * to 3, loadRandomInterstitial runs.
     */
    public void incrementAdCounters() {
        try {
            if (Utils.checkForAdLoad(getContextActivity()) && !Utils.IsAccountDisabled(getContextActivity()) && !Utils.IsAdViewDisabled(getContextActivity()) && Utils.isInternetConnected(getContextActivity())) {
                Utils.incrementCommonCounter(getContextActivity());
                Utils.incrementAdCounter(getContextActivity());
                if (Utils.getPref(LocalBaseActivity.this, "progress_ad_count", 1) == Utils.getPref(LocalBaseActivity.this, "ad_counter_progress", 0)) {
                    loadRandomInterstitial();
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Every path that skips the ad calls callback.onAdClosed and applies the fade transition, so
     * the caller's navigation still happens. An ad is shown only when a loaded one exists,
     * DISABLE_AD is off and progress_ad_count is below ad_counter_progress.
     */
    public void processDirectAd(final Activity activity, final AdClosedCallback callback) {
        try {
            // Offline or with the ad view disabled, the caller continues at once.
            if (!Utils.isInternetConnected(getContextActivity()) || Utils.IsAdViewDisabled(activity)) {
                callback.onAdClosed();
                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                return;
            }
            Debug.e(logTag, "ProcessDir");
            // Without a held Google interstitial the method returns here, even when a Facebook ad
            // is loaded.
            if (googleInterstitial == null) {
                callback.onAdClosed();
                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                return;
            }
            if (googleInterstitial != null) {
                if (googleInterstitial != null) {
                    Debug.e(logTag, "processDirectAd: googleInterstial is not null....");
                    // Attaching the full-screen callback here ties the ad's dismissal or show
                    // failure to this caller's AdClosedCallback.
                    attachGoogleInterstitialCallback(activity, callback);
                } else {
                    Debug.e(logTag, "processDirectAd: googleInterstial is null....");
                    loadGoogleInterstitial();
                }
            } else {
                if (facebookInterstitial != null) {
                    Debug.e(logTag, "processDirectAd: FaceboookInterstial is not null....");
                    attachFacebookInterstitialListener(activity);
                } else {
                    Debug.e(logTag, "processDirectAd: FaceboookInterstial is null....");
                    loadFacebookInterstitial();
                }
            }

            if (!Utils.getPref(activity, Constant.DISABLE_AD, false)) {
                boolean isGoogleAdLoaded;
                boolean isFacebookAdLoaded;

                if (googleInterstitial != null) {
                    // A held Google ad counts as ready only if the static loaded flag is also set.
                    isGoogleAdLoaded = googleInterstitialLoaded;
                } else {
                    isGoogleAdLoaded = false;
                }

                if (facebookInterstitial != null) {
                    isFacebookAdLoaded = facebookInterstitial.isAdLoaded();
                } else {
                    isFacebookAdLoaded = false;
                }

                boolean isAdLoaded;
                boolean showGoogleAd;

                // When both networks have an ad ready, Google's is chosen.
                if (isGoogleAdLoaded) {
                    isAdLoaded = true;
                    showGoogleAd = true;
                }
                else {
                    isAdLoaded = isFacebookAdLoaded;
                    showGoogleAd = false;
                }
                
                if (isAdLoaded) {

                    // Example: progress_ad_count 2 and ad_counter_progress 3 shows an ad; equal or
                    // higher values skip straight to the callback.
                    if (Utils.getPref(activity, "progress_ad_count", 1) < Utils.getPref(activity, "ad_counter_progress", 0)) {
                        // With show_progress on, a fresh dialog is shown and the ad appears after
                        // PROGRESS_DELAY.
                        if (Utils.getPref(activity, "show_progress", false)) {

                            progressDialog = createProgressDialog();
                            if (showGoogleAd) {
                                if (isGoogleAdLoaded) {
                                    showGoogleInterstitialWithProgress(callback);
                                }
                            } else {
                                if (isFacebookAdLoaded) {
                                    showFacebookInterstitialWithProgress(callback);
                                }
                            }

                        } else {
                            if (showGoogleAd) {
                                if (isGoogleAdLoaded) {
                                    Debug.e(logTag, "isGoogleAdLoaded");
                                    // Here the caller's callback is not run directly; it runs from
                                    // the full-screen callback attached above when the ad is
                                    // dismissed or fails to show.
                                    googleInterstitial.show(getContextActivity());
                                    googleInterstitial = null;
                                    googleInterstitialLoaded = false;
                                }
                            } else {
                                if (isFacebookAdLoaded) {
                                    facebookInterstitial.show();
                                }
                            }
                        }
                    } else {
                        callback.onAdClosed();
                        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                    }

                } else {
                    // No ad is ready, so a load starts for the next transition and the caller goes
                    // on now.
                    loadRandomInterstitial();
                    callback.onAdClosed();
                    overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                }
            } else {
                callback.onAdClosed();
                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void destroyBannerAd() {
        // All three runnables are removed first so that no queued run re-adds or reshows a banner
        // after teardown.
        try {
            handler.removeCallbacks(internetCheckRunnable);
            handler.removeCallbacks(loadBannerRunnable);
            handler.removeCallbacks(rotateRunnable);
            if (adLayout != null) {
                adLayout.removeAllViews();
                if (adLayout.getVisibility() == View.VISIBLE)
                    adLayout.setVisibility(View.GONE);
            }
            try {
                // The AddUtils ad is destroyed only when it exists and has loaded.
                if (AddUtils.isAdNotNull(getContextActivity()) && AddUtils.isAdloaded(getContextActivity())) {
                    AddUtils.addDestory(getContextActivity());
                }
                // Resetting the flag lets the next load request a banner again and stops rotateAd
                // until then.
                bannerLoaded = false;
                if (googleBannerView != null) {
                    googleBannerView.destroy();
                    googleBannerView = null;
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    /**
     * Only runs when a layout and a loaded banner exist. Each call raises the rotate counter, and
     * a cycle starts only when Utils.canShowRotateAd allows it, with rotateAdEnabled refreshed
     * from rotate_data first.
     */
    public void rotateAd() {
        try {
            Debug.e(logTag, "rotateAd Call");
            if (adLayout != null && bannerLoaded) {
                Debug.e(logTag, "rotateAd Call with add loaded");
                Utils.incrementRotateAdCounter(getContextActivity());
                if (Utils.canShowRotateAd(getContextActivity())) {
                    boolean rotate = Utils.getPref(getContextActivity(),"rotate_data",false);
                    setRotateData(rotate);
                    Debug.e(logTag, "canShowRotateAd Now");
                    // bannerHidden is reset so the next rotateRunnable run starts with the hide
                    // step. removeCallbacks before post keeps only one rotation cycle queued.
                    bannerHidden = false;
                    handler.removeCallbacks(rotateRunnable);
                    handler.post(rotateRunnable);
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * true builds the dialog once and reuses it, coloring it from APP_COLOR_THEME (default
     * "#424242"); false closes it if it exists. Color.parseColor throws on a malformed string,
     * which the catch logs.
     */
    public void showProgress(boolean show) {
        if (show) {
            try {
                if (materialProgressDialog == null) {
                    materialProgressDialog = new MaterialProgressDialog(getContextActivity());
                }
                int color = Color.parseColor(Utils.getPref(getContextActivity(), "APP_COLOR_THEME", "#424242"));
                materialProgressDialog.setLoaderColor(color);
                materialProgressDialog.run();
            } catch (Exception e) {
                try {
                    // A second catch covers the logging call itself failing, so no exception
                    // leaves this method.
                    Debug.printStackTrace(getContextActivity(), logTag, e);
                } catch (Exception e2) {
                    Debug.printStackTrace(getContextActivity(), logTag, e2);
                }
            }
        } else {
            try {
                if (materialProgressDialog != null) {
                    materialProgressDialog.ClosePD();
                }
            } catch (Exception e3) {
                try {
                    Debug.printStackTrace(getContextActivity(), logTag, e3);
                } catch (Exception e22) {
                    Debug.printStackTrace(getContextActivity(), logTag, e22);
                }
            }
        }
    }

    /**
     * Entry point for banners. The layout is only looked up while adLayout is null, so a different
     * id on a later call is ignored. When ads are allowed and the device is online, one
     * internetCheckRunnable is queued (any earlier one is removed); otherwise the banner is torn
     * down.
     */
    public void loadBannerIntoLayout(int adLayoutId) {
        setRotateData(Utils.getPref(getContextActivity(), "rotate_data",
                false));
        if (adLayout == null) {
            adLayout = findViewById(adLayoutId);
            try {
                android.os.Build.MODEL.toLowerCase().contains(
                        "nexus");
                // On first lookup the layout uses software rendering on every device.
                adLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        try {
            if (Utils.checkForAdLoad(getContextActivity())) {
                if (!Utils.IsAccountDisabled(getContextActivity()) && !Utils.IsAdViewDisabled(getContextActivity()) && Utils.isInternetConnected(getContextActivity())) {
                    handler.removeCallbacks(internetCheckRunnable);
                    // Removing before posting keeps a single pending check, however often this is
                    // called.
                    handler.postDelayed(internetCheckRunnable, 1);
                } else {
                    destroyBannerAd();
                }
            } else {
                destroyBannerAd();
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    /**
     * Returns early when a Facebook ad is already loaded; otherwise it replaces the static
     * instance with a new one built from the pref unit id (ChangeConstants as fallback), starts
     * the load and attaches the shared listener.
     */
    public void loadFacebookInterstitial() {
        try {
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                Debug.e(logTag, "LoadAdFbInterstitial: loaded ");
                return;
            }
            Debug.e(logTag, "LoadAdFbInterstitial: not loaded ");

            facebookInterstitial = new com.facebook.ads.InterstitialAd(this,
                    Utils.getPref(getContextActivity(), Constant.addUnitFbInterstitialId, ChangeConstants.addUnitFbInterstitialId));
            facebookInterstitial.loadAd();
            attachFacebookInterstitialListener(getContextActivity());
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    /**
     * A request goes out only when the account and ad view are enabled, no Google ad is held and
     * progress_ad_count equals ad_counter_progress. A held but unshown ad therefore blocks new
     * requests until it is shown or cleared.
     */
    public void loadGoogleInterstitial() {
        try {
            Debug.e(logTag, "LocalBaseActivitykkkkkLoadGoogleInterstital: not loaded00 " + googleInterstitial);
            Debug.e(logTag, "LocalBaseActivitykkkkkLoadGoogleInterstital: not loaded00 " + googleInterstitialLoaded);

            if (!Utils.IsAccountDisabled(getContextActivity()) && !Utils.IsAdViewDisabled(getContextActivity()) && googleInterstitial == null && Utils.getPref(LocalBaseActivity.this, "progress_ad_count", 1) == Utils.getPref(LocalBaseActivity.this, "ad_counter_progress", 0)) {
                Debug.e(logTag, "TAGGrlprocessAd6: not loaded00 loaddddd.....---...,,,, " + googleInterstitial);
                AdRequest adRequest = new AdRequest.Builder().build();
                Utils.showInterstitialToast(getContextActivity());
                InterstitialAd.load(this, Utils.getPref(getContextActivity(), Constant.addUnitInterstitialId, ChangeConstants.addUnitInterstitialId), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // The ad and its loaded flag are set together, and processDirectAd checks
                        // both before treating the ad as ready.
                        googleInterstitial = interstitialAd;
                        Debug.e(logTag, "LocalBaseActivitykkkkkLoadGoogleInterstital: not loaded00 loaddddd.....---...,,,, 11" + googleInterstitial);
                        googleInterstitialLoaded = true;
                        Log.i(logTag, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(logTag, loadAdError.toString());
                        googleInterstitial = null;
                        googleInterstitialLoaded = false;
                        Log.e(logTag, "LoadGoogleInterstital: fail to load ");
                        if (googleInterstitialLoaded) {
                            googleInterstitial.show(getContextActivity());
                            googleInterstitial = null;
                            googleInterstitialLoaded = false;
                        } else {
                            // On a failed Google load, a Facebook ad that is already loaded is
                            // shown right away and facebookFallbackShown marks it.
                            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                facebookFallbackShown = true;
                                facebookInterstitial.show();
                            } else {
                                // With no Facebook ad ready, a Facebook load starts only when
                                // google_ad_ratio is exactly 100; its default of 0 means none.
                                if (Utils.getPref(getContextActivity(), "google_ad_ratio", 0) == 100) {
                                    loadFacebookInterstitial();
                                }
                            }
                        }
                    }
                });
                attachGoogleInterstitialCallback(getContextActivity(), null);
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }

    /**
     * Utils.getRandomAd picks the network: 1 loads Google, 2 loads Facebook, and any other value
     * falls back to Google.
     */
    public void loadRandomInterstitial() {
        int random = Utils.getRandomAd(getApplicationContext());
        Debug.e(logTag, "*** getRandomAd **" + random);
        if (random == 1) {
            loadGoogleInterstitial();
        } else if (random == 2) {
            loadFacebookInterstitial();
        } else {
            loadGoogleInterstitial();
        }
    }

    /**
     * Same flow as the Google variant: wait PROGRESS_DELAY ms, then show if loaded and resumed,
     * else dismiss (and start a load when none is ready) and go on with the callback.
     */
    public void showFacebookInterstitialWithProgress(final AdClosedCallback callback) {
        try {
            if (facebookInterstitial != null) {
                // progressDialog must already exist; processDirectAd creates it with
                // createProgressDialog before calling this.
                progressDialog.show();
                // The delay comes from the PROGRESS_DELAY pref, 1000 ms by default, giving the
                // dialog time on screen before the ad.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (facebookInterstitial != null
                                && facebookInterstitial.isAdLoaded()) {
                            // A paused activity skips the show but keeps the loaded ad for a later
                            // transition.
                            if (isResumed) {
                                facebookInterstitial.show();
                            } else {
                                progressDialog.dismiss();
                                callback.onAdClosed();
                            }
                        } else {
                            progressDialog.dismiss();
                            loadFacebookInterstitial();
                            callback.onAdClosed();
                        }
                    }
                }, Utils.getPref(getContextActivity(), "PROGRESS_DELAY",
                        1000));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * If the activity is paused when the delay ends, the dialog is dismissed, the loaded ad is kept
     * for later and the caller goes on. If no ad is loaded by then, a new load starts and the
     * caller goes on.
     */
    public void showGoogleInterstitialWithProgress(final AdClosedCallback callback) {
        try {
            if (googleInterstitial != null) {
                // Like the Facebook variant, progressDialog must already have been built by
                // createProgressDialog.
                progressDialog.show();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (googleInterstitial != null && googleInterstitialLoaded) {
                            if (isResumed) {
                                // The reference and flag are cleared right after show, so the same
                                // ad object cannot be shown twice.
                                googleInterstitial.show(getContextActivity());
                                googleInterstitial = null;
                                googleInterstitialLoaded = false;
                            } else {
                                progressDialog.dismiss();
                                callback.onAdClosed();
                            }
                        } else {
                            progressDialog.dismiss();
                            loadGoogleInterstitial();
                            callback.onAdClosed();
                        }
                    }
                }, Utils.getPref(getContextActivity(), "PROGRESS_DELAY",
                        1000));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void addImage(String path) {
        // Paths accumulate in the shared static list; nothing here removes or checks for repeats.
        imageArray.add(path);
        Debug.e(logTag, "imageArray: " + imageArray.size() + " " + path);
    }

    @Override
    public void onBackPressed() {
        incrementAdCounters();
        rotateAd();
        getContextActivity().finish();
        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
    }

    @Override
    protected void onDestroy() {
        try {
            handler.removeCallbacks(internetCheckRunnable);
            handler.removeCallbacks(loadBannerRunnable);
            handler.removeCallbacks(rotateRunnable);
            Debug.e(logTag, "Desttoy");
            if (googleBannerView != null) {
                googleBannerView.destroy();
                googleBannerView = null;
            }
            if (facebookBannerView != null) {
                facebookBannerView.destroy();
                facebookBannerView = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        // Because this field is static, destroying any one activity discards the Facebook
        // interstitial for all instances.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the ad calls so that a delayed interstitial runnable firing during the pause
        // dismisses its dialog instead of showing.
        isResumed = false;
        try {
            if (AddUtils.isAdNotNull(getContextActivity()) && AddUtils.isAdloaded(getContextActivity())) {
                AddUtils.pauseAdd(getContextActivity());
            }
            if (googleBannerView != null) {
                googleBannerView.pause();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        Debug.e(logTag, "LocalBaseActivity :: onResume");
        Debug.e(logTag, "0");
        try {
            if (AddUtils.isAdNotNull(getContextActivity()) && AddUtils.isAdloaded(getContextActivity())) {
                AddUtils.resumeAdd(getContextActivity());
                Debug.e(logTag, "1");
                loadBannerIntoLayout(R.id.adLayout);
            }
            if (googleBannerView != null) {
                Debug.e(logTag, "2");
                googleBannerView.resume();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Below API 23 permissions are granted at install, so true is returned; from API 23 both read
     * and write must be granted.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int storagePermission = ContextCompat.checkSelfPermission(getContextActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readDataPermission = ContextCompat.checkSelfPermission(getContextActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            return storagePermission == PackageManager.PERMISSION_GRANTED && readDataPermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Checks only READ_MEDIA_IMAGES, the media permission requested by
     * requestMediaImagesPermission.
     */
    public boolean hasMediaImagesPermission() {
        Debug.e(logTag, "checkPermission__0022");
        return ContextCompat.checkSelfPermission(getContextActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * collapse true collapses the layout (GONE). false hides it but keeps its space (INVISIBLE).
     * With reload_ad_view on, only the timers are cancelled.
     */
    public void hideBannerAd(boolean collapse) {
        // Timers are always cancelled, so no queued load or rotation reshows the banner after it
        // is hidden.
        try {
            handler.removeCallbacks(internetCheckRunnable);
            handler.removeCallbacks(loadBannerRunnable);
            handler.removeCallbacks(rotateRunnable);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        try {
            // With reload_ad_view on, the layout and its banner are left untouched and only the
            // timers stop.
            if (!Utils.getPref(getContextActivity(), "reload_ad_view", false)) {
                if (adLayout != null) {
                    adLayout.removeAllViews();
                    if (collapse) {
                        // Only a visible layout changes state; a layout that is already GONE or
                        // INVISIBLE keeps it.
                        if (adLayout.getVisibility() == View.VISIBLE)
                            adLayout.setVisibility(View.GONE);
                    } else {
                        if (adLayout.getVisibility() == View.VISIBLE)
                            adLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
    }
 

    /**
     * Returns this activity; the helpers here all obtain their context through it.
     */
    public FragmentActivity getContextActivity() {
        return this;
    }

    /**
     * Each call gets the loader from Utils and clears its memory and disk caches, so images load
     * fresh afterwards; failures are only logged.
     */
    public void initImageLoader() {
        try {
            imageLoader = Utils.initImageLoader(getContextActivity());
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * A dialog already on screen is dismissed before the field is replaced, so it is not left open
     * without a reference. The new dialog can be cancelled unless rotate_data is true.
     */
    public ProgressDialog createProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(Utils.GetDialogContext(getContextActivity()));
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setTitle("");
        progressDialog.setIndeterminate(true);
        if (Utils.getPref(getContextActivity(), "rotate_data", false)) {
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setCancelable(true);
        }
        return progressDialog;
    }

    protected void setRotateData(boolean isRotate) {
        this.rotateAdEnabled = isRotate;
    }

    protected void loadBanner() {
        // Offline, nothing is loaded and no poll is scheduled, which also ends the
        // loadBannerRunnable loop.
        if (!Utils.isInternetConnected(getContextActivity())) {
            return;
        }
        handler.removeCallbacks(loadBannerRunnable);
        // With reload_ad_view on, banners come from the two networks through loadBannerAd;
        // otherwise the AddUtils path below is used.
        if (Utils.getPref(getContextActivity(), "reload_ad_view", false)) {
            loadBannerAd();
        } else {
            if (!AddUtils.isAdloaded(getContextActivity())) {
                bannerLoaded = false;
                if (adLayout != null && adLayout.getVisibility() == View.VISIBLE) {
                    adLayout.setVisibility(View.GONE);
                }
                AddUtils.checkForloadAdd(getContextActivity());
                // Repeats every 1 ms until AddUtils reports a loaded ad; the layout stays hidden
                // while waiting.
                handler.postDelayed(loadBannerRunnable, 1);
            } else {
                loadBannerAd();
                bannerLoaded = true;
                handler.removeCallbacks(rotateRunnable);
                // After 3000 ms rotateRunnable runs. Example: with bannerHidden true and rotation
                // off, it sets bannerHidden false, shows the layout and stops.
                handler.postDelayed(rotateRunnable, 3 * 1000);
            }
        }
    }

    /**
     * Needs a connection and an existing adLayout and returns quietly without them. In reload mode
     * a new banner is requested only while none is loaded, on a network chosen like
     * loadRandomInterstitial and with retry on; otherwise the AddUtils view is placed in the
     * layout.
     */
    protected void loadBannerAd() {
        Debug.e(logTag, "loadBannerAd ||");
        if (!Utils.isInternetConnected(getContextActivity())) {
            return;
        }
        if (adLayout == null) {
            return;
        }
        try {
            if (Utils.getPref(getContextActivity(), "reload_ad_view", false)) {
                if (googleBannerView == null
                        || !bannerLoaded) {
                    Debug.e(logTag, "loadBannerAd  IN ||");
                    int randoAd = Utils.getRandomAd(getApplicationContext());
                    Debug.e(logTag, "*** getRandomAd **" + randoAd);
                    if (randoAd == 1) {
                        loadGoogleBanner(true);
                    } else if (randoAd == 2) {
                        loadFacebookBanner(true);
                    } else {
                        loadGoogleBanner(true);
                    }
                }
            } else {
                Debug.e(logTag, "AddUtils.getAdView Call");
                // Removing the old children first keeps a single view in the layout.
                adLayout.removeAllViews();
                adLayout.setVisibility(View.VISIBLE);
                adLayout.addView(AddUtils.getAdView(getContextActivity()));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * A retry load uses a 250-high rectangle; a first load uses a 90-high banner on tablets
     * (R.bool.is_tablet) or a 50-high one otherwise. Only Resources.NotFoundException is caught,
     * as getBoolean throws it when the resource is missing.
     */
    public void loadFacebookBanner(boolean isRetry) {
        try {
            Debug.e(logTag, "loadFacebookBannerAdd Call ||");
            // Marked not loaded until facebookBannerListener reports success.
            bannerLoaded = false;
            retryPending = isRetry;
            if (adLayout == null) {
                adLayout = findViewById(R.id.adLayout);
                try {
                    boolean isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
                    boolean isNexus = Build.MODEL.toLowerCase().contains("nexus");
                    if (isLollipop || isNexus) {
                        adLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
            boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
            Debug.e("LocalBaseActivity", "isRetry:|| " + isRetry);
            Debug.e(logTag, "********* Facebook Banner Ad loaded **********");
            // The previous view is destroyed before a new one takes its field.
            if (facebookBannerView != null) {
                facebookBannerView.destroy();
            }

            if (isRetry) {
                facebookBannerView = new com.facebook.ads.AdView(
                        getContextActivity(),
                        Utils.getPref(getContextActivity(), Constant.addUnitFbBannerId, ChangeConstants.addUnitFbBannerId),
                        com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            } else {
                facebookBannerView = new com.facebook.ads.AdView(
                        getContextActivity(),
                        Utils.getPref(getContextActivity(), Constant.addUnitFbBannerId, ChangeConstants.addUnitFbBannerId),
                        isTablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90
                                : com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            }
            facebookBannerView.setAdListener(facebookBannerListener);
            facebookBannerView.loadAd();
            if (adLayout != null) {
                adLayout.removeAllViews();
                adLayout.addView(facebookBannerView);
                if (adLayout.getVisibility() == View.GONE)
                    adLayout.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException ex) {
            Debug.PrintException(ex);
        }
    }

    /**
     * Ad Closed Call back interface...
     */
    public interface AdClosedCallback {
        /**
         * Called to let the caller go on with its flow after an interstitial closes, fails to
         * show, or is skipped.
         */
        void onAdClosed();
    }
}
