/*
 * Inflates the Infinity subscription layout and gathers its views with plain findViewById calls
 * from the root. The toolbar's two views are grouped in GiftToolbar and the loading views in
 * Placeholder. These lookups add no missing-view message of their own, unlike the helpers in the
 * sibling bindings.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.ProgressWheel

/**
 * Binding of activity_subscription_payment_base: the Infinity subscription screen's toolbar, its
 * three steps with their progress bar, the steps' container and the loading placeholder.
 */
class ActivitySubscriptionPaymentBaseBinding(
    private val rootView: LinearLayout,
    val giftToolbar: GiftToolbar,
    val step1txt: TextView,
    val step2txt: TextView,
    val step3txt: TextView,
    val linearPgBarStepGift: ProgressBar,
    val fcvContainer: FragmentContainerView,
    val placeholder: Placeholder,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * A plain holder, not a ViewBinding, so it has no root of its own.
     */
    class GiftToolbar(val backButton: ImageView, val tvUpgradeInfinity: TextView)

    /**
     * Also not a ViewBinding; root is the placeholder container, kept so the whole placeholder can
     * be reached as one view.
     */
    class Placeholder(val root: View, val tvPlaceholder: TextView, val progressWheel: ProgressWheel)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySubscriptionPaymentBaseBinding {
            val root = inflater.inflate(LayoutIds.activity_subscription_payment_base, null, false) as LinearLayout
            // Arguments follow the constructor order; step1txt to step3txt share a type, so
            // swapping them would still compile.
            return ActivitySubscriptionPaymentBaseBinding(root,
                GiftToolbar(root.findViewById(ViewIds.backButton), root.findViewById(ViewIds.tvUpgradeInfinity)),
                root.findViewById(ViewIds.step1txt), root.findViewById(ViewIds.step2txt), root.findViewById(ViewIds.step3txt),
                root.findViewById(ViewIds.linearPgBarStepGift), root.findViewById(ViewIds.fcvContainer),
                Placeholder(root.findViewById(ViewIds.placeholder), root.findViewById(ViewIds.tvPlaceholder),
                    root.findViewById(ViewIds.progress_wheel)))
        }
    }
}
