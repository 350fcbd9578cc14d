/*
 * Binds one list row: inflate builds the row layout under an optional RecyclerView parent,
 * resolves the image and three text views by id, and stores them with variant 0. A missing id ends
 * in missingId's exception, and getRoot casts root according to variant.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

// Shared by two layouts; variant 0 has a linear layout root, others a constraint layout root.
class ClassTopListItemBinding(
  @JvmField
  val root: ViewGroup,
  @JvmField
  val userImage: ImageView,
  @JvmField
  val rankTextView: TextView,
  @JvmField
  val scoreTextView: TextView,
  @JvmField
  val userNameTextView: TextView,
  @JvmField
  val variant: Int
) : ViewBinding {
  /**
   * Variant 0, which inflate always passes, expects a LinearLayout; any other variant casts to
   * ConstraintLayout and throws if root is not one.
   */
  override fun getRoot(): View = when (variant) {
    0 -> root as LinearLayout
    else -> root as ConstraintLayout
  }

  companion object {
    @JvmStatic
    fun inflate(
      inflater: LayoutInflater,
      parent: RecyclerView?
    ): ClassTopListItemBinding {
      // attachToRoot is false, so the row is not added to parent; parent may be null.
      val view = inflater.inflate(LayoutIds.item_class_top_list, parent, false)
      // A view that has the id but is of another type throws ClassCastException from the cast
      // instead of reaching missingId.
      val ivUserImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivUserImage) as ImageView? ?:
          missingId(ViewIds.ivUserImage, view)
      val tvRankView = ViewBindings.findChildViewById<View>(view, ViewIds.tvRank) as TextView? ?: missingId(ViewIds.tvRank, view)
      val tvScoreView = ViewBindings.findChildViewById<View>(view, ViewIds.tvScore) as TextView? ?: missingId(ViewIds.tvScore, view)
      val tvUserNameView = ViewBindings.findChildViewById<View>(view, ViewIds.tvUserName) as TextView? ?: missingId(ViewIds.tvUserName,
          view)
      return ClassTopListItemBinding(view as LinearLayout, ivUserImageView, tvRankView, tvScoreView,
          tvUserNameView, 0)
    }

    /**
     * Builds the message from the id's resource name and always throws.
     */
    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
