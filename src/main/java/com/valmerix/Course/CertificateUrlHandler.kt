/*
 * Opens a URL in LoadUrlActivity when invoked as a (String) -> Unit callback, passing the raw URL
 * as "baseurl" and a document-viewer-wrapped form as "url".
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle

class CertificateUrlHandler(private val activity: CourseActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        val intent = Intent(activity, LoadUrlActivity::class.java)
        val extras = Bundle().apply {
            putString("baseurl", url)
        }
        extras.putString("url", "https://drive.google.com/viewerng/viewer?url=$url")
        intent.putExtras(extras)
        activity.startActivity(intent)
    }
}
