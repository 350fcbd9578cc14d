package com.valmerix.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.StringRes

/** Shares the app with friends: kind 0 through WhatsApp (any app that shares text when it is not there). */
object ShareUtil {
    @JvmStatic
    fun share(kind: Int, activity: Activity, firebaseAnalytics: FirebaseAnalytics, source: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(StringRes.learn_share_text))
        if (kind == 0) send.setPackage("com.whatsapp")
        if (send.resolveActivity(activity.packageManager) == null) send.setPackage(null)
        activity.startActivity(Intent.createChooser(send, "Share using"))
        firebaseAnalytics.logEvent("App_share", Bundle().apply { putInt("kind", kind); putString("source", source) })
    }
}
