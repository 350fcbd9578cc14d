/*
 * Shows the user's enrolled categories as a checkbox list and lets them pick ones to leave. It
 * then either sends a remove request or passes the picks on to JoinNewCourseActivity. onCreate
 * binds and checks the layout, then picks a title from an intent extra or the saved "catName"
 * preference. It then wires back handling, the list adapter and the trailing button, and finally
 * asks for the enrolled courses. The adapter and the button handler share categoriesOfInterest and
 * selectedCategories, and the button compares their sizes to choose its action. The statement
 * panel acts as an overlay that both back paths close before the screen can be left.
 */
package com.valmerix.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.DialogAskFilterBinding
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.datamodels.CourseDictionary
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager

class LeaveCategoryActivity : BaseActivity() {
    /**
     * Set true only when the title extra contains "Remove"; the trailing button then sends a
     * remove request, unless every listed category is picked.
     */
    var isRemoveMode: Boolean = false

    lateinit var preferences: SharedPreferences
    lateinit var categoryName: String
    lateinit var statementLayout: RelativeLayout

    /**
     * Ids of picked categories, joined with commas for removecatid or categoriesRemovedList; its
     * size against categoriesOfInterest decides the "remove all" case.
     */
    lateinit var selectedCategories: ArrayList<String>

    lateinit var userCacheManager: UserCacheManager
    /**
     * Nullable, but onCreate sets it to an empty list; getItemCount reports 0 if it is ever null.
     */
    var categoriesOfInterest: ArrayList<CourseDictionary.UserCategoriesOfInterest>? = null
    lateinit var categoryAdapter: CategoryAdapter

    lateinit var binding: DialogAskFilterBinding

