/*
 * Lists the user's enrolled-course tests not yet attempted, grouped under course titles and
 * optionally narrowed to one category. onCreate requests the enrolled courses' tests and, only
 * when that succeeds, the attempted ones. showTests removes attempted ids, looks each test's
 * course up in the enrolled courses cached as JSON in preferences, and hands the groups to
 * UnattemptedChapterAdapter. fetchTransactionDetails runs apart from this: it queries a finished
 * payment's transaction and, when a gift URL comes back, shows it in a dialog with a share button.
 */
package com.valmerix.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmerix.Course.DialogActionListener
import com.valmerix.LayoutIds
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.adapter.UnattemptedChapterAdapter
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.GiftInfo
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * The user's unattempted tests of the category it is opened with ("catId", "catName"; all the
 * enrolled courses' without one), course by course. A purchase finished here
 * (UnattemptedPaymentResolver) is followed up by its transaction: a gift bought shows its link.
 */
class UnAttemptedTestActivity : BaseActivity() {
    @JvmField var prefs: SharedPreferences? = null
    @JvmField var analytics: FirebaseAnalytics? = null
    @JvmField var facebookLogger: com.facebook.appevents.l? = null
    @JvmField var fbParams: Bundle = Bundle()
    @JvmField var itemParams: Bundle = Bundle()
    @JvmField var transactionId: String? = null
    @JvmField var finalAmount: String? = null
    @JvmField var currencyType: String? = null
    lateinit var userCacheManager: UserCacheManager
    lateinit var rvContent: RecyclerView
    lateinit var tvNoData: TextView
    var catId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_unattempted_test)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        analytics = FirebaseAnalytics.getInstance(this)
        facebookLogger = com.facebook.appevents.l(this)
        userCacheManager = UserCacheManager(this)
        // A null, empty or "0" catId turns off the category filter in showTests.
        catId = intent.getStringExtra("catId")
        rvContent = findViewById(ViewIds.rvContent)
        tvNoData = findViewById(ViewIds.tvNoData)
        val toolbar = ToolbarBinding.bind(findViewById(ViewIds.toolbar))
        toolbar.notificationCount.text = getString(R.string.unattempted_tests)
        toolbar.backButton.visibility = View.VISIBLE
        toolbar.backButton.setOnClickListener { finish() }
        // One params map, holding only apiKey and token, serves both list requests.
        val params = CommonParams(CommonParams.Builder().add("YOUR_API_KEY", "apiKey").add(userCacheManager.token, "token"))
        RestClient.getApiService().getTestFromEnrolledCourses(params.map).enqueue(object :
            ResponseResolver<ArrayList<Test>>(this, true, true, "TestFromEnrolledCourses", params.toString()) {
            override fun success(tests: ArrayList<Test>?) {
                // The attempted list is fetched inside the first success, so showTests runs only
                // after both replies have succeeded.
                RestClient.getApiService().getAttemptedTests(params.map).enqueue(object :
                    ResponseResolver<ArrayList<Test>>(this@UnAttemptedTestActivity, "AttemptedTests", params.toString()) {
                    // A null body becomes an empty list, so a missing attempted list shows every
                    // test as unattempted.
                    override fun success(attempted: ArrayList<Test>?) = showTests(tests ?: ArrayList(), attempted ?: ArrayList())
                })
            }
        })
    }

    /** Lists the tests not in attempted, under their course's name, keeping the category's courses only. */
    fun showTests(tests: ArrayList<Test>, attempted: ArrayList<Test>) {
        // A missing "enrolled_course" preference parses as "[]", and a null parse result becomes
        // an empty list, so no course is found and tests group under their course ids.
        val courses: List<Course> = Gson().fromJson<List<Course>>(prefs!!.getString("enrolled_course", null) ?: "[]",
            object : TypeToken<List<Course>>() {}.type) ?: emptyList()
        // A test counts as attempted by its id alone; the set makes each lookup constant time.
        val done = attempted.map { it.testId }.toSet()
        val byCourse = LinkedHashMap<String, ArrayList<Test>>()
        for (test in tests) {
            if (test.testId in done) continue
            val course = courses.firstOrNull { it.courseId == test.courseId }
            // Skips only tests whose cached course belongs to another category: with catId "7", a
            // course of category "3" is dropped, but a test whose course is not cached is kept.
            if (!catId.isNullOrEmpty() && catId != "0" && course != null && course.catId != catId) continue
            // The group key is the course title, else the test's course id, else an empty string;
            // two courses with the same title merge into one group, and LinkedHashMap keeps
            // first-seen order.
            byCourse.getOrPut(course?.title ?: test.courseId.orEmpty()) { ArrayList() }.add(test)
        }
        tvNoData.visibility = if (byCourse.isEmpty()) View.VISIBLE else View.GONE
        val adapter = UnattemptedChapterAdapter()
        adapter.context = this
        // Group order comes from subjectIds; testsBySubject is an unordered map keyed by the same
        // strings.
        adapter.subjectIds = ArrayList(byCourse.keys)
        adapter.testsBySubject = HashMap(byCourse)
        adapter.currentBundleId = 0
        adapter.preferences = prefs!!
        rvContent.layoutManager = LinearLayoutManager(this)
        rvContent.adapter = adapter
    }

    fun dismissProgress() {
        // Dismisses only a showing dialog while the activity is not finishing or destroyed.
        if (ProgressDialogHelper.isShowing() && !isFinishing && !isDestroyed) ProgressDialogHelper.dismiss()
    }

    /** What transaction txnId of amount bought: a gift shows its link to open or share. */
    fun fetchTransactionDetails(txnId: String?, amount: String?) {
        val params = CommonParams(CommonParams.Builder().add(userCacheManager.token, "token").add("YOUR_API_KEY", "apiKey")
            .add(txnId, "transactionId").add("true", "ispaymentdoneatapp").add(amount, "amount"))
        RestClient.getApiService().getTransactionDetailsAfterPayment(params.map).enqueue(object :
            ResponseResolver<GiftInfo>(this, "TransactionDetailsAfterPayment", params.toString()) {
            override fun success(gift: GiftInfo?) {
                // The progress dialog is cleared before the gift check, so it also closes when no
                // link comes back.
                dismissProgress()
                // A null gift or an empty URL ends here with no dialog.
                if (gift?.url.isNullOrEmpty()) return
                val link = SpannableString(gift!!.url)
                // The span covers the whole URL, so any tap on the text reaches
                // UnderlinedLinkSpan.
                link.setSpan(UnderlinedLinkSpan(this@UnAttemptedTestActivity, gift), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val text = TextView(this@UnAttemptedTestActivity)
                text.text = link
                text.movementMethod = LinkMovementMethod.getInstance()
                text.setPadding(48, 24, 48, 0)
                val dialog = AlertDialog.Builder(this@UnAttemptedTestActivity).setMessage(R.string.your_gift_link).setView(text)
                    .setPositiveButton(R.string.share, null).setNegativeButton(R.string.okay, null).show()
                // The button exists only after show(); replacing its listener here keeps the
                // dialog open on Share and runs DialogActionListener mode 3 with the gift URL.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogActionListener(3, this@UnAttemptedTestActivity, gift.url!!))
            }
        })
    }
}
