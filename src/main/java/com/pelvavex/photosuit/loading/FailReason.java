/*
 * Immutable pair built by LocalDataManager's listener wrapper. toString is the only way the shown
 * code exposes the two fields, giving the type alone or "type: cause".
 */
package com.pelvavex.photosuit.loading;

/**
 * Why an image load through {@link com.pelvavex.photosuit.loader.LocalDataManager} failed: the
 * Universal Image Loader failure type and the exception behind it, if any.
 */
public class FailReason {
    private final com.nostra13.universalimageloader.core.assist.FailReason.FailType type;
    private final Throwable cause;

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason.FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    @Override
    public String toString() {
        // With no cause only the type name prints; with one, the exception's text follows after ":
        // ".
        return cause == null ? String.valueOf(type) : type + ": " + cause;
    }
}
