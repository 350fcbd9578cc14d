/*
 * Binds an already inflated challenge screen by looking up each required child view by ID beneath
 * a LinearLayout root and keeping the results in public read-only fields. The companion's bind
 * resolves every ID in a fixed order and throws on the first one it cannot find. Only after all
 * lookups succeed does it pass the views to the primary constructor. The nested video area is
 * bound through VideoFragmentBinding.bind, so a failure there also surfaces from this bind. The
 * binding holds no state beyond the views it was given.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The constructor does no lookups or checks of its own. It stores the views exactly as passed, and
 * bind is the path that guarantees they all come from one hierarchy.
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

    /**
     * Returns the LinearLayout that bind obtained by casting the view it was handed, so callers
     * attaching this binding get that outer container.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ChallengeBinding {
            // findChildViewById searches beneath view rather than matching view itself, so the
            // root's own ID never satisfies a lookup. A null result becomes a NullPointerException
            // whose message carries the resource name of the missing ID.
            val challengeView = ViewBindings.findChildViewById<View>(view, ViewIds.challege) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.challege)}")
            // The child found above goes straight to VideoFragmentBinding.bind, so the nested
            // binding's requirements are checked before any of the remaining lookups run.
            val challenge = VideoFragmentBinding.bind(challengeView)
            // as LinearLayout? is an unsafe cast to a nullable type. A missing view gives null and
            // then the NullPointerException, while a view of another class throws
            // ClassCastException instead.
            val lr3 = ViewBindings.findChildViewById<View>(view, ViewIds.lr3x) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lr3x)}")
            val lr5 = ViewBindings.findChildViewById<View>(view, ViewIds.lr5x) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lr5x)}")
            val lr7 = ViewBindings.findChildViewById<View>(view, ViewIds.lr7x) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lr7x)}")
            val lrDocadge = ViewBindings.findChildViewById<View>(view, ViewIds.lrDocadge) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrDocadge)}")
            // Every ID in this sequence must resolve, and bind stops at the first that does not.
            // The statement order therefore decides which ID the error names when several are
            // absent: with both lrStreakXX and rr1 missing, the message names lrStreakXX.
            val lrStreakXX = ViewBindings.findChildViewById<View>(view, ViewIds.lrStreakXX) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrStreakXX)}")
            val lrTestsbadge = ViewBindings.findChildViewById<View>(view, ViewIds.lrTestsbadge) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrTestsbadge)}")
            val rlDoclayout = ViewBindings.findChildViewById<View>(view, ViewIds.rlDoclayout) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlDoclayout)}")
            val rlbadglayout = ViewBindings.findChildViewById<View>(view, ViewIds.rlbadglayout) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rlbadglayout)}")
            val rr1 = ViewBindings.findChildViewById<View>(view, ViewIds.rr1) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rr1)}")
            val rr2 = ViewBindings.findChildViewById<View>(view, ViewIds.rr2) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rr2)}")
            val rr3 = ViewBindings.findChildViewById<View>(view, ViewIds.rr3) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rr3)}")
            val tt1 = ViewBindings.findChildViewById<View>(view, ViewIds.tt1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tt1)}")
            val tt2 = ViewBindings.findChildViewById<View>(view, ViewIds.tt2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tt2)}")
            val tt3 = ViewBindings.findChildViewById<View>(view, ViewIds.tt3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tt3)}")
            val tvDocCount1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvDocCount1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDocCount1)}")
            val tvDocCount2 = ViewBindings.findChildViewById<View>(view, ViewIds.tvDocCount2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDocCount2)}")
            val tvStartLearning = ViewBindings.findChildViewById<View>(view, ViewIds.tvStartLearning) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvStartLearning)}")
            val tvTestCount1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvTestCount1) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTestCount1)}")
            val tvTestCount2 = ViewBindings.findChildViewById<View>(view, ViewIds.tvTestCount2) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTestCount2)}")
            val tvltsachvmntTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvltsachvmntTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvltsachvmntTitle)}")
            val tx3X = ViewBindings.findChildViewById<View>(view, ViewIds.tx3X) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tx3X)}")
            val tx5X = ViewBindings.findChildViewById<View>(view, ViewIds.tx5X) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tx5X)}")
            val tx7X = ViewBindings.findChildViewById<View>(view, ViewIds.tx7X) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tx7X)}")
            // v3x, v5x and v7x are cast only to View, so any view class carrying these IDs passes
            // and only their absence fails.
            val v3x = ViewBindings.findChildViewById<View>(view, ViewIds.v3x) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.v3x)}")
            val v5x = ViewBindings.findChildViewById<View>(view, ViewIds.v5x) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.v5x)}")
            val v7x = ViewBindings.findChildViewById<View>(view, ViewIds.v7x) as View?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.v7x)}")

            // The root is cast to LinearLayout only after all child lookups succeed, so a root of
            // another class fails with ClassCastException once every ID has already been found.
            // The arguments must follow the primary constructor's positional order.
            return ChallengeBinding(
                view as LinearLayout, challenge, lr3, lr5, lr7, lrDocadge, lrTestsbadge,
                tvDocCount1, tvDocCount2, tvStartLearning, tvTestCount1, tvTestCount2,
                tvltsachvmntTitle, tx3X, tx5X, tx7X, v3x, v5x, v7x
            )
        }
    }
}
