/*
 * Callback interface; MultiTouchListener passes it the view and the raw event unchanged.
 */
package com.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of every touch event that a MultiTouchListener handles, before it moves the view.
 */
public interface MyTouchListener {
    void callback(View view, MotionEvent motionEvent);
}
