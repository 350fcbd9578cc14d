package com.valmerix.Course

import android.view.View
import com.valmerix.fragment.EnrolledCoursesCallback
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

/** Clicks of fragments told apart by kind; 8: the test tab's empty course list asks for the courses again. */
class FragmentClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 8) {
            val fragment = target as UnAttemptedTestFragment
            val userCacheManager = fragment.userCacheManager!!
            val builder = CommonParams.Builder().add("YOUR_API_KEY", "apiKey").add(userCacheManager.getUserId(), "UserId")
                .add(1, "ShowCourseProgress")
            val params = android.support.v4.media.a.c(userCacheManager, builder, "token", builder)
            RestClient.getInstance().getEnrolledCourses(params.getMap())
                .enqueue(EnrolledCoursesCallback(fragment, fragment.activity, params.toString(), params))
        }
    }
}
