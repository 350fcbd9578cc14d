/*
 * Lets the user pick a test to share into a class, from an "Attempted by Me" tab, a "From My
 * Courses" tab or a search. onCreate reads the class id from the launching Intent, sets up the
 * toolbar, and gives the id to each tab fragment. titleView is the pager, declineView its tab
 * strip, createGroupIcon the search trigger and acceptView the query field. A non-empty query
 * opens ClassAttachSearchActivity under request code 683, and a RESULT_OK reply ends this screen
 * with RESULT_OK for its caller.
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
import com.valmerix.Course.ClickActionListener
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.AttachTestBinding
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics

class AttachTestActivity : AppCompatActivity() {
    /**
     * Defaults to NO_ID (0) when the Intent lacks classId; each fragment and search request
     * carries this value.
     */
    var classId: Int = NO_ID
    lateinit var binding: AttachTestBinding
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
        binding = AttachTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! makes the screen throw if it is launched with no extras.
        classId = intent.extras!!.getInt("classId", NO_ID)
        analytics = FirebaseAnalytics.getInstance(this)

        binding.subTextView.notificationCount.text = "Select a Test to share"
        binding.subTextView.backButton.visibility = View.VISIBLE
        binding.subTextView.backButton.setOnClickListener(ClickActionListener(this, 12))

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(ClassAttemptedTestFragment().apply {
            val bundle = Bundle()
            bundle.putInt("classId", this@AttachTestActivity.classId)
            arguments = bundle
        }, "Attempted by Me")
        adapter.addFragment(ClassEnrolledTestFragment().apply {
            val bundle = Bundle()
            bundle.putInt("classId", this@AttachTestActivity.classId)
            arguments = bundle
        }, "From My Courses")
        binding.titleView.adapter = adapter
        binding.titleView.setPageTransformer(false, androidx.concurrent.futures.a())
        binding.titleView.addOnPageChangeListener(TestPageChangeListener(this))
        // Linked only after the adapter is in place, so one tab appears for each added fragment.
        binding.declineView.setupWithViewPager(binding.titleView)
        binding.createGroupIcon.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                startSearch(this@AttachTestActivity)
            }
        })
        binding.acceptView.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            // Only IME_ACTION_SEARCH starts a search and is reported as handled; any other action
            // returns false.
            override fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
                if(id== EditorInfo.IME_ACTION_SEARCH)
                {
                    startSearch(this@AttachTestActivity)
                    return true
                }
                return false
            }
        })
    }

    companion object{
        private const val NO_ID = 0

        fun startSearch(activity: AttachTestActivity)
        {
            val query = activity.binding.acceptView.text.toString()
            // An empty field means no search activity is started; a query of only whitespace
            // passes this check.
            if (!TextUtils.isEmpty(query)) {
                val args = Bundle()
                args.putString("query", query)
                // Type 2 sets this request apart from the content (1) and question (3) screens,
                // which start the same search activity.
                args.putInt("type", 2)
                args.putInt("classId", activity.classId)
                val intent = Intent(activity, ClassAttachSearchActivity::class.java)
                intent.putExtras(args)
                // Has to equal the 683 checked in onActivityResult, so that a successful search
                // closes this screen.
                activity.startActivityForResult(intent, 683)
            }
        }
    }
}
