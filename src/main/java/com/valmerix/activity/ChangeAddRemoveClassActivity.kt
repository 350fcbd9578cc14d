/*
 * Shows the user's enrolled exam or class categories with actions to change, add, remove or
 * explore them. onCreate picks label strings from the stored category name and wires each card to
 * LeaveCategoryActivity or JoinNewCourseActivity. It then requests the enrolled courses
 * asynchronously and chooses between a tutorial card and a toolbar help icon from a visit counter
 * in SharedPreferences. CategoryAdapter reads categoriesOfInterest and shows only displayCount
 * rows, which the view-more toggle changes. Leaving the screen goes through removeCategories,
 * which either sends the pending removedCategoryIds or just finishes, depending on hasChanges.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.constant.AppConstants
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ActivityChangeAddRemoveClassBinding
import com.valmerix.databinding.BottomSheetJoinExamBinding
import com.valmerix.databinding.WatchVideoDialogBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

/**
 * Holds the category state that the list adapter, the row click listeners and the network
 * callbacks share; the callbacks are given this activity as arguments.
 */
class ChangeAddRemoveClassActivity : BaseActivity() {
    lateinit var binding: ActivityChangeAddRemoveClassBinding
    /**
     * When this is 0 at the moment Add is tapped, JoinNewCourseActivity also receives
     * removed_all_courses set to true.
     */
    var enrolledCount = 0
    /**
     * Backing list for CategoryAdapter; onBindViewHolder indexes it by row position, so rows can
     * only be bound while displayCount stays within its size.
     */
    var categoriesOfInterest = ArrayList<CourseDictionary.UserCategoriesOfInterest>()
    var catName: String? = null
    /**
     * Decides in removeCategories whether leaving sends a removal request or simply finishes.
     */
    var hasChanges = false
    /**
     * Passed as-is both as removecatid to the API and as categoriesRemovedList to
     * JoinNewCourseActivity.
     */
    var removedCategoryIds: String = ""
    lateinit var adapter: CategoryAdapter
    lateinit var userCache: UserCacheManager
    lateinit var analytics: FirebaseAnalytics
    lateinit var prefs: SharedPreferences

    /**
     * Asks whether to join another exam. Yes calls performClick on the Add button, so the same
     * analytics event and extras apply as a direct tap, and No dismisses through
     * DismissSheetClickListener. Showing is skipped once the activity is finishing or destroyed,
     * because a dialog needs a live window.
     */
    fun showJoinExamSheet() {
        val sheetBinding = BottomSheetJoinExamBinding.inflate(layoutInflater)
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(sheetBinding.root)
        sheet.setCancelable(true)
        sheetBinding.tvYes.setOnClickListener {
            binding.tvAddClass.performClick()
            sheet.dismiss()
        }
        sheetBinding.tvNo.setOnClickListener(DismissSheetClickListener(sheet))
        if (!isDestroyed && !isFinishing) {
            sheet.show()
        }
    }

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.initActivity(this)
        binding = ActivityChangeAddRemoveClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analytics = FirebaseAnalytics.getInstance(this)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        categoriesOfInterest = ArrayList()
        userCache = UserCacheManager(this)

        // A missing key yields "0", which takes the exam branch below; the combined class/exam
        // labels appear only when the stored value is null or empty.
        catName = prefs.getString(CATNAME, "0")
        if (TextUtils.isEmpty(catName)) {
            binding.toolbar.notificationCount.text = getString(R.string.my_exams)
            binding.tvChangeClass.text = getString(R.string.change_class_exam)
            binding.tvRemoveClass.text = getString(R.string.remove_class_exam)
            binding.tvAddClass.text =  getString(R.string.add_class_exam)

        } else {
            // Only these two spellings match, case-sensitively, so for example "CLASS 10" gets the
            // exam labels.
            if (catName!!.contains("Class") || catName!!.contains("class")) {
                binding.toolbar.notificationCount.text = getString(R.string.my_exams)
                binding.tvChangeClass.text = getString(R.string.change_class)
                binding.tvRemoveClass.text = getString(R.string.remove_class)
                binding.tvAddClass.text =  getString(R.string.add_class)
            } else {
                binding.toolbar.notificationCount.text = getString(R.string.my_exams)
                binding.tvChangeClass.text = getString(R.string.change_exam)
                binding.tvRemoveClass.text = getString(R.string.remove_exam)
                binding.tvAddClass.text =  getString(R.string.add_exam)
            }
        }
        binding.toolbar.backButton.visibility = View.VISIBLE
        // Change and Remove both open LeaveCategoryActivity; only the title extra differs, and it
        // is taken from the label chosen above.
        binding.cvChangeClass.setOnClickListener {
            analytics.logEvent("ChooseCat_ChangeExam_click", null)
            val intent = Intent(this@ChangeAddRemoveClassActivity, LeaveCategoryActivity::class.java)
            intent.putExtra("leaveCategoryActivityTitle", binding.tvChangeClass.text.toString())
            startActivity(intent)
        }

