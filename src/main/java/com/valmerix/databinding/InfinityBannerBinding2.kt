/*
 * Binds an already inflated ScrollView holding the infinity banner: bind finds the image, the
 * banner container and three text labels by id, casts the given view to ScrollView and returns
 * them. The same ScrollView object fills both rootView and scrollView, so getRoot and scrollView
 * return one instance.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class InfinityBannerBinding2(
  @JvmField
  val rootView: ScrollView,
  @JvmField
  val ivInfinityImage: ImageView,
  @JvmField
  val rlInfinityBanner: RelativeLayout,
  @JvmField
  val scrollView: ScrollView,
  @JvmField
  val tvLater: TextView,
  @JvmField
  val tvMainText: TextView,
  @JvmField
  val tvSubText: TextView
) : ViewBinding {
  /**
   * There is no variant here, so the root is returned without a cast.
   */
  override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(view: View): InfinityBannerBinding2 {
      val ivInfinityImageView = ViewBindings.findChildViewById<View>(view, ViewIds.ivInfinityImage) as ImageView? ?:
          missingId(ViewIds.ivInfinityImage, view)
      val rlInfinityBannerView = ViewBindings.findChildViewById<View>(view, ViewIds.rlInfinityBanner) as RelativeLayout? ?:
          missingId(ViewIds.rlInfinityBanner, view)
      // Throws ClassCastException if the passed view is not a ScrollView; this is reached only
      // after the first two children are found.
      val scrollViewRoot = view as ScrollView
      // Presence check only; tvGetInfinityBanner is not stored.
      ViewBindings.findChildViewById<View>(view, ViewIds.tvGetInfinityBanner) as TextView? ?:
          missingId(ViewIds.tvGetInfinityBanner, view)
      val tvLaterView = ViewBindings.findChildViewById<View>(view, ViewIds.tvLater) as TextView? ?: missingId(ViewIds.tvLater, view)
      val tvMainTextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvMainText) as TextView? ?: missingId(ViewIds.tvMainText,
          view)
      val tvSubTextView = ViewBindings.findChildViewById<View>(view, ViewIds.tvSubText) as TextView? ?: missingId(ViewIds.tvSubText,
          view)
      return InfinityBannerBinding2(scrollViewRoot, ivInfinityImageView, rlInfinityBannerView,
          scrollViewRoot, tvLaterView, tvMainTextView, tvSubTextView)
    }

    /**
     * Resolves the id's resource name, then throws a NullPointerException naming it.
     */
    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
