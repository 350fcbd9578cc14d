/*
 * Wraps views from several layouts behind four general fields plus a variant. inflate builds the
 * error dialog with no parent and stores its error image and two labels with variant 5. bind wraps
 * an existing CardView with variant 4, and the secondary constructor takes a relative layout with
 * tabs and a pager as variant 1. getRoot uses variant to choose the root cast, and each path fills
 * ivArrow, ivTarget and tvAttempt with different kinds of view.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.CustomTabLayout
import androidx.viewbinding.ViewBindings

// Shared by several layouts; variant tells which one and so how the root is typed.
class TruecallerErrorDialogBinding(
  @JvmField
  val rootView: ViewGroup,
  @JvmField
  val ivArrow: View,
  @JvmField
  val ivTarget: Any,
  @JvmField
  val tvAttempt: View,
  @JvmField
  val variant: Int
) : ViewBinding {
  /**
   * Arguments are reordered: tabLayout becomes ivArrow, content becomes ivTarget and viewPager
   * becomes tvAttempt.
   */
  constructor(
    rootLayout: RelativeLayout,
    content: View,
    tabLayout: CustomTabLayout,
    viewPager: ViewPager
  ) : this(rootLayout, tabLayout, content, viewPager, 1)

  /**
   * Variant 5 from inflate falls to the else branch and casts to ConstraintLayout; a root of
   * another type throws ClassCastException.
   */
  override fun getRoot(): View = when (variant) {
    0 -> rootView as RelativeLayout
    1 -> rootView as RelativeLayout
    2 -> rootView as NestedScrollView
    3 -> rootView as LinearLayout
    4 -> rootView as CardView
    else -> rootView as ConstraintLayout
  }

  companion object {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): TruecallerErrorDialogBinding {
      val view = inflater.inflate(LayoutIds.truecaller_error_dialog, null, false)
      val ivErrorView = ViewBindings.findChildViewById<View>(view, ViewIds.ivError) as ImageView? ?:
          missingId(ViewIds.ivError, view)
      // The connect title and the switch-mode message are checked but not kept.
      ViewBindings.findChildViewById<View>(view, ViewIds.tvPhoneConnectTitle) as TextView? ?:
          missingId(ViewIds.tvPhoneConnectTitle, view)
      val tvRetryNumberView = ViewBindings.findChildViewById<View>(view, ViewIds.tvRetryNumber) as TextView? ?:
          missingId(ViewIds.tvRetryNumber, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tvSwitchModeMessage) as TextView? ?:
          missingId(ViewIds.tvSwitchModeMessage, view)
      val tvLoginWithOtpView = ViewBindings.findChildViewById<View>(view, ViewIds.tvloginWithOTP) as TextView? ?:
          missingId(ViewIds.tvloginWithOTP, view)
      // On this path ivArrow is the error image, ivTarget the retry label and tvAttempt the OTP
      // login label.
      return TruecallerErrorDialogBinding(view as ConstraintLayout, ivErrorView, tvRetryNumberView,
          tvLoginWithOtpView, 5)
    }

    @JvmStatic
    fun bind(view: View): TruecallerErrorDialogBinding {
      val ivArrowView = ViewBindings.findChildViewById<View>(view, ViewIds.ivArrow) as ImageView? ?:
          missingId(ViewIds.ivArrow, view)
      val ivTargetView = ViewBindings.findChildViewById<View>(view, ViewIds.ivTarget) as ImageView? ?:
          missingId(ViewIds.ivTarget, view)
      // tv1 and tv2 only need to exist as TextViews.
      ViewBindings.findChildViewById<View>(view, ViewIds.tv1) as TextView? ?:
          missingId(ViewIds.tv1, view)
      ViewBindings.findChildViewById<View>(view, ViewIds.tv2) as TextView? ?:
          missingId(ViewIds.tv2, view)
      val tvAttemptView = ViewBindings.findChildViewById<View>(view, ViewIds.tvAttempt) as TextView? ?:
          missingId(ViewIds.tvAttempt, view)
      // The CardView cast runs last, so a missing child is reported before a wrong root type.
      return TruecallerErrorDialogBinding(view as CardView, ivArrowView, ivTargetView, tvAttemptView, 4)
    }

    private fun missingId(id: Int, view: View): Nothing {
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }
}
