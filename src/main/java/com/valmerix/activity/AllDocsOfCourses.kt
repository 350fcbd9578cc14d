/*
 * Shows the documents of a learner's courses inside a RecommendedDocActivity host: first a list of
 * courses filtered by category, then, once a course is chosen, a paged list of its chapters.
 * Courses come from the host's JSON and interest list, and when the category matches none,
 * enrolled courses are fetched over Retrofit instead. Picking a course calls resetChapterList,
 * which clears the chapter state and calls loadDocs. Each RxJava response appends chapters, moves
 * the lastChapterId cursor and updates one ChapterBannerAdapter, while a scroll listener asks
 * loadDocs for more pages while hasMore holds. The back key returns from chapters to courses, and
 * filterCoursesByCategory does the category matching for both the first list and the category
 * chooser.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.valmerix.BuildConfig
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.CategoryAdapter3
import com.valmerix.adapter.ChapterBannerAdapter
import com.valmerix.adapter.CourseAdapter3
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.AllDocVidFragmentBinding
import com.valmerix.databinding.LockedCourseDialogBinding
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.datamodels.CourseEntry
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashSet

import retrofit2.Call
import retrofit2.Response

/**
 * Needs a host of type RecommendedDocActivity, because onCreateView, the click callbacks and
 * onClick cast the activity to it. It also handles clicks on the viewed and saved cards.
 */
class AllDocsOfCourses : Fragment(), View.OnClickListener {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var binding: AllDocVidFragmentBinding

    lateinit var chapters: java.util.ArrayList<ChapterGroup>
    lateinit var courseAdapter: CourseAdapter3
    var docsAdapter: ChapterBannerAdapter? = null
    /**
     * Paging counters read by the chapter scroll listener: lastPageNumber is reported as
     * totalPages, and isLastPage holds once pageNumber is above lastPageNumber.
     */
    var pageNumber: Int = 0
    var pageSize: Int = 0
    var lastPageNumber: Int = 0
    /**
     * Count from the latest chapter response, handed to ChapterBannerAdapter when it is built.
     */
    var totalCount: Int = 0

    /**
     * Paging cursor sent as lastchapterid. The value "0" asks for a course's first page, and
     * onNext also treats "0" as the first page. After each response it becomes the id of the last
     * chapter held, and a course click resets it.
     */
    var lastChapterId = "0"
    /**
     * Set from isLoadMore of each chapter response; while false, the scroll listener requests no
     * more pages.
     */
    var hasMore = true
    /**
     * Set when the scroll listener asks for a page and cleared in onNext; the listener reads it as
     * its isLoading.
     */
    var isLoading = false
    /** Whether the chapters of the open course hold the copy under the offer card, and under the banner. */
    var offerCopied = false
    var bannerCopied = false
    /**
     * Enrollment in the shown category. Until the chapter adapter exists, it decides whether
     * copies are inserted for the offer card and banner, and it is passed to that adapter when the
     * adapter is built.
     */
    var isEnrolled = false
    var selectedTitle = ""
    /**
     * Holds the id of the course whose chapters are shown, not a title: resetChapterList stores
     * the chosen courseId here, a tap on the matching course is ignored, and later pages load for
     * it. The back key clears it, and onSuccessRes reloads it from the courseName preference.
     */
    var courseName: String? = null
    var packageName: String? = null
    var imageUrl: String? = null
    lateinit var preferences: SharedPreferences
    lateinit var docLayoutManager: LinearLayoutManager
    lateinit var mContext: Context
    var mActivity: FragmentActivity? = null
    /**
     * The user's cached courses, searched by the category chooser for a course id equal to the
     * selected category id.
     */
    lateinit var cachedInterests: List<CourseEntry>
    lateinit var userCacheManager: UserCacheManager

    /**
     * Courses shown in the course list for the current category; a category change replaces it
     * with a fresh filtered list and gives that to the adapter.
     */
    var filteredCourses = java.util.ArrayList<Course>()

    /**
     * categoryId is the category the fragment opened with. selectedCategoryId follows the chooser
     * and, with categoryName, is what the plans link passes to showPlans.
     */
    var categoryId = ""
    var categoryName = ""

