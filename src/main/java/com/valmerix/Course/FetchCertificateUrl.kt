package com.valmerix.Course

import com.valmerix.viewmodels.CourseDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks the backend for the certificate's address (params: the course) and hands it to onUrl on the main thread. */
suspend fun FetchCertificateUrl(onUrl: (String) -> Unit, viewModel: CourseDetailsViewModel, params: Map<String, String>) {
    val url = withContext(Dispatchers.IO) { viewModel.fetchCertificateUrl(params) }
    if (url != null) onUrl(url)
}
