/*
 * Gathers the views of one class chat message row so an adapter can set them through fields
 * instead of searching the tree on every bind. The class only stores what it is given: the caller
 * must find every view first and pass them in constructor order, with the root LinearLayout first.
 * @JvmField makes each view a plain public field for Java callers, with no getter. The question
 * and the answer each exist twice, as a TextView and as a WebView (tvQuestion and wvQuestion,
 * tvAnswer and wvAnswer).
 */
package com.valmerix.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** One message of a class group's chat (item_view_class_chat); ClassChatAdapter looks its views up itself. */
class ItemViewClassChatBinding(
    private val rootView: LinearLayout,
    @JvmField val feedCard: LinearLayout,
    @JvmField val forumCard: LinearLayout,
    @JvmField val ivAnswerUserImage: RoundedImageView,
    @JvmField val ivCourseImage: ImageView,
    @JvmField val ivUserImage: RoundedImageView,
    @JvmField val llAllShare: LinearLayout,
    @JvmField val llAnswerButton: LinearLayout,
    @JvmField val llAnswerLayout: LinearLayout,
    @JvmField val llContentLayout: LinearLayout,
    @JvmField val llCountLayout: LinearLayout,
    @JvmField val llQuestionAnswerLayout: LinearLayout,
    @JvmField val llSave: LinearLayout,
    @JvmField val llShare: LinearLayout,
    @JvmField val llShare2: LinearLayout,
    @JvmField val llUnAttempted: LinearLayout,
    @JvmField val llUpvote: LinearLayout,
    @JvmField val llUserAction: LinearLayout,
    @JvmField val llView: LinearLayout,
    @JvmField val llWhatToDo: LinearLayout,
    @JvmField val separator: View,
    @JvmField val tvAnswer: TextView,
    @JvmField val tvAnswerDate: TextView,
    @JvmField val tvAnswerUserName: TextView,
    @JvmField val tvContentCount: TextView,
    @JvmField val tvDate: TextView,
    @JvmField val tvMessage: TextView,
    @JvmField val tvQuestion: TextView,
    @JvmField val tvSave: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val tvTotalQuestion: TextView,
    @JvmField val tvTotalTime: TextView,
    @JvmField val tvUpvote: TextView,
    @JvmField val tvUserName: TextView,
    @JvmField val tvView: TextView,
    @JvmField val wvAnswer: WebView,
    @JvmField val wvQuestion: WebView
) : ViewBinding {
    // Returns the LinearLayout given at construction, widened to View as ViewBinding declares it;
    // since the root property is private, this is the only way to reach it.
    override fun getRoot(): View = rootView
}
