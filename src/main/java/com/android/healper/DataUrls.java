/*
 * Builds the strings and request fields for talking to the config server and for loading saved
 * images. All methods are static and keep no state. The start request goes to getUrlAwstart and
 * carries getawstart's fields.
 */
package com.android.healper;

import android.content.Context;
import android.os.Build;

import com.android.objects.FrameData;
import com.android.utils.ChangeConstants;
import com.android.utils.Utils;
import com.loopj.android.http.RequestParams;

/**
 * URLs of the app's server (all built on ChangeConstants.SERVER_URL) and of local images.
 */
public class DataUrls {

    /** The config endpoint; it answers the POST with the config JSON (ResponceData). */
    public static String getUrlAwstart(Context context) {
        return ChangeConstants.SERVER_URL + "api/awstart";
    }

    /** The POST fields of the config request: which app and build asks, on what device. */
    public static RequestParams getawstart(Context context) {
        RequestParams params = new RequestParams();
        params.put("package_name", context.getPackageName());
        // Numbers are sent as strings. screen_information and notification_open come from stored
        // preferences and default to empty and 0 when unset.
        params.put("version_code", String.valueOf(Utils.getAppVersionCode(context)));
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_model", String.valueOf(Build.MODEL));
        params.put("screen_information", Utils.getPref(context, "screen_information", ""));
        params.put("notification_open", String.valueOf(Utils.getPref(context, "notification_open", 0)));
        return params;
    }

    /** The image loader's URI of a saved work. */
    public static String getImageUrl(Context context, FrameData frameData) {
        return "file://" + frameData.sdcardPath;
    }
}
