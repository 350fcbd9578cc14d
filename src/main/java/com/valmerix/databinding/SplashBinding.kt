/*
 * Inflates the splash layout and keeps its image view and the loading and quote text views;
 * tvLoading and tvQuote are @JvmField, so Java callers read them as fields. inflate checks each
 * required id in order and throws, naming the first one that is missing.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.ProgressWheel
import androidx.viewbinding.ViewBindings

class SplashBinding(
    private val rootView: RelativeLayout,
    val gifImageView: ImageView,
    @JvmField
    val tvLoading: TextView,
    @JvmField
    val tvQuote: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SplashBinding {
            // Inflated without a parent, so the root stays detached until the caller sets it as
            // content.
            val rootView = inflater.inflate(LayoutIds.activity_splash, null, false)
            var id: Int
            id = ViewIds.gifImageView
            val gifImageView = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
            if (gifImageView != null) {
                // The progress layout and progress wheel must be present but are not kept.
                id = ViewIds.llProgressLayout
                val llProgressLayout = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout?
                if (llProgressLayout != null) {
                    id = ViewIds.progressWheel
                    val progressWheel = ViewBindings.findChildViewById<View>(rootView, id) as ProgressWheel?
                    if (progressWheel != null) {
                        id = ViewIds.tvLoading
                        val tvLoading = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                        if (tvLoading != null) {
                            id = ViewIds.tvQuote
                            val tvQuote = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                            if (tvQuote != null) {
                                // The root is cast to RelativeLayout only here, after every lookup
                                // has succeeded, so a root of another type throws
                                // ClassCastException rather than the missing-view error.
                                return SplashBinding(
                                    rootView as RelativeLayout, gifImageView,
                                    tvLoading,
                                    tvQuote
                                )
                            }
                        }
                    }
                }
            }
            // id holds the last lookup tried, which is the one that returned null.
            val missingId: String = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
