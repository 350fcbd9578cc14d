/*
 * Inflates activity_ask_valmerix_ai without a parent and binds its ten child views into typed
 * fields. inflate looks each view up in turn inside a run block. The first lookup that finds
 * nothing leaves the block early, and the id it was looking for is then named in the thrown
 * exception.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The AI answer screen (activity_ask_valmerix_ai). */
class ActivityAskValmerixAiBinding(
    private val rootView: LinearLayout,
    @JvmField val attemptTest: TextView,
    @JvmField val exploreCourse: TextView,
    @JvmField val ivBackButton: ImageView,
    @JvmField val ivUserImage: ImageView,
    @JvmField val tvAnsText: WebView,
    @JvmField val tvAnswerText: TextView,
    @JvmField val tvAskQues: TextView,
    @JvmField val tvQuesText: TextView,
    @JvmField val tvShareAi: TextView,
    @JvmField val viewDoc: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAskValmerixAiBinding {
            // No parent and attachToRoot false, so the root comes back detached for the caller to
            // attach.
            val root = inflater.inflate(LayoutIds.activity_ask_valmerix_ai, null, false)
            // missingId always holds the id of the lookup in progress, so it is the id reported
            // when that lookup fails. It must be updated before each lookup.
            var missingId = ViewIds.attemptTest
            run {
                // return@run exits only the run block, not inflate, so control falls through to
                // the throw. A view of the wrong type does not return null; it fails the cast with
                // ClassCastException instead.
                val attemptTest = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                missingId = ViewIds.exploreCourse
                val exploreCourse = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                missingId = ViewIds.ivBackButton
                val ivBackButton = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
                missingId = ViewIds.ivUserImage
                val ivUserImage = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
                missingId = ViewIds.tvAnsText
                val tvAnsText = ViewBindings.findChildViewById<View>(root, missingId) as WebView? ?: return@run
                missingId = ViewIds.tvAnswerText
                val tvAnswerText = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                missingId = ViewIds.tvAskQues
                val tvAskQues = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                missingId = ViewIds.tvQuesText
                val tvQuesText = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                missingId = ViewIds.tvShareAi
                val tvShareAi = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                missingId = ViewIds.viewDoc
                val viewDoc = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
                // Reached only when all ten lookups succeed, and this return leaves inflate
                // itself.
                return ActivityAskValmerixAiBinding(root as LinearLayout, attemptTest, exploreCourse, ivBackButton,
                    ivUserImage, tvAnsText, tvAnswerText, tvAskQues, tvQuesText, tvShareAi, viewDoc)
            }
            // getResourceName turns the id into its package:type/name text for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }
}
