/*
 * One click listener class does two jobs, chosen by the constructor that built it and recorded in
 * kind. The course-list form passes the stored item and its position to a callback. The feedback
 * form reads the text typed into a ChallengeDialogBinding. When that text is long enough, it logs
 * an analytics event, shows a custom confirmation toast and sends the text through FeedbackUtil,
 * with position choosing the event and the send method. The fields are typed Any and cast back in
 * onClick, so each kind works only with the values its own constructor stored.
 */
package com.valmerix.adapterk

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.databinding.ChallengeDialogBinding
import com.valmerix.model.CoursesListForStatsFilterData
import com.valmerix.util.FeedbackUtil
import com.google.firebase.analytics.FirebaseAnalytics

class ActionClickListener : View.OnClickListener {
    /**
     * 0 for the course-item form and 1 for the feedback form; onClick treats every non-zero value
     * as feedback.
     */
    private val kind: Int
    private val position: Int
    /**
     * Despite its name, this holds the clicked item in the course form and the Activity in the
     * feedback form.
     */
    private val context: Any
    /**
     * The callback in the course form, and the dialog binding in the feedback form.
     */
    private val payload: Any

    constructor(
        onCourseItemClicked: (CoursesListForStatsFilterData, Int) -> Unit,
        item: CoursesListForStatsFilterData,
        position: Int
    ) {
        this.kind = 0
        this.payload = onCourseItemClicked
        this.context = item
        this.position = position
    }

    /**
     * Here position picks the feedback target rather than a list index: 0 and 1 send content
     * feedback, 2 sends test feedback, and 3 and 4 send course feedback. Any other value does
     * nothing when clicked.
     */
    constructor(position: Int, context: Activity, binding: ChallengeDialogBinding) {
        this.kind = 1
        this.position = position
        this.payload = binding
        this.context = context
    }

    override fun onClick(view: View) {
        val position = this.position
        val context = this.context
        val payload = this.payload
        when (this.kind) {
            0 -> {
                // Unchecked cast; it holds because only the first constructor sets kind 0 and
                // stores the callback here.
                val onCourseItemClicked = payload as (CoursesListForStatsFilterData, Int) -> Unit
                val item = context as CoursesListForStatsFilterData
                onCourseItemClicked(item, position)
            }

            else -> {
                val binding = payload as ChallengeDialogBinding
                // Shadows the outer context with its Activity cast, which getString, the analytics
                // instance and the toasts need.
                val context = context as Activity
                // etUserFeedback must be an EditText, or the cast throws.
                val etFeedback = binding.etUserFeedback as EditText
                // Every branch needs at least 10 characters after trimming: "  too short  " trims
                // to 9 and only gets the reminder toast. The text actually sent is the untrimmed
                // original.
                if (position == 0 || position == 1) {
                    if (etFeedback.text.toString().trim().length < 10) {
                        Toast.makeText(
                            context,
                            context.getString(StringRes.please_give_feedback),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Positions 0 and 1 send the same content feedback and differ only in the
                        // event name they log.
                        if (position == 0) {
                            FirebaseAnalytics.getInstance(context).logEvent("doc_fdbck_bad_click", null)
                        } else {
                            FirebaseAnalytics.getInstance(context).logEvent("vid_fdbck_bad_click", null)
                        }
                        // The confirmation uses an inflated layout as the toast's view instead of
                        // a plain text toast.
                        Toast(context).apply {
                            setDuration(Toast.LENGTH_LONG)
                            setView(
                                LayoutInflater.from(context)
                                    .inflate(LayoutIds.feedback_submit_toast, null)
                            )
                            show()
                        }
                        // The first argument is the same 2 in all four send calls.
                        FeedbackUtil.sendContentFeedback(2, context, etFeedback.text.toString())
                    }
                } else if (position == 2) {
                    if (etFeedback.text.toString().trim().length < 10) {
                        Toast.makeText(
                            context,
                            context.getString(StringRes.please_give_feedback),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        FirebaseAnalytics.getInstance(context).logEvent("TestResultScr_fdbck_bad_click", null)
                        Toast(context).apply {
                            setDuration(Toast.LENGTH_LONG)
                            setView(
                                LayoutInflater.from(context)
                                    .inflate(LayoutIds.feedback_submit_toast, null)
                            )
                            show()
                        }
                        FeedbackUtil.sendTestFeedback(2, context, etFeedback.text.toString())
                    }
                } else if (position == 3) {
                    if (etFeedback.text.toString().trim().length < 10) {
                        Toast.makeText(
                            context,
                            context.getString(StringRes.please_give_feedback),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        FirebaseAnalytics.getInstance(context).logEvent("CoursSCR_fdbck_bad_click", null)
                        Toast(context).apply {
                            // toInt() leaves LENGTH_LONG unchanged, since it is already an Int.
                            setDuration(Toast.LENGTH_LONG.toInt())
                            setView(
                                LayoutInflater.from(context)
                                    .inflate(LayoutIds.feedback_submit_toast, null)
                            )
                            show()
                        }
                        FeedbackUtil.sendCourseFeedback(2, context, etFeedback.text.toString())
                    }
                } else if (position == 4) {
                    // Same as position 3, but logs no analytics event before sending course
                    // feedback.
                    if (etFeedback.text.toString().trim().length < 10) {
                        Toast.makeText(
                            context,
                            context.getString(StringRes.please_give_feedback),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast(context).apply {
                            setDuration(Toast.LENGTH_LONG)
                            setView(
                                LayoutInflater.from(context)
                                    .inflate(LayoutIds.feedback_submit_toast, null)
                            )
                            show()
                        }
                        FeedbackUtil.sendCourseFeedback(2, context, etFeedback.text.toString())
                    }
                }
            }
        }
    }
}
