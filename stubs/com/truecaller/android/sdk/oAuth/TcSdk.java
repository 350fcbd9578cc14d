package com.truecaller.android.sdk.oAuth;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for Truecaller's sign-in SDK (a sign-in service, not served by any registry here):
 * its verification flow is never usable, so the app asks for the phone number itself.
 */
public class TcSdk {
    private static final TcSdk INSTANCE = new TcSdk();

    public static TcSdk getInstance() {
        return INSTANCE;
    }

    public boolean isOAuthFlowUsable() {
        return false;
    }

    /** Never reached while the flow is not usable; hands back no code. */
    public void getAuthorizationCode(FragmentActivity activity) {
    }

    /** No Truecaller screen is ever opened, so no result is taken. */
    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
