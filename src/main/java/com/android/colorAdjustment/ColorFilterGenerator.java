/*
 * Builds 4x5 colour-matrix filters for the adjust tools. Each public method stands alone: it
 * clamps its input and returns a new filter, so a caller can make one per value change.
 * Brightness, contrast and hue fill the matrix by hand; saturation, exposure and temperature use
 * the ColorMatrix helpers.
 */
package com.android.colorAdjustment;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the editor's adjust tools. Each takes the bar's value (0 = unchanged for
 * brightness, contrast, saturation, exposure and hue, which run -100..100; temperature runs
 * 0..510 with 255 unchanged) and gives a ColorFilter for an ImageView.
 */
public class ColorFilterGenerator {

    /**
     * Adds value * 255 / 100 to each of red, green and blue.
     */
    public static ColorFilter adjustBrightness(int value) {
        // e.g. a value of 40 adds an offset of 102 to each channel; -100 subtracts 255, which
        // gives black.
        float offset = clamp(value, 100) * 255f / 100f;
        return new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * Scales each channel's distance from mid grey by (100 + value) / 100.
     */
    public static ColorFilter adjustContrast(int value) {
        float scale = (100f + clamp(value, 100)) / 100f;
        // The offset keeps 128 fixed. e.g. value 50 gives scale 1.5 and offset -64, so 200 becomes
        // 236; value -100 gives scale 0 and offset 128, which turns everything mid grey.
        float offset = 128f * (1f - scale);
        return new ColorMatrixColorFilter(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    /**
     * -100 gives grey, 0 the original, 100 double saturation.
     */
    public static ColorFilter adjustSaturation(int value) {
        ColorMatrix cm = new ColorMatrix();
        // setSaturation takes 0 for grey and 1 for unchanged, so -100..100 maps to 0..2.
        cm.setSaturation(1f + clamp(value, 100) / 100f);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Multiplies each channel by 2^(value / 100): -100 is one stop darker, 100 one stop brighter.
     */
    public static ColorFilter adjustExposure(int value) {
        // e.g. a value of 50 gives a gain of 2^0.5, about 1.41.
        float gain = (float) Math.pow(2, clamp(value, 100) / 100f);
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(gain, gain, gain, 1f);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Turns the hue by value * 1.8 degrees (-100..100 is -180..180), keeping the luminance.
     */
    public static ColorFilter adjustHue(int value) {
        // Degrees to radians; e.g. a value of 50 is 90 degrees, or π/2.
        float angle = clamp(value, 100) * 1.8f / 180f * (float) Math.PI;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Each row's coefficients add up to 1 at every angle, so greys stay grey; at angle 0 the
        // matrix is the identity.
        float lumR = 0.213f, lumG = 0.715f, lumB = 0.072f;
        return new ColorMatrixColorFilter(new float[]{
                lumR + cos * (1 - lumR) + sin * (-lumR), lumG + cos * (-lumG) + sin * (-lumG), lumB + cos * (-lumB) + sin * (1 - lumB), 0, 0,
                lumR + cos * (-lumR) + sin * (0.143f), lumG + cos * (1 - lumG) + sin * (0.140f), lumB + cos * (-lumB) + sin * (-0.283f), 0, 0,
                lumR + cos * (-lumR) + sin * (-(1 - lumR)), lumG + cos * (-lumG) + sin * (lumG), lumB + cos * (1 - lumB) + sin * (lumB), 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * 255 is neutral; above it warms (more red, less blue), below it cools, by up to 40%.
     */
    public static ColorFilter adjustTemperature(int value) {
        // t runs -1..1: 510 gives t = 1 (red ×1.4, blue ×0.6), 0 gives the reverse, and 255 gives
        // t = 0.
        float t = (Math.max(0, Math.min(510, value)) - 255f) / 255f;
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(1f + 0.4f * t, 1f, 1f - 0.4f * t, 1f);
        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Keeps value within -limit..limit; e.g. 150 becomes 100.
     */
    private static float clamp(int value, int limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
