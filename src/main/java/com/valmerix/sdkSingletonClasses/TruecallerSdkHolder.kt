/*
 * Hands out the Truecaller sign-in client: both accessors return TcSdk.getInstance(), and their
 * context argument plays no part.
 */
package com.valmerix.sdkSingletonClasses

import android.content.Context
import com.truecaller.android.sdk.oAuth.TcSdk

/** The app's one Truecaller sign-in client. */
object TruecallerSdkHolder {
    @JvmStatic
    fun getInstance(context: Context): TcSdk = TcSdk.getInstance()

    @JvmStatic
    fun getSdk(context: Context): TcSdk = getInstance(context)
}
