/*
 * Builds the store tab: a vertical list of top courses, a vertical list of top educators, a
 * horizontal row of study packages, a "bought together" bundle list, an offer banner with an
 * optional countdown, and a call-to-action watermark. onCreateView sets up the adapters and click
 * handlers once. refreshContent runs on every onResume and after an enrolment broadcast. It reads
 * category and offer settings from the default SharedPreferences and decides for each section
 * whether to fetch from the network or observe cached data in DiscussTabViewModel. Network and
 * cache results both end in showTopCourses, showBundles and showStudyPackages, which refill the
 * shared lists behind the adapters.
 */
package com.valmerix.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmerix.ClickListener
import com.valmerix.R
import com.valmerix.activity.ScrollChangeListener
import com.valmerix.adapter.BundleAdapter
import com.valmerix.adapter.IncludedCourseAdapter
import com.valmerix.adapter.StudyPackageAdapter
import com.valmerix.adapter.TopEducatorAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.FragmentPartnerBinding
import com.valmerix.databinding.PartnerCourseDialogBinding
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.BundleResponse
import com.valmerix.datamodels.CourseEntry
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.Educator
import com.valmerix.datamodels.StudyPackage
import com.valmerix.datamodels.UserData
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.AnalyticsUtil2
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.DiscussTabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import retrofit2.Call

/**
 * The fragment is also the click listener for the top courses "view more" card and the educators
 * see-all toggle, and both are handled in onClick.
 */
class StoreFragment : Fragment(), OnClickListener {
    lateinit var scrollView: NestedScrollView
    /**
     * This is the list handed to TopEducatorAdapter in onCreateView, and onClick reads its size to
     * expand the educator list.
     */
    lateinit var topEducators: ArrayList<Educator>
    /**
     * showStudyPackages sets this to false, so refreshContent loads study packages only until the
     * first result has been shown.
     */
    var isFirstLoad = true
    var mContext: Context? = null
    var mActivity: FragmentActivity? = null
    lateinit var topCoursesAdapter: IncludedCourseAdapter
    lateinit var discussViewModel: DiscussTabViewModel
    lateinit var topEducatorsAdapter: TopEducatorAdapter
    /**
     * topCoursesAdapter holds this same list instance, so showTopCourses changes it in place
     * rather than replacing it.
     */
    lateinit var topCourses: ArrayList<Course>
    /**
     * When no cached copy exists this falls back to an empty UserData, so refreshContent can read
     * its course entries without null-checking the object.
     */
    lateinit var cachedHomeData: UserData
    lateinit var userCacheManager: UserCacheManager
    /**
     * refreshContent reads this from preferences with the default "0" on each refresh, and it is
     * sent as the "catId" parameter of the bundles request.
     */
    var catId: String? = null
    var catName: String? = null
    lateinit var analytics: FirebaseAnalytics
    lateinit var bottomSheetDialog: BottomSheetDialog
    var isLoading = false
    lateinit var binding: FragmentPartnerBinding
    /**
     * bundlesAdapter shares this list. showBundles clears and refills it, and the view-all click
     * reads its size.
     */
    val bundles = arrayListOf<BundleItem>()

