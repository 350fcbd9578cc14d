/*
 * Runs the home's learn tab as a fragment whose parts are filled by separate requests that loadTab
 * starts together; each answer fills its own part of the layout whenever it arrives, in any order.
 * Network answers are dropped once the fragment is detached or its view is gone, since they can
 * land after the view is destroyed. The first enrolled course sets the category kept in
 * LearnViewModel and in default preferences, and openPlans and fetchPayUBizData read that
 * category, so they give empty or null values until showEnrolledCourses has run. The streak card
 * is worked out on the device from a content provider query over a date range. The offer card and
 * its timer live only as long as the view and are released in onDestroyView.
 */
package com.valmerix.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmerix.Course.CourseActivity
import com.valmerix.Course.MiscActionListener
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.activity.CatCoursesSubscriber
import com.valmerix.adapter.CourseVerticalAdapter
import com.valmerix.adapter.CourseVerticalAdapter2
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.FragmentLearnBinding
import com.valmerix.databinding.PromoBinding
import com.valmerix.datamodels.ActivationData
import com.valmerix.datamodels.BannerData
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseBundle
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.getstarted.CourseItem
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.CacheStore
import com.valmerix.sqlite.StreakContract
import com.valmerix.viewPagerLooping.LoopingPagerAdapter
import com.valmerix.viewmodels.DiscussTabViewModel
import com.valmerix.viewmodels.LearnViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The exam date banner of the learn tab, which the fragment finds itself. */
val FragmentLearnBinding.examBanner: View
    get() = root.findViewById(ViewIds.examBanner)

/** The banner that asks whether the user still prepares for the enrolled category. */
val FragmentLearnBinding.removeCategoryBanner: View
    get() = root.findViewById(ViewIds.removeCategoryBanner)

/**
 * The learn tab, the home's main tab: the signed-in user's getting-started checklist, seven-day
 * streak challenge, banners, enrolled courses and the courses of the category's premium bundle,
 * with the exam countdown. Everything comes from the backend for the signed-in user, except the
 * streak, which is read from the days of study kept on the device (StreakProvider).
 */
class LearnFragmentNew : Fragment() {
    // Set in onCreateView; the network callbacks check view before touching it, because their
    // answers can arrive after onDestroyView.
    lateinit var binding: FragmentLearnBinding
    // Scoped to this fragment; the tab reads the user cache, default preferences, analytics, the
    // enrolled category and the bundle's courses through it.
    lateinit var learnViewModel: LearnViewModel
    // Nullable only in type: it is set in onCreate and then dereferenced with !!, so any use
    // before onCreate throws.
    var discussViewModel: DiscussTabViewModel? = null

    /** Counts of the user's study kept on the device ("content" viewed, "test" attempted). */
    var preferences: SharedPreferences? = null

    // GetStartedAdapter, updateProgress, syncUserActivation and showGetStartedSheet all index into
    // this one list, so a change to it must come before the adapter is notified.
    val activationItems = ArrayList<ActivationData.CourseItem>()
    var adapter: RecyclerView.Adapter<*>? = null
    // Cleared on each successful answer before it is refilled, so a refresh does not add the same
    // courses twice.
    val enrolledCourses = ArrayList<Course>()
    // The BannerAdapter built in loadBanners gets this same list, and the list is replaced in
    // place.
    val bannerItems = ArrayList<BannerData>()

    /** Taps per banner type, kept across starts. */
    var courseIndexMap = HashMap<String, Int>()
    var pendingRequestCount = 0
    // Kept so expandIncludedCourses can raise its count; it stays null until a bundle with courses
    // has been shown, and until then view-all only logs its event.
    var includedCoursesAdapter: CourseVerticalAdapter? = null

    /** When the streak toast last showed, and today's minutes of study. */
    var lastActivityTime = 0L
    // Whole minutes, truncated: 599 seconds of study today gives 9.
    var studyTimeMinutes = 0L

