/*
 * Binds an upgrade popup whose root is a ScrollView, keeping the inner constraint layout, three
 * images, a plain view and four text views. bind looks up thirteen required children under an
 * already inflated view in a fixed order. It checks four more text views than it keeps and throws,
 * naming the first id it cannot find.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * upgradeLayout is filled from the id clUpgrade; every other kept field shares its name with its
 * id.
 */
class UpgradePopupBinding(
    private val rootView: ScrollView,
      val upgradeLayout: ConstraintLayout,
      val ivBottom: ImageView,
      val ivClose: ImageView,
      val ivPopupImage: ImageView,
      val lastView: View,
      val tvAceYourNext: TextView,
      val tvExploreApp: TextView,
      val tvSubText: TextView,
      val tvViewPricingPlan: TextView
) : ViewBinding {
    /**
     * Typed as ScrollView so callers get the scrolling root without a cast.
     */
    override fun getRoot(): ScrollView {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): UpgradePopupBinding {
            // id is reassigned before each lookup, so after the chain stops early it names the
            // view that was missing.
            var id: Int
            // Order matters for errors: lookups follow this sequence, so with both ivClose and
            // tvSubText missing, the message names ivClose, the earlier one.
            id = ViewIds.clUpgrade
            val upgradeLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
            if (upgradeLayout != null) {
                id = ViewIds.ivBottom
                val ivBottom = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                if (ivBottom != null) {
                    id = ViewIds.ivClose
                    val ivClose = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                    if (ivClose != null) {
                        id = ViewIds.ivPopupImage
                        val ivPopupImage = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                        if (ivPopupImage != null) {
                            id = ViewIds.lastView
                            // There is no cast here, so lastView may be any View subclass; only
                            // its presence is required.
                            val lastView: View? = ViewBindings.findChildViewById<View>(view, id)
                            if (lastView != null) {
                                id = ViewIds.tvAceYourNext
                                val tvAceYourNext = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                if (tvAceYourNext != null) {
                                    id = ViewIds.tvExploreApp
                                    val tvExploreApp = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (tvExploreApp != null) {
                                        // tvMockTest, tvNotesFromTopper, tvStructureCourse and
                                        // tvTrustedBy must exist and be TextViews, but none of
                                        // them reaches the constructor, so callers cannot reach
                                        // them through this binding.
                                        id = ViewIds.tvMockTest
                                        val tvMockTest = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (tvMockTest != null) {
                                            id = ViewIds.tvNotesFromTopper
                                            val tvNotesFromTopper =
                                                ViewBindings.findChildViewById<View>(view, id) as TextView?
                                            if (tvNotesFromTopper != null) {
                                                id = ViewIds.tvStructureCourse
                                                // The local tvStructuresNotes holds the view found
                                                // by id tvStructureCourse; a failure here is
                                                // reported under the id name.
                                                val tvStructuresNotes =
                                                    ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                if (tvStructuresNotes != null) {
                                                    id = ViewIds.tvSubText
                                                    val tvSubText =
                                                        ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                    if (tvSubText != null) {
                                                        id = ViewIds.tvTrustedBy
                                                        val tvTrustedBy =
                                                            ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                        if (tvTrustedBy != null) {
                                                            id = ViewIds.tvViewPricingPlan
                                                            val tvViewPricingPlan =
                                                                ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                            if (tvViewPricingPlan != null) {
                                                                // The root must be a ScrollView; another type throws
                                                                // ClassCastException here, after all children were
                                                                // found.
                                                                return UpgradePopupBinding(
                                                                    view as ScrollView,
                                                                    upgradeLayout,
                                                                    ivBottom,
                                                                    ivClose,
                                                                    ivPopupImage,
                                                                    lastView,
                                                                    tvAceYourNext,
                                                                    tvExploreApp,
                                                                    tvSubText,
                                                                    tvViewPricingPlan
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the id's full resource name for the message, and itself throws
            // Resources.NotFoundException for an id with no entry.
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