    var selectedCategoryId = ""

    /**
     * The locked-course dialog built last; showLockedDialog dismisses it before building a new
     * one, so repeated calls replace it instead of stacking.
     */
    var lockedDialog: AlertDialog? = null

    /**
     * Stores the context and host here, before onCreateView and the network callbacks use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        this.mActivity = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        // Inflated with no parent and bound; the fragment manager attaches the returned view.
        val v = layoutInflater.inflate(
            LayoutIds.allcourse_doc_vid_fragment,
            null,
            false
        )
        binding = AllDocVidFragmentBinding.bind(v)
        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        userCacheManager = UserCacheManager(mContext)

        chapters = java.util.ArrayList()

        binding.tvQuotes.text = CommonUtil.getRandomQuote(mContext)

        val gson = Gson()
        // Saved category id and name are the fallback when the host has no interests; a first
        // interest overrides them below.
        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity!!)
        val catId = preferences.getString("catId","")
        categoryId = catId.toString()
        selectedCategoryId = catId.toString()
        categoryName = preferences.getString("catName","").toString()

        // The host's course JSON is parsed once, and this list is the source for every later
        // category filter done in the chooser.
        val courseList = gson.fromJson<java.util.ArrayList<Course>>(
            (mActivity as RecommendedDocActivity).courseJson,
            object : TypeToken<java.util.ArrayList<Course>>() {}.type
        )

        // With at least one interest, the first one sets both category ids, the name, the header
        // title and the image.
        if ((mActivity as RecommendedDocActivity).interests.size > 0) {
            categoryId = (mActivity as RecommendedDocActivity).interests[0].id.toString()
            selectedCategoryId = (mActivity as RecommendedDocActivity).interests[0].id.toString()
            categoryName = (mActivity as RecommendedDocActivity).interests[0].name
            binding.tvAddExamTitle.text =
                (mActivity as RecommendedDocActivity).interests[0].name + " package"
            val imageUrl = (mActivity as RecommendedDocActivity).interests[0].imageUrl

            this@AllDocsOfCourses.imageUrl = imageUrl
            if (imageUrl != null)
                Picasso.get().load(imageUrl)
                    .into(
                        binding.ivAddExam,
                        null
                    )
        }
        // The horizontal chooser appears only with two or more interests, starting with index 0
        // selected.
        if ((mActivity as RecommendedDocActivity).interests.size > 1) {
            val categoryAdapter = CategoryAdapter3((mActivity as RecommendedDocActivity).interests, 0, object :
                ItemClickCallback {
                // Picking category i refilters the parsed course list, swaps the result into the
                // course adapter, and recomputes enrollment and the header for that category.
                override fun onItemClick(i: Int, vv: View) {
                    selectedCategoryId = (mActivity as RecommendedDocActivity).interests[i].id.toString()
                    categoryName = (mActivity as RecommendedDocActivity).interests[i].name

                    filteredCourses = filterCoursesByCategory(
                        (mActivity as RecommendedDocActivity).interests[i].id.toString(),
                        courseList
                    )
                    courseAdapter.courses = filteredCourses
                    courseAdapter.courseCount = filteredCourses.size
                    courseAdapter.notifyDataSetChanged()

                    // Enrollment here is true only when cached user data exist, the user is
                    // subscribed and one of their course ids equals the selected category id,
                    // ignoring case. Any exception leaves it false.
                    isEnrolled = false
                    try {
                        if (userCacheManager.userData != null && userCacheManager.isSubscribed) {
                            cachedInterests = userCacheManager.userData.courses

                            val temp: String = selectedCategoryId
                            for (k in cachedInterests.indices)
                                if (cachedInterests[k].courseId.toString().equals(temp, ignoreCase = true)) {
                                    isEnrolled = true
                                    break
                                }
                        }
                    } catch (e: Exception) {
                        e.message
                    }

                    imageUrl = (mActivity as RecommendedDocActivity).interests[i].imageUrl
                    // Spaces in the URL become '+' before Picasso loads it. A null or empty URL
                    // leaves the previous image in place.
                    if (!imageUrl.isNullOrEmpty())
                        Picasso.get().load(
                            imageUrl!!.replace(
                                " ",
                                "+"
                            )
                        ).into(
                            binding.ivAddExam,
                            null
                        )
                    binding.tvAddExamTitle.text =
                        (mActivity as RecommendedDocActivity).interests[i].name + " package"
                }
            })
            binding.rvCourseCategories.visibility = View.VISIBLE
            binding.rvCourseCategories.isNestedScrollingEnabled = false
            binding.rvCourseCategories.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            binding.rvCourseCategories.adapter = categoryAdapter

            // At start, enrollment follows the first interest when the chooser exists. Otherwise
            // it follows categoryId.
            isEnrolled =
                CommonUtil.isEnrolled(
                    userCacheManager,
                    (mActivity as RecommendedDocActivity).interests[0].id.toString()
                )

        } else {
            isEnrolled =
                CommonUtil.isEnrolled(userCacheManager, categoryId)
        }

        // Opens the host's plans for the category currently picked in the chooser, which may
        // differ from the one the fragment opened with.
        binding.tvAddExam.setOnClickListener {
            firebaseAnalytics.logEvent(
                "LearnScr_headerDocVid_ftr_viewPlan_click",
                null
            )
            (mActivity as RecommendedDocActivity).showPlans(categoryName, selectedCategoryId)
        }

        // The first list uses categoryId; with "all" the whole parsed list is kept.
        filteredCourses = filterCoursesByCategory(
            categoryId,
            courseList
        )

        val courseLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvRecommendedContent.layoutManager = courseLayoutManager

        docLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        courseAdapter = CourseAdapter3(
            mActivity!!,
            filteredCourses,
            mContext.resources.getString(StringRes.select_a_course_to_view_Docs_red),
            object : ItemClickCallback {
                // Checks a tap on course i in this order: a locked course leads to an update or
                // package dialog; a course with neither docs nor videos shows a toast; a tap on
                // the course already open is ignored; any other tap opens that course's chapters.
                override fun onItemClick(i: Int, view: View) {
                    if (courseAdapter.courses!![i].isLocked) {
                        firebaseAnalytics.logEvent(
                            "DocVid_cardVideo_locked_recomm_click",
                            null
                        )
                        // A locked course whose versionCode exceeds this build's VERSION_CODE
                        // needs a newer app. For example, 42 against 40 shows the update dialog;
                        // otherwise the host offers the package for position i.
                        if (courseAdapter.courses!![i].versionCode!! > BuildConfig.VERSION_CODE)
                            CommonUtil.showUpdateDialog(
                                requireActivity()
                            )
                        else
                            (mActivity as RecommendedDocActivity).showPackageDialog(i)
                        lastChapterId = "0"
                        return
                    } else {
                        if (courseAdapter.courses!![i].docCount == 0 && courseAdapter.courses!![i].videoCount == 0) {
                            CommonUtil.showToast(mActivity, "No content are available in the course")
                            return
                        }
                        firebaseAnalytics.logEvent(
                            "LearnScr_headerDocVidScr_recomm_unlocked",
                            null
                        )
                    }

                    // courseName holds the open course's id, so a second tap on that course
                    // neither reloads nor clears its chapters.
                    if (courseAdapter.courses!![i].courseId == courseName) {
                        firebaseAnalytics.logEvent(
                            "LearnScr_headerDocVidScr_rcm_alreadyClk",
                            null
                        )
                        return
                    }
                    firebaseAnalytics.logEvent(
                        "LearnScr_headerDocVidScr_rcm_click",
                        null
                    )

                    if (courseAdapter.courses!!.size <= i) {
                        return
                    }
                    // The cursor goes back to "0" before resetChapterList, so loadDocs asks for
                    // the first page of the new course.
                    lastChapterId = "0"
                    val l1 = ArrayList(
                        courseAdapter.courses
                    )
                    resetChapterList(l1[i].courseId.toString())
                }
            })

        binding.rvContent.layoutManager = docLayoutManager
        binding.rvContent.setHasFixedSize(false)
        binding.rvRecommendedContent.adapter = courseAdapter
        // Courses from the host are shown at once. When there are more than seven, the eighth is
        // marked expanded before the adapter is notified.
        if (filteredCourses.isNotEmpty()) {
            courseAdapter.courseCount = filteredCourses.size
            if (filteredCourses.size > 7)
                filteredCourses[7].isExpanded = true
            courseAdapter.notifyDataSetChanged()
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE
        } else {
            // No course matched, so enrolled courses are fetched, and the shimmer runs until the
            // response arrives.
            binding.shimmerLayout.startShimmer()

            val params = com.valmerix.retrofit2.CommonParams.Builder()
                .add("YOUR_API_KEY", "apiKey")
                .add(userCacheManager.userId, "UserId")
                .add(1, "ShowCourseProgress")
                .add(userCacheManager.token, "token").build()

            val call1: Call<CourseDictionary> = RestClient.getClient()
                .getEnrolledCourses(params.map)
            call1.enqueue(
                (object : RetrofitCallback<CourseDictionary>(getActivity(), params.toString(), params) {

                    // Reads the stored open course id and stops the shimmer. For enrolled users
                    // with more than one selected category who have added a first course, it
                    // merges each course's section ids and names. Then it gives a copy of the
                    // course list to the course adapter.
                    override fun onSuccessRes(call: Call<CourseDictionary>, response: Response<CourseDictionary>) {
                        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity!!)
                        courseName = preferences.getString("courseName", "").toString()

                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE
                        // Splitting an empty preference yields one empty entry, so the merge runs
                        // only when the stored list holds at least one comma.
                        val categorynames = preferences.getString("SelectedCategories","")?.split(",")
                        if (categorynames!!.size > 1 && preferences.getBoolean("isFirstCourseAdded", false) && isEnrolled) {
                            for (pos in (response.body()!!.getEnrolledCourses()).indices) {
                                val course = response.body()!!.getEnrolledCourses()[pos]
                                var catNames = ""
                                var catIds = ""
                                if (course.sections != null && course.sections.size > 0)
                                    // Sections are collected only for courses whose validity is 0.
                                    // For any other course catIds stays empty, and its first
                                    // section's id becomes empty below.
                                    for (i in 0 until course.sections.size) {
                                        if (course.validity != null && course.validity == 0) {
                                            catIds += course.sections[i].id.toString() + ","
                                            catNames += course.sections[i].name + ", "
                                        }

                                    }
                                // Drops the trailing separators. Sections 5 and 9 named A and B
                                // give "5," and "A, B, ", which become "5,9" and "A, B" after
                                // removing one and two characters.
                                if (!catIds.trim().isEmpty()) {
                                    catIds = catIds.substring(0, catIds.length - 1)
                                    catNames = catNames.substring(0, catNames.length - 2)
                                }
                                // The first section then carries the whole comma-joined id list in
                                // place of its own id.
                                if (course.sections != null && course.sections.size > 0)
                                    course.sections[0].id = catIds
                                course.setCatNames(catNames)
                            }
                        }
                        courseAdapter.notifyDataSetChangedNew(ArrayList(response.body()!!.getEnrolledCourses()))

                    }
                }))
        }

        // Pages through the open course's chapters as rvContent scrolls, measured through
        // docLayoutManager.
        binding.rvContent.addOnScrollListener(object : PaginationScrollListener(docLayoutManager) {
            override val totalPages: Int
                get() = lastPageNumber

            override fun loadMoreItems() {
                this@AllDocsOfCourses.isLoading = true
                // A page is requested only while the server reported more and the last page has
                // not come. Otherwise isLoading is released right away so the listener can ask
                // again. A successful response also clears it in onNext.
                if (hasMore && !isLastPage) {
                    binding.nodataView.llNoData.visibility = View.GONE
                    courseName?.let { loadDocs(it) }
                } else {
                    this@AllDocsOfCourses.isLoading = false
                }
            }

            override val isLastPage: Boolean
                get() = pageNumber > lastPageNumber

            override val isLoading: Boolean
                get() = this@AllDocsOfCourses.isLoading
        })

        // A one-slot array lets the listener and its delayed block share a flag; it is set on
        // every scroll and read 50 ms later.
        val isArr = intArrayOf(0)
        binding.nsvScroller.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v1: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            isArr[0] = 1
            v1.postDelayed({
                if (isArr[0] == 1) {
                    val density = mContext.resources.displayMetrics.density
                    // h is how far the scroller can move. Padding changes only away from both
                    // ends, for scrollY from 1 up to 50 pixels short of the bottom; elsewhere it
                    // is cleared.
                    val h = v1.getChildAt(0).measuredHeight - v1.measuredHeight
                    if (scrollY in 1..(h - 50)) {
                        val loc = IntArray(2)
                        binding.rvContent.getLocationOnScreen(loc)

                        // When the chapter list's top is above 340 dp on screen, the top padding
                        // becomes 290 dp plus that position. With density 2 and the list at 400
                        // px, the threshold is 680 px and the padding 580 + 400 = 980 px.
                        if (loc[1] < (340 * density).toInt()) {
                            v1.setPadding(0, (290 * density).toInt() + loc[1], 0, 0)
                        } else {
                            v1.setPadding(0, 0, 0, 0)
                        }
                    } else {
                        v1.setPadding(0, 0, 0, 0)
                    }
                }
            }, 50)
        })

        // An empty listener makes the card clickable, so it takes taps itself.
        binding.cvAddExam.setOnClickListener { }

        return v
    }

    /**
     * Switches from the course list to the chapter list for courseId. Clearing chapters and both
     * copy flags lets the next response start a fresh list with new offer and banner copies. The
     * caller sets lastChapterId to "0" first so that the first page is requested.
     */
    private fun resetChapterList(courseId: String) {
        binding.rvContent.scrollTo(0, 0)
        binding.rvRecommendedContent.setVisibility(View.GONE)
        binding.rvContent.setVisibility(View.VISIBLE)
        chapters.clear()
        offerCopied = false
        bannerCopied = false
        // The open course, which later pages are loaded for
        courseName = courseId
        loadDocs(courseId)
    }


