/*
 * Wraps Universal Image Loader's process-wide ImageLoader behind a singleton that is made on first
 * use. Callers take it from getInstance and call init once with any context (Utils.initImageLoader
 * does both), then load or display images. Every uri passes through toUri. wrap adapts the app's
 * listeners to the library's listener type and converts the failure reason into the app's
 * FailReason. The cache methods pass straight through to the library.
 */
package com.pelvavex.photosuit.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvavex.photosuit.loading.FailReason;
import com.pelvavex.photosuit.util.ImageLoadingListener;

/**
 * The app's image loader. It hands the work to the one Universal Image Loader of the process, set up
 * by {@link #init(Context)}. A plain file path is loaded as "file://" + path, since Universal Image
 * Loader needs a scheme.
 */
public class LocalDataManager {
    /**
     * Created on the first getInstance call; the synchronized getter keeps two threads from each
     * making one.
     */
    private static LocalDataManager instance;
    /**
     * The library's own singleton, so every load in the process goes through one loader.
     */
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    private LocalDataManager() {
    }

    public static synchronized LocalDataManager getInstance() {
        if (instance == null) {
            instance = new LocalDataManager();
        }
        return instance;
    }

    /**
     * Sets up Universal Image Loader on the first call (memory cache on; the images are local files, so
     * no disk copy that a screen's clearDiskCache could delete under a running load); later calls keep
     * that setup.
     */
    public synchronized void init(Context context) {
        // isInited turns later calls into no-ops, so the options chosen here hold for the whole
        // process.
        if (!imageLoader.isInited()) {
            // Memory cache on and disk cache off; considerExifParams turns photos by their EXIF
            // orientation, and ARGB_8888 keeps full colour and alpha at 4 bytes per pixel.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
            // The application context is used instead of the caller's, so the process-wide loader
            // does not hold an activity.
            imageLoader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .defaultDisplayImageOptions(options)
                    .build());
        }
    }

    public void clearMemoryCache() {
        imageLoader.clearMemoryCache();
    }

    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    public MemoryCache getMemoryCache() {
        return imageLoader.getMemoryCache();
    }

    public DiskCache getDiskCache() {
        return imageLoader.getDiskCache();
    }

    /**
     * Loads the image without a view; the bitmap comes in onLoadingComplete.
     */
    public void loadImage(String uri, ImageLoadingListener listener) {
        // init must have run first; Universal Image Loader throws when it is used before init.
        imageLoader.loadImage(toUri(uri), wrap(listener));
    }

    /**
     * Loads the image into the view, reporting to the listener.
     */
    public void loadImage(String uri, ImageView view, ImageLoadingListener listener) {
        displayImage(uri, view, listener);
    }

    public void displayImage(String uri, ImageView view) {
        // A new call for the same view replaces the earlier one, so a reused list item shows only
        // its latest image.
        imageLoader.displayImage(toUri(uri), view);
    }

    public void displayImage(String uri, ImageView view, ImageLoadingListener listener) {
        imageLoader.displayImage(toUri(uri), view, wrap(listener));
    }

    public void cancelDisplayTask(ImageView view) {
        // Stops a pending load for the view, e.g. when its row is reused for another item.
        imageLoader.cancelDisplayTask(view);
    }

    private static String toUri(String uri) {
        return uri != null && uri.startsWith("/") ? "file://" + uri : uri;
    }

    private static com.nostra13.universalimageloader.core.listener.ImageLoadingListener wrap(final ImageLoadingListener listener) {
        // A null listener stays null, so the library gets no listener at all.
        if (listener == null) {
            return null;
        }
        return new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                // The library's reason is rebuilt as the app's FailReason with the same type and
                // cause, so callers see only the app's type.
                listener.onLoadingFailed(imageUri, view, new FailReason(failReason.getType(), failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        };
    }
}
