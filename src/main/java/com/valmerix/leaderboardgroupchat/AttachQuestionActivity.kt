/*
 * Lets the user pick a question to share into a class, from an "Asked by Me" tab, an "Answered by
 * Me" tab or a search. onCreate takes the class id from the launching Intent and gives it to each
 * tab's fragment. upgradeText acts as the pager, applyText as its tab strip, topView as the search
 * trigger and scrollView as the query field. A search opens ClassAttachSearchActivity under
 * request code 6434, and a RESULT_OK reply makes this screen return RESULT_OK to its own caller
 * and close.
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
import com.valmerix.StringRes
import com.valmerix.activity.ViewClickHandler
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.AttachQuestionBinding
import com.valmerix.fragment.QuestionsFragment
import com.valmerix.util.CommonUtil
import com.google.firebase.analytics.FirebaseAnalytics

class AttachQuestionActivity : AppCompatActivity() {
    /**
     * Stays 0 (NO_ID) unless the Intent supplies classId; the fragments and the search request
     * reuse it.
     */
    var classId: Int = NO_ID
    lateinit var binding: AttachQuestionBinding
    lateinit var analytics: FirebaseAnalytics

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result was attached, so pass the success back and close
        if(requestCode==6434 && resultCode== Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupWindow(this)
        binding = AttachQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if the Intent carries no extras at all, because of the !!.
        classId = intent.extras!!.getInt("classId", NO_ID)
        analytics = FirebaseAnalytics.getInstance(this)

        binding.toolbar.notificationCount.setText(StringRes.select_a_question_to_share)
        binding.toolbar.backButton.visibility = View.VISIBLE

        val adapter = TabPagerAdapter(supportFragmentManager)

        adapter.addFragment(QuestionsFragment().apply {
            val bundle = Bundle()
            bundle.putInt("classId", classId)
            arguments = bundle
        }, "Asked by Me")
        adapter.addFragment(ClassAnswersFragment().apply {
            val bundle = Bundle()
            // The qualified this makes sure the activity's classId is read rather than a member of
            // the fragment receiver of apply.
            bundle.putInt("classId", this@AttachQuestionActivity.classId)
            arguments = bundle
        }, "Answered by Me")
        binding.upgradeText.adapter = adapter
        binding.upgradeText.setPageTransformer(false, androidx.concurrent.futures.a())
        binding.upgradeText.addOnPageChangeListener(QuestionPageChangeListener(this))
        // Runs after the adapter is set on the pager, so the tabs can be built from its pages.
        binding.applyText.setupWithViewPager(binding.upgradeText)
        binding.toolbar.backButton.setOnClickListener(ViewClickHandler(this, 5))
        binding.topView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                startSearch(this@AttachQuestionActivity)
            }
        })
        // Pressing the keyboard's search action here runs the same search as tapping topView, and
        // returns true so the editor does nothing more with it.
        binding.scrollView.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, id: Int, event: KeyEvent?): Boolean {
                if(id== EditorInfo.IME_ACTION_SEARCH)
                {
                    startSearch(this@AttachQuestionActivity)
                    return true
                }
                return false
            }
        })
    }

    companion object{
        fun startSearch(activity: AttachQuestionActivity)
        {
            val query = activity.binding.scrollView.text.toString()
            // With an empty field no search starts; text made only of spaces still counts as a
            // query.
            if (!TextUtils.isEmpty(query)) {
                val args = Bundle()
                args.putString("query", query)
                args.putInt("type", 3)
                args.putInt("classId", activity.classId)
                val intent = Intent(activity, ClassAttachSearchActivity::class.java)
                intent.putExtras(args)
                // This code must match the check in onActivityResult, or a successful search would
                // not close this screen.
                activity.startActivityForResult(intent, 6434)
            }
        }
        private const val NO_ID = 0
    }
}
