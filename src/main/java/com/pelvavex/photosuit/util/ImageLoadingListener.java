/*
 * One callback for each stage of an image load: its start, and its end as completed with the
 * decoded Bitmap, cancelled, or failed with a FailReason. Each callback gets the URI and view it
 * was asked for.
 */
package com.pelvavex.photosuit.util;

import android.graphics.Bitmap;
import android.view.View;

import com.pelvavex.photosuit.loading.FailReason;

/**
 * Callbacks of a load through {@link com.pelvavex.photosuit.loader.LocalDataManager}, on the main
 * thread. view is null for a load without a view.
 */
public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);
}
