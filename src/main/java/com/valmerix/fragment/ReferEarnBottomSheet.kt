/*
 * Shows a referral bottom sheet that opens half-expanded and fills its views from default
 * SharedPreferences. onCreateView binds views by ID and shows the earned amount and remaining free
 * referrals. It fetches and caches the user's coupon code only when none is cached and a network
 * is available. It hands each button to a shared listener class with a number. onStop and onResume
 * work as a pair. After shouldShowDialog is set and the fragment has been stopped, the next resume
 * replaces the sheet with a short-lived dialog that closes itself after five seconds.
 */
package com.valmerix.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valmerix.ClickListener
import com.valmerix.Course.ClickDispatcher
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.activity.MultiActionClickListener
import com.valmerix.activity.ViewClickHandler
import com.valmerix.databinding.IncludeShareCodeBinding
import com.valmerix.databinding.IncludeYourReferralBinding
import com.valmerix.databinding.ReferEarnBottomSheetBinding
import com.valmerix.datamodels.CouponCodeResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

class ReferEarnBottomSheet : BottomSheetDialogFragment() {

    private lateinit var userCacheManager: UserCacheManager
    lateinit var firebaseAnalytics: FirebaseAnalytics
    var shouldShowDialog = false
    /** The name the WhatsApp button's handler gives shouldShowDialog. */
    var isSelected: Boolean
        get() = shouldShowDialog
        set(value) { shouldShowDialog = value }
    /**
     * Set only in onStop, then read and cleared in onResume, so the follow-up dialog needs a stop
     * between setting shouldShowDialog and resuming.
     */
    var wasStopped = false
    /**
     * Null until onCreateView assigns it; every later access unwraps it with !!.
     */
    var binding: ReferEarnBottomSheetBinding? = null
    /**
     * Assigned in onCreateDialog; onResume checks isInitialized before dismissing it, because a
     * later resume can run without it ever being created.
     */
    private lateinit var dialog: Dialog
    private var preferences: SharedPreferences? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container can only be looked up once the dialog is showing, so the state
        // change waits for the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(LayoutIds.fragment_refer_earn_bottom_sheet, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking any of these IDs fails here at inflation.
        val shareCodeView = findRequiredView<View>(view, ViewIds.in_shareCode)
        val tvCopyCode = findRequiredView<TextView>(shareCodeView, ViewIds.tvCopyCode)
        val tvShareCode = findRequiredView<TextView>(shareCodeView, ViewIds.tvShareCode)
        val tvShareCodeValue = findRequiredView<TextView>(shareCodeView, ViewIds.tvShareCodeValue)
        // The result is discarded, but the call still makes the view required.
        findRequiredView<TextView>(shareCodeView, ViewIds.tvShareYourCode)
        val tvWhatsapp = findRequiredView<TextView>(shareCodeView, ViewIds.tvWhatsapp)
        val inShareCode = IncludeShareCodeBinding(
            shareCodeView as CardView, tvCopyCode, tvShareCode, tvShareCodeValue, tvWhatsapp, 3
        )
        val referralView = findRequiredView<View>(view, ViewIds.inYourReferral)
        findRequiredView<RelativeLayout>(referralView, ViewIds.ivEmoneyEarned)
        findRequiredView<RelativeLayout>(referralView, ViewIds.ivTotalReferral)
        val tvEmoneyValue = findRequiredView<TextView>(referralView, ViewIds.tvEmoneyValue)
        findRequiredView<TextView>(referralView, ViewIds.tvShareYourCode)
        val tvTotalFreeValue = findRequiredView<TextView>(referralView, ViewIds.tvTotalFreeValue)
        val inYourReferral = IncludeYourReferralBinding(referralView as CardView, tvEmoneyValue, tvTotalFreeValue)
        val ivReferFriend = findRequiredView<ImageView>(view, ViewIds.ivReferFriend)
        findRequiredView<TextView>(view, ViewIds.tvFriendSignUp)
        findRequiredView<TextView>(view, ViewIds.tvHowInviteWorks)
        findRequiredView<TextView>(view, ViewIds.tvInviteYourFriend)
        findRequiredView<TextView>(view, ViewIds.tvReferFriend)
        val tvReferInvite = findRequiredView<TextView>(view, ViewIds.tvReferInvite)
        val tvYouBothGet = findRequiredView<TextView>(view, ViewIds.tvYouBothGet)
        val tvattemptLeft = findRequiredView<TextView>(view, ViewIds.tvattemptLeft)
        binding = ReferEarnBottomSheetBinding(
            view as ConstraintLayout, inShareCode, inYourReferral, ivReferFriend, tvReferInvite, tvYouBothGet, tvattemptLeft
        )
        userCacheManager = UserCacheManager(requireActivity())
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        // A cached code skips the request entirely; offline with no cached code, the value stays
        // empty until a later open.
        if (preferences!!.getString("user_coupon_code", null) == null && CommonUtil.isNetworkAvailable(requireActivity())) {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager.token, "token")
            builder.add("YOUR_API_KEY", "apiKey")
            val params = CommonParams(builder)
            RestClient.getApiService()
                .getUserSpecificCouponCode(params.map)
                .enqueue(object : ResponseResolver<CouponCodeResponse>(activity, params.toString()) {
                    // Null responses are ignored. Only a 200 status with a non-null code is cached
                    // and shown. apply writes in the background, so the preference and the text
                    // update together here.
                    override fun success(response: CouponCodeResponse?) {
                        if (response == null) return
                        if (response.status == 200 && response.couponCode != null) {
                            val editor = preferences!!.edit()
                            editor.putString("user_coupon_code", response.couponCode)
                            editor.apply()
                            binding!!.inShareCode.tvShareCodeValue.text = response.couponCode
                        }
                    }
                })
        }
        firebaseAnalytics.logEvent("Popup_LearnEarn_view", null)
        // Defaults apply when nothing is cached: total "0", converted amount empty, currency ₹.
        val total_coupon = preferences!!.getString("total_emoney", "0")
        val converted_earn_emoney = preferences!!.getString("converted_earn_emoney", "")
        val total_coupon_currency = preferences!!.getString("total_emoney_currency", "₹")

        binding!!.tvYouBothGet.text = CommonUtil.fromHtml("You both get <b>$converted_earn_emoney as ValmeRix Money</b>")
        // Example: currency ₹ and total "150" display as ₹150.
        val emoney = "$total_coupon_currency$total_coupon"
        binding!!.inYourReferral.tvEmoneyValue.text = emoney
        // Shows the cached code, or empty text until the request above fills it.
        binding!!.inShareCode.tvShareCodeValue.text = preferences!!.getString("user_coupon_code", "")
        val html = "Get started with <b>10 free</b> referrals! Earn $converted_earn_emoney for every friend you invite."
        binding!!.tvattemptLeft.text = CommonUtil.fromHtml(html)

        // Each button gets this fragment and a number; what a number triggers is decided inside
        // the listener classes.
        binding!!.tvReferInvite.setOnClickListener(MultiActionClickListener(this, 10))
        binding!!.inShareCode.tvShareCode.setOnClickListener(ClickListener(this, 6))
        binding!!.inShareCode.tvWhatsapp.setOnClickListener(ClickDispatcher(this, 12))
        binding!!.inShareCode.tvCopyCode.setOnClickListener(ViewClickHandler(this, 3))

        preferences!!.getString("user_currency_converter", "0.0")
        val convertPrice: Int
        try {
            // The stored total is parsed as a float and truncated, so "149.9" becomes 149. A
            // non-numeric value throws and is caught below, leaving the layout's own text.
            convertPrice = total_coupon?.toFloat()?.toInt() ?: 0
            if (convertPrice > 0) {
                // Integer division: each 50 earned uses one of 10 free referrals. For example, 150
                // gives 3, so 7 show; 500 or more shows 0.
                val a = convertPrice / 50
                if (10 - a > 0) {
                    binding!!.inYourReferral.tvTotalFreeValue.text = (10 - a).toString()
                } else {
                    binding!!.inYourReferral.tvTotalFreeValue.text = "0"
                }

            } else {
                // A total of zero or less shows all 10 and hides the referral card.
                binding!!.inYourReferral.tvTotalFreeValue.text = "10"
                binding!!.inYourReferral.root.visibility = View.GONE

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding!!.root
    }

    // Finds a required child view, failing the same way as generated view binding code
    private fun <T : View> findRequiredView(parent: View, id: Int): T =
        ViewBindings.findChildViewById(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onResume() {
        super.onResume()
        // Both flags are cleared before showing, so the dialog appears once per stop-and-resume
        // cycle.
        if (shouldShowDialog && wasStopped) {
            shouldShowDialog = false
            wasStopped = false
            // Dismiss the current dialog if it was created
            if (::dialog.isInitialized) {
                dialog.dismiss()
            }
            val inflater = LayoutInflater.from(requireContext())
            val v = inflater.inflate(LayoutIds.dialog_refer_share, null, false)
            val exampleLottie = findRequiredView<LottieAnimationView>(v, ViewIds.discountView)
            findRequiredView<ImageView>(v, ViewIds.ivBackground)
            findRequiredView<TextView>(v, ViewIds.tvGreatThings)
            val builder = AlertDialog.Builder(requireActivity())
            builder.setCancelable(true)
            builder.setView(v)
            // This local dialog shadows the field, which still refers to the bottom sheet's
            // dialog.
            val dialog = builder.create()
            exampleLottie.animate()

            // A transparent background inset by 20 pixels on each side keeps the dialog off the
            // screen edges.
            dialog.window?.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(Color.TRANSPARENT), 20
                )
            )
            val host = requireActivity()
            // After 5000 ms, it dismisses only if the activity is still alive and the dialog is
            // still showing. This avoids touching a window that has already gone.
            Handler(Looper.myLooper()!!).postDelayed({
                if (!host.isFinishing && !host.isDestroyed && dialog.isShowing) dialog.dismiss()
            }, 5000)
            dialog.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the stop that onResume needs before it shows the follow-up dialog.
        wasStopped = true
    }
}
