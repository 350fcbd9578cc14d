/*
 * Shows a bottom sheet of the user's learning streak: a Monday-to-Sunday strip for the current
 * week, a 7-day challenge card, and totals for learning days, learning time and the current
 * streak. onCreateView inflates the layout, checks each required view by id, builds the binding
 * and fills dateMap with the week's dates. When the network is up, it also sends three requests
 * (streak data for the week, learning stats and profile counts) and sums local durations from a
 * content provider. The companion's updateStreakUi then writes currentDay, currentStreak and
 * learningDays into the views, so it needs binding, which onCreateView sets.
 */
package com.valmerix.fragment

import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.Course.PlansClickListener
import com.valmerix.R
import com.valmerix.adapter.AttendanceStreakAdapter
import com.valmerix.databinding.BottomsheetStreakdetailsBinding
import com.valmerix.databinding.VideoFragmentBinding
import com.valmerix.datamodels.DailyStreakData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.StreakContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * A bottom-sheet dialog fragment. All of its fields are public and mutable, so code handed the
 * fragment (the callbacks and observers built in onCreateView) can set the counters that
 * updateStreakUi reads.
 */
class StreakDetailsBottomSheet : BottomSheetDialogFragment() {
    var analytics: FirebaseAnalytics? = null
    var adapter: AttendanceStreakAdapter? = null
    var binding: BottomsheetStreakdetailsBinding? = null
    var calendar: Calendar? = null
    var dateFormat: SimpleDateFormat? = null
    /**
     * Handed, together with dateMap, to the adapter in onCreateView. The shown code adds nothing
     * to it.
     */
    var dateList: ArrayList<String>? = null
    /**
     * Keyed by yyyy-MM-dd strings. Insertion order runs from Sunday back to Monday, so iterating
     * it walks the week backwards.
     */
    var dateMap: LinkedHashMap<String, DailyStreakData>? = null
    /**
     * Read by updateStreakUi as the challenge day. Values 0 to 7 pick a progress step, and
     * anything above 7 hides the card.
     */
    var currentDay: Int = 0
    var currentStreak: Int = 0
    /**
     * onCreateView resets this to 0, and updateStreakUi shows it only when it is not 0.
     */
    var learningDays: Int = 0
    /**
     * A sum of whole minutes per content-provider row. Each row's seconds are divided by 60 before
     * adding, so the fractions are dropped row by row.
     */
    var learningMinutes: Long = 0
    var layoutManager: GridLayoutManager? = null
    var preferences: SharedPreferences? = null
    var userCacheManager: UserCacheManager? = null

