/*
 * Holds typed references to the views of an answer-and-submit dialog, built from one of three
 * layout shapes that share these fields under wider types such as View and ViewGroup. Each
 * constructor fixes a variant number, and getRoot() uses it to cast back to the root that shape
 * really has. The inflate factory builds only the LinearLayout shape: it looks up six required
 * children in order and throws if one is absent.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.hbb20.CountryCodePicker
import androidx.viewbinding.ViewBindings

class DialogAnswerSubscriptionBinding : ViewBinding {
  // Which of the layouts sharing this class is bound; getRoot() picks the root view by it.
  @JvmField
  public val variant: Int
  @JvmField
  public val rootView: View
  @JvmField
  public val etUserInput: TextView
  @JvmField
  public val ivImage: View
  @JvmField
  public val llTitle: ViewGroup
  @JvmField
  public val tvSkip: TextView
  @JvmField
  public val tvSubmit: TextView
  @JvmField
  public val tvTitle: TextView

  public constructor(
    rootView: LinearLayout,
    etUserInput: EditText,
    ivImage: ImageView,
    llTitle: LinearLayout,
    tvSkip: TextView,
    tvSubmit: TextView,
    tvTitle: TextView,
  ) {
    // Variant 2 falls to the else branch of getRoot(), which casts rootView back to LinearLayout.
    variant = 2
    this.rootView = rootView
    this.etUserInput = etUserInput
    this.ivImage = ivImage
    this.llTitle = llTitle
    this.tvSkip = tvSkip
    this.tvSubmit = tvSubmit
    this.tvTitle = tvTitle
  }

  public constructor(
    rootView: RelativeLayout,
    ivImage: CountryCodePicker,
    llTitle: CardView,
    etUserInput: EditText,
    tvSkip: TextView,
    tvSubmit: TextView,
    tvTitle: TextView,
  ) {
    // In this shape ivImage holds a CountryCodePicker and llTitle a CardView, which the wider
    // field types View and ViewGroup allow.
    variant = 0
    this.rootView = rootView
    this.ivImage = ivImage
    this.llTitle = llTitle
    this.etUserInput = etUserInput
    this.tvSkip = tvSkip
    this.tvSubmit = tvSubmit
    this.tvTitle = tvTitle
  }

  public constructor(
    llTitle: CardView,
    rootView: ImageView,
    tvSkip: TextView,
    tvSubmit: TextView,
    tvTitle: TextView,
    ivImage: TextView,
    etUserInput: TextView,
  ) {
    // In variant 1 the root is the CardView passed as llTitle, while rootView holds an ImageView,
    // so getRoot() returns llTitle.
    variant = 1
    this.llTitle = llTitle
    this.rootView = rootView
    this.tvSkip = tvSkip
    this.tvSubmit = tvSubmit
    this.tvTitle = tvTitle
    this.ivImage = ivImage
    this.etUserInput = etUserInput
  }

  /**
   * Each cast matches the concrete type the corresponding constructor stored: RelativeLayout for
   * 0, CardView in llTitle for 1, LinearLayout for 2.
   */
  public override fun getRoot(): View = when (variant) {
    0 -> rootView as RelativeLayout
    1 -> llTitle as CardView
    else -> rootView as LinearLayout
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogAnswerSubscriptionBinding {
      val root = inflater.inflate(LayoutIds.dialog_answer_subscription, null, false)
      var missingId: Int
      // missingId is reassigned before each lookup, so when a lookup returns null it still holds
      // that view's ID; if the first three views are found but tvSkip is not, the error names
      // tvSkip.
      missingId = ViewIds.etUserInput
      val etUserInput = ViewBindings.findChildViewById<View>(root, missingId) as EditText?
      if (etUserInput != null) {
        missingId = ViewIds.ivImage
        val ivImage = ViewBindings.findChildViewById<View>(root, missingId) as ImageView?
        if (ivImage != null) {
          missingId = ViewIds.llTitle
          val llTitle = ViewBindings.findChildViewById<View>(root, missingId) as LinearLayout?
          if (llTitle != null) {
            missingId = ViewIds.tvSkip
            val tvSkip = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
            if (tvSkip != null) {
              missingId = ViewIds.tvSubmit
              val tvSubmit = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
              if (tvSubmit != null) {
                missingId = ViewIds.tvTitle
                val tvTitle = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
                if (tvTitle != null) {
                  // This cast throws ClassCastException if the layout's root element is not a
                  // LinearLayout.
                  return DialogAnswerSubscriptionBinding(root as LinearLayout, etUserInput, ivImage,
                      llTitle, tvSkip, tvSubmit, tvTitle)
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup failed; getResourceName turns the ID into its
      // package:type/entry name for the message.
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
