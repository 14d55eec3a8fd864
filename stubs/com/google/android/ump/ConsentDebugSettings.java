// Stand-in for Google UMP's com.google.android.ump.ConsentDebugSettings (the SDK is not served here).
// As in the SDK, this device is a test device when the MD5 of its ANDROID_ID (upper-case hex) is one
// of the hashed ids added.
package com.google.android.ump;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsentDebugSettings {
    private final boolean testDevice;
    /**
     * In this stub the debug geography is only stored and changes nothing, while in the UMP SDK it
     * makes a test device behave as if it were in the chosen region.
     */
    private final int debugGeography;

    private ConsentDebugSettings(boolean testDevice, int debugGeography) {
        this.testDevice = testDevice;
        this.debugGeography = debugGeography;
    }

    public boolean isTestDevice() {
        return testDevice;
    }

    public static class Builder {
        private final Context context;
        private final List<String> hashedIds = new ArrayList<>();
        private int debugGeography;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            hashedIds.add(hashedId);
            return this;
        }

        @SuppressLint("HardwareIds")
        public ConsentDebugSettings build() {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return new ConsentDebugSettings(hashedIds.contains(md5(androidId == null ? "" : androidId)), debugGeography);
        }

        private static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
                return String.format(Locale.US, "%032X", new BigInteger(1, digest));
            } catch (Exception e) {
                return "";
            }
        }
    }
}
