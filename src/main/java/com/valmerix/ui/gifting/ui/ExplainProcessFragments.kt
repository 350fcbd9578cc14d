/*
 * Explains how gifting works. Binder inflates the layout and binds it, onViewBound logs a view
 * event when the binding is delivered, and onStart sets the okay button's dismiss handler.
 */
package com.valmerix.ui.gifting.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valmerix.Course.DismissClickListener2
import com.valmerix.LayoutIds
import com.valmerix.databinding.LayoutHowGiftingWorksBinding
import com.google.firebase.analytics.FirebaseAnalytics

class ExplainProcessFragments : ScreenBindingFragment<LayoutHowGiftingWorksBinding>(Binder) {
    private lateinit var analytics: FirebaseAnalytics

    /**
     * Unlike the details form's binder, this one takes a non-null container, so attaching needs no
     * unwrap.
     */
    object Binder : (LayoutInflater, ViewGroup, Boolean) -> LayoutHowGiftingWorksBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup,
            attachedToParent: Boolean
        ): LayoutHowGiftingWorksBinding {
            val view = inflater.inflate(
                LayoutIds.layout_how_gifting_works,
                container,
                false
            )
            if (attachedToParent) {
                container.addView(view)
            }

            // bind resolves the views in the inflated layout.
            return LayoutHowGiftingWorksBinding.bind(view)
        }
    }

    override fun onViewBound(binding: LayoutHowGiftingWorksBinding) {
        analytics = FirebaseAnalytics.getInstance(requireContext())
        analytics.logEvent("Popup_gift_how_it_works_view", null)
    }

    override fun onStart() {
        super.onStart()
        // Set on every onStart; each call replaces the earlier listener, so a tap is never handled
        // twice.
        binding.tvOkay.setOnClickListener(
            DismissClickListener2(this@ExplainProcessFragments, 19)
        )

    }
}
