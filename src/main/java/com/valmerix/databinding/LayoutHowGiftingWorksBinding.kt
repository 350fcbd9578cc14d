/*
 * Binds the layout_how_gifting_works layout. inflate creates the view tree, optionally adds it to
 * a parent, and hands it to bind. bind checks every required child id and returns a binding with
 * the root RelativeLayout and five child views. Other ids, such as the constraint layouts and most
 * text views, must exist but are not stored. A missing id or a view of the wrong class stops
 * binding with an exception, so a returned binding always has all its fields set.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

public class LayoutHowGiftingWorksBinding : ViewBinding {
  /**
   * rootView is the view that bind received and getRoot returns. The other fields are children
   * found inside it.
   */
  @JvmField public val rootView: RelativeLayout

  @JvmField public val actIv: ImageView
  @JvmField public val crossGiftIv: ImageView
  @JvmField public val iconIv: ImageView
  @JvmField public val shareIv: ImageView
  @JvmField public val tvOkay: TextView

  public constructor(
    rootView: RelativeLayout,
    actIv: ImageView,
    crossGiftIv: ImageView,
    iconIv: ImageView,
    shareIv: ImageView,
    tvOkay: TextView,
  ) {
    this.rootView = rootView
    this.actIv = actIv
    this.crossGiftIv = crossGiftIv
    this.iconIv = iconIv
    this.shareIv = shareIv
    this.tvOkay = tvOkay
  }

  override fun getRoot(): View {
    return rootView
  }

  public companion object {
    @JvmStatic
    public fun inflate(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean,
    ): LayoutHowGiftingWorksBinding {
      // Inflating with attachToRoot false and then calling addView keeps the layout params from
      // parent while leaving the decision to attach with the caller. If attachToParent is true,
      // parent must not be null, because parent!! throws NullPointerException otherwise. With
      // attachToParent false, a null parent is allowed.
      val root = inflater.inflate(LayoutIds.layout_how_gifting_works, parent, false)
      if (attachToParent) {
        parent!!.addView(root)
      }
      // bind runs after the view has been added, so if a required id is missing the exception is
      // thrown while the view is already a child of parent.
      return bind(root)
    }

    @JvmStatic
    public fun bind(root: View): LayoutHowGiftingWorksBinding {
      // Lookups run in order and stop at the first missing id, which the NullPointerException
      // names through getResourceName.
      val actIv = ViewBindings.findChildViewById<View>(root, ViewIds.actIv) as ImageView?
      if (actIv == null) {
        val missingId = root.resources.getResourceName(ViewIds.actIv)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // The three constraint layouts, mainl and the text views must exist and match their cast
      // class, but the binding keeps no reference to them.
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.constraintLayout5) as ConstraintLayout?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.constraintLayout5)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.constraintLayout6) as ConstraintLayout?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.constraintLayout6)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.constraintLayout7) as ConstraintLayout?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.constraintLayout7)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // The crossGiftIv field is filled from the crossGiftExpilainIv id, and iconIv below from
      // imageView18, so the field name and the id differ for these two.
      val crossGiftIv = ViewBindings.findChildViewById<View>(root, ViewIds.crossGiftExpilainIv) as ImageView?
      if (crossGiftIv == null) {
        val missingId = root.resources.getResourceName(ViewIds.crossGiftExpilainIv)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.enterCodeTV) as MaterialTextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.enterCodeTV)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val iconIv = ViewBindings.findChildViewById<View>(root, ViewIds.imageView18) as ImageView?
      if (iconIv == null) {
        val missingId = root.resources.getResourceName(ViewIds.imageView18)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.mainl) as LinearLayout?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.mainl)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val shareIv = ViewBindings.findChildViewById<View>(root, ViewIds.shareIv) as ImageView?
      if (shareIv == null) {
        val missingId = root.resources.getResourceName(ViewIds.shareIv)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.shareLinkTV) as MaterialTextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.shareLinkTV)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.textView12) as TextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.textView12)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.textView13) as TextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.textView13)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.textView14) as MaterialTextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.textView14)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.textView16) as TextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.textView16)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(root, ViewIds.textView9) as MaterialTextView?) == null) {
        val missingId = root.resources.getResourceName(ViewIds.textView9)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvOkay = ViewBindings.findChildViewById<View>(root, ViewIds.tvOkay) as TextView?
      if (tvOkay == null) {
        val missingId = root.resources.getResourceName(ViewIds.tvOkay)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // The root is cast to RelativeLayout only after every child check has passed, so a root of
      // another class throws ClassCastException here rather than earlier.
      return LayoutHowGiftingWorksBinding(root as RelativeLayout, actIv, crossGiftIv, iconIv,
          shareIv, tvOkay)
    }
  }
}
