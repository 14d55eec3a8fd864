/*
 * Gathers the string keys for stored preferences, the permission request codes and the root
 * directory path, shared as static fields by the rest of the app. Only RootDirPath is non-final,
 * so it can be redirected at startup.
 */
package com.android.utils;

import android.os.Environment;

/**
 * Preference keys, request codes and the app's file directory.
 */
public class Constant {
    /** Pref keys (boolean): account disabled by the server (statuscode 3), ads disabled (disabled_ad 1). */
    public static final String DISABLE_ACCOUNT = "DISABLE_ACCOUNT";
    /**
     * Both flags are stored as booleans under these keys, so readers must use the same names.
     */
    public static final String DISABLE_AD = "DISABLE_AD";

    /** Pref keys under which the ad unit ids from the server are stored. */
    public static final String addUnitBannerId = "addUnitBannerId";
    /**
     * These keys are read together with the ChangeConstants defaults of the same name, as AddUtils
     * does for the banner.
     */
    public static final String addUnitInterstitialId = "addUnitInterstitialId";
    public static final String addUnitOpenadsId = "addUnitOpenadsId";
    public static final String addUnitFbBannerId = "addUnitFbBannerId";
    public static final String addUnitFbInterstitialId = "addUnitFbInterstitialId";
    public static final String FbNativeAd = "FbNativeAd";

    /** Permission request codes; READ_WRITE_PERMISSION_MYWORKS is also My Works' activity request code. */
    public static final int READ_WRITE_PERMISSION_CAMERA = 201;
    public static final int READ_WRITE_PERMISSION_GALLERY = 202;
    /**
     * The three codes differ so one permission result handler can tell which action asked.
     */
    public static final int READ_WRITE_PERMISSION_MYWORKS = 203;

    /**
     * Directory of the app's files (stickers/, frames), ending in "/". StartActivity points it at
     * the external cache dir; the default is the same place on a device.
     */
    public static String RootDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.smartmob.luxury.photo.frame.editor/cache/";
}
