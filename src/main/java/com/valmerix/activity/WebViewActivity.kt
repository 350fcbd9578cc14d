/*
 * Hosts a full-screen WebView that loads the url passed as the "url" extra, with
 * PaymentWebViewClient tracing navigation and ending the screen on return addresses. The toolbar
 * back button and the system back key both finish the activity.
 */
package com.valmerix.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.valmerix.databinding.ActivityWebViewBinding

open class WebViewActivity : AppCompatActivity() {
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            ActivityWebViewBinding.inflate(
                layoutInflater,
                null,
                false
            )
        setContentView(binding.root)
        val backButton = binding.toolbar.backButton
        backButton.visibility = View.VISIBLE
        // Kind 2 casts its target to WebViewActivity and finishes it, so this activity must be the
        // target.
        backButton.setOnClickListener(ButtonClickListener(this, 2))
        binding.mSwipeRefreshLayout.isEnabled = false
        // setOnScrollChangeListener on a View exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding.wvPayment.setOnScrollChangeListener(ScrollChangeListener())
        binding.wvPayment.webViewClient = PaymentWebViewClient(this, binding)
        binding.wvPayment.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.wvPayment.settings.javaScriptEnabled = true
        binding.wvPayment.settings.setSupportZoom(true)
        binding.wvPayment.settings.displayZoomControls = false
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        binding.wvPayment.settings.builtInZoomControls = true
        binding.wvPayment.isScrollbarFadingEnabled = true
        val loadurl = intent.getStringExtra("url")
        binding.tvLog.text = "\n loadurl=$loadurl"
        binding.wvPayment.loadUrl(loadurl)
    }
}
