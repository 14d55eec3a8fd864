/*
 * Lays out each adapter item as a child in one row and scrolls the row through the view's own
 * scrollX. fillFromAdapter rebuilds all the children when the adapter is set or reports a change,
 * and reuses the old ones by position as convertView. A GestureDetector turns touches into drags,
 * taps and flings, and the OverScroller runs flings through computeScroll. onInterceptTouchEvent
 * takes a gesture away from a child once it moves sideways past the touch slop. Every scroll
 * position passes through clamp, so scrollX stays within 0..maxScroll.
 */
package com.android.hlistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * A horizontal list: one child per adapter item, side by side, scrolled sideways by dragging or
 * flinging; a tap on an item goes to the item click listener. smoothScrollToPosition scrolls an
 * item into view.
 */
public class HListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Runs flings and smooth scrolls; computeScroll reads it on each frame.
     */
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * How far a touch must move sideways, in pixels, before it counts as a drag.
     */
    private final int touchSlop;
    /**
     * X of the last down, kept by onInterceptTouchEvent to measure the slop.
     */
    private float downX;
    /**
     * Whether the current gesture has become a drag; reset on every down.
     */
    private boolean dragging;

    /**
     * Any change or invalidation rebuilds every child; there is no update for a single item.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillFromAdapter();
        }

        @Override
        public void onInvalidated() {
            fillFromAdapter();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling at once.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Touch x plus scrollX gives the position in content coordinates, where the
                // children are laid out. Child index i is also the adapter position, since
                // fillFromAdapter adds one child per item in order.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the content follows the
                // finger; e.g. scrollX 100 with a distance of 30 gives 130, cut to maxScroll.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a fling to the right must lower scrollX. The
                // 0..maxScroll bounds keep the fling inside the content.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves to the new adapter, so changes in the old adapter no longer rebuild
        // this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillFromAdapter();
    }

    /**
     * Makes one child per item, handing the old child at that position back as convertView.
     */
    private void fillFromAdapter() {
        ArrayList<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        // Removing and adding in layout avoids a layout request per child; the single
        // requestLayout below covers them all.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The old child at the same index is offered for reuse; the adapter may return it or a
            // new view.
            View child = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Items without layout params take their own width and the list's full height.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, i, params, true);
        }
        // When the list gets shorter, the old scrollX can lie past the new end, so it is clamped
        // again.
        scrollTo(clamp(getScrollX()), 0);
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls smoothly until the item at the position is fully in view.
     */
    public void smoothScrollToPosition(int position) {
        // position indexes the children, one per adapter item; a position out of range does
        // nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        int target = getScrollX();
        // Scrolls only as far as needed. A hidden left edge is aligned to the left and a hidden
        // right edge to the right; a fully visible item keeps the target, so the scroll distance
        // is 0. e.g. width 500, scrollX 0 and a child at 400..650 give a target of 150.
        if (child.getLeft() < target) {
            target = child.getLeft();
        } else if (child.getRight() > target + getWidth()) {
            target = child.getRight() - getWidth();
        }
        target = clamp(target);
        // Stops any running fling so that the two scrolls do not fight.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; as long as the scroller runs, each frame moves scrollX and asks
        // for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    private int contentWidth() {
        // Right edge of the last child plus the right padding; the left padding is already in the
        // first child's left position.
        return getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentWidth() - getWidth());
    }

    private int clamp(int x) {
        return Math.max(0, Math.min(maxScroll(), x));
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return contentWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int available = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Children get at most the list's inner height (any height when the height is
        // unspecified), unless their layout params fix it. Their width is their own, unless fixed.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
        int contentHeight = 0;
        int contentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            // The width is the sum of the children plus padding, so a wrap_content list grows to
            // fit every item, as far as the parent allows.
            contentWidth += child.getMeasuredWidth();
        }
        int width = resolveSize(contentWidth, widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit side by side from the left padding, each at its measured size and
            // aligned to the top.
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // A size change can shrink maxScroll, so scrollX is clamped after every layout.
        scrollTo(clamp(getScrollX()), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A child took the down; a sideways drag takes the gesture over from it.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // The detector never saw the down, which went to the child, so a made-up down
                    // at the current point starts its gesture here; drag distances then count from
                    // this point, not from downX.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    gestureDetector.onTouchEvent(down);
                    down.recycle();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the child gets
        // a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always consumes the event, so a touch on empty space still delivers the moves and the
        // tap.
        return true;
    }
}
