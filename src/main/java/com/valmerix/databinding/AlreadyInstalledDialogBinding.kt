/*
 * Wraps the views of one of two inflated layouts behind a root and four view fields, with variant
 * telling getRoot which cast to apply. One inflate builds the dialog layout's binding as variant 0
 * from four TextViews. The other inflates an item layout for a RecyclerView and builds variant 2,
 * storing that item's LinearLayout, image and name in the same fields. The LinearLayout
 * constructor fixes variant 1.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

public class AlreadyInstalledDialogBinding : ViewBinding {
  // Which of the shared layouts this binding holds; selects the root type.
  public val variant: Int
  public val rootView: ViewGroup
  public val tvCancel: View
  public val tvDescription: View
  public val tvSwitchApp: View
  public val tvTitle: View

  /**
   * The variant passed here decides getRoot's cast: 0, 1 and 2 need a LinearLayout root, and any
   * other value needs a CardView.
   */
  public constructor(
    rootView: ViewGroup,
    tvCancel: View,
    tvDescription: View,
    tvSwitchApp: View,
    tvTitle: TextView,
    variant: Int
  ) {
    this.variant = variant
    this.rootView = rootView
    this.tvCancel = tvCancel
    this.tvDescription = tvDescription
    this.tvSwitchApp = tvSwitchApp
    this.tvTitle = tvTitle
  }

  /**
   * Fixes variant 1; the progress bar, inner layout, text and bottom view are stored under the
   * description, switch-app, cancel and title fields.
   */
  public constructor(
    rootView: LinearLayout,
    progressBar: ProgressBar,
    linearLayout: LinearLayout,
    textView: TextView,
    bottomView: View
  ) {
    variant = 1
    this.rootView = rootView
    tvDescription = progressBar
    tvSwitchApp = linearLayout
    tvCancel = textView
    tvTitle = bottomView
  }

  public override fun getRoot(): View {
    when (variant) {
      0 -> return rootView as LinearLayout
      1 -> return rootView as LinearLayout
      2 -> return rootView as LinearLayout
      else -> return rootView as CardView
    }
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): AlreadyInstalledDialogBinding {
      // Inflated with no parent, so the root gets no layout params from a container.
      val root = inflater.inflate(LayoutIds.dialog_valmerix_already_installed, null, false)
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.tvCancel
      run {
        // Each failed lookup leaves run with missingId still naming that view, and the throw after
        // run reports its resource name.
        val tvCancel = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvDescription
        val tvDescription = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvSwitchApp
        val tvSwitchApp = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvTitle
        val tvTitle = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        return AlreadyInstalledDialogBinding(root as LinearLayout, tvCancel, tvDescription,
            tvSwitchApp, tvTitle, 0)
      }
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmStatic
    public fun inflate(inflater: LayoutInflater, parent: RecyclerView):
        AlreadyInstalledDialogBinding {
      // Inflated against the list as parent without attaching, so layout params come from the
      // RecyclerView while adding the view is left to the caller.
      val root = inflater.inflate(LayoutIds.item_view_sub_category, parent, false)
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.llSubCategory
      run {
        val llSubCategory = ViewBindings.findChildViewById<View>(root, missingId) as LinearLayout? ?: return@run
        // The cast happens after the first lookup, so a wrong root type throws ClassCastException
        // only once llSubCategory has been found.
        val rootLayout = root as LinearLayout
        missingId = ViewIds.tvSubCategoryImage
        val tvSubCategoryImage = ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@run
        missingId = ViewIds.tvSubCategoryName
        val tvSubCategoryName = ViewBindings.findChildViewById<View>(root, missingId) as MaterialTextView? ?: return@run
        // The root layout fills both rootView and tvDescription; llSubCategory goes into tvCancel,
        // the image into tvSwitchApp and the name into tvTitle.
        return AlreadyInstalledDialogBinding(rootLayout, llSubCategory, rootLayout,
            tvSubCategoryImage, tvSubCategoryName, 2)
      }
      val resourceName = root.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
