/*
 * Binds a dialog layout whose LinearLayout root holds a single RecyclerView; inflate() requires
 * that child and throws naming its ID if it is absent.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class DialogChaptersBinding(
  @JvmField public val rootView: LinearLayout,
  @JvmField public val rvChapters: RecyclerView,
) : ViewBinding {
  public override fun getRoot(): View = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): DialogChaptersBinding {
      // Inflated without a parent and not attached, so the returned root is not yet in any view
      // hierarchy.
      val root = inflater.inflate(LayoutIds.dialog_chapters, null, false)
      var missingId: Int
      missingId = ViewIds.rvChapters
      val rvChapters = ViewBindings.findChildViewById<View>(root, missingId) as RecyclerView?
      if (rvChapters == null) {
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return DialogChaptersBinding(root as LinearLayout, rvChapters)
    }
  }
}
