/*
 * Scans every pixel once, growing a box around those whose alpha byte is non-zero, then cuts that
 * box out with Bitmap.createBitmap.
 */
package com.android.views;

import android.graphics.Bitmap;

/**
 * Trims a bitmap to the smallest rectangle that holds all of its non-transparent pixels.
 */
public class CropTransparent {

    /**
     * Returns the part of the bitmap inside the bounds of its pixels with a non-zero alpha. A
     * bitmap with no such pixel is returned as it is.
     */
    public static Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The box starts inverted (left at width, right at -1), so the first pixel with any alpha
        // sets all four edges.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // >>> 24 keeps only the alpha byte; even alpha 1 counts as content.
                if ((pixels[y * width + x] >>> 24) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        // +1 because the edges are inclusive: content in columns 3 to 5 gives a width of 3.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
