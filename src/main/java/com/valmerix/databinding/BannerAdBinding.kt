/*
 * Wraps an inflated banner card so its child views can be reached as typed properties. The
 * companion bind call looks up each child by id below the given view. It stops at the first absent
 * one with a NullPointerException that carries the resource name. The views it finds go to the
 * constructor, which keeps them. The card itself fills both the root and the cardView slots, and
 * the alias getters return those same stored views, so two names reach one object.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class BannerAdBinding(
    private val root: CardView,
    val cardView: CardView,
    val ivBannerAd: ImageView,
    val ivLogo: ImageView,
    val tvAdMainText: TextView,
    val tvAdSubText: TextView,
    val tvAdSubText2: TextView,
    val tvStart: TextView,
    val tvTimer: TextView,
) : ViewBinding {
    /**
     * ViewBinding asks for a plain View, so the CardView root is returned widened to that type.
     */
    override fun getRoot(): View = root

    // The names the banner goes by where it is held as an ImageIncludeBinding (the course list's new banner)
    val layout: View get() = root
    /**
     * Returns the same card as root, because bind passes the one CardView for both slots.
     */
    val rootView: CardView get() = cardView
    val title: TextView get() = tvAdMainText
    val subtitle: TextView get() = tvAdSubText
    val subtitle2: TextView get() = tvAdSubText2
    val icon: ImageView get() = ivLogo
    val comment: ImageView get() = ivBannerAd
    val price: TextView get() = tvStart

    companion object {
        @JvmStatic
        fun bind(view: View): BannerAdBinding {
            // The cast runs before any child lookup, so a view that is not a CardView fails here
            // with ClassCastException before anything is searched.
            val root = view as CardView
            // A view found under this id but of another type makes the cast throw
            // ClassCastException rather than the NullPointerException.
            val ivBannerAd = ViewBindings.findChildViewById<View>(view, ViewIds.ivBannerAd) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivBannerAd)}")
            val ivLogo = ViewBindings.findChildViewById<View>(view, ViewIds.ivLogo) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivLogo)}")
            // The infinity banner layout must be present for bind to succeed, but no property
            // keeps it afterwards.
            if (ViewBindings.findChildViewById<View>(view, ViewIds.llInfinityBanner) as RelativeLayout? == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llInfinityBanner)}")
            val tvAdMainText = ViewBindings.findChildViewById<View>(view, ViewIds.tvAdMainText) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAdMainText)}")
            val tvAdSubText = ViewBindings.findChildViewById<View>(view, ViewIds.tvAdSubText) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAdSubText)}")
            val tvAdSubText2 = ViewBindings.findChildViewById<View>(view, ViewIds.tvAdSubText2) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAdSubText2)}")
            val tvStart = ViewBindings.findChildViewById<View>(view, ViewIds.tvStart) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvStart)}")
            val tvTimer = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimer) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimer)}")
            return BannerAdBinding(root, root, ivBannerAd, ivLogo, tvAdMainText, tvAdSubText, tvAdSubText2, tvStart, tvTimer)
        }
    }
}
