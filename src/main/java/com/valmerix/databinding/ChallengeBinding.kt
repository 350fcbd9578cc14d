package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import kotlin.jvm.internal.l

/**
 * Binding for a single layout. All fields are set once by the primary constructor, and getRoot()
 * always returns rootView.
 */
class ChallengeBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val challenge: VideoFragmentBinding,
    @JvmField val lr3: LinearLayout,
    @JvmField val lr5: LinearLayout,
    @JvmField val lr7: LinearLayout,
    @JvmField val lrDocadge: RelativeLayout,
    @JvmField val lrTestsbadge: RelativeLayout,
    @JvmField val tvDocCount1: TextView,
    @JvmField val tvDocCount2: TextView,
    @JvmField val tvStartLearning: TextView,
    @JvmField val tvTestCount1: TextView,
    @JvmField val tvTestCount2: TextView,
    @JvmField val tvltsachvmntTitle: TextView,
    @JvmField val tx3X: TextView,
    @JvmField val tx5X: TextView,
    @JvmField val tx7X: TextView,
    @JvmField val v3x: View,
    @JvmField val v5x: View,
    @JvmField val v7x: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ChallengeBinding {
            // The ID is spelled challege in ViewIds, and a rename must keep both sides matching.
            val challengeView = l.e(ViewIds.challege, view) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.challege)}")
            // Binds the nested layout before any of the outer lookups below, so the nested binding
            // runs even if a later lookup throws.
            val challenge = VideoFragmentBinding.bind(challengeView)
            // Field names drop the x suffix: lr3, lr5 and lr7 come from IDs lr3x, lr5x and lr7x.
            val lr3 = l.e(ViewIds.lr3x, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lr3x)}")
            val lr5 = l.e(ViewIds.lr5x, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lr5x)}")
            val lr7 = l.e(ViewIds.lr7x, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lr7x)}")
            val lrDocadge = l.e(ViewIds.lrDocadge, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrDocadge)}")
            // bind requires this view, and rlDoclayout, rlbadglayout, rr1–rr3 and tt1–tt3 as well,
            // although ChallengeBinding has no field for them. Removing any of them from the
            // layout makes bind throw.
            val lrStreakXX = l.e(ViewIds.lrStreakXX, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrStreakXX)}")
            val lrTestsbadge = l.e(ViewIds.lrTestsbadge, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrTestsbadge)}")
            val rlDoclayout = l.e(ViewIds.rlDoclayout, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlDoclayout)}")
            val rlbadglayout = l.e(ViewIds.rlbadglayout, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlbadglayout)}")
            val rr1 = l.e(ViewIds.rr1, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rr1)}")
            val rr2 = l.e(ViewIds.rr2, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rr2)}")
            val rr3 = l.e(ViewIds.rr3, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rr3)}")
            val tt1 = l.e(ViewIds.tt1, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tt1)}")
            val tt2 = l.e(ViewIds.tt2, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tt2)}")
            val tt3 = l.e(ViewIds.tt3, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tt3)}")
            val tvDocCount1 = l.e(ViewIds.tvDocCount1, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDocCount1)}")
            val tvDocCount2 = l.e(ViewIds.tvDocCount2, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDocCount2)}")
            val tvStartLearning = l.e(ViewIds.tvStartLearning, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvStartLearning)}")
            val tvTestCount1 = l.e(ViewIds.tvTestCount1, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTestCount1)}")
            val tvTestCount2 = l.e(ViewIds.tvTestCount2, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTestCount2)}")
            val tvltsachvmntTitle = l.e(ViewIds.tvltsachvmntTitle, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvltsachvmntTitle)}")
            val tx3X = l.e(ViewIds.tx3X, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tx3X)}")
            val tx5X = l.e(ViewIds.tx5X, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tx5X)}")
            val tx7X = l.e(ViewIds.tx7X, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tx7X)}")
            // Cast only to View, so any view type is accepted for v3x, v5x and v7x; only an absent
            // view throws.
            val v3x = l.e(ViewIds.v3x, view) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.v3x)}")
            val v5x = l.e(ViewIds.v5x, view) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.v5x)}")
            val v7x = l.e(ViewIds.v7x, view) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.v7x)}")

            // Arguments bind by position. Most are TextViews, so swapping two of them still
            // compiles but puts the wrong view in a field. Keep this order identical to the
            // primary constructor.
            return ChallengeBinding(
                view as LinearLayout, challenge, lr3, lr5, lr7, lrDocadge, lrTestsbadge,
                tvDocCount1, tvDocCount2, tvStartLearning, tvTestCount1, tvTestCount2,
                tvltsachvmntTitle, tx3X, tx5X, tx7X, v3x, v5x, v7x
            )
        }
    }
}
