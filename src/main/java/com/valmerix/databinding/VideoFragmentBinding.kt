/*
 * Holds typed references to one of two layouts, and variant records which constructor filled the
 * shared fields. inflate reads fragment_video and builds variant 0, while bind reads an existing
 * view tree and builds variant 1. Both search ids in a fixed order, remember the current id, and
 * throw a NullPointerException naming the first id not found. Because the fields are shared, each
 * one holds a different kind of object per variant, and getRoot casts rootView back to the class
 * its constructor took.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by two layouts: [variant] 0 holds fragment_video, [variant] 1 holds the
 * layout bound by [bind]. The root is [rootView] in both cases.
 */
class VideoFragmentBinding : ViewBinding {
    /**
     * Callers must read this before using a field, since no field keeps the same meaning across
     * both values.
     */
    val variant: Int
    val rootView: ViewGroup
    val headerLayout: View
    val scrollView: View
    /**
     * Typed Any because variant 0 stores a PaymentOptionsBinding here while variant 1 stores a
     * TextView, so callers have to cast by variant.
     */
    val emptyView: Any
    val courseContentsList: View
    /**
     * In variant 1, notViewedText and viewedText hold step1txt and step2txt.
     */
    val notViewedText: TextView
    val viewedText: TextView

    constructor(
        rootView: RelativeLayout,
        headerLayout: LinearLayout,
        scrollView: NestedScrollView,
        emptyView: PaymentOptionsBinding,
        courseContentsList: RecyclerView,
        notViewedText: TextView,
        viewedText: TextView
    ) {
        variant = 0
        this.rootView = rootView
        this.headerLayout = headerLayout
        this.scrollView = scrollView
        this.emptyView = emptyView
        this.courseContentsList = courseContentsList
        this.notViewedText = notViewedText
        this.viewedText = viewedText
    }

    constructor(
        rootView: ConstraintLayout,
        progressBar: ProgressBar,
        step1Text: TextView,
        step2Text: TextView,
        step3Text: TextView,
        step4Text: TextView,
        daysText: TextView
    ) {
        variant = 1
        this.rootView = rootView
        // Variant 1 puts progressBar in headerLayout, step3Text in scrollView, step4Text in
        // emptyView and daysText in courseContentsList. Those fields then hold a ProgressBar and
        // TextViews rather than their variant-0 classes.
        headerLayout = progressBar
        notViewedText = step1Text
        viewedText = step2Text
        scrollView = step3Text
        emptyView = step4Text
        courseContentsList = daysText
    }

    /**
     * The casts match the root parameter type of each constructor, so they hold for any instance.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> rootView as RelativeLayout
            else -> rootView as ConstraintLayout
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VideoFragmentBinding {
            val rootView = inflater.inflate(LayoutIds.fragment_video, null, false)
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.llHeader
            // On a null lookup, return@run leaves the block with id still naming that view, and
            // the error below reports it.
            run {
                val llHeader = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@run
                id = ViewIds.mScroll
                val scrollView = ViewBindings.findChildViewById<View>(rootView, id) as NestedScrollView? ?: return@run
                id = ViewIds.nodataView
                // nodataView is taken as a plain View and passed to PaymentOptionsBinding.bind.
                // The field keeps the resulting binding, not the view.
                val emptyView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val emptyViewBinding = PaymentOptionsBinding.bind(emptyView)
                id = ViewIds.rvCourseContents
                val courseContentsList = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView? ?: return@run
                id = ViewIds.tvNotViewed
                val notViewedText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvViewed
                val viewedText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                // The root is cast to RelativeLayout only after all children were found; another
                // root class throws ClassCastException.
                return VideoFragmentBinding(
                    rootView as RelativeLayout,
                    llHeader,
                    scrollView,
                    emptyViewBinding,
                    courseContentsList,
                    notViewedText,
                    viewedText
                )
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        @JvmStatic
        fun bind(rootView: View): VideoFragmentBinding {
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.constrnParentIV
            run {
                // constrnParentIV must exist but is not stored, and tvchallenge below is handled
                // the same way.
                if ((ViewBindings.findChildViewById<View>(rootView, id) as ConstraintLayout?) == null) return@run
                id = ViewIds.linearPgBarStepGift
                val linearPgBarStepGift = ViewBindings.findChildViewById<View>(rootView, id) as ProgressBar? ?: return@run
                id = ViewIds.step1txt
                val step1txt = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.step2txt
                val step2txt = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.step3txt
                val step3txt = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.step4txt
                val step4txt = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvchallenge
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvdays
                val tvdays = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                // The caller's view must be a ConstraintLayout, and this is checked only here,
                // after all lookups succeeded.
                return VideoFragmentBinding(
                    rootView as ConstraintLayout,
                    linearPgBarStepGift,
                    step1txt,
                    step2txt,
                    step3txt,
                    step4txt,
                    tvdays
                )
            }
            // Reached only when a view is missing. For example, if step3txt is absent, id equals
            // ViewIds.step3txt and the message names it.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }
}
