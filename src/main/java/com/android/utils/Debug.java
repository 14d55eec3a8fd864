/*
 * Wraps android.util.Log so that one static switch, DEBUG, turns all logging on or off. Each
 * wrapper checks the flag at call time, so changing it at runtime takes effect on the next call.
 */
package com.android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logging wrappers. DEBUG off silences every call.
 */
public class Debug {
    public static boolean DEBUG = true;
    /** Shows a toast for each ad load request (Utils.showBannerToast / showInterstitialToast). */
    public static boolean SHOW_AD_TOAST = false;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null", so Log never gets a null
            // message.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void PrintException(Throwable e) {
        // A null throwable is ignored rather than logged.
        if (DEBUG && e != null) {
            Log.e("Exception", Log.getStackTraceString(e));
        }
    }

    /** Logs the exception under the tag, naming the screen it happened in. */
    public static void printStackTrace(Context context, String tag, Throwable e) {
        if (DEBUG && e != null) {
            // The screen's simple class name is put in front of the stack trace; with a null
            // context, only the trace is logged.
            Log.e(tag, (context != null ? context.getClass().getSimpleName() + ": " : "") + Log.getStackTraceString(e));
        }
    }
}
