/*
 * Shows one card per study day in a RecyclerView, with its date or date range, a Today or
 * Yesterday label, counts of tests, documents and videos, and a nested list of that day's courses.
 * onBindViewHolder parses the day's date strings and sets the visibility of every section on each
 * bind, because holders are recycled. It then hands the courses to a fresh ChildStudyAdapter.
 * Streak counts come from countsByDate, keyed by the day's date string. Days with no courses show
 * an empty state, and for users who are not paid the last two rows are trimmed further;
 * onCreateViewHolder builds the binding by hand after checking each required child view.
 */
package com.valmerix.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.R
import com.valmerix.activity.StudyActivity
import com.valmerix.databinding.StudyParentBinding
import com.valmerix.datamodels.StudyDay
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * context must be a StudyActivity, which onBindViewHolder casts back to read isPaidUser;
 * showLastDivider controls the bottom divider of the final row.
 */
class StudyDaysAdapter(
    context: StudyActivity, studyDays: ArrayList<StudyDay>, countsByDate: HashMap<String, Int>,
    analytics: FirebaseAnalytics?, showLastDivider: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    val context: Context
    val studyDays: MutableList<StudyDay?>
    /**
     * Output is a two-digit day and a short English month name, fixed to Locale.US so month names
     * do not follow the device language.
     */
    val dateFormat = SimpleDateFormat("dd MMM", Locale.US)
    /**
     * Keys have the same form as StudyDay.dateString; values are the streak counts shown in the
     * badge.
     */
    val countsByDate: HashMap<String, Int>
    val analytics: FirebaseAnalytics?
    val prefs: SharedPreferences
    var showLastDivider = false

    /**
     * binding is assigned in onCreateViewHolder right after construction; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    inner class StudyParentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var binding: StudyParentBinding
    }

    init {
        this.context = context
        // The cast does not copy, so the adapter works on the caller's list and getItemCount
        // follows its size.
        this.studyDays = studyDays as MutableList<StudyDay?>
        this.countsByDate = countsByDate
        this.analytics = analytics
        this.showLastDivider = showLastDivider
        prefs = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Ids equal positions, so they stay tied to a day only while the list order does not change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return studyDays.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as StudyParentViewHolder
        // The row index comes from the holder's adapter position; the same index drives the day
        // lookup, the last-row divider and the empty-state checks below.
        val i = mHolder.adapterPosition
        val studyday: StudyDay = studyDays[i]!!
        // If dateString does not parse, the exception is printed and date stays at the current
        // time, so the row shows the current date and the Today label.
        var date = Date()
        try {
            // Input dates are day, month and two-digit year separated by hyphens.
            val format = SimpleDateFormat("dd-MM-yy", Locale.US)
            date = format.parse(studyday.dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val longDate = dateFormat.format(date)

        // Yesterday is one calendar day back from now; the comparisons below check only year,
        // month and day of month, so time of day is ignored.
        val yesterdayDate = Calendar.getInstance()
        yesterdayDate.add(Calendar.DATE, -1)
        val yesterday = yesterdayDate.time
        val today = Date()
        // Reset first because a recycled holder may still show it; only the Today row turns it
        // back on.
        mHolder.binding.topDivider.visibility = View.GONE
        if (today.month == date.month && today.date == date.date && today.year == date.year) {
            mHolder.binding.relativeDayText.visibility = View.VISIBLE
            mHolder.binding.relativeDayText.text = "Today"
            mHolder.binding.topDivider.visibility = View.VISIBLE
        } else if (yesterday.month == date.month && yesterday.date == date.date && yesterday.year == date.year) {
            mHolder.binding.relativeDayText.visibility = View.VISIBLE
            mHolder.binding.relativeDayText.text = "Yesterday"
        } else {
            mHolder.binding.relativeDayText.visibility = View.GONE
        }
        mHolder.binding.dateText.text = longDate
        // With an end date the text becomes "start - end" in the same short format; if the end
        // date fails to parse, the single start date remains.
        if (studyday.endDateString != null) {
            try {
                val endDate = SimpleDateFormat(
                    "dd-MM-yy",
                    Locale.US
                ).parse(studyday.endDateString)
                mHolder.binding.dateText.text = longDate + " - " + dateFormat.format(endDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // Each count section appears only for a positive count; a count of exactly 1 switches its
        // label to the singular string, and other counts keep whatever label text the view already
        // holds.
        if (studyday.testCount > 0) {
            mHolder.binding.testContainer.visibility = View.VISIBLE
            mHolder.binding.testCountText.text = "" + studyday.testCount
            if (studyday.testCount == 1) mHolder.binding.testLabel.text =
                context.resources.getString(R.string.test)
        } else mHolder.binding.testContainer.visibility =
            View.GONE
        if (studyday.docCount > 0) {
            mHolder.binding.docContainer.visibility = View.VISIBLE
            mHolder.binding.docCountText.text = "" + studyday.docCount
            if (studyday.docCount == 1) {
                mHolder.binding.docLabel.text = context.resources.getString(R.string.doc)
            }
        } else mHolder.binding.docContainer.visibility = View.GONE
        if (studyday.videoCount > 0) {
            mHolder.binding.videoContainer.visibility = View.VISIBLE
            mHolder.binding.videoCountText.text = "" + studyday.videoCount
            if (studyday.videoCount == 1) mHolder.binding.videoLabel.text =
                context.resources.getString(R.string.video)
        } else mHolder.binding.videoContainer.visibility = View.GONE
        // The final row hides its bottom divider unless showLastDivider is true; with 4 days, only
        // index 3 is affected.
        if (!showLastDivider && i == studyDays.size - 1) {
            mHolder.binding.bottomDivider.visibility = View.GONE
        } else {
            mHolder.binding.bottomDivider.visibility = View.VISIBLE
        }
        // A new layout manager and a new ChildStudyAdapter are created on every bind, built from
        // the courses of the day at position.
        val linearLayoutManager = LinearLayoutManager(mHolder.binding.childList.context)
        mHolder.binding.childList.layoutManager = linearLayoutManager
        val subChildAdapter = ChildStudyAdapter(
            context,
            studyDays[position]!!.courses, analytics, false
        )
        mHolder.binding.childList.adapter = subChildAdapter
        // These three are reset to their default state before the empty-course checks below can
        // hide some of them.
        mHolder.binding.noActivityLayout.visibility = View.GONE
        mHolder.binding.activityLayout.visibility = View.VISIBLE
        mHolder.binding.bottomLayout.visibility = View.VISIBLE
        val subCourseCount = studyday.courses.size
        // With no courses, the streak badge and contents are hidden and the empty state is shown.
        if (subCourseCount == 0) {
            mHolder.binding.streakBadge.visibility = View.GONE
            mHolder.binding.contentsLayout.visibility = View.GONE
            mHolder.binding.emptyStateLayout.visibility = View.VISIBLE
            // For users who are not paid, with 5 days: index 3 loses its activity and bottom
            // layouts, and index 4 swaps its activity layout for the no-activity layout.
            if (!(context as StudyActivity).isPaidUser) {
                if (i == studyDays.size - 2) {
                    mHolder.binding.activityLayout.visibility = View.GONE
                    mHolder.binding.bottomLayout.visibility = View.GONE
                }
                if (i == studyDays.size - 1) {
                    mHolder.binding.activityLayout.visibility = View.GONE
                    mHolder.binding.noActivityLayout.visibility = View.VISIBLE
                }
            }
        } else {
            mHolder.binding.streakBadge.visibility = View.GONE
            // The badge shows only when countsByDate has a non-zero entry for this dateString; a
            // stored 3 displays "3", while a missing key or 0 leaves it hidden.
            if (countsByDate[studyday.dateString] != null) {
                val count = countsByDate[studyday.dateString]
                if (count != 0) {
                    mHolder.binding.streakBadge.visibility = View.VISIBLE
                    mHolder.binding.countText.text = "" + count
                }
            }
            mHolder.binding.contentsLayout.visibility = View.VISIBLE
            mHolder.binding.emptyStateLayout.visibility = View.GONE
        }
        // The expand button follows isExpandable of the day at position.
        if (studyDays[position]!!.isExpandable()) mHolder.binding.expandButton.visibility = View.VISIBLE else mHolder.binding.expandButton.visibility = View.GONE
        // The top divider, visible only on the Today row, gets a day click listener that holds
        // this adapter.
        mHolder.binding.topDivider.setOnClickListener(DayClickListener(this))
        // The expand listener receives this adapter and the row index captured at bind time.
        mHolder.binding.expandButton.setOnClickListener(DayExpandListener(this, i))
    }

    /**
     * missingId tracks the id being looked up. A lookup that returns null exits the run block via
     * return@bind, and the code after the block throws with that id's resource name. Lookups whose
     * result is discarded still require the view to exist, even though the binding does not keep
     * them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_studyparent, parent, false)
        // The layout root must be a CardView, or this cast throws ClassCastException before any
        // lookup.
        val rootCard = view as CardView
        var missingId = R.id.cvViewMore1
        // Each required child is looked up in turn; the first missing one is reported below
        run bind@{
            val cvViewMore1 = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@bind
            missingId = R.id.llContentCount
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.llDocuments
            val llDocuments = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.llSubCourses
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.llTests
            val llTests = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.llVideos
            val llVideos = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.lrMainItemView
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.lrNoaActivity
            val lrNoaActivity = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.lrStreakDetail
            val lrStreakDetail = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.rlDates
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = R.id.rlMainItem
            val rlMainItem = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = R.id.rlNoMoreActivities
            val rlNoMoreActivities = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = R.id.rvChildStudy
            val rvChildStudy = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.tvContentCount
            val tvContentCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvDate
            val tvDate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvDay
            val tvDay = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvDocCount
            val tvDocCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvLabelDocuments
            val tvLabelDocuments = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvLabelSubCourses
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvLabelTests
            val tvLabelTests = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvLabelVideos
            val tvLabelVideos = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvNoactivity
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvStartLearning
            val tvStartLearning = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvStrk
            val tvStrk = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvSubCourses
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvTstCount
            val tvTstCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvVidCount
            val tvVidCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvViewMore1
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.vSeparator
            val vSeparator = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            // StudyParentBinding takes its views by position, so the argument order decides which
            // view each binding property refers to; rootCard fills both of the first two
            // parameters.
            val binding = StudyParentBinding(
                rootCard,
                rootCard, cvViewMore1, llDocuments, llTests, llVideos,
                lrNoaActivity, lrStreakDetail, rlMainItem, rlNoMoreActivities,
                rvChildStudy, tvContentCount, tvDate, tvDay, tvDocCount,
                tvLabelDocuments, tvLabelTests, tvLabelVideos, tvStartLearning, tvStrk,
                tvTstCount, tvVidCount, vSeparator
            )
            val itemViewHolder = StudyParentViewHolder(rootCard)
            itemViewHolder.binding = binding
            return itemViewHolder
        }
        // Reached only when a lookup inside the run block returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