    /**
     * The key listener sits on the fragment's root view, which must hold focus to receive key
     * events; this is why it is made focusable in touch mode and asked for focus.
     */
    override fun onResume() {
        super.onResume()
        if (view == null) {
            return
        }
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {

            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Back, on release: from the chapter list it returns to the course list and clears
                // courseName, so the same course can be opened again; from the course list it
                // finishes the host. Either way the event is consumed.
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(binding.rvContent.visibility == View.VISIBLE){
                        binding.rvContent.visibility = View.GONE
                        binding.rvRecommendedContent.visibility = View.VISIBLE
                        courseName=""
                    }else {
                        mActivity?.finish()
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * Requests the page of chapters for courseId that follows lastChapterId and appends it to
     * chapters. It is called by resetChapterList for a new course and by the scroll listener for
     * later pages.
     */
    fun loadDocs(courseId: String) {
        showEmptyState(false)

        val params = com.valmerix.retrofit2.CommonParams.Builder()
            .add("YOUR_API_KEY", "apiKey")
            .add(userCacheManager.token, "token")
            .add(courseId, "courseId")
            .add(lastChapterId, "lastchapterid")
            .build()

        val responseRequest = RestClient.get().getCourseAllDoc(params.map)

        // Errors are logged and replaced by an empty stream, so a failed request ends in
        // onComplete, which shows the empty state when no chapters are held. The request runs on
        // the IO scheduler and results arrive on the main thread.
        responseRequest
            .doOnError { e: Throwable? ->
                firebaseAnalytics.logEvent("Er_alldocs", null)
            }
            .onErrorResumeNext {
                Observable.empty()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CommonResponse> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {

                    if (chapters.size == 0) {
                        showEmptyState(true)
                    }
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                }

                override fun onNext(commonResponse: CommonResponse) {
                    isLoading = false
                    binding.progressBArr.visibility = View.GONE

                    // Each page is appended to chapters, the list handed to ChapterBannerAdapter
                    // when it is built.
                    chapters.addAll(commonResponse.chapterList)
                    totalCount = commonResponse.getTotalCount()

                    hasMore = commonResponse.isLoadMore
                    // For a user who has not paid, the adapter puts its offer card at row 2 (or at
                    // the last row, when fewer) and its banner at row 6, each over a chapter. As in
                    // HeaderSingleViewActivity, a copy of a chapter stands at those rows, so that
                    // no chapter is hidden.
                    if (!(docsAdapter?.isPaid ?: isEnrolled)) {
                        // Before the adapter exists, isEnrolled stands in for isPaid. Example for
                        // an unpaid user: a first page of 5 chapters gets a copy of chapter 0 at
                        // row 2, giving 6. A second page of 4 brings the list to 10, above 6, so
                        // another copy goes in at row 6. A single final page of 2 puts the offer
                        // copy at row 2, which is the end.
                        if (!offerCopied && (chapters.size > 2 || !hasMore && chapters.isNotEmpty())) {
                            chapters.add(minOf(2, chapters.size), chapters[0])
                            offerCopied = true
                        }
                        if (!bannerCopied && chapters.size > 6) {
                            chapters.add(6, chapters[0])
                            bannerCopied = true
                        }
                    }

                    // A cursor of "0" means this was a course's first page, so the chapter list
                    // replaces the course list and the shimmer stops.
                    if (lastChapterId.equals("0", ignoreCase = true)) {
                        binding.shimmerLayout.stopShimmer()
                        binding.shimmerLayout.visibility = View.GONE

                        binding.rvContent.setVisibility(View.VISIBLE)
                        binding.rvRecommendedContent.setVisibility(View.GONE)

                    }
                    // The adapter is built on the first response and reused after that, for later
                    // courses too. The course id, package name, totalCount and enrollment given to
                    // it are those current at that first response.
                    if (docsAdapter != null) {
                        docsAdapter!!.notifyDataSetChanged()
                    } else {
                        if (getActivity() != null)
                            docsAdapter =
                                ChapterBannerAdapter(
                                    firebaseAnalytics, true,
                                    mActivity!!, chapters, totalCount, courseName, packageName,
                                    isEnrolled, false
                                )
                        binding.rvContent.setAdapter(docsAdapter)
                    }
                    // The next page starts after the last chapter received
                    if (chapters.isNotEmpty()) lastChapterId = chapters[chapters.size - 1].getChapterId()
                }

                // Stops the shimmer and shows the empty state when no chapters are held.
                override fun onError(e: Throwable) {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE

                    if (chapters.size == 0) {
                        showEmptyState(true)
                    }
                }
            })
    }

    /**
     * Shows a dialog saying that the package opens all content. Tapping its text goes to
     * CardClickListener with source and position, and cancelling goes to DialogCancelListener.
     */
    @SuppressLint("SetTextI18n")
    fun showLockedDialog(position: Int, source: String) {
        firebaseAnalytics.logEvent(
            "DocVid_hdr_popup_locked_view",
            null
        )

        val lockedDialogLayoutBinding =
            LockedCourseDialogBinding.inflate(LayoutInflater.from(mActivity))
        lockedDialogLayoutBinding.tvDialogText.setOnClickListener(
            CardClickListener(
                this,
                source,
                position
            )
        )
        val text =
            ((mContext.getString(StringRes.access_all_content)) + " " + packageName + " " + mContext.getString(StringRes.infinity_package))
        lockedDialogLayoutBinding.tvMessage.text = text

        if (lockedDialog != null && !mActivity!!.isFinishing) lockedDialog!!.dismiss()

        lockedDialog =
            AlertDialog.Builder(mActivity).setView(lockedDialogLayoutBinding.root)
                .setInverseBackgroundForced(false).create()

        // A transparent background inset by 20 px, with dimming turned off, so only the dialog's
        // own layout shows over the screen.
        if (lockedDialog!!.window != null) {
            val colorDrawable = ColorDrawable(
                Color.TRANSPARENT
            )
            lockedDialog!!.window!!.attributes.dimAmount = 0f
            val insetDrawable = InsetDrawable(
                colorDrawable,
                20
            )
            lockedDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            lockedDialog!!.window!!.setBackgroundDrawable(insetDrawable)
        }
        lockedDialog?.setOnCancelListener(DialogCancelListener(this))
        // On a finishing or destroyed activity, the dialog is built but not shown.
        if (mActivity!!.isFinishing || mActivity!!.isDestroyed) return

        lockedDialog!!.setCanceledOnTouchOutside(false)
        lockedDialog!!.show()
    }

    /**
     * Sends the viewed and saved cards to pages 1 and 2 of the host's view pager, after logging
     * the tap.
     */
    override fun onClick(v: View) {
        if (v.id == ViewIds.cvViewedVideoDocs) {
            firebaseAnalytics.logEvent(
                "LearnScr_headerDocVidScr_recomm_viewed",
                null
            )
            if (getActivity() != null) (getActivity() as RecommendedDocActivity).binding.viewPager.setCurrentItem(
                1
            )
        }
        if (v.id == ViewIds.cvSavedVideoDocs) {
            firebaseAnalytics.logEvent(
                "LearnScr_headerDocVidScr_recomm_saved",
                null
            )
            if (getActivity() != null) (getActivity() as RecommendedDocActivity).binding.viewPager.setCurrentItem(
                2
            )
        }
    }

    /**
     * With true, it hides both lists and the shimmer and shows the folder image with the
     * no-documents text. With false, it shows the chapter list and hides the empty view, as
     * loadDocs does before each request.
     */
    fun showEmptyState(show: Boolean) {
        if (show) {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.visibility = View.GONE

            binding.rvRecommendedContent.visibility = View.GONE
            binding.rvContent.visibility = View.GONE
            binding.nodataView.llNoData.visibility = View.VISIBLE
            binding.nodataView.ivEmpty.setImageResource(DrawableRes.ic_folder)
            if (mContext != null) binding.nodataView.tvNoData.text =
                mContext.getString(StringRes.no_documents_found)
            binding.nodataView.tvButton.visibility = View.GONE
        } else {
            binding.rvContent.visibility = View.VISIBLE
            binding.nodataView.llNoData.visibility = View.GONE
        }
    }

    companion object {

        // Keeps the courses that have content and belong to the given category or one of its sub-categories, without duplicates.
        @JvmStatic
        fun filterCoursesByCategory(filterCat: String, enrolledCourses: List<Course>): ArrayList<Course> {
            val FilteredCourses = ArrayList<Course>()
            var courseList2: List<Course> = enrolledCourses

            // With "all", compared ignoring case, the input is copied unchanged, including courses
            // without content. Otherwise a course matches when a section id or a child section id
            // equals filterCat exactly as a string.
            if (!filterCat.equals(
                    "all",
                    ignoreCase = true
                )
            ) {
                val FilteredCourses2 = ArrayList<Course>()
                for (i in enrolledCourses.indices) {
                    val course = enrolledCourses[i]
                    if (course.sections != null && course.sections.size != 0) {
                        if (course.videoCount > 0 || course.docCount > 0) {
                            for (j in course.sections.indices) {
                                if (course.sections[j].id.toString() == filterCat) {
                                    FilteredCourses2.add(course)
                                    break
                                }
                                // The break inside this child loop leaves only that loop, so the
                                // section loop goes on, and a course can be added once for each
                                // matching section. The courseId set below keeps only the first
                                // entry.
                                if (course.sections[j].children != null && course.sections[j].children.size != 0) for (k in course.sections[j].children.indices) {
                                    if (course.sections[j].children[k].id.toString() == filterCat) {
                                        FilteredCourses2.add(course)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                val courseList = FilteredCourses2
                Gson().toJson(courseList)

                val set = HashSet<Any?>()
                val newList = java.util.ArrayList<Course>()
                // HashSet.add returns false for a courseId already seen, so the order is kept and
                // later duplicates are dropped.
                for (cd in courseList) if (set.add(cd.courseId)) newList.add(cd)

                courseList.clear()
                courseList.addAll(newList)

                courseList2 = courseList
            }
            // A new list is returned in both cases, so adding to it or removing from it leaves
            // enrolledCourses unchanged.
            FilteredCourses.addAll(courseList2)

            return FilteredCourses
        }
    }
}
