package com.valmerix.Course

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.activity.BaseActivity
import com.valmerix.adapter.CourseExpandableAdapter
import com.valmerix.callback.CourseCallback
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.databinding.DialogFeedbackBinding
import com.valmerix.databinding.PlannerBottomSheetBinding
import com.valmerix.datamodels.ContentItem
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.CourseDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The course page (extras courseId, courseName): a Compose screen ([CourseActivityProviderContent]
 * shows [com.valmerix.Course.ui.CourseScreen]) of the course from the backend, and the sheets its
 * actions open: sharing, rating, the study planner, the certificate, search in its contents, the
 * syllabus, its chapters ([SubCourseActivity]), documents and videos, and its tests. A paid course
 * the user has no access to is locked behind a popup that leads to the plans; leaving the popup
 * leaves the course.
 */
class CourseActivity : BaseActivity() {
    var courseId: String? = null
    var courseName: String? = null
    var userCache: UserCacheManager? = null
    var bundleId = 0
    var appRaterPrefs: SharedPreferences? = null

    /** Whether a rating may be sent: set again once the backend took one. */
    var isInitialLoad = true
    var lastRating = 0f

    /** The documents and videos the page offers (search narrows them), and their titles. */
    var contentList: ArrayList<ContentItem>? = ArrayList()
    var courseTitles: ArrayList<String>? = ArrayList()
    var suggestionAdapter: RecyclerView.Adapter<*>? = null
    var shareLink: String? = null

    /** The locked-course popup, while it shows. */
    var dialog: Dialog? = null

