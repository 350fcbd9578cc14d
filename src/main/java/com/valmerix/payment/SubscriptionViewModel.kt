package com.valmerix.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.ViewMorePlansModel
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.RestClient
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The state of a purchase: the plan's payment details and its plans from the backend, whether
 * they are loading, the step reached, and the transaction being paid.
 */
class SubscriptionViewModel(val repository: MainRepository = MainRepository()) : ViewModel() {
    /** Who a gifted plan goes to (the gifting screen's details). */
    var giftName: String? = null
    var giftEmail: String? = null
    var giftMobile: String? = null
    val paymentDetailsResponse = MutableLiveData<Response<SubscriptionPaymentData>?>()
    val plans = MutableLiveData<ViewMorePlansModel?>()
    val isLoading = MutableLiveData<Boolean>()
    val progressBarValue = MutableLiveData<Int>()
    val price = MutableLiveData<String>()
    val paymentStatus = MutableLiveData<String?>()
    var transactionId: String? = null
    /** The signed-in user paying. */
    var userData: com.valmerix.datamodels.UserData? = null
    @JvmField
    var planExpiryText: String? = null
    private var subscriptionDetails = SubscriptionPaymentData()
    /** The currency of the plan being paid (its payment details' currency type). */
    val currency: String? get() = subscriptionDetails.currencyType
    /** The kind of plan being paid (1: its discount shows as a percentage only). */
    var planType = 0
    /** The plan picked to pay for, if any. */
    var selectedPlan: ViewMorePlansModel.PlanItem? = null
    // What is being bought (the plans screen's extras) and by whom, as the failed payment's retry reads it.
    var courseId: String? = null
    var catId: String? = null
    var catName: String? = null
    var bundleId: Int = 0
    var purchasedType: Int = 0
    var referralCode: String? = null
    var cachedUser: com.valmerix.datamodels.UserData? = null
    var defaultPreferences: android.content.SharedPreferences? = null
    val paymentData: SubscriptionPaymentData? get() = subscriptionDetails

    /** The plan of the last payment details received. */
    fun getSubscriptionDetails(): SubscriptionPaymentData = subscriptionDetails

    /** Asks for the plan's payment details; paymentDetailsResponse gets the answer (null when none came). */
    fun getPaymentDetails(params: Map<String, String>) {
        isLoading.value = true
        viewModelScope.launch {
            val response = runCatching { repository.getPaymentDetails(params) }.getOrNull()
            response?.body()?.let { subscriptionDetails = it }
            isLoading.value = false
            paymentDetailsResponse.value = response
        }
    }

    /** Asks for the bundle's plans; plans gets them (null when none came). */
    fun getSubscriptionPlans(params: Map<String, String>) {
        viewModelScope.launch {
            plans.value = runCatching { repository.getSubscriptionPlans(params).body() }.getOrNull()
        }
    }

    /** Keeps a PayU transaction's details on the backend. */
    fun savePayuTransaction(params: Map<String, String>) = saveTransactionDetails(params)

    /** Keeps a transaction's details (what it buys, how it is paid) on the backend. */
    fun saveTransactionDetails(params: Map<String, String>) {
        RestClient.getApiService().updateBackendForPaymentDetails(params).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {}

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {}
        })
    }
}
