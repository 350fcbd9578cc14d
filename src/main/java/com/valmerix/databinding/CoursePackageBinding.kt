/*
 * Wraps an already-inflated course-package layout whose root is a LinearLayout and gives typed
 * references to 36 of its descendant views. The static bind() builds an instance by looking up
 * each child by an ID constant from ViewIds and casting it to its declared widget type. It throws
 * NullPointerException naming the resource as soon as one is absent. Three further IDs are looked
 * up only to check that they are present and are never stored. Callers inflate the layout
 * themselves and then pass its root to bind() before touching any property; the binding keeps no
 * state beyond the view references it was given.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.valmerix.util.NonScrollExpandableListView
import androidx.viewbinding.ViewBindings

/**
 * Each view is held as a read-only public property. The primary constructor accepts any views of
 * the right types without checking that they sit under rootView, so an instance built directly
 * rather than through bind() skips every presence and type check.
 */
public class CoursePackageBinding(
    public val rootView: LinearLayout,
    public val cardViewLessCourses: CardView,
    public val cardViewMore: CardView,
    public val elvFrequentQuestions: NonScrollExpandableListView,
    public val ivArrow: ImageView,
    public val llAskToPay: LinearLayout,
    public val llCategoryCourses1: LinearLayout,
    public val llChangeCurrency: LinearLayout,
    public val llFAQ: LinearLayout,
    public val llFAQTitle: LinearLayout,
    public val llGetWithPackage: LinearLayout,
    public val llGiftToSomeone: LinearLayout,
    public val llIncludeCourse: LinearLayout,
    public val llNeedHelp: LinearLayout,
    public val llNumbers: LinearLayout,
    public val llShortCuts: LinearLayout,
    public val llViewAll: LinearLayout,
    public val llViewMore: LinearLayout,
    public val llWhatYouGet: LinearLayout,
    public val llWhyThisPackage: LinearLayout,
    public val rlUserJoined: LinearLayout,
    public val rvCategoryCourses1: RecyclerView,
    public val rvCourseFilters1: RecyclerView,
    public val rvWhyCourse: RecyclerView,
    public val tvAskToPay: TextView,
    public val tvCategoryTitle: TextView,
    public val tvChangeCurrency: TextView,
    public val tvFAQTitle: TextView,
    public val tvGetWithPackage: TextView,
    public val tvGiftToSomeone: TextView,
    public val tvUserJoined: TextView,
    public val tvViewAll: TextView,
    public val tvViewMore1: TextView,
    public val tvViewallSubShortcuts: TextView,
    public val tvWhyThisCourse: TextView,
    public val tvdropDownsMainTitle: TextView,
    public val tvdropDownsTitlePartner: TextView,
) : ViewBinding {
    // Satisfies ViewBinding by returning the same LinearLayout that was passed to bind(), so a
    // caller can hand it to setContentView or add it to a parent without casting.
    override fun getRoot(): View = rootView

    // Holds the factory. @JvmStatic lets Java callers write CoursePackageBinding.bind(view)
    // without going through Companion.
    public companion object {
        /**
         * The lookups run in alphabetical order of ID name and stop at the first failure, so when
         * several views are absent only the first in this sequence is reported. Each lookup
         * follows one pattern: findChildViewById yields null when the ID is not found under view,
         * the cast to a nullable widget type keeps that null, and the elvis operator turns it into
         * a NullPointerException whose message carries the name from getResourceName. A view that
         * exists but has another class fails instead with ClassCastException from the cast.
         */
        @JvmStatic
        public fun bind(view: View): CoursePackageBinding {
            // The ID constant is cvViewLesssCourses while the property is cardViewLessCourses, so
            // a search for the property name will not find the ID; both spellings must be updated
            // together when renaming.
            val cardViewLessCourses: CardView = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewLesssCourses) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewLesssCourses)}"
                )
            // Likewise, the ID cvViewMore1 lands in the property cardViewMore, which has no
            // numeric suffix.
            val cardViewMore: CardView = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewMore1) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewMore1)}"
                )
            // The cast requires the layout to declare this view as NonScrollExpandableListView or
            // a subclass of it; a view of any other class at this ID fails with
            // ClassCastException.
            val elvFrequentQuestions: NonScrollExpandableListView =
                ViewBindings.findChildViewById<View>(view, ViewIds.elvFrequentQuestions) as NonScrollExpandableListView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(ViewIds.elvFrequentQuestions)}"
                    )
            val ivArrow: ImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivArrow) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivArrow)}"
                )
            // The fourteen ll IDs from here on are all cast to LinearLayout, so changing one of
            // those containers to another layout class in the XML breaks bind() at that lookup.
            val llAskToPay: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llAskToPay) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAskToPay)}"
                )
            val llCategoryCourses1: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llCategoryCourses1) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llCategoryCourses1)}"
                )
            val llChangeCurrency: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llChangeCurrency) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llChangeCurrency)}"
                )
            val llFAQ: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llFAQ) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llFAQ)}"
                )
            val llFAQTitle: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llFAQTitle) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llFAQTitle)}"
                )
            val llGetWithPackage: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llGetWithPackage) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llGetWithPackage)}"
                )
            val llGiftToSomeone: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llGiftToSomeone) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llGiftToSomeone)}"
                )
            val llIncludeCourse: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llIncludeCourse) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llIncludeCourse)}"
                )
            val llNeedHelp: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llNeedHelp) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNeedHelp)}"
                )
            val llNumbers: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llNumbers) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNumbers)}"
                )
            val llShortCuts: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llShortCuts) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShortCuts)}"
                )
            val llViewAll: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llViewAll) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llViewAll)}"
                )
            val llViewMore: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llViewMore) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llViewMore)}"
                )
            val llWhatYouGet: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llWhatYouGet) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llWhatYouGet)}"
                )
            val llWhyThisPackage: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llWhyThisPackage) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llWhyThisPackage)}"
                )
            // Despite the rl prefix, this ID is cast to LinearLayout, so the layout element must
            // be a LinearLayout or a subclass of it; a RelativeLayout here would throw
            // ClassCastException.
            val rlUserJoined: LinearLayout = ViewBindings.findChildViewById<View>(view, ViewIds.rlUserJoined) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlUserJoined)}"
                )
            // The three RecyclerView lookups return bare views. No adapter or layout manager is
            // set here, so the caller must attach those before the lists show anything.
            val rvCategoryCourses1: RecyclerView = ViewBindings.findChildViewById<View>(view, ViewIds.rvCategoryCourses1) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvCategoryCourses1)}"
                )
            val rvCourseFilters1: RecyclerView = ViewBindings.findChildViewById<View>(view, ViewIds.rvCourseFilters1) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvCourseFilters1)}"
                )
            val rvWhyCourse: RecyclerView = ViewBindings.findChildViewById<View>(view, ViewIds.rvWhyCourse) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvWhyCourse)}"
                )
            // The TextView casts also accept subclasses such as Button or EditText, so swapping
            // one of these elements for a subclass in the layout still binds.
            val tvAskToPay: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvAskToPay) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAskToPay)}"
                )
            val tvCategoryTitle: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvCategoryTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCategoryTitle)}"
                )
            val tvChangeCurrency: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvChangeCurrency) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvChangeCurrency)}"
                )
            val tvFAQTitle: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvFAQTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFAQTitle)}"
                )
            val tvGetWithPackage: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvGetWithPackage) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGetWithPackage)}"
                )
            val tvGiftToSomeone: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvGiftToSomeone) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGiftToSomeone)}"
                )
            // Required by the layout but not exposed
            val tvNeedHelp: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvNeedHelp) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNeedHelp)}"
                )
            // Required by the layout but not exposed
            val tvNumbers: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvNumbers) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNumbers)}"
                )
            val tvUserJoined: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvUserJoined) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUserJoined)}"
                )
            val tvViewAll: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAll) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAll)}"
                )
            // Required by the layout but not exposed
            val tvViewAllCourses: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAllCourses) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAllCourses)}"
                )
            // tvViewMore1 keeps its suffix in the property name, unlike the card found through
            // cvViewMore1, which is stored as cardViewMore.
            val tvViewMore1: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewMore1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMore1)}"
                )
            // This ID spells Viewall with a lower-case a and is a separate view from tvViewAll
            // above; both exist and both are exposed.
            val tvViewallSubShortcuts: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewallSubShortcuts) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewallSubShortcuts)}"
                )
            val tvWhyThisCourse: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvWhyThisCourse) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvWhyThisCourse)}"
                )
            val tvdropDownsMainTitle: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvdropDownsMainTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvdropDownsMainTitle)}"
                )
            // This is the last lookup. Only when every one of the 39 IDs has been found and cast
            // does control reach the constructor call.
            val tvdropDownsTitlePartner: TextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvdropDownsTitlePartner) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvdropDownsTitlePartner)}"
                )

            // The root cast comes after all the child lookups. A layout whose root is not a
            // LinearLayout but has every child fails here with ClassCastException, while one that
            // also lacks a child fails earlier with NullPointerException. Named arguments tie each
            // local variable to its property by name, so reordering the constructor parameters
            // cannot silently swap two views of the same type, such as two TextViews.
            return CoursePackageBinding(
                rootView = view as LinearLayout,
                cardViewLessCourses = cardViewLessCourses,
                cardViewMore = cardViewMore,
                elvFrequentQuestions = elvFrequentQuestions,
                ivArrow = ivArrow,
                llAskToPay = llAskToPay,
                llCategoryCourses1 = llCategoryCourses1,
                llChangeCurrency = llChangeCurrency,
                llFAQ = llFAQ,
                llFAQTitle = llFAQTitle,
                llGetWithPackage = llGetWithPackage,
                llGiftToSomeone = llGiftToSomeone,
                llIncludeCourse = llIncludeCourse,
                llNeedHelp = llNeedHelp,
                llNumbers = llNumbers,
                llShortCuts = llShortCuts,
                llViewAll = llViewAll,
                llViewMore = llViewMore,
                llWhatYouGet = llWhatYouGet,
                llWhyThisPackage = llWhyThisPackage,
                rlUserJoined = rlUserJoined,
                rvCategoryCourses1 = rvCategoryCourses1,
                rvCourseFilters1 = rvCourseFilters1,
                rvWhyCourse = rvWhyCourse,
                tvAskToPay = tvAskToPay,
                tvCategoryTitle = tvCategoryTitle,
                tvChangeCurrency = tvChangeCurrency,
                tvFAQTitle = tvFAQTitle,
                tvGetWithPackage = tvGetWithPackage,
                tvGiftToSomeone = tvGiftToSomeone,
                tvUserJoined = tvUserJoined,
                tvViewAll = tvViewAll,
                tvViewMore1 = tvViewMore1,
                tvViewallSubShortcuts = tvViewallSubShortcuts,
                tvWhyThisCourse = tvWhyThisCourse,
                tvdropDownsMainTitle = tvdropDownsMainTitle,
                tvdropDownsTitlePartner = tvdropDownsTitlePartner,
            )
        }
    }
}
