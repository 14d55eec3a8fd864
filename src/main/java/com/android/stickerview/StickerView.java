/*
 * Holds one bitmap and a single Matrix that maps bitmap coordinates to view coordinates; drawing,
 * hit tests and every gesture read or change only that matrix. The first placement waits until
 * both a bitmap and a size exist, whichever arrives last. A touch sequence picks a mode on
 * ACTION_DOWN from what was hit, and later events act only according to that mode. lastX/lastY and
 * the pinch fields hold the previous positions, so each move applies just the change since the
 * last event.
 */
package com.android.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker laid over the whole parent. One finger on the sticker moves it, two fingers
 * zoom and rotate it, and in the edit state it has a frame, a delete handle (top left, red) and a
 * zoom/rotate handle (bottom right, blue). Touches that miss the sticker are not taken, so they
 * reach the views below.
 */
public class StickerView extends View {

    /**
     * Told when the delete handle is tapped and when the sticker is touched (to select it).
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * Gesture modes: a down event picks DRAG, HANDLE or DELETE; a second finger turns DRAG into
     * PINCH, and lifting one of the two turns it back.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_HANDLE = 2;
    private static final int MODE_PINCH = 3;
    private static final int MODE_DELETE = 4;
    /**
     * Smallest sticker width, as a fraction of the view's smaller side, that zoom allows when
     * shrinking.
     */
    private static final float MIN_SIZE = 0.05f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * False until placeIfSized has centred the current bitmap; setBitmap clears it so each new
     * bitmap is placed afresh.
     */
    private boolean placed = false;
    private boolean inEdit = true;
    private OperationListener operationListener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the drawn handles, 14 dp in pixels; touch targets reach 1.5 times this.
     */
    private final float handleRadius;

    private int mode = MODE_NONE;
    private float lastX, lastY, lastSpan, lastAngle, lastMidX, lastMidY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 14 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        handlePaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        placeIfSized();
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfSized();
    }

    /**
     * First placement: centred, at most half of the view's smaller side.
     */
    private void placeIfSized() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the bitmap's longer side into half the view's smaller side and never enlarges. An
        // 800x600 bitmap in a 1080x1920 view gets 540 / 800 = 0.675. A 200x100 bitmap would get
        // 2.7, which is capped at 1.
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled bitmap: in the 0.675 case it is 540x405 and moves to (270, 757.5).
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /**
     * Returns the four bitmap corners in view coordinates as x,y pairs, clockwise from top left;
     * indexes 0-1 are the delete handle's corner and 4-5 the zoom/rotate handle's.
     */
    private float[] corners() {
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] centre() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Placing here as well covers any path where neither setBitmap nor onSizeChanged saw both
        // a bitmap and a size; after the first placement it returns at once.
        placeIfSized();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = corners();
            // The frame follows the mapped corners rather than an axis-aligned rectangle, so it
            // stays on the sticker's edges after rotation.
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
            // The cross and the inner ring use half the handle radius.
            float d = handleRadius / 2f;
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, markPaint);
            canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, markPaint);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
            canvas.drawCircle(c[4], c[5], d, markPaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        // The hit radius is 1.5 times the drawn radius, for example 21 dp for a 14 dp handle, so
        // small handles are easier to touch.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onSticker(float x, float y) {
        // Maps the touch back into bitmap coordinates with the inverse matrix, so a rotated or
        // scaled sticker is tested against its true outline. A matrix that cannot be inverted,
        // such as one scaled to zero, counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested before the body and only in the edit state; where both
                // handles overlap on a small sticker, the delete corner wins.
                float[] c = corners();
                if (inEdit && near(x, y, c[0], c[1])) {
                    mode = MODE_DELETE;
                } else if (inEdit && near(x, y, c[4], c[5])) {
                    mode = MODE_HANDLE;
                } else if (onSticker(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        // With a listener, selecting is left to it; without one, the sticker puts
                        // itself in the edit state.
                        operationListener.onEdit(this);
                    } else {
                        setInEdit(true);
                    }
                } else {
                    mode = MODE_NONE;
                    // Not consuming the down event means this view gets no further events of the
                    // gesture, so the touch falls through to the views below.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a drag that started on the body becomes a pinch; a second finger during a
                // handle or delete press is taken but ignored.
                if (mode == MODE_DRAG && event.getPointerCount() >= 2) {
                    mode = MODE_PINCH;
                    startPinch(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_HANDLE) {
                    // Scales by the ratio of the finger's distances from the sticker centre and
                    // rotates by the change in its angle around that centre. For example, moving
                    // from 100 px to 150 px away zooms by 1.5. Both act about the centre, so the
                    // centre stays put.
                    float[] m = centre();
                    float before = (float) Math.hypot(lastX - m[0], lastY - m[1]);
                    float after = (float) Math.hypot(x - m[0], y - m[1]);
                    // A previous point exactly on the centre would mean dividing by zero, so the
                    // zoom is skipped for that move.
                    if (before > 0) {
                        zoom(after / before, m[0], m[1]);
                    }
                    float turn = (float) Math.toDegrees(Math.atan2(y - m[1], x - m[0]) - Math.atan2(lastY - m[1], lastX - m[0]));
                    matrix.postRotate(turn, m[0], m[1]);
                } else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
                    float span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    // Follows the midpoint of the two fingers, then zooms by the span ratio and
                    // rotates by the angle change about the new midpoint. The stored values are
                    // then replaced so the next move works from this one.
                    matrix.postTranslate(midX - lastMidX, midY - lastMidY);
                    if (lastSpan > 0) {
                        zoom(span / lastSpan, midX, midY);
                    }
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastSpan = span;
                    lastAngle = angle;
                    lastMidX = midX;
                    lastMidY = midY;
                }
                // Updated in every mode, so drag and handle moves always use the change since the
                // last event.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_PINCH) {
                    // Keeps the finger that stays down as the drag anchor, so the sticker does not
                    // jump when dragging resumes; only indexes 0 and 1 are used, because the pinch
                    // reads just those two.
                    int keep = event.getActionIndex() == 0 ? 1 : 0;
                    mode = MODE_DRAG;
                    lastX = event.getX(keep);
                    lastY = event.getY(keep);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Delete fires only if the finger is still on the delete handle when lifted, so
                // sliding off cancels it.
                if (mode == MODE_DELETE && near(x, y, corners()[0], corners()[1]) && operationListener != null) {
                    operationListener.onDeleteClick();
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                // Other actions are consumed only while a gesture is active.
                return mode != MODE_NONE;
        }
    }

    /**
     * Seeds the pinch values from the first two pointers, so the first pinch move measures from
     * here and does not jump.
     */
    private void startPinch(MotionEvent event) {
        lastSpan = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        lastMidX = (event.getX(0) + event.getX(1)) / 2f;
        lastMidY = (event.getY(0) + event.getY(1)) / 2f;
    }

    /**
     * Scales about (px, py), keeping the sticker at least MIN_SIZE of the view's smaller side.
     */
    private void zoom(float factor, float px, float py) {
        // Width is the length of the mapped top edge, so it stays correct under rotation.
        float[] c = corners();
        float width = (float) Math.hypot(c[2] - c[0], c[3] - c[1]);
        float min = MIN_SIZE * Math.min(getWidth(), getHeight());
        // The floor only blocks shrinking. A factor of 0.5 on a 60 px wide sticker is refused when
        // the floor is 54 px (0.05 of a 1080 px side), while any factor above 1 is always applied.
        if (width * factor < min && factor < 1f) {
            return;
        }
        matrix.postScale(factor, factor, px, py);
    }
}
