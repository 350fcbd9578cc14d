/*
 * Shows a learner's streak screen: a seven-day calendar running from Monday to the coming Sunday,
 * the current and longest streak, learning totals, streak badges and a leaderboard. onCreate binds
 * the views by hand, highlights today and fills weekDays for the calendar adapter. It then
 * requests that week's streak data, works out today's row in the streak content provider from
 * yesterday's row, and writes it back. When yesterday gives zero learning days, fetchLastStreak
 * asks the server for the previous totals instead. The figures live in mutable fields that every
 * method shares: the stats load merges server values into them, and the static updateUi renders
 * from them, so the fields must be set before updateUi runs.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.R
import com.valmerix.adapter.AttendanceStreakAdapter
import com.valmerix.constant.Constants
import com.valmerix.databinding.ActivityStreakDetailsBinding
import com.valmerix.databinding.ApplauseBinding
import com.valmerix.databinding.ChallengeBinding
import com.valmerix.databinding.FirstDayBinding
import com.valmerix.databinding.PaymentOptionsBinding2
import com.valmerix.databinding.ReactivateStreakBinding
import com.valmerix.databinding.StreakProgressBinding
import com.valmerix.datamodels.DailyStreakData
import com.valmerix.datamodels.LastStreakData
import com.valmerix.datamodels.LearningStats
import com.valmerix.datamodels.StreakLeaderBoard
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.StreakContract
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.viewbinding.ViewBindings
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects

/**
 * ApplySharedPref is suppressed because the sign-up flag is written with commit(), which blocks
 * until the write finishes. The screen's figures are kept as fields rather than locals so that
 * network callbacks and the companion's updateUi can read and change them after onCreate returns.
 */
@SuppressLint("ApplySharedPref")
class StreakDetailActivityNew : BaseActivity() {
    /**
     * Shared date cursor. onCreate moves it forward to the coming Sunday and then back one day at
     * a time, so after the week loop it rests on that week's Monday. Any later read of
     * calendar.time sees that Monday, not today.
     */
    lateinit var calendar: Calendar

    /**
     * Calendar-strip adapter. It receives weekDays before onCreate puts the seven day entries into
     * that map.
     */
    lateinit var adapter: AttendanceStreakAdapter
    /**
     * Seven columns, one per weekday, so seven cells make one row.
     */
    lateinit var gridLayoutManager: GridLayoutManager
    @JvmField
    var weekDays: LinkedHashMap<String, DailyStreakData> = LinkedHashMap()
    /**
     * Locale.US keeps the digits and separators of the map keys and of the startDate and endDate
     * parameters independent of the device locale.
     */
    lateinit var dateFormat: SimpleDateFormat
    lateinit var binding: ActivityStreakDetailsBinding

    /**
     * Default preferences. They supply catName for the heading, plus the SignUpForStreak flag and
     * SAVESHAREDPREF_API_CALL_DATE that decide whether the first-day card shows.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Starts empty and is handed to the calendar adapter. Nothing in this class adds to it.
     */
    lateinit var leaderboardList: ArrayList<String>

    /**
     * Minutes learned. Each local row's duration is divided by 60 and the results are summed; the
     * server's figure replaces the sum when it is larger.
     */
    var totalMinutes: Long = 0
    /**
     * Best streak. It is set from yesterday's local row, raised by today's streak when that is
     * longer, and raised again by the server value in loadLearningStats.
     */
    var longestStreak: Int = 0
    /**
     * Count of learning days. It comes from yesterday's row plus one when today qualifies, or from
     * the server in fetchLastStreak, and loadLearningStats resets it and then raises it to the
     * server value.
     */
    var totalDays: Int = 0
    /**
     * Documents and tests are taken straight from the server stats. updateUi uses 10, 50 and 100
     * as badge tiers for them and hides the stats card when both are zero.
     */
    var totalTests: Int = 0
    var totalDocs: Int = 0
    /**
     * Current streak length. The week progress in updateUi has values for 0 to 7; any other value
     * sets the bar to 0.
     */
    var streakCount: Int = DEFAULT_VALUE

    /**
     * Badge counts from the server stats. updateUi shows them as rows of times, and the badges
     * link forwards them to BadgesActivity.
     */
    var count3x = 0
    var count5x = 0
    var count7x = 0

    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Each flag lets its analytics view event fire at most once per activity instance, on the
     * first scroll that brings that section into view.
     */
    var docsViewLogged = false
    var testsViewLogged = false
    var leaderboardViewLogged = false
    /**
     * Today's weekday label and a non-zero streak count use the bold face. A zero streak count
     * uses regularTypeface.
     */
    lateinit var boldTypeface: Typeface
    lateinit var regularTypeface: Typeface
    lateinit var userCacheManager: UserCacheManager
    /**
     * Streak cache named pref_streak_cache. streak_date holds the day being recorded and
     * streak_duration the time stored for that day.
     */
    lateinit var streakPrefs: SharedPreferences
    /**
     * Defaults to "0" when unset. That value is non-empty and contains no "Class", so the
     * study-calendar heading is chosen.
     */
    var categoryName: String? = ""
    @JvmField
    var counter = 0


