/*
 * Binds a motion-animated toolbar by collecting its icons, title texts and inner toolbar container
 * from an already inflated MotionLayout. bind searches the given view for each ID, throws
 * NullPointerException at the first missing one, and then passes everything to the constructor.
 * The MotionLayout root is stored twice, once as rootView and once as motionLayout.
 * ScrollableContentBinding calls bind on its header include and discards the result.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * When built through bind, rootView and motionLayout are the same object, so a change made through
 * either field affects the same layout.
 */
class ToolbarMotionBinding(
    @JvmField val rootView: MotionLayout,
    @JvmField val backButton: ImageView,
    @JvmField val displaySetting: ImageView,
    @JvmField val fabAudio: ImageView,
    @JvmField val ivDownload: ImageView,
    @JvmField val ivSave: ImageView,
    @JvmField val ivShare: ImageView,
    @JvmField val menu: ImageView,
    @JvmField val motionLayout: MotionLayout,
    @JvmField val toolbar: ConstraintLayout,
    @JvmField val tvContentTitle: TextView,
    @JvmField val tvDocChapter: TextView
) : ViewBinding {

    /**
     * Returns the MotionLayout that bind received, the same object held in motionLayout.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ToolbarMotionBinding {
            // Here the resource ID is back_button while the field is backButton, so searching the
            // code for the field name will not reveal the layout ID.
            val backButton = ViewBindings.findChildViewById<View>(view, ViewIds.back_button) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.back_button))
            val displaySetting = ViewBindings.findChildViewById<View>(view, ViewIds.displaySetting) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.displaySetting))
            val fabAudio = ViewBindings.findChildViewById<View>(view, ViewIds.fabAudio) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.fabAudio))
            val ivDownload = ViewBindings.findChildViewById<View>(view, ViewIds.ivDownload) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivDownload))
            val ivSave = ViewBindings.findChildViewById<View>(view, ViewIds.ivSave) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivSave))
            val ivShare = ViewBindings.findChildViewById<View>(view, ViewIds.ivShare) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivShare))
            val menu = ViewBindings.findChildViewById<View>(view, ViewIds.menu) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.menu))
            // The cast runs partway through the sequence. If view is not a MotionLayout, the
            // ClassCastException appears only after the seven icon lookups above have succeeded.
            val motionLayout = view as MotionLayout
            // toolbar and topbar are both ConstraintLayouts, but only toolbar is stored; topbar is
            // checked for presence and then dropped.
            val toolbar = ViewBindings.findChildViewById<View>(view, ViewIds.toolbar) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.toolbar))
            ViewBindings.findChildViewById<View>(view, ViewIds.topbar) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.topbar))
            val tvContentTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvContentTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvContentTitle))
            val tvDocChapter = ViewBindings.findChildViewById<View>(view, ViewIds.tvDocChapter) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvDocChapter))

            // motionLayout fills both the first and the ninth constructor slots. The remaining
            // arguments follow the field order exactly, so reordering the class's fields requires
            // reordering this call to match.
            return ToolbarMotionBinding(
                motionLayout,
                backButton,
                displaySetting,
                fabAudio,
                ivDownload,
                ivSave,
                ivShare,
                menu,
                motionLayout,
                toolbar,
                tvContentTitle,
                tvDocChapter
            )
        }
    }
}
