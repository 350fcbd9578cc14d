/*
 * Waits five seconds, then, unless the default preferences already mark PayU data as fetched, logs
 * an analytics event and asks the fragment to fetch it.
 */
package com.valmerix.fragment

import kotlinx.coroutines.delay

suspend fun initPayuCoroutine(learnFragmentNew: LearnFragmentNew) {
    delay(5000L)
    val spref = learnFragmentNew.learnViewModel.defaultPreferences!!
    if (!spref.getBoolean("payu_date_fetched", false)) {
        try {
            learnFragmentNew.learnViewModel.firebaseAnalytics?.logEvent("payu_init_learn", null)
            learnFragmentNew.fetchPayUBizData()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
