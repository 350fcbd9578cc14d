/*
 * Builds numbered chapter rows in a RecyclerView, and each row can hold a nested SubchapterAdapter
 * list of that chapter's sub-courses. context, courses and numberFormat are lateinit and must be
 * set before the first layout; CourseExpandableAdapter sets them and also passes listener and
 * groupPosition. onCreateViewHolder resolves the row's child views into a NeedHelpDrawerBinding.
 * onBindViewHolder then fills in the number, title, count label, nested list and arrow icon, and
 * attaches a ChapterClickListener that carries the chapter, its position and the holder.
 */
package com.valmerix.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.callback.CourseCallback
import com.valmerix.datamodels.Course
import com.valmerix.databinding.NeedHelpDrawerBinding
import java.text.DecimalFormat
import androidx.viewbinding.ViewBindings

class CourseAdapter : RecyclerView.Adapter<CourseAdapter.ChapterViewHolder>() {
    /**
     * Index of the enclosing group when this adapter sits inside CourseExpandableAdapter; it stays
     * 0 if nobody sets it.
     */
    var groupPosition = 0
    lateinit var context: Context
    var subjectTitle: String? = null
    lateinit var courses: List<Course>
    /**
     * Formats the one-based chapter number; with DecimalFormat("00"), 3 becomes "03", 12 stays
     * "12" and 100 stays "100".
     */
    lateinit var numberFormat: DecimalFormat
    var listener: CourseCallback? = null

    /** The screen the chapters show on, which observes their details. */
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner get() = context as androidx.lifecycle.LifecycleOwner

    /** Hands a chapter's details on to its callback. */
    class CourseInfoObserver(val callback: CourseInfoCallback) : androidx.lifecycle.Observer<com.valmerix.datamodels.CourseDetailsObject?> {
        /**
         * Passes every value to the callback unchanged, including null.
         */
        override fun onChanged(value: com.valmerix.datamodels.CourseDetailsObject?) = callback.onCourseInfo(value)
    }

    override fun getItemCount(): Int {
        return courses.size
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val binding = holder.binding
        val chapter = courses[position]
        // Positions start at zero, so the first row shows 1, which the two-digit format renders as
        // "01".
        val chapterNumber = position + 1
        // The nested list is shown only when the count is positive and the list is non-null; a
        // positive count with a null list goes to the hidden branch.
        if (chapter.subCourseCount > 0 && chapter.subCourses != null) {
            (binding.tvSupport as RecyclerView).visibility = View.VISIBLE
            (binding.tvSupport as RecyclerView).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A new SubchapterAdapter is built on every bind, so the nested list never keeps rows
            // from a chapter this holder showed before.
            val subchapterAdapter = SubchapterAdapter()
            subchapterAdapter.context = context
            subchapterAdapter.subjectTitle = subjectTitle
            subchapterAdapter.courses = chapter.subCourses
            subchapterAdapter.numberFormat = DecimalFormat("00")
            (binding.tvSupport as RecyclerView).adapter = subchapterAdapter
        } else {
            (binding.tvSupport as RecyclerView).visibility = View.GONE
        }
        val formattedNumber = numberFormat.format(chapterNumber.toLong())
        (binding.tvFaqs as TextView).text = "" + chapter.title
        (binding.tvPrivacyPolicy as TextView).text = formattedNumber
        // The sub-course count takes precedence over tests. tests_s is used only above 1, so a
        // testCount of 0 or 1 uses test_s; for example, 0 reads "0 " followed by test_s.
        if (chapter.subCourseCount > 0) {
            (binding.tvReport as TextView).text =
                "" + chapter.subCourseCount + " " + context.getString(StringRes.subtopics_s)
        } else if (chapter.testCount > 1) {
            (binding.tvReport as TextView).text =
                "" + chapter.testCount + " " + context.getString(StringRes.tests_s)
        } else {
            (binding.tvReport as TextView).text =
                "" + chapter.testCount + " " + context.getString(StringRes.test_s)
        }
        (binding.rootView as ConstraintLayout).setOnClickListener(
            ChapterClickListener(this, chapter, position, holder)
        )
        // The icon depends on the visibility set just above, so this block must stay after the
        // nested-list branch. down_arrow_hide is reached only when subCourseCount is positive but
        // subCourses is null. A chapter with neither tests nor sub-courses gets no new drawable
        // here, so the view keeps whatever it already showed.
        if ((binding.tvSupport as RecyclerView).visibility == View.VISIBLE) {
            (binding.ivImage as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableRes.up_arrow_show
                )
            )
        } else if (chapter.testCount > 0) {
            (binding.ivImage as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableRes.next_arrow
                )
            )
        } else if (chapter.subCourseCount > 0) {
            (binding.ivImage as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableRes.down_arrow_hide
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        // Inflates with the context field, not the parent's, so context must already be set;
        // because no parent is given, the root's layout attributes are not resolved against the
        // RecyclerView.
        val rowView = LayoutInflater.from(context)
            .inflate(LayoutIds.item_subcahpter_discuss, null, false)
        // The layout root must be a CardView; any other root type throws ClassCastException here.
        val root = rowView as CardView
        // Each required child view is looked up in turn; the first missing one is reported.
        var id = ViewIds.clMainItem
        val clMainItem = (ViewBindings.findChildViewById<View>(rowView, id) as ConstraintLayout?)
        if (clMainItem != null) {
            id = ViewIds.ivNext
            val ivNext = (ViewBindings.findChildViewById<View>(rowView, id) as ImageView?)
            if (ivNext != null) {
                id = ViewIds.rvSubcourse
                val rvSubcourse = (ViewBindings.findChildViewById<View>(rowView, id) as RecyclerView?)
                if (rvSubcourse != null) {
                    id = ViewIds.tvChapterName
                    val tvChapterName = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                    if (tvChapterName != null) {
                        id = ViewIds.tvChapterNumber
                        val tvChapterNumber = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                        if (tvChapterNumber != null) {
                            id = ViewIds.tvTestCount
                            val tvTestCount = (ViewBindings.findChildViewById<View>(rowView, id) as TextView?)
                            if (tvTestCount != null) {
                                // The binding takes the root and then the six views found above,
                                // in this exact order.
                                val binding = NeedHelpDrawerBinding(
                                    root, clMainItem, ivNext, rvSubcourse,
                                    tvChapterName, tvChapterNumber, tvTestCount
                                )
                                val holder = ChapterViewHolder(root)
                                // binding is lateinit in the holder, so it is assigned before the
                                // holder is returned.
                                holder.binding = binding
                                return holder
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id, so a
        // NullPointerException is thrown that names it, and no partly built holder is returned.
        val resourceName = rowView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in onCreateViewHolder before any bind reads it.
         */
        lateinit var binding: NeedHelpDrawerBinding
    }
}
