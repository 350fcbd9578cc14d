/*
 * Binds the course detail screen, whose root must be a LinearLayout, to typed references for its
 * separator, sections, category list and nine numbered text views. bind walks the required ids in
 * a fixed order and throws a NullPointerException naming the first absent resource. A layout
 * change that drops any of these ids therefore breaks binding at runtime, not at build time. Five
 * ids are looked up only as a presence check and never reach the constructor, and four more are
 * passed in but not stored as properties. The root cast comes last, after every child lookup has
 * succeeded.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.valmerix.util.NonScrollExpandableListView
import androidx.viewbinding.ViewBindings

// Some of the views passed in are only required to exist and are not kept.
class CourseDetailBinding(
    private val root: LinearLayout,
    val aboutSeparator: View,
    val cvViewAll: LinearLayout,
    val cvViewLessCourses: CardView,
    cvViewMoreFAQ: CardView,
    elvFrequentQuestions: NonScrollExpandableListView,
    val llApplyCoupon: LinearLayout,
    val llCategoryCourses: LinearLayout,
    llFAQTitle: LinearLayout,
    val llGetWithPackage: LinearLayout,
    val llIncludeCourse: LinearLayout,
    val llUpgrade2: CardView,
    val llWhatYouGet: LinearLayout,
    val lldropDownsMainTitle: TextView,
    val rvCategoryCourses: RecyclerView,
    val tv1: TextView,
    val tv2: TextView,
    val tv3: TextView,
    val tv4: TextView,
    val tv5: TextView,
    val tv6: TextView,
    val tv7: TextView,
    val tv8: TextView,
    val tv9: TextView,
    val tvCategory: TextView,
    val tvGetWithPackage: TextView,
    val tvUpgrade1: TextView,
    val tvViewAll: TextView,
    tvViewMore1: TextView,
) : ViewBinding {
    /**
     * Returns the LinearLayout given to the constructor, typed as View as the interface requires.
     */
    override fun getRoot(): View = root

    /**
     * Only bind is offered here, so the caller supplies a view that is already inflated.
     */
    companion object {
        /**
         * JvmStatic lets Java callers write CourseDetailBinding.bind(view) without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View): CourseDetailBinding {
            // No cast follows this lookup, so the separator may be any kind of View. The id is
            // read as ViewIds.aboutSeperator while the property is named aboutSeparator.
            val aboutSeparator = ViewBindings.findChildViewById<View>(view, ViewIds.aboutSeperator) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.aboutSeperator)}")
            // The cast is to LinearLayout, so the layout must declare this id on a LinearLayout or
            // the cast throws ClassCastException.
            val cvViewAll = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewAll) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewAll)}")
            // Looked up under ViewIds.cvViewLesssCourses and stored as cvViewLessCourses.
            val cvViewLessCourses = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewLesssCourses) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewLesssCourses)}")
            val cvViewMoreFAQ = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewMoreFAQ) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewMoreFAQ)}")
            // The expandable list must be the project's NonScrollExpandableListView. It is checked
            // and passed on but, like cvViewMoreFAQ, llFAQTitle and tvViewMore1, not kept.
            val elvFrequentQuestions = ViewBindings.findChildViewById<View>(view, ViewIds.elvFrequentQuestions) as NonScrollExpandableListView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.elvFrequentQuestions)}")
            val llApplyCoupon = ViewBindings.findChildViewById<View>(view, ViewIds.llApplyCoupon) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llApplyCoupon)}")
            val llCategoryCourses = ViewBindings.findChildViewById<View>(view, ViewIds.llCategoryCourses) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llCategoryCourses)}")
            // Presence check only: the FAQ container has to exist, yet nothing references it after
            // bind returns.
            if (ViewBindings.findChildViewById<View>(view, ViewIds.llFAQ) as LinearLayout? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llFAQ)}")
            val llFAQTitle = ViewBindings.findChildViewById<View>(view, ViewIds.llFAQTitle) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llFAQTitle)}")
            val llGetWithPackage = ViewBindings.findChildViewById<View>(view, ViewIds.llGetWithPackage) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llGetWithPackage)}")
            val llIncludeCourse = ViewBindings.findChildViewById<View>(view, ViewIds.llIncludeCourse) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llIncludeCourse)}")
            // llUpgrade2 is cast to CardView, not LinearLayout, and kept with that type.
            val llUpgrade2 = ViewBindings.findChildViewById<View>(view, ViewIds.llUpgrade2) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llUpgrade2)}")
            val llWhatYouGet = ViewBindings.findChildViewById<View>(view, ViewIds.llWhatYouGet) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llWhatYouGet)}")
            // lldropDownsMainTitle is a TextView, not a layout.
            val lldropDownsMainTitle = ViewBindings.findChildViewById<View>(view, ViewIds.lldropDownsMainTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lldropDownsMainTitle)}")
            // The category course RecyclerView is stored, so an adapter can be attached to it
            // after binding.
            val rvCategoryCourses = ViewBindings.findChildViewById<View>(view, ViewIds.rvCategoryCourses) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvCategoryCourses)}")
            // The course filter list is required in the same way but never exposed, so code that
            // needs it has to look it up itself.
            if (ViewBindings.findChildViewById<View>(view, ViewIds.rvCourseFilters) as RecyclerView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvCourseFilters)}")
            // tv1 to tv9 are all required TextViews. Removing any one from the layout makes bind
            // throw at its line and skip the rest.
            val tv1 = ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv1)}")
            val tv2 = ViewBindings.findChildViewById<View>(view, ViewIds.tv2) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv2)}")
            val tv3 = ViewBindings.findChildViewById<View>(view, ViewIds.tv3) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv3)}")
            val tv4 = ViewBindings.findChildViewById<View>(view, ViewIds.tv4) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv4)}")
            val tv5 = ViewBindings.findChildViewById<View>(view, ViewIds.tv5) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv5)}")
            val tv6 = ViewBindings.findChildViewById<View>(view, ViewIds.tv6) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv6)}")
            val tv7 = ViewBindings.findChildViewById<View>(view, ViewIds.tv7) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv7)}")
            val tv8 = ViewBindings.findChildViewById<View>(view, ViewIds.tv8) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv8)}")
            val tv9 = ViewBindings.findChildViewById<View>(view, ViewIds.tv9) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tv9)}")
            // tvApplyCoupon, tvFAQTitle and tvViewAllCourses are only checked for presence, like
            // llFAQ.
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvApplyCoupon) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvApplyCoupon)}")
            val tvCategory = ViewBindings.findChildViewById<View>(view, ViewIds.tvCategory) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCategory)}")
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvFAQTitle) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFAQTitle)}")
            val tvGetWithPackage = ViewBindings.findChildViewById<View>(view, ViewIds.tvGetWithPackage) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGetWithPackage)}")
            val tvUpgrade1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvUpgrade1) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUpgrade1)}")
            val tvViewAll = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAll) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAll)}")
            if (ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAllCourses) as TextView? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAllCourses)}")
            // tvViewMore1 is required and passed to the constructor, which accepts it without
            // storing it.
            val tvViewMore1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewMore1) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMore1)}")
            // If every child is found but the layout's root is, say, a FrameLayout, this cast
            // throws ClassCastException after all the lookups above have run. The arguments follow
            // the constructor's parameter order exactly, so adding a view means editing both lists
            // together.
            return CourseDetailBinding(view as LinearLayout, aboutSeparator, cvViewAll, cvViewLessCourses, cvViewMoreFAQ, elvFrequentQuestions, llApplyCoupon, llCategoryCourses, llFAQTitle, llGetWithPackage, llIncludeCourse, llUpgrade2, llWhatYouGet, lldropDownsMainTitle, rvCategoryCourses, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvCategory, tvGetWithPackage, tvUpgrade1, tvViewAll, tvViewMore1)
        }
    }
}
