/*
 * Holds listeners for the study-group screen, each reading its state from GroupChatActivity. The
 * ask button limits users without a plan to a stored count of free AI questions. It normalises and
 * checks the text, launches the AI screen through the activity's result launcher, then spends one
 * question. The share-link answer becomes a text-send chooser, page changes log which tab is
 * shown, and a page transformer gives the pages depth.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.ResponseResolver

/**
 * The ask sheet's ask button: a question of at least 15 characters goes to the AI screen, which
 * uses up one free question of a user without a plan; with none left the plans open instead.
 */
class AskQuestionClickListener(val activity: GroupChatActivity, val subtitle: TextView?) : View.OnClickListener {
    override fun onClick(view: View) {
        val prefs = activity.userPreferences
        // Defaults to 15 when never stored. The count drops on every launch, premium or not, but
        // only blocks non-premium users.
        val freeAttempts = prefs.getInt("freeAttemptsForAi", 15)
        if (!activity.isPremiumUser && freeAttempts <= 0) {
            val bundle = Bundle()
            bundle.putInt("bundleId", 0)
            bundle.putString("loader", "Ask AI \nFeature of StudyHub Infinity Package")
            activity.startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(bundle))
            return
        }
        val input = activity.bottomSheetDialog!!.findViewById<EditText>(ViewIds.etUserInput)!!
        // Whitespace is trimmed and each run collapsed to one space before measuring, so padding
        // cannot reach the 15-character minimum.
        val question = input.text.toString().trim().replace(Regex("\\s+"), " ")
        if (question.length < 15) {
            input.error = activity.getString(StringRes.question_too_short_ai)
            return
        }
        activity.firebaseAnalytics.logEvent("Study_Group_ask_ques_ask_submit", null)
        val bundle = Bundle()
        bundle.putString("question", question)
        bundle.putString("chat_group_id", activity.chatGroupId)
        bundle.putString("chat_name", activity.chatGroupName)
        bundle.putInt("caseAskQ", 1)
        activity.activityResultLauncher.launch(Intent(activity, AskValmerixAi::class.java).putExtras(bundle))
        // The count drops only after the launch is requested, and apply writes it asynchronously.
        prefs.edit().putInt("freeAttemptsForAi", freeAttempts - 1).apply()
        // With 15 stored, a non-premium ask leaves 14 and shows "14 Free Questions Available".
        if (!activity.isPremiumUser) subtitle?.text = "${freeAttempts - 1} Free Questions Available"
    }
}

/** The group's share link: offered to the apps that send text. */
class ShareLinkCallback(val groupChatActivity: GroupChatActivity, activity: Activity, s: String) :
    ResponseResolver<CreateWebUrlResponse?>(activity, true, true, "StudyGroup_ShareLink", s) {
    override fun success(response: CreateWebUrlResponse?) {
        val url = response?.getUrl()
        // A null response or blank URL ends with a toast instead of a share sheet.
        if (url.isNullOrEmpty()) {
            Toast.makeText(groupChatActivity, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        val text = groupChatActivity.getString(StringRes.join_group_share, groupChatActivity.chatGroupName, url)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        groupChatActivity.startActivity(Intent.createChooser(send, groupChatActivity.getString(StringRes.share)))
    }
}

/** Logs which of the study group's tabs is shown. */
class ViewPagerPageChangeListener(val activity: GroupChatActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.firebaseAnalytics.logEvent(if (position == 0) "StudyGrp_topDoubts_view" else "StudyGrp_recentDisc_view", null)
    }
}

/** How the my-activity pages change: the one coming in fades in from behind and grows. */
class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            // Pages a full width or more away are hidden.
            position <= -1f || position >= 1f -> page.alpha = 0f
            // The page leaving to the left (-1 < position ≤ 0) is shown at full opacity, unshifted
            // and unscaled.
            position <= 0f -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                page.alpha = 1f - position
                page.translationX = page.width * -position
                // At position 0.5 the incoming page is half transparent, shifted left by half its
                // width to cancel the slide, and scaled to 0.875. It grows to full size as the
                // position reaches 0.
                val scale = 0.75f + 0.25f * (1f - position)
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }
}
