/*
 * Keeps a root layout and one content view from one of several insight layouts, with variant
 * telling getRoot whether the root is a RelativeLayout (0) or a LinearLayout (1 and above). bind
 * checks two children and builds variant 2 holding the weak-tests list. inflate builds variant 1
 * holding the insight text.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class ItemViewInsightsBinding : ViewBinding {
  // Which of the shared layouts this binding holds; selects the root type.
  public val variant: Int
  public val rootView: ViewGroup
  public val contentView: View

  public constructor(rootView: LinearLayout, contentView: View, variant: Int) {
    this.variant = variant
    this.rootView = rootView
    this.contentView = contentView
  }

  /**
   * Variant 0 keeps only the EditText and the RelativeLayout; both TextView arguments are accepted
   * and dropped.
   */
  public constructor(editText: EditText, rootView: RelativeLayout, firstText: TextView,
      secondText: TextView) {
    variant = 0
    this.rootView = rootView
    contentView = editText
  }

  public override fun getRoot(): View {
    when (variant) {
      0 -> return rootView as RelativeLayout
      1 -> return rootView as LinearLayout
      else -> return rootView as LinearLayout
    }
  }

  public companion object {
    @JvmStatic
    public fun bind(rootView: View): ItemViewInsightsBinding {
      // The cast comes before the lookups, so a non-LinearLayout root throws ClassCastException
      // rather than the missing-view error.
      val layout = rootView as LinearLayout
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.rvWeakTests
      run {
        val rvWeakTests = ViewBindings.findChildViewById<View>(rootView, missingId) as RecyclerView? ?: return@run
        missingId = ViewIds.testWiseTV1
        // testWiseTV1 must exist but is not stored.
        if (ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? == null) return@run
        return ItemViewInsightsBinding(layout, rvWeakTests, 2)
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmStatic
    public fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemViewInsightsBinding {
      // Inflated against parent without attaching, so the item gets parent's layout params while
      // adding it is left to the caller.
      val root = inflater.inflate(LayoutIds.item_view_insights, parent, false)
      val layout = root as LinearLayout
      // Only one child is required here, so a single lookup and null check takes the place of the
      // run block.
      val id = ViewIds.tvInsight
      val tvInsight = ViewBindings.findChildViewById<View>(root, id) as TextView?
      if (tvInsight == null) {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      return ItemViewInsightsBinding(layout, tvInsight, 1)
    }
  }
}
