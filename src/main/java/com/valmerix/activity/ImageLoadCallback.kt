package com.valmerix.activity

import android.view.View
import android.widget.ProgressBar
import com.squareup.picasso.Callback

/** Hides the page's progress bar once its image has loaded or failed. */
class ImageLoadCallback(val progressBar: ProgressBar) : Callback {
    override fun onSuccess() {
        progressBar.visibility = View.GONE
    }

    override fun onError(e: Exception) {
        progressBar.visibility = View.GONE
    }
}