    @get:JvmName("courseViewModel")
    val viewModel: CourseDetailsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { CourseDetailsViewModel(this@CourseActivity, courseId) } })[CourseDetailsViewModel::class.java]
    }

    fun getViewModel(): CourseDetailsViewModel = viewModel

    fun getCourseViewModel(): CourseDetailsViewModel = viewModel

    /** The course's options sheet, while it shows. */
    var courseOptionsDialog: BottomSheetDialog? = null

    /** The courses with a scheduled reminder (kept as JSON under course_scheduled_id): course id to its time. */
    fun getScheduledCourseMap(): HashMap<Int, Long> {
        val json = viewModel.defaultPreferences.getString("course_scheduled_id", "")
        if (json.isNullOrEmpty()) return HashMap()
        return com.google.gson.Gson().fromJson(json, object : com.google.gson.reflect.TypeToken<HashMap<Int, Long>>() {}.type)
    }

    /** Joins (add) or leaves the course; the options sheet closes and the page loads again. */
    fun addRemoveCourse(add: Boolean, binding: com.valmerix.databinding.CourseOptionsBottomSheetBinding, activity: CourseActivity, dialog: BottomSheetDialog) {
        val builder = CommonParams.Builder().add(userCache!!.token, "token").add("YOUR_API_KEY", "apiKey")
        val call = if (add) RestClient.getApiService().enrollMultipleCourses(builder.add(courseId, "CourseIdListCommaSeprated").build().map)
        else RestClient.getApiService().removeEnrolledCourse(builder.add(courseId, "CourseId").build().map)
        call.enqueue(object : ResponseResolver<com.google.gson.JsonObject>(activity, false, true, if (add) "enrollMultipleCourses" else "removeEnrolledCourse", "") {
            override fun success(answer: com.google.gson.JsonObject?) {
                dialog.dismiss()
                viewModel.load()
            }
        })
    }

    /** The activity the page's sheets and screens are opened from. */
    fun getHostActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseId = intent.getStringExtra("courseId")
        courseName = intent.getStringExtra("courseName")
        title = courseName ?: ""
        bundleId = intent.getIntExtra("bundleId", 0)
        userCache = UserCacheManager(this)
        appRaterPrefs = getSharedPreferences("apprater", MODE_PRIVATE)
        val content = CourseActivityProviderContent(this)
        setContent { content.invoke(currentComposer, 0) }
        viewModel.courseDetailsResponsePojo.observe(this) { details -> if (details != null) showCourse(details) }
        viewModel.ratingStatus.observe(this) { if (it == 1) viewModel.load() }
        viewModel.courseScheduleLiveData.observe(this) { endDate ->
            CustomProgressDialog.hide()
            val key = "courseSchedule${viewModel.testSeriesId}"
            if (endDate == null) viewModel.sharedPreferences.edit().remove(key).apply()
            else viewModel.sharedPreferences.edit().putString(key, endDate).apply()
        }
    }

    private fun showCourse(details: CourseDetailsObject) {
        title = details.course?.title ?: courseName ?: ""
        contentList = ArrayList(details.contents)
        if (!details.hasAccess() && dialog == null) showLockedPopup()
        if (details.hasAccess()) dialog?.dismiss()
    }

    /** The popup over a paid course the user has not: its plans, or back out of the course. */
    private fun showLockedPopup() {
        val view = layoutInflater.inflate(LayoutIds.dialog_course_locked, null, false)
        val popup = Dialog(this)
        popup.setContentView(view)
        popup.setOnKeyListener(CourseBackKeyListener(this))
        popup.setOnCancelListener(DialogCancelListener(this, 0))
        view.findViewById<View>(ViewIds.tvUnlock).setOnClickListener {
            viewModel.firebaseAnalytics.logEvent("Course_halfScr_popup_locked_unlock", null)
            startActivity(Intent(this, PaymentBaseActivity::class.java)
                .putExtra("courseId", courseId).putExtra("bundleId", bundleId).putExtra("source", "Course Screen"))
        }
        dialog = popup
        popup.show()
    }

    fun showLoading() = CustomProgressDialog.show(this, null)

    /** Sends the user's rating of the course with a comment; the page reloads after five stars. */
    fun submitRating(msg: String, rating: Float) {
        val params = CommonParams.Builder()
            .add(userCache!!.token, "token").add("YOUR_API_KEY", "apiKey").add(courseId, "courseId")
            .add(rating.toInt(), "rating").add(msg, "comment").build()
        RestClient.getApiService().updateCourseRating(params.map).enqueue(CourseRatingResolver(this, rating, params.toString()))
    }

    /** The rating sheet: excellent is sent at once, average and poor ask for a comment first. */
    fun showRatingSheet() {
        val binding = DialogFeedbackBinding.inflate(layoutInflater)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(binding.root)
        binding.rgRating.setOnCheckedChangeListener(FeedbackRatingListener(this, binding, sheet))
        binding.tv4.setOnClickListener {
            val comment = binding.etComment.text.toString().trim()
            if (comment.isEmpty()) {
                Toast.makeText(this, StringRes.please_share_your_feedback, Toast.LENGTH_SHORT).show()
            } else {
                messageCallback(lastRating).showMessage(comment)
                sheet.dismiss()
            }
        }
        sheet.show()
    }

    /** Where a comment with the rating goes: a rating of 1, 2 or 3. */
    private fun messageCallback(rating: Float) = when (rating.toInt()) {
        1 -> CourseMessageCallbackOne(this)
        2 -> CourseMessageCallbackTwo(this)
        else -> CourseMessageCallbackThree(this)
    }

    /** The share popup: its button shares the course's link with a picture of the page. */
    fun showSharePopup() {
        val view = layoutInflater.inflate(LayoutIds.sheet_share_course, null, false)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(view)
        view.findViewById<View>(ViewIds.tvShare).setOnClickListener(BottomSheetClickListener(this, sheet, 1))
        sheet.show()
    }

    /** Asks the backend for the course's link (linkType), then shares it (target as in [takeAndShareScreenshot]). */
    fun shareCourse(target: Int, linkType: Int, showLoader: Boolean) {
        val params = CommonParams.Builder()
            .add(userCache!!.token, "token").add("YOUR_API_KEY", "apiKey").add(courseId, "Id")
            .add(1, "type").add(linkType, "linkType").build()
        RestClient.getApiService().createWebUrl(params.map).enqueue(
            object : ResponseResolver<CreateWebUrlResponse?>(this, showLoader, true, "createWebUrl", params.toString()) {
                override fun success(t: CreateWebUrlResponse?) {
                    shareLink = t?.url
                    if (!shareLink.isNullOrEmpty()) takeAndShareScreenshot(target, shareLink)
                }
            })
    }

    /**
     * Shares link with a picture of the page as it shows; target 0 offers every app that shares,
     * another number WhatsApp.
     */
    fun takeAndShareScreenshot(target: Int, link: String?) {
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(File(cacheDir, "shared").apply { mkdirs() }, "course.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, getString(StringRes.share_course_text, title, link))
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (target != 0) send.setPackage("com.whatsapp")
        startActivity(Intent.createChooser(send, getString(StringRes.share)))
    }

    /** The study planner: how long the plan runs, the day it ends, saving it, and ending a plan. */
    fun showStudyPlanner() {
        val binding = PlannerBottomSheetBinding.inflate(layoutInflater)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(binding.root)
        if (!viewModel.defaultPreferences.getBoolean("PlannerInstructionsShown", false)) {
            binding.layoutInstructions.visibility = View.VISIBLE
            binding.layoutPlanner.visibility = View.GONE
            binding.tvInstructionsOk.setOnClickListener(CourseClickHandler(this, binding))
        }
        val weeks = Ref.IntRef().apply { element = PLAN_WEEKS }
        val days = Ref.IntRef().apply { element = weeks.element * 7 }
        viewModel.plannerDays = days.element
        val date = Ref.ObjectRef<String>().apply { element = getDateAfterDays(days.element) }
        binding.daysOption.text = getString(StringRes.plan_days, days.element)
        binding.weeksOption.text = getString(StringRes.plan_weeks, weeks.element)
        binding.monthOption.text = getString(StringRes.plan_months, (days.element + 29) / 30)
        binding.dateOption.setOnClickListener(PlannerOptionClickListener(this, binding, days, weeks, date))
        binding.tvSavePlan.setOnClickListener(ScheduleClickListener(this, Ref.IntRef().apply { element = 2 }, sheet, days.element))
        val hasPlan = viewModel.courseScheduleLiveData.value != null
        binding.tvExitPlan.visibility = if (hasPlan) View.VISIBLE else View.GONE
        binding.tvExitPlan.setOnClickListener(BottomSheetClickListener(this, sheet, 0))
        sheet.show()
    }

    /** Ends the user's study plan of the course. */
    fun resetCourseSchedule() {
        viewModel.sharedPreferences.edit().remove("courseSchedule${viewModel.testSeriesId}").apply()
        viewModel.clearPlannerData()
        val params = CommonParams.Builder()
            .add(userCache!!.token, "token").add("YOUR_API_KEY", "apiKey")
            .add(viewModel.testSeriesId, "courseId").add(0, "days").build()
        showLoading()
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.updateStudyPlan(params.map) }
    }

    /** The certificate of a course whose tests are all done; before that, what earns it. */
    fun downloadCertificate() {
        val details = viewModel.courseDetailsResponsePojo.value ?: return
        if (!details.isCertificateAvailable) {
            Toast.makeText(this, StringRes.certificate_after_tests, Toast.LENGTH_LONG).show()
            return
        }
        val params = CommonParams.Builder()
            .add(userCache!!.token, "token").add("YOUR_API_KEY", "apiKey").add(courseId, "courseId").build()
        CertificateDownloadCoroutine(this, params).run()
    }

    /** Search in the course's documents and videos: the search key lists the matches. */
    fun openSearch() {
        val view = layoutInflater.inflate(LayoutIds.sheet_course_search, null, false)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(view)
        val search = view.findViewById<EditText>(ViewIds.etSearch)
        val noResults = view.findViewById<RelativeLayout>(ViewIds.rlNoResults)
        val clear = view.findViewById<View>(ViewIds.ivClear)
        val results = view.findViewById<RecyclerView>(ViewIds.rvResults)
        contentList!!.clear()
        courseTitles!!.clear()
        results.layoutManager = LinearLayoutManager(this)
        val adapter = SuggestionAdapter(courseTitles!!, ContentItemClickListener(this))
        suggestionAdapter = adapter
        results.adapter = adapter
        search.addTextChangedListener(SearchTextWatcher(noResults, this, clear))
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(search.text.toString().trim(), noResults, clear)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        clear.setOnClickListener { search.setText("") }
        sheet.setOnDismissListener { viewModel.courseDetailsResponsePojo.value?.let { showCourse(it) } }
        sheet.show()
    }

    private fun search(query: String, noResults: View, clear: View) {
        val all = viewModel.courseDetailsResponsePojo.value?.contents ?: return
        contentList!!.clear()
        courseTitles!!.clear()
        all.filter { query.isNotEmpty() && (it.title ?: "").contains(query, ignoreCase = true) }.forEach {
            contentList!!.add(it)
            courseTitles!!.add(it.title ?: "")
        }
        suggestionAdapter!!.notifyDataSetChanged()
        noResults.visibility = if (contentList!!.isEmpty()) View.VISIBLE else View.GONE
        clear.visibility = View.VISIBLE
    }

    /** The course's chapters and their parts; a part opens its page. */
    fun showSyllabus() {
        val course = viewModel.courseDetailsResponsePojo.value?.course ?: return
        val view = layoutInflater.inflate(LayoutIds.sheet_syllabus, null, false)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(view)
        val adapter = CourseExpandableAdapter()
        adapter.context = this
        adapter.groups = course.subCourses.orEmpty()
        adapter.subjectTitle = course.title
        adapter.listener = CourseCallback { chapter, _ -> sheet.dismiss(); openSubCourse(chapter) }
        view.findViewById<ExpandableListView>(ViewIds.elvSyllabus).setAdapter(adapter)
        sheet.show()
    }

    /** A chapter's page. */
    fun openSubCourse(chapter: Course) {
        startActivity(Intent(this, SubCourseActivity::class.java)
            .putExtra("courseId", courseId)
            .putExtra("subCourseId", chapter.courseId)
            .putExtra("subCourseTitle", chapter.title)
            .putExtra("catName", viewModel.courseDetailsResponsePojo.value?.course?.catName)
            .putExtra("bundleId", bundleId))
    }

    /** A test: a new one starts (or, handed in before, the test modes); a done one offers its result or another try. */
    fun openTest(test: ContentItem) {
        if (!test.isAttempted) return checkOneTimeAttempt(test)
        val view = layoutInflater.inflate(LayoutIds.sheet_test_options, null, false)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(view)
        view.findViewById<TextView>(ViewIds.tvTitle).text = test.quizName
        view.findViewById<View>(ViewIds.tvViewResult).setOnClickListener(TestResultClickListener(this, test, sheet))
        view.findViewById<View>(ViewIds.tvAttemptAgain).setOnClickListener(AttemptAgainClickListener(this, test, sheet))
        sheet.show()
    }

    /** Asks whether the user has handed the test in before; [OneTimeAttemptResolver] opens the test or its modes. */
    fun checkOneTimeAttempt(test: ContentItem) {
        val params = CommonParams.Builder()
            .add(userCache!!.token, "token").add("YOUR_API_KEY", "apiKey").add(test.quizId, "quizId").build()
        RestClient.getApiService().checkForOneTimeAttempt(params.map)
            .enqueue(OneTimeAttemptResolver(this, test.quizGuid, courseId, courseId, test.quizId, params.toString()))
    }

    /** The search results: one title a row, told to the listener when tapped. */
    class SuggestionAdapter(private val titles: List<String>, private val listener: com.valmerix.callback.ItemClickCallback) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = titles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_course_suggestion, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = titles[position]
            holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, it) }
        }
    }

    companion object {
        /** How many weeks the planner plans for. */
        const val PLAN_WEEKS = 4

        /** The day days after today, as yyyy-MM-dd. */
        @JvmStatic
        fun getDateAfterDays(days: Int): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, days)
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        }

        /** A yyyy-MM-dd date as the user reads it (12 Mar 2026); another text stays as it is. */
        @JvmStatic
        fun convertDateFormat(date: String?): String {
            return try {
                SimpleDateFormat("dd MMM yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date!!)!!)
            } catch (e: Exception) {
                date ?: ""
            }
        }
    }
}
