/*
 * Wraps a card layout that shows an image above an attempt label, finding its children once in
 * bind so callers can reach them through fields instead of repeated lookups. bind builds the
 * binding with variant 1, which getRoot maps to a CardView root.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** Binding shared by several layouts; [variant] selects the root type. */
class ImageAttemptBinding(
  @JvmField val rootView: ViewGroup,
  @JvmField val cvImageAttempt: View,
  @JvmField val tvAttempt: TextView,
  @JvmField val variant: Int,
) : ViewBinding {
  override fun getRoot(): View = when (variant) {
    0 -> rootView as RelativeLayout
    else -> rootView as CardView
  }

  companion object {
    @JvmStatic
    fun bind(view: View): ImageAttemptBinding {
      // The id variable is updated before each lookup, so if a child is missing the exception
      // names the first absent ID. tv1 and tv2 must exist but are not kept.
      var id = ViewIds.ivImage
      val ivImage = ViewBindings.findChildViewById<View>(view, id) as ImageView?
      if (ivImage != null) {
        id = ViewIds.tv1
        if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
          id = ViewIds.tv2
          if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
            id = ViewIds.tvAttempt
            val tvAttempt = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (tvAttempt != null) {
              return ImageAttemptBinding(view as CardView, ivImage, tvAttempt, 1)
            }
          }
        }
      }
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
  }
}
