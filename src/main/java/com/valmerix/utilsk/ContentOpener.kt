package com.valmerix.utilsk

import android.app.Activity
import com.valmerix.util.AnalyticsUtil

/** Opens a content given by its link (a flash card set, type "f"). */
object ContentOpener {
    @JvmStatic
    fun openContent(activity: Activity, contentType: String, link: String?) =
        AnalyticsUtil.openLink(activity, link, true, contentType)
}
