/*
 * Defers one UI action to run later as a Runnable. The constructor pairs a target object b with a
 * case number a, and run() casts b to the type that case needs and acts on it. Every numbered case
 * ends with return, so only numbers outside 0 to 8 reach the trailing requestLayout call. A number
 * paired with the wrong kind of object fails with ClassCastException when run() executes, not when
 * the instance is built.
 */
package androidx.activity

import android.view.View
import androidx.appcompat.widget.b0
import com.valmerix.activity.RecommendedTestActivity
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.FragmentPlansPurchaseBinding
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.ui.activities.EditProfileActivityKot
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetDialog

class e(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        val b = this.b
        when (a) {
            0 -> {
                ComponentActivity.r(b as ComponentActivity)
                return
            }

            1 -> {
                (b as b0).a()
                return
            }

            2 -> {
                val activity = b as RecommendedTestActivity
                // Reloads using the activity's current content id and page number, with the page
                // passed as text, so page 3 is sent as "3".
                activity.loadRecommendedTests(activity.contentId, activity.pageNumber.toString())
                return
            }

            3 -> {
                val depricated = b as SubscriptionPaymentActivity_Depricated
                // The scroll target is the top of the card's parent's parent plus the card's own
                // top. For example, 400 plus 120 gives 520, which is passed to scrollView.v.
                val top = (depricated.binding.planLayout.planCard.getParent().parent as View).getTop()
                val scrollY = top + depricated.binding.planLayout.planCard.getTop()
                depricated.scrollView.v(scrollY)
                return
            }

            4 -> {
                val activity = b as DocViewerActivity
                val binding = activity.docBinding
                val webView = binding?.docWebView
                // The double-bang throws NullPointerException if docBinding or its web view is
                // null. The target is scrollPosition plus 3000, so a saved 1200 scrolls to 4200.
                webView!!.scrollTo(0, activity.scrollPosition + 3000)
                return
            }

            5 -> {
                val manager = HomeActivity.analyticsManager
                val dialog = b as BottomSheetDialog
                dialog.dismiss()
                return
            }

            6 -> {
                val manager = HomeActivity.analyticsManager
                val activity = b as HomeActivity
                androidx.compose.foundation.gestures.H.V(activity)
                return
            }

            7 -> {
                val fragment = b as PlansPurchaseFragment
                val binding: FragmentPlansPurchaseBinding = fragment.getBinding()
                // The target is the plans layout's top plus 100, so a top of 250 gives 350.
                val scrollY = fragment.getBinding().plansLayout.getTop() + 100
                binding.scrollView.v(scrollY)
                return
            }

            8 -> {
                val code = EditProfileActivityKot.DEFAULT_CODE
                val activity = b as EditProfileActivityKot
                ProgressDialogHelper.show(
                    activity,
                    "Sorry, this is taking longer than usual. We'll keep trying to fetch your data."
                )
                return
            }
        }

        // Reached only when a is not 0 through 8, since every case above returns, and b must then
        // be a View.
        val barState = BottomAppBar.v0
        (b as View).requestLayout()
        return
    }
}
