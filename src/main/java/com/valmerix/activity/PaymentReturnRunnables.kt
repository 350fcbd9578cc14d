package com.valmerix.activity

import android.app.Activity
import android.content.Intent

/** A subscription's return page named its session: the web page screen ends with it (RESULT_OK, "session_id"). */
class SessionReturnRunnable(private val client: PaymentWebViewClient, private val intent: Intent, private val sessionId: String) : Runnable {
    override fun run() {
        intent.putExtra("session_id", sessionId)
        client.activity.setResult(Activity.RESULT_OK, intent)
        client.activity.finish()
    }
}

/** A subscription's return page without a session: the web page screen ends unpaid. */
class NoSessionReturnRunnable(private val client: PaymentWebViewClient) : Runnable {
    override fun run() {
        client.activity.setResult(Activity.RESULT_CANCELED)
        client.activity.finish()
    }
}
