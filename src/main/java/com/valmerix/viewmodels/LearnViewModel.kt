package com.valmerix.viewmodels

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.databinding.CourseDetailBinding
import com.valmerix.datamodels.CourseBundle
import com.valmerix.util.UserCacheManager

/**
 * What the learn tab (LearnFragmentNew) keeps beside its views: its preferences, analytics and
 * signed-in user (set by [attach]), the category of the enrolled courses, and the bundle courses
 * it lists.
 */
class LearnViewModel : ViewModel() {
    lateinit var defaultPreferences: SharedPreferences
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var userCacheManager: UserCacheManager? = null

    /** Binds the model to the app the tab runs in. */
    fun attach(context: Context) {
        val app = context.applicationContext
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(app)
        firebaseAnalytics = FirebaseAnalytics.getInstance(app)
        userCacheManager = UserCacheManager(app)
    }

    /** How many times the app has started. */
    val launchCount: Long
        get() = defaultPreferences.getLong("launch_count", 0L)

    /** The category of the user's enrolled courses. */
    var catIdEnrolled: String? = null
    var catNameEnrolled: String? = null

    /** The shown bundle-courses part of the tab, while its view exists. */
    var bindInfinityOption: CourseDetailBinding? = null
    var includedCourses: ArrayList<CourseBundle.CourseItemPojo>? = null
    var includedCourseSize: Int = 0

    /** The launch offer's time left (millis), once the plan's answer gave one. */
    var offer: Long? = null

    /** Whether the class banner shows for any category (kept as show_class_banner). */
    fun showClassBanner(): Boolean = defaultPreferences.getBoolean("show_class_banner", false)
}