    /**
     * Builds the binding by hand, prepares the week's dates, and starts the remote and local data
     * loads. It returns the inflated root, which the fragment machinery attaches.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and attachToRoot false, so only the returned view ends up in the
        // sheet.
        val inflate: View = layoutInflater.inflate(R.layout.bottomsheet_streakdetails, null as ViewGroup?, false)
        // Each pair of lines stores the id in i before the lookup, so a missing view throws
        // NullPointerException naming its resource. The whole method then fails instead of
        // building a partial binding.
        var i = R.id.barrier
        // The result is discarded. The lookup only makes sure the barrier exists in the layout.
        inflate.findViewById<Barrier>(R.id.barrier) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.challege
        val findViewById: View = inflate.findViewById<View>(R.id.challege) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        // The challenge block is wrapped in its own binding. updateStreakUi reaches its
        // notViewedText, viewedText and other views through binding.challege.
        val bind: VideoFragmentBinding = VideoFragmentBinding.bind(findViewById)
        i = R.id.ivBestStreakIcon
        val appCompatImageView: ImageView = inflate.findViewById<ImageView>(R.id.ivBestStreakIcon) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.ivLearningDayIcon
        val appCompatImageView2: ImageView = inflate.findViewById<ImageView>(R.id.ivLearningDayIcon) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.ivLearningTimeIcon
        val appCompatImageView3: ImageView = inflate.findViewById<ImageView>(R.id.ivLearningTimeIcon) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.rlBestStreak
        val relativeLayout: RelativeLayout = inflate.findViewById<RelativeLayout>(R.id.rlBestStreak) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.rlLearningDayStreak
        val relativeLayout2: RelativeLayout = inflate.findViewById<RelativeLayout>(R.id.rlLearningDayStreak) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.rlLearningTimeStreak
        val relativeLayout3: RelativeLayout = inflate.findViewById<RelativeLayout>(R.id.rlLearningTimeStreak) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.rvAttendenceDays
        val recyclerView: RecyclerView = inflate.findViewById<RecyclerView>(R.id.rvAttendenceDays) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.rvStudyCalender
        // Several lookups, such as this one and the day-name labels, are not passed to the
        // binding. They only assert that the views exist.
        inflate.findViewById<RelativeLayout>(R.id.rvStudyCalender) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvBestStreak
        inflate.findViewById<TextView>(R.id.tvBestStreak) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvBestStreakValue
        val appCompatTextView: TextView = inflate.findViewById<TextView>(R.id.tvBestStreakValue) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_fri
        inflate.findViewById<TextView>(R.id.tv_fri) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvHeading
        inflate.findViewById<TextView>(R.id.tvHeading) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvLearningDay
        inflate.findViewById<TextView>(R.id.tvLearningDay) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvLearningDayValue
        val appCompatTextView3: TextView = inflate.findViewById<TextView>(R.id.tvLearningDayValue) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvLearningTime
        inflate.findViewById<TextView>(R.id.tvLearningTime) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvLearningTimeValue
        val appCompatTextView4: TextView = inflate.findViewById<TextView>(R.id.tvLearningTimeValue) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_mon
        inflate.findViewById<TextView>(R.id.tv_mon) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvMyStreak
        inflate.findViewById<TextView>(R.id.tvMyStreak) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_sat
        inflate.findViewById<TextView>(R.id.tv_sat) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvStreakContLearn
        val appCompatTextView5: TextView = inflate.findViewById<TextView>(R.id.tvStreakContLearn) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_sun
        inflate.findViewById<TextView>(R.id.tv_sun) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_thu
        inflate.findViewById<TextView>(R.id.tv_thu) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tvTodayMin
        val appCompatTextView6: TextView = inflate.findViewById<TextView>(R.id.tvTodayMin) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_tue
        inflate.findViewById<TextView>(R.id.tv_tue) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.tv_wed
        inflate.findViewById<TextView>(R.id.tv_wed) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_fri
        val findViewById2: View = inflate.findViewById<View>(R.id.v_fri) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_mon
        val findViewById3: View = inflate.findViewById<View>(R.id.v_mon) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_sat
        val findViewById4: View = inflate.findViewById<View>(R.id.v_sat) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_sun
        val findViewById5: View = inflate.findViewById<View>(R.id.v_sun) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_thus
        val findViewById6: View = inflate.findViewById<View>(R.id.v_thus) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_tue
        val findViewById7: View = inflate.findViewById<View>(R.id.v_tue) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        i = R.id.v_wed
        val findViewById8: View = inflate.findViewById<View>(R.id.v_wed) ?: throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(i)}")
        // The root must be a ConstraintLayout, or the cast throws. The views are passed by
        // position, so their order has to match the binding constructor's parameters.
        this.binding = BottomsheetStreakdetailsBinding(inflate as ConstraintLayout, bind, appCompatImageView, appCompatImageView2, appCompatImageView3, relativeLayout, relativeLayout2, relativeLayout3, recyclerView, appCompatTextView, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8)
        val requireActivity: FragmentActivity = this.requireActivity()
        this.userCacheManager = UserCacheManager(requireActivity)
        this.analytics = FirebaseAnalytics.getInstance(this.requireActivity())
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.requireActivity())
        this.calendar = Calendar.getInstance()
        // Set to the current time here. It is set again from a new Date before the week is
        // computed.
        this.calendar!!.setTimeInMillis(System.currentTimeMillis())
        // The dateMap keys and the startDate and endDate request values share this pattern. It
        // uses Locale.US so the digits are always ASCII.
        this.dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Seven columns, so each row of the attendance grid holds one week.
        this.layoutManager = GridLayoutManager(this.requireActivity(), 7)
        this.binding!!.rvAttendenceDays.setLayoutManager(this.layoutManager)
        this.dateMap = LinkedHashMap()
        this.dateList = ArrayList()
        // The adapter is created before dateMap gets any entries, and it receives the same map and
        // list instances.
        this.adapter = AttendanceStreakAdapter(this.requireActivity(), this.dateMap!!, this.dateList!!, this.analytics!!)
        this.binding!!.rvAttendenceDays.setAdapter(this.adapter)
        // Seven dates ending on the coming Sunday
        val dailyStreakData: DailyStreakData = DailyStreakData()
        // Kept as today's date for the isToday checks in the loop below.
        val date: Date = Date()
        this.calendar!!.setTime(date)
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. On a Wednesday (4) the offset is
        // 7 - 3 = 4, which lands on Sunday. On a Saturday it is 1. On a Sunday it is 0, so the
        // week shown ends today.
        val dayOffset: Int = (7 - (this.calendar!!.get(Calendar.DAY_OF_WEEK) - 1)) % 7
        this.calendar!!.add(Calendar.DATE, dayOffset)
        // The Sunday date, which becomes endDate.
        val time: Date = this.calendar!!.getTime()
        // It starts at Sunday and is moved back one day per loop step, ending on Monday.
        var time1: Date = this.calendar!!.getTime()
        // The first map entry is the Sunday.
        dailyStreakData.date = this.dateFormat!!.format(time)
        if (dayOffset == 0) {
            dailyStreakData.isToday = true
        }
        // A key that repeats would replace the earlier entry, but the seven dates are all
        // different.
        this.dateMap!!.put(dailyStreakData.date, dailyStreakData)
        // Six steps back from Sunday give Saturday through Monday, which makes seven entries with
        // the Sunday. On a Wednesday, for example, Sunday is 4 days ahead, and the loop ends on
        // the Monday 2 days before today.
        for (i2 in 0..5) {
            this.calendar!!.add(Calendar.DATE, -1)
            time1 = this.calendar!!.getTime()
            val dailyStreakData2: DailyStreakData = DailyStreakData()
            // The Sunday entry added above is today only when the offset is 0. Here the
            // comparison uses the local-time day, month and
            // year of each Date.
            if (time1.getMonth() == date.getMonth() && time1.getDate() == date.getDate() && time1.getYear() == date.getYear()) {
                dailyStreakData2.isToday = true
            }
            dailyStreakData2.date = this.dateFormat!!.format(time1)
            this.dateMap!!.put(dailyStreakData2.date, dailyStreakData2)
            Log.d("streak_date_time", "getDateForStreaks: " + dailyStreakData2.date)
        }
        // startDate is the Monday left in time1 after the loop, and endDate is the Sunday.
        val format: String = this.dateFormat!!.format(time1)
        val format2: String = this.dateFormat!!.format(time)
        // With no network, no request is made and dateMap keeps only the locally built entries.
        if (CommonUtil.isNetworkAvailable(this.requireContext())) {
            val builder: CommonParams.Builder = CommonParams.Builder()
            // The builder takes the value first and the parameter name second.
            builder.add(this.userCacheManager!!.token, "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(format, "startDate")
            builder.add(format2, "endDate")
            val commonParams: CommonParams = CommonParams(builder)
            Objects.toString(this.calendar!!.getTime())
            Objects.toString(commonParams.toMap())
            // Asynchronous Retrofit call. The callback gets the fragment, its activity and the
            // parameter string.
            RestClient.getApi().getStreakDataForDates(commonParams.toMap()).enqueue(StreakDataCallback(this, this.requireActivity(), commonParams.toString()))
        }
        // This block runs only with the network up. That includes the local content-provider sum,
        // so offline the counters stay at their field defaults.
        if (CommonUtil.isNetworkAvailable(this.requireActivity())) {
            val strArr: Array<String> = arrayOf("duration")
            this.learningDays = 0
            this.learningMinutes = 0
            // Only the duration column is requested, with no selection or sort, so every row is
            // read. The !! makes a null cursor end onCreateView with an exception.
            val query: Cursor = this.requireActivity().getContentResolver().query(StreakContract.DailyStreaks.DAILY_STREAKS_URI, strArr, null as String?, null as Array<String?>?, null as String?)!!
            while (query.moveToNext()) {
                // Each row is converted to minutes on its own. Two rows of 90 seconds add 1 plus
                // 1, giving 2, not 3.
                this.learningMinutes += query.getLong(0) / 60
            }
            // The cursor is closed after the loop. An exception inside the loop would skip this
            // line.
            query.close()
            val builder2: CommonParams.Builder = CommonParams.Builder()
            builder2.add("YOUR_API_KEY", "apiKey")
            builder2.add(this.userCacheManager!!.token, "token")
            val commonParams2: CommonParams = CommonParams(builder2)
            commonParams2.toString()
            // The request runs on the io scheduler. Results are delivered on the Android main
            // thread, so the observer can touch views.
            RestClient.getRxApi().getLearningStatsNew(commonParams2.toMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LearningStatsObserver(this, 0))
            val builder3: CommonParams.Builder = CommonParams.Builder()
            builder3.add("YOUR_API_KEY", "apiKey")
            builder3.add(this.userCacheManager!!.userId, "userId")
            builder3.add(this.userCacheManager!!.token, "token")
            val commonParams3: CommonParams = CommonParams(builder3)
            // The profile-counts request adds userId to the apiKey and token.
            RestClient.getApi().getOtherProfileBasicCounts(commonParams3.toMap()).enqueue(ProfileCountsCallback(this, this.requireActivity(), commonParams3.toString()))
        }
        // The button's click handling is given to PlansClickListener, together with this fragment.
        this.binding!!.tvStreakContLearn.setOnClickListener(PlansClickListener(this, 5))
        // The same view that the binding wraps as its root.
        return inflate
    }

    companion object {
        // Marks the reached days of the 7-day challenge and fills the streak values
        @JvmStatic
        fun updateStreakUi(sheet: StreakDetailsBottomSheet) {
            // When the fragment is not added, nothing is changed. requireActivity is reached only
            // after isAdded is true, so it does not throw here.
            if (sheet.isAdded && sheet.requireActivity() != null) {
                // i2 is the challenge day and i the progress value. A day outside 0 to 7 matches
                // no branch and leaves the progress at 0.
                val i2: Int = sheet.currentDay
                var i = 0
                // The branches are cumulative. Days 1 and 2 fill notViewedText, 3 and 4 also fill
                // viewedText, 5 and 6 also scrollView, and 7 also emptyView. With the defaults,
                // currentDay 0 gives progress 2, "Day 0 out of 7", "0" learning days and "0 Day".
                when (i2) {
                    0 -> i = 2
                    1 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        i = 20
                    }
                    2 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        i = 32
                    }
                    3 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        sheet.binding!!.challege.viewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        i = 47
                    }
                    4 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        sheet.binding!!.challege.viewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        i = 57
                    }
                    5 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                        (sheet.binding!!.challege.scrollView as TextView).setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        sheet.binding!!.challege.viewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        (sheet.binding!!.challege.scrollView as TextView).setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        i = 71
                    }
                    6 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                        (sheet.binding!!.challege.scrollView as TextView).setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        sheet.binding!!.challege.viewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        (sheet.binding!!.challege.scrollView as TextView).setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        i = 82
                    }
                    7 -> {
                        sheet.binding!!.challege.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                        (sheet.binding!!.challege.scrollView as TextView).setBackgroundResource(R.drawable.background_filled_number)
                        (sheet.binding!!.challege.emptyView as TextView).setBackgroundResource(R.drawable.background_filled_number)
                        sheet.binding!!.challege.notViewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        sheet.binding!!.challege.viewedText.setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        (sheet.binding!!.challege.scrollView as TextView).setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        (sheet.binding!!.challege.emptyView as TextView).setTextColor(ContextCompat.getColor(sheet.requireActivity(), R.color.white_only))
                        // Day 7 is the only value that reaches 100.
                        i = 100
                    }
                }
                (sheet.binding!!.challege.headerLayout as ProgressBar).setProgress(i)
                (sheet.binding!!.challege.courseContentsList as TextView).text = String.format("Day " + i2 + " out of 7", *arrayOf<Any>())
                // The challenge card is hidden only past day 7.
                if (i2 > 7) {
                    sheet.binding!!.challege.rootView.setVisibility(View.GONE)
                }
                // When learningDays is 0, the text is set to "0" but the view's visibility is left
                // as it was.
                if (sheet.learningDays != 0) {
                    sheet.binding!!.tvLearningDayValue.setText(sheet.learningDays.toString())
                    sheet.binding!!.tvLearningDayValue.setVisibility(View.VISIBLE)
                } else {
                    sheet.binding!!.tvLearningDayValue.setText("0")
                }
                // Above 1 the text reads "N Days". Any other non-zero value, including a negative
                // one, uses the singular "Day".
                val i3: Int = sheet.currentStreak
                if (i3 != 0) {
                    if (i3 > 1) {
                        val appCompatTextView: TextView = sheet.binding!!.tvCurrentStreakText
                        val sb: StringBuilder = StringBuilder()
                        sb.append(sheet.currentStreak)
                        sb.append(" Days")
                        appCompatTextView.setText(sb.toString())
                    } else {
                        val appCompatTextView2: TextView = sheet.binding!!.tvCurrentStreakText
                        val sb2: StringBuilder = StringBuilder()
                        sb2.append(sheet.currentStreak)
                        sb2.append(" Day")
                        appCompatTextView2.setText(sb2.toString())
                    }
                    sheet.binding!!.tvCurrentStreakText.setVisibility(View.VISIBLE)
                    // If the challenge day is 0 or differs from the streak, the today indicator is
                    // shown and the missed row is hidden. For example, day 3 with a streak of 2
                    // shows the indicator, while day 3 with a streak of 3 falls through to the
                    // next block.
                    val i4: Int = sheet.currentDay
                    if (i4 == 0 || i4 != sheet.currentStreak) {
                        // The visibility is set to GONE and then to VISIBLE, so the current-streak
                        // row ends up visible.
                        sheet.binding!!.rlCurrentStreak.setVisibility(View.GONE)
                        sheet.binding!!.rlCurrentStreak.setVisibility(View.VISIBLE)
                        sheet.binding!!.todayIndicator.setVisibility(View.VISIBLE)
                        sheet.binding!!.rlMissedStreak.setVisibility(View.GONE)
                        return
                    }
                    // Reached only when currentDay equals currentStreak and neither is 0. This
                    // shows the current and missed rows and hides the today indicator.
                    sheet.binding!!.rlCurrentStreak.setVisibility(View.VISIBLE)
                    sheet.binding!!.rlCurrentStreak.setVisibility(View.VISIBLE)
                    sheet.binding!!.rlMissedStreak.setVisibility(View.VISIBLE)
                    sheet.binding!!.todayIndicator.setVisibility(View.GONE)
                    return
                }
                // A zero streak changes only the text. The current-streak, missed and today views
                // keep their previous visibility.
                sheet.binding!!.tvCurrentStreakText.setText("0 Day")
            }
        }
    }

}
