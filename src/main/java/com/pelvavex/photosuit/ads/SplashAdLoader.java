/*
 * Drives the launcher's wait through one call to show. The animation and the loading text start,
 * then an app-open ad is requested with the unit id kept in preferences. Each way the flow can end
 * (a load failure, a show failure, or the user closing the ad) calls proceed. proceed stops the
 * animation and hands control back to the activity.
 */
package com.pelvavex.photosuit.ads;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pelvavex.photosuit.SplashActivty2;
import com.smartmob.luxury.photo.frame.editor.R;

/**
 * The launcher's app-open ad: plays the splash animation while the ad loads, shows the ad, and goes
 * on to the home screen (SplashActivty2.openStartActivity) once the ad is closed, or when it fails to
 * load or to show.
 */
public class SplashAdLoader {

    public void show(final SplashActivty2 activity, final LottieAnimationView lottieView, final TextView textView) {
        lottieView.playAnimation();
        textView.setText(R.string.splash_loading);
        // A stored id wins; ChangeConstants.addUnitOpenadsId is used when none was saved.
        String adUnitId = Utils.getPref(activity, Constant.addUnitOpenadsId, ChangeConstants.addUnitOpenadsId);
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // The callback is set before show so that both the dismissal and a failure to show
                // are caught.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        proceed(activity, lottieView, textView);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        proceed(activity, lottieView, textView);
                    }
                });
                // The ad is shown as soon as it loads, and the home screen opens only once the
                // user closes it.
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Debug.e("SplashAdLoader", "app open ad failed: " + loadAdError);
                // With no ad, the user goes on at once instead of waiting on the splash.
                proceed(activity, lottieView, textView);
            }
        });
    }

    /** Stops the animation and opens the home screen. */
    private void proceed(SplashActivty2 activity, LottieAnimationView lottieView, TextView textView) {
        // The animation stops and the text is cleared before the next screen opens.
        lottieView.cancelAnimation();
        textView.setText("");
        activity.openStartActivity();
    }
}
