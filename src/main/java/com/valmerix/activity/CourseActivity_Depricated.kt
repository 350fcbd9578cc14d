/*
 * Shows one course screen, whose header is filled from launch extras and whose body is a
 * CourseSubFragment added shortly after creation. onCreate sets the header, stores the image and
 * title in AdvertisementUtil, starts observing a CourseDetailsViewModel and registers three local
 * broadcast receivers, which onDestroy unregisters. The purchase receivers hide the buy and blur
 * views in both the activity and the fragment and then ask the fragment to reload. The test
 * receiver clears the test status and notifies the fragment. onNewIntent switches to another
 * courseId and hands the fetched details to the same fragment instance.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.valmerix.R
import com.valmerix.datamodels.CourseDetailsObject
import com.valmerix.fragment.CourseSubFragment
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.databinding.ActivityCourseBinding
import com.valmerix.constant.AdvertisementUtil
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.viewmodels.CourseDetailsViewModel
import androidx.preference.PreferenceManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

class CourseActivity_Depricated : BaseActivity2() {

    /**
     * Read from the "courseId" extra, defaulting to "0" when the key is absent. It stays null if
     * onCreate gets no extras at all. It feeds both the view model and the enrollment checks.
     */
    var courseId : String? = null
    /**
     * Assigned only by the observer in onNewIntent and reset to null when that response is null.
     * The test receiver reads it.
     */
    var courseDetails : CourseDetailsObject? = null
    var userCacheManager: UserCacheManager? = null
    private lateinit var binding: ActivityCourseBinding
    /**
     * Becomes -1 when a test broadcast carries no "ViewedContentID" extra.
     */
    private var viewedContentId: Long = 0
    private var isEnrolled: Boolean = false
    /**
     * Bound to the main looper, so the delayed fragment transaction runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isFromLeaveActivity: Boolean = false
    /**
     * Created once with the activity and added by the delayed runnable. The receivers and
     * onNewIntent all act on this same instance.
     */
    private val subFragment = CourseSubFragment()

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        val view : View = layoutInflater.inflate(R.layout.activity_course, null, false)
        binding = ActivityCourseBinding.bind(view)
        setContentView(binding.root)
        PreferenceManager.getDefaultSharedPreferences(this)
        userCacheManager = UserCacheManager(this)

        // Without extras, the header keeps its layout defaults and courseId stays null.
        if (intent.extras != null) {
            courseId = intent.extras?.getString("courseId", "0")
            // The "== true" comparison turns both a missing key and a null bundle into false,
            // which selects the partner-course branch.
            val courseType = intent.extras?.getBoolean("COURSETYPE") == true
            if (courseType){
                binding.tvCourseTypeTag2.text = getString(R.string.infinity_course)
                binding.tvCourseTypeTag2.setTextColor(ContextCompat.getColor(this, R.color.golden_banner))
            } else {
                binding.tvCourseTypeTag2.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryOnly))
                binding.tvCourseTypeTag2.text = getString(R.string.partner_course)
            }
            binding.tvCourseTitle.text = intent.extras?.getString("TITLE")
            // The image is requested only when "IMAGE" is non-empty and the activity is neither
            // finishing nor destroyed. Picasso then loads it into ivCourseImage.
            if (!TextUtils.isEmpty(intent.extras?.getString("IMAGE")) && !isFinishing && !isDestroyed){
                val requestCreator = Picasso.get().load(intent.extras?.getString("IMAGE"))
                requestCreator.c = true
                requestCreator.a()
                requestCreator.into(binding.ivCourseImage, null)
            }
            binding.tvCourseTypeTag2.visibility = View.GONE
        }

        // These lines sit outside the extras check, so a launch with no extras stores null in both
        // fields.
        AdvertisementUtil.courseImage = intent.extras?.getString("IMAGE")
        AdvertisementUtil.courseTitle = intent.extras?.getString("TITLE")

        // This observer only toggles the no-internet view. A null response shows it, a response
        // with a course hides it, and a response without a course leaves it as it was.
        CourseDetailsViewModel(this, courseId).courseDetailsResponsePojo.observe(this) {
            if (it == null) {
                binding.noInternet.root.visibility = View.VISIBLE
            } else if (it.course != null){
                if (Build.VERSION.SDK_INT <= 30){
                    binding.noInternet.root.visibility = View.GONE

                } else {
                    binding.noInternet.root.visibility = View.GONE
                }
            }
        }

        // The source check ignores case, so "infinity in-app notifications" also matches. The four
        // notification strings may be null if their keys are missing.
        val pendingRunnable = Runnable {
            if (intent != null && intent.extras != null && intent.extras!!.get("source") != null && intent.extras!!.get("source").toString()
                    .equals("Infinity In-App Notifications", ignoreCase = true)
            ) {
                val bundle = intent.extras!!
                val title = bundle.getString("notiTitle")
                val des = bundle.getString("notiDes")
                val type = bundle.getString("notificationType")
                val typename = bundle.getString("notificationTypeName")

                CommonUtil.showInfinityNotification(
                    this@CourseActivity_Depricated,
                    title,
                    des,
                    type,
                    typename
                )
            }

            try {
                // While we delay the transaction there could be a chance that the
                // activity would be destroyed in between. In case of it, we can NPE
                // as the context can be null. We will simply ignore when this delayed
                // transaction cannot run.
                supportFragmentManager.beginTransaction()
                    .add(R.id.your_placeholder, subFragment)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                // Ignore the crash
            }
        }

        // Even a 1 ms delay defers the fragment add until after onCreate returns, to a later pass
        // of the main loop.
        handler.postDelayed(pendingRunnable,1)

        // Listen for test attempts and course purchases
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(testAttemptedReceiver, IntentFilter("test_attempted"))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(contentPurchasedReceiver, IntentFilter("content_purchased"))

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(partnerCoursePurchasedReceiver, IntentFilter("partner_course_purchased"))
    }

    // Hides the purchase views once the course has been bought
    private val contentPurchasedReceiver = object : BroadcastReceiver() {
        // Enrollment is recomputed from the user cache. The enroll layout is hidden only when the
        // user is enrolled, while the buy and blur views are hidden in every case. The payment
        // dialog is made cancelable and dismissed only if it exists and the activity is not
        // finishing, and then the fragment reloads with true.
        override fun onReceive(context: Context?, intent: Intent?) {
            isEnrolled = CommonUtil.isCourseEnrolled(userCacheManager, courseId)
            binding.llBuyNow.visibility = View.GONE
            if (isEnrolled)
                subFragment.binding.enrollLayout.llEnroll.visibility = View.GONE
            binding.viewBlured.visibility = View.GONE
            subFragment.binding.cvBuy.visibility = View.GONE
            subFragment.binding.viewBlur.visibility = View.GONE
            if (subFragment.paymentDialog != null && !isFinishing) {
                subFragment.paymentDialog.setCancelable(true)
                subFragment.paymentDialog.dismiss()
            }
            subFragment.loadContent(true)
        }
    }

    /**
     * Runs the same steps as contentPurchasedReceiver, but for the "partner_course_purchased"
     * broadcast.
     */
    private val partnerCoursePurchasedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (subFragment != null) {
                isEnrolled = CommonUtil.isCourseEnrolled(userCacheManager, courseId)
                binding.llBuyNow.visibility = View.GONE
                if (isEnrolled)
                    subFragment.binding.enrollLayout.llEnroll.visibility = View.GONE
                binding.viewBlured.visibility = View.GONE
                subFragment.binding.cvBuy.visibility = View.GONE
                subFragment.binding.viewBlur.visibility = View.GONE
                if (subFragment.paymentDialog != null && !isFinishing) {
                    subFragment.paymentDialog.setCancelable(true)
                    subFragment.paymentDialog.dismiss()
                }
                subFragment.loadContent(true)
            }
        }
    }

    /**
     * Reacts to "test_attempted". It stores the viewed content id, sets the test status to an
     * empty string if details are loaded, and lets the fragment update itself.
     */
    private val testAttemptedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewedContentId = intent!!.getLongExtra("ViewedContentID", -1)
            courseDetails?.setTestStatus("")
            subFragment.onTestAttempted()
        }
    }

    /**
     * Unregisters the three receivers from onCreate and closes any dialog opened through
     * ProgressDialogHelper, all before super.onDestroy.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contentPurchasedReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(testAttemptedReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(partnerCoursePurchasedReceiver)
        ProgressDialogHelper.dismissDialog()
        super.onDestroy()
    }


    /**
     * When the new intent has no extras, courseId becomes "0" and isFromLeaveActivity keeps its
     * previous value. Each call creates a fresh view model and attaches another observer tied to
     * this activity's lifecycle.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras != null) {
            courseId = intent.extras!!.getString("courseId", "0")
            isFromLeaveActivity = intent.extras!!.getBoolean("isFromLeaveActivity", false)
        } else {
            courseId = "0"
        }

        binding.mScroll?.v(0)
        // A null response clears the cached details and reloads the fragment with true. A response
        // with a course is passed to the fragment. Coming from the leave flow then reloads with
        // false, and otherwise the fragment shows the details directly.
        CourseDetailsViewModel(this, courseId).courseDetailsResponsePojo.observe(this) {
            if (it == null) {
                courseDetails = null
                subFragment.loadContent(true)
            } else if (it.course != null) {
                courseDetails = it
                subFragment.setCourseDetails(it)
                if (isFromLeaveActivity)
                    subFragment.loadContent(false)
                else
                    subFragment.showCourseDetails(courseDetails)
            }
        }
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @SuppressLint("ApplySharedPref")
    override fun onPause() {
        super.onPause()
    }
    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onStop() {
        super.onStop()
    }
}
