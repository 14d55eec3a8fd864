/*
 * Handles zoom with three matrices. baseMatrix fits the drawable to the view, zoomMatrix holds the
 * user's zoom and pan, and drawMatrix is their product, which is given to the ImageView. Touches
 * go to a ScaleGestureDetector for pinches and to a GestureDetector for double taps and drags.
 * Every change ends in apply, which rebuilds drawMatrix and moves zoomMatrix so the image stays in
 * bounds. update must run once the view has a size and after each new drawable; a size change
 * calls it on its own, and it always resets the zoom.
 */
package com.android.pinchzoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch and double-tap zoom on an ImageView. The drawable is fitted to the view by the scale type
 * (base matrix); the zoom (pinch, double tap, drag while zoomed) sits on top of it (zoom matrix).
 * The ImageView itself is switched to ScaleType.MATRIX.
 */
public class ZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Zoom levels relative to the fitted size: 1 is fitted, 2 is the double-tap level, and 4 is
     * the most a pinch reaches.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Reused by every apply, so no matrix is created per touch event.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * update treats only CENTER_INSIDE differently; every other type fits the whole image into the
     * view.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect in MATRIX mode. This also replaces any touch listener
        // already set on the view.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Toggles between the fitted size and the middle zoom, around the tap.
                        float scale = getScale();
                        float target = scale < MID_SCALE ? MID_SCALE : MIN_SCALE;
                        // The factor is target over current, so zoomBy lands exactly on the
                        // target; e.g. a scale of 3 gives 1/3, back to the fitted size.
                        zoomBy(target / scale, e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // Dragging pans only while zoomed in; at the fitted size it is ignored.
                        if (getScale() > MIN_SCALE) {
                            zoomMatrix.postTranslate(-distanceX, -distanceY);
                            apply();
                        }
                        return true;
                    }
                });
    }

    /** How the drawable is fitted before zooming; MATRIX is ignored (the attacher owns the matrix). */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // A new type refits at once, and the current zoom is lost because update resets it.
        if (scaleType != ImageView.ScaleType.MATRIX) {
            this.scaleType = scaleType;
            update();
        }
    }

    /** Back to the fitted size. */
    public void resetZoom() {
        zoomMatrix.reset();
        apply();
    }

    /** Fits the current drawable to the view again (after a new image or a size change). */
    public void update() {
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        // Sizes leave out the padding, since the image matrix works inside the padded area.
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Without a drawable of known size and a laid-out view, baseMatrix stays the identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            // The smaller ratio fits the whole image; e.g. a 2000x1000 image in a 1000x1000 view
            // gets 0.5, with a margin of 250 above and below.
            float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
            if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                // CENTER_INSIDE never enlarges an image smaller than the view.
                scale = Math.min(scale, 1f);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                    (viewHeight - drawableHeight * scale) / 2f);
        }
        resetZoom();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the whole gesture coming to this listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height refits; a move alone keeps the zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // The x scale is the zoom level. zoomMatrix only ever gets equal scales on both axes and
        // translations, so x and y always agree.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the resulting level, then scales by the ratio that reaches it; e.g. scale 3.5 and
        // factor 1.5 ask for 5.25, which is capped to 4, so 4/3.5 is applied.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus keeps the point under the fingers or the tap in place.
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    /** Keeps the image on screen: centred while smaller than the view, edges held while larger. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        // Post-concat applies the zoom after the fit, so zoom and pan work in view coordinates.
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = shift(rect.left, rect.right,
                    imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight());
            float dy = shift(rect.top, rect.bottom,
                    imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom());
            // The correction also goes into zoomMatrix, so the next gesture starts from the
            // corrected position instead of being pulled back on every step.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /**
     * Works on one axis. It returns the shift that centres a span shorter than size; otherwise it
     * closes the gap at whichever edge shows empty space. e.g. start 100, end 1300 and size 1000
     * give -100.
     */
    private static float shift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
