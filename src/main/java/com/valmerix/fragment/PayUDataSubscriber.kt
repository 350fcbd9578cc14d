package com.valmerix.fragment

import android.content.SharedPreferences
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Keeps the payment parameters the backend prepared (payu_data) and marks them fetched
 * (payu_date_fetched), so the learn tab does not ask again. A failed call leaves the mark unset.
 */
class PayUDataSubscriber(private val preferences: () -> SharedPreferences) : Observer<JsonObject> {
    constructor(fragment: LearnFragmentNew) : this({ fragment.learnViewModel.defaultPreferences })

    /** The older learn tab's, which reads the mark from its own preferences. */
    constructor(fragment: LearnFragment) : this({ fragment.preferences })

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(data: JsonObject) {
        preferences().edit()
            .putString("payu_data", data.toString())
            .putBoolean("payu_date_fetched", true)
            .apply()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
