/*
 * Holds the header, title, accept and button-row views of an error dialog, typed widely so two
 * layout shapes can share the fields. The first constructor takes its variant from the caller, the
 * second fixes it at 2, and getRoot() chooses the root by that number. inflate() builds only the
 * RelativeLayout shape, passing variant 0 after finding four required children.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class DialogClass400ErrorDialogBinding : ViewBinding {
  // Which of the layouts sharing this class is bound; getRoot() picks the root view by it.
  @JvmField
  public val variant: Int
  @JvmField
  public val llButtonLayout: LinearLayout
  @JvmField
  public val rootView: ViewGroup
  @JvmField
  public val tvAccept: View
  @JvmField
  public val tvHeader: View
  @JvmField
  public val tvTitle: View

  public constructor(
    rootView: RelativeLayout,
    llButtonLayout: LinearLayout,
    tvAccept: View,
    tvHeader: View,
    tvTitle: View,
    variant: Int,
  ) {
    // The caller picks the variant; getRoot() treats 0 and 1 alike, and any other value returns
    // llButtonLayout instead of rootView.
    this.variant = variant
    this.rootView = rootView
    this.llButtonLayout = llButtonLayout
    this.tvAccept = tvAccept
    this.tvHeader = tvHeader
    this.tvTitle = tvTitle
  }

  public constructor(
    llButtonLayout: LinearLayout,
    rootView: CardView,
    tvAccept: LinearLayout,
    tvHeader: View,
    tvTitle: WebView,
  ) {
    // With variant 2, getRoot() returns llButtonLayout, not the CardView stored in rootView.
    variant = 2
    this.llButtonLayout = llButtonLayout
    this.rootView = rootView
    this.tvAccept = tvAccept
    this.tvHeader = tvHeader
    this.tvTitle = tvTitle
  }

  public override fun getRoot(): View = when (variant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as RelativeLayout
    else -> llButtonLayout
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogClass400ErrorDialogBinding {
      val root = inflater.inflate(LayoutIds.dialog_class_400_error_dialog, null, false)
      var missingId: Int
      // Each lookup first records its ID in missingId so the exception below names whichever child
      // was not found; if the button row and accept view exist but tvHeader does not, the message
      // names tvHeader.
      missingId = ViewIds.llButtonLayout
      val llButtonLayout = ViewBindings.findChildViewById<View>(root, missingId) as LinearLayout?
      if (llButtonLayout != null) {
        missingId = ViewIds.tvAccept
        val tvAccept = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
        if (tvAccept != null) {
          missingId = ViewIds.tvHeader
          val tvHeader = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
          if (tvHeader != null) {
            missingId = ViewIds.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(root, missingId) as TextView?
            if (tvTitle != null) {
              // The found TextViews fit the View-typed fields; the root must be a RelativeLayout
              // or this cast throws ClassCastException.
              return DialogClass400ErrorDialogBinding(root as RelativeLayout, llButtonLayout, tvAccept,
                  tvHeader, tvTitle, 0)
            }
          }
        }
      }
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
