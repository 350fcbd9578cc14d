/*
 * Lets the user pick chapters of a course and build a custom test from them, or practise questions
 * they previously got wrong. onCreate reads the course from the intent and the category from
 * default preferences. It then fires network requests whose results go to callback objects that
 * receive this activity, and wires the Proceed and practise-incorrect buttons. The "showHeader"
 * extra switches between two layouts: a bare chapter picker, or the full "create your own test"
 * screen with the extra requests. A local broadcast receiver registered in onCreate and removed in
 * onDestroy closes the screen once a dynamic test starts.
 */
package com.valmerix.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.valmerix.Course.ClickDispatcher
import com.valmerix.R
import com.valmerix.adapter.CourseNameAdapter
import com.valmerix.adapter.CourseNameAdapter.ItemClickListener
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ActivityTestCourseBinding
import com.valmerix.databinding.DynamicTestBottomSheetBinding
import com.valmerix.databinding.DynamicTestInfinityBottomSheetBinding
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.datamodels.Question
import com.valmerix.fragment.DynamicTestDialog
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class TestCourseActivity : BaseActivity(), ItemClickListener {

  /**
   * Proceed reads selectedCount and refuses to continue while it is 0 or below; nothing in
   * onCreate changes it.
   */
  var pendingCount: Int = 0
  lateinit var self: TestCourseActivity
  lateinit var binding: ActivityTestCourseBinding
  lateinit var userCacheManager: UserCacheManager
  lateinit var preferences: SharedPreferences
  /**
   * Not assigned in onCreate. Proceed iterates it, so it must be filled before the button is
   * tapped, or reading the lateinit throws UninitializedPropertyAccessException.
   */
  lateinit var subCourses: ArrayList<ChapterGroup>
  lateinit var bottomSheet: BottomSheetDialog
  lateinit var subCourseNames: ArrayList<String>
  lateinit var subCourseAdapter: CourseNameAdapter
  lateinit var analytics: FirebaseAnalytics

  var catId: String? = null
  var catName: String? = null

  var currentPosition: Int = 0
  var courseId: String? = null
  var itemName: String? = null
  var isIncorrectLoaded: Boolean = false
  var selectedCount: Int = 0
  var bundleId: Int = 0
  var isSubCourseLoaded: Boolean = false
  /**
   * Assigned only when the "showHeader" extra is absent, so any access in header mode would throw.
   */
  lateinit var chapterList: ArrayList<Question>
  lateinit var selectedChapterList: ArrayList<Question>
  var selectedIds: String = ""
  lateinit var createTestDialog: DynamicTestDialog
  /** The chapter row last tapped (the chapter list's click handler sets it under this name). */
  var selectedPosition: Int
    get() = currentPosition
    set(value) { currentPosition = value }
  /**
   * Read-only view of analytics, so it throws if read before onCreate assigns it.
   */
  val firebaseAnalytics: FirebaseAnalytics get() = analytics

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    CommonUtil.setLightStatusBar(this)
    // Kept so anonymous listeners and dialogs can reach the activity as a Context without
    // qualified this.
    self = this
    binding = ActivityTestCourseBinding.inflate(layoutInflater)
    setContentView(binding.root)
    userCacheManager = UserCacheManager(this)
    preferences = PreferenceManager.getDefaultSharedPreferences(this)
    binding.toolbar.notificationCount.text = getString(R.string.select_a_chapter)
    binding.toolbar.backButton.visibility = View.VISIBLE
    binding.toolbar.backButton.setOnClickListener(ClickDispatcher(this, 7))

    // Without "showHeader" the toolbar becomes the left-aligned "create your own test" title with
    // an info icon. With it, the select_a_chapter title set above stays.
    if (!intent.hasExtra("showHeader")) {
      val lp2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      lp2.gravity = Gravity.LEFT
      binding.toolbar.notificationCount.layoutParams = lp2
      binding.toolbar.notificationCount.text = getString(R.string.create_your_own_test)
      binding.toolbar.backButton.visibility = View.VISIBLE
      binding.toolbar.infoIcon.visibility = View.VISIBLE
      binding.toolbar.infoIcon.setOnClickListener(InfoIconClickListener(this))
    }

    // A missing key yields "0" rather than null for both values.
    catId = preferences.getString("catId", "0")
    catName = preferences.getString("catName", "0")
    analytics = FirebaseAnalytics.getInstance(this@TestCourseActivity)
    bottomSheet = BottomSheetDialog(self)

    DynamicTestBottomSheetBinding.inflate(self.layoutInflater)
    userCacheManager.isSubscribed()

    // Without an intent no extras are read, no request is sent, no button is wired and the finish
    // receiver is not registered.
    if (intent == null) return
    courseId = intent.getStringExtra("courseId")
    itemName = intent.getStringExtra("name")
    bundleId = intent.getIntExtra("bundleId", 0)
    // Header mode hides the incorrect-question and popular-test sections and skips the
    // marked-for-review and incorrect-count requests. Only the sub-course request below runs.
    if (intent.hasExtra("showHeader")) {
      binding.llOr.visibility = View.GONE
      binding.rvTestsChapter.visibility = View.GONE
      binding.tvPracticeIncorrectQuestion.visibility = View.GONE
      binding.tvPopularTestTitle.visibility = View.GONE
      binding.tvFromAttemptQuestion.visibility = View.GONE
    } else {
      chapterList = ArrayList()
      selectedChapterList = ArrayList()
      val builder = CommonParams.Builder()
      builder.add(userCacheManager.getToken(), "token")
      builder.add("YOUR_API_KEY", "apiKey")
      val commonParams = CommonParams(builder)
      RestClient.getApi().getAllMarkedForReviewQuestions(commonParams.getMap()).enqueue(
        MarkedReviewCallback(this, this, commonParams.toString())
      )
      val builder1 = CommonParams.Builder()
      builder1.add(userCacheManager.getToken(), "token")
      builder1.add("YOUR_API_KEY", "apiKey")
      builder1.add(courseId, "courseId")
      val commonParams1 = CommonParams(builder1)
      RestClient.getApi().getAllIncorrectCountQuestions(commonParams1.getMap()).enqueue(
        IncorrectCountCallback(this, this, commonParams1.toString())
      )
    }
    // Runs in both modes; the sub-course list for courseId is requested even when courseId is
    // null.
    val builder = CommonParams.Builder()
    builder.add("YOUR_API_KEY", "apiKey")
    builder.add(userCacheManager.getToken(), "token")
    builder.add(courseId, "courseId")
    val commonParams = CommonParams(builder)
    RestClient.getApi().getSubCoursesListWithCourseId(commonParams.getMap()).enqueue(
      SubCoursesCallback(this, this, commonParams.toString())
    )
    val bManager = LocalBroadcastManager.getInstance(this)
    val intentFilter = IntentFilter("dynamic_test_started")
    // Paired with the unregister in onDestroy; the receiver only closes this activity when a
    // "dynamic_test_started" broadcast arrives.
    bManager.registerReceiver(finishReceiver, intentFilter)
    binding.cvProceed.setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        analytics.logEvent("DynamicTest_select_chapter_proceed", null)
        // There are three outcomes: a toast when nothing is selected, the upgrade sheet once
        // AppConstants.dynamicTestCount exceeds 4 (5 or more), and otherwise the test dialog.
        if (selectedCount <= 0) {
          Toast.makeText(self, "Select atleast one chapter.", Toast.LENGTH_SHORT).show()
        } else if (AppConstants.dynamicTestCount > 4) {
          val bottomSheetView = DynamicTestInfinityBottomSheetBinding.inflate(self.layoutInflater)
          bottomSheetView.trailingView.setOnClickListener(InfinitySheetClickListener(this@TestCourseActivity))

          bottomSheet.setContentView(bottomSheetView.root)
          // Showing a dialog on a finishing or destroyed activity would fail, so the sheet is only
          // shown while the activity is alive.
          if (!self.isFinishing && !self.isDestroyed) {
              bottomSheet.show()
          }

        }
        else {
          // The ids of the selected groups are joined with commas in list order. For example,
          // selected ids 12 and 15 give "12,15".
          selectedIds = ""
          for (chapterGroup in subCourses) {
            if (chapterGroup.isSelected()) {
              if (selectedIds.equals("", ignoreCase = true)) {
                selectedIds = chapterGroup.getId()
              } else {
                selectedIds += "," + chapterGroup.getId()
              }
            }
          }
          // When the last row is the current one, the id list is cleared. With 5 groups and
          // currentPosition 4, the dialog receives "" as the ids.
          if (currentPosition == subCourses.size - 1) {
              selectedIds = ""
          }
          TextUtils.isEmpty(selectedIds)
          // The course name is passed only when the last row is current; otherwise the dialog gets
          // an empty name.
          val name = if (currentPosition == subCourseNames.size - 1) itemName else ""
          createTestDialog = DynamicTestDialog(0L, name, courseId, selectedIds, courseId, false, "")
          if (!isFinishing && !isDestroyed) {
              createTestDialog.show(
                  supportFragmentManager,
                  "DynamicDialog"
              )
          }
        }
      }
    })
    binding.tvPracticeIncorrectQuestion.setOnClickListener(object  : View.OnClickListener {
      override fun onClick(v: View?) {
        // The progress dialog is shown before the request is enqueued; the activity does not
        // dismiss it here.
        ProgressDialogHelper.show(this@TestCourseActivity)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(courseId, "courseId")
        val commonParams = CommonParams(builder)
        RestClient.getApi().getAllIncorrectQuestions(commonParams.getMap()).enqueue(
          IncorrectQuestionsCallback(this@TestCourseActivity, this@TestCourseActivity, commonParams.toString())
        )
      }
    })
  }

  /**
   * A single instance is kept so the same object can be unregistered in onDestroy.
   */
  val finishReceiver: FinishReceiver = FinishReceiver()

  inner class FinishReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      this@TestCourseActivity.finish()
    }
  }

  override fun onDestroy() {
    val bManager = LocalBroadcastManager.getInstance(this)
    // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity.
    bManager.unregisterReceiver(finishReceiver)
    super.onDestroy()

  }

  override fun onResume() {

    super.onResume()

    // The isInitialized check avoids the lateinit exception. The count request runs on every
    // resume, only for users with cached data who are not subscribed.
    if (::userCacheManager.isInitialized && userCacheManager.getUserData() != null) {
      if (!userCacheManager.isSubscribed()) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)
        RestClient.getApi().getUserDynamicTestCount(commonParams.getMap()).enqueue(
          DynamicTestCountCallback(this, self, commonParams.toString())
        )
      }
    }
  }
}
