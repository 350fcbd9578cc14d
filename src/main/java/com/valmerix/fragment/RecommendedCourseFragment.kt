/*
 * Shows a paged list of courses for one chosen category, with a horizontal category picker, a
 * bottom sheet that switches the course type, a promotional banner for users without a
 * subscription, and a view-plans card that slides in while scrolling. onCreateView builds the view
 * binding by hand, wires the adapters and listeners, takes the first category from the hosting
 * RecommendedCourseActivity or the saved defaults, and ends by calling selectCategory(0).
 * selectCategory resets both page counters and calls loadCourses or loadPartnerCourses, depending
 * on courseType. Their responses arrive on the main thread and are merged into the shared courses
 * list that courseAdapter renders. The scroll listener asks for further pages by raising page or
 * partnerPage, and isLoading and hasMorePages keep it from sending repeat requests.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.CourseListAdapter2
import com.valmerix.callback.ItemClickCallback
import com.valmerix.Course.ClickActionListener
import com.valmerix.Course.InfinityAdClickListener
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.BannerAdBinding
import com.valmerix.databinding.FilterBottomSheetBinding
import com.valmerix.databinding.InfinityOldBannerBinding
import com.valmerix.databinding.ItemDiscussTestBinding
import com.valmerix.databinding.PlaceholderRetryBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.CourseResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.viewbinding.ViewBindings

/**
 * Acts as its own View.OnClickListener for analytics, and holds all list, paging and category
 * state in the mutable fields below.
 */
@SuppressLint("NotifyDataSetChanged")
class RecommendedCourseFragment : Fragment(), View.OnClickListener {
    /**
     * Backing list for courseAdapter. After the adapter is built it is only cleared and appended
     * to, each time followed by notifyDataSetChanged.
     */
    var courses: ArrayList<Course> = ArrayList()
    /**
     * Gets the same non-partner courses as courses does, filled only in applyResponse and cleared
     * when page is 0; partner results never reach it.
     */
    var allCourses: ArrayList<Course> = ArrayList()
    lateinit var courseAdapter: CourseListAdapter2
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var categoryAdapter: CategoryAdapter3
    lateinit var binding: ItemDiscussTestBinding
    /**
     * Zero-based page of the non-partner endpoint. selectCategory resets it to 0, and the scroll
     * listener increments it before each follow-up request.
     */
    var page = 0
    /**
     * Same as page, but for the partner endpoint used when courseType is 2. The two counters
     * advance independently.
     */
    var partnerPage = 0
    lateinit var preferences: SharedPreferences
    /**
     * Set by the scroll listener before a page request so that later scroll events do not fire
     * another. It is cleared when a response with courses is handled.
     */
    var isLoading = false
    /**
     * Categories supplied by RecommendedCourseActivity. onCreateView dereferences this with !!, so
     * the activity must provide a non-null list by then.
     */
    var categories: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    var categoryImageUrl: String? = null
    /**
     * Recomputed for each selected category from the user's enrollment. When true, the scroll
     * listener never shows the view-plans card.
     */
    var hasSubscription = false
    lateinit var userCacheManager: UserCacheManager
    /**
     * Read from the "catId" preference, which defaults to "0" when it is absent. It is the
     * fallback when no categories of interest exist.
     */
    var defaultCategoryId: String? = ""
    var defaultCategoryName: String? = ""
    /**
     * Category currently loaded. It is sent as CategoryIds in both list requests and as catid in
     * the subscription request.
     */
    var categoryId: String? = null
    var categoryName: String? = null
    /**
     * Time of the last filter sheet that was actually shown, used for a 1000 ms debounce.
     */
    var lastFilterClickTime: Long = 0
    /**
     * Starts at -1, so the first tap on any picker position, including 0, reaches selectCategory
     * even though category 0 is already loaded.
     */
    var selectedFilterIndex: Int = -1
    /**
     * Matches the sheet's radios: 0 checks all courses, 1 checks infinity courses and 2 checks
     * partner courses. Only 2 switches loading to the partner endpoint.
     */
    var courseType: Int = 0
    /**
     * Taken from each response's hasMore(). It is forced to false when a partner page comes back
     * empty, which stops scroll paging.
     */
    var hasMorePages: Boolean = true

