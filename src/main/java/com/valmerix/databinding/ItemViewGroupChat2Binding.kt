/*
 * Stores the views of one forum row, each found by the caller and passed in constructor order with
 * the root LinearLayout first. These fields carry no @JvmField, so Java code reads them through
 * getters such as getTvQuestion().
 */
package com.valmerix.databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** A forum row (item_view_group_chat2), as AnswerAdapter binds it. */
class ItemViewGroupChat2Binding(
    private val rootView: LinearLayout,
    val answerSeparator: View,
    val ivMainUserImage: RoundedImageView,
    val ivUserImage: ImageView,
    val llAllShare: LinearLayout,
    val llAnswerUserLayout: LinearLayout,
    val llButtonLayout: LinearLayout,
    val llGroupChat: LinearLayout,
    val mCardView: CardView,
    val tvAnswer: TextView,
    val tvAnswerCount: TextView,
    val tvMainUserName: TextView,
    val tvPostDate: TextView,
    val tvQuestion: TextView,
    val tvSeeMore: TextView,
    val tvSeeMore2: TextView,
    val tvUserName: TextView,
    val upvoteSeparator: View,
    val wvAnswer: WebView,
    val wvQuestion: WebView
) : ViewBinding {
    /**
     * Returns the private root row as a plain View.
     */
    override fun getRoot(): View = rootView
}
