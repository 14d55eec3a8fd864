/*
 * Holds per-build values: the server base URL, default ad unit ids, sticker pack tables, and
 * helpers that open the store or share through intents. Every intent goes through start. From an
 * activity, start launches the intent for a result; from any other context, it launches it as a
 * new task. Store links try the store app's market: URI first and fall back to the web page.
 */
package com.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Settings that change per build: the server base URL, the sticker packs, the default ad unit
 * ids (replaced by the ids the config server sends), and the store / share intents.
 */
public class ChangeConstants {
    /** Base URL of the app's server; every server URL starts with it. */
    public static String SERVER_URL = "http://127.0.0.1:8765/";

    /** Default ad unit ids (placeholders: the ad SDKs are stand-ins). */
    public static String addUnitBannerId = "admob-banner-placeholder";
    /**
     * Each of these ids pairs with the Constant pref key of the same name; AddUtils passes both
     * for the banner.
     */
    public static String addUnitInterstitialId = "admob-interstitial-placeholder";
    public static String addUnitOpenadsId = "admob-appopen-placeholder";
    public static String addUnitFbBannerId = "fb-banner-placeholder";
    public static String addUnitFbInterstitialId = "fb-interstitial-placeholder";
    public static String FbNativeAd = "fb-native-placeholder";

    /** Sticker packs: download URL, zip file name, and the pref keys of the folder count and zip size stored per pack. */
    public static String[] Sticker_zipUrl = {
            SERVER_URL + "stickers/stickers_1.zip",
            SERVER_URL + "stickers/stickers_2.zip"};
    /**
     * These arrays run in parallel: index i of the URL, file name, count key and size key all
     * describe the same pack, so they must keep the same length and order. The URLs are built from
     * SERVER_URL when the class loads, so a later change to SERVER_URL does not reach them.
     */
    public static String[] Sticker_zipName = {"stickers_1.zip", "stickers_2.zip"};
    public static String[] STICKER_COUNT = {"STICKER_COUNT_1", "STICKER_COUNT_2"};
    public static String[] STICKER_ZIP_SIZE = {"STICKER_ZIP_SIZE_1", "STICKER_ZIP_SIZE_2"};

    /**
     * Request code of the store and share intents started from an activity: home refreshes its
     * config when a result comes back for it, and every screen closes its progress dialog.
     */
    private static final int STORE_SHARE_REQUEST = 111;

    /** Publisher name the "more apps" store search looks for. */
    private static final String STORE_PUBLISHER = "SmartMob";

    /** Opens this app's store page. */
    public static void openMarketLink(Context context) {
        // Uses this app's own package name.
        openMarketLink(context, context.getPackageName());
    }

    /** Opens the store page of the package; the web page when no store app is there. */
    public static void openMarketLink(Context context, String packageName) {
        // Tries the store app first; the https page opens only if nothing handles market:.
        openStore(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /** Opens the publisher's app list in the store. */
    public static void openMoreAppsMarketLink(Context context) {
        // The publisher name is URI-encoded so spaces or symbols survive in the query.
        openStore(context, "market://search?q=pub:" + Uri.encode(STORE_PUBLISHER),
                "https://play.google.com/store/search?q=pub:" + Uri.encode(STORE_PUBLISHER));
    }

    /** Shares a text with this app's store link. */
    public static void shareAppUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is only the store URL built from the package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // A chooser lets the user pick the target app each time instead of using a saved default.
        start(context, Intent.createChooser(intent, "Share via"));
    }

    /** Shares the image through a chooser titled with the title. */
    public static void shareImageDialog(Activity activity, String path, String title) {
        // A null package means a chooser opens.
        shareImageDialog(activity, path, title, null);
    }

    /**
     * Shares the image (a path, or a file:// URI) as a FileProvider content URI. With a package
     * the intent goes to that app only; otherwise a chooser opens.
     */
    public static void shareImageDialog(Activity activity, String path, String title, String packageName) {
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared in the manifest. FileProvider throws IllegalArgumentException for a file
        // outside its configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null) {
            // With a target package no chooser is shown, and that app must be installed to take
            // the intent.
            intent.setPackage(packageName);
            start(activity, intent);
        } else {
            start(activity, Intent.createChooser(intent, title));
        }
    }

    private static void openStore(Context context, String marketUrl, String webUrl) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            // Starting the market: intent throws ActivityNotFoundException when nothing handles
            // it, which leads to the web URL.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /** From an activity, starts the intent for a result (STORE_SHARE_REQUEST); else as a new task. */
    private static void start(Context context, Intent intent) {
        // Starting for a result lets the calling screen act on the return under
        // STORE_SHARE_REQUEST.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, STORE_SHARE_REQUEST);
        } else {
            // A non-activity context has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK there.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
