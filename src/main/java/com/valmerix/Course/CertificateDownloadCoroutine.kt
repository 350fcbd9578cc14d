package com.valmerix.Course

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

        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when the activity is.
        viewModel.viewModelScope.launch {
            FetchCertificateUrl(urlHandler, viewModel, apiParams)
        }
    }
}
