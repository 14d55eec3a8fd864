/*
 * Shows download progress in a title-less dialog with a transparent window, so only the layout's
 * own background shows. The owner creates it with a message and a callback, hands it the running
 * task with setTask, then pushes progress through setPercent. The cancel button closes the dialog
 * and reports whether that task had not yet finished. The dialog never stops the task itself.
 */
package com.android.progressview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smartmob.luxury.photo.frame.editor.R;

/**
 * The app's download progress dialog: a message, the percent done and a cancel button. Cancel
 * closes the dialog and answers the callback with true while the download task given to
 * {@link #setTask(AsyncTask)} is still running.
 */
public class DownloadProgressDialog extends Dialog {
    private final DownloadCancelListener callback;
    private final TextView percentText;
    private final ProgressBar progressBar;
    /**
     * Null until setTask is called, so a cancel before then reports false.
     */
    private AsyncTask<?, ?, ?> task;

    public DownloadProgressDialog(Context context, String message, DownloadCancelListener callback) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_progress);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) findViewById(R.id.download_progress_message)).setText(message);
        percentText = findViewById(R.id.download_progress_percent);
        progressBar = findViewById(R.id.download_progress_bar);
        findViewById(R.id.download_progress_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    // True only for a known task whose status is PENDING or RUNNING, so a cancel
                    // tapped after the download ended reports false.
                    callback.responce(task != null && task.getStatus() != AsyncTask.Status.FINISHED);
                }
            }
        });
        // Starts the bar and the text at 0% before any progress arrives.
        setPercent(0);
    }

    /** The download task this dialog shows. */
    public void setTask(AsyncTask<?, ?, ?> task) {
        this.task = task;
    }

    /** Shows the percent done, 0 to 100. */
    public void setPercent(int percent) {
        // The bar keeps the value within its own range, while the text shows the number as given;
        // for example, 42 shows as "42%".
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");
    }
}
