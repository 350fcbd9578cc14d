package com.valmerix.util

import android.webkit.WebViewClient

/** The client of the question, option and solution web views: their pages load in the view itself. */
class ContentWebViewClient : WebViewClient()
