/*
 * signIn shows a progress dialog before the asynchronous request, and every outcome dismisses it
 * first. Results arrive on the main executor, so the toasts and the callback run on the UI thread.
 * The outcome reaches the caller only through callback, never as a return value.
 */
package com.valmerix.signin_signup.utils

import android.app.Activity
import android.os.CancellationSignal
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.valmerix.StringRes
import com.valmerix.customViews.ProgressDialogHelper

/**
 * Google sign-in through the Credential Manager: the user picks one of the device's Google
 * accounts, whose ID token credential goes to the callback. A cancelled or failed request shows
 * its message and ends there.
 */
class GoogleSignInHelper(
    private val serverClientId: String,
    private val credentialManager: CredentialManager,
    private val activity: Activity,
    val callback: GoogleSignInCallback
) {
    fun signIn() {
        // Not filtering by authorized accounts lets the picker offer every Google account on the
        // device, not only those used with this app before.
        val option = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setFilterByAuthorizedAccounts(false)
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        ProgressDialogHelper.show(activity, activity.getString(StringRes.signin_up))
        credentialManager.getCredentialAsync(
            activity, request, CancellationSignal(), ContextCompat.getMainExecutor(activity),
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    ProgressDialogHelper.dismiss()
                    val credential = result.credential
                    // Only a custom credential of the Google ID token type is converted; any other
                    // credential gets the generic short toast, and callback is not called.
                    if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        // createFrom reads the token fields out of the credential's data bundle.
                        callback.onCredentialReceived(GoogleIdTokenCredential.createFrom(credential.data))
                    } else {
                        Toast.makeText(activity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(e: GetCredentialException) {
                    ProgressDialogHelper.dismiss()
                    // A cancellation by the user gets its own message; every other failure gets
                    // the generic one, shown as a long toast.
                    val message = if (e is GetCredentialCancellationException) StringRes.google_login_cancelled else StringRes.something_went_wrong
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            })
    }
}
