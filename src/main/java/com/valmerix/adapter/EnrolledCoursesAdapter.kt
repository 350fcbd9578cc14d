/*
 * Binds enrolled courses into a RecyclerView as either list cards or grid cards, and showGrid
 * picks one of the two for all rows at once. Each position is looked up through courseIds to a
 * Course in coursesById. The card gets the course's image, its title and a click listener that
 * receives this adapter and the holder. A counter in default SharedPreferences decides whether the
 * first card plays a Lottie animation. In list mode a card stays visible only when selectedFilter
 * is "All" or matches a section or child name, and onCreateViewHolder builds bindings by hand,
 * failing fast when a layout lacks a required view.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.Course.ActionClickListener
import com.valmerix.Course.CourseCardClickListener
import com.valmerix.R
import com.valmerix.activity.CourseListActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.CardItemBinding
import com.valmerix.databinding.ClassGroupShareBinding
import com.valmerix.datamodels.Course
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.makeramen.roundedimageview.RoundedImageView
import java.util.LinkedHashMap

/**
 * courseIds gives the order of rows and coursesById holds the data; every id bound here must map
 * to a non-null Course or binding throws.
 */
class EnrolledCoursesAdapter(
    activity: FragmentActivity?,
    val coursesById: LinkedHashMap<String, Course?>,
    val courseIds: MutableList<String?>,
    courseCallback: CourseListActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Non-null activity used for inflating layouts, loading images and the lifecycle checks before
     * each load.
     */
    val activity: Activity

    val courseCallback: CourseListActivity
    /**
     * Taken once from courseIds.size in init and returned by getItemCount, so the row count is the
     * list's size at construction.
     */
    private var itemCount = 0
    val prefs: SharedPreferences
    /**
     * Reread from preferences on every bind; only a stored 0 lets the first row animate.
     */
    var clickCount = 0
    /**
     * Compared case-insensitively with section and child names in list mode; any casing of "all"
     * turns filtering off.
     */
    var selectedFilter: String = "All"

    val gridViewType = 1
    /**
     * getItemViewType ignores position, so this flag picks one layout for every row: gridViewType
     * (1) for the grid, 0 for the list.
     */
    var showGrid = false

    init {
        // A null activity throws here, at construction.
        this.activity = activity!!
        this.courseCallback = courseCallback
        itemCount = courseIds.size
        prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    }

    override fun getItemViewType(position: Int): Int {
        return if (showGrid) gridViewType else 0 // list view
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        clickCount = prefs.getInt("my_course_list_click_count", 0)
        // Returns without binding when position is NO_POSITION, is not below the map's entry
        // count, or the id list is empty; with 3 map entries, position 3 is skipped.
        if (position == RecyclerView.NO_POSITION || position >= coursesById.size
            || courseIds.isEmpty()
        ) return

        // The id at this position must be a key with a non-null Course, otherwise the double-bang
        // throws.
        val course: Course = coursesById[courseIds[position]]!!

        if (holder is ListViewHolder) {
            val b = holder.binding
            val dividerView = b.dividerView as LottieAnimationView
            dividerView.animate()
            // Only row 0 animates, and only while the stored count is 0; other rows cancel any
            // running animation and hide the view, which matters because holders are recycled.
            if (position == 0 && clickCount == 0) {
                dividerView.visibility = View.VISIBLE
                dividerView.playAnimation()
            } else {
                if (dividerView.isAnimating) dividerView.cancelAnimation()
                dividerView.visibility = View.GONE
            }

            b.imageView.cornerRadius = DimensionUtil.dpToPx(5).toFloat()
            b.imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            // Image loading is skipped once the activity is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                CommonUtil.loadImage(
                    activity, b.imageView, course.image,
                    course.image, "c", true
                )
            }

            // An empty or null title leaves the text view's current content unchanged.
            if (!TextUtils.isEmpty(course.title)) {
                b.titleText.text = course.title
            }

            b.containerGroup.setOnClickListener(
                CourseCardClickListener(
                    6, this,
                    holder
                )
            )

            // Example: with filter "math", a section "Science" whose child is "Math" sets the
            // flag; the inner break ends only the child loop, but the flag stays true.
            var hasThisCourse = false
            if (course.sections != null && course.sections.isNotEmpty()) {
                for (section in course.sections) {
                    if (section.name.equals(selectedFilter, ignoreCase = true)) {
                        hasThisCourse = true
                        break // stop checking further if one match found
                    }
                    if (!section.children.isNullOrEmpty()) {
                        for (child in section.children) {
                            if (child.name.equals(selectedFilter, ignoreCase = true)) {
                                hasThisCourse = true
                                break
                            }
                        }
                    }
                }
            }

            // Show if filter is "All" OR course has selected section/child
            if (hasThisCourse || selectedFilter.equals("all", ignoreCase = true)) {
                b.containerGroup.visibility = View.VISIBLE
            } else {
                // GONE hides the card's container while the row still occupies its adapter
                // position.
                b.containerGroup.visibility = View.GONE
            }
            return
        }

        // Any holder that is not a ListViewHolder is treated as a grid holder; onCreateViewHolder
        // creates only these two kinds.
        val viewHolder = holder as GridViewHolder
        val b = viewHolder.binding
        val animationView = b.groupNameField as LottieAnimationView
        animationView.animate()
        if (position == 0 && clickCount == 0) {
            animationView.visibility = View.VISIBLE
            animationView.playAnimation()
        } else {
            if (animationView.isAnimating) animationView.cancelAnimation()
            animationView.visibility = View.GONE
        }

        val imageView = b.createIcon as RoundedImageView
        imageView.cornerRadius = DimensionUtil.dpToPx(5).toFloat()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        if (!activity.isFinishing && !activity.isDestroyed) {
            CommonUtil.loadImage(
                activity, imageView, course.image,
                course.image, "c", true
            )
        }

        if (!TextUtils.isEmpty(course.title)) {
            b.cancelText.text = course.title
        }

        // In grid mode the click listener goes on the title text view rather than on the whole
        // card.
        b.createText.setOnClickListener(
            ActionClickListener(
                3, this,
                holder
            )
        )

        // Walks the sections until one matches the filter; the grid card is not hidden by it
        if (course.sections != null && course.sections.size != 0) {
            val iterator = course.sections.iterator()
            while (iterator.hasNext() && !iterator.next().name.equals(selectedFilter, ignoreCase = true)) {
            }
        }
    }

    /**
     * Both branches follow one pattern: missingId is set before each lookup, a complete run block
     * returns the holder directly, and a null lookup leaves the block via return@bind with
     * missingId naming the absent view. The exception then carries that id's resource name, so a
     * layout without ivCourseImage fails naming it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == gridViewType) {
            val view = activity.layoutInflater.inflate(R.layout.item_enrolledcourse_grid, parent, false)
            var missingId = R.id.handAnimationView
            run bind@{
                val animationView =
                    ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
                missingId = R.id.ivCourseImage
                val imageView = ViewBindings.findChildViewById<RoundedImageView>(view, missingId) ?: return@bind
                // The inflated root must be a CardView; it is passed twice to the binding, as root
                // and as card group.
                val cardView = view as CardView
                missingId = R.id.tvTitle
                val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                val gridBinding = ClassGroupShareBinding(cardView, animationView, imageView, cardView, titleText)
                val gridHolder = GridViewHolder(cardView)
                // Assigned before returning, so every GridViewHolder this adapter creates has its
                // binding initialized.
                gridHolder.binding = gridBinding
                return gridHolder
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val view = activity.layoutInflater.inflate(R.layout.item_enrolledcourse, parent, false)
            var missingId = R.id.handAnimationView
            run bind@{
                val dividerView =
                    ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
                missingId = R.id.ivCourseImage
                val imageView = ViewBindings.findChildViewById<RoundedImageView>(view, missingId) ?: return@bind
                val cardView = view as CardView
                missingId = R.id.tvTitle
                val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                val binding = CardItemBinding(cardView, dividerView, imageView, cardView, titleText)
                return ListViewHolder(binding)
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    class GridViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var binding: ClassGroupShareBinding
    }

    /**
     * The holder's root view is the binding's rootGroup.
     */
    class ListViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.rootGroup)
}
