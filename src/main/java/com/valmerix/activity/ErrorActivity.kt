package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds

/**
 * A request of a screen failed: shows why (error_message, error_code) and reports it with the
 * screen, the request and its params; retry opens the screen again (destination_class).
 */
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_error)
        val message = intent.getStringExtra("error_message") ?: getString(StringRes.something_went_wrong)
        findViewById<TextView>(ViewIds.tvErrorMessage).text = getString(StringRes.error_with_code, message, intent.getIntExtra("error_code", 0))
        findViewById<View>(ViewIds.btnRetry).setOnClickListener { onRetryClick(this, it) }
        FirebaseAnalytics.getInstance(this).logEvent("api_error", intent.extras)
    }

    companion object {
        @JvmStatic
        fun onRetryClick(activity: ErrorActivity, view: View) {
            activity.intent.getStringExtra("destination_class")?.let {
                activity.startActivity(Intent().setClassName(activity, it))
            }
            activity.finish()
        }
    }
}
