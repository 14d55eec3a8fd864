/*
 * Wraps the turning indicator in a title-less dialog with a transparent window that the back
 * button and outside taps cannot close. Callers show it with run and hide it with ClosePD. Both
 * check isShowing first, so repeated calls do nothing extra.
 */
package com.android.progressview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.smartmob.luxury.photo.frame.editor.R;

/**
 * A small dialog with a turning {@link AVLoadingIndicatorView}, shown by run() and closed by
 * ClosePD() while work is going on. It cannot be cancelled by the user.
 */
public class MaterialProgressDialog extends Dialog {
    private final AVLoadingIndicatorView indicator;

    public MaterialProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_material_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only ClosePD or a direct dismiss closes it, so every run needs a matching ClosePD.
        setCancelable(false);
        indicator = findViewById(R.id.progress_indicator);
    }

    public void setLoaderColor(int color) {
        indicator.setIndicatorColor(color);
    }

    /**
     * Shows the dialog, unless it is already showing.
     */
    public void run() {
        if (!isShowing()) {
            show();
        }
    }

    public void ClosePD() {
        if (isShowing()) {
            dismiss();
        }
    }
}
