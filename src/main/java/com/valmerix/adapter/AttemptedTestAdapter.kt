/*
 * Shows a list of attempted tests as RecyclerView rows with each test's title, score, date text
 * and a high or low score badge. onCreateViewHolder inflates a row and stores its child views in
 * an AttemptedTestViewHolder. onBindViewHolder reads the Test at the row's position and fills
 * those views. Every bind also inflates a new mode-selection bottom sheet into the adapter-wide
 * modeBottomSheet and modeBinding fields, so those fields hold the sheet from the most recent
 * bind. visibleCount starts at 0, so no rows appear until it is raised.
 */
package com.valmerix.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.ReportQuizQuestionDialogBinding
import com.valmerix.datamodels.Test
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings

class AttemptedTestAdapter(activity: FragmentActivity, val tests: ArrayList<Test>, val mode: Int, val clickListener: OnTestClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: Activity = activity
    /**
     * Both lateinit sheet fields are assigned only inside onBindViewHolder, so reading them before
     * any row has bound throws UninitializedPropertyAccessException.
     */
    lateinit var modeBottomSheet: BottomSheetDialog
    lateinit var modeBinding: ReportQuizQuestionDialogBinding
    var modeSelected = false

    // Number of rows reported to the RecyclerView
    var visibleCount = 0
    val analytics: FirebaseAnalytics
    val userCache: UserCacheManager
    /**
     * Prints at most two decimals and drops trailing zeros, so 8.0 shows as "8", 7.5 as "7.5" and
     * 0.6666 as "0.67".
     */
    val scoreFormat = DecimalFormat("#.##")
    /**
     * Both helpers are created once per adapter from the activity passed to the constructor.
     */
    init {
        this.analytics = FirebaseAnalytics.getInstance(activity)
        this.userCache = UserCacheManager(activity)
    }

    /**
     * visibleCount must not exceed tests.size, because onBindViewHolder indexes tests directly and
     * would throw IndexOutOfBoundsException for a row past the list.
     */
    override fun getItemCount(): Int {
        return visibleCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val attemptedTestViewHolder = holder as AttemptedTestViewHolder
        val adapterPosition = attemptedTestViewHolder.bindingAdapterPosition
        val test = tests[adapterPosition]
        // Only in mode 3 is the analysis section hidden and the whole row made clickable. In any
        // other mode bind leaves both as they are, so a recycled holder keeps its earlier state.
        if (mode == 3) {
            attemptedTestViewHolder.analysisLayout!!.visibility = View.GONE
            attemptedTestViewHolder.itemLayout!!.setOnClickListener(
                TestItemClickListener(
                    this,
                    attemptedTestViewHolder
                )
            )
        }
        if (!TextUtils.isEmpty(test.date)) {
            val dateTime = test.date
            // A parse failure gives 0. The later dateLong > 0 check then rejects it, and the code
            // skips straight to the absolute date.
            var dateLong: Long = try {
                val formatt = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val mDate = formatt.parse(dateTime)
                val timeInMilliseconds = mDate.time
                timeInMilliseconds
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // Small values are taken as seconds
            if (dateLong < 1000000000000L) {
                // A value such as 1,700,000,000 is below the threshold, so it is scaled up to
                // 1,700,000,000,000 and compared as milliseconds.
                dateLong *= 1000
            }
            var relativeDate: String? = null
            val now = System.currentTimeMillis()
            // Only positive times that are not in the future get relative text. Future or failed
            // dates leave relativeDate null and fall back to the absolute form.
            if (dateLong <= now && dateLong > 0) {
                val diff = now - dateLong
                // Traced buckets: 45 minutes gives "45 minutes ago", 90 minutes gives "1 hour
                // ago", 5 hours gives "5 hours ago", 30 hours gives "Yesterday" and 3 days gives
                // "3 days ago".
                relativeDate = if (diff < MINUTE_MILLIS) {
                    "just now"
                } else if (diff < 2 * MINUTE_MILLIS) {
                    "a minute ago"
                } else if (diff < 50 * MINUTE_MILLIS) {
                    (diff / MINUTE_MILLIS).toString() + " minutes ago"
                } else if (diff < 120 * MINUTE_MILLIS) {
                    "1 hour ago"
                } else if (diff < 24 * HOUR_MILLIS) {
                    (diff / HOUR_MILLIS).toString() + " hours ago"
                } else if (diff < 48 * HOUR_MILLIS) {
                    "Yesterday"
                } else if (diff < 7 * DAY_MILLIS) {
                    (diff / DAY_MILLIS).toString() + " days ago"
                } else if (diff / DAY_MILLIS < 30) {
                    // Weeks come from integer division, so 10 days gives 1 ("1 week ago") and 29
                    // days gives 4. From 30 days on the result is null and the absolute date is
                    // shown instead.
                    val weeks = diff / WEEK_MILLIS
                    if (weeks == 1L) "1 week ago" else "$weeks weeks ago"
                } else {
                    null
                }
            }
            var absoluteDate = ""
            // The test date is parsed again here, separately from the relative step, and shown as
            // a three-letter English month, a two-digit day and the year. If parsing fails,
            // absoluteDate stays empty.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm")
            try {
                val date_val = simpleDateFormat.parse(test.date)
                val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                absoluteDate = dateFormat.format(date_val)
                absoluteDate = absoluteDate.replace("am", "AM")
                absoluteDate = absoluteDate.replace("pm", "PM")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Relative text wins over absolute text. If both are empty, the view becomes INVISIBLE
            // rather than GONE, so the row keeps the same layout.
            attemptedTestViewHolder.dateView!!.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(relativeDate)) {
                attemptedTestViewHolder.dateView!!.text = relativeDate
            } else if (!TextUtils.isEmpty(absoluteDate)) {
                attemptedTestViewHolder.dateView!!.text = absoluteDate
            } else {
                attemptedTestViewHolder.dateView!!.visibility = View.INVISIBLE
            }
        } else {
            attemptedTestViewHolder.dateView!!.visibility = View.INVISIBLE
        }

        // With score 17.0 and totalMarks 20.0 this shows "17/20".
        attemptedTestViewHolder.totalScoreView!!.text = scoreFormat.format(test.score) + "/" + scoreFormat.format(test.totalMarks)
        attemptedTestViewHolder.nameView!!.text = test.title

        // For example, 17/20 gives 85.0 and shows the high-score badge. 6/20 gives 30.0 and shows
        // the low-score badge. Anything strictly between 30 and 85 hides all three views.
        val percentage: Double = (test.score / test.totalMarks) * 100
        val bad_score_view = attemptedTestViewHolder.badScoreView
        val dotView = attemptedTestViewHolder.dotView
        val goodScoreView = attemptedTestViewHolder.goodScoreView
        if (percentage >= 85.0) {
            goodScoreView!!.visibility = View.VISIBLE
            // "Perfect Score" appears only when the ratio is exactly 100.0. Any lower score at or
            // above 85 gets the layout's own text back.
            if (test.score / test.totalMarks * 100 == 100.0) {
                goodScoreView.text = "Perfect Score"
            } else {
                // The tag holds the text captured in onCreateViewHolder. Restoring it here matters
                // because a recycled holder may still show "Perfect Score" from an earlier test.
                goodScoreView.text = goodScoreView.tag as CharSequence?
            }
            dotView!!.visibility = View.VISIBLE
            bad_score_view!!.visibility = View.GONE
        } else if (test.score / test.totalMarks * 100 <= 30.0) {
            bad_score_view!!.visibility = View.VISIBLE
            goodScoreView!!.visibility = View.GONE
            dotView!!.visibility = View.VISIBLE
        } else {
            bad_score_view!!.visibility = View.GONE
            goodScoreView!!.visibility = View.GONE
            dotView!!.visibility = View.GONE
        }
        // The listener is rebuilt on every bind with the current test, so a recycled holder never
        // acts on the test it showed before.
        attemptedTestViewHolder.analysisButton!!.setOnClickListener(
            AnalysisClickListener(
                this, test
            )
        )
        // A new dialog and a new sheet view are made on every bind, replacing whatever the two
        // sheet fields held before.
        this.modeBottomSheet = BottomSheetDialog(activity)
        val sheetView = activity.layoutInflater
            .inflate(LayoutIds.layout_select_test_mode, null as ViewGroup?, false)
        // Each required child is looked up in turn; the last id tried is reported if one is missing
        var missingId = ViewIds.ivImage
        val imageView = ViewBindings.findChildViewById<View>(sheetView, missingId) as ImageView?
        if (imageView != null) {
            missingId = ViewIds.rbExam
            val examButton = ViewBindings.findChildViewById<View>(sheetView, missingId) as RadioButton?
            if (examButton != null) {
                missingId = ViewIds.rbIncorrect
                val incorrectButton = ViewBindings.findChildViewById<View>(sheetView, missingId) as RadioButton?
                if (incorrectButton != null) {
                    missingId = ViewIds.rbPractice
                    val practiceButton = ViewBindings.findChildViewById<View>(sheetView, missingId) as RadioButton?
                    if (practiceButton != null) {
                        missingId = ViewIds.rgDesignation
                        // The radio group and the two plain text views are only checked for
                        // presence. They are not passed into the binding below.
                        if ((ViewBindings.findChildViewById<View>(sheetView, missingId) as RadioGroup?) != null) {
                            missingId = ViewIds.tv1
                            if ((ViewBindings.findChildViewById<View>(sheetView, missingId) as TextView?) != null) {
                                missingId = ViewIds.tv2
                                if ((ViewBindings.findChildViewById<View>(sheetView, missingId) as TextView?) != null) {
                                    missingId = ViewIds.tvCancel
                                    val cancelView = ViewBindings.findChildViewById<View>(sheetView, missingId) as TextView?
                                    if (cancelView != null) {
                                        missingId = ViewIds.tvInCorrect
                                        val inCorrectView = ViewBindings.findChildViewById<View>(sheetView, missingId) as TextView?
                                        if (inCorrectView != null) {
                                            missingId = ViewIds.tvStart
                                            val startView = ViewBindings.findChildViewById<View>(sheetView, missingId) as TextView?
                                            if (startView != null) {
                                                // The sheet's root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                val layout = sheetView as ConstraintLayout
                                                this.modeBinding = ReportQuizQuestionDialogBinding(
                                                    layout, imageView, examButton, incorrectButton,
                                                    practiceButton, cancelView, inCorrectView, startView, 2
                                                )
                                                modeBottomSheet.setContentView(layout)

                                                // The attempt button is wired only after the whole
                                                // sheet has bound. The return then skips the
                                                // exception below.
                                                attemptedTestViewHolder.attemptButton!!.setOnClickListener(AttemptClickListener(this, test))
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only if one of the lookups returned null. In that case the row's text
        // and badges are already set, but its attempt button has no new listener.
        throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(missingId))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(LayoutIds.item_view_attempted_test, viewGroup, false)
        val attemptedTestViewHolder = AttemptedTestViewHolder(view)
        val cardView: CardView? = view.findViewById(ViewIds.mCardView)
        attemptedTestViewHolder.nameView = view.findViewById(ViewIds.tvName)
        attemptedTestViewHolder.dateView = view.findViewById(ViewIds.tvDate)
        val scoreView: TextView? = view.findViewById(ViewIds.tvScore)
        val rankView: TextView? = view.findViewById(ViewIds.tvRank)
        attemptedTestViewHolder.totalScoreView = view.findViewById(ViewIds.tvTotalScore)
        val viewResult: CardView? = view.findViewById(ViewIds.cvViewResult)
        val defaultLayout: LinearLayout? = view.findViewById(ViewIds.llDefaultLayout)
        attemptedTestViewHolder.itemLayout = view.findViewById(ViewIds.llItem)
        attemptedTestViewHolder.analysisButton = view.findViewById(ViewIds.tvAnalysis)
        attemptedTestViewHolder.attemptButton = view.findViewById(ViewIds.tvAttempt)
        attemptedTestViewHolder.analysisLayout = view.findViewById(ViewIds.llresultAnalysis)
        attemptedTestViewHolder.goodScoreView = view.findViewById(ViewIds.tvGoodScore)
        // The layout's initial badge text is saved in the view's tag so onBindViewHolder can
        // restore it after overwriting it with "Perfect Score".
        attemptedTestViewHolder.goodScoreView?.tag = attemptedTestViewHolder.goodScoreView?.text
        attemptedTestViewHolder.badScoreView = view.findViewById(ViewIds.tvBadScore)
        attemptedTestViewHolder.dotView = view.findViewById(ViewIds.tvDot)
        return attemptedTestViewHolder
    }

    /**
     * Its view fields are filled by onCreateViewHolder right after construction. A lateinit field
     * read before that throws.
     */
    class AttemptedTestViewHolder(view: View?) :
        RecyclerView.ViewHolder(view!!) {
        lateinit var nameView: TextView
        var dateView: TextView? = null
        var totalScoreView: TextView? = null
        var attemptButton: TextView? = null
        lateinit var itemLayout: RelativeLayout
        lateinit var analysisButton: TextView
        lateinit var analysisLayout: LinearLayout
        var goodScoreView: TextView? = null
        lateinit var badScoreView: TextView
        lateinit var dotView: TextView
    }

    /**
     * As a fun interface it can be given as a lambda that takes a row position.
     */
    fun interface OnTestClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * The durations are Int milliseconds. The largest, WEEK_MILLIS, is 604,800,000, which still
     * fits in an Int, and each one is widened to Long when compared with diff.
     */
    companion object {
        private const val SECOND_MILLIS = 1000
        private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
        private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
        private const val DAY_MILLIS = 24 * HOUR_MILLIS
        private const val WEEK_MILLIS = 7 * DAY_MILLIS
    }
}
