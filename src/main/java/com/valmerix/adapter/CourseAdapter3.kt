/*
 * Provides a RecyclerView adapter that shows a list of Course rows and sends row taps to an
 * ItemClickCallback. onCreateViewHolder inflates either a grid layout or a list layout, depending
 * on the view type. It resolves each required child view and wraps them in a binding held by
 * GridCourseViewHolder or CourseViewHolder. onBindViewHolder fills a holder from the course at
 * that position and decides whether the hand animation plays. It reads the shared click count from
 * default SharedPreferences on every bind. courses and courseCount must be replaced together,
 * through notifyDataSetChangedNew, so that the row count matches the list.
 */
package com.valmerix.adapter

import android.animation.Animator
import android.app.Activity
import android.content.SharedPreferences
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedCourseActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.LockedCourseBottomDialogBinding
import com.valmerix.databinding.OtherOptionsBinding
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.CourseSection
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Holds the activity so it can inflate layouts, load images and check whether the host is a
 * RecommendedCourseActivity; headerText, when non-empty, is shown as HTML above the first row
 * only.
 */
class CourseAdapter3(
    val activity: Activity,
    var courses: List<Course>?,
    val headerText: String?,
    val callback: ItemClickCallback?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onCreateViewHolder compares the incoming viewType against this value to choose the grid
     * layout over the list layout.
     */
    val gridViewType = 1
    val defaultFilter = "All"
    /**
     * Starts false, so the hand animation never plays until a caller sets this to true before rows
     * are bound.
     */
    var animationEnabled: Boolean = false
    /**
     * Default shared preferences for the activity, read on each bind for the stored click count.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    // the item count is taken once, when the adapter is created
    var courseCount: Int = courses?.size ?: 0
    /**
     * Refreshed from preferences at the start of every onBindViewHolder, so any value assigned
     * here is overwritten on the next bind.
     */
    var clickCount: Int = 0


    /**
     * RecyclerView asks for positions 0 until courseCount, so this must stay in step with courses
     * or binds will hit the size guard.
     */
    override fun getItemCount() = courseCount

    /** Lists courses in place of what it listed. */
    fun notifyDataSetChangedNew(courses: List<Course>) {
        // Both fields are set before notifyDataSetChanged, so the rebinds it triggers see the new
        // list and the new count together.
        this.courses = courses
        courseCount = courses.size
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A match selects the grid layout and a LockedCourseBottomDialogBinding; any other
        // viewType falls through to the list layout and an OtherOptionsBinding.
        if (viewType == gridViewType) {
            val itemView = activity.layoutInflater.inflate(
                LayoutIds.item_view_course2_new_grid, parent, false
            )
            // missingId is updated before each lookup, so when a lookup returns null and
            // return@bind leaves the run block, missingId still names the view that was not found.
            var missingId = ViewIds.handAnimationView
            run bind@{
                val handAnimationView =
                    ViewBindings.findChildViewById<LottieAnimationView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.ivCourseImage
                val ivCourseImage =
                    ViewBindings.findChildViewById<RoundedImageView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.linearLayout
                // Some views are looked up only to require that they exist; their results are not
                // kept.
                ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) ?: return@bind
                missingId = ViewIds.llCountLayout
                ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) ?: return@bind
                missingId = ViewIds.llLetsStart
                val llLetsStart =
                    ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) ?: return@bind
                missingId = ViewIds.llMain
                val llMain =
                    ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) ?: return@bind
                missingId = ViewIds.llProgressLayout
                val llProgressLayout =
                    ViewBindings.findChildViewById<LinearLayout>(itemView, missingId) ?: return@bind
                missingId = ViewIds.mCardView
                ViewBindings.findChildViewById<CardView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.pbCourseProgress
                val pbCourseProgress =
                    ViewBindings.findChildViewById<ProgressBar>(itemView, missingId) ?: return@bind
                missingId = ViewIds.rlCourseItem
                ViewBindings.findChildViewById<RelativeLayout>(itemView, missingId) ?: return@bind
                // The inflated root is cast to RelativeLayout, which throws ClassCastException if
                // the grid layout's root is another type.
                val rootView = itemView as RelativeLayout
                missingId = ViewIds.rlParent
                ViewBindings.findChildViewById<FrameLayout>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvAdd
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvContentCount
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvCourseHead
                val tvCourseHead =
                    ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvEnrolledCount
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvLetsStart
                val tvLetsStart =
                    ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvProgress
                val tvProgress =
                    ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvQuizCount
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvTitle
                val tvTitle =
                    ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvUploadedBy
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                missingId = ViewIds.tvVideoCount
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
                val binding = LockedCourseBottomDialogBinding(
                    rootView,
                    handAnimationView,
                    ivCourseImage,
                    llLetsStart,
                    llMain,
                    llProgressLayout,
                    pbCourseProgress,
                    rootView,
                    tvCourseHead,
                    tvLetsStart,
                    tvProgress,
                    tvTitle
                )
                // binding is lateinit on GridCourseViewHolder and is assigned right after
                // construction, before the holder is returned, so onBindViewHolder can read it
                // safely.
                val gridHolder = GridCourseViewHolder(rootView)
                gridHolder.binding = binding
                return gridHolder
            }
            // Reached only through return@bind; getResourceName turns the missing ID into its
            // resource name for the exception text.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val itemView = activity.layoutInflater.inflate(
            LayoutIds.item_view_course2_new, parent, false
        )
        // Follows the same pattern as the grid path, but the list layout needs only five views.
        var missingId = ViewIds.handAnimationView
        run bind@{
            val handAnimationView =
                ViewBindings.findChildViewById<LottieAnimationView>(itemView, missingId) ?: return@bind
            missingId = ViewIds.ivCourseImage
            val ivCourseImage =
                ViewBindings.findChildViewById<RoundedImageView>(itemView, missingId) ?: return@bind
            missingId = ViewIds.llMain
            val llMain =
                ViewBindings.findChildViewById<CardView>(itemView, missingId) ?: return@bind
            missingId = ViewIds.tvCourseHead
            val tvCourseHead =
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
            missingId = ViewIds.tvTitle
            val tvTitle =
                ViewBindings.findChildViewById<TextView>(itemView, missingId) ?: return@bind
            val binding = OtherOptionsBinding(
                itemView as RelativeLayout,
                handAnimationView,
                ivCourseImage,
                llMain,
                tvCourseHead,
                tvTitle
            )
            return CourseViewHolder(binding)
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the stored value, defaulting to 0 when the key is absent, to decide which row may
        // show the hand animation.
        clickCount =
            preferences.getInt("my_course_list_click_count", 0)
        // If courses is null, courseCount starts at 0 and no bind happens, so the !! here only
        // runs once rows exist; positions past the current list end are skipped.
        if (position == RecyclerView.NO_POSITION || position >= courses!!.size) {
            return
        }
        val course: Course = courses!!.get(position)
        if (holder is CourseViewHolder) {
            // The header appears only on row 0 and only when headerText is non-empty; every other
            // row hides it, so recycled views do not keep a stale header.
            if (!TextUtils.isEmpty(headerText) && position == 0) {
                holder.binding.tvCourseHead.setVisibility(View.VISIBLE)
                holder.binding.tvCourseHead.setText(Html.fromHtml(headerText))
            } else {
                holder.binding.tvCourseHead.setVisibility(View.GONE)
            }

            val lottieAnimationView = holder.binding.handAnimationView
            lottieAnimationView.animate()
            // Clearing listeners before adding one keeps a recycled view from collecting a new
            // listener on every bind.
            lottieAnimationView.removeAllAnimatorListeners()
            lottieAnimationView.addAnimatorListener(CourseAnimatorListener())

            // Only one row can show the hand. For example, with clickCount 0 it is row 0, with
            // clickCount 1 it is row 1, and with clickCount 2 no row shows it; all of these also
            // need animationEnabled.
            if (position == 0 && clickCount == 0 && animationEnabled) {
                holder.binding.handAnimationView.setVisibility(View.VISIBLE)
                holder.binding.handAnimationView.playAnimation()
            } else if (position == 1 && clickCount == 1 && animationEnabled) {
                holder.binding.handAnimationView.setVisibility(View.VISIBLE)
                holder.binding.handAnimationView.playAnimation()
            } else {
                // Any row that is not chosen stops a running animation before hiding it, because a
                // recycled view may still be playing from its previous position.
                if (holder.binding.handAnimationView.isAnimating) {
                    holder.binding.handAnimationView.cancelAnimation()
                }
                holder.binding.handAnimationView.setVisibility(View.GONE)
            }

            // A non-empty header overrides the choice above and hides the hand on every row, even
            // one that just started playing.
            if (!TextUtils.isEmpty(headerText)) {
                holder.binding.handAnimationView.setVisibility(View.GONE)
            }
            holder.binding.ivCourseImage.setCornerRadius(DimensionUtil.dpToPx(5).toFloat())
            holder.binding.ivCourseImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
            CommonUtil.isDarkThemeEnabled(activity)
            val uiMode: Int = activity.getResources().getConfiguration().uiMode
            // Skips starting an image load when the activity is finishing or destroyed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                CommonUtil.loadImage(
                    activity,
                    holder.binding.ivCourseImage,
                    course.image,
                    course.image,
                    "c",
                    true
                )
            }
            if (!TextUtils.isEmpty(course.title)) {
                holder.binding.tvTitle.setText(course.title)
            }
            // When both fields are non-empty, courseName wins, because it is set after title.
            if (!TextUtils.isEmpty(course.courseName)) {
                holder.binding.tvTitle.setText(course.courseName)
            }
            // The listener reads adapterPosition when the tap happens rather than capturing
            // position, so the callback gets the row's current index even if items have moved
            // since binding.
            holder.binding.llMain.setOnClickListener { v: View? ->
                callback?.onItemClick(
                    holder.adapterPosition,
                    v!!
                )
            }
            val courseSections: List<CourseSection>? = course.sections
            var isAvailable = false
            // With null or empty sections, isAvailable stays false; otherwise it is true when any
            // section name equals defaultFilter, ignoring case.
            if (courseSections != null && courseSections.isNotEmpty()) {
                isAvailable =
                    courseSections.any { it.name.equals(defaultFilter, ignoreCase = true) }
            }
            // A row is hidden only when the filter is not "all" and no section matched. With
            // defaultFilter "All", the first test is false, so llMain is always set VISIBLE here.
            if (!defaultFilter.equals("all", ignoreCase = true) && !isAvailable) {
                // hide the course when none of its sections matches the filter
                holder.binding.llMain.setVisibility(View.GONE)
            } else {
                holder.binding.llMain.setVisibility(View.VISIBLE)
            }
        } else {
            // Any holder that is not a CourseViewHolder is cast to GridCourseViewHolder; another
            // holder type would throw ClassCastException.
            holder as GridCourseViewHolder
            if (!TextUtils.isEmpty(headerText) && position == 0) {
                holder.binding.tvCourseHead.setVisibility(View.VISIBLE)
                holder.binding.tvCourseHead.setText(Html.fromHtml(headerText))
            } else {
                holder.binding.tvCourseHead.setVisibility(View.GONE)
            }
            val lottieAnimationView = holder.binding.handAnimationView
            lottieAnimationView.animate()
            lottieAnimationView.removeAllAnimatorListeners()
            lottieAnimationView.addAnimatorListener(GridAnimatorListener())

            if (position == 0 && clickCount == 0 && animationEnabled) {
                holder.binding.handAnimationView.setVisibility(View.VISIBLE)
                holder.binding.handAnimationView.playAnimation()
            } else if (position == 1 && clickCount == 1 && animationEnabled) {
                holder.binding.handAnimationView.setVisibility(View.VISIBLE)
                holder.binding.handAnimationView.playAnimation()
            } else {
                if (holder.binding.handAnimationView.isAnimating) {
                    holder.binding.handAnimationView.cancelAnimation()
                }
                holder.binding.handAnimationView.setVisibility(View.GONE)
            }

            if (!TextUtils.isEmpty(headerText)) {
                holder.binding.handAnimationView.setVisibility(View.GONE)
            }
            holder.binding.ivCourseImage.setCornerRadius(DimensionUtil.dpToPx(5).toFloat())
            holder.binding.ivCourseImage.setScaleType(ImageView.ScaleType.CENTER_CROP)
            CommonUtil.isDarkThemeEnabled(activity)
            val uiMode: Int = activity.getResources().getConfiguration().uiMode
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                CommonUtil.loadImage(
                    activity,
                    holder.binding.ivCourseImage,
                    course.image,
                    course.image,
                    "c",
                    true
                )
            }
            if (!TextUtils.isEmpty(course.title)) {
                holder.binding.tvTitle.setText(course.title)
            }

            // Progress views are shown only when the host activity is a RecommendedCourseActivity;
            // in any other activity all four progress views are hidden.
            if (activity is RecommendedCourseActivity) {
                // A course with progress 0 shows an empty bar, no percentage text and the
                // start-now label instead of a percentage.
                if (course.progress == 0) {
                    holder.binding.pbCourseProgress.progress = 0
                    holder.binding.tvProgress.text = ""
                    holder.binding.tvLetsStart.setText(StringRes.start_now)
                } else {
                    // The percentage is written as text; for example, progress 40 sets the bar to
                    // 40 and shows "40% done", while the start row is hidden.
                    holder.binding.pbCourseProgress.progress = course.progress
                    holder.binding.tvProgress.text = "${course.progress}% done"
                    holder.binding.pbCourseProgress.visibility = View.VISIBLE
                    holder.binding.llLetsStart.visibility = View.GONE
                }

                holder.binding.llProgressLayout.visibility = View.VISIBLE
            } else {
                holder.binding.tvProgress.visibility = View.GONE
                holder.binding.pbCourseProgress.visibility = View.GONE
                holder.binding.llProgressLayout.visibility = View.GONE
                holder.binding.llLetsStart.visibility = View.GONE
            }

            holder.binding.llMain.setOnClickListener { v: View? ->
                callback?.onItemClick(
                    holder.adapterPosition,
                    v!!
                )
            }
            val courseSections: List<CourseSection>? = course.sections
            var isAvailable = false
            if (courseSections != null && courseSections.isNotEmpty()) {
                isAvailable =
                    courseSections.any { it.name.equals(defaultFilter, ignoreCase = true) }
            }
            // Uses the same section filter as the list path, but it toggles rlCourseItem instead
            // of llMain.
            if (!defaultFilter.equals("all", ignoreCase = true) && !isAvailable) {
                // hide the course when none of its sections matches the filter
                holder.binding.rlCourseItem.setVisibility(View.GONE)
            } else {
                holder.binding.rlCourseItem.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * The list-row holder receives its binding in the constructor and uses the binding's root view
     * as the item view.
     */
    class CourseViewHolder(val binding: OtherOptionsBinding) : RecyclerView.ViewHolder(
        binding.rootView
    )

    class GridCourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Must be assigned before the first bind; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: LockedCourseBottomDialogBinding
    }

    /**
     * Attached to list-row hand animations on each bind; every callback is empty, so animation
     * events trigger no further work.
     */
    private class CourseAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // No-op
        }

        override fun onAnimationEnd(animation: Animator) {
            // No-op
        }

        override fun onAnimationCancel(animation: Animator) {
            // No-op
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No-op
        }
    }

    /**
     * The grid-row counterpart of CourseAnimatorListener, with the same empty callbacks.
     */
    private class GridAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // No-op
        }

        override fun onAnimationEnd(animation: Animator) {
            // No-op
        }

        override fun onAnimationCancel(animation: Animator) {
            // No-op
        }

        override fun onAnimationRepeat(animation: Animator) {
            // No-op
        }
    }

}
