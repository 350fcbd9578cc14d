/*
 * Shows one course's documents, videos, combined documents and videos, or unattempted tests in a
 * single list, picked in onCreate from the "TYPE" extra. onCreate reads the intent, wires the
 * header, filter tabs and scroll listeners, shows a shimmer placeholder and starts one of four
 * loaders. Each chapter loader posts its parameters through RestClient with RxJava, appends
 * chapters to the shared chapters list, and either creates ChapterBannerAdapter or notifies it of
 * the new range, which lastItemPosition tracks. The test loader instead groups tests by subject
 * into testsBySubject and orderedSubjectIds, and showPopupWindow later reads these to build the
 * subject picker.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.valmerix.Course.ClickActionListener
import com.valmerix.Course.ClickDispatcher
import com.valmerix.Course.InfinityAdClickListener
import com.valmerix.NavigationClickListener
import com.valmerix.R
import com.valmerix.adapter.ChapterBannerAdapter
import com.valmerix.adapter.ChapterTitleAdapter
import com.valmerix.adapter.UnattemptedChapterAdapter
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.DoubleButtonDialog
import com.valmerix.databinding.DialogChaptersBinding
import com.valmerix.databinding.HeaderSingleViewBinding
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.datamodels.PracticeChaptersResponse
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeoutException

class HeaderSingleViewActivity : BaseActivity() {
    companion object {
        const val NO_REQUEST = 0
    }
    /**
     * Backs isFreeFilterSelected and is passed to ChapterBannerAdapter when a loader creates it.
     */
    var showPrice = false
    /**
     * Index of the last chapter the adapter has been told about; the next notifyItemRangeInserted
     * starts one past it, and each loader sets it to chapters.size - 1 after notifying or creating
     * the adapter.
     */
    var lastItemPosition = 0
    /**
     * Assigned only by showPopupWindow, which is why the dialog getter checks isInitialized before
     * reading it.
     */
    lateinit var popupDialog: AlertDialog
    /**
     * Subject row the picker scrolls to when it opens; showPopupWindow scrolls only when this is
     * below the number of subjects.
     */
    var selectedPosition = 0
    lateinit var binding: HeaderSingleViewBinding
    var userCacheManager: UserCacheManager? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Set back to false whenever a documents, videos or combined page arrives; nothing in this
     * class sets it to true.
     */
    var isLoading: Boolean = false
    /**
     * Shared by the three chapter loaders; their onError and onComplete treat an empty list as
     * nothing loaded and show the empty state.
     */
    var chapters: ArrayList<ChapterGroup>? = null
    /**
     * Taken from each chapter response and handed to ChapterBannerAdapter when it is created.
     */
    var currentBundleId: Int = 0
    var hasActiveSubscription: Boolean = false
    var contentAdapter: ChapterBannerAdapter? = null
    /**
     * "0" marks the first page: loaders send it as lastchapterid and swap the shimmer for the list
     * only while it is "0", and loadVideos replaces it with the last chapter's id to ask for the
     * next page.
     */
    var lastChapterId = "0"
    /**
     * Set from each chapter response's isLoadMore; the test loader sets it to false because it
     * gets everything in one response.
     */
    var hasMore = true
    var courseId = ""
    var categoryId = ""
    var categoryName = ""
    var contentType = ""

    /**
     * Subject ids in the order they first appear in the test response; cleared at the start of
     * every test load.
     */
    val orderedSubjectIds: ArrayList<String> = ArrayList()
    /**
     * Created only on the test path in onCreate, so loadUnattemptedTests and showPopupWindow,
     * which dereference it with !!, work only on that path.
     */
    var testsBySubject: HashMap<String, ArrayList<Test>>? = null
    var allTests: ArrayList<Test>? = null
    /**
     * Created at construction with the activity as context and attached to rvContent in onCreate.
     */
    val layoutManager = LinearLayoutManager(this)
    /**
     * One-shot flags: a loader inserts a repeated chapter only while its flag is true and then
     * clears it. insertedAtSix is shared by loadDocs, loadDocAndVideos and loadVideos,
     * insertedAtStart by the two document loaders, and insertedVideoAtStart by loadVideos alone.
     */
    var insertedAtSix = true
    var insertedAtStart = true
    var insertedVideoAtStart = true

    /** The content list's adapter, the free filter's state and the subject picker, under the names their handlers use. */
    val adapter: ChapterBannerAdapter? get() = contentAdapter
    var isFreeFilterSelected: Boolean
        get() = showPrice
        set(value) { showPrice = value }
    /**
     * Null until showPopupWindow has run at least once.
     */
    val dialog: AlertDialog? get() = if (this::popupDialog.isInitialized) popupDialog else null

    /**
     * Retry handler for the test-load error dialog: the positive button does nothing and the
     * negative button calls loadUnattemptedTests again with the same course id.
     */
    class RetryCallback(
        private val activity: HeaderSingleViewActivity,
        private val courseId: String
    ) : DoubleButtonDialog.ClickListener {

        override fun onPositive() {}

        override fun onNegative() {
            activity.loadUnattemptedTests(courseId)
        }
    }

    /**
     * Reads the intent, sets up views and listeners, and starts exactly one loader. The "courseID"
     * and "TYPE" extras are required, because the !! on each throws if the extra is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtil.setupActivity(this)
        binding = HeaderSingleViewBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        userCacheManager = UserCacheManager(this)
        chapters = ArrayList()
        // header code
        binding.toolbar.apply {
            this.ivBack.visibility = View.VISIBLE
            this.ivBack.setOnClickListener(ActivityActionListener(this@HeaderSingleViewActivity, 2))
            this.tvTitle.text = intent.getStringExtra("Title")
        }
        // The same Title also fills subText, which is hidden further down for users who are not
        // subscribed.
        val msg = intent.getStringExtra("Title")
        binding.subText.text = msg

        courseId = intent.getStringExtra("courseID")!!
        if (intent.hasExtra("isActiveSubscriptionOfCourseID")) {
            hasActiveSubscription =
                intent.getBooleanExtra("isActiveSubscriptionOfCourseID", false)
        }
        // The category card needs both CAT_NAME and CAT_ID, and a null CAT_ID becomes "0". For
        // example, CAT_NAME "Physics" shows "Physics package".
        if (intent.hasExtra("CAT_NAME") && intent.hasExtra("CAT_ID")) {
            categoryId = intent.getStringExtra("CAT_ID") ?: "0"
            categoryName = intent.getStringExtra("CAT_NAME") ?: ""
            val catName = intent.getStringExtra("CAT_NAME") + " package"
            binding.tvAddExamTitle.text = catName

            val catImage = intent.getStringExtra("CAT_IMAGE")
            Picasso.get().load(catImage).into(binding.ivAddExam, null)
            binding.cvAddExam.setOnClickListener(ContinueClickListener())
        }
        // The paging listener is attached to the list before any data arrives.
        val onScrollListener = PageScrollListener(this)
        binding.rvContent.addOnScrollListener(onScrollListener)

        // Only users without an active subscription to this course, and with a category, get this
        // scroll handler; it is handed a one-element int array that starts at 0.
        if (!hasActiveSubscription && categoryId.isNotEmpty() && categoryName.isNotEmpty()) {
            val isExpandMenuVisible = intArrayOf(0)
            val onScrollListener = RevisionCourseClickHandler(0, isExpandMenuVisible, this)
            binding.scrollView.setOnScrollChangeListener(onScrollListener)
        }
        // Inside run, layoutManager names the RecyclerView's property, so the activity's field has
        // to be reached through the qualified this.
        binding.rvContent.run {
            layoutManager = this@HeaderSingleViewActivity.layoutManager
            setHasFixedSize(false)
        }
        // The shimmer shows and the list stays hidden while the first page loads; the loaders and
        // setEmptyState undo this.
        binding.shimmerLayout.run {
            startShimmer()
            visibility = View.VISIBLE
        }
        binding.rvContent.visibility = View.GONE

        contentType = intent.getStringExtra("TYPE")!!

        // Case-insensitive match: "DOC", "DOCVIDEO" and "VIDEO" choose the chapter loaders, and
        // any other value falls through to the test path, the only one that creates testsBySubject
        // and allTests.
        when {
            contentType.equals("DOC", ignoreCase = true) ->
                loadDocs(courseId)
            contentType.equals("DOCVIDEO", ignoreCase = true) ->
                loadDocAndVideos(courseId)
            contentType.equals("VIDEO", ignoreCase = true) ->
                loadVideos(courseId)
            else -> {
                testsBySubject = HashMap()
                allTests = ArrayList()
                loadUnattemptedTests(courseId)
            }
        }

        binding.tvChapterMenu.setOnClickListener(ClickDispatcher(this, 5))
        binding.tabs.visibility = View.GONE

        // "All" starts selected, which matches showPrice starting as false.
        binding.tvAll.isSelected = true

        // Non-subscribers lose the subText line, and the toolbar gets the Title extra again.
        if (!userCacheManager!!.isSubscribed()) {
            binding.subText.visibility = View.GONE
            val toolbarTitle = intent.getStringExtra("Title")
            binding.toolbar.tvTitle.text = toolbarTitle
        }
        binding.tvFree.setOnClickListener(ViewClickHandler(this, 0))
        binding.tvAll.setOnClickListener(ClickActionListener(this, 3))
        binding.tvAddExam.setOnClickListener(InfinityAdClickListener(this, 2))
        // For example, Title "Algebra" gives "All your incorrect questions of Algebra"; if Title
        // is missing, the template inserts "null".
        val text = "All your incorrect questions of ${intent.getStringExtra("Title")}"
        binding.totalQues.text = text
        binding.tvContinue.setOnClickListener(NavigationClickListener(this, 1))
    }

    /**
     * Builds and shows a new subject picker on every call and replaces popupDialog. It reads
     * testsBySubject, so it needs the test path to have loaded first.
     */
    fun showPopupWindow(anchor: View) {
        val builder = AlertDialog.Builder(this)
        val chapterBinding = DialogChaptersBinding.inflate(LayoutInflater.from(this))

        builder.setView(chapterBinding.root)

        // The unchecked casts only widen the generic element types to the nullable ones that
        // ChapterTitleAdapter takes.
        @Suppress("UNCHECKED_CAST")
        val adapter = ChapterTitleAdapter(testsBySubject as HashMap<String?, ArrayList<Test?>>, orderedSubjectIds as ArrayList<String?>, this, selectedPosition, ItemClickCallback(MultiListener(this, 0)::onItemClick))
        val layoutManager = LinearLayoutManager(this)

        val chapterTitleRv = chapterBinding.rvChapters
        chapterTitleRv.layoutManager = layoutManager
        // RecyclerView.Adapter throws if stable ids are changed after an observer is registered,
        // so this must run before the adapter is attached below.
        adapter.setHasStableIds(true)
        chapterTitleRv.adapter = adapter
        chapterTitleRv.setHasFixedSize(true)

        popupDialog = builder.create()

        val window = popupDialog.window
        val wlp = window!!.attributes

        wlp.gravity = Gravity.BOTTOM
        // The offset is the anchor's pivotY plus 140, truncated to an Int. For example, pivotY
        // 24.5 gives y = 164.
        wlp.y = (anchor.pivotY + 140).toInt()
        val params = chapterTitleRv.layoutParams
        // Height depends on the subject count: 12 subjects give 1000 px, 3 give WRAP_CONTENT, and
        // 5 through 10 give 600.
        when {
            testsBySubject!!.size > 10 -> {
                params.height = 1000
            }
            testsBySubject!!.size < 5 -> {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else -> {
                params.height = 600
            }
        }
        chapterTitleRv.layoutParams = params
        popupDialog.setOnDismissListener(PopupDismissListener())
        adapter.notifyDataSetChanged()
        popupDialog.show()
        // Background and dim are set after show(). The transparent InsetDrawable leaves a 70 px
        // margin on every side of the dialog content.
        if (popupDialog.window != null) {
            val outsetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 70)
            popupDialog.window!!.setBackgroundDrawable(outsetDrawable)
            popupDialog.window!!.setDimAmount(0.25f)
        }
        // Scrolls only when the remembered index names an existing subject. For example,
        // selectedPosition 4 with 3 subjects leaves the list at the top.
        if (selectedPosition < testsBySubject!!.size) {
            chapterTitleRv.scrollToPosition(selectedPosition)
        }
    }

    /**
     * Loads one page of combined documents and videos, sending lastChapterId as the cursor.
     * Failures log "Er_alldocs" and then pass through CourseAllContentErrorMapper before reaching
     * the subscriber.
     */
    fun loadDocAndVideos(
        courseId: String
    ) {
        setEmptyState(false)
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(userCacheManager!!.getToken(), "token")
        params.add(courseId, "courseId")
        params.add(lastChapterId, "lastchapterid")
        RestClient.getApiService().let { restClient ->
            val observable: Observable<CommonResponse> = restClient.getCourseAllContent(CommonParams(params).toMap())
                .doOnError { firebaseAnalytics!!.logEvent("Er_alldocs", null) }
                .onErrorResumeNext(CourseAllContentErrorMapper)
            // The request runs on the io scheduler and every callback below runs on the main
            // thread, so the callbacks can touch views directly.
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CommonResponse> {
                    override fun onSubscribe(d: Disposable) {}
                    // Stops the shimmer. The empty state appears only if no chapter was ever
                    // loaded, so a failed later page keeps the list that is already shown.
                    override fun onError(e: Throwable) {
                        binding.shimmerLayout.run {
                            stopShimmer()
                            visibility = View.GONE
                        }

                        if (chapters!!.size == 0) {
                            setEmptyState(true)
                        }
                    }

                    override fun onNext(commonResponse: CommonResponse) {
                        isLoading = false
                        binding.progressBArr.visibility = View.GONE
                        // The new chapters are appended before the insertion rules run, so the
                        // size checks below count them.
                        chapters!!.addAll(commonResponse.chapterList)
                        // A repeat of the first new chapter goes in only on the last page
                        // (isLoadMore false), only while insertedAtStart is set, and only when the
                        // first chapter's first item is not purchased. For example, a final page
                        // that leaves 4 chapters inserts chapterList[0] at index 2, giving 5; with
                        // 2 chapters it is appended as the third.
                        if (chapters!!.size > 0 && insertedAtStart) {
                            if (chapters!![0].getContents().size > 0) {
                                if (!chapters!![0].getContents()[0].isPurchased()) {
                                    if (commonResponse.chapterList.size > 0) {
                                        if (chapters!!.size == 1 || chapters!!.size == 2) {
                                            if (!commonResponse.isLoadMore) {
                                                chapters!!.add(commonResponse.chapterList[0])
                                                insertedAtStart = false
                                            }
                                        } else if (!commonResponse.isLoadMore) {
                                            chapters!!.add(2, commonResponse.chapterList[0])
                                            insertedAtStart = false
                                        }
                                    }
                                }
                            }
                        }
                        // Once the list holds more than 6 chapters and the first item is
                        // unpurchased, this response's first chapter is inserted once at index 6.
                        // For example, 8 chapters become 9, with the new one at position 6.
                        if (chapters!!.size > 6 && insertedAtSix) {
                            if (chapters!![0].getContents().size > 0) {
                                if (!chapters!![0].getContents()[0].isPurchased()) {
                                    insertedAtSix = false
                                    chapters!!.add(6, commonResponse.chapterList[0])
                                }
                            }
                        }
                        currentBundleId = commonResponse.currentBundleId.toInt()
                        hasMore = commonResponse.isLoadMore
                        // Only the first page swaps the shimmer for the list.
                        if (lastChapterId.equals("0", ignoreCase = true)) {
                            binding.shimmerLayout.run {
                                stopShimmer()
                                visibility = View.GONE
                            }
                            binding.rvContent.visibility = View.VISIBLE
                        }
                        // Passes the first new index and the number added. For example, with
                        // lastItemPosition 9 and 5 chapters added, the call gets (10, 5).
                        if (contentAdapter != null) {
                            contentAdapter!!.notifyItemRangeInserted(
                                lastItemPosition + 1,
                                chapters!!.size - 1 - lastItemPosition
                            )

                            lastItemPosition = chapters!!.size - 1
                            binding.progressBar.visibility = View.GONE
                        } else if (chapters != null && chapters!!.size > 0 && chapters!![0].getContents() != null && chapters!![0].getContents().size > 0) {
                            contentAdapter = ChapterBannerAdapter(
                                firebaseAnalytics!!,
                                true,
                                this@HeaderSingleViewActivity,
                                chapters!!,
                                currentBundleId,
                                categoryId,
                                categoryName,
                                chapters!![0].getContents()[0].isPurchased(),
                                showPrice
                            )

                            // Stop at the first item that is free or already unlocked
                            for (content in chapters!![0].getContents()) {
                                if (!TextUtils.isEmpty(content.price) && content.price
                                        .toDouble() > 0.0 && !hasActiveSubscription
                                ) {
                                    continue
                                }
                                if (!userCacheManager!!.isSubscribed()) {
                                    binding.tabs.visibility = View.VISIBLE
                                }
                                break
                            }
                            binding.rvContent.setAdapter(contentAdapter)

                            // Later pages notify the adapter from one past this index.
                            lastItemPosition = chapters!!.size - 1
                        }
                    }

                    // Runs after a response stream ends without error; an empty chapters list
                    // shows the empty state.
                    override fun onComplete() {
                        if (chapters!!.size == 0) {
                            setEmptyState(true)
                        }
                        binding.shimmerLayout.run {
                            stopShimmer()
                            visibility = View.GONE
                        }
                    }
                })
        }
    }

    /**
     * Switches between the list and the no-data view. The no-data title depends on contentType:
     * DOC and VIDEO have their own strings, and every other type, DOCVIDEO included, gets the
     * no-test text. The action button is hidden whenever the empty state shows.
     */
    private fun setEmptyState(showEmptyState: Boolean) {
        if (showEmptyState) {
            binding.shimmerLayout.run {
                stopShimmer()
                visibility = View.GONE
            }
            binding.rvContent.visibility = View.GONE
            binding.nodataView.noDataLayout.visibility = View.VISIBLE
            (binding.nodataView.noDataImage as ImageView).setImageResource(R.drawable.ic_folder)
            when {
                contentType.equals("DOC", ignoreCase = true) -> {
                    (binding.nodataView.noDataTitle as TextView).text = getString(R.string.no_documents_found)
                }
                contentType.equals("VIDEO", ignoreCase = true) -> {
                    (binding.nodataView.noDataTitle as TextView).text = getString(R.string.no_videos_found)
                }
                else -> {
                    (binding.nodataView.noDataTitle as TextView).text = getString(R.string.no_test_found)
                }
            }

            binding.nodataView.noDataAction.visibility = View.GONE
        } else {
            binding.rvContent.visibility = View.VISIBLE
            binding.nodataView.noDataLayout.visibility = View.GONE
        }
    }

    /**
     * Loads video chapters page by page, with lastChapterId as the cursor. Failures log
     * "Er_allvid" and pass through CourseAllVideosErrorMapper.
     */
    fun loadVideos(
        courseId: String
    ) {
        setEmptyState(false)
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(userCacheManager!!.getToken(), "token")
        params.add(courseId, "courseId")
        params.add(lastChapterId, "lastchapterid")
        RestClient.getApiService().let { restClient ->
            val observable: Observable<CommonResponse> = restClient.getCourseAllVideos(CommonParams(params).toMap())
                .doOnError {
                    firebaseAnalytics!!.logEvent("Er_allvid", null)
                }
                .onErrorResumeNext(CourseAllVideosErrorMapper)
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<CommonResponse> {
                    override fun onSubscribe(d: Disposable) {}

                    // Unlike the document loaders, this callback touches the shimmer only when
                    // nothing has loaded, and then setEmptyState(true) stops it.
                    override fun onError(e: Throwable) {
                        if (chapters!!.size == 0) {
                            setEmptyState(true)
                        }
                    }

                    override fun onNext(response: CommonResponse) {
                        isLoading = false
                        // Any exception while handling the page, such as a first chapter with no
                        // content or a non-numeric price, is caught and printed, so onError never
                        // runs for it.
                        try {
                            // An empty page changes nothing: no flags, no hasMore update and no
                            // adapter call.
                            if (response.chapterList.size > 0) {
                                chapters!!.addAll(response.chapterList)
                                // Follows the same insertion rule as the document loaders, with
                                // its own insertedVideoAtStart flag.
                                if (chapters!!.size > 0 && insertedVideoAtStart) {
                                    if (!chapters!![0].getContents()[0].isPurchased()) {
                                        if (response.chapterList.size > 0) {
                                            if (chapters!!.size == 1 || chapters!!.size == 2) {
                                                if (!response.isLoadMore) {
                                                    chapters!!.add(response.chapterList[0])
                                                    insertedVideoAtStart = false
                                                }
                                            } else if (!response.isLoadMore) {
                                                chapters!!.add(2, response.chapterList[0])
                                                insertedVideoAtStart = false
                                            }
                                        }
                                    }
                                }
                                // insertedAtSix is shared with the document loaders, so only one
                                // of them can make this insertion.
                                if (chapters!!.size > 6 && insertedAtSix) {
                                    if (!chapters!![0].getContents()[0].isPurchased()) {
                                        insertedAtSix = false
                                        chapters!!.add(6, response.chapterList[0])
                                    }
                                }


                                currentBundleId = response.currentBundleId.toInt()
                                hasMore = response.isLoadMore
                                binding.progressBArr.visibility = View.GONE
                                if (lastChapterId.equals("0", ignoreCase = true)) {
                                    binding.shimmerLayout.run {
                                        stopShimmer()
                                        visibility = View.GONE
                                    }
                                    binding.rvContent.visibility = View.VISIBLE
                                }
                                // The first chapter's first item must exist here; otherwise the
                                // index throws into the catch below.
                                if (contentAdapter == null) {
                                    contentAdapter = ChapterBannerAdapter(
                                        firebaseAnalytics!!,
                                        false,
                                        this@HeaderSingleViewActivity,
                                        chapters!!,
                                        currentBundleId,
                                        categoryId,
                                        categoryName,
                                        chapters!![0].getContents()[0]
                                            .isPurchased(),
                                        showPrice
                                    )
                                    binding.rvContent.setAdapter(contentAdapter)
                                    // Stop at the first item that is free or already unlocked
                                    for (content in chapters!![0].getContents()) {
                                        if (!TextUtils.isEmpty(content.price) && content.price
                                                .toDouble() > 0.0 && !hasActiveSubscription
                                        ) {
                                            continue
                                        }
                                        if (!userCacheManager!!.isSubscribed()) {
                                            binding.tabs.visibility = View.VISIBLE
                                        }
                                        break
                                    }
                                    lastItemPosition = chapters!!.size - 1
                                } else {
                                    contentAdapter!!.notifyItemRangeInserted(
                                        lastItemPosition + 1,
                                        chapters!!.size - 1 - lastItemPosition
                                    )
                                    lastItemPosition = chapters!!.size - 1
                                    binding.progressBar.visibility = View.GONE
                                }
                                // After the first page, keep loading from the last chapter received
                                if (lastChapterId.equals(
                                        "0",
                                        ignoreCase = true
                                    ) && hasMore
                                ) {
                                    // For example, if the first page ends with chapter id "57" and
                                    // isLoadMore is true, lastChapterId becomes "57" and a second
                                    // request goes out. After that, lastChapterId is no longer
                                    // "0", so this block does not fire again.
                                    lastChapterId =
                                        chapters!![chapters!!.size - 1].chapterId
                                    loadVideos(this@HeaderSingleViewActivity.courseId)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                        if (chapters!!.size == 0) {
                            setEmptyState(true)
                        }
                        binding.shimmerLayout.run {
                            stopShimmer()
                            visibility = View.GONE
                        }
                    }
                })
        }
    }

    /**
     * Fetches every unattempted test in one request, with no cursor, and rebuilds the subject
     * grouping. It clears testsBySubject and orderedSubjectIds first, so a retry from
     * RetryCallback starts clean. Before the call it logs an analytics event carrying the API name
     * and user id.
     */
    private fun loadUnattemptedTests(courseId: String) {

        testsBySubject!!.clear()
        orderedSubjectIds.clear()

        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(userCacheManager!!.getToken(), "token")
        params.add(courseId, "courseId")
        RestClient.getApiService().let { restClient ->
            val bundleData = Bundle()
            bundleData.putString("apiname", "getUnAttemptedTestWithCourseId")
            bundleData.putString("userid", "" + userCacheManager!!.getUserId())
            firebaseAnalytics!!.logEvent("UnAttemptedTestFragment", bundleData)
            val observable =
                restClient.getUnAttemptedTestWithCourseId(CommonParams(params).toMap()).doOnError {
                    firebaseAnalytics!!.logEvent("Er_atmptTest", null)
                }.onErrorResumeNext(UnAttemptedTestErrorMapper)
            observable!!.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Observer<PracticeChaptersResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // The shimmer is hidden on any response, and hasMore is set to false because
                    // this loader gets a single response.
                    override fun onNext(response: PracticeChaptersResponse) {
                        binding.shimmerLayout.run {
                            stopShimmer()
                            visibility = View.GONE
                        }

                        hasMore = false
                        val tests = ArrayList<Test>()
                        tests.addAll(response.getTestList())
                        // The incorrect-questions section appears when the response reports some;
                        // nothing in this class hides it again.
                        if (response.hasIncorrectQuestions()) {
                            binding.practiceIncorrect.visibility = View.VISIBLE
                        }
                        if (tests.size != 0) {
                            binding.rvContent.visibility = View.VISIBLE

                            testsBySubject!!.clear()
                            allTests!!.clear()
                            allTests!!.addAll(tests)

                            // Groups tests by subject in first-seen order. For example, subjects
                            // A, B, A give orderedSubjectIds [A, B], with A -> [t1, t3] and B ->
                            // [t2]. Tests with an empty subject stay in allTests but join no
                            // group.
                            for (test in tests) {
                                if (!TextUtils.isEmpty(test.getSubject())) {
                                    val list = ArrayList<Test>()
                                    if (!testsBySubject!!.containsKey(test.getSubject())) {
                                        list.add(test)
                                        orderedSubjectIds.add(test.getSubject())
                                    } else {
                                        // Each step copies the existing group into a new list,
                                        // adds the test, and replaces the map entry.
                                        list.addAll(testsBySubject!![test.getSubject()]!!)
                                        list.add(test)
                                    }
                                    testsBySubject!!.put(test.getSubject(), list)
                                }
                            }
                            if (testsBySubject!!.size > 0) {
                                binding.tvChapterMenu.visibility = View.VISIBLE
                            }

                            // The adapter is set up through properties, and its preferences come
                            // from the app's default SharedPreferences.
                            val adapter = UnattemptedChapterAdapter()
                            adapter.context = this@HeaderSingleViewActivity
                            adapter.subjectIds = orderedSubjectIds
                            adapter.testsBySubject = testsBySubject
                            adapter.currentBundleId = response.currentBundleId.toInt()
                            adapter.preferences = PreferenceManager.getDefaultSharedPreferences(this@HeaderSingleViewActivity)

                            binding.rvContent.setAdapter(adapter)
                        } else {
                            // With no tests, the list is hidden; this path does not show the
                            // no-data view.
                            binding.rvContent.visibility = View.GONE
                        }
                    }

                    // Any error opens a two-button dialog, and RetryCallback reloads on the
                    // negative button.
                    override fun onError(e: Throwable) {
                        DoubleButtonDialog(this@HeaderSingleViewActivity).show(
                            getString(R.string.error), "Something went wrong!\n Try again.",
                            getString(R.string.okay), getString(R.string.cancel),
                            true, RetryCallback(this@HeaderSingleViewActivity, courseId)
                        )
                    }
                })
        }

    }

    /**
     * Loads one page of documents through getCourseAllDoc. It follows the same flag, insertion and
     * adapter-creation rules as loadDocAndVideos, and failures log "Er_alldocs" and pass through
     * CourseAllDocErrorMapper.
     */
    fun loadDocs(courseId: String) {
        setEmptyState(false)
        val params = CommonParams.Builder()
        params.add("YOUR_API_KEY", "apiKey")
        params.add(userCacheManager!!.getToken(), "token")
        params.add(courseId, "courseId")
        params.add(lastChapterId, "lastchapterid")

        RestClient.getApiService().let { restClient ->

            val observable: Observable<CommonResponse> = restClient.getCourseAllDoc(CommonParams(params).toMap())
                .doOnError { firebaseAnalytics!!.logEvent("Er_alldocs", null) }.onErrorResumeNext(
                    CourseAllDocErrorMapper
                )
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Observer<CommonResponse> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Stops the shimmer, and shows the empty state only when no document chapter
                    // has ever loaded.
                    override fun onError(e: Throwable) {
                        binding.shimmerLayout.run {
                            stopShimmer()
                            visibility = View.GONE
                        }
                        if (chapters!!.size == 0) {
                            setEmptyState(true)
                        }
                    }

                    override fun onNext(commonResponse: CommonResponse) {
                        isLoading = false
                        binding.progressBArr.visibility = View.GONE
                        chapters!!.addAll(commonResponse.chapterList)
                        if (chapters!!.size > 0 && insertedAtStart) {
                            if (chapters!![0].getContents().size > 0) {
                                if (!chapters!![0].getContents()[0].isPurchased()) {
                                    if (commonResponse.chapterList.size > 0) {
                                        if (chapters!!.size == 1 || chapters!!.size == 2) {
                                            if (!commonResponse.isLoadMore) {
                                                chapters!!.add(commonResponse.chapterList[0])
                                                insertedAtStart = false
                                            }
                                        } else if (!commonResponse.isLoadMore) {
                                            chapters!!.add(2, commonResponse.chapterList[0])
                                            insertedAtStart = false
                                        }
                                    }
                                }
                            }
                        }
                        if (chapters!!.size > 6 && insertedAtSix) {
                            if (chapters!![0].getContents().size > 0) {
                                if (!chapters!![0].getContents()[0].isPurchased()) {
                                    insertedAtSix = false
                                    chapters!!.add(6, commonResponse.chapterList[0])
                                }
                            }
                        }


                        // The bundle id and hasMore are updated on every page, so the last
                        // response wins.
                        currentBundleId = commonResponse.currentBundleId.toInt()
                        hasMore = commonResponse.isLoadMore
                        if (lastChapterId.equals("0", ignoreCase = true)) {
                            binding.shimmerLayout.run {
                                stopShimmer()
                                visibility = View.GONE
                            }
                            binding.rvContent.visibility = View.VISIBLE
                        }
                        if (contentAdapter != null) {
                            contentAdapter!!.notifyItemRangeInserted(
                                lastItemPosition + 1,
                                chapters!!.size - 1 - lastItemPosition
                            )
                            lastItemPosition = chapters!!.size - 1
                            binding.progressBar.visibility = View.GONE
                        } else if (chapters != null && chapters!!.size > 0 && chapters!![0].getContents() != null && chapters!![0].getContents().size > 0) {
                            contentAdapter = ChapterBannerAdapter(
                                firebaseAnalytics!!,
                                true,
                                this@HeaderSingleViewActivity,
                                chapters!!,
                                currentBundleId,
                                categoryId,
                                categoryName,
                                chapters!![0].getContents()[0].isPurchased(),
                                showPrice
                            )
                            // Stop at the first item that is free or already unlocked
                            for (content in chapters!![0].getContents()) {
                                if (!TextUtils.isEmpty(content.price) && content.price
                                        .toDouble() > 0.0 && hasActiveSubscription.not()
                                ) {
                                    continue
                                }
                                if (!userCacheManager!!.isSubscribed()) {
                                    binding.tabs.visibility = View.VISIBLE
                                }
                                break
                            }
                            binding.rvContent.setAdapter(contentAdapter)
                            lastItemPosition = chapters!!.size - 1

                        }
                    }

                    // After a successful stream, an empty chapters list switches to the
                    // no-documents view.
                    override fun onComplete() {
                        if (chapters!!.size == 0) {
                            setEmptyState(true)
                        }
                        binding.shimmerLayout.run {
                            stopShimmer()
                            visibility = View.GONE
                        }
                    }
                })
        }
    }

    /**
     * Error mapper for getCourseAllContent. A TimeoutException takes its own branch, and any other
     * throwable is re-emitted unchanged with Observable.error, so the subscriber's onError runs.
     * The three objects below do the same for their own requests.
     */
    object CourseAllContentErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, Observable<Nothing>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(throwable: Throwable): Observable<Nothing> {
            return if (throwable is TimeoutException) {
                androidx.appcompat.widget.N.f("API request timed out") as Observable<Nothing>
            } else {
                Observable.error(throwable)
            }
        }
    }

    /**
     * Used only by loadVideos.
     */
    object CourseAllVideosErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, Observable<Nothing>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(throwable: Throwable): Observable<Nothing> {
            return if (throwable is TimeoutException) {
                androidx.appcompat.widget.N.f("API request timed out") as Observable<Nothing>
            } else {
                Observable.error(throwable)
            }
        }
    }

    /**
     * Used only by loadUnattemptedTests; a non-timeout error reaches its onError and opens the
     * retry dialog.
     */
    object UnAttemptedTestErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, Observable<Nothing>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(throwable: Throwable): Observable<Nothing> {
            return if (throwable is TimeoutException) {
                androidx.appcompat.widget.N.f("API request timed out") as Observable<Nothing>
            } else {
                Observable.error(throwable)
            }
        }
    }

    /**
     * Used only by loadDocs.
     */
    object CourseAllDocErrorMapper : io.reactivex.rxjava3.functions.Function<Throwable, Observable<Nothing>> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(throwable: Throwable): Observable<Nothing> {
            return if (throwable is TimeoutException) {
                androidx.appcompat.widget.N.f("API request timed out") as Observable<Nothing>
            } else {
                Observable.error(throwable)
            }
        }
    }
}
