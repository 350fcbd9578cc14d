package com.valmerix.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** App-wide helpers; each member is what its callers use. */
class CommonUtil {
    companion object {
        /** The HTML source as styled text; null reads as empty. */
        @JvmStatic
        fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
