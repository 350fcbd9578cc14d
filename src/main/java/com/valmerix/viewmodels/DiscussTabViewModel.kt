package com.valmerix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.ActivationData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient

/** Data the home tabs share; here the signed-in user's getting-started checklist. */
class DiscussTabViewModel : ViewModel() {
    /** The checklist's steps as the backend last answered them; a failed load posts nothing. */
    val activationLiveData = MutableLiveData<ArrayList<ActivationData.CourseItem>>()

    fun loadActivation(token: String) {
        val builder = CommonParams.Builder()
        builder.add(token, "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiService().getUserActivation(params.map)
            .enqueue(object : ResponseResolver<ActivationData>(null, "User_Activation", params.toString()) {
                override fun success(body: ActivationData) {
                    activationLiveData.value = body.items
                }

                override fun failure(apiError: APIError) {
                }
            })
    }
}
