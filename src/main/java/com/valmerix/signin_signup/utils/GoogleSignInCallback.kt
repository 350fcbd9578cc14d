package com.valmerix.signin_signup.utils

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

/** Receives the Google account the user chose. */
interface GoogleSignInCallback {
    fun onCredentialReceived(credential: GoogleIdTokenCredential)
}
