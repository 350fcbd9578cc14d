package com.valmerix.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of unlockplanitem, a plan's row (UnlockPlanAdapter binds it); card is the row that shows the pick. */
class UnlockPlanItemBinding(
    private val rootView: ConstraintLayout,
    val card: ConstraintLayout,
    val ivCheckPlan: ImageView,
    val tvPlanCostPrice: TextView,
    val tvPlanMessage: TextView,
    val tvPlanPerMonth: TextView,
    val tvPlanPrice: TextView,
    val tvPlanShortMessage: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
