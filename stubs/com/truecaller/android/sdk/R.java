package com.truecaller.android.sdk;

/**
 * Stand-in for the Truecaller SDK's resources (a sign-in service that no registry here serves):
 * the one the app names, its disclaimer page's address, kept among the app's strings.
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int sdk_disclaimer_url = com.valmerix.R.string.sdk_disclaimer_url;
    }
}
