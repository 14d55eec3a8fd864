/*
 * Groups static helpers the screens share. Every setting and counter lives in one private
 * SharedPreferences file, read and written through the getPref and setPref overloads, and the ad
 * helpers are readers and incrementers of named keys in it. The date helpers convert between
 * dd-MM-yyyy and yyyy-MM-dd text so that checkForAdLoad can count days. Finished works are written
 * to a folder under the public Pictures dir and announced to the media scanner. Edit steps go to
 * the cache dir and are tracked in a static list until DeleteTempImageArray removes them.
 */
package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.android.objects.FrameData;
import com.pelvavex.photosuit.loader.LocalDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers: preferences (all in one file), the ad counters and switches, connectivity,
 * dates, and the image files (saved works, temporary edit steps).
 */
public class Utils {
    /**
     * Name of the one preferences file; changing it would make every stored setting and counter
     * read as its default.
     */
    private static final String PREF_FILE = "photo_frame_editor_prefs";
    /** Folder of the saved works under the public Pictures dir. */
    private static final String WORKS_FOLDER = "Luxury Photo Frame Editor";
    /** Files written by SaveFinalEffectImage, removed by DeleteTempImageArray. */
    private static final ArrayList<String> tempImages = new ArrayList<>();
    /**
     * One generator shared by getRandomAd and shuffleList.
     */
    private static final Random random = new Random();

    /**
     * Opened in MODE_PRIVATE, so only this app reads it; every getPref and setPref goes through
     * here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after already sees the new value.
     */
    public static void setPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- ads

    public static boolean IsAccountDisabled(Context context) {
        return getPref(context, Constant.DISABLE_ACCOUNT, false);
    }

    public static boolean IsAdViewDisabled(Context context) {
        return getPref(context, Constant.DISABLE_AD, false);
    }

    /**
     * Ads load only once show_ad_after_days days have passed since the first launch
     * (last_user_ad_update_date, dd-MM-yyyy).
     */
    public static boolean checkForAdLoad(Context context) {
        // Zero or less turns the delay off, so ads load from the first day.
        int afterDays = getPref(context, "show_ad_after_days", 0);
        if (afterDays <= 0) {
            return true;
        }
        String first = getPref(context, "last_user_ad_update_date", "");
        // Without a stored first date no day count is possible, so ads stay off.
        if (first.length() == 0) {
            return false;
        }
        String today = format(new Date().getTime(), "dd-MM-yyyy");
        // Both dates are turned into yyyy-MM-dd because getDayDifference parses only that pattern;
        // a first date three days before today gives 3, which passes when afterDays is 3.
        return getDayDifference(format(first, "dd-MM-yyyy", "yyyy-MM-dd"), format(today, "dd-MM-yyyy", "yyyy-MM-dd")) >= afterDays;
    }

    /**
     * Picks the network of the next ad by google_ad_ratio / facebook_ad_ratio: 1 Google, 2
     * Facebook. With no ratio set, Google.
     */
    public static int getRandomAd(Context context) {
        // Negative ratios count as 0. With the defaults of 100 and 0, nextInt(100) is always below
        // 100, so Google is always picked.
        int google = Math.max(0, getPref(context, "google_ad_ratio", 100));
        int facebook = Math.max(0, getPref(context, "facebook_ad_ratio", 0));
        if (google + facebook == 0) {
            return 1;
        }
        // nextInt gives 0 to sum-1, and values below google pick 1; with google 70 and facebook
        // 30, 0–69 pick Google and 70–99 pick Facebook, a 70% share.
        return random.nextInt(google + facebook) < google ? 1 : 2;
    }

    /** Counts a user action toward the interstitial (ad_counter_progress). */
    public static void incrementAdCounter(Context context) {
        // Starts from 0 when the key was never set.
        setPref(context, "ad_counter_progress", getPref(context, "ad_counter_progress", 0) + 1);
    }

    /** Starts counting toward the next interstitial again. */
    public static void resetAdCounter(Context context) {
        setPref(context, "ad_counter_progress", 0);
    }

