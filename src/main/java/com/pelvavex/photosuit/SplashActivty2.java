/*
 * Runs the splash screen: on every start it asks the user-messaging consent service for the
 * consent state and may show the consent form, re-showing it while consent is not given. It then
 * resets ad and layout preferences and posts a request for remote app settings. The response is
 * written into shared preferences and ChangeConstants and ends in one of three ways: an ad shown
 * through SplashAdLoader, a no-service dialog, or StartActivity. The skipAds field is shared by
 * the response callbacks and decides, in onFinish, whether StartActivity opens.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.healper.DataUrls;
import com.android.objects.ResponceData;
import com.android.utils.AddUtils;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.photosuit.ads.SplashAdLoader;
import com.smartmob.luxury.photo.frame.editor.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Date;

public class SplashActivty2 extends LocalBaseActivity {
    /**
     * Set by the response handler, where true means onFinish should open StartActivity; it is
     * cleared by onStart of each request, by the ad path and by status 3.
     */
    private boolean skipAds = false;

    private TextView showDataView;
    private TextView showDataView2;

    public SplashAdLoader adLoader;
    LottieAnimationView lottieView;

    /**
     * Filled in requestConsent and read again from both form callbacks, so each check sees the
     * latest status.
     */
    public ConsentInformation consentInfo;

    /**
     * Holds the most recently loaded form; each retry after a dismissal without consent replaces
     * it.
     */
    public ConsentForm consentForm;

    private void setSplashDelay(final long splashDelay) {
    }

    public interface OnFinishListener {
        public void onFinish();
    }

    /**
     * Marks the app as opened, then resets preferences and queues fetchRunnable after 1 ms. All
     * three branches run the same steps, so the stored LAST_META_DATE, whether empty, today or
     * older, does not change what happens. Removing pending callbacks first means a second call
     * before the runnable fires still leaves one fetch queued, not two.
     */
    private void scheduleDataLoad() {
        Log.e("MayTAG", "datalodade0");
        Utils.setPref(getContextActivity(), "appopen", "yes");
        if (Utils.getPref(this, "LAST_META_DATE", "").equals("")) {
            setDefaultPrefs();
            handler.removeCallbacks(fetchRunnable);
            handler.postDelayed(fetchRunnable, 1);
        } else {
            if (Utils.getPref(this, "LAST_META_DATE", "").equals(Utils.format(new Date().getTime(), "dd-MM-yyyy"))) {
                setDefaultPrefs();
                handler.removeCallbacks(fetchRunnable);
                handler.postDelayed(fetchRunnable, 1);
            } else {
                setDefaultPrefs();
                handler.removeCallbacks(fetchRunnable);
                handler.postDelayed(fetchRunnable, 1);
            }
        }
    }

    /**
     * Success with consent not required or already obtained, success with no form to offer, and an
     * update failure all go straight to scheduleDataLoad; any other case hands over to
     * loadConsentForm.
     */
    private void requestConsent() {
        Debug.e("TAG", "" + new ConsentDebugSettings.Builder(this)
                .setDebugGeography(2)
                .addTestDeviceHashedId("E78B29ED284CBDA8CC32885DEB2DB9B0")
                .build()
                .isTestDevice());

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // Until one of these listeners fires, no settings fetch is queued.
        consentInfo.requestConsentInfoUpdate(this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                Log.e("MayTAG", "onConsentInfoUpdateSuccess00");

                Log.e("MayTAG", "onConsentInfoUpdateSuccess0011_____" + consentInfo.isConsentFormAvailable());
                Log.e("MayTAG", "onConsentInfoUpdateSuccess005555______" + consentInfo.getConsentStatus());

                // consent status 1 and 3 need no form
                if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                    Debug.e("TAG", "onConsentInfoUpdateSuccess_MY_11");
                    scheduleDataLoad();

                } else if (consentInfo.isConsentFormAvailable()) {
                    Debug.e("TAG", "onConsentInfoUpdateSuccess_MY_22");
                    // load the consent form
                    loadConsentForm();
                } else {
                    Debug.e("TAG", "onConsentInfoUpdateSuccess_MY_33");
                    scheduleDataLoad();
                }
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                // A failed status update does not block the app; the fetch goes ahead as if no
                // consent were needed.
                scheduleDataLoad();
            }
        });
    }


    /**
     * Shows the loaded form only while status is REQUIRED. On dismissal the status is read again:
     * OBTAINED continues to the fetch, and anything else calls this method again. A load failure,
     * on the first try or any retry, goes on to the fetch.
     */
    private void loadConsentForm() {

        Log.e("MayTAG", "loadForm000000");
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {

            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // Stored on the activity so that the show call uses the newest form.
                SplashActivty2.this.consentForm = consentForm;

                if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {

                    SplashActivty2.this.consentForm.show(SplashActivty2.this, new ConsentForm.OnConsentFormDismissedListener() {

                        @Override
                        public void onConsentFormDismissed(FormError formError) {

                            if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                scheduleDataLoad();

                            } else {
                                // load the consent form again

                                loadConsentForm();
                            }
                        }

                    });
                }
            }

        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
                scheduleDataLoad();
            }
        });
    }


    /**
     * Writes fixed defaults before every fetch, so keys the response does not set, or a failed
     * fetch, leave known values. The four position and count keys are set only when they read as 0
     * with a default of 0. A value saved by an earlier fetch therefore survives: a stored
     * rate_us_count of 3 stays 3, while one that reads as 0 becomes 5.
     */
    private void setDefaultPrefs() {
        Utils.setPref(getContextActivity(), "APP_COLOR_THEME", "#424242");
        Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, false);
        Utils.setPref(getContextActivity(), Constant.DISABLE_AD, false);
        Utils.setPref(getContextActivity(), "notification_open", 0);
        Utils.setPref(getContextActivity(), "show_ad_after_days", 0);
        Utils.setPref(getContextActivity(), "reload_ad_view", false);

        // The default ratio pair is 100 and 0; onSuccess overwrites both from the response.
        Utils.setPref(getContextActivity(), "google_ad_ratio", 100);
        Utils.setPref(getContextActivity(), "facebook_ad_ratio", 0);

        Utils.setPref(getContextActivity(), "rotate_data", true);
        Utils.setPref(getContextActivity(), "show_progress", true);
        Utils.setPref(getContextActivity(), "PROGRESS_DELAY", 1000);

        Utils.resetAdCounter(getContextActivity());

        if (Utils.getPref(getContextActivity(), "rate_us_count", 0) == 0) {
            Utils.setPref(getContextActivity(), "rate_us_count", 5);
        }
        if (Utils.getPref(getContextActivity(), "interstitial_position", 0) == 0) {
            Utils.setPref(getContextActivity(), "interstitial_position", 7);
        }
        if (Utils.getPref(getContextActivity(), "direct_position", 0) == 0) {
            Utils.setPref(getContextActivity(), "direct_position", 5);
        }
        if (Utils.getPref(getContextActivity(), "rotate_position", 0) == 0) {
            Utils.setPref(getContextActivity(), "rotate_position", 7);
        }
    }


    /**
     * Posts the settings request, and the loopj client reports back through DataResponseHandler.
     * Without a connection it opens StartActivity at once instead. The 60000 ms timeout is 60
     * seconds; when it runs out, onFailure runs and also opens StartActivity.
     */
    public void fetchAppData() {
        if (!Utils.isInternetConnected(this)) {
            openStartActivity();
            return;
        }
        try {
            RequestParams params = DataUrls.getawstart(getContextActivity());
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(60000);
            client.setEnableRedirects(true);
            client.setUserAgent(Utils.getPref(getContextActivity(), "User_Agent", ""));
            client.post(getContextActivity(), DataUrls.getUrlAwstart(getContextActivity()), params, new DataResponseHandler());

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Posted by scheduleDataLoad. It checks connectivity when it runs, not when it was queued, and
     * fetchAppData checks it once more.
     */
    Runnable fetchRunnable = new Runnable() {

        @Override
        public void run() {
            if (!Utils.isInternetConnected(SplashActivty2.this)) {
                openStartActivity();
            } else {
                fetchAppData();
                Debug.e("TAG", "UpdateAppData Call66:");
            }
        }
    };

    /**
     * This activity is not finished here, so it stays below StartActivity in the back stack.
     */
    public void openStartActivity() {
        Intent i = new Intent(this, StartActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activty2);
        showDataView = findViewById(R.id.tv_showdata);
        showDataView2 = findViewById(R.id.tv_showdata2);

        // Portrait is locked only below Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        lottieView = findViewById(R.id.lv_view);

        adLoader = new SplashAdLoader();

        setSplashDelay(8L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Debug.e("TAG", "UpdateAppData Call55:");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not once per creation, so returning to this screen repeats the
        // whole consent and fetch sequence.
        requestConsent();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * loopj calls onStart, then exactly one of onSuccess or onFailure, then onFinish. So the
     * skipAds value set in onSuccess is already final when onFinish reads it.
     */
    private class DataResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onFailure(int statuscode, Header[] headers, byte[] responsebody, Throwable error) {
            Debug.e(logTag, "error:" + error.getMessage());
            openStartActivity();

        }

        @Override
        public void onFinish() {
            super.onFinish();

            // onFinish runs after both onSuccess and onFailure. It opens StartActivity only when
            // onSuccess left skipAds set: not on the ad path, not on status 3, and not after
            // onFailure, which has opened it already.
            if (skipAds) {
                openStartActivity();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            // Clears any flag left by an earlier request before this response is handled.
            skipAds = false;
        }

        @Override
        public void onSuccess(int statuscode, Header[] headers, byte[] responsebody) {
            // Any answer that neither shows the ad nor disables the account goes on to StartActivity.
            skipAds = true;
            try {
                // Today's date is saved as dd-MM-yyyy on any successful HTTP answer, even one that
                // is empty or fails to parse.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE", Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                String response = new String(responsebody, "UTF-8");
                // An empty body skips all parsing; skipAds stays true, so onFinish opens
                // StartActivity.
                if (response.length() > 0) {
                    Log.e("MayTAG", "UpdateAppData response:" + response);
                    Utils.setPref(getContextActivity(), "notification_generate_count", 0);
                    Type type = new TypeToken<ResponceData>() {
                    }.getType();
                    // Gson builds ResponceData from the JSON. Malformed JSON throws and lands in
                    // the catch below with skipAds still true.
                    ResponceData responceData = new Gson().fromJson(response, type);

                    // Statuses 1 and 2 are handled alike: the raw JSON is kept under updateappdata
                    // and the account is re-enabled. A null result, or any status other than 1, 2
                    // or 3, falls through with skipAds true and ends in StartActivity.
                    if (responceData != null && (responceData.statuscode == 1 || responceData.statuscode == 2)) {
                        Utils.setPref(getContextActivity(), "updateappdata", response);
                        Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, false);
                        // Only the value 1 disables ads; any other number enables them.
                        if (responceData.disabled_ad == 1) {
                            Utils.setPref(getContextActivity(), Constant.DISABLE_AD, true);
                        } else {
                            Utils.setPref(getContextActivity(), Constant.DISABLE_AD, false);
                        }

                        Log.e("MayTAG", "IsAdViewDisabled Call:" + Utils.IsAdViewDisabled(getContextActivity()));

                        // With no meta_values the handler returns with skipAds true, and none of
                        // the ad step or settings below runs.
                        if (responceData.meta_values != null) {
                            // A blank or absent app-open id leaves the earlier stored id and
                            // ChangeConstants value in place. A new id is stored before
                            // adLoader.show runs.
                            if (responceData.meta_values.admob_ad_id.appOpen != null && !TextUtils.isEmpty(responceData.meta_values.admob_ad_id.appOpen.trim())) {
                                Utils.setPref(SplashActivty2.this, Constant.addUnitOpenadsId, responceData.meta_values.admob_ad_id.appOpen);
                                ChangeConstants.addUnitOpenadsId = responceData.meta_values.admob_ad_id.appOpen;
                            }
                            // The ad is shown only when neither the account nor ads are disabled
                            // and a connection exists; skipAds then becomes false, so onFinish
                            // opens nothing. If ads are allowed but the connection is gone,
                            // skipAds keeps the true set at the top.
                            if (!Utils.IsAccountDisabled(getContextActivity()) && !Utils.IsAdViewDisabled(getContextActivity())) {
                                if (Utils.isInternetConnected(SplashActivty2.this)) {
                                    Log.e("MayTAG", "onStartspl00l: ");
                                    adLoader.show(SplashActivty2.this, lottieView, showDataView2);
                                    skipAds = false;
                                }
                            } else {
                                skipAds = true;
                            }

                            // Banner and interstitial ids follow the same rule: only a non-blank
                            // value replaces the stored one.
                            if (responceData.meta_values.admob_ad_id.banner != null && !TextUtils.isEmpty(responceData.meta_values.admob_ad_id.banner.trim())) {
                                Utils.setPref(getContextActivity(), Constant.addUnitBannerId, responceData.meta_values.admob_ad_id.banner);
                                ChangeConstants.addUnitBannerId = responceData.meta_values.admob_ad_id.banner;
                            }
                            if (responceData.meta_values.admob_ad_id.interstitial != null && !TextUtils.isEmpty(responceData.meta_values.admob_ad_id.interstitial.trim())) {
                                Utils.setPref(getContextActivity(), Constant.addUnitInterstitialId, responceData.meta_values.admob_ad_id.interstitial);
                                ChangeConstants.addUnitInterstitialId = responceData.meta_values.admob_ad_id.interstitial;
                            }
                            Utils.setPref(getContextActivity(), "google_ad_ratio", responceData.meta_values.ad_ratio.google_ad_ratio);
                            Utils.setPref(getContextActivity(), "facebook_ad_ratio", responceData.meta_values.ad_ratio.facebook_ad_ratio);

                            // If either addUnitFbBannerId or addUnitFbInterstitialId is empty and
                            // facebook_ad_ratio is exactly 100, the pair just stored is replaced
                            // by 100 and 0. For example, 0 and 100 with an empty banner id stores
                            // 100 and 0, while 50 and 50 is kept as it is.
                            if (ChangeConstants.addUnitFbBannerId.equals("") || ChangeConstants.addUnitFbInterstitialId.equals("")) {
                                if (responceData.meta_values.ad_ratio.facebook_ad_ratio == 100) {
                                    Utils.setPref(getContextActivity(), "google_ad_ratio", 100);
                                    Utils.setPref(getContextActivity(), "facebook_ad_ratio", 0);
                                }
                            }

                            Utils.setPref(getContextActivity(), "rate_us_count", responceData.meta_values.rate_us_count);
                            Utils.setPref(getContextActivity(), "PROGRESS_DELAY", responceData.meta_values.progress_delay);

                            // The mapping is inverted: rotate_data 1 stores false and any other
                            // value stores true. show_progress below maps 1 to true directly.
                            if (responceData.meta_values.rotate_data == 1) {
                                Utils.setPref(getContextActivity(), "rotate_data", false);
                            } else {
                                Utils.setPref(getContextActivity(), "rotate_data", true);
                            }
                            if (responceData.meta_values.show_progress == 1) {
                                Utils.setPref(getContextActivity(), "show_progress", true);
                            } else {
                                Utils.setPref(getContextActivity(), "show_progress", false);
                            }

                            Log.e("MayTAG", "visible_more_apps: ");
                            Log.e("MayTAG", "visible_more_apps: " + responceData.meta_values.visible_more_apps);
                            // Only 0 hides the more-apps entry; every other value shows it.
                            if (responceData.meta_values.visible_more_apps == 0) {
                                Utils.setPref(SplashActivty2.this, "moreeapp_show", false);
                            } else {
                                Utils.setPref(SplashActivty2.this, "moreeapp_show", true);
                            }

                            Log.e("MayTAG", "visible_more_apps: ");

                            // AddUtils.loadAdd runs only when reload_ad_view is not 1.
                            if (responceData.meta_values.reload_ad_view == 1) {
                                Utils.setPref(getContextActivity(), "reload_ad_view", true);
                            } else {
                                Utils.setPref(getContextActivity(), "reload_ad_view", false);
                                AddUtils.loadAdd(getContextActivity());
                            }

                            // Positions arrive as strings, and a non-empty one goes through
                            // Integer.parseInt. A value such as "7a" throws NumberFormatException,
                            // so every later setting is skipped and skipAds keeps what the ad step
                            // left. The interstitial position is also copied to progress_ad_count:
                            // "12" stores 12 in both keys, while null or empty stores 7 in both.
                            if (responceData.meta_values.interstitial_position != null && responceData.meta_values.interstitial_position.length() > 0) {
                                Utils.setPref(getContextActivity(), "interstitial_position", Integer.parseInt(responceData.meta_values.interstitial_position));
                                int interstitial_position = Utils.getPref(SplashActivty2.this, "interstitial_position", 7);
                                Utils.setPref(SplashActivty2.this, "progress_ad_count", interstitial_position);
                            } else {
                                Utils.setPref(getContextActivity(), "interstitial_position", 7);
                                int interstitial_position = Utils.getPref(SplashActivty2.this, "interstitial_position", 7);
                                Utils.setPref(SplashActivty2.this, "progress_ad_count", interstitial_position);
                            }

                            // A null or empty value falls back to the same defaults that
                            // setDefaultPrefs uses: 5 here, 7 for rotate_position and 0 for
                            // show_ad_after_days.
                            if (responceData.meta_values.direct_position != null && responceData.meta_values.direct_position.length() > 0) {
                                Utils.setPref(getContextActivity(), "direct_position", Integer.parseInt(responceData.meta_values.direct_position));
                            } else {
                                Utils.setPref(getContextActivity(), "direct_position", 5);
                            }

                            if (responceData.meta_values.rotate_position != null && responceData.meta_values.rotate_position.length() > 0) {
                                Utils.setPref(getContextActivity(), "rotate_position", Integer.parseInt(responceData.meta_values.rotate_position));
                            } else {
                                Utils.setPref(getContextActivity(), "rotate_position", 7);
                            }

                            if (responceData.meta_values.show_ad_after_days != null && responceData.meta_values.show_ad_after_days.length() > 0) {
                                Utils.setPref(getContextActivity(), "show_ad_after_days", Integer.parseInt(responceData.meta_values.show_ad_after_days));
                            } else {
                                Utils.setPref(getContextActivity(), "show_ad_after_days", 0);
                            }

                            Utils.setPref(getContextActivity(), "update_app", responceData.meta_values.update_app);
                            Utils.setPref(getContextActivity(), "update_url", responceData.meta_values.update_url);

                            if (responceData.meta_values != null && (responceData.meta_values.update_app == 1 || responceData.meta_values.update_app == 2) && responceData.meta_values.current_version_code > Utils.getAppVersionCode(getContextActivity())) {

                            } else {
                                // The update-dialog flag is set only for update_app 0 with a newer
                                // current_version_code, for example 42 against an installed 40.
                                if (responceData.meta_values != null && responceData.meta_values.update_app == 0 && responceData.meta_values.current_version_code > Utils.getAppVersionCode(SplashActivty2.this)) {
                                    Utils.setPref(SplashActivty2.this, "isshowupdateDialog", true);
                                }
                            }
                        }
                        // Statuses 1 and 2 stop here and leave the decision to onFinish through
                        // skipAds.
                        return;
                    } else if (responceData != null && responceData.statuscode == 3) {
                        Utils.setPref(getContextActivity(), Constant.DISABLE_ACCOUNT, true);
                        skipAds = false;
                        alertDialogManager.showAlertDialog(getContextActivity(), getString(R.string.no_service_available), false, true);
                        return;
                    }
                }
            } catch (Exception e) {
                // Parse and number errors end here. onFinish still runs and uses skipAds as it
                // stood when the error was thrown.
                Debug.PrintException(e);
            }

        }
    }
}
