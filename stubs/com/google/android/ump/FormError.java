// Stand-in for Google UMP's com.google.android.ump.FormError (the SDK is not served here).
package com.google.android.ump;

/**
 * Unlike the SDK's FormError, there is no getErrorCode() or getMessage(), so the code and message
 * can only be seen through toString().
 */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
