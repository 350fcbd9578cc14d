package com.valmerix.Course

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmerix.activity.BaseActivity

/** Shows the page of the extra url (baseurl: the address it stands for, such as a certificate's file). */
class LoadUrlActivity : BaseActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url") ?: intent.getStringExtra("baseurl") ?: return)
    }
}
