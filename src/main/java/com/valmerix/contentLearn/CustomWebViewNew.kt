package com.valmerix.contentLearn

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view a text document is shown in (PdfViewBinding.docWebView). */
class CustomWebViewNew(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
