package com.valmerix.retrofit2

import android.os.Handler
import android.os.Looper
import com.valmerix.BuildConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The way to the backend. Its base URL is the setting BuildConfig.API_BASE_URL, which the system
 * property [BASE_URL_PROPERTY] overrides; the client is made again when that changes. Every
 * accessor the code names returns the one [ApiService]. Callbacks of enqueued calls run on the
 * main thread, as callers that touch views expect (Retrofit only picks that by itself on Dalvik).
 */
object RestClient {
    const val BASE_URL_PROPERTY = "valmerix.api.url"

    private var baseUrl: String? = null
    private var api: ApiService? = null

    @JvmStatic
    @Synchronized
    fun getApiService(): ApiService {
        val url = System.getProperty(BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL
        if (url != baseUrl || api == null) {
            // Callbacks of enqueued calls run on the main thread, as Retrofit does on a device
            // (which it recognises by a Dalvik VM, so not on other hosts).
            api = create(Retrofit.Builder().baseUrl(url))
            baseUrl = url
        }
        return api!!
    }

    @JvmStatic
    fun getApi(): ApiService = getApiService()

    @JvmStatic
    fun getInstance(): ApiService = getApiService()

    @JvmStatic
    fun getRxInstance(): ApiService = getApiService()

    @JvmStatic
    fun getApiInterface(): ApiService = getApiService()

    @JvmStatic
    fun getRxApi(): ApiService = getApiService()

    @JvmStatic
    fun getRxApiService(): ApiService = getApiService()

    @JvmStatic
    fun getRxApiInterface(): ApiService = getApiService()

    @JvmStatic
    fun getDataService(): ApiService = getApiService()

    @JvmStatic
    fun getApiServiceV2(): ApiService = getApiService()

    @JvmStatic
    fun getUserApiService(): ApiService = getApiService()

    @JvmStatic
    fun getService(): ApiService = getApiService()

    @JvmStatic
    fun getClient(): ApiService = getApiService()

    @JvmStatic
    fun get(): ApiService = getApiService()

    @JvmStatic
    fun service(): ApiService = getApiService()

    /**
     * The [ApiService] for slow requests: its calls wait up to timeoutSeconds for the answer
     * (the one of [getApiService] waits OkHttp's default 10 s).
     */
    @JvmStatic
    @Synchronized
    fun getApiServiceWithTimeout(timeoutSeconds: Long): ApiService {
        val url = System.getProperty(BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL
        val client = okhttp3.OkHttpClient.Builder()
            .readTimeout(timeoutSeconds, java.util.concurrent.TimeUnit.SECONDS).build()
        return create(Retrofit.Builder().baseUrl(url).client(client))
    }

    private fun create(builder: Retrofit.Builder): ApiService = builder
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build().create(ApiService::class.java)
}
