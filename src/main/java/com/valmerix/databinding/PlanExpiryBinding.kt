/*
 * Holds the views of one of several layouts in a single ViewBinding, with viewType deciding what
 * each loosely typed slot contains and which slot getRoot casts back as the root. Four secondary
 * constructors map layouts onto the slots. viewType 0 takes an input form, 1 and 2 take list
 * layouts with nested bindings, and the first constructor lets the caller pass the viewType. bind
 * uses that first constructor with viewType 4 for a plan-expiry view, after requireChild has
 * confirmed that every expected child exists.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.viewbinding.ViewBindings

/** Shared binding for several layouts, among them the plan-expiry card; [viewType] tells which one. */
class PlanExpiryBinding private constructor(
    val viewType: Int,
    val rootView: Any?,
    val containerView: ViewGroup?,
    val secondaryContainer: Any?,
    val expireText: TextView?,
    val expiresText: TextView?,
    val extendBinding: Any?,
    val headerView: View?,
    val footerView: View?
) : ViewBinding {

    /**
     * This is the only constructor that takes viewType from the caller; bind passes 4, which
     * getRoot's else branch resolves as a RelativeLayout.
     */
    constructor(
        rootView: ViewGroup?,
        containerView: ViewGroup?,
        secondaryContainer: ViewGroup?,
        expireText: TextView?,
        expiresText: TextView?,
        extendBinding: TextView?,
        headerView: TextView?,
        footerView: TextView?,
        viewType: Int
    ) : this(viewType, rootView, containerView, secondaryContainer, expireText, expiresText, extendBinding, headerView, footerView)

    /**
     * viewType 1: the RelativeLayout is the root, the NestedLayoutBinding goes into extendBinding
     * and the ListView into headerView.
     */
    constructor(
        rootView: RelativeLayout?,
        extendBinding: NestedLayoutBinding?,
        containerView: LinearLayout?,
        secondaryContainer: LinearLayout?,
        headerView: ListView?,
        expireText: TextView?,
        expiresText: TextView?,
        footerView: TextView?
    ) : this(1, rootView, containerView, secondaryContainer, expireText, expiresText, extendBinding, headerView, footerView)

    /**
     * viewType 2: rootView holds a NestedPanelBinding rather than a view, so getRoot reads
     * containerView for this case.
     */
    constructor(
        containerView: LinearLayout?,
        headerView: ImageView?,
        rootView: NestedPanelBinding?,
        secondaryContainer: NestedSectionBinding?,
        extendBinding: ListView?,
        footerView: View?,
        expireText: TextView?,
        expiresText: TextView?
    ) : this(2, rootView, containerView, secondaryContainer, expireText, expiresText, extendBinding, headerView, footerView)

    /** The last four text views are accepted but not stored. */
    constructor(
        rootView: ConstraintLayout?,
        containerView: LinearLayout?,
        extendBinding: TextInputEditText?,
        headerView: ImageView?,
        footerView: TextInputLayout?,
        secondaryContainer: LinearLayout?,
        expireText: TextView?,
        expiresText: TextView?,
        firstExtraText: TextView?,
        secondExtraText: TextView?,
        thirdExtraText: TextView?,
        fourthExtraText: TextView?
    ) : this(0, rootView, containerView, secondaryContainer, expireText, expiresText, extendBinding, headerView, footerView)

    /**
     * Each branch must match the type its constructor stored, or the cast throws; case 3 is
     * reachable only through the constructor that takes viewType explicitly, and it needs a
     * CardView in rootView.
     */
    override fun getRoot(): View = when (viewType) {
        0 -> rootView as ConstraintLayout
        1 -> rootView as RelativeLayout
        2 -> containerView as LinearLayout
        3 -> rootView as CardView
        else -> rootView as RelativeLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): PlanExpiryBinding {
            // The lookups search below view; tvEpired, tvExtend and tvRenew must exist but are not
            // kept.
            val planExpire = requireChild<CardView>(view, ViewIds.cvPlanExpire)
            val planTime = requireChild<CardView>(view, ViewIds.cvplanTime)
            val days = requireChild<TextView>(view, ViewIds.tvDays)
            requireChild<TextView>(view, ViewIds.tvEpired)
            val expires = requireChild<TextView>(view, ViewIds.tvEpires)
            requireChild<TextView>(view, ViewIds.tvExtend)
            val hours = requireChild<TextView>(view, ViewIds.tvHours)
            val minutes = requireChild<TextView>(view, ViewIds.tvMinutes)
            requireChild<TextView>(view, ViewIds.tvRenew)
            val seconds = requireChild<TextView>(view, ViewIds.tvSeconds)
            // Slot names do not describe the contents here: expireText holds the days text,
            // extendBinding the hours, headerView the minutes and footerView the seconds, with
            // planExpire and planTime as the two containers.
            return PlanExpiryBinding(view as RelativeLayout, planExpire, planTime, days, expires, hours, minutes, seconds, 4)
        }

        /** Finds a child view by id and fails with the missing view's resource name when it is absent. */
        private fun <T : View> requireChild(parent: View, id: Int): T {
            // As in the other bindings, the cast to T is unchecked, so only a missing view throws
            // here.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(parent, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        }
    }
}
