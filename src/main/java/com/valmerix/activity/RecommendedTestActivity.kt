package com.valmerix.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager

/**
 * The user's tests (the level screen's "correct answers" row starts it): its pager shows the
 * attempted tests (AttemptedTestFragment, as called from here, 0). On start it refreshes the
 * user's record (RecommendedUserInfoResolver), adding pendingCourseId (extra courseId) to it.
 * Its tests open through the paywall (adapter.TestPaywallClickListener).
 */
class RecommendedTestActivity : BaseActivity() {
    lateinit var viewPager: ViewPager
    lateinit var userCacheManager: UserCacheManager
    var pendingCourseId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_recommended_test)
        userCacheManager = UserCacheManager(this)
        pendingCourseId = intent.getStringExtra("courseId")
        viewPager = findViewById(ViewIds.viewPager)
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 1
            override fun getItem(position: Int): Fragment = AttemptedTestFragment.newInstance(0)
        }
        val params = CommonParams.Builder().add("YOUR_API_KEY", "apiKey").add(userCacheManager.getToken(), "token").build()
        RestClient.getApiService().getUserInfo(params.getMap())
            .enqueue(RecommendedUserInfoResolver(this, this, params.toString(), false, true))
    }
}
