package com.valmerix.activity

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.fragment.AttemptedTestFragment
import com.valmerix.fragment.RecommendedTestFragment
import com.valmerix.fragment.UnAttemptedTestFragment
import com.valmerix.util.UserCacheManager

/**
 * The tests screen: recommended tests (RecommendedTestFragment) on the first page, the user's
 * unattempted tests (UnAttemptedTestFragment) on the second, the attempted ones
 * (AttemptedTestFragment) on the third; "selectedTab" picks the page it opens on. Like the
 * documents screen it keeps the user's cached courses and categories, which the unattempted page
 * reads from its host.
 */
class RecommendedTestActivity : RecommendedDocActivity() {
    lateinit var viewPager: ViewPager
    lateinit var userCacheManager: UserCacheManager
    /** A course just bought, added to the user's courses when the user's record comes back. */
    @JvmField
    var pendingCourseId: String? = null
    var contentId: String = ""
    var pageNumber = 0

    override fun setUpPages() {
        setContentView(LayoutIds.activity_recommended_test)
        userCacheManager = UserCacheManager(this)
        viewPager = findViewById(ViewIds.viewPager)
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter.addFragment(RecommendedTestFragment(), getString(StringRes.recommended_tests))
        pagerAdapter.addFragment(UnAttemptedTestFragment(), getString(StringRes.my_unattempted_tests))
        pagerAdapter.addFragment(AttemptedTestFragment(), getString(StringRes.attempted))
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = intent.getIntExtra("selectedTab", 0)
        findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(viewPager)
    }

    /** Asks again for the recommended tests of the first page, for contentId at page. */
    fun loadRecommendedTests(contentId: String, page: String) {
        this.contentId = contentId
        pageNumber = page.toInt()
        (pagerAdapter.getFragment(0) as RecommendedTestFragment).loadRecommendations()
    }
}
