/*
 * Serves as one click handler for three screens, choosing by actionType how to cast owner and
 * payload and what to do. Type 0 forwards an exam search row click to its adapter's callback, and
 * type 1 forwards a category click with the Category's name and id. Every other value submits
 * feedback from the plans purchase fragment's exit dialog. owner and payload must match the chosen
 * type, since each branch casts them unchecked and a mismatch throws ClassCastException.
 */
package com.valmerix.adapter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import com.valmerix.R
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.Category
import com.valmerix.databinding.DialogAnswerSubscriptionBinding
import com.valmerix.payment.ui.FeedbackCallback
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.FormValidator
import retrofit2.Call

/**
 * position is fixed when the listener is built, which is why ExamSearchAdapter creates a new one
 * on every bind.
 */
class DispatchClickListener(val owner: Any, val position: Int, val actionType: Int, val payload: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // The payload holder supplies the row's view that is reported with the click.
                val adapter = owner as ExamSearchAdapter
                val vh = payload as ExamSearchAdapter.ExamSearchViewHolder
                adapter.itemClickListener.onItemClick(position, vh.binding.middleView)
            }
            1 -> {
                val adapter = owner as ExploreCategoryAdapter
                val it = payload as Category
                adapter.categoryClickListener.onCategoryClick(it.name, position, it.id, "")
            }
            else -> {
                val fragment = owner as PlansPurchaseFragment
                val view = payload as DialogAnswerSubscriptionBinding
                val validator = FormValidator(fragment.requireActivity())
                // Nothing is sent, logged or closed unless the input field passes the required
                // check.
                if (validator.validateRequired(view.etUserInput as android.widget.EditText, "this field is required!")) {
                    val name = AppConstants.optionLabels
                    // The label is looked up by position, so position must be a valid index into
                    // AppConstants.optionLabels.
                    val message = "Infinity Back Button\n " + name.get(position) + " " + view.etUserInput.text.toString().trim()
                    val manager = fragment.requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val carrierName = manager.networkOperatorName
                    // These writes change shared AppConstants values as a side effect of sending
                    // feedback.
                    AppConstants.simOperatorName = manager.simOperatorName
                    AppConstants.networkCountryIso = manager.networkCountryIso
                    val networkMode = CommonUtil.getConnectionMode(fragment.requireActivity())
                    val deviceInfo =
                        "Model: ${Build.MODEL} Manufacturer: ${Build.MANUFACTURER} Brand: ${Build.BRAND} App Version: 5.2.7_sat Android Version: ${Build.VERSION.RELEASE} CarrierName: $carrierName Mode: $networkMode"
                    // Builder.add takes the value first, then the key
                    val builder = CommonParams.Builder()
                    builder.add("YOUR_API_KEY", "apiKey")
                    builder.add(fragment.userCacheManager.getToken(), "token")
                    builder.add(message, "message")
                    builder.add(7, "rating")
                    builder.add(deviceInfo, "deviceInfo")
                    builder.add(527, "appVersion")
                    val params = CommonParams(builder)

                    val bundle = Bundle()
                    bundle.putString("Option_Name", name[position])
                    fragment.firebaseAnalytics!!.logEvent("Sub_Exitpopup_click", bundle)
                    val call: Call<ApiResponse> = RestClient.getApiService().sendFeedback(params.getMap())
                    // enqueue runs the request asynchronously and hands its result to
                    // FeedbackCallback, while the lines below run at once.
                    call.enqueue(
                        FeedbackCallback(
                            fragment.requireActivity(),
                            "AddFeedback",
                            params.toString()
                        )
                    )

                    // The success toast, the dialog dismissal and the activity finish do not wait
                    // for the server reply, so they happen even if the request later fails.
                    Toast.makeText(
                        fragment.requireActivity(),
                        R.string.feedback_success_message,
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.exitDialog!!.dismiss()
                    fragment.requireActivity().finish()
                }

            }
        }
    }
}
