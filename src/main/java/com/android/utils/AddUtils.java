/*
 * Keeps one Google Mobile Ads banner in static fields shared by all screens. loadAdd creates and
 * requests it, and the load state is tracked in adLoaded. getAdView detaches the banner from its
 * current parent so the next screen can add it. Pause, resume and destroy pass straight to the
 * current view when there is one.
 */
package com.android.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The one Google banner that the screens share while reload_ad_view is off: loaded once, then
 * moved into each screen's ad layout.
 */
public class AddUtils {
    private static AdView adView;
    private static boolean adLoaded = false;

    /** Starts loading a new shared banner, replacing the old one. */
    public static void loadAdd(Context context) {
        if (adView != null) {
            // The old banner is destroyed before it is replaced; its listener can still fire, but
            // the checks below ignore it.
            adView.destroy();
        }
        adLoaded = false;
        final AdView view = new AdView(context);
        adView = view;
        // The unit id comes from Utils.getPref with the Constant key and the ChangeConstants id.
        view.setAdUnitId(Utils.getPref(context, Constant.addUnitBannerId, ChangeConstants.addUnitBannerId));
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the banner that is still current may change adLoaded, so a late answer for
                // a replaced banner has no effect.
                if (adView == view) {
                    adLoaded = true;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Debug.e("AddUtils", "banner failed: " + loadAdError);
                if (adView == view) {
                    adLoaded = false;
                }
            }
        });
        Utils.showBannerToast(context);
        view.loadAd(new AdRequest.Builder().build());
    }

    /** Starts a load only when no banner has been requested yet. */
    public static void checkForloadAdd(Context context) {
        // Does nothing while a banner exists, even one that failed to load; only loadAdd starts a
        // new request in that case.
        if (adView == null) {
            loadAdd(context);
        }
    }

    public static boolean isAdNotNull(Context context) {
        return adView != null;
    }

    public static boolean isAdloaded(Context context) {
        // True only after onAdLoaded for the current banner, and before any failure or destroy.
        return adView != null && adLoaded;
    }

    /** The shared banner, taken out of the layout of the screen that showed it before. */
    public static AdView getAdView(Context context) {
        // A view can have only one parent, so the banner must leave the previous screen's layout
        // before another screen can add it.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    public static void pauseAdd(Context context) {
        if (adView != null) {
            adView.pause();
        }
    }

    public static void resumeAdd(Context context) {
        if (adView != null) {
            adView.resume();
        }
    }

    public static void addDestory(Context context) {
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView.destroy();
            // Clearing the field lets the next checkForloadAdd start a fresh load.
            adView = null;
        }
        adLoaded = false;
    }
}
