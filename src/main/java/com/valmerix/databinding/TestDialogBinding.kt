/*
 * Serves two unrelated layouts through one binding: inflate builds the dynamic test demo dialog,
 * and inflateContactItem builds a group chat contact row for a RecyclerView. Both check three
 * children in order and throw an exception naming the first missing one. variant records which
 * layout the fields came from, and because tvMessage and tvTitle are typed Any, callers must cast
 * them according to variant.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding shared by several layouts; [variant] tells which layout the fields belong to
 * (1: dynamic test demo dialog, 2: group chat contact item).
 */
class TestDialogBinding(
  @JvmField val variant: Int,
  @JvmField val tvOkay: View,
  @JvmField val rootView: ViewGroup,
  @JvmField val tvMessage: Any,
  @JvmField val tvTitle: Any,
) : ViewBinding {
  /**
   * Both factories produce LinearLayout roots, using variants 1 and 2, while branch 0 expects a
   * RelativeLayout.
   */
  override fun getRoot(): View = when (variant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as LinearLayout
    2 -> rootView as LinearLayout
    else -> rootView as LinearLayout
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): TestDialogBinding {
      // Inflated with no parent, so the dialog root has no LayoutParams from its XML attributes
      // and is attached to nothing.
      val view = inflater.inflate(LayoutIds.dialog_dynamic_test_demo, null, false)
      var id = ViewIds.tvMessage
      val tvMessage = ViewBindings.findChildViewById<View>(view, id) as TextView?
      if (tvMessage != null) {
        id = ViewIds.tvOkay
        val tvOkay = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvOkay != null) {
          id = ViewIds.tvTitle
          val tvTitle = ViewBindings.findChildViewById<View>(view, id) as TextView?
          if (tvTitle != null) {
            return TestDialogBinding(1, tvOkay, view as LinearLayout, tvMessage, tvTitle)
          }
        }
      }
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    @JvmStatic
    fun inflateContactItem(
      inflater: LayoutInflater,
      parent: RecyclerView,
    ): TestDialogBinding {
      // Inflated against the RecyclerView parent without attaching, so the row gets LayoutParams
      // from that parent while adding it stays with the RecyclerView.
      val view = inflater.inflate(LayoutIds.item_group_chat_contact_list, parent, false)
      var id = ViewIds.ivUserImage
      val ivUserImage = ViewBindings.findChildViewById<View>(view, id) as ImageView?
      if (ivUserImage != null) {
        id = ViewIds.tvGroupAdmin
        val tvGroupAdmin = ViewBindings.findChildViewById<View>(view, id) as TextView?
        if (tvGroupAdmin != null) {
          id = ViewIds.tvUserName
          val tvUserName = ViewBindings.findChildViewById<View>(view, id) as TextView?
          if (tvUserName != null) {
            // Fields are reused by position: tvOkay holds the group admin TextView, tvMessage the
            // user ImageView and tvTitle the user name TextView.
            return TestDialogBinding(2, tvGroupAdmin, view as LinearLayout, ivUserImage, tvUserName)
          }
        }
      }
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
  }
}
