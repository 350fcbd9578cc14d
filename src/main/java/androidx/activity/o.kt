/*
 * Holds a target object b and a case number a, and on run() casts b to the type that case needs
 * and performs one step. Steps include a guarded back press, hiding loaders and message views,
 * reloading lists, scrolling, vibrating, adjusting a bottom sheet and starting a search view
 * animation. Several cases reach their activity or fragment through an inner callback's or
 * receiver's this$0 reference. Each case returns, so numbers outside 0 to 11 fall to the final
 * FirebaseMessaging call, and a mismatched b throws ClassCastException when run() executes.
 */
package androidx.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.valmerix.activity.PracticeReviseActivity
import com.valmerix.activity.RecommendedTestCallback
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated
import com.valmerix.activity.SubscriptionPaymentActivity_Depricated.PlanCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.databinding.FragmentPlansPurchaseBinding
import com.valmerix.fragment.ClassesFragment.EnrolledCourseReceiver
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.TopClassesObserver
import com.valmerix.home.HomeActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging

class o(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    override fun run() {
        val target = b
        when (a) {
            0 -> {
                val activity = target as ComponentActivity
                try {
                    // The back press goes through ComponentActivity's access method. Two known
                    // failures are swallowed by exact message: an IllegalStateException once state
                    // has been saved, and a NullPointerException about a null fragment host
                    // handler.
                    ComponentActivity.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    // The comparison is exact, so an IllegalStateException with any other wording,
                    // or with a null message, is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") throw e
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
                }
                return
            }

            1 -> {
                val position = PracticeReviseActivity.DEFAULT_POSITION
                val activity = target as PracticeReviseActivity
                activity.getBinding().progressLayout.setVisibility(View.GONE)
                activity.getBinding().contentOverlay.setVisibility(View.GONE)
                return
            }

            2 -> {
                val testActivity = (target as RecommendedTestCallback).activity
                // Reloads through the callback's activity with its current content id and page
                // number, sending the page as a string.
                testActivity.loadRecommendedTests(testActivity.contentId, testActivity.pageNumber.toString())
                return
            }

            3 -> {
                val depricated = target as SubscriptionPaymentActivity_Depricated
                depricated.binding.messageLayout.setVisibility(View.GONE)
                // Hides the message banner and resets messageText to an empty string so no old
                // text remains.
                depricated.messageText = ""
                return
            }

            4 -> {
                val callback = target as PlanCallback
                val depricated = callback.`this$0`
                depricated.binding.loaderView.setVisibility(View.GONE)
                depricated.binding.loaderView.c()
                // After the loader is hidden, exactly one request follows. A pending code that is
                // neither null nor empty is applied with an empty second argument; otherwise the
                // plan list is loaded.
                if (!TextUtils.isEmpty(depricated.pendingCode)) {
                    depricated.applyCode(depricated.pendingCode, "")
                } else {
                    depricated.loadPlans()
                }
                return
            }

            5 -> {
                val activity = target as DocViewerActivity
                val progressBinding = activity.getProgressBinding()
                // The label is the progress value followed by a percent sign, so 42 shows as 42%.
                val s = StringBuilder().append(activity.downloadProgress).append('%').toString()
                progressBinding.progressText.setText(s)
                return
            }

            6 -> {
                val fragment = target as LearnFragmentNew
                fragment.getBinding().loaderView.setVisibility(View.GONE)
                return
            }

            7 -> {
                val receiver = target as EnrolledCourseReceiver
                val fragment = receiver.`this$0`
                val builder = CommonParams.Builder()
                builder.add("YOUR_API_KEY", "apiKey")
                // The builder, the fragment's user cache and the key token go through a.c to
                // produce the request parameters. The response of getTopClasses is delivered to a
                // TopClassesObserver bound to the fragment.
                val params = android.support.v4.media.a.c(fragment.userCacheManager, builder, "token", builder)
                RestClient.getApiService().getTopClasses(params.toMap())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.a.e)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.b.a())
                    .subscribe(TopClassesObserver(fragment))
                return
            }

            8 -> {
                val manager = HomeActivity.analyticsManager
                val activity = target as HomeActivity
                // Vibrates for 50 milliseconds only when the app holds the VIBRATE permission;
                // without it this case does nothing.
                if (activity.checkCallingOrSelfPermission(android.Manifest.permission.VIBRATE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    val vibrator = activity.getSystemService(
                        android.content.Context.VIBRATOR_SERVICE
                    ) as android.os.Vibrator
                    vibrator.vibrate(50)
                }
                return
            }

            9 -> {
                val fragment = target as PlansPurchaseFragment
                val binding: FragmentPlansPurchaseBinding = fragment.getBinding()
                // The target is the features layout's top plus 300, so a top of 180 gives 480.
                val scrollY = 300 + fragment.getBinding().featuresLayout.getTop()
                binding.scrollView.v(scrollY)
                return
            }

            10 -> {
                val bottomSheetDialog: BottomSheetDialog = target as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.g.design_bottom_sheet)
                // The sheet view is looked up by the Material design_bottom_sheet id. If the
                // dialog has none, its behavior is left unchanged; otherwise 3 is passed to L.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.C(bottomSheet)
                    behavior.L(3)
                }
                return
            }

            11 -> {
                val helper = target as com.google.android.material.search.n
                // The view c is first shifted down by its own height, for example 600 pixels for a
                // 600-pixel-tall view. The animator from h(true) is started only after its
                // listener is attached.
                helper.c.setTranslationY(helper.c.getHeight().toFloat())
                val animator = helper.h(true)
                animator.addListener(com.google.android.material.search.l(helper))
                animator.start()
                return
            }
        }

        // Only numbers outside 0 to 11 reach this call, and b must then be a FirebaseMessaging.
        val firebaseMessaging: FirebaseMessaging = target as FirebaseMessaging
        FirebaseMessaging.b(firebaseMessaging)
        return
    }
}