        // Opens JoinNewCourseActivity in the leave-flow mode without all courses or a default
        // selection, passing along the ids removed so far.
        binding.tvAddClass.setOnClickListener {
            analytics.logEvent("ChooseCat_AddExam_click", null)
            CommonUtil.syncPreferences(prefs, contentResolver)
            val joinNewCourse = Intent(this@ChangeAddRemoveClassActivity, JoinNewCourseActivity::class.java)
            joinNewCourse.putExtra("isFromLeaveActivity", true)
            joinNewCourse.putExtra("show_all_courses", false)
            joinNewCourse.putExtra("default_selection", false)
            joinNewCourse.putExtra("category_notification", false)
            joinNewCourse.putExtra("categoriesRemovedList", removedCategoryIds)
            if (enrolledCount == 0) {
                joinNewCourse.putExtra("removed_all_courses", true)
            }
            startActivity(joinNewCourse)
        }
        binding.cvRemoveClass.setOnClickListener {
            analytics.logEvent("ChooseCat_RemoveExam_click", null)
            val intent =
                Intent(this@ChangeAddRemoveClassActivity, LeaveCategoryActivity::class.java)
            intent.putExtra("leaveCategoryActivityTitle", binding.tvRemoveClass.text.toString())
            startActivity(intent)
        }
        // Explore opens the same activity with all courses and category courses shown and without
        // any of the leave-flow extras.
        binding.cvExploreCourse.setOnClickListener {
            analytics.logEvent("ExploreCourses_view", null)
            val bundle = Bundle()
            bundle.putBoolean("default_selection", false)
            bundle.putBoolean("show_all_courses", true)
            bundle.putBoolean("show_category_courses", true)
            startActivity(Intent(this, JoinNewCourseActivity::class.java).putExtras(bundle))
        }
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        binding.rvEnrolled.isNestedScrollingEnabled = false
        binding.rvEnrolled.layoutManager = LinearLayoutManager(this)
        adapter = CategoryAdapter()
        binding.rvEnrolled.adapter = adapter
        // Each add call takes the value first and the parameter name second.
        val builder = CommonParams.Builder().apply {
            add("YOUR_API_KEY", "apiKey")
            add(userCache.getUserId(), "UserId")
            add(0, "ShowCourseProgress")
            add(userCache.getToken(), "token")
        }
        val map = CommonParams(builder)
        // The request is asynchronous; until displayCount is raised, the adapter reports zero
        // rows.
        RestClient.getApiService().getEnrolledCourses(map.getMap()).enqueue(EnrolledCoursesCallback(this, this, map.toString()))
        // The toolbar back button and the system back both route through removeCategories, so
        // pending removals are handled the same way either way.
        binding.toolbar.backButton.setOnClickListener { removeCategories() }
        userCache = UserCacheManager(this)
        // Read before the increment below, so the first visit ever sees 0.
        val visits = prefs.getInt(AppConstants.CHANGE_CLASS_VISIT_COUNT, 0)
        // The tutorial sheet is built once here and is shown later only through the toolbar help
        // icon.
        val dialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme3)
        dialog.setContentView(com.valmerix.R.layout.activity_video_watch_dialog)
        val dialogBinding = WatchVideoDialogBinding.inflate(LayoutInflater.from(this))

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY needs API 24; older devices use the
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogBinding.textView20.text =
                Html.fromHtml("tutorial on <b>How to Change exam?</b>", Html.FROM_HTML_MODE_LEGACY)
        } else {
            dialogBinding.textView20.text = Html.fromHtml("tutorial on <b>How to Change exam?</b>")
        }
        // Watching from the sheet logs its own event, plays the tutorial and closes the sheet.
        dialogBinding.watchVideo.setOnClickListener {
            analytics.logEvent("ChangeExam_dialogvid_tutorial_click", null)
            CommonUtil.playVideo(this, "-0Z9rSrIJlA")
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        binding.videoTab.setOnClickListener(TutorialClickListener())
        binding.videoTab.setOnClickListener {
            analytics.logEvent("ChangeExam_vid_tutorial_click", null)
            CommonUtil.playVideo(this, "-0Z9rSrIJlA")
        }
        // The tutorial card is shown on the first visit only; later visits get a help icon in the toolbar.
        if (visits == 0) {
            binding.videoTab.visibility = View.VISIBLE
        } else {
            binding.toolbar.searchIcon.visibility = View.VISIBLE
            (binding.toolbar.searchIcon as ImageView).setImageResource(R.drawable.ic_ques_mark)
            binding.videoTab.visibility = View.GONE
        }
        // The counter rises on every onCreate, including recreation after a configuration change,
        // so a recreated first visit already counts as a later one.
        prefs.edit().putInt(AppConstants.CHANGE_CLASS_VISIT_COUNT, visits + 1).apply()
        Log.d("visits", "onCreate: the number of visists${visits + 1}")
        // The search icon serves as the help button here and opens the tutorial sheet.
        binding.toolbar.searchIcon.setOnClickListener(
            ShowSheetClickListener(dialog, dialogBinding)
        )
        // Switches between the first three rows and the full list by changing displayCount. For
        // example, with 5 categories, collapsing shows 3 rows and "View 2 more exams"; with 4
        // categories, it shows "View 1 more exam".
        binding.tvViewMoreExam.setOnClickListener {
            if (binding.tvViewMoreExam.text.toString().equals(getString(R.string.view_less), ignoreCase = true)) {
                if (categoriesOfInterest.size > 3) {
                    adapter.displayCount = 3
                } else {
                    adapter.displayCount = categoriesOfInterest.size
                }
                if (categoriesOfInterest.size - 3 == 1) {
                    binding.tvViewMoreExam.text = "View ${categoriesOfInterest.size - 3} more exam"
                } else {
                    binding.tvViewMoreExam.text = "View ${categoriesOfInterest.size - 3} more exams"
                }
            } else {
                adapter.displayCount = categoriesOfInterest.size
                binding.tvViewMoreExam.text = getString(R.string.view_less)
            }
            // A full refresh is used because the row count itself changes, not just row contents.
            adapter.notifyDataSetChanged()
        }
    }

    // Sends the pending category removals before leaving; closes directly when nothing changed.
    fun removeCategories(){
        // Both preference flags are reset to false before the request is sent, whatever its
        // result.
        if (hasChanges) {
            prefs.edit().putBoolean("removeCategoryBannerShown", false).apply()
            prefs.edit().putBoolean("ISEXPLORE_API_CALL", false).apply()
            val rem_catIds = removedCategoryIds
            val builder = CommonParams.Builder().apply {
                add(userCache.getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                // addcatid is sent empty and removeall as 0, so the request carries only the
                // listed removals.
                add("", "addcatid")
                add(rem_catIds, "removecatid")
                add(0, "removeall")
            }
            val map = CommonParams(builder)
            Log.e("llllll req removeEnr", "removecatid=$rem_catIds")
            // Unlike the else branch, this path does not call finish; the screen stays open under
            // the progress dialog while the request runs.
            ProgressDialogHelper.show(this, "Updating your account...")
            RestClient.getApiService().changeAddRemoveCategory(map.getMap())
                .enqueue(RemoveCategoryCallback(this, this, map.toString()))
            CommonUtil.syncPreferences(prefs, contentResolver)
        }
        else {
            finish()
        }
    }
    /**
     * Replaces the default back behaviour so the screen never closes before pending removals are
     * sent.
     */
    override fun onBackPressed() {
        removeCategories()
    }
    /**
     * Clears the static references held in CommonUtil so they do not keep this destroyed activity
     * reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtil.cachedActivity = null
        CommonUtil.cachedContext = null
        CommonUtil.cachedListener = null
    }

    /**
     * An inner class, so it reads the activity's categoriesOfInterest directly; its row count is
     * displayCount, not the list size.
     */
    inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var displayCount: Int = 0

        /** The screen that holds this list (RemoveCategoryClickListener reaches it here). */
        val activity: ChangeAddRemoveClassActivity
            get() = this@ChangeAddRemoveClassActivity

        /**
         * Each holder looks up its views once and stores them in its lateinit fields, which
         * onBindViewHolder then relies on.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(this@ChangeAddRemoveClassActivity)
                .inflate(R.layout.item_remove_category, viewGroup, false)
            val holder = CategoryViewHolder(inflate)
            holder.nameLayout = inflate.findViewById(R.id.llSubCategoryName)
            inflate.findViewById<RelativeLayout>(R.id.rlParent)
            holder.nameText = inflate.findViewById(R.id.cbCategory)
            holder.iconView = inflate.findViewById(R.id.ivPackageImg)

            return holder
        }

        @SuppressLint("RecyclerView")
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val categoryViewHolder = viewHolder as CategoryViewHolder
            // Guards against binding while rows are reported but the list is still empty.
            if (categoriesOfInterest.size <= 0) {
                return
            }
            val interest = categoriesOfInterest[i]
            categoryViewHolder.nameText.text = interest.categoryName
            val iconData =
                Picasso.get().load(interest.imageUrl)
            iconData.noFade()
            iconData.placeholder(R.mipmap.user_icon_placeholder)
            iconData.into(categoryViewHolder.iconView, null)
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            categoryViewHolder.nameLayout.layoutParams = layoutParams
            // Tapping the name hands this adapter, the entry and its position to
            // RemoveCategoryClickListener.
            categoryViewHolder.nameText
                .setOnClickListener(RemoveCategoryClickListener(this, interest, i))
        }

        override fun getItemCount(): Int {
            return displayCount
        }

        inner class CategoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            lateinit var iconView: ImageView
            lateinit var nameText: TextView
            lateinit var nameLayout: LinearLayout
        }
    }

    companion object {
        /**
         * Preference key for the stored category name that onCreate uses to pick labels.
         */
        private const val CATNAME = "catName"
    }
}
