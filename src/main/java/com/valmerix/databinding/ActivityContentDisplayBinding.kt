package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The video screen (activity_content_display): the player with its retry view, the notice of a
 * paid course (limitReachedLayout), the title and the video page below (VideoPageBinding).
 */
class ActivityContentDisplayBinding(
    private val rootView: LinearLayout,
    val videoView: VideoView,
    val llRetryVideo: LinearLayout,
    val tvRetry: TextView,
    val limitReachedLayout: LimitReachedLayout,
    val tvContentTitle: TextView,
    val videoPage: VideoPageBinding
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** lockInfoView and lockedView show when the user's plan does not cover the course, unlockedView when it does. */
    class LimitReachedLayout(val root: LinearLayout, val lockInfoView: TextView, val lockedView: TextView, val unlockedView: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityContentDisplayBinding {
            val root = inflater.inflate(LayoutIds.activity_content_display, null, false) as LinearLayout
            fun <T : View> find(id: Int): T =
                (ViewBindings.findChildViewById<View>(root, id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))) as T
            val limit = LimitReachedLayout(find(ViewIds.limitReachedLayout), find(ViewIds.lockInfoView), find(ViewIds.lockedView), find(ViewIds.unlockedView))
            return ActivityContentDisplayBinding(root, find(ViewIds.videoView), find(ViewIds.llRetryVideo), find(ViewIds.tvRetry), limit,
                find(ViewIds.tvContentTitle), VideoPageBinding.bind(find(ViewIds.videoPage)))
        }
    }
}
