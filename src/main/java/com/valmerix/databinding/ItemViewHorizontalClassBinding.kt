/*
 * Holds typed references to the child views of one horizontal list item, built only through
 * inflate, which creates the view from its layout resource for a RecyclerView. inflate looks up 21
 * ids in a fixed order, stops at the first missing one and reports it in a NullPointerException.
 * 16 of the found views are kept as fields and the other 5 are only checked for presence. getRoot
 * returns the inflated root.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * The constructor is public, so callers may also build one from views they already hold, without
 * any of the checks that inflate makes.
 */
class ItemViewHorizontalClassBinding(
    val rootView: ConstraintLayout,
    val singleInfinityCard: CardView,
    val infinityCard: CardView,
    val partnerPackageCard: CardView,
    val image: RoundedImageView,
    val itemImage: RoundedImageView,
    val infinityPackageLayout: LinearLayout,
    val partnerPackageLayout: LinearLayout,
    val infinityDetailLayout: RelativeLayout,
    val explore: TextView,
    val explore1: TextView,
    val itemTitle: TextView,
    val singleItemTitle: TextView,
    val title: TextView,
    val titleInfinity: TextView,
    val viewPlans: TextView,
    val viewPlans1: TextView,
) : ViewBinding {

    /**
     * Returns the same view that inflate received from the inflater, cast to ConstraintLayout.
     */
    override fun getRoot(): View {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: RecyclerView): ItemViewHorizontalClassBinding {
            // Inflated unattached, with parent supplying layout params; the RecyclerView adds the
            // view itself.
            val root = inflater.inflate(LayoutIds.item_view_horizontal_class, parent, false)
            // Required children are looked up in order; the first missing one is reported by its id
            var id = ViewIds.CLSingleinfinity
            // A null lookup leaves the inline run lambda with id still set to the failing id;
            // reaching the return below exits inflate directly.
            run {
                // Each lookup searches below root by id; if the id exists but holds another view
                // type, the cast throws ClassCastException instead of yielding null.
                val singleInfinityCard = ViewBindings.findChildViewById<View>(root, id) as CardView? ?: return@run
                id = ViewIds.CLinfinity
                val infinityCard = ViewBindings.findChildViewById<View>(root, id) as CardView? ?: return@run
                id = ViewIds.LLplans
                // LLplans and LLplans1 are required but not kept, so a layout lacking either still
                // fails here.
                ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                id = ViewIds.LLplans1
                ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                id = ViewIds.cvPartnerPackage
                val partnerPackageCard = ViewBindings.findChildViewById<View>(root, id) as CardView? ?: return@run
                id = ViewIds.ivImage
                val image = ViewBindings.findChildViewById<View>(root, id) as RoundedImageView? ?: return@run
                id = ViewIds.ivItemImage
                val itemImage = ViewBindings.findChildViewById<View>(root, id) as RoundedImageView? ?: return@run
                id = ViewIds.ivSingleItemImage
                // ivSingleItemImage, and below it llBundleDetails and rlSingleInfinityDetail, are
                // likewise presence checks whose views are dropped.
                ViewBindings.findChildViewById<View>(root, id) as RoundedImageView? ?: return@run
                id = ViewIds.llBundleDetails
                ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                id = ViewIds.llInfinityPackage
                val infinityPackageLayout = ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                id = ViewIds.llPartnerPackage
                val partnerPackageLayout = ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: return@run
                id = ViewIds.rlInfinityDetail
                val infinityDetailLayout = ViewBindings.findChildViewById<View>(root, id) as RelativeLayout? ?: return@run
                id = ViewIds.rlSingleInfinityDetail
                ViewBindings.findChildViewById<View>(root, id) as RelativeLayout? ?: return@run
                id = ViewIds.tvExplore
                val explore = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvExplore1
                val explore1 = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvItemTitle
                val itemTitle = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvSingleItemTitle
                val singleItemTitle = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvTitle
                val title = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvTitleInfinity
                val titleInfinity = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvViewPlans
                val viewPlans = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run
                id = ViewIds.tvViewPlans1
                val viewPlans1 = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: return@run

                // The root cast runs only after all 21 lookups pass, so a root that is not a
                // ConstraintLayout throws ClassCastException rather than the NullPointerException
                // below.
                return ItemViewHorizontalClassBinding(
                    root as ConstraintLayout,
                    singleInfinityCard,
                    infinityCard,
                    partnerPackageCard,
                    image,
                    itemImage,
                    infinityPackageLayout,
                    partnerPackageLayout,
                    infinityDetailLayout,
                    explore,
                    explore1,
                    itemTitle,
                    singleItemTitle,
                    title,
                    titleInfinity,
                    viewPlans,
                    viewPlans1,
                )
            }
            // Only reached through return@run; id then names the first view that was not found,
            // turned into a readable resource name.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
