/*
 * Lets the user pick a document or video to share into a class, either from two tabbed lists or
 * through a text search. onCreate reads the class id from the launching Intent, passes it to both
 * tab fragments, and wires up the toolbar, the tabs and the search box. Tapping the search icon or
 * pressing the keyboard's search key opens ClassAttachSearchActivity for a result under request
 * code 683. When that screen returns RESULT_OK, onActivityResult reports success to this screen's
 * caller and finishes, so both places must use the same code.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.Course.ClickDispatcher
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.AttachContentBinding
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics

class AttachContentActivity : AppCompatActivity() {
    /**
     * Holds NO_ID (0) when the Intent has no classId extra; both tab fragments and every search
     * receive this value.
     */
    var classId: Int = NO_ID
    lateinit var binding: AttachContentBinding
    lateinit var analytics: FirebaseAnalytics

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result was attached, so pass the success back and close
        if(requestCode==683 && resultCode== Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupWindow(this)
        binding = AttachContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the activity is started with no extras at all, while a missing classId
        // key alone just yields NO_ID.
        classId = intent.extras!!.getInt("classId", NO_ID)
        analytics = FirebaseAnalytics.getInstance(this)

        binding.toolbar.notificationCount.text = "Select a Doc/Video to share"
        binding.toolbar.backButton.visibility = View.VISIBLE

        val adapter = TabPagerAdapter(supportFragmentManager)

        adapter.addFragment(RecentlyViewedFragment().apply {
            val bundle = Bundle()
            bundle.putInt("classId", classId)
            arguments = bundle
        }, "Recently Viewed")
        adapter.addFragment(SavedListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("classId", classId)
            arguments = bundle
        }, "Saved List")
        binding.viewPager.adapter = adapter
        binding.viewPager.setPageTransformer(false, androidx.concurrent.futures.a())
        binding.viewPager.addOnPageChangeListener(ContentPageChangeListener(this))
        // Called after the adapter is attached, so the tab strip can build one tab for each page.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.toolbar.backButton.setOnClickListener(ClickDispatcher(this, 14))
        binding.ivSearch2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                startSearch(this@AttachContentActivity)
            }
        })
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if(id== EditorInfo.IME_ACTION_SEARCH)
                {
                    startSearch(this@AttachContentActivity)
                    return true
                }
                return false
            }
        })
    }

    companion object{
        fun startSearch(activity: AttachContentActivity)
        {
            val query = activity.binding.etSearch.text.toString()
            // An empty box does nothing, but a query of only spaces is not empty and is still
            // sent.
            if (!TextUtils.isEmpty(query)) {
                val args = Bundle()
                args.putString("query", query)
                // Type 1 is the only extra that differs from the question (3) and test (2)
                // screens, which open the same search activity.
                args.putInt("type", 1)
                args.putInt("classId", activity.classId)
                val intent = Intent(activity, ClassAttachSearchActivity::class.java)
                intent.putExtras(args)
                activity.startActivityForResult(intent, 683)
            }
        }
        private const val NO_ID = 0
    }
}
