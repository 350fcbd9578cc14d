package com.valmerix.home

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.R
import com.valmerix.activity.ChangeClassClickListener
import com.valmerix.activity.HomeEditProfileClickListener
import com.valmerix.activity.MyAnalysisClickListener
import com.valmerix.activity.UnattemptedTestsClickListener
import com.valmerix.activity.UserInfoResolver
import com.valmerix.databinding.ActivityHomeBinding
import com.valmerix.databinding.DarkModeDialogBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.UserCacheManager
import com.valmerix.viewmodels.HomeViewModel

/**
 * The home screen: the tabs (Learn first) in a pager, and a drawer with the signed-in user and
 * the drawer's items. On start it asks the backend for the user's record. The intent's
 * "tab_index" picks the tab shown first; "failedCourseId" names a course whose payment did not
 * complete, kept on the user's record.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: ActivityHomeBinding
    lateinit var homeViewModel: HomeViewModel
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /** Google Play's in-app updates (its restart button completes a downloaded one). */
    val appUpdateManager by lazy { com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this) }
    lateinit var prefs: SharedPreferences
    lateinit var userCacheManager: UserCacheManager
    lateinit var pagerAdapter: HomePagerAdapter
    lateinit var drawerToggle: ActionBarDrawerToggle

    /** The drawer item last chosen, by its event name. */
    @JvmField
    var subjectName: String? = null

    @JvmField
    var failedCourseId: String? = null

    /** The user's exam category name as saved ("catName"); it words the change-class events. */
    @JvmField
    var categoryName: String? = null

    /** The screen the home's sheets are shown over. */
    val currentActivity: Activity? get() = this

    /** The daily minutes picked for the streak challenge. */
    var challengeMinutes = 0

    /** The dialog of a class group an invite link leads to, while it shows. */
    var classInviteDialog: Dialog? = null

    /** Asks for the right to post notifications; once given, the notifications open. */
    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) binding.tvQuote.btnNotification.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (prefs.contains(NIGHT_MODE)) {
            AppCompatDelegate.setDefaultNightMode(prefs.getInt(NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        }
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        firebaseAnalytics = homeViewModel.firebaseAnalytics
        userCacheManager = UserCacheManager(this)
        failedCourseId = intent.getStringExtra("failedCourseId")
        categoryName = prefs.getString("catName", "")

        drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.open_drawer, R.string.close_drawer)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                showUser()
            }
        })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        drawerToggle.syncState()

        val drawer = binding.tvQuote
        drawer.tvMyAnalysis.setOnClickListener(MyAnalysisClickListener(this))
        drawer.tvUnattemptedTests.setOnClickListener(UnattemptedTestsClickListener(this))
        drawer.tvEditProfile.setOnClickListener(HomeEditProfileClickListener(this))
        drawer.tvDarkMode.setOnClickListener { showDarkModeDialog() }
        drawer.tvChangeClass.setOnClickListener(ChangeClassClickListener(this))
        drawer.btnNotification.setOnClickListener { startActivity(Intent(this, com.valmerix.activity.NotificationActivity::class.java)) }

        val content = binding.homeContent
        pagerAdapter = HomePagerAdapter(this)
        pagerAdapter.addFragment(LearnFragmentNew(), getString(R.string.learn))
        content.viewPager.adapter = pagerAdapter
        TabLayoutMediator(content.tabLayout, content.viewPager) { tab, position ->
            tab.text = pagerAdapter.titles[position]
        }.attach()
        val tabIndex = intent.getIntExtra("tab_index", 0)
        if (tabIndex in 0 until pagerAdapter.itemCount) {
            content.viewPager.setCurrentItem(tabIndex, false)
        }

        showUser()
        refreshUserInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    /** The home's analytics, which its sheets and tabs log to. */
    fun getAnalyticsManager(): HomeViewModel = homeViewModel

    /**
     * Looks up the class group of an invite code; its dialog offers to open the group
     * (CourseClickHandler kind 13). showLoader: the progress dialog shows meanwhile.
     */
    fun applyInviteCode(inviteCode: String, showLoader: Boolean) {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        builder.add(inviteCode, "inviteCode")
        val params = CommonParams(builder)
        RestClient.getApiService().getClassInfoFromInviteCode(params.map).enqueue(object :
            com.valmerix.retrofit2.ResponseResolver<com.valmerix.datamodels.ClassInfoFromLinkModel>(this, showLoader, true, "getClassInfoFromInviteCode", params.toString()) {
            override fun success(info: com.valmerix.datamodels.ClassInfoFromLinkModel?) {
                if (info == null) return
                val dialog = AlertDialog.Builder(this@HomeActivity).setTitle(info.className)
                    .setPositiveButton(R.string.open_class_group, null).create()
                classInviteDialog = dialog
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(com.valmerix.Course.CourseClickHandler(13, this@HomeActivity, info))
            }
        })
    }

    /** Shows the saved user in the drawer's header. */
    fun showUser() {
        val user = userCacheManager.getUserData()
        binding.tvQuote.tvUserName.text = user?.name ?: ""
        binding.tvQuote.tvUserEmail.text = user?.email ?: ""
    }

    /** Asks the backend for the signed-in user's record; UserInfoResolver saves it. */
    fun refreshUserInfo() {
        val builder = CommonParams.Builder()
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(userCacheManager.getToken(), "token")
        val params = CommonParams(builder)
        RestClient.getApiService().getUserInfo(params.map)
            .enqueue(UserInfoResolver(this, this, params.map.toString(), false, false))
    }

    /** The dark-mode choice: follow the system, off or on; the choice is kept for later starts. */
    fun showDarkModeDialog() {
        val dialogBinding = DarkModeDialogBinding.inflate(layoutInflater)
        val modes = mapOf(
            dialogBinding.learnMoreCard.id to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            dialogBinding.limitText.id to AppCompatDelegate.MODE_NIGHT_NO,
            dialogBinding.learnTabIcon.id to AppCompatDelegate.MODE_NIGHT_YES
        )
        val group = dialogBinding.limitMessageText as android.widget.RadioGroup
        modes.entries.firstOrNull { it.value == AppCompatDelegate.getDefaultNightMode() }?.let { group.check(it.key) }
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        group.setOnCheckedChangeListener { _, checkedId ->
            val mode = modes[checkedId] ?: return@setOnCheckedChangeListener
            firebaseAnalytics.logEvent("sb_Dark_Mode", null)
            prefs.edit().putInt(NIGHT_MODE, mode).apply()
            dialog.dismiss()
            AppCompatDelegate.setDefaultNightMode(mode)
        }
        dialog.show()
    }

    companion object {
        /** Where the dark-mode choice is kept in the app's preferences. */
        const val NIGHT_MODE = "night_mode"
    }
}
