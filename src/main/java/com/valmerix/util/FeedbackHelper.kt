package com.valmerix.util

import android.app.Activity
import android.widget.Toast
import com.valmerix.R
import com.valmerix.databinding.DialogFeedbackNewBinding

/** Sends what the feedback dialog holds: its comment, as feedback of the kind type names (2: a test). */
object FeedbackHelper {
    @JvmStatic
    fun handleFeedback(type: Int, activity: Activity, binding: DialogFeedbackNewBinding) {
        val text = binding.etComment.text.toString().trim()
        if (text.isEmpty()) return
        if (type == 2) FeedbackUtil.sendTestFeedback(type, activity, text) else FeedbackUtil.sendContentFeedback(type, activity, text)
        Toast.makeText(activity, R.string.feedback_submitted, Toast.LENGTH_SHORT).show()
    }
}
