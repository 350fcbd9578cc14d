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
import kotlin.jvm.internal.l

/**
 * Binding over an already-inflated course package layout. bind does not inflate anything; it wraps
 * the view it is given. All exposed properties are non-null after bind returns, and the root is
 * exactly the view passed in.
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
    override fun getRoot(): View = rootView

    public companion object {
        @JvmStatic
        public fun bind(view: View): CoursePackageBinding {
            // The property name and the resource ID differ: cardViewLessCourses is read from
            // cvViewLesssCourses. Renaming the ID in the layout requires changing it here as well;
            // the property name alone does not follow.
            val cardViewLessCourses: CardView = l.e(ViewIds.cvViewLesssCourses, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewLesssCourses)}"
                )
            // cardViewMore is read from cvViewMore1, another case where the property and ID names
            // differ.
            val cardViewMore: CardView = l.e(ViewIds.cvViewMore1, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewMore1)}"
                )
            // The layout must declare this ID as NonScrollExpandableListView or a subclass of it.
            // Any other ExpandableListView type passes the null check but fails the cast with
            // ClassCastException.
            val elvFrequentQuestions: NonScrollExpandableListView =
                l.e(ViewIds.elvFrequentQuestions, view) as NonScrollExpandableListView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(ViewIds.elvFrequentQuestions)}"
                    )
            val ivArrow: ImageView = l.e(ViewIds.ivArrow, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivArrow)}"
                )
            val llAskToPay: LinearLayout = l.e(ViewIds.llAskToPay, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAskToPay)}"
                )
            val llCategoryCourses1: LinearLayout = l.e(ViewIds.llCategoryCourses1, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llCategoryCourses1)}"
                )
            val llChangeCurrency: LinearLayout = l.e(ViewIds.llChangeCurrency, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llChangeCurrency)}"
                )
            val llFAQ: LinearLayout = l.e(ViewIds.llFAQ, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llFAQ)}"
                )
            val llFAQTitle: LinearLayout = l.e(ViewIds.llFAQTitle, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llFAQTitle)}"
                )
            val llGetWithPackage: LinearLayout = l.e(ViewIds.llGetWithPackage, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llGetWithPackage)}"
                )
            val llGiftToSomeone: LinearLayout = l.e(ViewIds.llGiftToSomeone, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llGiftToSomeone)}"
                )
            val llIncludeCourse: LinearLayout = l.e(ViewIds.llIncludeCourse, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llIncludeCourse)}"
                )
            val llNeedHelp: LinearLayout = l.e(ViewIds.llNeedHelp, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNeedHelp)}"
                )
            val llNumbers: LinearLayout = l.e(ViewIds.llNumbers, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNumbers)}"
                )
            val llShortCuts: LinearLayout = l.e(ViewIds.llShortCuts, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShortCuts)}"
                )
            val llViewAll: LinearLayout = l.e(ViewIds.llViewAll, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llViewAll)}"
                )
            val llViewMore: LinearLayout = l.e(ViewIds.llViewMore, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llViewMore)}"
                )
            val llWhatYouGet: LinearLayout = l.e(ViewIds.llWhatYouGet, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llWhatYouGet)}"
                )
            val llWhyThisPackage: LinearLayout = l.e(ViewIds.llWhyThisPackage, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.llWhyThisPackage)}"
                )
            // The rl prefix notwithstanding, this is cast to LinearLayout. The layout element must
            // be a LinearLayout or subclass, or bind throws ClassCastException.
            val rlUserJoined: LinearLayout = l.e(ViewIds.rlUserJoined, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlUserJoined)}"
                )
            // The three RecyclerViews are returned as found. No adapter or layout manager is set
            // here; the caller must supply both before they show anything.
            val rvCategoryCourses1: RecyclerView = l.e(ViewIds.rvCategoryCourses1, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvCategoryCourses1)}"
                )
            val rvCourseFilters1: RecyclerView = l.e(ViewIds.rvCourseFilters1, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvCourseFilters1)}"
                )
            val rvWhyCourse: RecyclerView = l.e(ViewIds.rvWhyCourse, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvWhyCourse)}"
                )
            val tvAskToPay: TextView = l.e(ViewIds.tvAskToPay, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAskToPay)}"
                )
            val tvCategoryTitle: TextView = l.e(ViewIds.tvCategoryTitle, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvCategoryTitle)}"
                )
            val tvChangeCurrency: TextView = l.e(ViewIds.tvChangeCurrency, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvChangeCurrency)}"
                )
            val tvFAQTitle: TextView = l.e(ViewIds.tvFAQTitle, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFAQTitle)}"
                )
            val tvGetWithPackage: TextView = l.e(ViewIds.tvGetWithPackage, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGetWithPackage)}"
                )
            val tvGiftToSomeone: TextView = l.e(ViewIds.tvGiftToSomeone, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvGiftToSomeone)}"
                )
            // Required by the layout but not exposed
            val tvNeedHelp: TextView = l.e(ViewIds.tvNeedHelp, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNeedHelp)}"
                )
            // Required by the layout but not exposed
            val tvNumbers: TextView = l.e(ViewIds.tvNumbers, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNumbers)}"
                )
            val tvUserJoined: TextView = l.e(ViewIds.tvUserJoined, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUserJoined)}"
                )
            val tvViewAll: TextView = l.e(ViewIds.tvViewAll, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAll)}"
                )
            // Required by the layout but not exposed
            val tvViewAllCourses: TextView = l.e(ViewIds.tvViewAllCourses, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewAllCourses)}"
                )
            // The name and ID are both tvViewMore1. It sits inside the container read as
            // cardViewMore only if the layout nests it so; bind does not check nesting, only that
            // each ID resolves.
            val tvViewMore1: TextView = l.e(ViewIds.tvViewMore1, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMore1)}"
                )
            val tvViewallSubShortcuts: TextView = l.e(ViewIds.tvViewallSubShortcuts, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewallSubShortcuts)}"
                )
            val tvWhyThisCourse: TextView = l.e(ViewIds.tvWhyThisCourse, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvWhyThisCourse)}"
                )
            val tvdropDownsMainTitle: TextView = l.e(ViewIds.tvdropDownsMainTitle, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvdropDownsMainTitle)}"
                )
            val tvdropDownsTitlePartner: TextView = l.e(ViewIds.tvdropDownsTitlePartner, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvdropDownsTitlePartner)}"
                )

            // Every lookup passed, so the only remaining failure is this cast: the view given to
            // bind must itself be a LinearLayout. Passing a child or a wrapper of the layout
            // throws ClassCastException here even though all the IDs were found beneath it.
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
