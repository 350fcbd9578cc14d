package com.valmerix.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import androidx.core.text.HtmlCompat

/** App-wide helpers; each member is what its callers use. */
class CommonUtil {
    companion object {
        /** The HTML source as styled text; null reads as empty. */
        @JvmStatic
        fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        /** How the device reaches the network now: "wifi", "mobile", "other", or "none" when offline. */
        @JvmStatic
        fun getConnectionMode(context: Context): String {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return "none"
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                else -> "other"
            }
        }
    }
}
