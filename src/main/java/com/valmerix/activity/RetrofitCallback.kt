package com.valmerix.activity

import android.app.Activity
import com.valmerix.retrofit2.CommonParams
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback of a request whose whole answer the screen reads: a 2xx answer goes to
 * onSuccessRes while the screen is there; a failure leaves the screen as it is. paramsText and
 * params name the request.
 */
abstract class RetrofitCallback<T>(
    val activity: Activity?,
    val paramsText: String,
    val params: CommonParams
) : Callback<T> {

    abstract fun onSuccessRes(call: Call<T>, response: Response<T>)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful && activity != null && !activity.isFinishing) {
            onSuccessRes(call, response)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {}
}
