/*
 * Holds the plan screen's views for a gift. inflate builds fragment_select_plan under an optional
 * parent, and the constructor looks up each text view with its own private required.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The gift's plan (fragment_select_plan), bound by ui.gifting.ui.SelectPlanFragment. */
class SelectPlanBinding(private val rootView: LinearLayout) : ViewBinding {
    /**
     * These initialisers can call required because rootView, a primary-constructor property, is
     * set before any body property. A miss throws NullPointerException naming the id.
     */
    val tvPlanTitle: TextView = required(ViewIds.tvPlanTitle)
    val tvPlanPrice: TextView = required(ViewIds.tvPlanPrice)
    val tvCoupon: TextView = required(ViewIds.tvCoupon)
    val tvApplyReferral: TextView = required(ViewIds.tvApplyReferral)
    val tvProceedToPay: TextView = required(ViewIds.tvProceedToPay)

    private fun <T : View> required(id: Int): T =
        rootView.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The parent, if given, only supplies layout params; attachToRoot is false, so the caller
         * adds the view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SelectPlanBinding =
            SelectPlanBinding(inflater.inflate(LayoutIds.fragment_select_plan, parent, false) as LinearLayout)
    }
}