    public static void incrementCommonCounter(Context context) {
        setPref(context, "Common_Counter", getPref(context, "Common_Counter", 0) + 1);
    }

    public static void incrementRotateAdCounter(Context context) {
        setPref(context, "rotate_ad_counter", getPref(context, "rotate_ad_counter", 0) + 1);
    }

    /** The banner rotates on every rotate_position-th counted action. */
    public static boolean canShowRotateAd(Context context) {
        // Default 7; zero or less shows the rotating banner every time, which also keeps the
        // modulo below from dividing by zero.
        int position = getPref(context, "rotate_position", 7);
        if (position <= 0) {
            return true;
        }
        // With position 7, counter values 0, 7 and 14 pass, so the first check, before any
        // increment, passes too.
        return getPref(context, "rotate_ad_counter", 0) % position == 0;
    }

    public static void showBannerToast(Context context) {
        // The toast appears only when Debug.SHOW_AD_TOAST is true.
        if (Debug.SHOW_AD_TOAST) {
            showToast(context, "Banner ad requested");
        }
    }

    public static void showInterstitialToast(Context context) {
        if (Debug.SHOW_AD_TOAST) {
            showToast(context, "Interstitial ad requested");
        }
    }

    // ---------------------------------------------------------------- device

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network, meaning none is up, counts as offline.
        return info != null && info.isConnected();
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Looks up this app's own package; 0 comes back only if that lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Debug.PrintException(e);
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra info: only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isDeviceSupportCamera(Context context) {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The context dialogs are built on. */
    public static Context GetDialogContext(Context context) {
        return context;
    }

    public static Typeface getBold(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getNormal(Context context) {
        return Typeface.DEFAULT;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The app's image loader, set up on first use. */
    public static LocalDataManager initImageLoader(Context context) {
        LocalDataManager loader = LocalDataManager.getInstance();
        // init sets the loader up only on its first call, so calling this from each screen repeats
        // no setup.
        loader.init(context);
        return loader;
    }

    /** A shuffled copy of the list. */
    public static <T> List<T> shuffleList(List<T> list) {
        // Copies first so the caller's list keeps its order; a list that cannot be changed can be
        // passed too.
        List<T> shuffled = new ArrayList<>(list);
        Collections.shuffle(shuffled, random);
        return shuffled;
    }

    // ---------------------------------------------------------------- dates

    public static String format(long time, String pattern) {
        // A new SimpleDateFormat per call, since the class is not thread-safe; Locale.US keeps the
        // digits Western whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** The date text in another pattern; the text itself when it does not match fromPattern. */
    public static String format(String date, String fromPattern, String toPattern) {
        try {
            // Parses with fromPattern, then prints with toPattern; dd-MM-yyyy text comes out as
            // yyyy-MM-dd with the day and year swapped.
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (Exception e) {
            Debug.PrintException(e);
            // Returning the input means checkForAdLoad then hands getDayDifference text it cannot
            // parse, and that call gives 0.
            return date;
        }
    }

    /** Whole days from one yyyy-MM-dd date to another; 0 when either does not parse. */
    public static int getDayDifference(String fromDate, String toDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Both dates parse as midnight in the device's time zone.
            long diff = format.parse(toDate).getTime() - format.parse(fromDate).getTime();
            // Rounding instead of truncating absorbs a daylight-saving hour: a 71-hour difference
            // becomes 3, not 2. A later fromDate gives a negative result.
            return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (Exception e) {
            Debug.PrintException(e);
            return 0;
        }
    }

    // ---------------------------------------------------------------- files

    /** The folder the saved works go to (Pictures/<app> on the shared storage), created when missing. */
    private static File getWorksDir() {
        // Built from the shared storage root plus Pictures and the works folder, so the works sit
        // beside the device's other pictures.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + WORKS_FOLDER);
        if (!dir.exists()) {
            // If the folder cannot be made, savePicture fails when it opens the file and
            // getMyWorksFromSdcard gets a null listing.
            dir.mkdirs();
        }
        return dir;
    }

    /** Creates the app's file dir and the works folder; withNoMedia also hides the file dir from the gallery. */
    public static void CreateDir(Context context, boolean withNoMedia) {
        try {
            File root = new File(Constant.RootDirPath);
            // mkdirs on an existing dir changes nothing.
            root.mkdirs();
            getWorksDir();
            if (withNoMedia) {
                // createNewFile leaves an existing .nomedia alone; an IO failure is passed to
                // Debug.PrintException and the method returns normally.
                new File(root, ".nomedia").createNewFile();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /** The view as drawn, in a new bitmap; null while it has no size. */
    public static Bitmap getCacheBitMap(View view) {
        // A view not laid out yet has a width or height of 0, and createBitmap throws on a zero
        // size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the view and its children at the view's own size, without its offset in the
        // parent.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves a work as name.format ("png" or "jpg") in the works folder, tells the gallery, and
     * returns its path; null when it cannot be written.
     */
    public static String savePicture(Context context, Bitmap bitmap, String name, int quality, String format) {
        // Anything other than "png", null included, is saved as JPEG.
        boolean png = "png".equalsIgnoreCase(format);
        // An existing file with the same name is overwritten.
        File file = new File(getWorksDir(), name + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            // quality matters only for JPEG; PNG compression ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            Debug.PrintException(e);
            // The partly written file is removed so that the works list never shows it.
            file.delete();
            return null;
        }
        // Runs only after the stream is closed, so the scanner sees the whole file.
        refreshdeleteGallery(context, file);
        return file.getAbsolutePath();
    }

    /** The saved works, newest first. */
    public static ArrayList<FrameData> getMyWorksFromSdcard(Context context) {
        ArrayList<FrameData> works = new ArrayList<>();
        // listFiles gives null when the folder cannot be read.
        File[] files = getWorksDir().listFiles();
        if (files == null) {
            return works;
        }
        List<File> images = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            // Names are compared in lower case, so IMG.JPG counts; other files and subfolders are
            // left out.
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort newest first; equal times fall back to reverse
                // name order, so the order is the same on every call.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : b.getName().compareTo(a.getName());
            }
        });
        for (File file : images) {
            FrameData frameData = new FrameData();
            // Only the path is filled in; the other FrameData fields keep whatever new FrameData()
            // gives them.
            frameData.sdcardPath = file.getAbsolutePath();
            works.add(frameData);
        }
        return works;
    }

    /** Deletes a saved work and tells the gallery; false when it could not be deleted. */
    public static boolean deletefromSDCard(Context context, File file) {
        // A missing file returns false without a scan.
        boolean deleted = file.exists() && file.delete();
        if (deleted) {
            refreshdeleteGallery(context, file);
        }
        return deleted;
    }

    /** Has the media scanner look at the file again, so the gallery shows a new or removed image. */
    public static void refreshdeleteGallery(Context context, File file) {
        // The application context keeps the scan from holding an activity; with null mime types
        // the scanner judges the type by the file, and with a null callback nothing is reported
        // back.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Saves one edit step of the editor as a PNG in the cache dir and returns its path. */
    public static String SaveFinalEffectImage(Context context, Bitmap bitmap, String name) {
        File dir = new File(context.getCacheDir(), "edit_steps");
        // Files in the cache dir may be removed by the system when storage runs low.
        dir.mkdirs();
        // A new name per save: the image loader caches by path, so a file must not be rewritten.
        File file = new File(dir, "effect_" + name + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG keeps each step lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
        // Uses the same lock as DeleteTempImageArray, so a cleanup never runs while a path is
        // being added.
        synchronized (tempImages) {
            tempImages.add(file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }

    /** Deletes the edit step files SaveFinalEffectImage wrote. */
    public static void DeleteTempImageArray() {
        synchronized (tempImages) {
            for (String path : tempImages) {
                // A file that is already gone is skipped. The list is cleared either way, so later
                // cleanups never try those paths again.
                new File(path).delete();
            }
            tempImages.clear();
        }
    }
}
