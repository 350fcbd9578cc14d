/*
 * Shows a study-group discussion screen. onCreate inflates the layout, checks that each required
 * view exists, wraps those views in a binding, reads group and author details from the launching
 * intent, and fills a two-tab ViewPager with a StudyGroupFragment and a RecentDiscussionFragment.
 * One onClick handles the back button, the floating add button and the overflow icon. The add
 * button builds an ask-question bottom sheet whose contents depend on premium status and a stored
 * free-attempt count; the overflow icon's popup menu either requests a share link or shows a
 * group-rules sheet. bottomSheetDialog is shared state: onClick creates it, while onResume,
 * onActivityResult and activityResultLauncher later clear or dismiss it.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.MenuRes
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.TruecallerErrorDialogBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.fragment.RecentDiscussionFragment
import com.valmerix.fragment.ReferEarnBottomSheet
import com.valmerix.fragment.StudyGroupFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.CustomTabLayout
import com.valmerix.util.DimensionUtil
import com.valmerix.util.LocaleContextWrapper
import com.valmerix.util.TestTextState
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.gpay.intent.a
import com.truecaller.android.sdk.oAuth.TcSdk
import java.text.SimpleDateFormat
import java.util.Locale

class GroupChatActivity : BaseActivity(), View.OnClickListener, TestTextState.Listener {
    /**
     * Holds the most recently built ask-question sheet. It stays null until the add button is
     * first accepted and is replaced on each later accepted tap, so the dismiss and reset paths
     * only ever reach the latest sheet.
     */
    var bottomSheetDialog: BottomSheetDialog? = null
    var othersJoined: String? = null
    var chatGroupName : String? = null
    var chatGroupId : String? = null
    /**
     * Built during construction with this activity as both context and listener. onResume sets its
     * shareUrl and calls showShareDialog, and onStop cancels its shareJob.
     */
    val shareHelper = TestTextState(this, this)
    lateinit var showDemoPreferences: SharedPreferences
    var auName: String? = null
    var auProfile: String? = null
    lateinit var userPreferences: SharedPreferences
    lateinit var userCacheManager: UserCacheManager
    var sourceUrl: String? = null
    /**
     * Set in onCreate to the stored "group_chat_view_count" plus one and written back at once, so
     * a stored 4 becomes 5 both here and in preferences.
     */
    var groupChatViewCount: Long? = 0
    var auId: String? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set in onCreate to true only when cached user data exists and reports a subscription. It
     * picks the subtitle branch in the add-button sheet.
     */
    var isPremiumUser: Boolean = false
    /**
     * Assigned once in onCreate after every required view has been found. Its tvAttempt and
     * ivArrow properties are cast back to ViewPager and CustomTabLayout when the tabs are wired.
     */
    lateinit var binding: TruecallerErrorDialogBinding
    private val format = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US)

    /**
     * Wraps the incoming context with LocaleContextWrapper before the activity is attached, so
     * resources and strings resolve through the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // Request code 100 is passed on to the TcSdk singleton together with the result code
            // and intent.
            TcSdk.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
        if (requestCode == RESULT_OK && resultCode == RESULT_OK) {
            val result_key: Boolean = data!!.getBooleanExtra("result_key", true)
            if (result_key) {
                bottomSheetDialog!!.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Time in milliseconds of the last add-button tap that was accepted, used to debounce that
     * button.
     */
    var lastClickTime: Long = 0

    /**
     * Checks the view id against each case in turn with separate ifs, not else-if, so a view that
     * matches none of the ids does nothing.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.ivBackButton) {
            super.onBackPressed()
        }
        if(view.id == ViewIds.tvSearchPrompt){
            throw NullPointerException();
        }
        if(view.id == ViewIds.trans_overlay){
            throw NullPointerException();
        }
        if (view.id == ViewIds.fabAdd) {
            firebaseAnalytics.logEvent("StudyGrp_floatingBtn_click", null)
            // Ignores taps that come 1000 ms or less after the last accepted one. For example,
            // with lastClickTime at 10000 a tap at 10800 gives 800, which is not over 1000, so no
            // second sheet is built.
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis()
                // A new dialog and a freshly inflated view are made for every accepted tap, so
                // text or visibility changes from an earlier sheet do not carry over.
                bottomSheetDialog = BottomSheetDialog(this)
                val bottomSheetView = LayoutInflater.from(this).inflate(LayoutIds.bottom_dialog_ask_question_option, null)
                bottomSheetDialog!!.setContentView(bottomSheetView)
                val cancel_icon = bottomSheetDialog!!.findViewById<View>(ViewIds.ivCross)
                cancel_icon!!.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                }
                firebaseAnalytics.logEvent("Discuss_studyGrp_askAI_click", null)
                // Leaves only the ask-AI block visible: clAskAi is shown, while llAskAi,
                // rlTestQuestion and rlMyActivity are hidden.
                val cl = bottomSheetDialog!!.findViewById<View>(ViewIds.clAskAi)
                cl!!.visibility = View.VISIBLE
                val v1 = bottomSheetDialog!!.findViewById<View>(ViewIds.llAskAi)
                v1!!.visibility = View.GONE
                val rl = bottomSheetDialog!!.findViewById<View>(ViewIds.rlTestQuestion)
                rl!!.visibility = View.GONE
                val rl2 = bottomSheetDialog!!.findViewById<View>(ViewIds.rlMyActivity)
                rl2!!.visibility = View.GONE
                val txt = bottomSheetDialog!!.findViewById<TextView>(ViewIds.tvSubtitle)
                // Falls back to 15 when the key was never stored. Premium users get no subtitle. A
                // count of zero or less locks the title, hides the input and shows an upgrade
                // prompt. Any other count is shown as text, so 7 gives "7 Free Questions
                // Available".
                val freeAttempts = userPreferences.getInt("freeAttemptsForAi", 15)
                if(isPremiumUser) {
                    txt!!.visibility = View.GONE
                }
                else if(freeAttempts <= 0) {
                    val t1 = bottomSheetDialog!!.findViewById<TextView>(ViewIds.tvTitle)
                    val t2 = bottomSheetDialog!!.findViewById<TextView>(ViewIds.tvAskQues)
                    t1!!.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableRes.ic_robot_2,
                        0,
                        DrawableRes.ic_lock_3,
                        0
                    )
                    val et = bottomSheetDialog!!.findViewById<View>(ViewIds.etUserInput)
                    et!!.visibility = View.GONE
                    val access = bottomSheetDialog!!.findViewById<View>(ViewIds.tvAccess)
                    access!!.visibility = View.VISIBLE
                    t2!!.text = "Upgrade to Infinity"
                    // Context.getColor(int) exists only from API 23, so on older devices the
                    // upgrade text keeps its default color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        t2.setTextColor(getColor(ColorRes.goldeb_text))
                    }
                    txt!!.text = "15/15 Free Questions Asked"
                }
                else{
                    txt!!.visibility = View.VISIBLE
                    txt.text = "$freeAttempts Free Questions Available"
                }
                val ask = bottomSheetDialog!!.findViewById<View>(ViewIds.llAskQues)
                // The listener gets this activity and the subtitle view, which is hidden in the
                // premium branch but still passed.
                ask!!.setOnClickListener(AskQuestionClickListener(this, txt))
                // The check only matters if the dialog is already visible; a dialog built just
                // above is not, so show runs.
                if (!bottomSheetDialog!!.isShowing) {
                    bottomSheetDialog!!.show()
                }
            }
        }
        if (view.id == ViewIds.ivMore) {
            val activity: Activity = this
            // The popup is anchored to the tapped overflow icon and built again on every tap.
            val menu = PopupMenu(activity, view)
            menu.menuInflater.inflate(MenuRes.menu_group_chat, menu.menu)
            menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    if (item.itemId == ViewIds.action_share) {
                        // builder.add takes the value first and the key name second. The map goes
                        // to createWebUrl, and ShareLinkCallback receives this activity twice plus
                        // the parameters as a string. Returning true marks the item as handled.
                        val builder = CommonParams.Builder()
                        builder.add("YOUR_API_KEY", "apiKey")
                        builder.add(userCacheManager.token, "token")
                        builder.add(chatGroupId, "Id")
                        builder.add(16, "type")
                        builder.add(userCacheManager.userId, "userId")
                        builder.add(userPreferences.getString("catId", "0"), "catId")
                        builder.add(userPreferences.getString("catName", "0"), "catName")
                        builder.add(24, "linkType")
                        val params = CommonParams(builder)

                        RestClient.getService().createWebUrl(params.getMap())
                            .enqueue(ShareLinkCallback(this@GroupChatActivity, this@GroupChatActivity, params.toString()))
                        return true
                    }
                    if (item.itemId == ViewIds.action_info) {
                        val sheet = BottomSheetDialog(activity, StyleRes.TransparentBottomSheetDialog)
                        val rootView = layoutInflater.inflate(LayoutIds.bottom_sheet_group_rule, null, false)
                        // Tracks the id checked last, so a missing view can be reported by name
                        var viewId = ViewIds.ivGroupRules
                        // Each nested check tests one more of 17 ids in turn. At the first one
                        // missing, control drops to the throw below with viewId still naming it.
                        // Only when all 17 are present is the sheet shown. Only tvOk is kept as a
                        // view; the other lookups just test that the view exists.
                        if (rootView.findViewById<ImageView?>(viewId) != null) {
                            viewId = ViewIds.tvAnswer
                            if (rootView.findViewById<TextView?>(viewId) != null) {
                                viewId = ViewIds.tvAnswerPB
                                if (rootView.findViewById<TextView?>(viewId) != null) {
                                    viewId = ViewIds.tvEdit
                                    if (rootView.findViewById<TextView?>(viewId) != null) {
                                        viewId = ViewIds.tvEditBP
                                        if (rootView.findViewById<TextView?>(viewId) != null) {
                                            viewId = ViewIds.tvGroupDes
                                            if (rootView.findViewById<TextView?>(viewId) != null) {
                                                viewId = ViewIds.tvGroupRule
                                                if (rootView.findViewById<TextView?>(viewId) != null) {
                                                    viewId = ViewIds.tvLeave
                                                    if (rootView.findViewById<TextView?>(viewId) != null) {
                                                        viewId = ViewIds.tvLeaveBP
                                                        if (rootView.findViewById<TextView?>(viewId) != null) {
                                                            viewId = ViewIds.tvNote
                                                            if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                viewId = ViewIds.tvOk
                                                                val tvOk = rootView.findViewById<TextView?>(viewId)
                                                                if (tvOk != null) {
                                                                    viewId = ViewIds.tvQuestion
                                                                    if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                        viewId = ViewIds.tvQuestionBP
                                                                        if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                            viewId = ViewIds.tvReport
                                                                            if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                                viewId = ViewIds.tvReportBP
                                                                                if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                                    viewId = ViewIds.tvUpvote
                                                                                    if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                                        viewId = ViewIds.tvUpvoteBP
                                                                                        if (rootView.findViewById<TextView?>(viewId) != null) {
                                                                                            // The cast requires the rules layout's root to be a
                                                                                            // ConstraintLayout.
                                                                                            sheet.setContentView(rootView as ConstraintLayout)
                                                                                            sheet.setCancelable(true)
                                                                                            sheet.setCanceledOnTouchOutside(true)

                                                                                            // Expanding at once shows the whole rules sheet
                                                                                            // rather than stopping at the peek height.
                                                                                            val infoBottomSheetBehavior =
                                                                                                sheet.behavior
                                                                                            infoBottomSheetBehavior.state =
                                                                                                BottomSheetBehavior.STATE_EXPANDED

                                                                                            firebaseAnalytics.logEvent("DiscussScr_info_view", null)

                                                                                            tvOk.setOnClickListener {
                                                                                                sheet.dismiss()
                                                                                            }

                                                                                            // Skips showing on an activity that is finishing.
                                                                                            // The "demo_forum_rules" flag in show_demo is set to
                                                                                            // true only when the sheet is actually shown.
                                                                                            if (!isFinishing) {
                                                                                                sheet.show()
                                                                                                showDemoPreferences.edit()
                                                                                                    .putBoolean("demo_forum_rules", true)
                                                                                                    .apply()
                                                                                            }
                                                                                            return true
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // getResourceName turns the numeric id into its resource name, so the
                        // message tells which layout view is absent.
                        val missingId =
                            rootView.resources.getResourceName(viewId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                    // Any item other than share and info is reported as unhandled, so the menu's
                    // default handling can run.
                    return false
                }
            })
            menu.show()
        }
    }

    /**
     * Order matters: setContentView must run before the findViewById calls on tvSearchPrompt and
     * fabAdd below, and firebaseAnalytics must be set before any click handler can log.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupWindow(this)
        val rootView = layoutInflater.inflate(LayoutIds.activity_group_chat, null, false)
        // rootId follows the last id checked, so if the binding is never built the exception names
        // the first missing one of fabAdd, tabs, toolbar or viewPager.
        var rootId = ViewIds.fabAdd
        var msgTextView: TruecallerErrorDialogBinding? = null
        val fabAdd: FloatingActionButton? = rootView.findViewById(rootId)

        if (fabAdd != null) {
            rootId = ViewIds.tabs
            val tabs: CustomTabLayout? = rootView.findViewById(rootId)

            if (tabs != null) {
                rootId = ViewIds.toolbar
                val toolbar: View? = rootView.findViewById(rootId)
                if (toolbar != null) {
                    val u: ToolbarBinding = ToolbarBinding.bind(toolbar)
                    rootId = ViewIds.viewPager
                    val viewPager: ViewPager? = rootView.findViewById(rootId)

                    if (viewPager != null) {
                        // Built only when all four lookups succeeded. It takes the root cast to
                        // RelativeLayout, the tab layout, the toolbar binding, the pager and 0, so
                        // the root view must be a RelativeLayout.
                        msgTextView = TruecallerErrorDialogBinding(
                            rootView as RelativeLayout,
                            tabs,
                            u,
                            viewPager,
                            0
                        )
                    }
                }
            }
        }
        if (msgTextView == null) {
            val missingId = rootView.resources.getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = msgTextView
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        setContentView(msgTextView.root as RelativeLayout)
        // With no extras at all, the fields stay null. With extras present but a key absent,
        // getString returns the empty-string default.
        val bundle = intent.extras
        if (bundle != null) {
            chatGroupId = bundle.getString("chat_group_id", "")
            chatGroupName = bundle.getString("chat_group_name", "")
            auName = bundle.getString("auName", "")
            auId = bundle.getString("auId", "")
            auProfile = bundle.getString("auProfile", "")
            bundle.getInt("group_bundle_id", 0)
            othersJoined = bundle.getString("othersJoined", "")
            sourceUrl = bundle.getString("sourceUrl", "")
        }
        showDemoPreferences = this.getSharedPreferences("show_demo", MODE_PRIVATE)

        userPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // Adds one to "RecentDiscussionActivityCount" and writes it with commit, which writes
        // synchronously, whereas the view count below uses apply.
        userPreferences.edit().putInt("RecentDiscussionActivityCount", userPreferences.getInt("RecentDiscussionActivityCount", 0) + 1).commit()
        userPreferences.getString("catName", "0")
        // ivTarget holds the ToolbarBinding passed to the binding's constructor above.
        val toolbarBinding = msgTextView.ivTarget as ToolbarBinding
        toolbarBinding.moreIcon.visibility = View.VISIBLE
        toolbarBinding.moreIcon.setImageResource(DrawableRes.ic_more_black)
        toolbarBinding.backButton.visibility = View.VISIBLE
        (toolbarBinding.searchIcon as ImageView).visibility = View.GONE
        (toolbarBinding.searchIcon as ImageView).setImageResource(DrawableRes.ic_share_earn_new)
        (toolbarBinding.searchIcon as ImageView).setPadding(5, 5, 5, 5)
        (toolbarBinding.searchIcon as ImageView).setOnClickListener(object : View.OnClickListener{
            // Logs the click and shows a ReferEarnBottomSheet tagged "ReferEarn". The icon is set
            // to GONE above, so this runs only if the icon is later made visible.
            override fun onClick(view: View) {
                firebaseAnalytics.logEvent("StudyGrp_ShareEarn_click", null)
                val referEarnBottomSheet = ReferEarnBottomSheet()
                referEarnBottomSheet.show(supportFragmentManager, "ReferEarn")
            }
        })
        toolbarBinding.notificationCount.gravity = Gravity.START

        CommonUtil.logScreenName(this, "Study Group: $chatGroupName")

        // The title is the group name, a space, then the localized StringRes.group text. A null
        // chatGroupName is formatted as the text "null".
        toolbarBinding.notificationCount.setText(
            String.format(
                "%s " + this.getString(
                    StringRes.group
                ), chatGroupName
            )
        )
        val preferencesOfLevel = getSharedPreferences("user_level", MODE_PRIVATE)
        preferencesOfLevel.getInt("test", 0)

        userCacheManager = UserCacheManager(this)

        // False when no user data is cached. Otherwise it takes the cached data's hasSubscription
        // result.
        isPremiumUser = userCacheManager.getUserData() != null && userCacheManager.getUserData().hasSubscription()

        findViewById<TextView>(ViewIds.tvSearchPrompt)

        val fab = findViewById<FloatingActionButton>(ViewIds.fabAdd)

        // A missing key counts as 0, so the first visit stores 1.
        groupChatViewCount = userPreferences.getLong("group_chat_view_count", 0L) + 1

        userPreferences.edit().putLong("group_chat_view_count", groupChatViewCount!!).apply()
        fab.setOnClickListener(this)
        toolbarBinding.moreIcon.setOnClickListener(this)
        toolbarBinding.backButton.setOnClickListener(this)

        // Tabs are set up only while the pager has no adapter; the layout inflated above starts
        // with none.
        if ((msgTextView.tvAttempt as ViewPager).adapter == null) {
            val viewPager: ViewPager = msgTextView.tvAttempt as ViewPager
            val b: Boolean = chatGroupId != null && chatGroupId!!.matches("[0-9.]+".toRegex())
            b.toString()
            // The id is kept only if it is made of digits and dots alone, such as "123" or "1.5".
            // A null id, or the empty string left by a missing extra, is replaced by the stored
            // "catId", which defaults to "0".
            if (chatGroupId == null || !chatGroupId!!.matches("[0-9.]+".toRegex())) {
                chatGroupId = userPreferences.getString("catId", "0")
            }
            val bundle1 = Bundle()
            bundle1.putString("chat_group_id", chatGroupId)
            bundle1.putString("chat_group_name", chatGroupName)
            bundle1.putString("auName", auName)
            bundle1.putString("auId", auId)
            bundle1.putString("auProfile", auProfile)
            bundle1.putString("othersJoined", othersJoined)
            bundle1.putString("sourceUrl", sourceUrl)
            // Fragments are added in tab order: "Top Doubts" at index 0 and "Recent Discussions"
            // at index 1.
            val adapter = TabPagerAdapter(supportFragmentManager)

            // The listener is given this activity as b_4 and the adapter as a_4, then handed to
            // the StudyGroupFragment.
            val listener = a()
            listener.b_4 = this
            listener.a_4 = adapter
            val studyGroupFragment = StudyGroupFragment()
            val bundle2 = Bundle()
            // Both fragments read their data from properties; the bundles set as arguments stay
            // empty.
            studyGroupFragment.catId = chatGroupId!!
            studyGroupFragment.listener = listener
            studyGroupFragment.arguments = bundle2
            adapter.addFragment(studyGroupFragment, "Top Doubts")

            val recentDiscussionFragment = RecentDiscussionFragment()
            val bundle3 = Bundle()
            // Bundle.getString with a default also returns the default when the stored value is
            // null, so any field still null here reaches RecentDiscussionFragment as "".
            recentDiscussionFragment.groupId = bundle1.getString("chat_group_id", "")
            bundle1.getString("chat_group_name", "")
            recentDiscussionFragment.auName = bundle1.getString("auName", "")
            recentDiscussionFragment.auId = bundle1.getString("auId", "")
            recentDiscussionFragment.auProfile = bundle1.getString("auProfile", "")
            recentDiscussionFragment.othersJoined = bundle1.getString("othersJoined", "")
            recentDiscussionFragment.sourceUrl = bundle1.getString("sourceUrl", "")
            recentDiscussionFragment.arguments = bundle3
            adapter.addFragment(recentDiscussionFragment, "Recent Discussions")

            viewPager.adapter = adapter
            // A limit of 5 is above the two pages, so both fragments are kept alive while the user
            // switches tabs.
            viewPager.offscreenPageLimit = 5
            viewPager.addOnPageChangeListener(ViewPagerPageChangeListener(this@GroupChatActivity))
            (binding.ivArrow as CustomTabLayout).setupWithViewPager(binding.tvAttempt as ViewPager)
            val adapter2 = (binding.tvAttempt as ViewPager).adapter
            if (adapter2 != null) {
                for (i in 0 until (binding.ivArrow as CustomTabLayout).tabCount) {
                    val tab: TabLayout.Tab? = (binding.ivArrow as CustomTabLayout).getTabAt(i)
                    if (tab != null) {
                        @SuppressLint("InflateParams") val view = LayoutInflater.from(this)
                            .inflate(LayoutIds.custom_tab_textview, null) as TextView
                        view.text = adapter2.getPageTitle(i)
                        tab.setCustomView(view)
                        val customView = tab.customView
                        if (customView != null) {
                            // The custom view's parent is the tab's own view. Giving it 5dp
                            // margins on each side, converted to pixels, adds 10dp between
                            // neighbouring tabs.
                            val view2 = customView.parent as View
                            val layoutParams =
                                view2.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.leftMargin = DimensionUtil.dpToPx(this@GroupChatActivity, 5)
                            layoutParams.rightMargin = DimensionUtil.dpToPx(this@GroupChatActivity, 5)
                            view2.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Clears any text typed into the last ask sheet before the screen comes back. The !!
        // requires that sheet's layout to contain etUserInput.
        val dialog = bottomSheetDialog
        if (dialog != null) {
            dialog.findViewById<EditText>(ViewIds.etUserInput)!!.setText("")
        }
        // The share URL is set, and the dialog shown, on every resume, not only the first.
        shareHelper.shareUrl = "https://play.google.com/store/apps/details?id=com.valmerix"
        shareHelper.showShareDialog()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()

        // Cancels shareJob if it exists, so share work started in onResume does not keep running
        // after the screen is hidden.
        shareHelper.shareJob?.cancel(null)
    }

    companion object {
        const val NO_CHAT_ID = 0
    }

    /**
     * Registered as a property initializer, so it is set up during construction, before the
     * activity is started, as the result API requires. An OK result whose "result_key" extra is
     * true, or missing, dismisses the ask sheet if it is showing. The !! requires an OK result to
     * carry an intent.
     */
    val activityResultLauncher = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val resultKey = result.data!!.getBooleanExtra("result_key", true)
            if (resultKey) {
                if (bottomSheetDialog != null && bottomSheetDialog?.isShowing == true) {
                    bottomSheetDialog?.dismiss()
                }
            }
        }
    }
}
