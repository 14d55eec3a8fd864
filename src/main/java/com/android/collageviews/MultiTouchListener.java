/*
 * Turns one-finger drags and two-finger pinches into changes of a view's translation, rotation and
 * scale. onTouch first passes every event to the optional MyTouchListener. It then maps all
 * pointer positions into the parent's coordinates and acts on the action type. A down records the
 * drag anchor, a second finger sets the pinch baseline through startPinch, and each move applies
 * the change since those stored values. The last* fields are the only state kept between events,
 * so every event that moves the view must also update them, or the next move jumps.
 */
package com.android.collageviews;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that moves a view with one finger and zooms (pinch) and rotates it with two,
 * through the view's translation, scale and rotation. Points are taken in the parent's
 * coordinates, so the view's own transform does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Every pinch step clamps the scale to 0.5..10, so a view never shrinks below half or grows
     * past ten times its size.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;

    private final MyTouchListener listener;
    /**
     * Drag anchor in parent coordinates; each one-finger move adds the difference from it to the
     * translation.
     */
    private float lastX, lastY;
    /**
     * Pinch baseline of the first two pointers, in parent coordinates: their distance, the angle
     * of the line between them in degrees, and its midpoint.
     */
    private float lastSpan, lastAngle, lastMidX, lastMidY;

    public MultiTouchListener(MyTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (listener != null) {
            listener.callback(view, event);
        }
        // pts holds x,y pairs: pointer i is at pts[2i] and pts[2i+1].
        float[] pts = toParent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = pts[0];
                lastY = pts[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startPinch(pts);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = distance(pts);
                    float angle = angle(pts);
                    float midX = (pts[0] + pts[2]) / 2f;
                    float midY = (pts[1] + pts[3]) / 2f;
                    // A zero baseline (both fingers on one point) would divide by zero, so the
                    // scale is left alone for that step.
                    if (lastSpan > 0) {
                        // The scale follows the ratio of finger distances; e.g. a scale of 2 with
                        // the span going from 200 to 300 gives 3, then clamped to 0.5..10.
                        float scale = view.getScaleX() * span / lastSpan;
                        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Rotation and translation follow the change in the angle and midpoint of the
                    // two-finger line since the last move.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    view.setTranslationX(view.getTranslationX() + midX - lastMidX);
                    view.setTranslationY(view.getTranslationY() + midY - lastMidY);
                    lastSpan = span;
                    lastAngle = angle;
                    lastMidX = midX;
                    lastMidY = midY;
                } else {
                    // One finger drags the view by how far it moved since the last event.
                    view.setTranslationX(view.getTranslationX() + pts[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + pts[1] - lastY);
                    lastX = pts[0];
                    lastY = pts[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on moving with a finger that stays down.
                int up = event.getActionIndex();
                // keep is the first pointer that is not lifting: 1 when pointer 0 goes up, else 0.
                // Its position becomes the drag anchor, so the view does not jump when the gesture
                // drops back to one finger.
                int keep = up == 0 ? 1 : 0;
                lastX = pts[keep * 2];
                lastY = pts[keep * 2 + 1];
                // With three or more fingers, the first two that stay down form a new pinch
                // baseline; n < 4 stops after two pairs.
                if (event.getPointerCount() > 2) {
                    float[] rest = new float[4];
                    int n = 0;
                    for (int i = 0; i < event.getPointerCount() && n < 4; i++) {
                        if (i != up) {
                            rest[n++] = pts[i * 2];
                            rest[n++] = pts[i * 2 + 1];
                        }
                    }
                    startPinch(rest);
                }
                break;
            default:
                break;
        }
        // Always consumes the event, so the view keeps getting the rest of the gesture.
        return true;
    }

    private void startPinch(float[] pts) {
        lastSpan = distance(pts);
        lastAngle = angle(pts);
        lastMidX = (pts[0] + pts[2]) / 2f;
        lastMidY = (pts[1] + pts[3]) / 2f;
    }

    /**
     * The view's matrix maps local touch points through its scale, rotation and translation;
     * adding left and top then places them in the parent.
     */
    private static float[] toParent(View view, MotionEvent event) {
        float[] pts = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            pts[i * 2] = event.getX(i);
            pts[i * 2 + 1] = event.getY(i);
        }
        Matrix matrix = view.getMatrix();
        matrix.mapPoints(pts);
        for (int i = 0; i < pts.length; i += 2) {
            pts[i] += view.getLeft();
            pts[i + 1] += view.getTop();
        }
        return pts;
    }

    private static float distance(float[] pts) {
        return (float) Math.hypot(pts[2] - pts[0], pts[3] - pts[1]);
    }

    /**
     * Angle of the line from pointer 0 to pointer 1, in degrees, -180..180.
     */
    private static float angle(float[] pts) {
        return (float) Math.toDegrees(Math.atan2(pts[3] - pts[1], pts[2] - pts[0]));
    }
}
