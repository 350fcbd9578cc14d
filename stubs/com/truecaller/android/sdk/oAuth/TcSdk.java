package com.truecaller.android.sdk.oAuth;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Truecaller SDK's entry point (a sign-in service that no registry here serves):
 * the members the app calls. No Truecaller app is on the device, so no sign-in flow is ever under
 * way and a result handed to it is not one of its own.
 */
public final class TcSdk {
    private static final TcSdk INSTANCE = new TcSdk();

    private TcSdk() {
    }

    public static TcSdk getInstance() {
        return INSTANCE;
    }

    /** Whether the result belonged to a Truecaller sign-in; never, here. */
    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Whether Truecaller's sign-in flow may be used; never, here. */
    public boolean isOAuthFlowUsable() {
        return false;
    }

    /** Never reached while the flow is not usable; hands back no code. */
    public void getAuthorizationCode(FragmentActivity activity) {
    }
}
