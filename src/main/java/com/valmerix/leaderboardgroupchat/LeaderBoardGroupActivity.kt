/*
 * Hosts a class group screen with two tabs, a discussion chat and a leaderboard, under a toolbar
 * titled with the group name. onCreate binds the layout and shows a one-time intro dialog tracked
 * in shared preferences. It then reads the class id, name, invite link and source URL from the
 * intent and requests the class details, with ClassDetailsObserver watching the response.
 * setupViewPager is a static entry point that takes the activity and a flag for whether the group
 * is below a minimum user count, and it fills the tabs. The settings icon opens
 * GroupDetailActivity for a result: a returned name renames the group here, while any other OK
 * result closes this screen with OK.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.valmerix.AnimIds
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.LeaderBoardActivityBinding
import com.valmerix.datamodels.ClassDetails
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout
import com.valmerix.util.UserCacheManager
import androidx.viewbinding.ViewBindings

class LeaderBoardGroupActivity : AppCompatActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun setupViewPager(activity: LeaderBoardGroupActivity, isLessThanMinUser: Boolean) {
            val bundle = Bundle()
            bundle.putInt("classId", activity.classId)
            bundle.putString("ClassGroupName", activity.className)
            bundle.putBoolean("isLessThanMinUser", isLessThanMinUser)
            // isNoDataAvailable is always true in this bundle, whatever the flag passed in.
            bundle.putBoolean("isNoDataAvailable", true)
            bundle.putString("classInviteLink", activity.classInviteLink)
            activity.pagerAdapter = TabPagerAdapter(activity.supportFragmentManager)
            // The chat fragment gets its own bundle with only the id and name, without the flags
            // or the invite link.
            val chatFragment: Fragment = ClassGroupChatFragment()
            val chatBundle = Bundle()
            chatBundle.putInt("classId", activity.classId)
            chatBundle.putString("ClassGroupName", activity.className)
            chatFragment.arguments = chatBundle
            activity.pagerAdapter!!.addFragment(
                chatFragment, activity.getString(
                    StringRes.discussion
                )
            )
            val leaderboardFragment = LeaderboardFragment()
            // The leaderboard fragment receives the id and name both as properties and inside the
            // full bundle set as its arguments.
            val fragmentClassId = bundle.getInt("classId")
            val fragmentGroupName = bundle.getString("ClassGroupName")
            leaderboardFragment.classId = fragmentClassId
            leaderboardFragment.className = fragmentGroupName
            fragmentClassId.toString()
            leaderboardFragment.arguments = bundle
            activity.pagerAdapter!!.addFragment(
                leaderboardFragment, activity.getString(
                    StringRes.leaderboard_title
                )
            )
            (activity.binding!!.viewPager as ViewPager).setAdapter(activity.pagerAdapter)
            activity.pagerAdapter!!.refresh()
        }
    }
    /**
     * This is 0 until onCreate runs, and -1 when the intent has no classId extra.
     */
    var classId = 0
    var pagerAdapter: TabPagerAdapter? = null
    var binding: LeaderBoardActivityBinding? = null
    var sourceUrl: String? = null
    var viewModel: LeaderBoardViewModel? = null
    var className: String? = null
    var classInviteLink: String? = null
    /**
     * When fromHome or groupChanged is true, back sets RESULT_OK for the caller instead of using
     * the default back handling.
     */
    var fromHome = false
    var groupChanged = false
    /**
     * Never assigned in this class; while it is null, the settings icon shows a toast instead of
     * opening group details.
     */
    var classDetails: ClassDetails? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.prepareActivity(this)
        val view = layoutInflater.inflate(LayoutIds.activity_leader_board, null, false)
        // Bind the views by hand; the id of the first missing view is reported
        var missingId = ViewIds.ivBackButton
        // The block stops at the first absent view, leaving missingId set to that view's id.
        // rlLeftSideIcon, rlRightSideIcon and toolbar are required even though they are not kept
        // in the binding.
        val inflatedBinding = run bind@{
            val ivBackButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = ViewIds.ivSettings
            val ivSettings = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = ViewIds.rlLeftSideIcon
            if (ViewBindings.findChildViewById<View>(view, missingId) as RelativeLayout? == null) return@bind null
            missingId = ViewIds.rlRightSideIcon
            if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? == null) return@bind null
            missingId = ViewIds.tabs
            val tabs = ViewBindings.findChildViewById<View>(view, missingId) as CustomTabLayout? ?: return@bind null
            missingId = ViewIds.toolbar
            if (ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? == null) return@bind null
            missingId = ViewIds.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = ViewIds.viewPager
            val viewPager = ViewBindings.findChildViewById<View>(view, missingId) as ViewPager? ?: return@bind null
            LeaderBoardActivityBinding(view as RelativeLayout, ivBackButton, ivSettings, tabs, tvTitle, viewPager)
        }
        binding = inflatedBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // view is the binding root, so this is the same as setting binding's root as the content
        // view.
        setContentView(view)
        val pref = getSharedPreferences("ValmerixPreferences", 0)
        // The intro is shown while this flag is missing or false in the private preferences file.
        if (!pref.getBoolean("pref_has_opened_leaderboard", false)) {
            val dialog = Dialog(this)
            dialog.setCancelable(false)
            val introView = this.layoutInflater.inflate(
                LayoutIds.dialog_class_leaderboard_first_open_intro, null, false
            )
            var introMissingId = ViewIds.image1
            // Every intro view is checked for existence, but only tvAccept is kept, because it is
            // the one that needs a click listener.
            val tvAccept = run bind@{
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as ImageView? == null) return@bind null
                introMissingId = ViewIds.image2
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as ImageView? == null) return@bind null
                introMissingId = ViewIds.image3
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as ImageView? == null) return@bind null
                introMissingId = ViewIds.image4
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as ImageView? == null) return@bind null
                introMissingId = ViewIds.image5
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as ImageView? == null) return@bind null
                introMissingId = ViewIds.llButtonLayout
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as LinearLayout? == null) return@bind null
                introMissingId = ViewIds.rl_fifthText
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as LinearLayout? == null) return@bind null
                introMissingId = ViewIds.rl_firstText
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as LinearLayout? == null) return@bind null
                introMissingId = ViewIds.rl_fourthText
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as LinearLayout? == null) return@bind null
                introMissingId = ViewIds.rl_secondText
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as LinearLayout? == null) return@bind null
                introMissingId = ViewIds.rl_thirdText
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as LinearLayout? == null) return@bind null
                introMissingId = ViewIds.tvAccept
                val accept: View = ViewBindings.findChildViewById<View>(introView, introMissingId) as TextView? ?: return@bind null
                introMissingId = ViewIds.tvContentTitle
                if (ViewBindings.findChildViewById<View>(introView, introMissingId) as TextView? == null) return@bind null
                accept
            } ?: throw NullPointerException(
                "Missing required view with ID: " + introView.resources.getResourceName(introMissingId)
            )
            dialog.setContentView(introView as RelativeLayout)
            // The transparent window background lets the intro layout's own shape show through.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogDismissListener =
                IntroDismissListener(
                    dialog
                )
            tvAccept.setOnClickListener(dialogDismissListener)
            dialog.show()
            // The flag is saved right after show(), so the intro never appears again, even if the
            // screen closes before the user taps accept.
            CommonUtil.saveBooleanPreference(this, "pref_has_opened_leaderboard", true)
        }
        if (intent != null) {
            sourceUrl = intent.getStringExtra("sourceUrl")
            // This is -1 when the extra is absent, and the same value is sent to the server.
            classId = intent.getIntExtra("classId", -1)
            classInviteLink = intent.getStringExtra("classInviteLink")
            className = intent.getStringExtra("ClassGroupName")
            // Only this extra makes back return RESULT_OK from the start; the default is false.
            fromHome = intent.getBooleanExtra("is_from_home_to_leaderboard", false)
        }
        viewModel = ViewModelProvider(this).get(LeaderBoardViewModel::class.java)
        binding!!.tvTitle.text = "$className Group"
        binding!!.ivBackButton.visibility = View.VISIBLE
        (binding!!.ivSettings as ImageView).visibility = View.VISIBLE
        (binding!!.ivSettings as ImageView).setOnClickListener(this)
        binding!!.ivBackButton.setOnClickListener(this)
        (binding!!.tabs as CustomTabLayout).setupWithViewPager(binding!!.viewPager as ViewPager)
        if (viewModel != null) {
            viewModel!!.userCacheManager = UserCacheManager(this)
            val builder = androidx.activity.b.f("apiKey", "YOUR_API_KEY")
            builder.add(viewModel!!.userCacheManager!!.token, "token")
            // The parameters are the key, token, classId and sourceUrl, each added with its value
            // first and its name second.
            builder.add(classId, "classId")
            builder.add(sourceUrl, "sourceUrl")
            val params = CommonParams(builder)
            classId.toString()
            viewModel!!.userCacheManager!!.token
            RestClient.service()
                .getClassDetail(params.toMap())
                .enqueue(ClassDetailsCallback(viewModel, this, params.toString()))
            // The observer is attached after the request is enqueued; LiveData still delivers the
            // latest value on attach, so a response set in between is not missed.
            viewModel!!.response.observe(this, ClassDetailsObserver(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 55 matches the request code used when onClick opens GroupDetailActivity.
        if (requestCode == 55) {
            if (resultCode == RESULT_OK) {
                // A result with a non-empty ClassGroupName is a rename. An OK result without one
                // closes this screen and passes OK on to its own caller.
                if (data!= null && !TextUtils.isEmpty(
                        data.getStringExtra("ClassGroupName")
                    )
                ) {
                    className = data.getStringExtra("ClassGroupName")
                    // Keeps the stored detail bean in step with the new name, so the next visit to
                    // settings shows it.
                    if (classDetails != null) classDetails!!.detailBean().setClassName(className)
                    binding!!.tvTitle.text = "$className Group"
                    // Makes back return RESULT_OK, so the caller learns that the name changed.
                    groupChanged = true
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Without either flag, the default back handling runs and no result is set, so the caller
        // sees RESULT_CANCELED.
        if (fromHome || groupChanged) {
            setResult(Activity.RESULT_OK)
            finish()
        } else super.onBackPressed()
    }

    override fun onClick(v: View) {
        // The ids are checked without else, but a view has a single id, so at most one branch runs
        // per click.
        if (v.id == ViewIds.ivBackButton) onBackPressed()
        if (v.id == ViewIds.ivSettings) {
            if (classDetails != null) {
                val intent = Intent(this, GroupDetailActivity::class.java)
                // Passes the detail bean and invite link along; the result comes back to
                // onActivityResult under code 55.
                intent.putExtra("classDetailBean", classDetails!!.detailBean())
                intent.putExtra("classInviteLink", classInviteLink)
                startActivityForResult(intent, 55)
                overridePendingTransition(AnimIds.fade_in, AnimIds.fade_out)
            } else Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show()
        }
    }

}
