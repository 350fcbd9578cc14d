package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.Content
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.util.AnalyticsUtil

/**
 * A study day's item (ChildStudyAdapter): a test opens its quiz; a content opens by its type, a
 * flash-card set ("f"), a document ("t", "p") or a video (any other).
 */
class ContentClickListener(private val adapter: ChildStudyAdapter, private val content: Content) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = (adapter.context ?: v.context) as Activity
        adapter.analytics.logEvent("StudyPlan_content_click", null)
        if (content.kind != 1) {
            AnalyticsUtil.openQuiz(activity, content.contentId, content.title, null, "[]", 0, 0, null)
            return
        }
        val intent = when (content.type?.lowercase()) {
            "f" -> Intent(activity, FlashCardActivityNew::class.java)
                .putExtra("content_ID", content.contentId).putExtra("TITLE", content.title)
            "t", "p" -> Intent(activity, DocViewerActivity::class.java)
            else -> Intent(activity, ContentDisplayActivity::class.java)
        }
        intent.putExtra("conId", content.contentId?.toLongOrNull() ?: 0L)
        intent.putExtra("contentType", content.type)
        activity.startActivity(intent)
    }
}
