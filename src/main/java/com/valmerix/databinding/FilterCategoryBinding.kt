/*
 * Binds three different layouts through one class with two child slots, telling them apart by
 * layoutType. inflate builds the category filter sheet: type 0, a ConstraintLayout root, a
 * RecyclerView and a TextView. inflateInfinityBackDialog builds the back dialog: type 1, a
 * LinearLayout root, an ImageView and a ListView. bind wraps an already inflated plans view: type
 * 2, a LinearLayout root, a RecyclerView and a CardView. The typed accessors and getRoot cast the
 * slots on every read, so they succeed only on an instance from the matching factory.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// One class serves several layouts; layoutType tells which one this instance holds and decides the root's type.
class FilterCategoryBinding(
    @JvmField val rootGroup: ViewGroup,
    @JvmField val firstChild: View,
    @JvmField val secondChild: View,
    @JvmField val layoutType: Int
) : ViewBinding {

    /**
     * The CardView argument lands in secondChild and the RecyclerView in firstChild. The instance
     * is always tagged 2, which is the tag bind relies on.
     */
    constructor(rootGroup: LinearLayout, secondChild: CardView, firstChild: RecyclerView) :
        this(rootGroup, firstChild, secondChild, 2)

    // The search screens' names for the category sheet's list and close link (layoutType 0).
    val rvCategories: RecyclerView get() = firstChild as RecyclerView
    /**
     * rvCategories succeeds for types 0 and 2, where firstChild is a RecyclerView. It throws
     * ClassCastException for type 1, whose firstChild is an ImageView. rvCategory only forwards to
     * it.
     */
    val rvCategory: RecyclerView get() = rvCategories
    /**
     * This cast succeeds only for type 0. Type 1 holds a ListView and type 2 a CardView in
     * secondChild, so the cast throws for both, and tvClose inherits the same rule.
     */
    val tvCancel: TextView get() = secondChild as TextView
    val tvClose: TextView get() = tvCancel

    /**
     * Each factory passes a root whose class matches this table: ConstraintLayout for 0,
     * LinearLayout for 1 and 2. Instances built by the factories therefore pass the cast, and any
     * other value falls back to a ConstraintLayout cast.
     */
    override fun getRoot(): View = when (layoutType) {
        0 -> rootGroup as ConstraintLayout
        1 -> rootGroup as LinearLayout
        2 -> rootGroup as LinearLayout
        else -> rootGroup as ConstraintLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FilterCategoryBinding {
            // bind does not inflate anything; it searches a view the caller already created. It
            // throws NullPointerException if any of the three plan IDs is absent, including
            // tvViewAllPlans, which is checked but not kept.
            val cvViewAllPlans = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewAllPlans) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvViewAllPlans))
            val rlViewMorePlans = ViewBindings.findChildViewById<View>(view, ViewIds.rlViewMorePlans) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlViewMorePlans))
            ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAllPlans) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewAllPlans))

            // The LinearLayout cast of the root runs after the lookups, so a wrong root type is
            // reported only once all three children have been found.
            return FilterCategoryBinding(
                view as LinearLayout,
                cvViewAllPlans,
                rlViewMorePlans
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FilterCategoryBinding {
            val view = inflater.inflate(LayoutIds.bottom_sheet_filterby_category, null, false)

            val rvFilterCategory = ViewBindings.findChildViewById<View>(view, ViewIds.rvFilterCategory) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvFilterCategory))
            val tvExploreOtherCategory = ViewBindings.findChildViewById<View>(view, ViewIds.tvExploreOtherCategory) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvExploreOtherCategory))
            ViewBindings.findChildViewById<View>(view, ViewIds.tvFilterByCategory) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvFilterByCategory))
            
            // The RecyclerView becomes firstChild and tvExploreOtherCategory becomes secondChild,
            // which are the slots rvCategories and tvCancel read. tvFilterByCategory must exist
            // but is not stored.
            return FilterCategoryBinding(
                view as ConstraintLayout,
                rvFilterCategory,
                tvExploreOtherCategory,
                0
            )
        }

        /**
         * Alias for inflate, so both names return a type 0 instance for the same layout.
         */
        @JvmStatic
        fun inflateFilterCategory(inflater: LayoutInflater): FilterCategoryBinding = inflate(inflater)

        @JvmStatic
        fun inflateInfinityBackDialog(inflater: LayoutInflater): FilterCategoryBinding {
            val view = inflater.inflate(LayoutIds.dialog_infinity_back, null, false)

            val ivIconImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivIconImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivIconImage))
            val lvOptions = ViewBindings.findChildViewById<View>(view, ViewIds.lvOptions) as ListView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.lvOptions))
            ViewBindings.findChildViewById<View>(view, ViewIds.tvHeader) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvHeader))
            ViewBindings.findChildViewById<View>(view, ViewIds.tvSubHeader) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvSubHeader))
            
            // ivIconImage goes into firstChild and lvOptions into secondChild. tvHeader and
            // tvSubHeader must exist but are dropped. Of the named accessors, none works on this
            // type 1 instance.
            return FilterCategoryBinding(
                view as LinearLayout,
                ivIconImage,
                lvOptions,
                1
            )
        }
    }
}