    /**
     * Each refresh resets this to true, and it is cleared when the stored category matches a
     * cached course entry. showStudyPackages uses it to decide whether to put the store card
     * first.
     */
    var showStoreCard = true
    var pendingRefresh = false
    lateinit var bundlesAdapter: BundleAdapter
    lateinit var sharedPrefs: SharedPreferences
    /**
     * Kept so that a later refresh or onDestroyView can cancel the running countdown, which stops
     * each resume from adding another timer.
     */
    var offerTimer: CountDownTimer? = null
    /**
     * Holds the Rx subscription from fetchBundlesBoughtTogether. It is cleared in onDestroyView so
     * that results stop reaching the binding once the view is gone.
     */
    val disposables = CompositeDisposable()
    /**
     * Listens for the "enrolled_partner_course" local broadcast. It is registered in onCreate and
     * unregistered in onDestroy, so it lives as long as the fragment, not just as long as its
     * view.
     */
    val enrolledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The refresh runs 2000 ms later on a Handler. The isAdded and view checks skip it if
            // the fragment was detached or its view destroyed during the delay.
            Handler().postDelayed({
                if (isAdded && view != null) refreshContent()
            }, 2000)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The LifecycleOwner casts in refreshContent need this attached context to implement
        // LifecycleOwner, as a FragmentActivity does.
        this.mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This registration pairs with unregisterReceiver in onDestroy, and both use the
        // activity's LocalBroadcastManager.
        val lbm = LocalBroadcastManager.getInstance(requireActivity())
        lbm.registerReceiver(enrolledReceiver,
            IntentFilter("enrolled_partner_course")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent. Its root must be a NestedScrollView, or the
        // cast two lines below throws.
        val view = inflater.inflate(R.layout.fragment_partner, null, false)
        binding = FragmentPartnerBinding.bind(view)
        scrollView = view as NestedScrollView
        topEducators = ArrayList()
        topCourses = ArrayList()
        mActivity = getActivity()
        if (mActivity != null) {
            analytics = FirebaseAnalytics.getInstance(requireActivity())
        }
        userCacheManager =UserCacheManager(activity)
        sharedPrefs =PreferenceManager.getDefaultSharedPreferences(requireActivity())
        // The ViewModel is scoped to this fragment, but refreshContent observes its live data with
        // the activity as the lifecycle owner.
        discussViewModel = ViewModelProvider(this)[DiscussTabViewModel::class.java]
        cachedHomeData = userCacheManager.getUserData(
        ) ?: UserData()

        // Tapping the top courses label builds a new bottom sheet intro on each tap and stores it
        // in bottomSheetDialog. CancelTimerClickListener handles its OK button.
        binding.tvTopCoursesLabel.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val dailyNudgeBinding = PartnerCourseDialogBinding.inflate(layoutInflater)

                dailyNudgeBinding.tvMessage.text = "Welcome! This is an Omnilearn \n Partner Course"
                bottomSheetDialog = BottomSheetDialog(requireContext())
                bottomSheetDialog.setContentView(dailyNudgeBinding.llContent as LinearLayout)
                bottomSheetDialog.setCancelable(true)
                dailyNudgeBinding.tvOk.setOnClickListener(CancelTimerClickListener(this@StoreFragment))

                try {
                    // Showing a dialog on a finishing or destroyed activity is skipped, along with
                    // its analytics event. Any other exception is caught and printed.
                    if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                        analytics.logEvent("pt_tab_intro_popup", null)
                        bottomSheetDialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding.tvTopCoursesLabel.setClickable(true)

        // The order matters here: setOnClickListener above made the label clickable. When
        // "walletIconVisible" is false or missing, the icon and the clickability are removed
        // afterwards.
        if (!sharedPrefs.getBoolean("walletIconVisible", false)) {
            binding.tvTopCoursesLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvTopCoursesLabel.setClickable(false)
        }
        sharedPrefs=PreferenceManager.getDefaultSharedPreferences(mActivity!!)
        ArrayList<Any>()

        //TOP COURSES
        binding.rvTopCourses.setNestedScrollingEnabled(false)
        // Top courses and educators turn nested scrolling off so the outer NestedScrollView
        // scrolls them with the page. The horizontal study package row keeps it on.
        binding.rvStudyPackages.setNestedScrollingEnabled(true)
        // Orientation 1 is LinearLayoutManager.VERTICAL. The study package row below uses 0, which
        // is HORIZONTAL.
        binding.rvTopCourses.setLayoutManager(
            LinearLayoutManager(
                activity, 1, false
            )
        )
        // Handles taps on a top course. An offline tap returns early. Positions outside
        // topCourses, such as -1, are ignored.
        val itemClick = ItemClickCallback { position, view ->
            if(!CommonUtil.isOnline(requireActivity())){
                androidx.compose.foundation.gestures.H.W(requireActivity())
                return@ItemClickCallback
            }
            if (position > -1 && position < topCourses.size) {
                analytics.logEvent("Store_TopCourse_click",null)
                val course = topCourses[position]
                // A nonzero bundleId opens the payment screen for that bundle with courseId "0"
                // and the current catId. A bundleId of 0 opens the course by its URL instead.
                if (course.getBundleId() != 0) {
                    val b = Bundle()
                    b.putString("catId", catId)
                    b.putString("catName", null)
                    b.putInt("bundleId", course.getBundleId())
                    b.putString("courseId", "0")
                    val iPremium = Intent(
                        getActivity(),
                        PaymentBaseActivity::class.java
                    )
                    iPremium.putExtras(b)
                    startActivity(iPremium)
                    analytics.logEvent("PackageScr_BuyPackage", null)
                } else {
                    AnalyticsUtil.openCourse(requireActivity(), course.getUrl())


                }
            }
        }
        topCoursesAdapter = IncludedCourseAdapter(requireActivity(), itemClick, topCourses)
        binding.rvTopCourses.setAdapter(topCoursesAdapter)

        //TOP EDUCATORS
        binding.rvTopEducators.setNestedScrollingEnabled(false)
        binding.rvTopEducators.setLayoutManager(
            LinearLayoutManager(
                activity, 1, false
            )
        )
        topEducatorsAdapter = TopEducatorAdapter(requireActivity(), topEducators)
        binding.rvTopEducators.setAdapter(topEducatorsAdapter)
        binding.rvStudyPackages.setLayoutManager(
            LinearLayoutManager(
                activity, 0, false
            )
        )

        binding.nestedScrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        // The placeholder's try-again button reruns the whole refresh.
        binding.placeholder.tvTryAgain.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                refreshContent()
            }
        })

        // Expands the bundle list to every item and hides this link. If showBundles has not run
        // yet, bundlesAdapter is uninitialised and the lateinit access throws, which the catch
        // absorbs.
        binding.tvViewallBuyTogether.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                try {
                    binding.tvViewallBuyTogether.visibility = GONE
                    bundlesAdapter.maxItems = bundles.size
                    bundlesAdapter.refresh()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding.cvViewMore1.setOnClickListener(this)
        binding.tvViewAll4.setOnClickListener(this)
        // The offer banner opens the payment screen with bundleId 0 and a fixed invite code extra.
        binding.llBanner.llOffer.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val i = Intent(getActivity(), PaymentBaseActivity::class.java)
                i.putExtra("bundleId", 0)
                i.putExtra("inviteCode", "VALMERIX200")
                analytics.logEvent("Store_offerAvailable_bnr_click", null)
                startActivity(i)
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume makes the sections, the banner and the countdown pick up
        // preference changes made elsewhere.
        refreshContent()
    }

    /**
     * Reads catId and catName, picks network or cache for each section, then updates the banner,
     * the countdown and the watermark. The code after the isAdded block uses binding, so this must
     * run only while the view exists.
     */
    fun refreshContent() {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        catId = sharedPrefs.getString("catId", "0")
        val cName = sharedPrefs.getString("catName", "0")
        // catName changes only when the stored value differs ignoring case. A missing value reads
        // as "0".
        if (cName != null && !cName.equals(catName, ignoreCase = true)) {
            catName = cName
        }
        if (isAdded()) {
            // This is the age in milliseconds of the last successful bundle fetch. With no stored
            // date it equals the current epoch time, but that case takes the outer else branch.
            val timeDiff = System.currentTimeMillis() - sharedPrefs!!.getLong("store_api_hit_date", 0)
            sharedPrefs!!.getLong("store_api_hit_date", 0)
            if (sharedPrefs!!.getLong("store_api_hit_date", 0) != 0L) {
                // 604800000 ms is seven days. If the last hit was eight days ago and the device is
                // online, both sections go to the network. If it was two days ago, or the device
                // is offline, the cached path below is used.
                if (timeDiff >= 604800000L && CommonUtil.isOnline(mContext!!)) {
                    fetchTopClasses()
                    fetchBundlesBoughtTogether()
                } else {
                    discussViewModel.clearCache("top_classes")
                    discussViewModel.clearCache("BundlesBoughtTogether")
                    // refreshContent runs on every resume, so old observers are removed before new
                    // ones are added. Otherwise each call would stack another observer on the
                    // activity lifecycle.
                    discussViewModel.bundlesLiveData.removeObservers(mContext as LifecycleOwner)
                    discussViewModel.bundlesLiveData.observe(mContext as LifecycleOwner, { bundleResponse ->
                        Objects.toString(bundleResponse)
                        // A cached response that has data is shown directly. A null response or
                        // missing data falls through to a network fetch.
                        if (bundleResponse != null && bundleResponse.data != null) {
                            showBundles(bundleResponse)
                        } else {
                            fetchBundlesBoughtTogether()
                        }

                    })
                    discussViewModel.topCoursesLiveData.removeObservers(mContext as LifecycleOwner)
                    discussViewModel.topCoursesLiveData.observe(mContext as LifecycleOwner, { response ->
                        Objects.toString(response)
                        if (isAdded()) {
                            // Null or empty cached courses trigger a network fetch. isAdded guards
                            // against the activity-scoped observer firing after this fragment has
                            // detached.
                            if (response == null || response.size == 0) {
                                fetchTopClasses()
                            } else {
                                showTopCourses(response)
                            }
                        }
                    })
                }
            } else {
                // No stored hit date means no bundle fetch has succeeded yet, so both sections go
                // to the network.
                fetchTopClasses()
                fetchBundlesBoughtTogether()
            }
            if (isFirstLoad) {
                // The condition reduces to this: the stored "study_package_api_hit" is non-empty
                // and AnalyticsUtil2.isValidHit rejects it. Only then is the cached StudyPackages
                // live data observed. An empty value, or one that passes the check, makes a
                // network request instead.
                if (!TextUtils.isEmpty(
                        sharedPrefs.getString("study_package_api_hit", "")
                    ) && (TextUtils.isEmpty(sharedPrefs.getString("study_package_api_hit", "")) || !AnalyticsUtil2.isValidHit(
                        sharedPrefs.getString("study_package_api_hit", "")
                    ))
                ) {
                    discussViewModel.clearCache("StudyPackages")
                    discussViewModel.studyPackagesLiveData.observe(mContext as LifecycleOwner, { studyPackages ->
                        showStudyPackages(studyPackages)
                    })
                } else {
                    val builder = CommonParams.Builder()
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(userCacheManager.getToken(), "token")
                    val params = CommonParams(builder)

                    // StudyPackagesCallback receives the result along with this fragment and the
                    // string form of the request params.
                    val call: Call<ArrayList<StudyPackage>> =
                        RestClient.getInstance().getStudyPackages(params.getMap())
                    call.enqueue(
                        StudyPackagesCallback(
                            this@StoreFragment,
                            requireActivity(),
                            params.toString()
                        )
                    )
                }
            }
        }
        // The banner and its divider stay hidden unless BANNER_VISIBLE_ON_LEARN is true. The count
        // is read from the key catId + "includedCoursesSize". With catId "12" and no stored value,
        // the text reads "Includes 30+ Courses".
        if (!sharedPrefs.getBoolean("BANNER_VISIBLE_ON_LEARN", false)) {
            binding.layoutOfferBanner.setVisibility(GONE)
            binding.vTopCourse1.setVisibility(GONE)
        } else {
            binding.layoutOfferBanner.setVisibility(VISIBLE)
            binding.vTopCourse1.setVisibility(VISIBLE)
            binding.llBanner.tvCoursesCount.setText(
                "Includes " + sharedPrefs.getString(
                    sharedPrefs.getString("catId", "") + "includedCoursesSize",
                    "30"
                ) + "+ Courses"
            )
        }
        // catId is read again so the loop below compares against the current stored value.
        catId = sharedPrefs.getString("catId", "0")
        sharedPrefs.getString("catName", "0")
        val courseList: List<CourseEntry> = ArrayList<CourseEntry>()
        showStoreCard = true
        if (cachedHomeData.getCourseEntries() != null && cachedHomeData.getCourseEntries()
                .size != 0
        ) {
            val ce: List<CourseEntry> = cachedHomeData.getCourseEntries()
            for (ii in ce.indices) {
                // Integer.parseInt throws NumberFormatException on a non-numeric catId. When catId
                // matches a course entry id, the store card is suppressed. Each refresh sets
                // showStoreCard back to true before this check.
                if (catId != null && !catId!!.isEmpty() && Integer.parseInt(catId!!).toLong() == ce[ii]
                        .getId()
                ) {
                    showStoreCard = false
                    break
                }
            }
        }
        // A nonzero timerForFlashSale swaps the banner icon. timerForLps is checked afterwards, so
        // when both are set the LPS icon wins. Both SDK branches set the same drawable.
        if (sharedPrefs.getLong("timerForFlashSale", 0L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.llBanner.ivOffer.setImageResource(R.drawable.ic_flash_sale)
            } else {
                binding.llBanner.ivOffer.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_flash_sale
                ))
            }
        }
        if (sharedPrefs.getLong("timerForLps", 0L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.llBanner.ivOffer.setImageResource(R.drawable.ic_lps)
            } else {
                binding.llBanner.ivOffer.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_lps
                ))
            }
            // The remaining time is the stored end time minus now. The previous timer is cancelled
            // first so that only one timer writes to tvTimer.
            val mills = sharedPrefs.getLong("timerForLps", 0L) - System.currentTimeMillis()
            offerTimer?.cancel()
            val countDownTimer: CountDownTimer = object : CountDownTimer(mills, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining milliseconds into hours, minutes within the hour and
                    // seconds within the minute. For example, 3,725,000 ms gives 1 h, 62 - 60 = 2
                    // min and 3725 - 3720 = 5 s, shown in bold as "01:02:05".
                    val text = String.format(
                        Locale.ENGLISH,
                        "Offer ends in:<b> %02d:%02d:%02d</b>",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                millisUntilFinished
                            )
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        )
                    )
                    (binding.llBanner.tvTimer as TextView).text = Html.fromHtml(text)
                    (binding.llBanner.tvTimer as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_timer_lps,
                        0,
                        0,
                        0
                    )
                }

                override fun onFinish() {}
            }
            countDownTimer.start()
            offerTimer = countDownTimer
        }

        //set cta
        if (!userCacheManager.isPremium()) {
            // The watermark call-to-action is set only for non-premium users. WATERMARK_INDEX
            // picks one of three layouts and defaults to 1. Any other value leaves the watermark
            // as it was.
            val watermarkIndex: Int = sharedPrefs.getInt("WATERMARK_INDEX", 1)


            if (watermarkIndex == 1) {
                var enrolled_student_count: Long = sharedPrefs.getLong("enrolled_student_count", 0L)
                // The student count is shown in rounded thousands: 45,300 gives count 0 and
                // qrtCount 45, so the text is "45,000+". Below 1,000, qrtCount is 0 and the count
                // is forced to 0, which selects the generic message.
                val count = enrolled_student_count / 100000
                var formattedNumber: String
                if (count != 0L) {
                    formattedNumber = count.toString() + "00,000+"
                } else {
                    val qrtCount = enrolled_student_count / 1000
                    formattedNumber = qrtCount.toString() + ",000+"
                    if (qrtCount == 0L) enrolled_student_count = 0
                }
                var catName2 = "Omnilearn stands for Education Revolution. Trusted by " + formattedNumber + " students for " + sharedPrefs.getString("catName", "") + " exam preparation.\n View Plans"
                var s = SpannableString(catName2)
                if (enrolled_student_count == 0L) {
                    catName2 = "Omnilearn stands for Education Revolution. Trusted by 1.4 Crore+ students for exam preparation.\n View Plans"
                    s = SpannableString(catName2)
                }
                // The span covers the last 10 characters, which are "View Plans" in both message
                // variants, so ViewPlansSpan sits on that link text. LinkMovementMethod is what
                // lets the span receive taps.
                s.setSpan(ViewPlansSpan(this), catName2.length - 10, catName2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.watermark.tvCta.text = s
                binding.watermark.tvCta.movementMethod = LinkMovementMethod.getInstance()
                (binding.watermark.llWatermark as LinearLayout).setOnClickListener(ClickListener(this, 4))
            }
            else if (watermarkIndex == 2) {
                // Uses the same thousands rounding as index 1. A count of 0 switches to the
                // generic message. Otherwise the text names the stored category.
                var enrolled_student_count: Long = sharedPrefs.getLong("enrolled_student_count", 0L)
                val count = enrolled_student_count / 100000
                var formattedNumber: String
                if (count != 0L) {
                    formattedNumber = count.toString() + "00,000+"
                } else {
                    val qrtCount = enrolled_student_count / 1000
                    formattedNumber = qrtCount.toString() + ",000+"
                    if (qrtCount == 0L) enrolled_student_count = 0
                }
                if (enrolled_student_count > 0L) enrolled_student_count.toString()
                val catName2 = formattedNumber + " students are preparing for " + sharedPrefs.getString("catName", "") + " exam using Omnilearn Infinity."
                val ctaText = if (enrolled_student_count == 0L)
                    "Omnilearn stands for Education Revolution. Trusted by 1.4 Crore+ students for exam preparation."
                else
                    catName2
                binding.watermark.btnCta.setVisibility(VISIBLE)
                binding.watermark.tvCta.setText(ctaText)
                (binding.watermark.tvTitle as TextView).setText(getString(R.string.off_valmerix_inifinity))
                // The visible CTA button here is handled by InfinityPlanClickListener.
                binding.watermark.btnCta.setOnClickListener(InfinityPlanClickListener(this))
            }
            else if (watermarkIndex == 3) {
                // Index 3 shows a referral message from string resources with ReferSpan on its
                // last 9 characters. The CTA button ends up hidden.
                val spanned = Html.fromHtml(mContext!!.getString(R.string.refer_with_friend1))
                val s = SpannableString(spanned)
                binding.watermark.btnCta.setVisibility(VISIBLE)
                (binding.watermark.tvTitle as TextView).setText(mContext!!.getString(R.string.refer_with_friend))
                binding.watermark.btnCta.setVisibility(GONE)
                s.setSpan(ReferSpan(this), s.length - 9, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.watermark.tvCta.text = s
                binding.watermark.tvCta.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
    /**
     * Requests top classes with the token params, and TopClassesCallback receives the result with
     * the params string. This call is enqueued directly and is not tracked in disposables.
     */
    fun fetchTopClasses() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager!!.getToken(), "token")
        val params = CommonParams(builder)

        RestClient.getInstance().getDataTopClasses(params.getMap())
            .enqueue(TopClassesCallback(this@StoreFragment, activity, params.toString()))

    }

    fun fetchBundlesBoughtTogether() {
        // The shimmer shows until a result or an error arrives. showBundles or the error path
        // hides it.
        binding.lrShimmer.setVisibility(VISIBLE)
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(catId, "catId")
        val apiCommonParams = CommonParams(builder)
        apiCommonParams.toString()
        val call = RestClient.getInstance().getBuyTogethrContent(apiCommonParams.getMap())
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // below can update views.
        call.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                // The subscription is stored so that clearing disposables in onDestroyView stops
                // any further delivery.
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onError(e: Throwable) {
                    e.message.toString()
                    binding.lrShimmer.setVisibility(GONE)
                    binding.llBuyTogether.setVisibility(GONE)
                }

                override fun onNext(response: Any) {
                    if (response != null) {
                        // A successful response stamps store_api_hit_date, which starts the
                        // seven-day window checked in refreshContent. The JSON is then cached
                        // under "BundlesBoughtTogether", the same key refreshContent names for the
                        // cached path.
                        sharedPrefs!!.edit().putLong("store_api_hit_date", System.currentTimeMillis()).apply()
                        showBundles(response as BundleResponse)
                        CommonUtil.saveToCache(
                            mContext,
                            "BundlesBoughtTogether",
                            Gson().toJson(response)
                        )
                    } else {
                        binding.lrShimmer.setVisibility(GONE)
                        binding.llBuyTogether.setVisibility(GONE)
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Rebuilds bundles and creates a new BundleAdapter for them. A null response, null data or an
     * empty list hides the whole section.
     */
    fun showBundles(response: BundleResponse?) {
        binding.lrShimmer.setVisibility(GONE)
        bundles.clear()
        val colors = ArrayList<Int>()
        colors.add(R.color.infinityColor1)
        colors.add(R.color.infinityColor2)
        colors.add(R.color.infinityColor3)
        if (response == null || response.data == null || response.data!!.size == 0) {
            binding.llBuyTogether.setVisibility(GONE)
            return
        }
        binding.llBuyTogether.setVisibility(VISIBLE)
        androidx.compose.foundation.S.p(1, binding.rvBuyTogether)
        var i = 0
        for (b in response.data!!) {
            // Colours cycle in threes: items 0 to 5 get colour 1, 2, 3, 1, 2, 3.
            if (i > 2) i = 0
            b.setColor(colors[i])
            i++
            bundles.add(b)
        }
        bundlesAdapter = BundleAdapter(
            mActivity!!,
            bundles,
            androidx.credentials.m(this, 3)
        )
        // At most five bundles show at first. With 8 bundles, maxItems is 5 and view-all is
        // visible, and tapping it raises maxItems to 8.
        if (bundles.size > 5) {
            binding.tvViewallBuyTogether.setVisibility(VISIBLE)
            bundlesAdapter.maxItems = 5
        } else {
            binding.tvViewallBuyTogether.setVisibility(GONE)
            bundlesAdapter.maxItems = bundles.size
        }
        binding.rvBuyTogether.setAdapter(bundlesAdapter)
        if (bundles.size == 0) binding.llBuyTogether.setVisibility(GONE)
    }

    /**
     * Fills topCourses from the response and shows five courses until "view more" is tapped. An
     * empty response hides the section, its divider and the view-more card.
     */
    fun showTopCourses(response: ArrayList<Course>) {
        if (response.size != 0) {
            val map = HashMap<String, Int>()
            var maxCountSubject: Map.Entry<String, Int>? = null
            val subjects = ArrayList<String>()
            val it: Iterator<Course> = response.iterator()
            while (it.hasNext()) {
                val course: Course = it.next()
                if (!TextUtils.isEmpty(course.getSubject())) {
                    if (!subjects.contains(course.getSubject())) {
                        subjects.add(
                            course.getSubject()
                        )
                    }
                }
                if (!TextUtils.isEmpty(course.getSubject()) && !TextUtils.isEmpty(course.getDescription())) {
                    var countSubject = 0
                    if (map[course.getSubject()] != null) {
                        countSubject = map[course.getSubject()]!!
                    }
                    map.put(course.getSubject(), countSubject + 1)
                }
            }
            var mostRepatedSubject = ""
            for (entry in map.entries) {
                if (maxCountSubject == null || entry.value.compareTo(maxCountSubject.value) > 0) {
                    maxCountSubject = entry
                }
            }
            if (maxCountSubject != null) {
                mostRepatedSubject = maxCountSubject.key.split("+").get(0)
            }
            topCourses.clear()
            // For example, 8 courses give size 5, the text "View 3 more", and the item at index 4
            // marked not expanded. With 3 courses, all 3 show and the card is hidden.
            var size = 5
            if (response.size <= 5) {
                size = response.size
                binding.cvViewMore1.setVisibility(GONE)
            } else {
                val extraItems: Int = response.size - 5
                response[4].setExpanded(false)
                binding.tvViewMore1.setText(
                    "View " + extraItems + " more"
                )
                binding.cvViewMore1.setVisibility(VISIBLE)
            }
            // The whole response is added and the adapter is limited by courseCount, so onClick
            // can expand the list without another fetch.
            topCourses.addAll(response)
            topCoursesAdapter.courseCount = size
            topCoursesAdapter.refresh()
            binding.llTopCourses.setVisibility(VISIBLE)
        } else {
            binding.cvViewMore1.setVisibility(GONE)
            binding.llTopCourses.setVisibility(GONE)
            binding.vTopCourse.setVisibility(GONE)
        }
    }

    /**
     * Cancelling and clearing before super stops the countdown and the Rx callbacks from writing
     * to a binding whose views are being released.
     */
    override fun onDestroyView() {
        offerTimer?.cancel()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // requireActivity throws when there is no activity, hence the check. In that case the
        // receiver stays registered.
        if(activity!=null)LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(enrolledReceiver)
        super.onDestroy()
    }
    /**
     * Shows study packages, putting a store card first when showStoreCard is true. Null or empty
     * input with no store card hides the row. Every path sets isFirstLoad to false.
     */
    fun showStudyPackages(
        studyPackages: ArrayList<StudyPackage>?
    ) {
        var studyPackages = studyPackages
        if (studyPackages == null || studyPackages.size == 0) {
            studyPackages = ArrayList()
            if (showStoreCard) {
                val studyPackage: StudyPackage = StudyPackage()
                studyPackage.setStoreHeader()
                studyPackage.setStoreDetails()
                studyPackage.setStoreImage()
                studyPackages.add(0, studyPackage)
                binding.llPackages.setVisibility(VISIBLE)
                val studyPackageAdapter: StudyPackageAdapter =
                    StudyPackageAdapter("Store", activity, studyPackages, !showStoreCard)
                binding.rvStudyPackages.setAdapter(studyPackageAdapter)
                // A single item switches the adapter to single-item mode. If top courses are also
                // hidden, the package row gets a 26sdp top margin instead.
                if (studyPackages.size == 1) {
                    studyPackageAdapter.singleItem = true
                    if (binding.llTopCourses.getVisibility() == GONE) {
                        val params: ViewGroup.MarginLayoutParams = binding.llPackages.getLayoutParams() as LinearLayout.LayoutParams
                        params.setMargins(0, resources.getDimension(com.intuit.sdp.R.dimen._26sdp).toInt(), 0, 0)
                        binding.llPackages.setLayoutParams(params)
                    }
                }
            } else {
                binding.llPackages.setVisibility(GONE)
            }
        } else {
            if (showStoreCard) {
                val studyPackage: StudyPackage = StudyPackage()
                studyPackage.setStoreHeader()
                studyPackage.setStoreDetails()
                studyPackage.setStoreImage()
                // The store card is inserted at index 0 of the caller's list, so that list itself
                // is changed.
                studyPackages.add(0, studyPackage)
            }
            binding.llPackages.setVisibility(VISIBLE)
            val studyPackageAdapter: StudyPackageAdapter =
                StudyPackageAdapter("Store", activity, studyPackages, !showStoreCard)
            binding.rvStudyPackages.setAdapter(studyPackageAdapter)
            if (studyPackages.size == 1) {
                studyPackageAdapter.singleItem = true
                if (binding.llTopCourses.getVisibility() == GONE) {
                    val params: ViewGroup.MarginLayoutParams = binding.llPackages.getLayoutParams() as LinearLayout.LayoutParams
                    params.setMargins(0, resources.getDimension(com.intuit.sdp.R.dimen._26sdp).toInt(), 0, 0)
                    binding.llPackages.setLayoutParams(params)
                }
            }
        }
        isFirstLoad = false
    }

    /**
     * Handles the two expand controls registered in onCreateView.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.cvViewMore1) {
            if (topCourses.isEmpty()) return
            analytics.logEvent("Store_TopCourse_viewMore",null)
            binding.cvViewMore1.setVisibility(GONE)
            // Index 4 is the fifth course, which showTopCourses marked collapsed. The card is only
            // visible when there are more than five courses, so the index exists whenever it can
            // be tapped.
            topCourses[4].setExpanded(true)
            topCoursesAdapter.courseCount = topCourses.size
            topCoursesAdapter.refresh()
        }
        if (view.getId() == R.id.tvViewAll4) {
            // Toggles by comparing the current text with the see_all string. The list then shows
            // every educator or goes back to 5.
            if (binding.tvViewAll4.getText() == getString(R.string.see_all)) {
                binding.tvViewAll4.setText(R.string.see_less)
                topEducatorsAdapter.visibleCount = topEducators.size
            } else {
                binding.tvViewAll4.setText(R.string.see_all)
                topEducatorsAdapter.visibleCount = 5
            }
            topEducatorsAdapter.refresh()
        }
    }
}
