/*
 * Runs a gifting subscription flow in one activity whose fragments are switched by a
 * NavController. onCreate inflates the layout, wires the controller, shows a full-screen
 * how-gifting-works dialog and observes the SubscriptionViewModel's LiveData. Progress values
 * drive setProgressState, which highlights step labels and animates the step bar, while the
 * loading flag swaps the fragment container for a spinning placeholder. A payment-details response
 * with HTTP 200 stores its price in the view model and requests subscription plans. The lateinit
 * fields are set only in onCreate, so back handling, onResume and setProgressState rely on it
 * having run first.
 */
package com.valmerix.activity

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.valmerix.R
import com.valmerix.animations.ProgressBarAnimation
import com.valmerix.databinding.ActivitySubscriptionPaymentBaseBinding
import com.valmerix.databinding.LayoutHowGiftingWorksBinding
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics

class SubscriptionInfinityScreen : PaymentBaseActivity3() {

    /**
     * Assigned in onCreate before setContentView; every view access in this class goes through it.
     */
    lateinit var binding: ActivitySubscriptionPaymentBaseBinding

    /**
     * Taken from navHostFragment and cast to NavHostController; both back handlers and the
     * destination listener use it.
     */
    lateinit var navController: NavHostController

    lateinit var navHostFragment: NavHostFragment

    lateinit var sharedPreferences: SharedPreferences

    lateinit var viewModel: SubscriptionViewModel

    lateinit var firebaseAnalytics : FirebaseAnalytics

    lateinit var userCacheManager : UserCacheManager

    /**
     * Each call builds a new translucent dialog and stores it in the inherited progressDialog
     * field, replacing any earlier reference. Back press and touches outside cannot close it.
     */
    override fun showProgressDialog() {
        progressDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
        progressDialog.setContentView(R.layout.dialog_progress)
        val tvProgress = progressDialog.findViewById<TextView>(R.id.tvProgress)
        val progress = progressDialog.findViewById<TextView>(R.id.progress)
        val progressWheel = progressDialog.findViewById<ProgressWheel>(R.id.progress_wheel)
        tvProgress.setText(R.string.loading_)
        progress.text = ""
        progressWheel.spin()
        val window = progressDialog.window
        // dimAmount 0.6 takes effect only together with FLAG_DIM_BEHIND, which the next line adds.
        window!!.attributes.dimAmount = 0.6f
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        // Skipping show() while the activity is finishing keeps the dialog from being attached to
        // a window that is going away.
        if (!isFinishing) progressDialog.show()
    }

