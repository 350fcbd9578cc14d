/*
 * Holds a layout's root and one TextView, and layoutVariant tells getRoot() which root class to
 * cast back to.
 */
package com.valmerix.databinding

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by two layouts: variant 0 has a LinearLayout root, any other a ConstraintLayout root.
 */
class SavingsBinding(
  val rootView: ViewGroup,
  val savingsText: TextView,
  val layoutVariant: Int,
) : ViewBinding {
  /**
   * A value of 0 casts to LinearLayout and any other value to ConstraintLayout; a root of the
   * wrong type throws ClassCastException.
   */
  override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as LinearLayout
    else -> rootView as ConstraintLayout
  }

  companion object {
    fun bind(view: View): SavingsBinding {
      val savingsText = ViewBindings.findChildViewById<View>(view, ViewIds.tvAdditionalSavng) as TextView? ?: throw missingView(view.resources, ViewIds.tvAdditionalSavng)
      // bind always produces variant 0, so the passed view must be a LinearLayout. Variant 1
      // objects come only from calling the constructor directly.
      return SavingsBinding(view as LinearLayout, savingsText, 0)
    }

    private fun missingView(resources: Resources, id: Int): NullPointerException =
      NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
  }
}
