/*
 * Bridges a Runnable to a coroutine. run() reads the activity's ViewModel and the map held by
 * CommonParams, and builds a CertificateUrlHandler for the activity. It then starts
 * FetchCertificateUrl with all three inside a launched job that stays tied to the activity's
 * lifecycle.
 */
package com.valmerix.Course

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import com.valmerix.retrofit2.CommonParams
import kotlinx.coroutines.launch

class CertificateDownloadCoroutine(
    private val activity: CourseActivity,
    private val params: CommonParams
) : Runnable {
    override fun run() {
        val viewModel = activity.viewModel
        val apiParams = params.map
        val urlHandler = CertificateUrlHandler(activity)

        // The fetch runs in viewModelScope and is also cancelled when the activity is destroyed.
        val job = viewModel.viewModelScope.launch {
            FetchCertificateUrl(urlHandler, viewModel, apiParams)
        }
        // Each run() call launches a separate job and adds another observer, and neither is
        // removed after the job finishes.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }
}
