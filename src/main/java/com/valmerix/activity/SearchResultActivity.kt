/*
 * Shows search results for a query taken from the launching intent and stored in the shared
 * companion field `query`. onCreate reads the extras, sets up the toolbar actions and queues a
 * user category list request whose callback is given this activity. openResultsFragment builds the
 * fragment arguments, keeps them in fragmentArgs and places a SearchCourseFragment in the
 * container. showTab reuses those same arguments to push a content or test fragment and hide the
 * tab bar, so it must run after openResultsFragment or the pushed fragment gets null arguments.
 * The tabsHidden flag tells both back paths whether to restore the tabs or leave the screen.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.valmerix.R
import com.valmerix.databinding.ActivitySearchResultBinding
import com.valmerix.datamodels.Category
import com.valmerix.fragment.SearchContentFragment
import com.valmerix.fragment.SearchCourseFragment
import com.valmerix.fragment.SearchTestFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

class SearchResultActivity : BaseActivity() {
    lateinit var binding: ActivitySearchResultBinding
    /**
     * Filled from the "default_tab" extra, which gives -1 when that key is absent, and passed to
     * SearchCourseFragment; it stays 0 when the intent has no extras at all.
     */
    var defaultTab = 0
    lateinit var analytics: FirebaseAnalytics
    var sourceUrl: String? = null
    lateinit var cacheManager: UserCacheManager
    var categoryFilterList: ArrayList<Category>? = null
    /**
     * Holds the last bundle built by openResultsFragment; showTabFragment hands this same instance
     * to the content and test fragments.
     */
    var fragmentArgs: Bundle? = null
    /**
     * True while a fragment pushed by showTab is visible and the tab bar is hidden.
     */
    var tabsHidden = false
    var isFromQuestion = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommonUtil.setupActivity(this)
        analytics = FirebaseAnalytics.getInstance(this@SearchResultActivity)
        cacheManager = UserCacheManager(this@SearchResultActivity)

        if (intent.extras != null) {
            val courseId = intent.extras!!.getString("courseId", "0")
            val caseAskQ = intent.extras!!.getInt("caseAskQ", 0)
            // This writes the companion field, so all instances share it and readers of
            // SearchResultActivity.query see the latest search.
            query = intent.extras!!.getString("query", "")
            val serverType = intent.extras!!.getInt("DemandType", 0)
            isFromQuestion = intent.extras!!.getBoolean("isFromQuestion", false)
            val frmLearn = intent.extras!!.getBoolean("FROM_LEARN_SCR", false)
            defaultTab = intent.extras!!.getInt("default_tab", -1)
            val isTrending = intent.extras!!.getBoolean("isTrending", false)
            val contestId = intent.extras!!.getLong("conId", 0)
            sourceUrl = intent.extras!!.getString("sourceUrl", "")
        }

        // Starts empty and reaches SearchCourseFragment as a parcelable list in its arguments.
        categoryFilterList = ArrayList()

        with(binding) {
            toolbar.notificationCount.text = query
            toolbar.userLayout.gravity = Gravity.CENTER_HORIZONTAL
            toolbar.backButton.visibility = View.VISIBLE
            toolbar.searchIcon.visibility = View.VISIBLE
            // Tapping the query text is logged as the same event as the search icon and closes the
            // screen with no animation.
            toolbar.notificationCount.setOnClickListener {
                val bundle = bundleOf("Screen_Name" to "Search Results")
                analytics.logEvent("Search_Icon_Click", bundle)
                finish()
                overridePendingTransition(0, 0)
            }

            toolbar.backButton.setOnClickListener {
                // When a pushed tab fragment is showing, the whole back stack is cleared and the
                // course fragment rebuilt, so back returns to the tabbed results instead of
                // leaving.
                if (tabsHidden){
                    tabsHidden = false
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    openResultsFragment()
                    tabs.visibility = View.VISIBLE
                    tabs.visibility = View.VISIBLE
                }else {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            toolbar.searchIcon.setOnClickListener {
                val bundle = bundleOf("Screen_Name" to "Search Results")
                analytics.logEvent("Search_Icon_Click", bundle)
                finish()
                overridePendingTransition(0, 0)
            }

            ivAddTab.setOnClickListener {
                // Tapping the add-tab icon has no action
            }
        }

        val builder = CommonParams.Builder()
        // The token and key form the common parameter map for the category request; the callback
        // also receives the params as a string.
        builder.add(cacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val commonParams = CommonParams(builder)
        val apiInterface = RestClient.getApiService()
        val courseList = apiInterface.getUserCategoryList(commonParams.getParamMap())
        courseList.enqueue(
            CategoryListCallback(
                this, this, commonParams.toString()
            )
        )

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        // Only non-empty queries are tracked; for example, "math" is tracked as the screen
        // "Search: math".
        if (!TextUtils.isEmpty(query))
            CommonUtil.trackScreen(this, "Search: $query")
    }

    /**
     * Only tabs 2 and above leave the course results; 0 and 1 change nothing. For example,
     * showTab(3) sets tabsHidden, pushes SearchTestFragment and hides the tab bar.
     */
    fun showTab(defaultTab: Int) {
        if(defaultTab >= 2) {
            try {
                tabsHidden = true
                showTabFragment(defaultTab)
                binding.tabs.visibility = View.GONE
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Each fragment is added to the back stack so that back pops it; any value other than 2 or 3
     * commits nothing.
     */
    fun showTabFragment(tabType: Int){
        if (tabType == 2) {
            //content
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container_view,
                    SearchContentFragment().apply {
                        arguments = fragmentArgs
                    }
                )
                addToBackStack(null)
            }
        }
        if (tabType == 3) {
            //test
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container_view,
                    SearchTestFragment().apply {
                        arguments = fragmentArgs
                    }
                )
                addToBackStack(null)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The replace is not added to the back stack, so this fragment is the base that tab fragments
     * stack on. allowStateLoss lets the commit go through even after state has been saved.
     */
    fun openResultsFragment() {
        val _fragmentArgs = bundleOf(
            "sourceUrl" to sourceUrl,
            "query" to query,
            "isFromQuestion" to isFromQuestion
        ).apply {
            putInt("default_tab", defaultTab)
            putParcelableArrayList("categoryFilterList", categoryFilterList)
        }

        fragmentArgs = _fragmentArgs

        supportFragmentManager.commit(allowStateLoss = true) {
            replace(
                R.id.fragment_container_view,
                SearchCourseFragment().apply {
                    arguments = _fragmentArgs
                }
            )
        }
    }

    override fun onBackPressed() {
        // Nested navigation inside the course fragment is undone first, one child entry per press,
        // before the activity's own stack is touched.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        if(fragment is SearchCourseFragment){
            if(fragment.childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager.popBackStack()
                return
            }
        }
        // A count of 1 means the only entry is the tab fragment that super is about to pop, so the
        // tabs become visible again.
        if (tabsHidden && supportFragmentManager.backStackEntryCount == 1) {
            tabsHidden = false
            binding.tabs.visibility = View.VISIBLE
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * JvmField exposes query to Java as a plain static field with no getter.
         */
        @JvmField
        var query: String? = null
    }
}