    /**
     * Only 0, 50 and 100 change the labels; any other value only moves the bar. Only the 0 branch
     * clears anything, and it leaves step3 as it is. For example, 100 followed by 50 leaves step2
     * and step3 selected.
     */
    fun setProgressState(progress: Int, isInfinityScreen: Boolean) {
        if(progress == 0){
            // At 0, isInfinityScreen decides whether step 1 starts highlighted (white text) or
            // plain (black text).
            if(!isInfinityScreen){
                binding.step1txt.isSelected = false
                binding.step1txt.setTextColor(resources.getColor(R.color.black))
            } else {
                binding.step1txt.isSelected = true
                binding.step1txt.setTextColor(resources.getColor(R.color.white))
            }

            binding.step2txt.isSelected = false
            binding.step2txt.setTextColor(resources.getColor(R.color.black))
        } else if (progress == 50) {
            binding.step1txt.isSelected = true
            binding.step1txt.setTextColor(resources.getColor(R.color.white))
        } else if (progress == 100) {
            binding.step2txt.isSelected = true
            binding.step2txt.setTextColor(resources.getColor(R.color.white))
            binding.step3txt.isSelected = true
            binding.step3txt.setTextColor(resources.getColor(R.color.white))
        }

        // The bar is animated toward the given value over 500 ms, whichever branch ran above.
        val progressBarAnim = ProgressBarAnimation(binding.linearPgBarStepGift, progress)
        progressBarAnim.duration = 500
        binding.linearPgBarStepGift.startAnimation(progressBarAnim)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onBackPressed() {
        // Same rule as the toolbar back button: the activity finishes only when navController.navigateUp()
        // returns false.
        if (!navController.navigateUp()) {
            finish()
        }
    }

    /**
     * Order matters here: binding and setContentView must come before the fragment lookup, and the
     * controller must exist before the listeners and observers that use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            if (intent.extras != null) {
                intent.extras!!.getString("catId", "0")
                intent.extras!!.getString("catName", "0")
                intent.extras!!.getString("courseId", "0")
                intent.extras!!.getInt("bundleId", 0)
            }
        }

        Log.d("u_know_what", "onCreateView: " + R.string.correct_ans)
        Log.e("tttt", "SubscriptionInfinityScreen_Oncreate")

        CommonUtil.prepareActivity(this)

        binding = ActivitySubscriptionPaymentBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so any fragment that asks with this activity as owner gets the
        // same instance and its LiveData.
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        userCacheManager = UserCacheManager.getInstance(this@SubscriptionInfinityScreen)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@SubscriptionInfinityScreen)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@SubscriptionInfinityScreen)

        androidx.activity.C()

        binding.giftToolbar.backButton.setOnClickListener {
            if (!navController.navigateUp()) {
                finish()
            }
        }

        // The NavHostFragment comes from the inflated layout, so this lookup only works after
        // setContentView. The cast throws if that container holds another fragment type.
        navHostFragment =
            supportFragmentManager.findFragmentById(binding.fcvContainer.id) as NavHostFragment

        navController = this.navHostFragment.navController as NavHostController

        // Start destination of the nav graph; the set is not used further
        val navGraph = navController.graph
        val topLevelDestinationIds = HashSet<Int>()
        topLevelDestinationIds.add(with(NavGraph) { navGraph.findStartDestination() }.id)

        // The gifting-details destination resets the bar with step 1 selected and shows the gift
        // title. Every other destination shows the selected-plan title.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.addUserGiftingDetailsFragments) {
                setProgressState(0, true)
                binding.giftToolbar.tvUpgradeInfinity.setText(R.string.gift_valmerix_infinity)
            } else {
                binding.giftToolbar.tvUpgradeInfinity.setText(R.string.selected_plan)
            }
        }

        // Created and shown on every onCreate, so a recreated activity shows it again.
        val dialogGifting = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)

        firebaseAnalytics.logEvent("Popup_gift_how_it_works_view", null)

        val binding1 = LayoutHowGiftingWorksBinding.inflate(layoutInflater, null, false)

        // The close icon ends the whole activity, not just the dialog.
        binding1.crossGiftIv.setOnClickListener {
            firebaseAnalytics.logEvent("Popup_gift_how_it_works_close", null)
            finish()
        }

        // OK only dismisses the dialog. The state check avoids dismissing it once the activity is
        // finishing or destroyed.
        binding1.tvOkay.setOnClickListener {
            firebaseAnalytics.logEvent("Popup_gift_how_it_works_ok_btn_click", null)
            if(!isDestroyed && !isFinishing)
            dialogGifting.dismiss()
        }

        dialogGifting.setContentView(binding1.root)

        // InsetDrawable with inset 0 wraps the dark colour so that it fills the dialog window edge
        // to edge.
        if(dialogGifting.window != null){
            val backgroundResource = ColorDrawable(ContextCompat.getColor(this, R.color.black_90))
            val insetDrawable = InsetDrawable(backgroundResource, 0)
            dialogGifting.window!!.setBackgroundDrawable(insetDrawable)
        }

        dialogGifting.show()

        // Initial state with step 1 unselected. An observer delivering a stored progress value
        // later calls setProgressState again with isInfinityScreen true.
        setProgressState(0, false)

        viewModel.progressBarValue.observe(this, Observer {
            Log.e("ttt", "progress bar changed$it")
            setProgressState(it, true)
        })

        // true hides the fragment container and shows the spinning placeholder. false reverses
        // this and stops the wheel.
        viewModel.isLoading.observe(this, Observer {
            Log.e("ttt", "progress value changed$it")
            if (it) {
                binding.fcvContainer.visibility = View.GONE
                binding.placeholder.root.visibility = View.VISIBLE
                binding.placeholder.tvPlaceholder.text =
                    CommonUtil.getLoadingText(navHostFragment.requireActivity())
                binding.placeholder.progressWheel.visibility = View.VISIBLE
                binding.placeholder.progressWheel.spin()
            } else {
                binding.fcvContainer.visibility = View.VISIBLE
                binding.placeholder.progressWheel.stopSpinning()
                binding.placeholder.root.visibility = View.GONE
            }

        })

        val startDestinationId = with(NavGraph) { navController.graph.findStartDestination() }.id

        viewModel.paymentDetailsResponse.observe(this) {
            Log.e("eeeeee", "getPaymentDetails  ______________observing data")
            // Null bodies and any non-200 status are ignored, so no plan request is sent.
            if (it != null && it.code() == 200) {
                // The body is cast to SubscriptionPaymentData, and the price is turned into a
                // string before it is stored in the view model.
                val priceDetail = "" + (it.body() as SubscriptionPaymentData).getPrice()
                viewModel.price.value = priceDetail
                // Each add takes the value first and the key second. catId is read from default
                // shared preferences, not from the intent extras.
                val builder = CommonParams.Builder()
                builder.add(userCacheManager.getToken(), "token")
                builder.add("YOUR_API_KEY", "apiKey")
                builder.add(viewModel.getSubscriptionDetails().getBundleId(), "bundleId")
                builder.add(sharedPreferences.getString("catId", ""), "catId")
                builder.add("", "couponCode")
                builder.add(viewModel.getSubscriptionDetails().getCurrencyType(), "currencyType")
                val params = CommonParams(builder)
                Log.e("eee", "getSubscriptionPlans__request  " + params.getMap().toString())
                // The request sends the map built from the parameters above.
                viewModel.getSubscriptionPlans(params.getMap())
            }
        }
    }

    /**
     * Runs after onCreate and on every return to the activity. It resets the title to the gift
     * text even if the current destination had set the selected-plan title.
     */
    override fun onResume() {
        super.onResume()

        binding.giftToolbar.tvUpgradeInfinity.setText(R.string.gift_valmerix_infinity)
        binding.giftToolbar.backButton.visibility = View.VISIBLE
        binding.giftToolbar.tvUpgradeInfinity.visibility = View.VISIBLE

    }
}
