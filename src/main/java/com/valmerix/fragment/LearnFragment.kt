package com.valmerix.fragment

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.activity.SearchActivity
import com.valmerix.databinding.FragmentLearnOldBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.service.MyNotificationPublisher
import com.valmerix.sqlite.CacheStore
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.LearnViewModel
import java.util.Calendar

/**
 * The older learn tab, as far as its resolver ([EnrolledCoursesResolver]) and the shared click
 * classes work on it: the user's enrolled courses and categories, the plan ads and banners of the
 * main category, the getting-started checklist's exit popup and activation card. Nothing in the
 * app shows it (the home shows [LearnFragmentNew]).
 */
class LearnFragment : Fragment() {
    lateinit var binding: FragmentLearnOldBinding
    lateinit var viewModel: LearnViewModel
    lateinit var preferences: SharedPreferences
    lateinit var defaultPreferences: SharedPreferences
    lateinit var userCacheManager: UserCacheManager
    @JvmField var userData: UserData? = null
    @JvmField val gson = Gson()
    lateinit var firebaseAnalytics: FirebaseAnalytics
    val hostActivity: Activity get() = requireActivity()

    /** The enrolled courses shown, and the user's categories (with "All Courses" first when several). */
    @JvmField val courses = ArrayList<Course>()
    @JvmField val categoriesOfInterest = ArrayList<CourseDictionary.UserCategoriesOfInterest>()
    @JvmField var categoriesAdapter: RecyclerView.Adapter<*>? = null

    /** The main category (the one most courses are in) and its name as words in events. */
    @JvmField var catId = ""
    @JvmField var catName = ""
    @JvmField var categoryName: String? = null
    @JvmField var youtubeChannelUrl: String? = null
    @JvmField var renewCatId: String? = null
    @JvmField var renewBundleId: String? = null

    /** Counts of the user's study (documents viewed, tests attempted) and empty answers in a row. */
    @JvmField var courseViewCount = 0
    @JvmField var testAttemptCount = 0
    @JvmField var emptyCoursesCount = 1

    @JvmField var isSubscribed = false
    @JvmField var hideInfinity = false
    lateinit var infinityView: View
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var categoryChangeListener: CategoryChangeListener? = null

    /** The getting-started checklist, its exit popup, the activation card and what it records. */
    val checklistItems = ArrayList<Any?>()
    lateinit var exitDialog: Dialog
    lateinit var popupDialog: Dialog
    lateinit var activationDialog: Dialog
    @JvmField var isUserActivated = false
    @JvmField val userProperties = HashMap<String, Any>()
    val llInviteFriend: View get() = binding.llInviteFriend

    /** Which scroll depths and blocks of the tab have been logged as seen. */
    @JvmField var isScrolled25Logged = false
    @JvmField var isScrolled50Logged = false
    @JvmField var isScrolled100Logged = false
    @JvmField var isConnectBlockViewLogged = false
    @JvmField var isRecentViewedLogged = false
    var isScheduleCallViewLogged = false
    var isWatermarkFooterLogged = false
    var isWebsitePromoViewLogged = false
    var isTrackedBlockVisible = false
    var isInviteFriendViewLogged = false
    var isStreaksViewLogged = false
    var isStreakProgressViewLogged = false
    var isOtherOptionsViewLogged = false
    var isEmoneyViewLogged = false
    var isImproveWeaknessViewLogged = false

    /** Told when the main category changes (its name). */
    fun interface CategoryChangeListener {
        fun onCategoryChanged(catName: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[LearnViewModel::class.java]
        viewModel.attach(requireContext())
        preferences = requireContext().getSharedPreferences("learning_stats", Context.MODE_PRIVATE)
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        userCacheManager = UserCacheManager(requireContext())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        userData = userCacheManager.getUserData()
        isSubscribed = userCacheManager.isSubscribed()
        catId = preferences.getString("catId", "") ?: ""
        catName = preferences.getString("catName", "") ?: ""
        categoryName = catName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearnOldBinding.inflate(inflater, container)
        infinityView = binding.infinityView
        binding.rvCourses.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategories.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        categoriesAdapter = SearchActivity.TextAdapter({ categoriesOfInterest.size }, { categoriesOfInterest[it].categoryName }) {}
        binding.rvCategories.adapter = categoriesAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { reloadCourses() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reloadCourses()
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    fun saveToPreferences(key: String, value: String) {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString(key, value).apply()
    }

    /** Keeps value (JSON) in the app's cache under key. */
    fun saveToCache(key: String, value: String) = CacheStore.save(requireContext(), key, value)

    /** Asks for the enrolled courses again; [EnrolledCoursesResolver] shows them. */
    fun reloadCourses() {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiService().getEnrolledCourses(params.map).enqueue(EnrolledCoursesResolver(this, requireActivity(), params.toString()))
    }

    /** Shows the enrolled courses, one title each; a tap opens the course. */
    fun showCourses() {
        binding.coursesLayout.visibility = View.VISIBLE
        binding.rvCourses.adapter = SearchActivity.TextAdapter({ courses.size }, { courses[it].title }) {
            AnalyticsUtil.openCourse(requireActivity(), courses[it].courseId)
        }
    }

    /** The plan's courses came: its launch offer, if any, is counted down. */
    fun showIncludedCourses(bundle: com.valmerix.datamodels.CourseBundle) {
        if (bundle.offerMillisLeft > 0) {
            viewModel.offer = bundle.offerMillisLeft
            loadOffer()
        }
    }

    /** Counts the launch offer down (the offer the view model holds, in millis left) on the plan card's button. */
    fun loadOffer() {
        val millis = viewModel.offer ?: return
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(left: Long) {
                binding.infinityLayout.buyButton.text = getString(com.valmerix.R.string.buy_now) + " (" + (left / 1000) + "s)"
            }

            override fun onFinish() {
                binding.infinityLayout.buyButton.setText(com.valmerix.R.string.buy_now)
            }
        }.start()
    }

    /** The checklist's listener, with the tab it belongs to. */
    class ChecklistCallback(val fragment: LearnFragment)

    /** The checklist's exit popup's listener, with the tab it belongs to (outer). */
    class DialogListener(val outer: LearnFragment)

    /** The activation card's listener, with the tab it belongs to. */
    class ActivationCallback(val fragment: LearnFragment)

    companion object {
        /**
         * A user who has studied nothing yet is reminded of the first course (and the second, if
         * any) tomorrow at 6 pm.
         */
        @JvmStatic
        fun scheduleInitialCourseNotification(fragment: LearnFragment, activity: FragmentActivity?, first: Course, second: Course?) {
            if (activity == null) return
            val open = Intent().setClassName(activity, "com.valmerix.Course.CourseActivity").putExtra("courseId", first.courseId)
            val text = if (second == null) first.title else first.title + " and " + second.title
            val publish = Intent(activity, MyNotificationPublisher::class.java)
                .putExtra("intent", open).putExtra("title", "Start learning today").putExtra("text", text)
                .putExtra("offlineNotificationTypeID", "3176").putExtra("offlineNotificationName", "OLN_Initial_Course")
            val pending = PendingIntent.getBroadcast(activity, 372, publish, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis() + 86400000
            calendar.set(Calendar.HOUR_OF_DAY, 18)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            (activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pending)
        }
    }
}