    /**
     * A new dialog is created on every accepted filter tap, so the sheet's state never carries
     * over between openings.
     */
    lateinit var filterBottomSheet: BottomSheetDialog

    /**
     * Requests page number page of categoryId. When offline it returns before showing the progress
     * view, so nothing changes on screen.
     */
    fun loadCourses() {
        if (!CommonUtil.isNetworkAvailable(requireContext())) return
        binding.rootLayout.visibility = android.view.View.VISIBLE
        val builder = CommonParams.Builder()
        androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
        // Only the single current category id is sent, even though the key is plural.
        builder.add(categoryId, "CategoryIds")
        val params = androidx.appcompat.widget.N.b(page, builder, "pageNumber", builder)
        params.getMap().toString()
        // Each error is logged as Er_atmptTest and then passed to onErrorResumeNext. The work runs
        // on the io scheduler and results come back on the main thread, so applyResponse can
        // update views.
        RestClient.getRxApiService().getCategoriesCoursesList_Pagination(params.getMap())
            .doOnError { firebaseAnalytics.logEvent("Er_atmptTest", null) }
            .onErrorResumeNext(androidx.exifinterface.media.a(6))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CourseResponse> {
                override fun onComplete() {}
                override fun onNext(courseResponse: CourseResponse) {
                    Thread(androidx.room.r(5, this, courseResponse))
                    // A response can arrive after the fragment is detached, when views and
                    // resources are no longer available, so it is dropped then.
                    if (isAdded) applyResponse(courseResponse)
                }
                override fun onError(error: Throwable) {}
                override fun onSubscribe(disposable: Disposable) {}
            })
    }

    /**
     * Partner counterpart of loadCourses. It uses partnerPage and the partner endpoint, and its
     * results go only into courses.
     */
    fun loadPartnerCourses() {
        val builder = CommonParams.Builder()
        androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
        builder.add(categoryId, "CategoryIds")
        val params = androidx.appcompat.widget.N.b(partnerPage, builder, "pageNumber", builder)
        params.getMap().toString()
        RestClient.getRxApiService().getRecommendedPartnerCoursesList(params.getMap())
            .doOnError { firebaseAnalytics.logEvent("Er_atmptTest", null) }
            .onErrorResumeNext(androidx.activity.b(10))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CourseResponse> {
                override fun onSubscribe(disposable: Disposable) {}
                // Page 0 replaces the list and later pages append to it. The progress and retry
                // views are hidden before deciding between the filled and the empty case.
                override fun onNext(t: CourseResponse) {
                    if (isAdded) {
                        t.getCourses().size
                        binding.rootLayout.visibility = android.view.View.GONE
                        if (partnerPage == 0) {
                            courses.clear()
                        }
                        hasMorePages = t.hasMore()
                        courses.addAll(t.getCourses())
                        binding.tvUpvote.visibility = android.view.View.GONE
                        (binding.llUpvote as PlaceholderRetryBinding).rootContainer.visibility = View.GONE
                        // With courses, it releases isLoading and refreshes the list. Without
                        // courses, paging stops. Only an empty first page shows the "No Courses
                        // Found" placeholder and hides the list, while an empty later page keeps
                        // what is already shown.
                        if (t.getCourses().size != 0) {
                            isLoading = false
                            courses.size
                            courses.size
                            courseAdapter.notifyDataSetChanged()
                            updateEmptyState()
                        }else{
                            hasMorePages = false
                            if (partnerPage == 0) {
                                (binding.llUpvote as PlaceholderRetryBinding).rootView.visibility = android.view.View.VISIBLE
                                (binding.llUpvote as PlaceholderRetryBinding).tvPlaceholder.text = "No Courses Found"
                                (binding.llUpvote as PlaceholderRetryBinding).tvPlaceholder.visibility = View.VISIBLE
                                // The list stays hidden until updateEmptyState runs with a
                                // non-empty courses list, which makes it visible again.
                                binding.wvAnswer.visibility = View.GONE
                            }
                        }
                    }
                }
                override fun onComplete() {}
                override fun onError(error: Throwable) {
                    error.message
                }
            })
    }

    /**
     * Inflates without a parent and resolves every required child first, so a layout missing any
     * of them throws before any state is set up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(LayoutIds.fragment_recommended_course, null, false)
        // Looks up a child of the inflated layout and fails like a generated view binding when it is missing
        fun requiredView(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val cvAddExam = requiredView(ViewIds.cvAddExam) as CardView
        // Resolved only so that a missing view fails early; the result is not kept. The same holds
        // for the other lines that discard their cast.
        requiredView(ViewIds.cvFilterByCourseN) as LinearLayout
        val infinityOld = InfinityOldBannerBinding.bind(requiredView(ViewIds.infinityOld))
        val ivAddExam = requiredView(ViewIds.ivAddExam) as ImageView
        requiredView(ViewIds.llFilt) as LinearLayout
        requiredView(ViewIds.llFilter) as HorizontalScrollView
        val llInfinityBanner = BannerAdBinding.bind(requiredView(ViewIds.llInfinityBanner))
        val llShimmer = requiredView(ViewIds.llShimmer) as LinearLayout
        val mscroll = requiredView(ViewIds.mscroll) as NestedScrollView
        val placeholder = PlaceholderRetryBinding.bind(requiredView(ViewIds.placeholder))
        val progressbarsmallnew = requiredView(ViewIds.progressbarsmallnew) as ProgressBar
        val rvCategoryCourses = requiredView(ViewIds.rvCategoryCourses) as RecyclerView
        val rvCourseCategories = requiredView(ViewIds.rvCourseCategories) as RecyclerView
        val tvAddExam = requiredView(ViewIds.tvAddExam) as TextView
        val tvAddExamTitle = requiredView(ViewIds.tvAddExamTitle) as TextView
        val tvAllCourses = requiredView(ViewIds.tvAllCourses) as TextView
        val view2 = requiredView(ViewIds.view2)
        // The arguments are positional. Their order must match ItemDiscussTestBinding's
        // constructor, or each binding field would point at the wrong view.
        binding = ItemDiscussTestBinding(
            view as RelativeLayout, cvAddExam, infinityOld, ivAddExam, llInfinityBanner, llShimmer, mscroll,
            placeholder, progressbarsmallnew, rvCategoryCourses, rvCourseCategories, tvAddExam, tvAddExamTitle,
            tvAllCourses, view2
        )
        // Fresh lists for each created view, made before the adapter is built around courses so
        // that the adapter and the fragment share one list.
        courses = ArrayList()
        allCourses = ArrayList()
        userCacheManager = UserCacheManager(activity)
        // requireActivity throws when there is no activity, so the check below always passes at
        // this point and firebaseAnalytics is always initialised for the listeners that use it.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        if (activity != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        }
        courseAdapter = CourseListAdapter2(activity, androidx.compose.ui.graphics.K(this, 7), courses)
        (binding.wvAnswer as RecyclerView).setLayoutManager(LinearLayoutManager(activity, 1, false))
        (binding.wvAnswer as RecyclerView).setAdapter(courseAdapter)
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling. That
        // view's scroll listener below drives paging.
        binding.wvAnswer.setNestedScrollingEnabled(false)

        // One-element array used as a mutable flag that the scroll lambda can change: 0 means the
        // view-plans card is hidden and 1 means it is shown.
        val isDialogShown = intArrayOf(0)
        // Loads the next page at the bottom and slides the view-plans card in or out with the scroll direction
        (binding.llAnswerLayout as NestedScrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            val view = scrollView.getChildAt(scrollView.childCount - 1)
                // The bottom is reached when scrollY reaches the last child's height minus the
                // viewport height. For example, with 3000 px of content and a 1200 px viewport,
                // the next page is requested at scrollY 1800. It only triggers on a downward
                // scroll, when no page is in flight, the last response reported more pages and the
                // device is online.
                if (view != null && scrollY > oldScrollY && scrollY >= scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight && !isLoading && hasMorePages && CommonUtil.isNetworkAvailable(requireContext())) {
                    // Set before the request starts, so the next scroll events fail the !isLoading
                    // check until the response is handled.
                    isLoading = true
                    binding.tvUpvote.visibility = View.VISIBLE
                    // Only the counter of the active endpoint advances. For example, with
                    // courseType 2, partnerPage goes from 0 to 1 while page stays unchanged.
                    if (courseType == 2) {
                        partnerPage++
                        loadPartnerCourses()
                    } else {
                        page++
                        loadCourses()
                    }
                }
                if (!hasSubscription) {
                    // Needs a single downward step of more than 10 px while the card is hidden.
                    // For example, going from 400 to 415 shows it, but going from 400 to 408 does
                    // not.
                    if (scrollY > oldScrollY && scrollY - oldScrollY > 10 && isDialogShown[0] == 0) {
                        isDialogShown[0] = 1
                        // Context.getColor(int) requires API 23, so older devices keep the card's
                        // existing background.
                        if (Build.VERSION.SDK_INT >= 23) {
                            (binding.forumCard as CardView).setCardBackgroundColor(requireActivity().getColor(ColorRes.course_card))
                        }
                        binding.tvAnswer.setPadding(50, 20, 50, 20)
                        binding.tvAnswer.setText(getString(StringRes.view_plans))
                        binding.forumCard.visibility = View.VISIBLE
                        (binding.forumCard as CardView).cardElevation = 0f
                        binding.forumCard.translationZ = 1000f
                        // Moves the card down by its own height, then animates it up to its
                        // resting place over 300 ms.
                        binding.forumCard.translationY = binding.forumCard.height.toFloat()
                        binding.forumCard.animate().translationZ(100f).translationY(0f).setDuration(300).start()
                        val mode = CommonUtil.getThemeMode(requireActivity())
                        // In dark mode or system mode the shadow separator is hidden; otherwise it
                        // gets the add_exam_shadow background.
                        if (mode.equals("dark_mode_yes",true) || mode.equals("dark_mode_system",true)) {
                            binding.viewSeparator.visibility = View.GONE
                        } else {
                            if (Build.VERSION.SDK_INT >= 24) {
                                binding.viewSeparator.background = requireActivity().getDrawable(DrawableRes.add_exam_shadow)
                            } else {
                                // On older versions, ContextCompat resolves the same drawable.
                                binding.viewSeparator.background = androidx.core.content.ContextCompat.getDrawable(requireActivity(), DrawableRes.add_exam_shadow)
                            }
                            binding.viewSeparator.visibility = View.VISIBLE
                        }
                        binding.viewSeparator.animate().translationZ(100f).translationY(0f).setDuration(300).start()
                    } else if (scrollY < oldScrollY && oldScrollY - scrollY > 10 && isDialogShown[0] == 1) {
                        isDialogShown[0] = 0
                        binding.forumCard.animate().translationY(binding.forumCard.height.toFloat()).setDuration(400).withEndAction(HideAddExamCardAction(this@RecommendedCourseFragment)).start()
                        binding.viewSeparator.animate().translationY(binding.forumCard.height.toFloat()).setDuration(400).withEndAction(HideShadowAction(this@RecommendedCourseFragment)).start()
                    }
                }
            }
        )

        // Both defaults fall back to "0" when the key is missing, so the emptiness checks below
        // fail only for a stored empty string.
        defaultCategoryId = preferences.getString("catId", "0")
        defaultCategoryName = preferences.getString("catName", "0")
        // The banner appears only when the user's data exists and the user has no subscription;
        // otherwise both banner layouts are hidden.
        if (!TextUtils.isEmpty(defaultCategoryId) && !TextUtils.isEmpty(defaultCategoryName) && userCacheManager.getUserData() != null && !userCacheManager.getUserData().hasSubscription()) {
            if (!TextUtils.isEmpty(defaultCategoryName)) {
                val index = preferences.getInt("message_index", 0)
                // A stored message_index of 2 or 5 picks the older infinity banner layout, and any
                // other value picks the newer banner. Each logs its own event with the ad text it
                // shows.
                if (index == 2 || index == 5) {
                    (binding.llAllShare as BannerAdBinding).layout.visibility = View.GONE
                    CommonUtil.setupInfinityBanner(activity, (binding.ivDots as InfinityOldBannerBinding).cardView, (binding.ivDots as InfinityOldBannerBinding).tvAdMainText, (binding.ivDots as InfinityOldBannerBinding).tvAdSubText, (binding.ivDots as InfinityOldBannerBinding).tvAdSubText2, (binding.ivDots as InfinityOldBannerBinding).ivLogo, (binding.ivDots as InfinityOldBannerBinding).ivBannerAd, (binding.ivDots as InfinityOldBannerBinding).tvStart, defaultCategoryName)
                    val event = android.os.Bundle()
                    event.putString("Ad_Text_old", (binding.ivDots as InfinityOldBannerBinding).tvAdMainText.text.toString())
                    firebaseAnalytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_v_o", event)
                } else {
                    (binding.ivDots as InfinityOldBannerBinding).root.visibility = View.GONE
                    (binding.llAllShare as BannerAdBinding).layout.visibility = View.VISIBLE
                    CommonUtil.setupInfinityBanner(activity, (binding.llAllShare as BannerAdBinding).rootView, (binding.llAllShare as BannerAdBinding).title, (binding.llAllShare as BannerAdBinding).subtitle, (binding.llAllShare as BannerAdBinding).subtitle2, (binding.llAllShare as BannerAdBinding).icon, (binding.llAllShare as BannerAdBinding).comment, (binding.llAllShare as BannerAdBinding).price, defaultCategoryName)
                    val event = android.os.Bundle()
                    event.putString("Ad_Text", (binding.llAllShare as BannerAdBinding).title.text.toString())
                    firebaseAnalytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_v", event)
                }
            } else {
                (binding.llAllShare as BannerAdBinding).title.setText(StringRes.all_that_you_need_to_study)
                (binding.llAllShare as BannerAdBinding).subtitle.setText(StringRes.all_tests_all_videos_all_notes)
            }
            (binding.llAllShare as BannerAdBinding).rootView.setOnClickListener(ClickActionListener(this, 9))
            (binding.ivDots as InfinityOldBannerBinding).cardView.setOnClickListener(InfinityAdClickListener(this, 6))
        } else {
            (binding.llAllShare as BannerAdBinding).layout.visibility = View.GONE
            (binding.ivDots as InfinityOldBannerBinding).root.visibility = View.GONE
        }
        binding.tvQuestion.setSelected(true)
        binding.tvQuestion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap opens the sheet only if more than 1000 ms have passed since the last
                // opening. For example, a tap at 5000 opens it, a tap at 5800 is ignored and a tap
                // at 6100 opens it again.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastFilterClickTime > 1000) {
                    filterBottomSheet = BottomSheetDialog(requireActivity())
                    val sheetView = LayoutInflater.from(requireContext())
                        .inflate(LayoutIds.filter_all_courses_bottom_sheet, null, false)
                    // Same early-failing lookup as requiredView, applied to the sheet's layout.
                    fun requiredSheetView(id: Int): View = ViewBindings.findChildViewById<View>(sheetView, id)
                        ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(id))
                    requiredSheetView(ViewIds.hadingBottom) as TextView
                    val radioAllCourses = requiredSheetView(ViewIds.radio_all_courses) as RadioButton
                    requiredSheetView(ViewIds.radioGroup) as RadioGroup
                    val radioInfinityCourses = requiredSheetView(ViewIds.radio_infinity_courses) as RadioButton
                    val radioPartnerCourses = requiredSheetView(ViewIds.radio_partner_courses) as RadioButton
                    // This sheet binding is given to each radio's click listener along with the
                    // fragment.
                    val view = FilterBottomSheetBinding(
                        sheetView as ConstraintLayout,
                        radioAllCourses,
                        radioInfinityCourses,
                        radioPartnerCourses,
                        0
                    )
                    filterBottomSheet.setContentView(sheetView)
                    // Bold is applied only to the radio that matches the current courseType.
                    // Because the sheet is new each time, the other radios keep the font from the
                    // layout.
                    var typeface = Typeface.createFromAsset(requireActivity().getAssets(),"fonts/lato_bold.ttf")
                    // Any courseType outside 0..2 leaves the radios as inflated.
                    when(courseType){
                        0-> {
                            radioPartnerCourses.isChecked = false
                            radioInfinityCourses.isChecked = false
                            radioAllCourses.isChecked = true
                            radioAllCourses.typeface=typeface
                        }

                        1-> {
                            radioPartnerCourses.isChecked = false
                            radioInfinityCourses.isChecked = true
                            radioAllCourses.isChecked = false
                            radioInfinityCourses.typeface=typeface
                        }

                        2-> {
                            radioPartnerCourses.isChecked = true
                            radioInfinityCourses.isChecked = false
                            radioAllCourses.isChecked = false
                            radioPartnerCourses.typeface=typeface
                        }
                    }

                    radioAllCourses.setOnClickListener(AllCoursesFilterClickListener(this@RecommendedCourseFragment, view))
                    radioPartnerCourses.setOnClickListener(PartnerCoursesFilterClickListener(this@RecommendedCourseFragment, view))
                    radioInfinityCourses.setOnClickListener(InfinityCoursesFilterClickListener(this@RecommendedCourseFragment, view))

                    filterBottomSheet.show()
                    // Updated only when the sheet is actually shown, so ignored taps do not extend
                    // the debounce window.
                    lastFilterClickTime = currentTimeMillis
                }
            }
        })
        // Shows a "Loading" dialog, then requests subscription details. The request uses the saved
        // default category name but the currently selected categoryId, with empty bundleid and
        // course. SubscriptionDetailsCallback2 receives the parameter string and both category
        // values.
        binding.tvAnswer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                firebaseAnalytics.logEvent("LearnScr_headerDocVid_ftr_viewPlan_click", null)
                val categoryName = defaultCategoryName
                val categoryId = this@RecommendedCourseFragment.categoryId
                val context = requireActivity()
                ProgressDialogHelper.show(context, "Loading")
                val builder = CommonParams.Builder()
                androidx.activity.result.d.r(userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY")
                builder.add(categoryName, "catname")
                builder.add("", "bundleid")
                builder.add("", "course")
                builder.add(categoryId, "catid")
                val params = CommonParams(builder)
                RestClient.getApiService().getSubscriptionDetails(params.getMap())
                    .enqueue(SubscriptionDetailsCallback2(this@RecommendedCourseFragment, requireActivity(), params.toString(), categoryId, categoryName))
            }
        })

        // The host must be a RecommendedCourseActivity, or this cast throws.
        categories = (requireActivity() as RecommendedCourseActivity).categoriesOfInterest
        if (categories != null && categories!!.size != 0) {
            categoryName = "" + categories!![0].categoryName
            categoryId = "" + categories!![0].categoryId
            categoryImageUrl = categories!![0].imageUrl
        } else {
            // With a null or empty list, the saved defaults are used, so the first load has a
            // category id even without categories of interest.
            categoryId = defaultCategoryId
            categoryName = defaultCategoryName
        }

        val imageUrl = categoryImageUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            // Spaces are replaced with '+' before loading. For example, "a b.png" is requested as
            // "a+b.png".
            Picasso.get().load(imageUrl.replace(" ", "+")).into(binding.ivAnswerUserImage, null)
        }

        // A null categoryId is checked as "", which is an empty id.
        hasSubscription = CommonUtil.isEnrolled(userCacheManager, categoryId ?: "")
        binding.tvAnswerUserName.setText("$categoryName package")
        categoryAdapter = CategoryAdapter3(categories!!, 0, object : ItemClickCallback {
            override fun onItemClick(position: Int, view: View) {
                // Tapping the category that is already selected does nothing, which avoids a
                // reload.
                if (position != selectedFilterIndex) {
                    selectedFilterIndex = position
                    firebaseAnalytics.logEvent("LearnScr_headercoursescr_exam_fltr_click", null)
                    selectCategory(position)
                }
            }
        })
        (binding.wvQuestion as RecyclerView).setLayoutManager(LinearLayoutManager(activity, 0, false))
        (binding.wvQuestion as RecyclerView).setAdapter(categoryAdapter)
        // The picker is shown only when there is more than one category to choose from.
        if (categories!!.size <= 1) {
            binding.wvQuestion.visibility = View.GONE
        } else {
            binding.wvQuestion.visibility = View.VISIBLE
        }
        // Starts the first load. With an empty categories list, selectCategory keeps the defaults
        // set above.
        selectCategory(0)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs only while the fragment is attached, and only logs the filter-click analytics event.
     */
    override fun onClick(view: View) {
        if (isAdded && activity != null) {
            FirebaseAnalytics.getInstance(requireActivity()).logEvent("LearnScr_headerCourseScr_filter_click", null)
        }
    }

    /**
     * Called after list changes. It hides the progress view, then shows either the empty
     * placeholder with no_courses_available or the list.
     */
    fun updateEmptyState() {
        binding.rootLayout.visibility = android.view.View.GONE
        if (courses.size == 0) {
            (binding.llUpvote as PlaceholderRetryBinding).rootView.visibility = android.view.View.VISIBLE
            (binding.llUpvote as PlaceholderRetryBinding).tvPlaceholder.text = getString(StringRes.no_courses_available)
        } else {
            binding.wvAnswer.visibility = View.VISIBLE
            (binding.llUpvote as PlaceholderRetryBinding).rootView.visibility = android.view.View.GONE
        }
    }

    /**
     * Page 0 replaces both lists and later pages append to them. An empty response still hides the
     * progress views, updates hasMorePages and shows the list's empty state before returning; a
     * page with courses shows the list again (an empty partner page hid it).
     * allCourses is filled only on this path, not by partner results.
     */
    fun applyResponse(courseResponse: CourseResponse) {
        isLoading = false
        binding.rootLayout.visibility = android.view.View.GONE
        hasMorePages = courseResponse.hasMore()
        // Whether this is the first page is decided by page, not partnerPage, because only
        // non-partner results reach this method.
        if (page == 0) {
            courses.clear()
            allCourses.clear()
        }
        binding.tvUpvote.visibility = android.view.View.GONE
        (binding.llUpvote as PlaceholderRetryBinding).rootContainer.visibility = View.GONE
        if (courseResponse.getCourses().size == 0) {
            // Notifying even when the page is empty makes a list that page 0 just cleared
            // disappear from the adapter.
            courseAdapter.notifyDataSetChanged()
            updateEmptyState()
            return
        }
        ArrayList<Course>()
        courses.addAll(courseResponse.getCourses())
        allCourses.addAll(courseResponse.getCourses())
        courses.size
        courseAdapter.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Resets both page counters and the shared list, then reloads for category i. When categories
     * is non-empty, i must be a valid index in it. When categories is null, the current categoryId
     * is kept.
     */
    fun selectCategory(i: Int) {
        courses.clear()
        page = 0
        partnerPage = 0
        if (categories != null) {
            if (categories!!.size == 0) {
                categoryId = defaultCategoryId
                categoryName = defaultCategoryName
            } else {
                categoryId = "" + categories!![i].categoryId
                categoryName = "" + categories!![i].categoryName
                categoryImageUrl = categories!![i].imageUrl
            }
        }

        // A category without an image URL skips loading, so the image view keeps the previous
        // category's picture.
        val imageUrl = categoryImageUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            Picasso.get().load(imageUrl.replace(" ", "+")).into(binding.ivAnswerUserImage, null)
        }

        // Enrollment is re-checked for each category, so switching categories can start or stop
        // the view-plans card behaviour.
        hasSubscription = CommonUtil.isEnrolled(userCacheManager, categoryId ?: "")
        binding.tvAnswerUserName.setText("$categoryName package")

        // Partner mode shows the progress view and loads partnerPage 0; every other type requests
        // page 0 through loadCourses.
        if(courseType==2){
            binding.rootLayout.visibility = android.view.View.VISIBLE
            loadPartnerCourses()
        }
        else {
            val response = arrayOfNulls<CourseResponse>(1)
            Thread(CategoryLoadRunnable(0, this, response))
            if (response[0] != null) {
                binding.rootLayout.visibility = View.GONE
                applyResponse(response[0]!!)
            }
            loadCourses()
        }
        (requireContext() as RecommendedCourseActivity).let {
            it.selectedCategoryName = categoryName
            it.binding.tabLayout.getTabAt(0)?.setText(it.selectedCategoryName +" "+ it.getString(StringRes.courses))
        }
    }
}
