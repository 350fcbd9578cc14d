/*
 * Holds the views of one chapter content row; it has no factory, so the caller passes in each
 * view. One layout serves every content kind. It has separate stats blocks for regular and live
 * content, and separate unlock labels for regular, dynamic and live items. Live items also get
 * their own date and time texts, including one for a sub-course.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/** A content row of a chapter (item_content): a document, video, test, dynamic test or live class. */
class ItemContentBinding(
    private val rootView: LinearLayout,
    @JvmField val ivIconImage: ImageView,
    @JvmField val ivIconTestImage: ImageView,
    @JvmField val llContentStats: LinearLayout,
    @JvmField val llLiveStats: LinearLayout,
    @JvmField val mCardView: CardView,
    @JvmField val rlVidIcon: RelativeLayout,
    @JvmField val tvContentTitle: TextView,
    @JvmField val tvContentType: TextView,
    @JvmField val tvLive: TextView,
    @JvmField val tvLiveDate: TextView,
    @JvmField val tvLiveDateSubCourse: TextView,
    @JvmField val tvLiveTime: TextView,
    @JvmField val tvNumber: TextView,
    @JvmField val tvQuestionCount: TextView,
    @JvmField val tvTotalTime: TextView,
    @JvmField val tvUnlock: TextView,
    @JvmField val tvUnlockDynamic: TextView,
    @JvmField val tvUnlockLive: TextView,
    @JvmField val tvViewed: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
