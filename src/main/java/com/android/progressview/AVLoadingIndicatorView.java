/*
 * Draws a 270-degree arc that goes round once per second. The angle comes from the uptime clock on
 * every draw rather than from a stored animation state. Each draw schedules the next one about 16
 * ms later while the view is shown, so the turning stops by itself once the view is hidden. Stroke
 * width and colour both live in the single paint, and both setters redraw at once.
 */
package com.android.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: an arc that turns once a second while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DEFAULT_COLOR = 0xFF424242;
    private static final int DEFAULT_STROKE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(DEFAULT_COLOR);
        setIndicatorStroke(DEFAULT_STROKE);
    }

    /**
     * Width of the arc in dp.
     */
    public void setIndicatorStroke(int strokeDp) {
        // Converts dp to pixels with the screen density; for example, 3 dp at density 2 gives a 6
        // px stroke.
        paint.setStrokeWidth(strokeDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the arc by half the stroke, because the stroke is drawn centred on the bounds and
        // would otherwise spill into the padding; a 6 px stroke moves each edge in by 3 px.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Maps the current millisecond within the second onto 0 to 360 degrees: an uptime of 12345
        // ms gives 345 * 0.36 = 124.2 degrees.
        float startAngle = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(arcBounds, startAngle, 270, false, paint);
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
