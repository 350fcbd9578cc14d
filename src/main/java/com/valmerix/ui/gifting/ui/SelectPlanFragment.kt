package com.valmerix.ui.gifting.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The plan choice of a gift; its view comes with the gifting work. Here: the referral code the
 * user applies and the analytics the screen logs to.
 */
class SelectPlanFragment : Fragment() {
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }
    val viewModel = PlanChoice()

    class PlanChoice {
        val referralCode = MutableLiveData<String>()
    }
}
