/*
 * Binds a LinearLayout root that must contain the category filter RecyclerView, throwing with that
 * view's resource name when it is absent.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * rvCategoryFilter is a plain constructor parameter, not a property, so the found list is checked
 * but not kept.
 */
public class CategoryFilterBinding(
  public val rootView: LinearLayout,
  rvCategoryFilter: RecyclerView
) : ViewBinding {
  public override fun getRoot(): View = rootView

  public companion object {
    @JvmStatic
    public fun bind(rootView: View): CategoryFilterBinding {
      val id = ViewIds.rvCategoryFilter
      val rvCategoryFilter = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
      if (rvCategoryFilter == null) {
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      return CategoryFilterBinding(rootView as LinearLayout, rvCategoryFilter)
    }
  }
}
