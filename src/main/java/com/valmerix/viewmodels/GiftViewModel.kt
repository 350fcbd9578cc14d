package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.remote.repository.MainRepository
import kotlinx.coroutines.launch
import retrofit2.HttpException

/** The gifting screen's data: the plan of the bundle to be gifted, or why it could not be had. */
class GiftViewModel(private val repository: MainRepository = MainRepository()) : ViewModel() {
    val giftData = MutableLiveData<Result<SubscriptionPaymentData>>()

    fun giftDataFetchJob(params: Map<String, String>) {
        viewModelScope.launch {
            giftData.value = runCatching {
                val response = repository.getPaymentDetails(params)
                if (!response.isSuccessful) throw HttpException(response)
                response.body()!!
            }
        }
    }
}
