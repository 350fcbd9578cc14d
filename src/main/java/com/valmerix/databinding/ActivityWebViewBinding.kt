/*
 * Binds the web page screen at construction: property initializers run in order, each calling
 * required against the already set rootView. The toolbar include is wrapped in its own binding.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The web page screen (activity_web_view): toolbar, the page and the log line under it. */
class ActivityWebViewBinding(private val rootView: LinearLayout) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(required(ViewIds.toolbar))
    val mSwipeRefreshLayout: SwipeRefreshLayout = required(ViewIds.mSwipeRefreshLayout)
    val wvPayment: WebView = required(ViewIds.wvPayment)
    val tvLog: TextView = required(ViewIds.tvLog)

    private fun <T : View> required(id: Int): T =
        rootView.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWebViewBinding {
            // The parent is passed so the root gets the parent's layout params, but attaching is
            // done by hand below.
            val root = inflater.inflate(LayoutIds.activity_web_view, parent, false)
            // With attachToParent true, parent must not be null, or the !! throws
            // NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return ActivityWebViewBinding(root as LinearLayout)
        }
    }
}
