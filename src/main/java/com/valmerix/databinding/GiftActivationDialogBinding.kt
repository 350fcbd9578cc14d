/*
 * Inflates the gift activation dialog with no parent and exposes its cancel and confirm labels,
 * coupon entry field and image. Every lookup runs before the binding is built, so the first
 * missing id stops inflation through missingId. The binding is created with variant 1, which
 * getRoot resolves to a ConstraintLayout.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

// Shared by several layouts; variant tells which one and so how the root is typed.
class GiftActivationDialogBinding(
  @JvmField
  val variant: Int,
  @JvmField
  val readySetStudyImage: View,
  @JvmField
  val root: ViewGroup,
  @JvmField
  val tvCancelDg: TextView,
  @JvmField
  val confirmCpCode: TextView,
  @JvmField
  val etCouponCode: TextView
) : ViewBinding {
  /**
   * Only variant 0 expects a LinearLayout; every other value casts root to ConstraintLayout.
   */
  override fun getRoot(): View = when (variant) {
    0 -> root as LinearLayout
    else -> root as ConstraintLayout
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): GiftActivationDialogBinding {
      val view = inflater.inflate(LayoutIds.other_user_gift_activation_dg, null, false)
      val cancelDgTvView = ViewBindings.findChildViewById<View>(view, ViewIds.cancelDgTv) as TextView? ?:
          missingId(ViewIds.cancelDgTv, view)
      val confirmCpCodeView = ViewBindings.findChildViewById<View>(view, ViewIds.confirmCpCode) as TextView? ?:
          missingId(ViewIds.confirmCpCode, view)
      // Checked as an EditText but stored in a TextView field, which accepts it because EditText
      // extends TextView; callers needing EditText methods must cast back.
      val etCouponCodeView = ViewBindings.findChildViewById<View>(view, ViewIds.etCouponCode) as EditText? ?:
          missingId(ViewIds.etCouponCode, view)
      // The image is looked up under imageView12 and exposed as readySetStudyImage.
      val readySetStudyImageView = ViewBindings.findChildViewById<View>(view, ViewIds.imageView12) as ImageView? ?:
          missingId(ViewIds.imageView12, view)
      // Cast after the first four lookups, so a missing child is reported before a wrong root
      // type.
      val root = view as ConstraintLayout
      // This lookup and the next only assert presence and type; the views are discarded.
      ViewBindings.findChildViewById<View>(view, ViewIds.readySetStdyDesc) as MaterialTextView? ?: missingId(ViewIds.readySetStdyDesc,
          view)
      ViewBindings.findChildViewById<View>(view, ViewIds.readySetStudyTv) as MaterialTextView? ?: missingId(ViewIds.readySetStudyTv,
          view)
      return GiftActivationDialogBinding(1, readySetStudyImageView, root, cancelDgTvView, confirmCpCodeView,
          etCouponCodeView)
    }

    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
