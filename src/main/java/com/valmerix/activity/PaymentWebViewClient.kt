/*
 * Watches navigation on WebViewActivity's page: each page start, finish and intercepted request
 * overwrites tvLog with a one-line trace. A current page under the scholarship address ends the
 * activity with RESULT_OK, and a Stripe subscription return address schedules, 800 ms later, a
 * runnable chosen by whether its session_id is present. shouldOverrideUrlLoading always returns
 * false, so the WebView loads every request itself.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmerix.databinding.ActivityWebViewBinding

class PaymentWebViewClient(val activity: WebViewActivity, private val binding: ActivityWebViewBinding) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.tvLog.text = "\n onpage fiished=$url"
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        binding.tvLog.text = "\n onpagestaert=$url"
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        binding.tvLog.text = "\n onpage override=${webView!!.url.toString()}\n req= ${request!!.url.toString()}"

        // This tests the page being left, not the request; finish() does not end the method, so
        // the checks below still run.
        if (webView.url.toString().startsWith("https://scholarship.learning.example/")) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        var url = request.url.toString()
        // When the current page is already the return address, its url wins over the request's, so
        // session_id is read from it.
        if (webView.url.toString().contains("StripePay/SubscriptionReturn")) {
            url = webView.url.toString()
        }
        if (url.contains("StripePay/SubscriptionReturn")){
            val intent = Intent()
            val sessionId = Uri.parse(url).getQueryParameter("session_id")

            if(sessionId!=null){
                val finalSessionId: String = sessionId
                Handler(Looper.getMainLooper()).postDelayed(SessionReturnRunnable(this, intent, finalSessionId), 800)
            }
            else{
                Handler(Looper.getMainLooper()).postDelayed(NoSessionReturnRunnable(this), 800)
            }
        }

        return false
    }
}
