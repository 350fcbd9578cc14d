package com.truecaller.android.sdk.oAuth;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Truecaller SDK's entry point (a sign-in service that no registry here serves):
 * the members the app calls. No Truecaller app is on the device, so no sign-in flow is ever under
 * way or usable, and a result handed to it is not one of its own.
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

    /** Whether the result belonged to a Truecaller sign-in; never, here. */
    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
