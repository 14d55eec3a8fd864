// Stand-in for Google UMP's com.google.android.ump.ConsentForm (the SDK is not served here). The
// stand-in never has a form to give, so nothing implements it.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
