/*
 * Inflates the congratulation screen and binds its one included card. inflate finds the card's
 * root by id under the FrameLayout and passes it to PaymentCardBinding.bindCourseSuccess.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** Binding of activity_congratulation_screen: the payment-success card (payment_card_course_success). */
class CongratulationScreenBinding(private val rootView: FrameLayout, val pamentSuccessParent: PaymentCardBinding) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CongratulationScreenBinding {
            // The cast fixes the root type that both getRoot and the constructor expect.
            val root = inflater.inflate(LayoutIds.activity_congratulation_screen, null, false) as FrameLayout
            // The card's view must be found first because the included binding is built from it.
            return CongratulationScreenBinding(root, PaymentCardBinding.bindCourseSuccess(root.findViewById(ViewIds.pamentSuccessParent)))
        }
    }
}
