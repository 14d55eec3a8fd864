package com.pelvavex.photosuit.z2;

/**
 * Answer of the download progress dialog {@link a}: true when the user cancelled the download
 * while it was still running.
 */
public interface b {
    void responce(Boolean result);
}
