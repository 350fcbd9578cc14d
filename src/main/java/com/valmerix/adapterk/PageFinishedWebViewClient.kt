/*
 * A WebViewClient whose page-finished callback only runs the default WebViewClient behaviour.
 */
package com.valmerix.adapterk

import android.webkit.WebView
import android.webkit.WebViewClient

class PageFinishedWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }
}
