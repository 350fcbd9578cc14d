/*
 * Caches the views of one timeline row so onBindViewHolder and the listener classes can reach them
 * without repeated lookups. onCreateViewHolder fills the fields, and any view missing from the
 * inflated layout stays null. Four flags hold per-row text state. The NeedsLineCheck flags are set
 * on each bind and cleared by the line listeners after the first layout. The Expanded flags are
 * reset on bind and toggled by the expand listeners.
 */
package com.valmerix.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.webkit.WebView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class TimelineItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null when the layout has no WebView; the adapter then renders the question and answer as
     * plain text.
     */
    var questionWebView: WebView? = null
    var answerWebView: WebView? = null
    var textViewSave: TextView? = null
    var textViewSaved: TextView? = null
    var tvDate: TextView? = null
    var mCardView: LinearLayout? = null
    var mForum: LinearLayout? = null
    var questionText: TextView? = null
    var answerText: TextView? = null
    var tvAnsUserName: TextView? = null
    var tvAnsDate: TextView? = null
    var tvView: TextView? = null
    var tvTitle: TextView? = null
    var tvTags: TextView? = null
    var tvContentTitle: TextView? = null
    var tvUploadedBy: TextView? = null
    var tvContentCount: TextView? = null
    var tvContentViews: TextView? = null
    var tvContentRating: TextView? = null
    var tvNoOfQuestion: TextView? = null
    var tvJoiningDate: TextView? = null
    var tvUpvote: TextView? = null
    var tvTotalTime: TextView? = null
    var userImageIV: ImageView? = null
    var answerUserImageIV: ImageView? = null
    var contentImageIV: ImageView? = null
    var testImageIV: ImageView? = null
    var ratingIV: ImageView? = null
    var contentIV: ImageView? = null
    var rlRatingCommentLayout: RelativeLayout? = null
    var unAttemptedLayout: LinearLayout? = null
    var llCountLayout: LinearLayout? = null
    var llAnswerLayout: LinearLayout? = null
    var llDefaultLayout: LinearLayout? = null
    var llVotingLayout: LinearLayout? = null
    var llAnswerButton: LinearLayout? = null
    var upvoteLayout: LinearLayout? = null
    var buttonLayout: LinearLayout? = null
    var viewButtonLayout: LinearLayout? = null
    var saveButtonLayout: LinearLayout? = null
    var shareButtonLayout: LinearLayout? = null
    var shareButtonLayout2: LinearLayout? = null
    var bulletText: TextView? = null
    @JvmField
    var questionNeedsLineCheck: Boolean = false
    @JvmField
    var answerNeedsLineCheck: Boolean = false
    @JvmField
    var questionExpanded: Boolean = false
    var answerExpanded: Boolean = false
    /**
     * seeMoreTV belongs to the question text and seeMoreTV2 to the answer text.
     */
    var seeMoreTV: TextView? = null
    var seeMoreTV2: TextView? = null
    var ll_allShare: LinearLayout? = null

    var cvJoining: CardView? = null
    /**
     * Hidden on every row except the first row of the viewer's own profile, where the adapter
     * leaves its visibility as it was.
     */
    var cvWalletLayout: CardView? = null
}
