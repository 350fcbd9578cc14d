/*
 * Inflates layout_payment_failure_dialog_common and keeps typed references to its payment cards,
 * images and texts. inflate looks each id up in a fixed order and records the current id. When a
 * view is absent, it throws a NullPointerException naming that resource. When all are present, it
 * builds the binding with the root cast to RelativeLayout.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

/**
 * Only inflate sets these properties, once, and getRoot returns the RelativeLayout root.
 */
class PaymentFailureDialogBinding(
    val rootView: RelativeLayout,
    val gpayPaymentCard: CardView,
    val otherOptionPaymentCard: CardView,
    val phonePePaymentCard: CardView,
    val paymentBundleImage: RoundedImageView,
    val phonePeImage: ImageView,
    val paymentBundleTitle: TextView,
    val paymentPriceText: TextView,
    val subTitleText: TextView,
    val titleText: TextView,
    val viewMorePlansText: TextView
) : ViewBinding {
    override fun getRoot(): View {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaymentFailureDialogBinding {
            val rootView =
                inflater.inflate(LayoutIds.layout_payment_failure_dialog_common, null, false)
            // id of the view being looked up, reported if it is missing
            var id = ViewIds.cvGpayPayment
            // return@run only exits this block, so the first null lookup falls through to the
            // error below with id still set to that lookup's id. For example, a missing
            // cvPhonePePayment leaves id equal to ViewIds.cvPhonePePayment.
            run {
                val cvGpayPayment = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.cvOtherOptionPayment
                val cvOtherOptionPayment = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.cvPhonePePayment
                val cvPhonePePayment = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.ivPaymentBundleImage
                // Must be a RoundedImageView; a plain ImageView under this id throws
                // ClassCastException rather than the missing-view error.
                val ivPaymentBundleImage =
                    ViewBindings.findChildViewById<View>(rootView, id) as RoundedImageView? ?: return@run
                id = ViewIds.ivPhonePe
                val ivPhonePe = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.llPaymentMethods
                // llPaymentMethods, tvOtherPaymentOption and tvPhonePe are checked for presence
                // only and have no property in the binding.
                if ((ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?) == null) return@run
                id = ViewIds.tvOtherPaymentOption
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvPaymentBundleTitle
                val tvPaymentBundleTitle = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvPaymentPrice
                val tvPaymentPrice = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvPhonePe
                if ((ViewBindings.findChildViewById<View>(rootView, id) as TextView?) == null) return@run
                id = ViewIds.tvSubTitlePayment
                val tvSubTitlePayment = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvTitle
                val tvTitle = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvViewMorePlans
                val tvViewMorePlans = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run

                // The root cast comes after every child was found, so a layout with a different
                // root class fails with ClassCastException only once all ids resolve.
                return PaymentFailureDialogBinding(
                    rootView as RelativeLayout,
                    cvGpayPayment,
                    cvOtherOptionPayment,
                    cvPhonePePayment,
                    ivPaymentBundleImage,
                    ivPhonePe,
                    tvPaymentBundleTitle,
                    tvPaymentPrice,
                    tvSubTitlePayment,
                    tvTitle,
                    tvViewMorePlans
                )
            }
            // getResourceName turns the numeric id into a readable package:type/entry name for the
            // message.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
