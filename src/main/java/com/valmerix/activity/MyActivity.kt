/*
 * Hosts three tabs (upvotes, answers, questions) in a ViewPager tied to a TabLayout. On creation
 * it runs a one-time first-visit step and picks fixed or scrollable tab mode from measured widths.
 * It then replaces each tab's view with a custom text view given side margins. Selecting a page
 * logs a per-tab analytics event whose names follow the order the fragments are added.
 */
package com.valmerix.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.valmerix.R
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.ActivityMyBinding
import com.valmerix.fragment.AnswersFragment
import com.valmerix.fragment.QuestionsFragment
import com.valmerix.fragment.UpvotesFragment
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

class MyActivity : BaseActivity() {
    lateinit var binding: ActivityMyBinding
    lateinit var analytics: FirebaseAnalytics
    lateinit var prefs: SharedPreferences
    var cameFromLevel = false
    lateinit var activity: MyActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        binding = ActivityMyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        analytics = FirebaseAnalytics.getInstance(this)

        // The flag is written before handleFirstVisit runs, so the call happens only on the first
        // creation after the flag is absent.
        if(!prefs.getBoolean("asner_this_question", false)) {
            prefs.edit().putBoolean("asner_this_question", true).apply()
            CommonUtil.handleFirstVisit(activity)
        }

        //Intent params
        intent?.apply {
            cameFromLevel = getBooleanExtra("isFromLevelActivity", false)
        }

        //setting back button handling
        findViewById<ImageView>(R.id.ivBackButton).apply {
            visibility = View.VISIBLE
            setOnClickListener { finish() }
        }

        //Title setting
        findViewById<TextView>(R.id.tvTitle).apply {
            text = resources.getString(R.string.my_activity)
        }

        //Fragment setting
        val adapter = TabPagerAdapter(supportFragmentManager).apply {
            addFragment(UpvotesFragment(), "My Upvotes")
            addFragment(AnswersFragment(), "My Answers")
            addFragment(QuestionsFragment(), "My Questions")
        }
        // measure(0, 0) asks each child for its natural width; if their sum fits the screen width
        // the tabs are fixed, e.g. 900px of tabs on a 1080px screen picks MODE_FIXED, and a sum of
        // 0 also does.
        var tabViewWidth = 0
        for (i in 0 until binding.tabs.childCount) {
            val tab = binding.tabs.getChildAt(i)
            tab.measure(0, 0)
            val width = tab.measuredWidth
            tabViewWidth += width
        }
        val displayMetrics = applicationContext.resources.displayMetrics
        val width = displayMetrics.widthPixels
        if(tabViewWidth <= width)
            binding.tabs.tabMode = TabLayout.MODE_FIXED
        else
            binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        binding.viewPager.adapter = adapter
        // A limit of 3 pages on each side keeps all three fragments alive while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.setPageTransformer(false, DepthPageTransformer())
        // Creates the tabs from the adapter's titles; it must run before the custom-view loop,
        // whose tabCount depends on it.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> analytics.logEvent("Discuss_HeaderMyActivity_myUpvotes", null)
                    1 -> analytics.logEvent("Discuss_HeaderMyActivity_myAnswer", null)
                    2 -> analytics.logEvent("Discuss_HeaderMyActivity_myQues", null)
                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        val adapter1 = binding.viewPager.adapter
        if (adapter1 != null) {
            // Each tab gets an inflated custom_tab_textview carrying the same page title, then its
            // parent container receives 5dp left and right margins converted to pixels.
            for (i in 0 until binding.tabs.tabCount) {
                val tabItem = binding.tabs.getTabAt(i)
                if (tabItem != null ) {
                    val mTextView = LayoutInflater.from(this).inflate(
                        R.layout.custom_tab_textview, null
                    ) as TextView
                    mTextView.text = adapter1.getPageTitle(i)
                    tabItem.setCustomView(mTextView)
                    val mView = tabItem.customView
                    if (mView != null) {
                        val textViewContainer = mView.parent as View
                        // The cast assumes the container's layout params are MarginLayoutParams;
                        // any other type throws here.
                        val layoutParams =
                            textViewContainer.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.leftMargin = DimensionUtil.dpToPx(this, 5)
                        layoutParams.rightMargin = DimensionUtil.dpToPx(this, 5)
                        textViewContainer.layoutParams = layoutParams
                    }
                }
            }
        }
        // Selects page 0, the same page already set before the tabs were attached.
        if(cameFromLevel) {
            binding.viewPager.setCurrentItem(0)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