    /**
     * Order matters here. binding is assigned before any view is touched, the typefaces are loaded
     * before the weekday highlight, and the streak fields are read from the local row before the
     * first-day card check at the end reads streakCount. Network replies arrive after onCreate
     * returns and may change the fields again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // OR-ing keeps any flags already set and adds dark status bar icons. The scroll listener
        // clears all the flags again in dark mode.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Inflated with no parent. setContentView attaches the root once every required child has
        // been found.
        val view = layoutInflater.inflate(R.layout.activity_streak_details, null, false)

        // Bind the layout, failing on the first missing view
        val missingView = { parent: View, id: Int ->
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }
        // Each required child is looked up under its own parent. A missing one throws at once with
        // its resource name, so a layout mismatch fails while the screen is being built.
        val applauseView = ViewBindings.findChildViewById<View>(view, R.id.applause) ?: throw missingView(view, R.id.applause)
        val ivApplause = ViewBindings.findChildViewById<View>(applauseView, R.id.ivapllause) as ImageView?
            ?: throw missingView(applauseView, R.id.ivapllause)
        // Lookups whose result is not kept only check that the view exists; the binding does not
        // receive them.
        ViewBindings.findChildViewById<View>(applauseView, R.id.tvText) as TextView? ?: throw missingView(applauseView, R.id.tvText)
        val applause = ApplauseBinding(2, ivApplause, applauseView as ConstraintLayout)
        val cvLearningStats = ViewBindings.findChildViewById<View>(view, R.id.cvLearningStats) as CardView?
            ?: throw missingView(view, R.id.cvLearningStats)
        val cvStreakLeaderBoard = ViewBindings.findChildViewById<View>(view, R.id.cvStreakLeaderBoard) as CardView?
            ?: throw missingView(view, R.id.cvStreakLeaderBoard)
        ViewBindings.findChildViewById<View>(view, R.id.doviewtext) as TextView? ?: throw missingView(view, R.id.doviewtext)
        val fireAnimation = ViewBindings.findChildViewById<View>(view, R.id.fire_animation) as LottieAnimationView?
            ?: throw missingView(view, R.id.fire_animation)
        val firstDayView = ViewBindings.findChildViewById<View>(view, R.id.firstDay) ?: throw missingView(view, R.id.firstDay)
        val clFirstDaybg = ViewBindings.findChildViewById<View>(firstDayView, R.id.clFirstDaybg) as ConstraintLayout?
            ?: throw missingView(firstDayView, R.id.clFirstDaybg)
        // cvStartLarning exists under both firstDay and reactivateStreak. Scoping each lookup to
        // its own parent keeps the two apart.
        val firstDayStart = ViewBindings.findChildViewById<View>(firstDayView, R.id.cvStartLarning) as TextView?
            ?: throw missingView(firstDayView, R.id.cvStartLarning)
        ViewBindings.findChildViewById<View>(firstDayView, R.id.tvFirstDay) as TextView? ?: throw missingView(firstDayView, R.id.tvFirstDay)
        ViewBindings.findChildViewById<View>(firstDayView, R.id.tvSubtext) as TextView? ?: throw missingView(firstDayView, R.id.tvSubtext)
        val firstDay = FirstDayBinding(firstDayView as CardView, clFirstDaybg, firstDayStart)
        ViewBindings.findChildViewById<View>(view, R.id.gridLayout) as GridLayout? ?: throw missingView(view, R.id.gridLayout)
        ViewBindings.findChildViewById<View>(view, R.id.header) as CardView? ?: throw missingView(view, R.id.header)
        val ivBackButton = ViewBindings.findChildViewById<View>(view, R.id.ivBackButton) as ImageView?
            ?: throw missingView(view, R.id.ivBackButton)
        val ivInfo = ViewBindings.findChildViewById<View>(view, R.id.ivInfo) as ImageView? ?: throw missingView(view, R.id.ivInfo)
        val ivtotalDays = ViewBindings.findChildViewById<View>(view, R.id.ivtotalDays) as ImageView?
            ?: throw missingView(view, R.id.ivtotalDays)
        val ivtotalTest = ViewBindings.findChildViewById<View>(view, R.id.ivtotalTest) as ImageView?
            ?: throw missingView(view, R.id.ivtotalTest)
        val ivtotaltime = ViewBindings.findChildViewById<View>(view, R.id.ivtotaltime) as ImageView?
            ?: throw missingView(view, R.id.ivtotaltime)
        val latstAchievmentsView = ViewBindings.findChildViewById<View>(view, R.id.latst_achievments)
            ?: throw missingView(view, R.id.latst_achievments)
        val latstAchievments = ChallengeBinding.bind(latstAchievmentsView)
        val llDocVideoViewed = ViewBindings.findChildViewById<View>(view, R.id.llDocVideoViewed) as ConstraintLayout?
            ?: throw missingView(view, R.id.llDocVideoViewed)
        val llLearningTime = ViewBindings.findChildViewById<View>(view, R.id.llLearningTime) as ConstraintLayout?
            ?: throw missingView(view, R.id.llLearningTime)
        ViewBindings.findChildViewById<View>(view, R.id.llOptions) as LinearLayout? ?: throw missingView(view, R.id.llOptions)
        val llRecommendedContent = ViewBindings.findChildViewById<View>(view, R.id.llRecommendedContent) as LinearLayout?
            ?: throw missingView(view, R.id.llRecommendedContent)
        val llRecommendedTests = ViewBindings.findChildViewById<View>(view, R.id.llRecommendedTests) as LinearLayout?
            ?: throw missingView(view, R.id.llRecommendedTests)
        val llTestAttempted = ViewBindings.findChildViewById<View>(view, R.id.llTestAttempted) as ConstraintLayout?
            ?: throw missingView(view, R.id.llTestAttempted)
        val mScroll = ViewBindings.findChildViewById<View>(view, R.id.mScroll) as NestedScrollView?
            ?: throw missingView(view, R.id.mScroll)
        ViewBindings.findChildViewById<View>(view, R.id.pbStreakProgress) as ProgressBar? ?: throw missingView(view, R.id.pbStreakProgress)
        val reactivateView = ViewBindings.findChildViewById<View>(view, R.id.reactivateStreak)
            ?: throw missingView(view, R.id.reactivateStreak)
        val clReactiveBG = ViewBindings.findChildViewById<View>(reactivateView, R.id.clReactiveBG) as ConstraintLayout?
            ?: throw missingView(reactivateView, R.id.clReactiveBG)
        val reactivateStart = ViewBindings.findChildViewById<View>(reactivateView, R.id.cvStartLarning) as TextView?
            ?: throw missingView(reactivateView, R.id.cvStartLarning)
        ViewBindings.findChildViewById<View>(reactivateView, R.id.tvFirstDay) as TextView? ?: throw missingView(reactivateView, R.id.tvFirstDay)
        ViewBindings.findChildViewById<View>(reactivateView, R.id.tvSubtext) as TextView? ?: throw missingView(reactivateView, R.id.tvSubtext)
        val reactivateStreak = ReactivateStreakBinding(reactivateView as CardView, clReactiveBG, reactivateStart)
        ViewBindings.findChildViewById<View>(view, R.id.rlProgressAndText) as RelativeLayout? ?: throw missingView(view, R.id.rlProgressAndText)
        ViewBindings.findChildViewById<View>(view, R.id.rl_timeText) as RelativeLayout? ?: throw missingView(view, R.id.rl_timeText)
        val rvAttendenceDays = ViewBindings.findChildViewById<View>(view, R.id.rvAttendenceDays) as RecyclerView?
            ?: throw missingView(view, R.id.rvAttendenceDays)
        val rvRecommendedContent = ViewBindings.findChildViewById<View>(view, R.id.rvRecommendedContent) as RecyclerView?
            ?: throw missingView(view, R.id.rvRecommendedContent)
        val rvRecommendedTests = ViewBindings.findChildViewById<View>(view, R.id.rvRecommendedTests) as RecyclerView?
            ?: throw missingView(view, R.id.rvRecommendedTests)
        val rvStreakLeaderBoard = ViewBindings.findChildViewById<View>(view, R.id.rvStreakLeaderBoard) as RecyclerView?
            ?: throw missingView(view, R.id.rvStreakLeaderBoard)
        val streakProgressView = ViewBindings.findChildViewById<View>(view, R.id.streakProgress)
            ?: throw missingView(view, R.id.streakProgress)
        val streakProgress = StreakProgressBinding.bind(streakProgressView)
        ViewBindings.findChildViewById<View>(view, R.id.testtext) as TextView? ?: throw missingView(view, R.id.testtext)
        ViewBindings.findChildViewById<View>(view, R.id.tvDaysStreak) as TextView? ?: throw missingView(view, R.id.tvDaysStreak)
        val tvFri = ViewBindings.findChildViewById<View>(view, R.id.tv_fri) as TextView? ?: throw missingView(view, R.id.tv_fri)
        val tvHeading = ViewBindings.findChildViewById<View>(view, R.id.tvHeading) as TextView? ?: throw missingView(view, R.id.tvHeading)
        val tvLabelDocuments = ViewBindings.findChildViewById<View>(view, R.id.tvLabelDocuments) as TextView?
            ?: throw missingView(view, R.id.tvLabelDocuments)
        val tvLabelTests = ViewBindings.findChildViewById<View>(view, R.id.tvLabelTests) as TextView?
            ?: throw missingView(view, R.id.tvLabelTests)
        val tvLongestStreak = ViewBindings.findChildViewById<View>(view, R.id.tvLongestStreak) as TextView?
            ?: throw missingView(view, R.id.tvLongestStreak)
        val tvMon = ViewBindings.findChildViewById<View>(view, R.id.tv_mon) as TextView? ?: throw missingView(view, R.id.tv_mon)
        ViewBindings.findChildViewById<View>(view, R.id.tvRecommendedContent) as TextView? ?: throw missingView(view, R.id.tvRecommendedContent)
        ViewBindings.findChildViewById<View>(view, R.id.tvRecommendedTest) as TextView? ?: throw missingView(view, R.id.tvRecommendedTest)
        ViewBindings.findChildViewById<View>(view, R.id.tvRemainingStreak) as TextView? ?: throw missingView(view, R.id.tvRemainingStreak)
        val tvSat = ViewBindings.findChildViewById<View>(view, R.id.tv_sat) as TextView? ?: throw missingView(view, R.id.tv_sat)
        val tvStreakCount = ViewBindings.findChildViewById<View>(view, R.id.tvStreakCount) as TextView?
            ?: throw missingView(view, R.id.tvStreakCount)
        ViewBindings.findChildViewById<View>(view, R.id.tvStreakProgress) as TextView? ?: throw missingView(view, R.id.tvStreakProgress)
        val tvSun = ViewBindings.findChildViewById<View>(view, R.id.tv_sun) as TextView? ?: throw missingView(view, R.id.tv_sun)
        val tvThu = ViewBindings.findChildViewById<View>(view, R.id.tv_thu) as TextView? ?: throw missingView(view, R.id.tv_thu)
        ViewBindings.findChildViewById<View>(view, R.id.tvTimeLeft) as TextView? ?: throw missingView(view, R.id.tvTimeLeft)
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView? ?: throw missingView(view, R.id.tvTitle)
        val tvTodayMin = ViewBindings.findChildViewById<View>(view, R.id.tvTodayMin) as TextView? ?: throw missingView(view, R.id.tvTodayMin)
        val tvTotalDays = ViewBindings.findChildViewById<View>(view, R.id.tvTotalDays) as TextView?
            ?: throw missingView(view, R.id.tvTotalDays)
        val tvTotalDocs = ViewBindings.findChildViewById<View>(view, R.id.tvTotalDocs) as TextView?
            ?: throw missingView(view, R.id.tvTotalDocs)
        val tvTotalMinutes = ViewBindings.findChildViewById<View>(view, R.id.tvTotalMinutes) as TextView?
            ?: throw missingView(view, R.id.tvTotalMinutes)
        ViewBindings.findChildViewById<View>(view, R.id.tvTotalMinutestext) as TextView? ?: throw missingView(view, R.id.tvTotalMinutestext)
        val tvTotalTests = ViewBindings.findChildViewById<View>(view, R.id.tvTotalTests) as TextView?
            ?: throw missingView(view, R.id.tvTotalTests)
        val tvTue = ViewBindings.findChildViewById<View>(view, R.id.tv_tue) as TextView? ?: throw missingView(view, R.id.tv_tue)
        ViewBindings.findChildViewById<View>(view, R.id.tvViewAll1) as TextView? ?: throw missingView(view, R.id.tvViewAll1)
        val tvWed = ViewBindings.findChildViewById<View>(view, R.id.tv_wed) as TextView? ?: throw missingView(view, R.id.tv_wed)
        val tvnDays = ViewBindings.findChildViewById<View>(view, R.id.tvnDays) as TextView? ?: throw missingView(view, R.id.tvnDays)
        val vFri = ViewBindings.findChildViewById<View>(view, R.id.v_fri) ?: throw missingView(view, R.id.v_fri)
        val vMon = ViewBindings.findChildViewById<View>(view, R.id.v_mon) ?: throw missingView(view, R.id.v_mon)
        val vSat = ViewBindings.findChildViewById<View>(view, R.id.v_sat) ?: throw missingView(view, R.id.v_sat)
        val vSun = ViewBindings.findChildViewById<View>(view, R.id.v_sun) ?: throw missingView(view, R.id.v_sun)
        val vThus = ViewBindings.findChildViewById<View>(view, R.id.v_thus) ?: throw missingView(view, R.id.v_thus)
        val vTue = ViewBindings.findChildViewById<View>(view, R.id.v_tue) ?: throw missingView(view, R.id.v_tue)
        val vWed = ViewBindings.findChildViewById<View>(view, R.id.v_wed) ?: throw missingView(view, R.id.v_wed)
        // Arguments are positional and must follow the constructor's parameter order exactly.
        // Swapping two views of the same type would still compile but would show data in the wrong
        // place.
        binding = ActivityStreakDetailsBinding(
            view as RelativeLayout,
            applause, cvLearningStats, cvStreakLeaderBoard, fireAnimation, firstDay, ivBackButton,
            ivInfo, ivtotalDays, ivtotalTest, ivtotaltime, latstAchievments,
            llDocVideoViewed, llLearningTime, llRecommendedContent, llRecommendedTests,
            llTestAttempted, mScroll, reactivateStreak, rvAttendenceDays, rvRecommendedContent,
            rvRecommendedTests, rvStreakLeaderBoard, streakProgress, tvFri, tvHeading,
            tvLabelDocuments, tvLabelTests, tvLongestStreak, tvMon, tvSat,
            tvStreakCount, tvSun, tvThu, tvTitle, tvTodayMin,
            tvTotalDays, tvTotalDocs, tvTotalMinutes, tvTotalTests, tvTue,
            tvWed, tvnDays, vFri, vMon, vSat,
            vSun, vThus, vTue, vWed
        )
        setContentView(binding.rootView)

        // In-app notification handling runs only when the launch extras carry a source equal to
        // the notification source string, ignoring case. The title, description, type and type
        // name are passed on as read, even when some of them are null.
        if(intent.extras != null){
            val bundle = intent.extras
            if (bundle!!.get("source") != null
                && bundle["source"].toString()
                    .equals("Infinity In-App Notifications", ignoreCase = true)
            ) {
                val notiTitle = bundle.getString("notiTitle")
                val notiDes = bundle.getString("notiDes")
                val notificationType = bundle.getString("notificationType")
                val notificationTypeName = bundle.getString("notificationTypeName")
                CommonUtil.handleInAppNotification(this, notiTitle, notiDes,notificationType,notificationTypeName)
            }
        }


        userCacheManager = UserCacheManager(this)
        streakPrefs = getSharedPreferences("pref_streak_cache", MODE_PRIVATE)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager(this)
        // getUserData runs before any token or userId is read by the requests built below.
        userCacheManager.getUserData()
        categoryName = prefs.getString("catName", "0")

        firebaseAnalytics.logEvent("StreakScr_view", null)

        calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Both fonts are loaded from assets before the weekday switch below applies boldTypeface.
        regularTypeface = Typeface.createFromAsset(assets, "fonts/lato_regular.ttf")
        boldTypeface = Typeface.createFromAsset(assets, "fonts/lato_black.ttf")
        gridLayoutManager = GridLayoutManager(this, 7)

        binding.rvAttendenceDays.layoutManager = gridLayoutManager
        dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        // DAY_OF_WEEK is 1 to 7, so exactly one branch runs. It marks today's column with its
        // indicator view, bold text and the primary color; the other six columns keep the layout's
        // styling.
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> {
                binding.vSun.visibility = View.VISIBLE
                binding.tvSun.typeface = boldTypeface
                binding.tvSun.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }

            Calendar.MONDAY -> {
                binding.vMon.visibility = View.VISIBLE
                binding.tvMon.typeface = boldTypeface
                binding.tvMon.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }

            Calendar.TUESDAY -> {
                binding.vTue.visibility = View.VISIBLE
                binding.tvTue.typeface = boldTypeface
                binding.tvTue.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }

            Calendar.WEDNESDAY -> {
                binding.vWed.visibility = View.VISIBLE
                binding.tvWed.typeface = boldTypeface
                binding.tvWed.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }

            Calendar.THURSDAY -> {
                binding.vThus.visibility = View.VISIBLE
                binding.tvThu.typeface = boldTypeface
                binding.tvThu.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }

            Calendar.FRIDAY -> {
                binding.vFri.visibility = View.VISIBLE
                binding.tvFri.typeface = boldTypeface
                binding.tvFri.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }

            Calendar.SATURDAY -> {
                binding.vSat.visibility = View.VISIBLE
                binding.tvSat.typeface = boldTypeface
                binding.tvSat.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            }
        }
        // Default title, replaced below only when catName is non-empty. A name containing "Class"
        // or "class" gets the attendance wording and any other name gets the study-calendar
        // wording. The match is case sensitive, so other casings fall to the study-calendar
        // branch.
        binding.tvTitle.setText(R.string.my_streaks)
        if (!TextUtils.isEmpty(categoryName)) {
            if (categoryName!!.contains("Class") || categoryName!!.contains("class")) {
                binding.tvHeading.setText(R.string.attendence)
                binding.tvTitle.setText(R.string.my_attendence)
            } else {
                binding.tvHeading.setText(R.string.study_calender)
                binding.tvTitle.setText(R.string.my_streaks)
            }
        }

        binding.ivInfo.setOnClickListener { }
        binding.ivBackButton.visibility = View.VISIBLE
        binding.ivBackButton.setOnClickListener { finish() }
        binding.latstAchievments.lrTestsbadge.setOnClickListener { }
        binding.latstAchievments.lrTestsbadge.setOnClickListener { }
        binding.latstAchievments.lrDocadge.setOnClickListener { }

        // leaderboardList is created before the adapter because reading an unset lateinit property
        // throws.
        leaderboardList = ArrayList()
        adapter = AttendanceStreakAdapter(this, weekDays, leaderboardList, firebaseAnalytics)
        binding.rvAttendenceDays.adapter = adapter

        // Collect the seven days that end on the coming Sunday
        val fDate1: Date
        // After the loop this holds the Monday, which becomes startDate. fDate1 keeps the Sunday
        // for endDate.
        var sDate1: Date

        // Entry for the coming Sunday. It is created first, so it is the map's first key.
        val dailyStreakData = DailyStreakData()
        val today = Date()
        calendar.time = today
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so daysToAdd is always between 0 and 6
        // and the result is the Sunday that ends the current week, today itself on a Sunday. For
        // example, Wednesday (4) adds 7 - 3 = 4 days, Saturday (7) adds 1 and Sunday (1) adds 0.
        val daysToAdd = (7 - (calendar[Calendar.DAY_OF_WEEK] - 1)) % 7
        calendar.add(Calendar.DATE, daysToAdd)
        fDate1 = calendar.time
        sDate1 = calendar.time
        // daysToAdd is zero only on a Sunday, the one case where the Sunday entry is today.
        if (daysToAdd == 0) dailyStreakData.isToday = true
        dailyStreakData.setDate(dateFormat.format(fDate1))
        weekDays[dailyStreakData.getDate()] = dailyStreakData
        // Six steps back from that Sunday reach the Monday. weekDays then holds seven yyyy-MM-dd
        // keys in insertion order, from the Sunday down to the Monday. The Sunday entry is flagged
        // as today only when today is Sunday.
        for (i in 0..5) {
            // Each step moves the shared calendar back one day, and after six steps it sits on the
            // Monday. On a Wednesday, for example, the Sunday is today plus 4, and the loop then
            // visits plus 3, plus 2, plus 1, today, minus 1 and minus 2 (the Monday).
            calendar.add(Calendar.DATE, -1)
            sDate1 = calendar.time
            val previousDay = DailyStreakData()


            // Comparing month, day of month and year ignores the time of day, so the entry for
            // today's calendar date is flagged at any hour.
            if (sDate1.month == today.month && sDate1.date == today.date && sDate1.year == today.year) {
                previousDay.isToday = true
            }
            previousDay.setDate(dateFormat.format(sDate1))
            weekDays[previousDay.getDate()] = previousDay
            Log.d("streak_date_time", "getDateForStreaks: " + previousDay.getDate())
        }

        // startDate is the Monday and endDate the Sunday, both in yyyy-MM-dd form. On a Wednesday
        // they are two days back and four days ahead.
        val sdate = dateFormat.format(sDate1)
        val ldate = dateFormat.format(fDate1)

        // In this class, CommonParams.Builder.add always takes the value first and the key second.
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(sdate, "startDate")
        builder.add(ldate, "endDate")
        val commonParams = CommonParams(builder)
        Objects.toString(calendar.time)
        commonParams.getMap().toString()
        // The week's streak data comes back through StreakUserDataCallback, which is given this
        // activity twice and the serialized parameters.
        RestClient.getApiService().getStreakDataForDates(commonParams.getMap()).enqueue(
            StreakUserDataCallback(
                this,
                this,
                commonParams.toString()
            )
        )

        // The counts are read when the link is tapped. Until loadLearningStats has delivered, they
        // still hold their starting value of 0.
        binding.latstAchievments.tvStartLearning.setOnClickListener {
            firebaseAnalytics.logEvent("StreakScr_badge_viewAll_click", null)
            val intent = Intent(this, BadgesActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("3x", count3x)
            bundle.putInt("5x", count5x)
            bundle.putInt("7x", count7x)
            bundle.putInt("totalTests", totalTests)
            bundle.putInt("totalDocs", totalDocs)
            // BadgesActivity must read its counts from the bundle stored under the extra "dd", not
            // from top-level extras.
            intent.putExtra("dd", bundle)
            startActivity(intent)
        }

        // Nested scrolling is turned off so these lists scroll with the outer NestedScrollView
        // instead of on their own.
        binding.rvRecommendedContent.isNestedScrollingEnabled = false
        binding.rvRecommendedTests.isNestedScrollingEnabled = false
        binding.rvStreakLeaderBoard.isNestedScrollingEnabled = false

        // Captured once so the scroll listener can recolor the status bar on every scroll event.
        val window: Window = getWindow()

        // below line is use to set status bar color.
        val statusBarColorStart = resources.getColor(R.color.status_bar_color)
        resources.getColor(R.color.status_bar_color1)
        // The status bar blends from status_bar_color toward screen_bg_white as the page scrolls;
        // the ratio is explained below.
        val screenBgColor = resources.getColor(R.color.screen_bg_white)

        // Runs on every scroll change. The three section checks log their analytics events the
        // first time each section becomes visible, and the rest of the listener recolors the
        // status bar.
        binding.mScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val rect = Rect()
            // rect first receives the scroll view's bounds. Each getLocalVisibleRect call then
            // overwrites it with that child's visible part and returns true when any part of the
            // child is on screen.
            binding.mScroll.getHitRect(rect)

            // Docs
            if (binding.llRecommendedContent.getLocalVisibleRect(rect) && !docsViewLogged) {
                // The flag is set before logging so that later scroll events skip this section.
                docsViewLogged = true
                firebaseAnalytics.logEvent("StreakScr_rec_docs_view", null)
            }

            // Tests
            if (binding.llRecommendedTests.getLocalVisibleRect(rect) && !testsViewLogged) {
                testsViewLogged = true
                firebaseAnalytics.logEvent("StreakScr_rec_tests_view", null)
            }

            // Leaderboard
            if (binding.rvStreakLeaderBoard.getLocalVisibleRect(rect)  && !leaderboardViewLogged) {
                leaderboardViewLogged = true
                firebaseAnalytics.logEvent("StreakScr_leaderboard_view", null)
            }

            scrollY.toString()
            // The ratio is scrollY / 600: 0 at the top, 0.5 at 300 px, 1.0 at 600 px and held at 1
            // past that. The other two are the starting status bar color and the screen
            // background color.
            val color = androidx.core.graphics.ColorUtils.blendARGB(
                statusBarColorStart,
                screenBgColor,
                minOf(scrollY.toFloat() / 600, 1f)
            )

            // The color is set on every scroll event, so the bar follows the scroll position in
            // both directions.
            window.statusBarColor = color

            // Switch status bar text color in dark mode
            if (scrollY > 600) {
                // Past 600 px this runs on every further scroll event. In dark mode it then clears
                // every system UI flag, including the light-status-bar flag set at the start of
                // onCreate, so the status bar icons turn light.
                CommonUtil.applyTheme(this)
                if (Objects.equals(CommonUtil.getThemeMode(this), "dark_mode_yes")) {
                    this.window.decorView.systemUiVisibility = 0
                }
            }
        })

        // Everything that derives today's streak row depends on this stored date. Any exception in
        // the block below, including a failed parse, skips the rest of the block and instead loads
        // recommendations, stats and the leaderboard.
        val streakDate = streakPrefs.getString("streak_date", "")

        try {
            // Parsed with DATE_FORMAT. A null result fails on the !! below and is caught.
            val date = Constants.DATE_FORMAT.parse(streakDate)
            val cal = Calendar.getInstance()
            cal.timeInMillis = date!!.time
            // Day of year, 1 to 366, becomes the row's _id, so rows for the same day in different
            // years share an id.
            val id = cal[Calendar.DAY_OF_YEAR]
            // Subtracts 86,400,000 ms (24 hours) to reach the previous day, whose row is addressed
            // by its DB_DATE_FORMAT string.
            val previousDate = Date(date.time - 24 * 60 * 60 * 1000)
            val previousDateStr = Constants.DB_DATE_FORMAT.format(previousDate)

            // Unlike yesterday's row, today's row is addressed by the streak_date string exactly
            // as stored, not reformatted.
            val db_date = streakDate

            //query the previous date for streak
            val uri =
                Uri.withAppendedPath(StreakContract.DailyStreaks.DAILY_STREAKS_URI, previousDateStr)
            // The cursor is read by index below, so this column order fixes what indexes 1, 2 and
            // 3 mean: streak count, longest streak and total learning days.
            val projection =
                arrayOf<String?>(
                    "date",
                    "streak_count",
                    "longest_streak",
                    "total_learning_days"
                )
            val localCursor = contentResolver.query(uri, projection, null, null, null)

            // Only the first row counts. With no row, the three fields keep their current values,
            // which are 0 on a fresh activity.
            if (localCursor != null && localCursor.moveToFirst()) {
                streakCount = localCursor.getInt(1)
                longestStreak = localCursor.getInt(2)
                totalDays = localCursor.getInt(3)
            }
            // Closed whether or not a row was found; a null cursor is skipped.
            localCursor?.close()

            // Profile counts are requested after yesterday's row is read and before today's streak
            // is worked out. ProfileCountsResolver handles the reply.
            fetchProfileCounts()

            // A zero total counts as no local history. The previous totals are then fetched from
            // the server, and today's row is written in fetchLastStreak's callback instead of
            // here.
            if (totalDays == 0) {
                fetchLastStreak(id, projection, date)
            } else {

                // Get the duration from SharedPreferences
                val readDuration = streakPrefs.getLong("streak_duration", 0L)
                Log.d("readduration", "onCreate: $readDuration")

                // Calculate new streak values
                if (readDuration >= 600L) {
                    // A stored duration of at least 600 continues yesterday's streak and adds a
                    // learning day; anything less resets the streak to 0 and leaves totalDays as
                    // is. Example: yesterday has streak 4, longest 4 and 10 days; a duration of
                    // 700 gives 5, 5 and 11, while 300 gives 0, 4 and 10. Because the values start
                    // from yesterday's row, reopening the screen on the same day with the same
                    // duration gives the same numbers.
                    streakCount += 1
                    totalDays += 1
                } else {
                    streakCount = 0
                }
                if (streakCount > longestStreak) longestStreak = streakCount

                // Update the database
                val values = ContentValues()
                values.put("_id", id) // Use DOY as the unique ID
                values.put("date", streakDate)
                values.put("duration", readDuration)
                values.put("streak_count", streakCount)
                values.put("longest_streak", longestStreak)
                values.put("total_learning_days", totalDays)

                val uriStremak = Uri.withAppendedPath(
                    StreakContract.DailyStreaks.DAILY_STREAKS_URI,
                    db_date
                )
                val cursor =
                    contentResolver.query(
                        uriStremak,
                        projection,
                        null,
                        null,
                        null
                    )

                // A row that already exists for today's date is updated through its date URI;
                // otherwise a new row is inserted at the table URI. Repeat visits on one day
                // therefore take the update path.
                if (cursor != null && cursor.count != 0) {
                    cursor.close()

                    // Update local database with DOY as ID
                    contentResolver.update(uriStremak, values, null, null)
                } else {
                    cursor?.close()
                    contentResolver.insert(
                        StreakContract.DailyStreaks.DAILY_STREAKS_URI,
                        values
                    )
                }


                // The server copy is sent only when a network is available. saveStreak reads
                // streakCount and totalDays from the fields just updated.
                if (CommonUtil.isNetworkAvailable(this)) {
                    saveStreak(date, readDuration)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loadRecommendations()
            loadLearningStats()
            loadLeaderBoard()
        }

        // API 24 and above get the gradient background; older versions get the plain one.
        val drawable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ContextCompat.getDrawable(
                this,
                R.drawable.background_firstday
            )
            else ContextCompat.getDrawable(this, R.drawable.background_wihout_grad_streak)
        binding.firstDay.clFirstDaybg.background = drawable
        (binding.firstDay.cvStartLarning as TextView).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    RecommendedCourseActivity::class.java
                )
            )
        }
        binding.reactivateStreak.cvStartLarning.setOnClickListener {
            firebaseAnalytics.logEvent("StreakScr_startLearn_click", null)
            startActivity(Intent(this, RecommendedCourseActivity::class.java))
        }

        // The first-day card shows only when the user signed up for streaks,
        // SAVESHAREDPREF_API_CALL_DATE is not today and streakCount is still 0. updateUi hides it
        // again later if streakCount has become non-zero.
        if (prefs.getBoolean("SignUpForStreak", false)) {
            if (!DateUtil.isToday(prefs.getString("SAVESHAREDPREF_API_CALL_DATE", ""))) {
                if (streakCount == 0) (binding.firstDay.rootView as CardView).visibility = View.VISIBLE
                else (binding.firstDay.rootView as CardView).visibility = View.GONE
            } else {
                (binding.firstDay.rootView as CardView).visibility = View.GONE
            }
        } else {
            (binding.firstDay.rootView as CardView).visibility = View.GONE
            // commit writes synchronously, which is why ApplySharedPref is suppressed on the
            // class.
            prefs.edit()
                .putBoolean("SignUpForStreak", false).commit()
        }
         prefs.getInt("SEVEN_DAY_CHALLENGE_SELECTED_TIME", 10)
    }

    /**
     * Requests the user's basic profile counts with apiKey, userId and token.
     * ProfileCountsResolver handles the reply.
     */
    fun fetchProfileCounts() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.userId, "userId")
        builder.add(userCacheManager.getToken(), "token")
        val commonParams = CommonParams(builder)
        RestClient.getApiService().getOtherProfileBasicCounts(commonParams.getMap()).enqueue(
            ProfileCountsResolver(
                this,
                this,
                commonParams.toString()
            )
        )
    }

    /**
     * Fallback for when yesterday's local row gives no learning days. It fetches the server's last
     * streak and, on success, applies the same 600 threshold as onCreate before writing today's
     * row and syncing. finalCalender_ is the day-of-year _id, projectionTitle serves only the
     * existence query, and finalStreakDate is the parsed date passed to saveStreak.
     */
    fun fetchLastStreak(
        finalCalender_: Int,
        projectionTitle: Array<String?>,
        finalStreakDate: Date
    ) {
        val params = CommonParams.Builder()
        params.add(userCacheManager.getToken(), "token")
        params.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(params)
        RestClient.getApiService().getLastStreakData(commonParams.getMap())
            .enqueue(object : ResponseResolver<LastStreakData>(
                this@StreakDetailActivityNew, false, "LastStreakdata", commonParams.toString()
            ) {
                override fun success(lastStreakData: LastStreakData) {
                    Gson().toJson(lastStreakData)

                    // An empty or null total leaves the fields and the database unchanged.
                    val totalDaysStr: String? = lastStreakData.getTotalDays()
                    if (!TextUtils.isEmpty(totalDaysStr)) {
                        // The server's total replaces the local totalDays, while streakCount and
                        // longestStreak still hold what yesterday's row gave.
                        totalDays = totalDaysStr!!.toInt()
                        // streak_date is read again from preferences. It is used both as the date
                        // column and as the path segment of the row URI.
                        val streakDate = streakPrefs.getString("streak_date", "")
                        // Get the duration from SharedPreferences
                        val readDuration = streakPrefs.getLong("streak_duration", 0L)

                        // Example: a server total of 10, streakCount 0 from the local row and a
                        // duration of 700 give streakCount 1 and totalDays 11, and longestStreak
                        // becomes 1 if it was 0.
                        if (readDuration >= 600L) {
                            this@StreakDetailActivityNew.streakCount += 1
                            totalDays += 1
                        } else {
                            streakCount = 0
                        }
                        if (streakCount > longestStreak) {
                            longestStreak = streakCount
                        }

                        val values = ContentValues()
                        values.put("_id", finalCalender_) // Use DOY as the unique ID
                        values.put("date", streakDate)
                        values.put("duration", readDuration)
                        values.put(
                            "streak_count", streakCount
                        )
                        values.put(
                            "longest_streak", longestStreak
                        )
                        values.put(
                            "total_learning_days", totalDays
                        )

                        val uri1 = Uri.withAppendedPath(
                            StreakContract.DailyStreaks.DAILY_STREAKS_URI,
                            streakDate
                        )
                        val cursor1 = contentResolver.query(
                            uri1,
                            projectionTitle,
                            null,
                            null,
                            null
                        )
                        // Same insert-or-update choice as in onCreate, with the branches swapped:
                        // no cursor or no row means insert, and an existing row is updated.
                        if (cursor1 == null || cursor1.count == 0) {
                            cursor1?.close()
                            contentResolver.insert(
                                StreakContract.DailyStreaks.DAILY_STREAKS_URI,
                                values
                            )
                        } else {
                            cursor1.close()
                            // Update local database with DOY as ID
                            contentResolver.update(uri1, values, null, null)
                        }
                        if (CommonUtil.isNetworkAvailable(this@StreakDetailActivityNew)) {
                            saveStreak(
                                finalStreakDate, readDuration
                            )
                        }
                    }
                }

                // A failed request writes nothing and leaves the fields as onCreate set them.
                override fun failure(error: APIError?) {
                }
            })
    }

    /**
     * Merges local and server learning figures and then renders them. totalMinutes and totalDays
     * are reset first, so afterwards they reflect only the local minutes sum and the server
     * values, not the day count worked out in onCreate.
     */
    @SuppressLint("CheckResult")
    fun loadLearningStats() {
        // Only the duration column is read, and the query covers every row in the table, not just
        // this week.
        val projection = arrayOf<String?>("duration")
        totalMinutes = 0L
        totalDays = 0

        // Sum the locally stored reading time in minutes
        val cursor_streak = this.contentResolver.query(
            StreakContract.DailyStreaks.DAILY_STREAKS_URI,
            projection,
            null,
            null,
            null
        )

        if (cursor_streak != null) {
            while (cursor_streak.moveToNext()) {
                val s = cursor_streak.getLong(0)
                // Integer division per row drops each row's remainder, so rows of 90 and 90 add 1
                // + 1 = 2 minutes, not 3.
                totalMinutes += s / 60
            }
            cursor_streak.close()
        }

        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(userCacheManager.getToken(), "token")
        val commonParams = CommonParams(params)
        commonParams.toString()

        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // views may be changed.
        RestClient.getRxApiService().getLearningStatsNew(commonParams.getMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(responseBody: Any) {
                    // A null body skips every update, including the call to updateUi.
                    val stats = responseBody as LearningStats?

                    if (stats != null) {
                        // Each server field is ignored when empty or exactly "0". Minutes, longest
                        // streak, days and streak count keep the larger of the local and server
                        // values; documents and tests take the server value as is.
                        if (!TextUtils.isEmpty(stats.getTotalTimeSpent()) && !stats.getTotalTimeSpent()
                                .equals("0", ignoreCase = true)
                        ) {
                            // Example: a server total of "7260" gives 121 minutes, which replaces
                            // a local 100 but not a local 130.
                            val lastReadDuration = stats.getTotalTimeSpent().toLong() / 60
                            if (lastReadDuration > totalMinutes) {
                                totalMinutes = lastReadDuration
                            }
                        }

                        if (!TextUtils.isEmpty(stats.getLongestStreak()) && !stats.getLongestStreak()
                                .equals("0", ignoreCase = true)
                        ) {
                            val sStreak = stats.getLongestStreak().toInt()
                            Log.d("currentstreak", "onNext: $sStreak")
                            if (sStreak > longestStreak) {
                                longestStreak = sStreak
                                // The label is written here too, although updateUi sets it again
                                // from longestStreak.
                                binding.tvLongestStreak.text = stats.getLongestStreak()
                            }
                        }

                        if (!TextUtils.isEmpty(stats.getTotalDays()) && !stats.getTotalDays()
                                .equals("0", ignoreCase = true)
                        ) {
                            val days = stats.getTotalDays().toInt()
                            if (days > totalDays) {
                                totalDays = days
                            }
                        }


                        if (!TextUtils.isEmpty(stats.getTotalDocs()) && !stats.getTotalDocs()
                                .equals("0", ignoreCase = true)
                        ) {
                            totalDocs = stats.getTotalDocs().toInt()
                        }

                        if (!TextUtils.isEmpty(stats.getTotalTests()) && !stats.getTotalTests()
                                .equals("0", ignoreCase = true)
                        ) {
                            totalTests = stats.getTotalTests().toInt()
                            // updateUi, called below, hides this badge again when totalTests is
                            // under 10.
                            binding.latstAchievments.lrTestsbadge.visibility = View.VISIBLE
                        }

                        if (!TextUtils.isEmpty(stats.getTodayReadTime()) && !stats.getTodayReadTime()
                                .equals("0", ignoreCase = true)
                        ) {
                            stats.getTodayReadTime().toInt()
                        }


                        if (!TextUtils.isEmpty(stats.getStreakCount()) && !stats.getStreakCount()
                                .equals("0", ignoreCase = true)
                        ) {
                            val streaks = stats.getStreakCount().toInt()
                            if (streaks > streakCount) {
                                streakCount = streaks
                            }
                        }

                        // Badge counts are assigned unconditionally, zeros included, and updateUi
                        // uses them to decide the badge rows.
                        count3x = stats.getThreeXCount()
                        count5x = stats.getFiveXCount()
                        count7x = stats.getSevenXCount()
                        updateUi(this@StreakDetailActivityNew)
                    }
                }

                // On error the screen still renders, using the local minutes and whatever the
                // other fields already held.
                override fun onError(e: Throwable) {
                    updateUi(this@StreakDetailActivityNew)
                    e.message
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Divides a numeric string by 60 and caps the result at 10. For example, "330" gives 5, "900"
     * gives 15 and then 10, and null or empty gives DEFAULT_VALUE. A non-numeric string throws
     * NumberFormatException from toInt.
     */
    fun toCappedMinutes(duration: String?): Int {
        val timeSpent: Int =
            if (!TextUtils.isEmpty(duration)) duration!!.toInt() / 60 else DEFAULT_VALUE
        return if (timeSpent > 10) 10 else timeSpent
    }

    /**
     * Requests recommendations with token and apiKey; RecommendationsResolver handles the reply.
     */
    fun loadRecommendations() {
        val params = CommonParams.Builder()
        params.add(userCacheManager.getToken(), "token")
        params.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(params)
        RestClient.getApiService().getRecommendations(commonParams.getMap())
            .enqueue(RecommendationsResolver(this, this, commonParams.toString()))
    }

    /**
     * Without a token no request is made and the leaderboard card is left as it is.
     */
    fun loadLeaderBoard() {
        if (TextUtils.isEmpty(userCacheManager.getToken())) return

        val params = CommonParams.Builder()
        params.add(userCacheManager.getToken(), "token")
        params.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(params)
        RestClient.getApiService().getStreakLeaderBoard(commonParams.getMap())
            .enqueue(object : ResponseResolver<ArrayList<StreakLeaderBoard>?>(
                this@StreakDetailActivityNew, false, "StreakLeaderBoard", commonParams.toString()
            ) {
                override fun failure(apiError: APIError?) {
                }

                override fun success(boards: ArrayList<StreakLeaderBoard>?) {
                    // An empty or null list hides the whole leaderboard card. Otherwise a new
                    // vertical layout manager and adapter are set and the card is shown.
                    if (boards == null || boards.size == 0) {
                        binding.cvStreakLeaderBoard.visibility = View.GONE
                        return
                    }

                    binding.rvStreakLeaderBoard.layoutManager =
                        LinearLayoutManager(this@StreakDetailActivityNew, RecyclerView.VERTICAL, false)
                    val adapter =
                        StreakLeaderboardAdapter(boards)
                    binding.rvStreakLeaderBoard.adapter = adapter
                    binding.cvStreakLeaderBoard.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Sends one day's record: the date formatted with DATE_FORMAT, the duration as readtime, and
     * streakCount and totalDays read from the fields at call time, so callers must update those
     * fields first. Both outcomes are ignored, so after a failure only the local row holds the
     * day.
     */
    fun saveStreak(streakDate_: Date, db_duration: Long) {
        val params = CommonParams.Builder()
        params.add(userCacheManager.getToken(), "token")
        params.add("YOUR_API_KEY", "apiKey")
        params.add(Constants.DATE_FORMAT.format(streakDate_), "date")
        params.add(db_duration, "readtime")
        params.add(streakCount, "streakcount")
        params.add(totalDays, "totaldays")
        val commonParams = CommonParams(params)
        RestClient.getApiService().saveStreakData(commonParams.getMap())
            .enqueue(object : ResponseResolver<Unit?>(
                this@StreakDetailActivityNew, false, "StreakdataSave", commonParams.toString()
            ) {
                override fun success(nothing: Unit?) {
                }

                override fun failure(error: APIError?) {
                }

            })
    }

    /**
     * Inner class so it can use the activity's getString and context. Rows appear in the order the
     * server sent them.
     */
    inner class StreakLeaderboardAdapter(val items: ArrayList<StreakLeaderBoard>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class LeaderboardViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            val avatarImage: ImageView
            val nameText: TextView
            val minutesText: TextView
            val streakText: TextView
            val rankText: TextView

            init {
                avatarImage = view.findViewById(R.id.ivUserImage)
                nameText = view.findViewById(R.id.tvUserName)
                minutesText = view.findViewById(R.id.tvTotalMinutes)
                streakText = view.findViewById(R.id.tvStreakCount)
                rankText = view.findViewById(R.id.tvRank)
                view.findViewById<RelativeLayout>(R.id.rlMainLayout)
            }
        }

        /**
         * Inflated with the parent for layout params but not attached; the RecyclerView attaches
         * it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_streak_leaderboard, parent, false)
            return LeaderboardViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder creates only LeaderboardViewHolder, so this cast holds.
            val holder = holder as LeaderboardViewHolder

            // items is non-null here: getItemCount returns 0 for a null list, so no bind happens
            // in that case.
            val user = items!![position]

            // Rank is the position plus one, so position 0 shows 1 and position 4 shows 5.
            val rank = (position + 1).toString()
            holder.rankText.text = rank


            val imageUrl = user.getUserImage()
            val wlordData = user.getUserImage()
            CommonUtil.loadImage(
                this@StreakDetailActivityNew,
                holder.avatarImage,
                imageUrl,
                wlordData,
                "u",
                true
            )
            val name = user.getUserName()
            holder.nameText.text = name

            val minutes = user.getTotalMinutes()
            holder.minutesText.text = minutes

            // The singular wording is used only for exactly "1". "12" shows the days wording, and
            // an empty count also takes the plural.
            if (TextUtils.isEmpty(user.getStreakCount()) || user.getStreakCount() != "1") {
                holder.streakText.text = String.format(
                    "%s " + getString(R.string.days),
                    user.getStreakCount()
                )
            } else {
                holder.streakText.text = String.format(
                    "%s " + getString(R.string.day),
                    user.getStreakCount()
                )
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }
    }

    /**
     * Static helpers that take the activity as a parameter and read or write its public fields and
     * binding.
     */
    companion object {
        /**
         * Starting value of streakCount and the fallback of toCappedMinutes.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Builds and shows a bottom sheet congratulating the user on completing item. A null item
         * throws at the contains check. Text containing "Docs", matched case sensitively, gets the
         * viewed wording and a Docs label; any other text gets the tests wording.
         */
        @JvmStatic
        fun showCongratsDialog(
            sdan: StreakDetailActivityNew,
            specTitle: String?,
            item: String?
        ) {
            // The sheet reuses this binding's views, cast to TextView, for its title, label,
            // message and close button.
            val bindingBS = PaymentOptionsBinding2.inflateLatestAchievements(sdan.layoutInflater)
            val dialog = BottomSheetDialog(sdan, R.style.AppBottomSheetDialogTheme)
            dialog.setContentView(bindingBS.rootView)

            (bindingBS.llCardInternational as TextView).text = specTitle

            if (item!!.contains("Docs")) {
                (bindingBS.viewSeparator as TextView).text = "Docs"
                bindingBS.tvOtherOptions.text = item + " " + sdan.getString(R.string.viewed)
            } else {
                bindingBS.tvOtherOptions.text = item + " " + sdan.getString(R.string.tests_attempted_1)
            }

            (bindingBS.llPaypal as TextView).text =
                sdan.getString(R.string.congratulations_only) + " " + CommonUtil.userName(sdan) + "! " + sdan.getString(
                    R.string.you_have_completed
                ) + " " + item
            (bindingBS.llStripe as TextView).setOnClickListener { dialog.dismiss() }

            dialog.show()
        }

        /**
         * Renders every figure from the activity's fields and must run on the main thread after
         * binding is set. Later sections can override earlier ones; for example, the reactivate
         * card chosen in the longest-streak section is hidden again whenever streakCount is
         * non-zero.
         */
        @JvmStatic
        fun updateUi(sdan: StreakDetailActivityNew) {
            // Progress value for the week bar: 2 for a zero streak, a fixed value for each of 1 to
            // 7, and 0 for anything else. The day circles fill in pairs: one for 1 and 2, two for
            // 3 and 4, three for 5 and 6, four for 7. For example, a streak of 5 sets progress 71
            // and fills three circles.
            var sObtainedAngle = 2
            when (sdan.streakCount) {
                0 -> {
                }

                1 -> {
                    sObtainedAngle = 20
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                2 -> {
                    sObtainedAngle = 32
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                3 -> {
                    sObtainedAngle = 47
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.viewedText.setBackgroundResource(R.drawable.background_filled_number)

                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    sdan.binding.latstAchievments.challenge.viewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                4 -> {
                    sObtainedAngle = 57
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.viewedText.setBackgroundResource(R.drawable.background_filled_number)

                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    sdan.binding.latstAchievments.challenge.viewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                5 -> {
                    sObtainedAngle = 71
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                    (sdan.binding.latstAchievments.challenge.scrollView as TextView).setBackgroundResource(R.drawable.background_filled_number)

                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    sdan.binding.latstAchievments.challenge.viewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    (sdan.binding.latstAchievments.challenge.scrollView as TextView).setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                6 -> {
                    sObtainedAngle = 82
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                    (sdan.binding.latstAchievments.challenge.scrollView as TextView).setBackgroundResource(R.drawable.background_filled_number)

                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    sdan.binding.latstAchievments.challenge.viewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    (sdan.binding.latstAchievments.challenge.scrollView as TextView).setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                7 -> {
                    sObtainedAngle = 100
                    sdan.binding.latstAchievments.challenge.notViewedText.setBackgroundResource(R.drawable.background_filled_number)
                    sdan.binding.latstAchievments.challenge.viewedText.setBackgroundResource(R.drawable.background_filled_number)
                    (sdan.binding.latstAchievments.challenge.scrollView as TextView).setBackgroundResource(R.drawable.background_filled_number)
                    (sdan.binding.latstAchievments.challenge.emptyView as TextView).setBackgroundResource(R.drawable.background_filled_number)

                    sdan.binding.latstAchievments.challenge.notViewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    sdan.binding.latstAchievments.challenge.viewedText.setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    (sdan.binding.latstAchievments.challenge.scrollView as TextView).setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                    (sdan.binding.latstAchievments.challenge.emptyView as TextView).setTextColor(ContextCompat.getColor(sdan, R.color.white_only))
                }

                else -> sObtainedAngle = 0
            }
            (sdan.binding.latstAchievments.challenge.headerLayout as ProgressBar).progress = sObtainedAngle

            (sdan.binding.latstAchievments.challenge.courseContentsList as TextView).text =
                String.format("Day " + sdan.streakCount + " out of 7")

            // With no documents and no tests, the stats card, the achievements title and both
            // badges are hidden.
            if (sdan.totalDocs == 0 && sdan.totalTests == 0) {
                sdan.binding.cvLearningStats.visibility = View.GONE
                sdan.binding.latstAchievments.tvltsachvmntTitle.visibility = View.GONE
                sdan.binding.latstAchievments.lrTestsbadge.visibility = View.GONE
                sdan.binding.latstAchievments.lrDocadge.visibility = View.GONE
            }

            // A count from 1 to 9 shows the number but no badge. At 10 or more the badge and the
            // achievements title are shown as well.
            if (sdan.totalDocs != 0) {
                sdan.binding.tvTotalDocs.text = sdan.totalDocs.toString()
                sdan.binding.tvTotalDocs.visibility = View.VISIBLE
                sdan.binding.tvLabelDocuments.visibility = View.VISIBLE
                if (sdan.totalDocs >= 10) {
                    sdan.binding.latstAchievments.tvltsachvmntTitle.visibility = View.VISIBLE
                    sdan.binding.latstAchievments.lrDocadge.visibility = View.VISIBLE
                } else {
                    sdan.binding.latstAchievments.lrDocadge.visibility = View.GONE
                }
            } else {
                sdan.binding.tvTotalDocs.visibility = View.GONE
                sdan.binding.tvTotalDocs.text = "0"
                sdan.binding.tvLabelDocuments.visibility = View.GONE
            }

            // Same rule for tests: the number shows from 1, and the badge and title show from 10.
            if (sdan.totalTests != 0) {
                sdan.binding.tvTotalTests.text = sdan.totalTests.toString()
                sdan.binding.tvTotalTests.visibility = View.VISIBLE
                sdan.binding.tvLabelTests.visibility = View.VISIBLE
                if (sdan.totalTests >= 10) {
                    sdan.binding.latstAchievments.tvltsachvmntTitle.visibility = View.VISIBLE
                    sdan.binding.latstAchievments.lrTestsbadge.visibility = View.VISIBLE
                } else {
                    sdan.binding.latstAchievments.lrTestsbadge.visibility = View.GONE
                }
            } else {
                sdan.binding.tvTotalTests.text = "0"
                sdan.binding.tvTotalTests.visibility = View.GONE
                sdan.binding.tvLabelTests.visibility = View.GONE
            }
            // At zero the text becomes "0", but the visibility is left as it was.
            if (sdan.totalDays != 0) {
                sdan.binding.tvTotalDays.text = sdan.totalDays.toString()
                sdan.binding.tvTotalDays.visibility = View.VISIBLE
            } else {
                sdan.binding.tvTotalDays.text = "0"
            }
            // Minutes are shown even when they are zero.
            sdan.binding.tvTotalMinutes.text = sdan.totalMinutes.toString()


            // When the current streak equals a non-zero longest streak, the applause banner and
            // the learning-time section show and the docs section hides. Otherwise the reactivate
            // card shows and the learning-time section hides. For example, streak 5 with longest 5
            // shows applause, and streak 3 with longest 5 takes the reactivate layout.
            if (sdan.longestStreak != 0) {
                sdan.binding.tvLongestStreak.text = sdan.longestStreak.toString()
                sdan.binding.tvLongestStreak.visibility = View.VISIBLE
                if (sdan.streakCount != 0 && sdan.streakCount == sdan.longestStreak) {
                    (sdan.binding.applause.rootView as ConstraintLayout).visibility = View.VISIBLE
                    sdan.binding.llLearningTime.visibility = View.VISIBLE
                    sdan.binding.llTestAttempted.visibility = View.VISIBLE
                    sdan.binding.llDocVideoViewed.visibility = View.GONE
                    (sdan.binding.reactivateStreak.rootView as CardView).visibility = View.GONE

                } else {
                    (sdan.binding.applause.rootView as ConstraintLayout).visibility = View.GONE
                    (sdan.binding.reactivateStreak.rootView as CardView).visibility = View.VISIBLE
                    val drawables =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ContextCompat.getDrawable(sdan, R.drawable.background_reactivate)
                        else ContextCompat.getDrawable(sdan, R.drawable.background_wihout_grad_streak)

                    (sdan.binding.reactivateStreak.clReactiveBG as ConstraintLayout).background = drawables
                    sdan.binding.llLearningTime.visibility = View.GONE
                    sdan.binding.llTestAttempted.visibility = View.VISIBLE
                    sdan.binding.llDocVideoViewed.visibility = View.VISIBLE
                }
            } else {
                sdan.binding.tvLongestStreak.text = "0"
            }

            // Only the highest tier reached is shown, so 75 documents shows the 50 tier. Below 10
            // the texts stay as the layout has them; tests follow the same tiers below.
            if (sdan.totalDocs >= 100) {
                sdan.binding.latstAchievments.tvDocCount1.text = "100"
                sdan.binding.latstAchievments.tvDocCount2.setText(R.string.hundred_docs)
            } else if (sdan.totalDocs >= 50) {
                sdan.binding.latstAchievments.tvDocCount1.text = "50"
                sdan.binding.latstAchievments.tvDocCount2.setText(R.string.fifty_docs)
            } else if (sdan.totalDocs >= 10) {
                sdan.binding.latstAchievments.tvDocCount1.text = "10"
                sdan.binding.latstAchievments.tvDocCount2.setText(R.string.ten_docs)
            }

            if (sdan.totalTests >= 100) {
                sdan.binding.latstAchievments.tvTestCount1.text = "100"
                sdan.binding.latstAchievments.tvTestCount2.setText(R.string.hundred_tests)
            } else if (sdan.totalTests >= 50) {
                sdan.binding.latstAchievments.tvTestCount1.text = "50"
                sdan.binding.latstAchievments.tvTestCount2.setText(R.string.fifty_tests)
            } else if (sdan.totalTests >= 10) {
                sdan.binding.latstAchievments.tvTestCount1.text = "10"
                sdan.binding.latstAchievments.tvTestCount2.setText(R.string.ten_tests)
            }

            // Update the UI by changing the animation based on the streak existence
            if (sdan.streakCount != 0) {
                (sdan.binding.reactivateStreak.rootView as CardView).visibility = View.GONE
                // A non-zero streak hides the reactivate card again, so that card stays visible
                // only for a zero streak; streak 3 with longest 5 shows it above and hides it
                // here. This branch also hides the first-day card, overriding onCreate's choice.
                sdan.binding.tvnDays.visibility = View.VISIBLE
                sdan.binding.fireAnimation.setAnimation(R.raw.streak_icon)
                sdan.binding.fireAnimation.visibility = View.VISIBLE
                sdan.binding.tvStreakCount.setTypeface(sdan.boldTypeface)
                sdan.binding.tvStreakCount.setTextColor(ContextCompat.getColor(sdan, R.color.almost_black))
                if (sdan.streakCount == 1) {
                    sdan.binding.tvnDays.text = sdan.streakCount.toString()
                    sdan.binding.tvStreakCount.text =
                        sdan.streakCount.toString() + " " + sdan.getString(R.string.day)
                } else {
                    sdan.binding.tvnDays.text = sdan.streakCount.toString()
                    sdan.binding.tvStreakCount.text =
                        sdan.streakCount.toString() + " " + sdan.getString(R.string.days)
                }
                (sdan.binding.streakProgress.llNoStreak as LinearLayout).visibility = View.GONE
                (sdan.binding.firstDay.rootView as CardView).visibility = View.GONE
                sdan.binding.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_flame_red_24dp,
                    0, 0, 0
                )
            } else {
                // A zero streak switches to the off animation, starts it, and hides the streak
                // count text; the non-zero branch does not call playAnimation.
                sdan.binding.tvnDays.text = sdan.streakCount.toString()
                sdan.binding.tvnDays.visibility = View.VISIBLE
                sdan.binding.fireAnimation.setAnimation(R.raw.streak_icon_off)
                sdan.binding.fireAnimation.visibility = View.VISIBLE
                sdan.binding.fireAnimation.playAnimation()
                sdan.binding.tvStreakCount.visibility = View.GONE
                sdan.binding.tvStreakCount.setTypeface(sdan.regularTypeface)
                sdan.binding.tvStreakCount.setTextColor(ContextCompat.getColor(sdan, R.color.default_textview))
                sdan.binding.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_flame_gray_24dp,
                    0, 0, 0
                )
            }
            // A badge count above 0 makes the achievements block visible, hides v3x and shows lr3;
            // counts above 1 use times1 and a count of exactly 1 uses time1. A zero count shows
            // "0" with time1 and makes v3x visible again. The 5x and 7x badges below follow the
            // same rule.
            if (sdan.count3x > 0) {
                sdan.binding.latstAchievments.rootView.visibility = View.VISIBLE
                sdan.binding.latstAchievments.v3x.visibility = View.GONE
                sdan.binding.latstAchievments.lr3.visibility = View.VISIBLE
                if (sdan.count3x > 1) {
                    sdan.binding.latstAchievments.tx3X.text = sdan.count3x.toString() + " " + sdan.getString(R.string.times1)
                } else {
                    sdan.binding.latstAchievments.tx3X.text = sdan.count3x.toString() + " " + sdan.getString(R.string.time1)
                }
            } else {
                sdan.binding.latstAchievments.tx3X.text = "0 " + sdan.getString(R.string.time1)
                sdan.binding.latstAchievments.v3x.visibility = View.VISIBLE
            }

            if (sdan.count5x > 0) {
                sdan.binding.latstAchievments.rootView.visibility = View.VISIBLE
                sdan.binding.latstAchievments.v5x.visibility = View.GONE
                sdan.binding.latstAchievments.lr5.visibility = View.VISIBLE
                if (sdan.count5x > 1) {
                    sdan.binding.latstAchievments.tx5X.text = sdan.count5x.toString() + " " + sdan.getString(R.string.times1)
                } else {
                    sdan.binding.latstAchievments.tx5X.text = sdan.count5x.toString() + " " + sdan.getString(R.string.time1)
                }
            } else {
                sdan.binding.latstAchievments.tx5X.text = "0 " + sdan.getString(R.string.time1)
                sdan.binding.latstAchievments.v5x.visibility = View.VISIBLE
            }

            // Add redDot and set text for 7 times badge
            if (sdan.count7x > 0) {
                sdan.binding.latstAchievments.rootView.visibility = View.VISIBLE
                sdan.binding.latstAchievments.v7x.visibility = View.GONE
                sdan.binding.latstAchievments.lr7.visibility = View.VISIBLE
                if (sdan.count7x > 1) {
                    sdan.binding.latstAchievments.tx7X.text = sdan.count7x.toString() + " " + sdan.getString(R.string.times1)
                } else {
                    sdan.binding.latstAchievments.tx7X.text = sdan.count7x.toString() + " " + sdan.getString(R.string.time1)
                }
            } else {
                sdan.binding.latstAchievments.tx7X.text = "0 " + sdan.getString(R.string.time1)
                sdan.binding.latstAchievments.v7x.visibility = View.VISIBLE
            }
        }
    }
}
