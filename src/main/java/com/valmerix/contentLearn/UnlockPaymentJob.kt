package com.valmerix.contentLearn

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * Runs beside the payment screen that the unlock button opens: records which content the user
 * set out to unlock.
 */
class UnlockPaymentJob(private val activity: DocViewerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = Bundle()
        params.putLong("conId", activity.conId)
        activity.mContVModel.firebaseAnalytics.logEvent("DocScr_unlock_click", params)
    }
}
