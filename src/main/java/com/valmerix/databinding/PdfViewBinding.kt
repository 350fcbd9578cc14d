/*
 * Holds typed references to the views of a document screen built around a PDFView, a WebView, a
 * CustomWebViewNew, two floating action buttons and several cards and images. bind builds it from
 * a view that already exists. bind looks up ids in a fixed order, stops at the first missing one
 * and throws a NullPointerException naming it. One child, found by the llimit id, is an included
 * layout whose own views are gathered by DarkModeDialogBinding.bind and exposed as limitBinding.
 */
package com.valmerix.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.valmerix.contentLearn.CustomWebViewNew
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.viewbinding.ViewBindings

/**
 * limitBinding is a nested binding rather than a view, so the children of the included layout are
 * reached through it.
 */
class PdfViewBinding(
    val rootView: RelativeLayout,
    val banner: RelativeLayout,
    val pageNoCard: CardView,
    val playTtsLayout: RelativeLayout,
    val ttsCard: CardView,
    val downloadButton: FloatingActionButton,
    val shareButton: FloatingActionButton,
    val closeTtsImage: ImageView,
    val playTtsImage: ImageView,
    val scrollImage: ImageView,
    val limitBinding: DarkModeDialogBinding,
    val pdfView: PDFView,
    val text1: TextView,
    val pageNumberText: TextView,
    val docWebView: CustomWebViewNew,
    val pdfWebView: WebView
) : ViewBinding {

    /**
     * Returns rootView as passed to the constructor; bind passes the view it was given, cast to
     * RelativeLayout.
     */
    override fun getRoot(): View {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): PdfViewBinding {
            // Required children are looked up in order; the first missing one is reported by its id
            var id = ViewIds.cvInfinityBanner2
            // A null lookup leaves the inline run lambda with id still holding the failing id; the
            // return further down exits bind directly.
            run {
                val banner = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout? ?: return@run
                id = ViewIds.cvPageNo
                val pageNoCard = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.cvPlayTts
                val playTtsLayout = ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout? ?: return@run
                id = ViewIds.cvTTs
                val ttsCard = ViewBindings.findChildViewById<View>(rootView, id) as CardView? ?: return@run
                id = ViewIds.fabDownload
                val downloadButton = ViewBindings.findChildViewById<View>(rootView, id) as FloatingActionButton? ?: return@run
                id = ViewIds.fabShare
                val shareButton = ViewBindings.findChildViewById<View>(rootView, id) as FloatingActionButton? ?: return@run
                id = ViewIds.ivCloseTTS
                val closeTtsImage = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivPlayTTS
                val playTtsImage = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.ivScroll
                val scrollImage = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@run
                id = ViewIds.llad
                // llad, and later llpdfToast and text2, are required but only checked for
                // presence.
                ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@run

                // The included layout
                id = ViewIds.llimit
                // Fetched as a plain View with no cast, since its type only matters to
                // DarkModeDialogBinding.bind; any exception that call throws propagates out of
                // this bind unchanged.
                val limitView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
                val limitBinding = DarkModeDialogBinding.bind(limitView)

                id = ViewIds.llpdfToast
                ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@run
                id = ViewIds.pdfView
                val pdfView = ViewBindings.findChildViewById<View>(rootView, id) as PDFView? ?: return@run
                // The cast sits mid-sequence: a root that is not a RelativeLayout throws
                // ClassCastException after the pdfView lookup passes and before text1 is checked.
                val root = rootView as RelativeLayout
                id = ViewIds.text1
                val text1 = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.text2
                ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.tvPageNumber
                val pageNumberText = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@run
                id = ViewIds.wvDoc
                val docWebView = ViewBindings.findChildViewById<View>(rootView, id) as CustomWebViewNew? ?: return@run
                id = ViewIds.wvPdfViewer
                val pdfWebView = ViewBindings.findChildViewById<View>(rootView, id) as WebView? ?: return@run

                return PdfViewBinding(
                    root,
                    banner,
                    pageNoCard,
                    playTtsLayout,
                    ttsCard,
                    downloadButton,
                    shareButton,
                    closeTtsImage,
                    playTtsImage,
                    scrollImage,
                    limitBinding,
                    pdfView,
                    text1,
                    pageNumberText,
                    docWebView,
                    pdfWebView
                )
            }
            // If, say, wvPdfViewer is absent, id still names it here, and getResourceName turns it
            // into the full name shown in the message.
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
