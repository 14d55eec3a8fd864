/*
 * Base class that holds only the item click listener. Subclasses own the adapter, build the
 * children and call performItemClick when they see a tap. T fixes the adapter type used by
 * getAdapter and setAdapter.
 */
package com.android.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group whose children come from an Adapter, with item clicks (the horizontal twin of
 * android.widget.AdapterView, for HListView).
 */
public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    /**
     * Told when an item of the list is tapped.
     */
    public interface OnItemClickListener {
        /**
         * position is the item's adapter position; id is whatever the subclass passes in, such as
         * the adapter's getItemId.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * There is at most one listener: setting a new one replaces the old, and null removes it.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Tells the item click listener about a tap on an item; false when there is none.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        // The click sound plays only when a listener exists, just before it is called.
        playSoundEffect(SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
