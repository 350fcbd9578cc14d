/*
 * page() starts WebViewActivity with a url extra and returns it with its wvPayment WebView.
 * follow() plays a main-frame GET navigation through the view's client and then advances the main
 * looper. The client must return false, letting the view load the address, while the screen
 * decides from the address whether to finish. A return address with session_id finishes RESULT_OK
 * carrying that id, one without finishes RESULT_CANCELED, and a further checkout page leaves the
 * screen open.
 */
package com.valmerix.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.valmerix.AppTestRunner
import com.valmerix.activity.WebViewActivity
import com.valmerix.databinding.ToolbarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The payment page in a web view: a subscription's return page ends the screen with its session. */
@RunWith(AppTestRunner::class)
class WebViewActivityTest {

    private fun page(url: String): Pair<WebViewActivity, WebView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url)
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = screen.findViewById<WebView>(com.valmerix.ViewIds.wvPayment)
        return screen to web
    }

    /** The web view asks its client about the next address, as a link or redirect on the page does. */
    private fun follow(web: WebView, next: String) {
        // Only getUrl carries data; the other fields describe a plain main-frame GET with no
        // gesture or redirect.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(next)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        // idleFor runs main-looper tasks due within 800 ms, including delayed ones, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    @Test
    fun theReturnPageEndsThePaymentWithItsSession() {
        val (screen, web) = page("https://pay.example/checkout/w25")
        assertEquals("https://pay.example/checkout/w25", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        follow(web, "https://pay.example/StripePay/SubscriptionReturn?session_id=cs_w25_1")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // session_id is taken from the return address's query and handed back in the result.
        assertEquals("cs_w25_1", shadowOf(screen).resultIntent.getStringExtra("session_id"))
    }

    @Test
    fun aReturnWithoutSessionEndsUnpaidAndOtherPagesKeepTheScreen() {
        val (screen, web) = page("https://pay.example/checkout/w25")
        follow(web, "https://pay.example/checkout/w25/card")
        assertFalse(screen.isFinishing)
        follow(web, "https://pay.example/StripePay/SubscriptionReturn")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun theBackButtonClosesThePage() {
        val (screen, _) = page("https://pay.example/checkout/w25")
        // The back button sits in an included toolbar layout, reached by binding that view.
        ToolbarBinding.bind(screen.findViewById(com.valmerix.ViewIds.toolbar)).backButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