    // Dates of the streak challenge, as getDateForStreaks sets them.
    var calendar: Calendar? = null
    var selectedCategory: String? = null
    var popShownDateAlt: String? = null
    var couponCode: String? = null
    var paymentMode: String? = null

    // Inflated into llBannerAd once and then reused, so repeated offers do not stack cards;
    // cleared in onDestroyView because a new view needs a new card.
    private var offerBanner: PromoBinding? = null
    /** The renew reminder's banner while one is shown (its text goes with the renew click). */
    var bannerBinding: com.valmerix.databinding.LayoutRenewReminderBinding? = null

    /** The home's view model (its analytics and the signed-in user). */
    val homeViewModel: com.valmerix.viewmodels.HomeViewModel
        get() = ViewModelProvider(requireActivity())[com.valmerix.viewmodels.HomeViewModel::class.java]
    // Null while the fragment is not attached.
    val mContext: Context? get() = context
    private var offerTimer: OfferCountDownTimer? = null

    // Restores the banner tap counts from the cache as JSON; with nothing cached the map stays
    // empty.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        learnViewModel = ViewModelProvider(this)[LearnViewModel::class.java]
        learnViewModel.attach(requireContext())
        discussViewModel = ViewModelProvider(this)[DiscussTabViewModel::class.java]
        preferences = requireContext().getSharedPreferences("learning_stats", Context.MODE_PRIVATE)
        val saved = CacheStore.get(requireContext(), "saved_banner_ad_click")
        if (saved != null) {
            courseIndexMap = Gson().fromJson(saved, object : TypeToken<HashMap<String, Int>>() {}.type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearnBinding.inflate(inflater)
        return binding.root
    }

    // Wires the view in this order: bindings and listeners first, then the exam banner and
    // watermark from saved preferences, then the network loads that fill the rest.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model gets the bundle part's binding here; onDestroyView clears it so the view
        // model does not keep the destroyed view.
        learnViewModel.bindInfinityOption = binding.llInfinityOptions
        val activation = binding.userActivationNew
        // Throws if the view model has no user cache manager.
        activation.tvUserName.text = "Hi, " + learnViewModel.userCacheManager!!.getName()
        activation.rvGetStartedBlock.layoutManager = LinearLayoutManager(requireContext())
        adapter = GetStartedAdapter().also { activation.rvGetStartedBlock.adapter = it }
        binding.rvEnrolledCourses.layoutManager = LinearLayoutManager(requireContext())
        binding.llInfinityOptions.rvCategoryCourses.layoutManager = LinearLayoutManager(requireContext())

        // The number picks the listener's action; code 0 is also what the checklist's join_course
        // step reuses.
        binding.btnEnroll.setOnClickListener(LearnClickListener(this, 0))
        binding.llInfinityOptions.cvViewAll.setOnClickListener { expandIncludedCourses() }
        binding.llInfinityOptions.cvViewLessCourses.setOnClickListener(LearnClickListener(this, 1))
        binding.tvStreakText.setOnClickListener(LearnClickListener(this, 2))
        // Code 1 is the same action the checklist's exam_date step reuses; the keep-category
        // button below uses code 0.
        binding.examBanner.setOnClickListener(ExamDateClickListener(this, 1))
        binding.removeCategoryBanner.findViewById<View>(ViewIds.tvKeepCategory).setOnClickListener(ExamDateClickListener(this, 0))
        binding.cvOtherOptions.setOnClickListener { fetchFeedbackLink() }
        binding.placeholder.cvRetry.setOnClickListener { loadTab() }
        binding.refreshLayout.setOnRefreshListener { loadTab() }

        // Observed with the fragment as owner: EnrolledCoursesObserver removes it after the first
        // checklist it handles.
        discussViewModel!!.activationLiveData.observe(this, Observer { EnrolledCoursesObserver(this).invoke(it) })
        val prefs = learnViewModel.defaultPreferences
        // Shown only while SHOW_EXAM_BANNER allows it (true by default) and no EXAMDATE is saved;
        // this code never hides it again, so it stays visible until something else hides it.
        if (prefs.getBoolean("SHOW_EXAM_BANNER", true) && prefs.getString("EXAMDATE", "").isNullOrEmpty()) {
            binding.examBanner.visibility = View.VISIBLE
        }
        updateWatermark()
        loadTab()
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { initPayuCoroutine(this@LearnFragmentNew) }
    }

