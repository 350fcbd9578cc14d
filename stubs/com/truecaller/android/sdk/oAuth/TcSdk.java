package com.truecaller.android.sdk.oAuth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Truecaller SDK's sign-in client (com.truecaller:truecaller-sdk, which no
 * registry here serves): the one-tap phone verification through the Truecaller app. No such app
 * is on this device, so its flow is never usable and callers take their own phone input instead.
 */
public final class TcSdk {
    private static final TcSdk INSTANCE = new TcSdk();

    private TcSdk() {
    }

    public static TcSdk getInstance() {
        return INSTANCE;
    }

    /** Whether the Truecaller app can verify the number here: never, since it is not installed. */
    public boolean isOAuthFlowUsable() {
        return false;
    }

    /** Would open the Truecaller app's consent screen; there is none to open. */
    public void getAuthorizationCode(FragmentActivity activity) {
        throw new IllegalStateException("Truecaller is not installed");
    }

    /** Would read the consent screen's answer; there is never one, so nothing is handled. */
    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
