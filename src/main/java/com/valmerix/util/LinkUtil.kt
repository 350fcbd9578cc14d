package com.valmerix.util

import android.app.Activity

/** Opens the links of the discuss tab's updates. */
object LinkUtil {
    @JvmStatic
    fun openLink(activity: Activity, link: String?) = AnalyticsUtil.openLink(activity, link, false, "Discuss Tab")

    /** An update naming its target by id (updateType 12 or 44): its link opens. */
    @JvmStatic
    fun openLinkWithId(activity: Activity, targetId: String?, source: String, link: String?) =
        AnalyticsUtil.openLink(activity, link, false, source)
}