    override fun onDestroyView() {
        // Cancelling stops ticks that would otherwise write into the old view's promo binding.
        offerTimer?.cancel()
        offerTimer = null
        offerBanner = null
        learnViewModel.bindInfinityOption = null
        super.onDestroyView()
    }

    /** The signed-in user's credentials as the fields of a request. */
    private fun userParams(): CommonParams {
        // add takes the value first and the field name second.
        val builder = CommonParams.Builder()
        builder.add(learnViewModel.userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(learnViewModel.userCacheManager!!.getUserId(), "UserId")
        return CommonParams(builder)
    }

    /** Loads every part of the tab again. */
    fun loadTab() {
        // Called from onViewCreated, the retry card and pull-to-refresh; each call starts new
        // requests without cancelling ones still running, so answers from an earlier call can
        // still arrive and redraw.
        getDateForStreaks()
        loadEnrolledCourses()
        loadBundle()
        loadBanners()
        discussViewModel!!.loadActivation(learnViewModel.userCacheManager!!.getToken())
    }

    private fun loadEnrolledCourses() {
        val params = userParams()
        RestClient.getApiService().getEnrolledCourses(params.map)
            .enqueue(object : ResponseResolver<CourseDictionary>(activity, "Course_Enrolled", params.toString()) {
                override fun success(body: CourseDictionary) {
                    if (!isAdded || view == null) return
                    // enrolledCourses is emptied before cacheEnrollCourseData runs, and
                    // showEnrolledCourses then lists whatever that call leaves in it.
                    viewLifecycleOwner.lifecycleScope.launch {
                        enrolledCourses.clear()
                        cacheEnrollCourseData(body)
                        showEnrolledCourses()
                    }
                }

                override fun failure(apiError: APIError) {
                    if (!isAdded || view == null) return
                    // The refresh spinner is stopped on both paths, and this path also shows the
                    // placeholder with its retry card; a network error gets the fixed
                    // please-check-internet text, and any other error gets the backend's message.
                    binding.refreshLayout.isRefreshing = false
                    binding.placeholder.root.visibility = View.VISIBLE
                    binding.placeholder.tvPlaceholder.text =
                        if (apiError.isNetworkError()) getString(StringRes.please_check_internet) else apiError.getMessage()
                }
            })
    }

    /** Lists the enrolled courses and notes their category (the first course's) for the app. */
    private fun showEnrolledCourses() {
        binding.refreshLayout.isRefreshing = false
        binding.placeholder.root.visibility = View.GONE
        // A copy, so the adapter and its click callback keep a fixed list even when a later
        // refresh clears enrolledCourses.
        val courses = ArrayList(enrolledCourses)
        // For example, 1 gives "1 course joined" and 0 gives "0 courses joined".
        binding.tvCoursesJoined.text = courses.size.toString() + if (courses.size == 1) " course joined" else " courses joined"
        binding.tvCourseMessage.visibility = if (courses.isEmpty()) View.VISIBLE else View.GONE
        binding.tvCourseMessage.setText(StringRes.no_courses_joined)
        binding.rvEnrolledCourses.adapter = CourseVerticalAdapter2(requireContext(), true, courses,
            ItemClickCallback { position, _ -> openCourse(courses[position]) })
        val first = courses.firstOrNull()
        // With no courses, both values become null, and openPlans then passes null extras.
        learnViewModel.catIdEnrolled = first?.catId
        learnViewModel.catNameEnrolled = first?.catName
        val prefs = learnViewModel.defaultPreferences
        // Written only when there is a course, so the previous category stays saved after the user
        // leaves every course; these are the keys the comparison tab's Infinity banner reads.
        if (first != null) {
            prefs.edit().putString("catId", first.catId).putString("catName", first.catName).apply()
        }
        // Shown while removeCategoryBannerShown is false; this code never sets that flag.
        if (first?.catName != null && !prefs.getBoolean("removeCategoryBannerShown", false)) {
            binding.removeCategoryBanner.findViewById<TextView>(ViewIds.tvCategoryQuestion).text =
                getString(StringRes.still_preparing_for, first.catName)
            binding.removeCategoryBanner.visibility = View.VISIBLE
            binding.removeCategoryBanner.findViewById<View>(ViewIds.tvRemoveCategory)
                .setOnClickListener(MiscActionListener(this, first.catName, first.catId, 1))
        }
    }

    private fun openCourse(course: Course) {
        val params = Bundle()
        params.putString("courseId", course.courseId)
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_enrolled_course_click", params)
        // The course id is sent both to analytics and as an extra.
        startActivity(Intent(activity, CourseActivity::class.java)
            .putExtra("courseId", course.courseId)
            .putExtra("courseName", course.title))
    }

    private fun loadBundle() {
        // The answer goes to CatCoursesSubscriber on the main thread; showIncludedCourses checks
        // isAdded and view itself, so it can run whenever the answer lands.
        RestClient.getApiService().getCatCoursesForUser(userParams().map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CatCoursesSubscriber(this, 0))
    }

    /** Lists the first nine courses of the category's premium bundle, and its launch offer. */
    fun showIncludedCourses(bundle: CourseBundle) {
        if (!isAdded || view == null) return
        val part = binding.llInfinityOptions
        val courses = bundle.courses
        learnViewModel.includedCourses = courses
        learnViewModel.includedCourseSize = courses.size
        // An empty bundle hides the whole part and returns before the offer check, so that
        // bundle's offer is never shown.
        if (courses.isEmpty()) {
            part.root.visibility = View.GONE
            return
        }
        part.root.visibility = View.VISIBLE
        part.tvCategory.text = "Included in " + bundle.catName + " Premium"
        includedCoursesAdapter = CourseVerticalAdapter(requireActivity(), courses).also {
            // For example, 14 courses show 9 rows with "View 5 more"; 9 or fewer show all of them
            // with no view-all card.
            it.count = minOf(courses.size, 9)
            part.rvCategoryCourses.adapter = it
        }
        // Each new bundle collapses the list back to nine, because a new adapter is built with
        // count nine.
        part.cvViewLessCourses.visibility = View.GONE
        if (courses.size > 9) {
            part.cvViewAll.visibility = View.VISIBLE
            part.tvViewAll.text = String.format("View %s more", courses.size - 9)
        } else {
            part.cvViewAll.visibility = View.GONE
        }
        if (bundle.offerMillisLeft > 0) {
            showOffer(bundle.offerMillisLeft)
        }
    }

    /** Shows every course of the bundle. */
    private fun expandIncludedCourses() {
        // Logged even when there is no adapter yet and the tap does nothing.
        learnViewModel.firebaseAnalytics.logEvent("Sub_courses_viewmore_click", null)
        val adapter = includedCoursesAdapter ?: return
        binding.llInfinityOptions.cvViewAll.visibility = View.GONE
        binding.llInfinityOptions.cvViewLessCourses.visibility = View.VISIBLE
        // includedCourseSize is the full count set in showIncludedCourses, so this shows every
        // course.
        adapter.count = learnViewModel.includedCourseSize
        adapter.notifyDataSetChanged()
    }

    /** The launch offer's card, counting down the time it has left. */
    private fun showOffer(millisLeft: Long) {
        // The first offer inflates the card and adds it to llBannerAd; later offers reuse the same
        // card.
        val promo = offerBanner ?: PromoBinding.bind(layoutInflater.inflate(LayoutIds.promo, binding.llBannerAd, false)).also {
            binding.llBannerAd.addView(it.root)
            (it.promoBuyNowText as TextView).setText(StringRes.view_plans)
            it.promoBuyNowText.setOnClickListener { openPlans("Learn Tab Offer") }
            offerBanner = it
        }
        promo.promoText.visibility = View.VISIBLE
        offerTimer?.cancel()
        // The previous timer is cancelled first, so only one timer writes into the card.
        offerTimer = OfferCountDownTimer(millisLeft, promo, this).also { it.start() }
    }

    /** The plans of the enrolled category; the payment screen decides what the user may buy. */
    fun openPlans(source: String) {
        // The same extras as the comparison tab's Infinity banner, but the category comes from the
        // view model, not from preferences.
        val params = Bundle()
        params.putString("catId", learnViewModel.catIdEnrolled)
        params.putString("catName", learnViewModel.catNameEnrolled)
        params.putString("courseId", "0")
        params.putString("source", source)
        startActivity(Intent(activity, PaymentBaseActivity::class.java).putExtras(params))
    }

    private fun loadBanners() {
        val params = userParams()
        RestClient.getApiService().getBanners(params.map)
            .enqueue(object : ResponseResolver<ArrayList<BannerData>>(activity, "Learn_Banners", params.toString()) {
                override fun success(body: ArrayList<BannerData>) {
                    if (!isAdded || view == null) return
                    // The list is replaced only on success; a failure leaves the banners already
                    // shown as they are.
                    bannerItems.clear()
                    bannerItems.addAll(body)
                    binding.root.findViewById<View>(ViewIds.llBanner).visibility = if (bannerItems.isEmpty()) View.GONE else View.VISIBLE
                    // A new adapter on each answer, with the tap listener set on each one.
                    binding.vpBanner.adapter = BannerAdapter(requireContext(), bannerItems).also {
                        it.onItemClickListener = LearnBannerClickListener(this@LearnFragmentNew)
                    }
                }

                override fun failure(apiError: APIError) {
                }
            })
    }

    fun logBannerClick(type: String) {
        val params = Bundle()
        params.putString("type", type)
        learnViewModel.firebaseAnalytics.logEvent("LearnScr_banner_click", params)
    }

    private fun fetchFeedbackLink() {
        val params = userParams()
        RestClient.getApiService().getFeedbackLink(params.map)
            .enqueue(FeedbackLinkResolver(this, activity, params.toString()))
    }

    /**
     * Asks the backend to prepare the payment parameters of the category's premium bundle, so a
     * later checkout starts at once (see PayUDataSubscriber). Nothing is paid here.
     */
    fun fetchPayUBizData() {
        // Without an enrolled course, CatId and CatName go as empty strings.
        val builder = CommonParams.Builder()
        builder.add(learnViewModel.userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add("0", "CourseId")
        builder.add(learnViewModel.catIdEnrolled ?: "", "CatId")
        builder.add(learnViewModel.catNameEnrolled ?: "", "CatName")
        builder.add("2", "PurchasedType")
        builder.add("Netbanking", "PaymentThrough")
        RestClient.getApiService().getPayUBizData(CommonParams(builder).map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PayUDataSubscriber(this))
    }

    /**
     * The seven-day challenge from startDate to endDate (yyyy-MM-dd): a day counts when at least
     * ten minutes were studied; endDate's minutes are today's.
     */
    fun fetchStreakData(startDate: String, endDate: String) {
        // For example, rows of 700, 300 and 900 seconds, with endDate's row at 900, give 2/7 days
        // and 15 minutes today, so "Today's goal is done"; 300 seconds today gives "5 min left
        // today".
        if (!isAdded || view == null) return
        var daysDone = 0
        var todaySeconds = 0L
        // The range compares the date column as text, which orders correctly only because
        // yyyy-MM-dd is zero-padded and the stored dates use the same format; if the query returns
        // null, the card shows 0/7.
        requireActivity().contentResolver.query(StreakContract.DailyStreaks.DAILY_STREAKS_URI, arrayOf("date", "duration"),
            "date>=? AND date<=?", arrayOf(startDate, endDate), null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val seconds = cursor.getLong(1)
                // Each row that reaches 600 seconds counts as one day.
                if (seconds >= 600) daysDone++
                if (cursor.getString(0) == endDate) todaySeconds += seconds
            }
        }
        // Truncates to whole minutes, so 599 seconds shows as 9 and the goal still counts as not
        // done.
        studyTimeMinutes = TimeUnit.SECONDS.toMinutes(todaySeconds)
        val streak = binding.streakActivation
        streak.root.visibility = View.VISIBLE
        streak.tvStreakTitle.text = "7-day challenge"
        streak.pbStreakActivation.max = 7
        streak.pbStreakActivation.progress = daysDone
        streak.tvStreakDays.text = "$daysDone/7 days"
        streak.tvTimeRemaining.text =
            if (studyTimeMinutes >= 10) "Today's goal is done" else (10 - studyTimeMinutes).toString() + " min left today"
        binding.tvStreakText.visibility = View.VISIBLE
        binding.tvStreakText.text = "$studyTimeMinutes/10 min studied today"
    }

    /** Shows the getting-started block, or hides it. */
    fun toggleLoadingView(show: Boolean) {
        // Hides or shows the whole checklist block.
        binding.userActivationNew.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The checklist's progress: steps done of all, and the finished card once all are done. */
    fun updateProgress() {
        val activation = binding.userActivationNew
        // For example, 3 of 4 steps done gives "3/4 done" and 75; with integer division, 1 of 3
        // gives 33. An empty list gives 0 and no finished card.
        val done = activationItems.count { it.completed }
        val total = activationItems.size
        activation.tvGetStartedRatio.text = "$done/$total done"
        activation.pbGetStarted.progress = if (total == 0) 0 else done * 100 / total
        activation.rlActivationComplete.visibility = if (total > 0 && done == total) View.VISIBLE else View.GONE
    }

    /** Keeps the checklist on the device, for the tab to show before the backend answers. */
    fun syncUserActivation() {
        // Copies each step into a CourseItem, so the saved list does not share objects with
        // activationItems.
        val blocks = ArrayList(activationItems.map { CourseItem(it.type, it.title, it.completed) })
        SaveGetStartedBlockCoroutine(this, blocks).save()
    }

    /**
     * The sheet of checklist step position: what it is and a button that starts it. source tells
     * where it opened from (1 the checklist, 0 the prompt shown on closing it). Closing the sheet
     * asks whether to leave the setup half done.
     */
    fun showGetStartedSheet(position: Int, source: Int) {
        // The position comes from bindingAdapterPosition, which can be -1 when the row has no
        // position, or from a list that has changed since, so bad values are ignored.
        if (position < 0 || position >= activationItems.size) return
        val step = activationItems[position]
        val params = Bundle()
        params.putString("type", step.type)
        params.putInt("source", source)
        learnViewModel.firebaseAnalytics.logEvent("Act_checklist_sheet_show", params)
        val dialog = BottomSheetDialog(requireActivity(), StyleRes.TransparentBottomSheetDialog)
        val sheet = layoutInflater.inflate(LayoutIds.bottom_sheet_get_started, null, false)
        sheet.findViewById<TextView>(ViewIds.tvTitle).text = step.title
        sheet.findViewById<TextView>(ViewIds.tvMessage).setText(StringRes.get_started_sub_title)
        val action = sheet.findViewById<TextView>(ViewIds.tvAction)
        action.setText(StringRes.do_it_now)
        action.setOnClickListener {
            dialog.dismiss()
            // Only join_course and exam_date have their own actions; any other step scrolls to the
            // enrolled courses.
            when (step.type) {
                "join_course" -> LearnClickListener(this, 0).onClick(it)
                "exam_date" -> ExamDateClickListener(this, 1).onClick(it)
                else -> binding.mScroll.smoothScrollTo(0, binding.llEnrolledCourses.top)
            }
        }
        sheet.findViewById<View>(ViewIds.ivClose).setOnClickListener {
            // Closing hands the same step to the exit prompt, so continuing can return to it.
            dialog.dismiss()
            showChecklistExitPrompt(step.type, position)
        }
        dialog.setContentView(sheet)
        dialog.show()
    }

    private fun showChecklistExitPrompt(type: String, position: Int) {
        val dialog = BottomSheetDialog(requireActivity(), StyleRes.TransparentBottomSheetDialog)
        val sheet = layoutInflater.inflate(LayoutIds.bottom_sheet_get_started, null, false)
        sheet.findViewById<TextView>(ViewIds.tvTitle).setText(StringRes.exit_setup_title)
        sheet.findViewById<TextView>(ViewIds.tvMessage).setText(StringRes.exit_setup_message)
        val action = sheet.findViewById<TextView>(ViewIds.tvAction)
        action.setText(StringRes.continue_setup)
        // ChecklistExitClickListener gets the dialog, the step type and the position, so it can
        // close this prompt and go back to that step.
        action.setOnClickListener(ChecklistExitClickListener(dialog, type, this, position))
        sheet.findViewById<View>(ViewIds.ivClose).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheet)
        dialog.show()
    }

    /** The countdown to the saved exam date, when there is one. */
    fun updateWatermark() {
        // Hides the countdown when no exam date is saved.
        val prefs = learnViewModel.defaultPreferences
        val examDate = prefs.getString("EXAMDATE", "")
        val waterMark = binding.waterMark
        if (examDate.isNullOrEmpty()) {
            waterMark.root.visibility = View.GONE
            return
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Today is formatted and parsed again to drop the time of day, so the difference is in
        // whole days: an exam three calendar days ahead gives "3 days to go", and the same day or
        // any past day gives "Exam day has come".
        val today = format.parse(format.format(Date()))!!
        val days = TimeUnit.MILLISECONDS.toDays(format.parse(examDate)!!.time - today.time)
        waterMark.root.visibility = View.VISIBLE
        (waterMark.tvWaterMarkTitle as TextView).text = prefs.getString("EXAMNAME", "")
        waterMark.tvWaterMark.text = if (days > 0) "$days days to go" else "Exam day has come"
    }

    /** The checklist's rows: each step, ticked once done; a tap opens its sheet. */
    inner class GetStartedAdapter : RecyclerView.Adapter<GetStartedAdapter.StepHolder>() {
        inner class StepHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount(): Int = activationItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHolder =
            StepHolder(LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_checked, parent, false) as CheckedTextView)

        override fun onBindViewHolder(holder: StepHolder, position: Int) {
            val step = activationItems[position]
            holder.text.text = step.title
            holder.text.isChecked = step.completed
            // Reads the position when tapped, not when bound, so a row that has moved opens its
            // current step.
            holder.text.setOnClickListener { showGetStartedSheet(holder.bindingAdapterPosition, 1) }
        }
    }

    /** A banner's page: its title on a coloured card. */
    class BannerAdapter(context: Context, items: List<BannerData>) : LoopingPagerAdapter<BannerData>(context, items) {
        /**
         * Each page is a plain TextView built in code and filling the pager; bindView colours it
         * by whether the banner's type is "custom".
         */
        override fun inflateView(container: ViewGroup): View = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            textSize = 18f
            setTextColor(Color.WHITE)
        }

        override fun bindView(view: View, item: BannerData) {
            (view as TextView).text = item.title
            view.setBackgroundColor(if (item.type == "custom") Color.rgb(0x6A, 0x1B, 0x9A) else Color.rgb(0x15, 0x65, 0xC0))
        }
    }
}
