/*
 * Binds the activity_badges screen. inflate inflates the layout with no parent and passes its
 * NestedScrollView root to the constructor, whose property initializers fetch every badge view by
 * id. The 28 lookups run in declaration order while the object is being built, each through the
 * required helper. A layout lacking any of these ids therefore fails construction with a
 * NullPointerException naming the first absent one.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * findViewById matches the receiver as well as its descendants. A null result becomes an exception
 * carrying the id's resource name instead of a bare number.
 */
private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** All badges (activity_badges): milestones, 3x/5x/7x streak badges and the 10/50/100 progress badges with their locked covers. */
class BadgesBinding(private val rootView: NestedScrollView) : ViewBinding {
    // Each view is fetched once, eagerly, at construction; none is looked up again later.
    val tvltsachvmntTitle: TextView = rootView.required(ViewIds.tvltsachvmntTitle)
    val lrTestsbadge: View = rootView.required(ViewIds.lrTestsbadge)
    val lrDocadge: View = rootView.required(ViewIds.lrDocadge)
    val tvTestCount1: TextView = rootView.required(ViewIds.tvTestCount1)
    val tvTestCount2: TextView = rootView.required(ViewIds.tvTestCount2)
    val tvDocCount1: TextView = rootView.required(ViewIds.tvDocCount1)
    val tvDocCount2: TextView = rootView.required(ViewIds.tvDocCount2)
    val lr3x: View = rootView.required(ViewIds.lr3x)
    val lr5x: View = rootView.required(ViewIds.lr5x)
    val lr7x: View = rootView.required(ViewIds.lr7x)
    val tx3X: TextView = rootView.required(ViewIds.tx3X)
    val tx5X: TextView = rootView.required(ViewIds.tx5X)
    val tx7X: TextView = rootView.required(ViewIds.tx7X)
    // The v-prefixed views sit apart from the lr rows and tx labels and are looked up the same
    // way, for the 3x, 5x and 7x streak badges.
    val v3x: View = rootView.required(ViewIds.v3x)
    val v5x: View = rootView.required(ViewIds.v5x)
    val v7x: View = rootView.required(ViewIds.v7x)
    // Progress badges come in two sets of three: documents first, then tests, each at 10, 50 and
    // 100.
    val lr10DocsPrgrsbadge: View = rootView.required(ViewIds.lr10DocsPrgrsbadge)
    val lr50DocsPrgrsbadge: View = rootView.required(ViewIds.lr50DocsPrgrsbadge)
    val lr100DocsPrgrsbadge: View = rootView.required(ViewIds.lr100DocsPrgrsbadge)
    val lr10TestsPrgrsbadge: View = rootView.required(ViewIds.lr10TestsPrgrsbadge)
    val lr50TestsPrgrsbadge: View = rootView.required(ViewIds.lr50TestsPrgrsbadge)
    val lr100TestsPrgrsbadge: View = rootView.required(ViewIds.lr100TestsPrgrsbadge)
    // Counterpart views to the six progress rows above, in the same order.
    val v10prgresDoc: View = rootView.required(ViewIds.v10prgresDoc)
    val v50prgrssDoc: View = rootView.required(ViewIds.v50prgrssDoc)
    val v100prgrssDoc: View = rootView.required(ViewIds.v100prgrssDoc)
    val v10prgrssTest: View = rootView.required(ViewIds.v10prgrssTest)
    val v50prgrssTest: View = rootView.required(ViewIds.v50prgrssTest)
    val v100prgrssTest: View = rootView.required(ViewIds.v100prgrssTest)

    // Returns the narrower NestedScrollView type, which still satisfies ViewBinding's View return.
    override fun getRoot(): NestedScrollView = rootView

    // The layout is inflated unattached, so whoever shows it must add it to a parent or window.
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BadgesBinding =
            BadgesBinding(inflater.inflate(LayoutIds.activity_badges, null, false) as NestedScrollView)
    }
}
