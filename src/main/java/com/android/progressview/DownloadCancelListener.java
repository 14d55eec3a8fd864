/*
 * Callback through which the download dialog reports, on cancel, whether the task was still
 * running.
 */
package com.android.progressview;

/**
 * Answer of the {@link DownloadProgressDialog}: true when the user cancelled the download while it
 * was still running.
 */
public interface DownloadCancelListener {
    void responce(Boolean result);
}
