/*
 * Binds several layouts through one class whose fields are typed View, ViewGroup or Any so each
 * layout's views fit. The primary constructor takes the variant number directly. The two secondary
 * constructors fix it at 2 or 3 and pass their arguments on to the primary one in its order.
 * inflate builds variant 0 from dialog_need_help_drawer after checking seven child IDs in order,
 * and getRoot picks both the field and the class to return from layoutVariant.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

public class NeedHelpDrawerBinding(
  public val rootView: ViewGroup,
  public val ivImage: View,
  public val tvFaqs: Any,
  public val tvPrivacyPolicy: Any,
  public val tvReport: View,
  public val tvScheduleCall: Any,
  public val tvSupport: Any,
  // Which of the layouts sharing this binding class is bound
  public val layoutVariant: Int
) : ViewBinding {
  /**
   * Both secondary constructors start with a CardView, so the type of the second argument
   * (LinearLayout here, ConstraintLayout in the next) decides which one a call resolves to.
   */
  public constructor(
    ivImage: CardView,
    tvScheduleCall: LinearLayout,
    tvSupport: RoundedImageView,
    rootView: ConstraintLayout,
    tvFaqs: TextView,
    tvPrivacyPolicy: TextView,
    tvReport: TextView
  ) : this(rootView, ivImage, tvFaqs, tvPrivacyPolicy, tvReport, tvScheduleCall, tvSupport, 2)

  public constructor(
    tvScheduleCall: CardView,
    rootView: ConstraintLayout,
    ivImage: ImageView,
    tvSupport: RecyclerView,
    tvFaqs: TextView,
    tvPrivacyPolicy: TextView,
    tvReport: TextView
  ) : this(rootView, ivImage, tvFaqs, tvPrivacyPolicy, tvReport, tvScheduleCall, tvSupport, 3)

  /**
   * The returned root is not always rootView: variant 2 returns ivImage, and variant 3 and any
   * unknown value return tvScheduleCall, each cast to CardView.
   */
  public override fun getRoot(): View = when (layoutVariant) {
    0 -> rootView as ConstraintLayout
    1 -> rootView as RelativeLayout
    2 -> ivImage as CardView
    else -> tvScheduleCall as CardView
  }

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): NeedHelpDrawerBinding {
      val root = inflater.inflate(LayoutIds.dialog_need_help_drawer, null, false)
      var id: Int
      missingId@ do {
        id = ViewIds.ivImage
        val ivImage = ViewBindings.findChildViewById<View>(root, id) as ImageView?
        if (ivImage == null) {
          break@missingId
        }

        id = ViewIds.tvFaqs
        val tvFaqs = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvFaqs == null) {
          break@missingId
        }

        id = ViewIds.tvPrivacyPolicy
        val tvPrivacyPolicy = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvPrivacyPolicy == null) {
          break@missingId
        }

        id = ViewIds.tvReport
        val tvReport = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvReport == null) {
          break@missingId
        }

        id = ViewIds.tvScheduleCall
        val tvScheduleCall = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvScheduleCall == null) {
          break@missingId
        }

        id = ViewIds.tvSupport
        val tvSupport = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvSupport == null) {
          break@missingId
        }

        // tvType must exist for inflate to succeed but is not stored.
        id = ViewIds.tvType
        val tvType = ViewBindings.findChildViewById<View>(root, id) as TextView?
        if (tvType == null) {
          break@missingId
        }

        // The root must be a ConstraintLayout to match variant 0's cast in getRoot.
        return NeedHelpDrawerBinding(root as ConstraintLayout, ivImage, tvFaqs, tvPrivacyPolicy,
            tvReport, tvScheduleCall, tvSupport, 0)
      } while (false)
      // id still holds the ID of the first lookup that returned null.
      val missingId = root.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }
}