    /**
     * While the statement panel is open, Back hides it and the trailing view instead of leaving;
     * only a second Back reaches the default handling.
     */
    override fun onBackPressed() {
        if (statementLayout.visibility == View.VISIBLE) {
            statementLayout.visibility = View.GONE
            binding.trailingView.visibility = View.GONE
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setupActivity(this)

        // Bind the layout view by view; a missing required view ends in an exception naming its id
        val rootView = layoutInflater.inflate(LayoutIds.activity_leave_category, null, false)
        // Holds the id being checked, so after a null result it names the view that failed; e.g.
        // if rvLeaveCategories is absent, the exception carries that id's resource name.
        var missingId = ViewIds.mScroll
        val viewBinding = run bind@{
            if (ViewBindings.findChildViewById<NestedScrollView>(rootView, missingId) == null) return@bind null
            missingId = ViewIds.rlStatement
            if (ViewBindings.findChildViewById<RelativeLayout>(rootView, missingId) == null) return@bind null
            missingId = ViewIds.rvEnrolledCategories
            if (ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) == null) return@bind null
            missingId = ViewIds.rvLeaveCategories
            if (ViewBindings.findChildViewById<RecyclerView>(rootView, missingId) == null) return@bind null
            missingId = ViewIds.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind null
            ToolbarBinding.bind(toolbarView)
            missingId = ViewIds.tvEnroll
            val enrollView = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind null
            missingId = ViewIds.tvLeave
            if (ViewBindings.findChildViewById<TextView>(rootView, missingId) == null) return@bind null
            missingId = ViewIds.tvProceed
            val proceedView = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind null
            missingId = ViewIds.tvStatement
            if (ViewBindings.findChildViewById<TextView>(rootView, missingId) == null) return@bind null
            // The root view must be a RelativeLayout, or this cast throws ClassCastException.
            DialogAskFilterBinding(rootView as RelativeLayout, enrollView, proceedView, 0)
        }
        if (viewBinding == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = viewBinding
        // Runs only after every required view was found, since a failed check throws above.
        setContentView(rootView)

        selectedCategories = ArrayList()
        userCacheManager = UserCacheManager(this)
        categoriesOfInterest = ArrayList<CourseDictionary.UserCategoriesOfInterest>()
        val tvTitle = findViewById<TextView>(ViewIds.tvTitle)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Absent "catName" yields "0", which is not empty and holds no "class", so with no title
        // extra the title becomes change_exam.
        categoryName = preferences.getString("catName", "0")!!
        // A non-empty title extra takes precedence over the preference-based titles.
        if (intent.extras != null && !TextUtils.isEmpty(
                intent
                    .extras!!.getString("leaveCategoryActivityTitle", "")
            )
        ) {
            val str = intent
                .extras!!.getString("leaveCategoryActivityTitle", "")!!
            if (!str.isEmpty())
                tvTitle.text = str
            // The match is case-sensitive: "Remove Exams" enters remove mode, showing proceed with
            // all compound drawables cleared, while "remove exams" does not.
            if (str.contains("Remove")) {
                isRemoveMode = true
                (binding.trailingView as TextView).setText(StringRes.proceed)
                (binding.trailingView as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            } else {
                isRemoveMode = false
                (binding.trailingView as TextView).setText(StringRes.next_step)
            }
        } else if (!TextUtils.isEmpty(categoryName))
            // Both capitalizations are checked, so "Class 10" and "class 10" both give
            // change_your_class.
            if (categoryName.contains("Class") || categoryName.contains("class"))
                tvTitle.setText(StringRes.change_your_class)
            else tvTitle.setText(StringRes.change_exam)
        else tvTitle.setText(StringRes.change_class_exam)
        val tvLeave = findViewById<TextView>(ViewIds.tvLeave)
        val tvEnroll = findViewById<TextView>(ViewIds.tvEnroll)
        statementLayout = findViewById(ViewIds.rlStatement)
        val headerBackIcon = findViewById<ImageView>(ViewIds.ivBackButton)
        headerBackIcon.visibility = View.VISIBLE
        headerBackIcon.setOnClickListener {
            // Matches onBackPressed, except that with the panel hidden it finishes the activity
            // directly.
            if (statementLayout.visibility == View.VISIBLE) {
                statementLayout.visibility = View.GONE
                binding.trailingView.visibility = View.GONE
            } else
                finish()
        }
        val rvEnrolledCategories = findViewById<RecyclerView>(ViewIds.rvEnrolledCategories)
        rvEnrolledCategories.isNestedScrollingEnabled = false
        rvEnrolledCategories.layoutManager = LinearLayoutManager(this)
        categoryAdapter = CategoryAdapter()
        rvEnrolledCategories.adapter = categoryAdapter
        binding.trailingView.setOnClickListener {
            // E.g. picks ["12", "7"] give "12,7"; no picks give an empty string.
            val removedCategoryIds = TextUtils.join(",", selectedCategories)
            // 1 when the pick count equals the list size: 3 of 3 gives 1, 2 of 3 gives 0.
            val prepareParamsForEnroll = if (selectedCategories.size ==
                    categoriesOfInterest!!.size) 1 else 0
            // The API is called only in remove mode with a partial pick, so removeall sent here is
            // always 0. Picking everything, or any pick outside remove mode, opens
            // JoinNewCourseActivity instead. With both lists empty, 0 == 0 counts as all picked.
            if (isRemoveMode && selectedCategories.size != categoriesOfInterest!!.size) {
                val commonParams = CommonParams.Builder()
                commonParams.add(userCacheManager.token, "token")
                commonParams.add("YOUR_API_KEY", "apiKey")
                commonParams.add("", "addcatid")
                commonParams.add(removedCategoryIds, "removecatid")
                commonParams.add(prepareParamsForEnroll, "removeall")
                val params = CommonParams(commonParams)
                Log.e("llllll req removeEnr", "" + removedCategoryIds)

                // The progress dialog is shown before the request is queued; the callback gets the
                // activity twice and the parameters as text.
                ProgressDialogHelper.show(this, "Updating your account...")
                RestClient.getApiService().changeAddRemoveCategory(params.getMap()).enqueue(
                    RemoveCategoryCallback(
                        this,
                        this,
                        params.toString()
                    )
                )
            } else {
                // The next screen receives the comma-joined ids plus whether all listed categories
                // were picked.
                val intent =
                    Intent(this@LeaveCategoryActivity, JoinNewCourseActivity::class.java)
                intent.putExtra("isFromLeaveActivity", true)
                intent.putExtra("show_all_courses", false)
                intent.putExtra("default_selection", false)
                intent.putExtra("category_notification", false)
                intent.putExtra("categoriesRemovedList", removedCategoryIds)
                intent.putExtra(
                    "removed_all_courses",
                    selectedCategories.size == categoriesOfInterest!!.size
                )
                startActivity(intent)
            }
        }

        // Same catName test as the title: "class" in either case gives select_class, other
        // non-empty names select_exams, and an empty name select_category.
        if (!TextUtils.isEmpty(categoryName)) {
            if (categoryName.contains("Class") ||
                categoryName.contains("class")
            )
                (binding.leadingItem as TextView).setText(StringRes.select_class)
            else
                (binding.leadingItem as TextView).setText(StringRes.select_exams)
        } else (binding.leadingItem as TextView).setText(StringRes.select_category)
        // Fetches enrolled courses with ShowCourseProgress 0; EnrolledCoursesCallback receives the
        // request parameters as text.
        val br = CommonParams.Builder()
        br.add("YOUR_API_KEY", "apiKey")
        br.add(userCacheManager.userId, "UserId")
        br.add(0, "ShowCourseProgress")
        br.add(userCacheManager.token, "token")
        val params = CommonParams(br)
        RestClient.getApiService().getEnrolledCourses(params.getMap())
            .enqueue(EnrolledCoursesCallback(this, this, params.toString()))
    }

    /**
     * An inner class, so it reads the activity's categoriesOfInterest directly rather than holding
     * its own copy.
     */
    inner class CategoryAdapter :
        RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
        override fun getItemCount(): Int {
            return categoriesOfInterest?.size ?: 0
        }

        /**
         * Each bind sets the label, stretches the sub-category row to full width, and attaches a
         * fresh CategorySelectionListener for this item and holder.
         */
        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val userCategoriesOfInterest: CourseDictionary.UserCategoriesOfInterest =
                categoriesOfInterest!![position]
            holder.categoryCheckBox.text = userCategoriesOfInterest.name
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
            val layoutParams = LinearLayout.LayoutParams(-1, -2)
            holder.subCategoryLayout.layoutParams = layoutParams
            val checkBox =
                holder.categoryCheckBox
            // At least two lines keep rows the same height when names wrap differently.
            checkBox.setMinLines(2)
            checkBox.setOnClickListener(CategorySelectionListener(this, userCategoriesOfInterest, holder))
        }

        /**
         * The holder's lateinit views are filled here right after inflation, because
         * onBindViewHolder reads them and would throw if they were unset.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val categoryViewHolder =
                CategoryViewHolder(
                    LayoutInflater.from(this@LeaveCategoryActivity)
                        .inflate(
                            LayoutIds.item_view_leave_category,
                            parent,
                            false
                        )
                )
            categoryViewHolder.subCategoryLayout =
                categoryViewHolder.itemView.findViewById(
                    ViewIds.llSubCategoryName
                )
            categoryViewHolder.parentLayout =
                categoryViewHolder.itemView.findViewById(ViewIds.rlParent)
            categoryViewHolder.categoryCheckBox =
                categoryViewHolder.itemView.findViewById(ViewIds.cbCategory)
            return categoryViewHolder
        }

        /**
         * Its fields are lateinit and assigned only by onCreateViewHolder, not by the constructor.
         */
        inner class CategoryViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            lateinit var categoryCheckBox: CheckBox
            lateinit var parentLayout: RelativeLayout
            lateinit var subCategoryLayout: LinearLayout
        }
    }
}
