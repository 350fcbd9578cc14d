/*
 * Binds the store tab around its NestedScrollView root. Every lookup goes through the private
 * required helper, so building the binding either finds each view or throws. The offer banner,
 * watermark and placeholder views sit in nested holders that search only inside their own
 * container; bind only casts the given view, and the constructor does all lookups in declaration
 * order, nested holders included.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds

/**
 * findViewById gives null for an absent id; the elvis turns that into an error carrying the id's
 * resource name. T comes from the caller's declared type, so a view of another type fails with a
 * ClassCastException at the caller.
 */
private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** The store tab (fragment_partner), bound by StoreFragment. */
class FragmentPartnerBinding(private val rootView: NestedScrollView) : ViewBinding {
    /** The offer banner: its image, the courses it includes and the time left. */
    class Banner(val llOffer: LinearLayout) {
        /**
         * Searched from llOffer, not from the tab's root.
         */
        val ivOffer: ImageView = llOffer.required(ViewIds.ivOffer)
        val tvCoursesCount: TextView = llOffer.required(ViewIds.tvCoursesCount)
        val tvTimer: View = llOffer.required(ViewIds.tvTimer)
    }

    /** The card that leads a user without a plan to the plans. */
    class Watermark(val llWatermark: View) {
        /**
         * tvTitle is looked up only inside the watermark card.
         */
        val tvTitle: View = llWatermark.required(ViewIds.tvTitle)
        val tvCta: TextView = llWatermark.required(ViewIds.tvCta)
        val btnCta: TextView = llWatermark.required(ViewIds.btnCta)
    }

    /** What shows when the store could not load. */
    class Placeholder(val root: LinearLayout) {
        val tvTryAgain: TextView = root.required(ViewIds.tvTryAgain)
    }

    // The root itself under a second name; no lookup.
    val nestedScrollView: NestedScrollView = rootView
    val layoutOfferBanner: LinearLayout = rootView.required(ViewIds.layoutOfferBanner)
    val llBanner = Banner(rootView.required(ViewIds.llOffer))
    val vTopCourse1: View = rootView.required(ViewIds.vTopCourse1)
    val watermark = Watermark(rootView.required(ViewIds.llWatermark))
    val tvTopCoursesLabel: TextView = rootView.required(ViewIds.tvTopCoursesLabel)
    val llTopCourses: LinearLayout = rootView.required(ViewIds.llTopCourses)
    val rvTopCourses: RecyclerView = rootView.required(ViewIds.rvTopCourses)
    val cvViewMore1: CardView = rootView.required(ViewIds.cvViewMore1)
    val tvViewMore1: TextView = rootView.required(ViewIds.tvViewMore1)
    val vTopCourse: View = rootView.required(ViewIds.vTopCourse)
    val llPackages: LinearLayout = rootView.required(ViewIds.llPackages)
    val rvStudyPackages: RecyclerView = rootView.required(ViewIds.rvStudyPackages)
    val tvViewAll4: TextView = rootView.required(ViewIds.tvViewAll4)
    val rvTopEducators: RecyclerView = rootView.required(ViewIds.rvTopEducators)
    val llBuyTogether: LinearLayout = rootView.required(ViewIds.llBuyTogether)
    val lrShimmer: LinearLayout = rootView.required(ViewIds.lrShimmer)
    val rvBuyTogether: RecyclerView = rootView.required(ViewIds.rvBuyTogether)
    val tvViewallBuyTogether: TextView = rootView.required(ViewIds.tvViewallBuyTogether)
    val placeholder = Placeholder(rootView.required(ViewIds.placeholder))

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        /**
         * The given view must be the NestedScrollView root; anything else fails the cast before
         * any lookup.
         */
        @JvmStatic
        fun bind(view: View) = FragmentPartnerBinding(view as NestedScrollView)
    }
}
