/*
 * An activity that only sets its layout in onCreate; what it shows comes from
 * activity_privacy_policy, and its other behaviour comes from LocalBaseActivity.
 */
package com.pelvavex.photosuit;

import android.os.Bundle;

import com.smartmob.luxury.photo.frame.editor.R;

/**
 * Shows the app's privacy policy, the text shipped in the string resource privacy_policy_text.
 * Opened from the "Privacy Policy" link on the home screen.
 */
public class PrivacyPolicy extends LocalBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
