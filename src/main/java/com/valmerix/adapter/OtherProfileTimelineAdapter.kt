/*
 * Binds a user's profile timeline into a RecyclerView: each non-null FeedItem becomes a
 * TimelineItemHolder row, and each null entry becomes a ProgressHolder spinner row.
 * onBindViewHolder picks the card by feed type (content, course or test card, forum
 * question/answer card, or the type-64 promotion), fills its text, images and counts, and wires
 * click listeners. Several of those listeners are separate classes that read the adapter's
 * userCache, prefs, activity and profile fields. Upvote taps change the FeedItem in place and call
 * notifyItemChanged, so the row is rebound from the changed item. Question and answer HTML goes to
 * a WebView when it holds images and a WebView exists; otherwise it goes to a TextView whose line
 * count is checked after layout.
 */
package com.valmerix.adapter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.InflateException
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.activity.SearchResultActivity
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.LoginPromptUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * The constructor arguments are stored in init below, and the RecyclerView gets a scroll listener
 * there when it uses a LinearLayoutManager.
 */
open class OtherProfileTimelineAdapter(
    fragmentActivity: FragmentActivity,
    items: ArrayList<com.valmerix.datamodels.FeedItem?>?,
    view: RecyclerView,
    joinedDate: String?,
    profileUserId: String?,
    shareUserName: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list reference itself, not a copy. Null entries are spinner rows, and a null
     * list makes the adapter empty.
     */
    val items: ArrayList<com.valmerix.datamodels.FeedItem?>?
    var callback: com.valmerix.callback.ClickCallback2? = null
    /**
     * Compared case-insensitively with the signed-in user's id to detect the viewer's own profile.
     * The result drives the wallet card handling here and the link types in ShareButtonListener.
     */
    val profileUserId: String?
    val activity: Activity
    /**
     * Keeps at most one decimal: 3.76 shows as "3.8" and 4.0 as "4".
     */
    val ratingFormat = DecimalFormat("#.#")
    /**
     * Read from preferences once, at construction, and passed to the payment screen for type-64
     * items. Share requests instead read the same keys afresh on each click.
     */
    val categoryId: String?
    val categoryName: String?
    val joinedDate: String?
    val shareUserName: String?
    val analytics: FirebaseAnalytics
    /**
     * Supplies the signed-in user's id and data for ownership checks, login checks and request
     * parameters. SaveButtonListener and ShareButtonListener also read it through the adapter.
     */
    val userCache: UserCacheManager
    /**
     * Default shared preferences, also read by ShareButtonListener for category values.
     */
    val prefs: SharedPreferences
    /**
     * Lato faces loaded once from assets and reused for the upvote label's regular and bold
     * states.
     */
    val regularFont: Typeface
    val boldFont: Typeface

    /**
     * CSS colours for the WebView page body, built in init from theme colours with the alpha
     * channel removed.
     */
    val pureBlackHex: String
    val bgWhiteHex: String

    /**
     * Null entries give type 0 (spinner row) and items give type 1. With a null list getItemCount
     * is 0, so this is never called.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items!![position] != null) 1 else 0
    }

    /**
     * Any view type other than 0 or 1 throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: TimelineItemHolder
        if (viewType == 1) {
            // If the layout with WebViews fails to inflate, the no-WebView variant is used
            // instead. The bind code checks the WebView fields for null before choosing HTML
            // rendering.
            val inflate: View = try {
                LayoutInflater.from(viewGroup.context)
                    .inflate(
                        R.layout.item_view_timeline_other_profile,
                        viewGroup,
                        false
                    )
            } catch (e: InflateException) {
                LayoutInflater.from(viewGroup.context)
                    .inflate(
                        R.layout.item_view_timeline_other_profile_no_webview,
                        viewGroup,
                        false
                    )
            }

            // Create a holder for the generic item
            viewHolder = TimelineItemHolder(inflate)
            // Every view is looked up once here; a view that the inflated layout lacks leaves its
            // field null.
            viewHolder.mCardView = inflate.findViewById<View>(R.id.feed_card) as LinearLayout?
            viewHolder.mForum = inflate.findViewById<View>(R.id.forum_card) as LinearLayout?
            viewHolder.tvDate = inflate.findViewById<View>(R.id.tvDate) as TextView?
            val tvShareBtn = inflate.findViewById<View>(R.id.tvShare) as TextView?
            viewHolder.textViewSave = inflate.findViewById<View>(R.id.tvSave) as TextView?
            viewHolder.textViewSaved = inflate.findViewById<View>(R.id.tvSaved) as TextView?
            viewHolder.questionText = inflate.findViewById<View>(R.id.tvQuestion) as TextView?
            viewHolder.answerText = inflate.findViewById<View>(R.id.tvAnswer) as TextView?
            viewHolder.tvAnsUserName = inflate.findViewById<View>(R.id.tvAnswerUserName) as TextView?
            viewHolder.tvAnsDate = inflate.findViewById<View>(R.id.tvAnswerDate) as TextView?
            viewHolder.tvView = inflate.findViewById<View>(R.id.tvView) as TextView?
            viewHolder.tvTitle = inflate.findViewById<View>(R.id.tvNameAndAction) as TextView?
            viewHolder.tvTags = inflate.findViewById<View>(R.id.tvTag) as TextView?
            viewHolder.tvContentTitle = inflate.findViewById<View>(R.id.tvContentTitle) as TextView?
            viewHolder.tvUploadedBy = inflate.findViewById<View>(R.id.tvUploadedBy) as TextView?
            val tvEnrolledCount = inflate.findViewById<View>(R.id.tvEnrolledCount) as TextView?
            viewHolder.tvContentCount = inflate.findViewById<View>(R.id.tvContentCount) as TextView?
            viewHolder.tvContentViews = inflate.findViewById<View>(R.id.tvContentViews) as TextView?
            viewHolder.tvContentRating =
                inflate.findViewById<View>(R.id.tvContentRating) as TextView?
            val tvQuizCount = inflate.findViewById<View>(R.id.tvQuizCount) as TextView?
            val tvVideoCount = inflate.findViewById<View>(R.id.tvVideoCount) as TextView?
            viewHolder.tvTotalTime = inflate.findViewById<View>(R.id.tvTotalTime) as TextView?
            viewHolder.tvNoOfQuestion =
                inflate.findViewById<View>(R.id.tvTotalQuestion) as TextView?
            viewHolder.userImageIV = inflate.findViewById<View>(R.id.ivUserImage) as ImageView?
            viewHolder.answerUserImageIV =
                inflate.findViewById<View>(R.id.ivAnswerUserImage) as ImageView?
            viewHolder.contentImageIV = inflate.findViewById<View>(R.id.ivCourseImage) as ImageView?
            viewHolder.testImageIV = inflate.findViewById<View>(R.id.ivImage) as ImageView?
            viewHolder.ratingIV = inflate.findViewById<View>(R.id.imageViewRate) as ImageView?
            viewHolder.contentIV = inflate.findViewById<View>(R.id.imageViewContent) as ImageView?
            viewHolder.rlRatingCommentLayout = inflate.findViewById<View>(R.id.rlRatingCommentLayout) as RelativeLayout?
            viewHolder.unAttemptedLayout =
                inflate.findViewById<View>(R.id.llUnAttempted) as LinearLayout?
            viewHolder.llCountLayout = inflate.findViewById<View>(R.id.llCountLayout) as LinearLayout?
            viewHolder.llAnswerLayout =
                inflate.findViewById<View>(R.id.llAnswerLayout) as LinearLayout?
            viewHolder.llDefaultLayout =
                inflate.findViewById<View>(R.id.llDefaultLayout) as LinearLayout?
            viewHolder.llVotingLayout =
                inflate.findViewById<View>(R.id.llVotingLayout) as LinearLayout?
            viewHolder.llAnswerButton =
                inflate.findViewById<View>(R.id.llAnswerButton) as LinearLayout?
            viewHolder.upvoteLayout = inflate.findViewById<View>(R.id.llUpvote) as LinearLayout?
            viewHolder.tvUpvote = inflate.findViewById<View>(R.id.tvUpvote) as TextView?
            viewHolder.bulletText = inflate.findViewById<View>(R.id.tvBullet) as TextView?
            viewHolder.tvJoiningDate = inflate.findViewById<View>(R.id.tvJoiningDate) as TextView?
            viewHolder.seeMoreTV = inflate.findViewById<View>(R.id.tvSeeMore) as TextView?
            viewHolder.seeMoreTV2 = inflate.findViewById<View>(R.id.tvSeeMore2) as TextView?
            val tvShareProfileTV = inflate.findViewById<View>(R.id.tvShareProfile) as TextView?
            val tvWalletAmount = inflate.findViewById<View>(R.id.tvWalletAmount) as TextView?
            val llUserAction = inflate.findViewById<View>(R.id.llUserAction) as LinearLayout?
            viewHolder.buttonLayout = inflate.findViewById<View>(R.id.llButtonLayout) as LinearLayout?
            viewHolder.viewButtonLayout = inflate.findViewById<View>(R.id.llView) as LinearLayout?
            viewHolder.saveButtonLayout =
                inflate.findViewById<View>(R.id.llSave) as LinearLayout?
            viewHolder.shareButtonLayout = inflate.findViewById<View>(R.id.llShare) as LinearLayout?
            viewHolder.shareButtonLayout2 =
                inflate.findViewById<View>(R.id.llShare2) as LinearLayout?
            val llTimeline = inflate.findViewById<View>(R.id.llTimeline) as LinearLayout?
            viewHolder.ll_allShare = inflate.findViewById<View>(R.id.llAllShare) as LinearLayout?
            viewHolder.answerWebView = inflate.findViewById<View>(R.id.wvAnswer) as WebView?
            viewHolder.questionWebView = inflate.findViewById<View>(R.id.wvQuestion) as WebView?
            viewHolder.cvJoining = inflate.findViewById<View>(R.id.cvJoiningDate) as CardView?
            val cvRootLayout = inflate.findViewById<View>(R.id.cvRoot) as CardView?
            viewHolder.cvWalletLayout = inflate.findViewById<View>(R.id.cvShareProfile) as CardView?
            return viewHolder
        } else if (viewType == 0) {
            // Null feed entries get a spinner row.
            val inflate1: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_view_progress_bar, viewGroup, false)
            val ph = ProgressHolder(inflate1)
            ph.progressBar = inflate1.findViewById<View>(R.id.progressBar) as ProgressBar?
            return ph
        }
        // Reached only for view types other than 0 and 1, which getItemViewType never gives.
        throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spinner rows only need the progress bar set to indeterminate.
        if (holder is ProgressHolder) {
            holder.progressBar!!.isIndeterminate = true
            return
        } else if (holder is TimelineItemHolder) {
            // Reset on every bind because holders are recycled. The line listeners registered at
            // the end of this method measure only while the NeedsLineCheck flags are true, and
            // both texts start collapsed.
            holder.questionNeedsLineCheck = true
            holder.questionExpanded = false
            holder.answerNeedsLineCheck = true
            holder.answerExpanded = false
            // Every listener below captures this item. getItemViewType keeps null entries from
            // reaching this holder type.
            val feedItem = items!![holder.getAdapterPosition()]!!
            // Only the first row of the viewer's own profile leaves the wallet card's visibility
            // as it was; every other row hides it.
            if (holder.getAdapterPosition() == 0 && userCache.getUserId().toString()
                    .equals(profileUserId, ignoreCase = true)
            ) {
                val currencySymbol =
                    prefs.getString("total_emoney_currency", "₹")
                val amount =
                    prefs.getString("total_emoney", "")
                val userData = userCache.getUserData()
                if (!TextUtils.isEmpty(amount)) {
                    amount!!.equals("0", ignoreCase = true)
                }
            } else {
                holder.cvWalletLayout!!.visibility = View.GONE
            }
            // The joined-date card closes the list. It appears on the last row, or on the
            // second-to-last row when the last entry is a null spinner row. Example: with 10
            // entries and entry 9 null, row 8 shows the card. With an empty or null joinedDate, no
            // row shows it.
            if (holder.getBindingAdapterPosition() == items.size - 1 && !TextUtils.isEmpty(joinedDate)) {
                holder.cvJoining!!.visibility = View.VISIBLE
                holder.tvJoiningDate!!.text = "Joined ValmeRix on " + DateUtil.getFormattedDate(joinedDate)
            } else if (holder.getBindingAdapterPosition() == items.size - 2 && !TextUtils.isEmpty(
                    joinedDate
                ) && items[items.size - 1] == null
            ) {
                holder.cvJoining!!.visibility = View.VISIBLE
                holder.tvJoiningDate!!.text = "Joined ValmeRix on " + DateUtil.getFormattedDate(joinedDate)
            } else {
                holder.cvJoining!!.visibility = View.GONE
            }
            // Shows the relative time when DateUtil.getTimeAgo returns a value, and the formatted
            // date otherwise.
            if (DateUtil.getTimeAgo(feedItem.getFeedDate()) != null) holder.tvDate!!.text =
                DateUtil.getTimeAgo(feedItem.getFeedDate()) else holder.tvDate!!.text = DateUtil.getFormattedDate(
                feedItem.getFeedDate()
            )
            // Only the first comma-separated URL is loaded, with "http:" turned into "https:" and
            // spaces into '+', and the image is cropped into a circle. An empty value leaves the
            // image view as it was.
            if (!TextUtils.isEmpty(feedItem.getUserImage())) {
                var url = feedItem.getUserImage()
                if (url.contains(",")) url = url.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                url = url.replace("http:", "https:").replace(" ", "+")
                val mImageRequest =
                    com.squareup.picasso.Picasso.get().load(url)
                mImageRequest.transform(CircleTransform(0))
                mImageRequest.placeholder(R.mipmap.user_icon_placeholder)
                mImageRequest.fit()
                mImageRequest.centerCrop()
                mImageRequest.into(holder.userImageIV, null)
            }
            // The bullet separator is shown only together with a tag.
            if (!TextUtils.isEmpty(feedItem.getTag())) {
                holder.bulletText!!.visibility = View.VISIBLE
                holder.tvTags!!.visibility = View.VISIBLE
                holder.tvTags!!.text = feedItem.getTag()
            } else {
                holder.tvTags!!.visibility = View.GONE
                holder.bulletText!!.visibility = View.GONE
            }
            // Names arrive comma-separated and become bold HTML, each passed through
            // CommonUtil.formatName. Example: "a,b,c,d,e" splits into 5 names, keeps the first two
            // and adds " & 3 others". Two names are joined with " & ", and three names get " &  1
            // other". dropLastWhile removes trailing empty pieces before counting.
            var name = feedItem.getUserNames()
            if (name.contains(",")) {
                val namesList = name.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (namesList.size == 2) name =
                    "<b>" + CommonUtil.formatName(activity, namesList[0]) + "</b>" +
                            " & " + "<b>" + CommonUtil.formatName(activity, namesList[1]) + "</b>" else if (namesList.size > 2) {
                    if (namesList.size - 2 == 1) name =
                        "<b>" + CommonUtil.formatName(activity, namesList[0]) + "</b>, " + "<b>" + CommonUtil.formatName(
                            activity,
                            namesList[1]
                        ) + "</b>" +
                                " &  1 other" else name =
                        "<b>" + CommonUtil.formatName(activity, namesList[0]) + "</b>, " + "<b>" + CommonUtil.formatName(
                            activity,
                            namesList[1]
                        ) + "</b>" +
                                " & " + (namesList.size - 2) + " others"
                }
            } else {
                name = "<b>" + CommonUtil.formatName(activity, name) + "</b>"
            }
            // The feed type picks the action phrase appended to the name. Types not listed add
            // none; types 1, 2, 3 and 17 get a rating phrase below instead.
            val feedType = feedItem.getFeedType()
            if (feedType == 18) {
                name = "$name asked a question"
            } else if (feedType == 19) {
                name = "$name raised a request for content"
            } else if (feedType == 20) {
                name = "$name answered a question"
            } else if (feedType == 22) {
                name = "$name upvoted an answer"
            } else if (feedType == 23) {
                name = "$name downvoted an answer"
            } else if (feedType == 21) {
                name = "$name replied to an answer"
            } else if (feedType == 7 || feedType == 9 || feedType == 10 || feedType == 11) {
                name = "$name joined"
            } else if (feedType == 13) {
                name = "$name uploaded"
            } else if (feedType == 15) {
                name = "$name published new course"
            } else if (feedType == 8 || feedType == 6 || feedType == 16) {
                name = "$name  commented"
            } else if (feedType == 12) {
                name = "$name attempted this test"
            } else if (feedType == 64) {
                name = "$name joined ValmeRix Infinity"
            }
            if (feedType == 1 || feedType == 2 || feedType == 3 || feedType == 17) {
                // Example: rating "1" gives "rated 1 star" and "4.5" gives "rated 4.5 stars". A
                // rating that is not a number makes toFloat throw NumberFormatException.
                name = if (feedItem.getRating().toFloat() <= 1f) name + " rated " + feedItem.getRating() + " star" else "$name rated ${feedItem.getRating()} stars"
            }
            // fromHtml turns the <b> tags built above into bold spans.
            holder.tvTitle!!.text = CommonUtil.fromHtml(name)
            // Type 64 is a fixed promotional card with its own centred title and a built-in image;
            // its click opens the payment screen.
            if (feedType == 64) {
                holder.mCardView!!.visibility =
                    View.VISIBLE
                holder.mForum!!.visibility = View.GONE
                holder.unAttemptedLayout!!.visibility = View.GONE
                holder.tvContentTitle!!.text = "ValmeRix Infinity | Commitment to Score Higher"
                holder.tvContentTitle!!.gravity = Gravity.CENTER
                holder.contentImageIV!!.setImageResource(R.mipmap.ic_infinity_newer)
                holder.rlRatingCommentLayout!!.visibility = View.GONE
            } else if (feedType == 44 || feedType == 45 || feedType in 1..17) {
                holder.mCardView!!.visibility = View.VISIBLE
                holder.mForum!!.visibility = View.GONE
                holder.tvContentTitle!!.text =
                    if (feedType == 44 || feedType == 4 || feedType == 5 || feedType == 6 || feedType == 10 || feedType == 12 || feedType == 14) feedItem.getContentTitle() else feedItem.getHeading()
                holder.tvContentTitle!!.gravity = Gravity.START
                holder.ll_allShare!!.visibility = View.GONE
            } else if (feedType in 18..23) {
                holder.mCardView!!.visibility = View.GONE
                holder.mForum!!.visibility = View.VISIBLE
                holder.ll_allShare!!.visibility = View.GONE
                var question: String
                if (!TextUtils.isEmpty(feedItem.getQuestionText())) {
                    // HTML containing images, subscripts or superscripts goes to the WebView when
                    // the layout has one; anything else goes to the TextView.
                    if ((feedItem.getQuestionText().contains("<img") || feedItem.getQuestionText()
                            .contains("<sub") || feedItem.getQuestionText()
                            .contains("<sup")) && holder.questionWebView != null
                    ) {
                        var mainData = feedItem.getQuestionText()
                        // Images are held to the page width by styling both the uploadedImage
                        // class and bare "<img src" tags.
                        mainData =
                            mainData.replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                        mainData = mainData.replace("<img src", "<img style=\"max-width: 100%\" src")
                        mainData = mainData.replace("\"".toRegex(), "\"")
                        // A URL containing "valmerix.in" anywhere is opened in-app as a deep link. A
                        // URL containing "valmerix.page.link" returns false, so the WebView loads it
                        // itself. Every other URL returns true and is not loaded. The String
                        // overload serves older API levels that do not call the request overload.
                        holder.questionWebView!!.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                request: WebResourceRequest
                            ): Boolean {
                                if (request.url.toString().contains("valmerix.in")) {
                                    CommonUtil.openDeepLink(
                                        request.url, activity,
                                        "Other's Profile"
                                    )
                                    return true
                                }
                                return !request.url.toString().contains("valmerix.page.link")
                            }

                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String
                            ): Boolean {
                                // Uri.parse is needed here because openDeepLink takes a Uri, while
                                // this overload receives a String.
                                if (url.contains("valmerix.in")) {
                                    val uri = Uri.parse(url)
                                    CommonUtil.openDeepLink(uri, activity, "Other's Profile")
                                    return true
                                }
                                return !url.contains("valmerix.page.link")
                            }
                        }
                        holder.questionText!!.visibility = View.GONE
                        holder.questionWebView!!.visibility = View.VISIBLE
                        holder.questionWebView!!.loadUrl("about:blank")
                        val mimeType = "text/html; charset=utf-8"
                        val encoding = "UTF-8"
                        val headerString =
                            ("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + pureBlackHex + "; background-color: " + bgWhiteHex + ";}</style> <body style='margin: 0; padding: 0'><b>" + mainData + "</b></body>")
                        // The "#0;" replacement covers black: masking 0xFF000000 leaves 0,
                        // toHexString prints that as "0", and the CSS would read "#0;" without
                        // this change.
                        holder.questionWebView!!.loadDataWithBaseURL(
                            "file:///android_asset/",
                            headerString.replace("#0;", "#000;"), mimeType, encoding, ""
                        )
                        // The listener returns true for every event, so the WebView itself
                        // receives no touches. lastTouchTime is a single adapter field shared by
                        // every row's touch listener, and a tap is an up event within the tap
                        // timeout plus 50 ms.
                        holder.questionWebView!!.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                lastTouchTime = System.currentTimeMillis() //down touch
                            } else if (event.action == MotionEvent.ACTION_UP) {
                                // a short tap opens the question
                                if (System.currentTimeMillis() - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50) {
                                    (holder as TimelineItemHolder).mForum!!.performClick()
                                }
                            }
                            true
                        }
                    } else {
                        holder.questionText!!.visibility = View.VISIBLE
                        holder.questionWebView?.visibility = View.GONE

                        // fromHtml(...).toString() keeps only the plain text, which is then passed
                        // through DimensionUtil.cleanText.
                        question = CommonUtil.fromHtml(feedItem.getQuestionText()).toString()
                        question = DimensionUtil.cleanText(question)
                        if (question.contains("http://"))
                            holder.questionText!!.text = question
                        else
                            holder.questionText!!.text = question
                        holder.questionText!!.movementMethod =
                            LinkMovementMethod.getInstance()
                    }
                }
                // With an answer present, the upvote row and answer block are shown; the else
                // branch below hides both when there is none.
                if (!TextUtils.isEmpty(feedItem.getAnswerText())) {
                    holder.upvoteLayout!!.visibility = View.VISIBLE
                    holder.llAnswerLayout!!.visibility = View.VISIBLE
                    var mainData = feedItem.getAnswerText()
                    var content: String
                    // Only images send the answer to the WebView. Unlike the question, <sub> or
                    // <sup> alone stays in the TextView.
                    if (mainData.contains("<img") && holder.answerWebView != null) {
                        mainData =
                            mainData.replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                        mainData = mainData.replace("<img src", "<img style=\"max-width: 100%\" src")
                        mainData = mainData.replace("\"".toRegex(), "\"")
                        // Same link routing as the question WebView's client above.
                        holder.answerWebView!!.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                request: WebResourceRequest
                            ): Boolean {
                                if (request.url.toString().contains("valmerix.in")) {
                                    CommonUtil.openDeepLink(
                                        request.url, activity,
                                        "Other's Profile"
                                    )
                                    return true
                                }
                                return !request.url.toString().contains("valmerix.page.link")
                            }

                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String
                            ): Boolean {
                                // Uri.parse converts the String URL for openDeepLink, as in the
                                // question client.
                                if (url.contains("valmerix.in")) {
                                    val uri = Uri.parse(url)
                                    CommonUtil.openDeepLink(uri, activity, "Other's Profile")
                                    return true
                                }
                                return !url.contains("valmerix.page.link")
                            }
                        }
                        holder.answerWebView!!.loadUrl("about:blank")
                        val mimeType = "text/html; charset=utf-8"
                        val encoding = "UTF-8"
                        // Same page wrapper as the question, but without the <b> wrapper.
                        content =
                            ("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + pureBlackHex + "; background-color: " + bgWhiteHex + ";}</style> <body style='margin: 0; padding: 0'>" + mainData + "</body>")
                        holder.answerWebView!!.loadDataWithBaseURL(
                            "file:///android_asset/",
                            content.replace("#0;", "#000;"), mimeType, encoding, ""
                        )
                        holder.answerWebView!!.visibility = View.VISIBLE
                        holder.answerText!!.visibility = View.GONE
                        // Same tap handling as the question WebView: a short tap clicks the forum
                        // card, which opens the question.
                        holder.answerWebView!!.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                lastTouchTime = System.currentTimeMillis() //down touch
                            } else if (event.action == MotionEvent.ACTION_UP) {
                                // a short tap opens the question
                                if (System.currentTimeMillis() - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50) {
                                    (holder as TimelineItemHolder).mForum!!.performClick()
                                }
                            }
                            true
                        }
                    } else {
                        content = CommonUtil.fromHtml(
                            feedItem.getAnswerText().replace(
                                "</*div.*?>".toRegex(),
                                ""
                            )
                        ).toString()
                        content = content.replace("\n\n", "\n")
                        holder.answerText!!.text = content
                        holder.answerText!!.movementMethod =
                            LinkMovementMethod.getInstance()
                        holder.answerText!!.visibility = View.VISIBLE
                        holder.answerWebView?.visibility = View.GONE
                    }
                    // Example: count "5" gives "Upvoted (5)" when the user has upvoted and "Upvote
                    // (5)" otherwise. An empty or "0" count shows the plain upvote label.
                    if (!TextUtils.isEmpty(feedItem.getUpvoteCount()) && feedItem.getUpvoteCount() != "0") {
                        if (feedItem.isUpvoted()) {
                            holder.tvUpvote!!.text =
                                "Upvoted (" + feedItem.getUpvoteCount() + ")"
                        } else {
                            holder.tvUpvote!!.text =
                                "Upvote (" + feedItem.getUpvoteCount() + ")"
                        }
                    } else {
                        holder.tvUpvote!!.text = activity.getString(R.string.upvote)
                    }
                    // There are three upvote states. The viewer's own answer is grey and not
                    // clickable; an upvoted answer is bold blue and tapping it removes the upvote;
                    // any other answer adds an upvote when tapped. Each branch resets
                    // clickability, font, colour and icon because the holder may be recycled.
                    if (!TextUtils.isEmpty(feedItem.getAnswerUserId())
                        && feedItem.getAnswerUserId().equals(
                            userCache.getUserId().toString(), ignoreCase = true
                        )
                    ) {
                        holder.upvoteLayout!!.isClickable = false
                        holder.upvoteLayout!!.isFocusable = false
                        holder.tvUpvote!!.typeface = regularFont
                        holder.tvUpvote!!.setTextColor(
                            ContextCompat.getColor(activity, R.color.grey)
                        )
                        holder.tvUpvote!!.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_upvote_grey,
                            0,
                            0,
                            0
                        )
                    } else if (feedItem.isUpvoted()) {
                        holder.upvoteLayout!!.isClickable = true
                        holder.upvoteLayout!!.isFocusable = true
                        holder.tvUpvote!!.typeface = boldFont
                        holder.tvUpvote!!.setTextColor(
                            ContextCompat.getColor(activity, R.color.text_Blue)
                        )
                        holder.tvUpvote!!.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_upvote_blue,
                            0,
                            0,
                            0
                        )
                        val finalHolder = holder
                        // Removing an upvote decrements the count when it is above zero and
                        // switches the label and style to the not-upvoted look. It then marks the
                        // item not upvoted, rebinds the row and sends the change through
                        // CommonUtil.removeUpvote. Example: count "3" becomes "2", and the rebind
                        // shows "Upvote (2)". Count "1" becomes 0 and shows the plain label.
                        holder.upvoteLayout!!.setOnClickListener { v: View? ->
                            if (!TextUtils.isEmpty(feedItem.getUpvoteCount()) &&
                                feedItem.getUpvoteCount()
                                    .toInt() > 0
                            ) {
                                val count = feedItem.getUpvoteCount()
                                    .toInt() - 1
                                feedItem.setUpvoteCount(count.toString())
                                if (count != 0) {
                                    (finalHolder as TimelineItemHolder).tvUpvote!!.text =
                                        activity.getString(R.string.upvoted) + " (" + count + ")"
                                } else {
                                    (finalHolder as TimelineItemHolder).tvUpvote!!.text =
                                        activity.getString(R.string.upvote)
                                }
                            }
                            (finalHolder as TimelineItemHolder).tvUpvote!!.typeface = regularFont
                            finalHolder.tvUpvote!!.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_upvote_black,
                                0,
                                0,
                                0
                            )
                            finalHolder.tvUpvote!!.setTextColor(
                                ContextCompat.getColor(activity, R.color.almost_black)
                            )
                            // Must be set before notifyItemChanged so the rebind takes the
                            // not-upvoted branch.
                            feedItem.setUpvoted(false)
                            // This adapter does not use the FeedItem payload. RecyclerView's
                            // default payload overload calls onBindViewHolder(holder, position),
                            // so the row is fully rebound.
                            notifyItemChanged(finalHolder.getAdapterPosition(), feedItem)
                            CommonUtil.removeUpvote(activity, feedItem.getAnswerId())
                        }
                    } else {
                        // Default not-upvoted look. Clickability is restored because a recycled
                        // row may have had it turned off.
                        holder.upvoteLayout!!.isClickable = true
                        holder.upvoteLayout!!.isFocusable = true
                        holder.tvUpvote!!.typeface = regularFont
                        holder.tvUpvote!!.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_upvote_black,
                            0,
                            0,
                            0
                        )
                        holder.tvUpvote!!.setTextColor(
                            ContextCompat.getColor(activity, R.color.almost_black)
                        )
                        val finalHolder = holder
                        // Adding an upvote needs a signed-in user; anyone else gets the login
                        // prompt and nothing changes. Example: count "4" becomes "5", while an
                        // empty or "0" count becomes "1". A non-numeric count makes toInt throw.
                        holder.upvoteLayout!!.setOnClickListener { v ->
                            val userData = userCache.getUserData()
                            if (userData != null && userData.isLoggedIn()) {
                                // Handler() binds to the calling thread's looper, the main thread
                                // here because this runs in a click listener. The UpvoteRunnable
                                // runs 300 ms later.
                                val handler = Handler()
                                val runnable =
                                    UpvoteRunnable()
                                handler.postDelayed(runnable, 300)
                                if (!TextUtils.isEmpty(feedItem.getUpvoteCount()) &&
                                    feedItem.getUpvoteCount()
                                        .toInt() > 0
                                ) {
                                    val count = feedItem.getUpvoteCount()
                                        .toInt() + 1
                                    feedItem.setUpvoteCount(count.toString())
                                    (finalHolder as TimelineItemHolder).tvUpvote!!.text =
                                        activity.getString(R.string.upvoted) + " (" + count.toString() + ")"
                                } else {
                                    feedItem.setUpvoteCount("1")
                                    (finalHolder as TimelineItemHolder).tvUpvote!!.text =
                                        activity.getString(R.string.upvoted) + " (1)"
                                }
                                (finalHolder as TimelineItemHolder).upvoteLayout!!.isClickable = false
                                // The row stays unclickable only until the rebind below, which
                                // takes the upvoted branch and attaches the remove-upvote
                                // listener.
                                finalHolder.upvoteLayout!!.isFocusable = false
                                finalHolder.tvUpvote!!.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.colorPrimary
                                    )
                                )
                                finalHolder.tvUpvote!!.typeface = boldFont
                                // Set before notifyItemChanged so the rebind shows the bold blue
                                // upvoted state.
                                feedItem.setUpvoted(true)
                                notifyItemChanged(finalHolder.getBindingAdapterPosition(), feedItem)
                                CommonUtil.addUpvote(activity, feedItem.getAnswerId())
                            } else {
                                LoginPromptUtil.showLoginPrompt(activity, "")
                            }
                        }
                        // This share listener is attached only in this not-own, not-upvoted
                        // branch. It requests a question link from createWebUrl with type 7 and
                        // linkType 20, then shares "Check out this question: " followed by the
                        // URL.
                        holder.ll_allShare!!.setOnClickListener { v ->
                            CommonUtil.logShareEvent(
                                activity,
                                "Feed Upvote Share"
                            )
                            analytics.logEvent(
                                "feed_answered_ques_share_btn_click",
                                null
                            )
                            ProgressDialogHelper.show(
                                activity, "Sharing this answer..."
                            )
                            val shareParams =
                                CommonParams.Builder()
                            androidx.activity.result.d.r(
                                userCache, shareParams, "token", "apiKey",
                                "YOUR_API_KEY"
                            )
                            shareParams.add(feedItem.getQuestionId(), "Id")
                            shareParams.add(7, "type")
                            androidx.activity.result.d.q(userCache, shareParams, "userId")
                            // Category values come from preferences at click time, each defaulting
                            // to "0".
                            shareParams.add(prefs.getString("catId", "0"), "catId")
                            shareParams.add(prefs.getString("catName", "0"), "catName")
                            shareParams.add(20, "linkType")
                            val params = CommonParams(shareParams)
                            RestClient.getApiService().createWebUrl(params.getMap())
                                .enqueue(
                                    object :
                                        ResponseResolver<com.valmerix.datamodels.CreateWebUrlResponse?>(
                                            activity,
                                            false,
                                            true,
                                            "CreateWebUrl",
                                            params.toString()
                                        ) {
                                        override fun success(apiResponse: com.valmerix.datamodels.CreateWebUrlResponse?) {
                                            ProgressDialogHelper.dismiss()
                                            // An empty or missing URL just closes the dialog
                                            // without sharing. The dialog is also closed on
                                            // failure.
                                            if (!TextUtils.isEmpty(apiResponse?.getUrl())) {
                                                val intent =
                                                    Intent(Intent.ACTION_SEND)
                                                intent.type = "text/plain"
                                                val shareBody =
                                                    "Check out this question: " + apiResponse!!.getUrl()
                                                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                                                activity.startActivity(
                                                    Intent.createChooser(
                                                        intent,
                                                        "Share using"
                                                    )
                                                )
                                            }
                                        }

                                        override fun failure(error: APIError) {
                                            ProgressDialogHelper.dismiss()
                                        }
                                    })
                        }
                    }
                    // The answerer's name and image are set only when present.
                    if (!TextUtils.isEmpty(feedItem.getAnswerUserName())) {
                        holder.tvAnsUserName!!.text = CommonUtil.formatName(
                            activity, feedItem.getAnswerUserName()
                        )
                    }
                    // Prefixed with "answered ", using the relative time when getTimeAgo returns a
                    // value and the formatted date otherwise.
                    if (DateUtil.getTimeAgo(feedItem.getAnswerDate()) != null) holder.tvAnsDate!!.text =
                        "answered " + DateUtil.getTimeAgo(
                            feedItem.getAnswerDate()
                        ) else holder.tvAnsDate!!.text = "answered " + DateUtil.getFormattedDate(
                        feedItem.getAnswerDate()
                    )
                    // Spaces in the URL become '+'. Unlike the poster's image, this URL is not
                    // split on commas or switched to https, and the image is centred inside the
                    // view rather than cropped to a circle.
                    val ansImageUrl = feedItem.getAnswerUserImage()
                    if (!TextUtils.isEmpty(ansImageUrl)) {
                        var imgsub: String? = ansImageUrl
                        imgsub = imgsub!!.replace(" ", "+")
                        val mImageRequest =
                            com.squareup.picasso.Picasso.get().load(imgsub)
                        mImageRequest.placeholder(R.mipmap.user_icon_placeholder)
                        mImageRequest.fit()
                        mImageRequest.centerInside()
                        mImageRequest.into(holder.answerUserImageIV, null)
                    }
                } else {
                    // Without an answer, the TextView font is reset to regular and every answer
                    // view is hidden.
                    holder.upvoteLayout!!.visibility = View.GONE
                    holder.answerText!!.typeface = regularFont
                    holder.answerText!!.visibility = View.GONE
                    holder.llAnswerLayout!!.visibility = View.GONE
                    holder.answerWebView?.visibility = View.GONE
                }
            }
            // The width is reset to 90 dp, converted to pixels for the device, on every bind.
            holder.contentImageIV!!.layoutParams.width = DimensionUtil.dpToPx(activity, 90)
            // Types 12 and 9 show a test card with the Attempt label, the test icon, the duration
            // and the question count. The count row and the rating row are hidden.
            if (12 == feedItem.getFeedType() || 9 == feedItem.getFeedType()) {
                holder.tvView!!.setText(R.string.attempt)
                holder.contentImageIV!!.setImageResource(R.drawable.icon_test_new)
                holder.unAttemptedLayout!!.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(feedItem.getTestDuration())) {
                    holder.tvTotalTime!!.visibility = View.VISIBLE
                    // Exactly "518400" shows the no-limit label; any other duration, for example
                    // "30", shows "30 mins".
                    if (feedItem.getTestDuration() == "518400") holder.tvTotalTime!!.setText(R.string.no_limit) else holder.tvTotalTime!!.text =
                        "${feedItem.getTestDuration()} mins"
                } else {
                    holder.tvTotalTime!!.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(feedItem.getQuestionCount())) {
                    holder.tvNoOfQuestion!!.text = "${feedItem.getQuestionCount()} Ques"
                    holder.tvNoOfQuestion!!.visibility = View.VISIBLE
                } else {
                    holder.tvNoOfQuestion!!.visibility = View.GONE
                }
                // Test cards never show the count row or the rating row.
                holder.llCountLayout!!.visibility = View.GONE
                holder.rlRatingCommentLayout!!.visibility = View.GONE
            } else {
                // Items with a content type show views and rating. Type 7 items without a content
                // type show the course image and counts. All others only hide the count row.
                if (!TextUtils.isEmpty(feedItem.getContentType())) {
                    holder.tvView!!.setText(R.string.view)
                    holder.unAttemptedLayout!!.visibility = View.GONE
                    holder.llCountLayout!!.visibility = View.GONE
                    holder.rlRatingCommentLayout!!.visibility = View.VISIBLE
                    // Views show only for a positive count; a non-numeric count makes toInt throw.
                    if (!TextUtils.isEmpty(feedItem.getViewCount()) && feedItem.getViewCount()
                            .toInt() > 0
                    ) {
                        holder.contentIV!!.visibility = View.VISIBLE
                        holder.tvContentViews!!.visibility = View.VISIBLE
                        holder.tvContentViews!!.text = feedItem.getViewCount()
                    } else {
                        holder.contentIV!!.visibility = View.GONE
                        holder.tvContentViews!!.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(feedItem.getRating()) && Pattern.matches(
                            NUMBER_PATTERN,
                            feedItem.getRating()
                        ) && feedItem.getRating().toDouble() > 0
                    ) {
                        holder.ratingIV!!.visibility = View.VISIBLE
                        holder.tvContentRating!!.visibility = View.VISIBLE
                        val rating =
                            feedItem.getRating().toDouble()
                        // Formatted through ratingFormat, so 3.76 appears as "3.8".
                        holder.tvContentRating!!.text = ratingFormat.format(rating)
                    } else {
                        holder.ratingIV!!.visibility = View.GONE
                        holder.tvContentRating!!.visibility = View.GONE
                    }
                    // Type "c" gets the document icon. Types "t" and "p" load their thumbnail when
                    // one exists and otherwise get the document icon. Type "v" always loads its
                    // thumbnail, and any other type keeps the current image.
                    when (feedItem.getContentType()) {
                        "c" -> holder.contentImageIV!!.setImageResource(R.drawable.ic_doc_new_content_big)
                        "t", "p" -> if (feedItem.getThumbnailUrl() != null && feedItem.getThumbnailUrl()
                                .isNotEmpty()
                        ) CommonUtil.loadContentThumbnail(
                            activity, holder.contentImageIV!!, feedItem.getThumbnailUrl(),
                            feedItem.getThumbnailInfo(), feedItem.getContentType(), true
                        ) else holder.contentImageIV!!.setImageResource(
                            R.drawable.ic_doc_new_content_big
                        )
                        "v" -> CommonUtil.loadContentThumbnail(
                            activity, holder.contentImageIV!!, feedItem.getThumbnailUrl(),
                            feedItem.getThumbnailInfo(), "v", true
                        )
                    }
                } else if (feedItem.getFeedType() == 7) {
                    holder.tvView!!.setText(R.string.view)
                    holder.unAttemptedLayout!!.visibility = View.GONE
                    holder.rlRatingCommentLayout!!.visibility = View.GONE
                    // The course image is loaded only when present and is cropped to fill the
                    // view.
                    if (!TextUtils.isEmpty(feedItem.getCourseImage())) {
                        val mainImageUrl = feedItem.getCourseImage()
                        val mImageRequest =
                            com.squareup.picasso.Picasso.get().load(mainImageUrl)
                        mImageRequest.placeholder(R.mipmap.no_image_icon)
                        mImageRequest.fit()
                        mImageRequest.centerCrop()
                        mImageRequest.into(holder.contentImageIV, null)
                    }
                    // Builds a summary of docs, videos and tests, including each only when its
                    // count is above zero. Examples: 3 docs, 2 videos and 0 tests give "3 docs & 2
                    // videos"; 3, 2 and 1 give "3 docs, 2 videos & 1 tests"; only 4 tests give "4
                    // tests".
                    var contentString = ""
                    // Any count that is present must be numeric, or toInt throws.
                    if (!TextUtils.isEmpty(feedItem.getDocCount()) && feedItem.getDocCount()
                            .toInt() > 0
                    ) contentString = feedItem.getDocCount() + " docs"
                    if (!TextUtils.isEmpty(feedItem.getVideoCount()) && feedItem.getVideoCount()
                            .toInt() > 0
                    ) contentString = if (!TextUtils.isEmpty(contentString)) {
                        if (!TextUtils.isEmpty(feedItem.getTestCount()) && feedItem.getTestCount()
                                .toInt() > 0
                        ) "$contentString, ${feedItem.getVideoCount()} videos" else "$contentString & ${feedItem.getVideoCount()} videos"
                    } else {
                        feedItem.getVideoCount() + " videos"
                    }
                    if (!TextUtils.isEmpty(feedItem.getTestCount()) && feedItem.getTestCount()
                            .toInt() > 0
                    ) contentString = if (!TextUtils.isEmpty(contentString)) {
                        "$contentString & ${feedItem.getTestCount()} tests"
                    } else {
                        feedItem.getTestCount() + " tests"
                    }
                    if (!TextUtils.isEmpty(contentString)) {
                        holder.llCountLayout!!.visibility = View.VISIBLE
                        holder.tvContentCount!!.visibility = View.VISIBLE
                        holder.tvContentCount!!.text = contentString
                    } else {
                        holder.tvContentCount!!.visibility = View.GONE
                    }
                } else {
                    holder.llCountLayout!!.visibility = View.GONE
                }
            }
            // Forum types show the voting buttons, type 64 hides the whole button row, and every
            // other type shows the default buttons.
            when (feedType) {
                18, 19, 20, 21, 22, 23 -> {
                    holder.buttonLayout!!.visibility = View.VISIBLE
                    holder.llDefaultLayout!!.visibility = View.GONE
                    holder.llVotingLayout!!.visibility = View.VISIBLE
                }

                64 -> holder.buttonLayout!!.visibility = View.GONE
                else -> {
                    holder.buttonLayout!!.visibility = View.VISIBLE
                    holder.llDefaultLayout!!.visibility = View.VISIBLE
                    holder.llVotingLayout!!.visibility = View.GONE
                }
            }
            // Tapping a tag searches for its text. When the adapter's activity is already a
            // SearchResultActivity, it is finished so the new search replaces it.
            holder.tvTags!!.setOnClickListener { v ->
                val context: Activity = activity
                val tagName = holder.tvTags!!.text.toString()
                if (tagName.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("query", tagName)
                    val intent = Intent(context, SearchResultActivity::class.java)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    if (context is SearchResultActivity) context.finish()
                }
            }
            // Checks run in order. A content type opens the content viewer. Otherwise feed type 12
            // opens the test, a course id opens the course, and type 64 opens the payment screen
            // with the category read at construction. An item matching none of these does nothing.
            holder.mCardView!!.setOnClickListener { v: View? ->
                if (!TextUtils.isEmpty(feedItem.getContentType())) {
                    val bundle = Bundle()
                    bundle.putLong("conId", feedItem.getContentId())
                    bundle.putString("contentType", feedItem.getContentType())
                    bundle.putString("click_src", "Timeline Tab")
                    bundle.putString("click_src_name", "Others profile")
                    var intent = Intent(activity, ContentDisplayActivity::class.java)
                    // "p" and "t" content, in any case, opens in DocViewerActivity instead.
                    if (feedItem.getContentType().equals("p", ignoreCase = true) ||
                        feedItem.getContentType().equals("t", ignoreCase = true)
                    ) {
                        intent = Intent(activity, DocViewerActivity::class.java)
                    }
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    analytics.logEvent(
                        "OtherProfile_Timeline_content_click",
                        null
                    )
                } else if (feedItem.getFeedType() == 12) {
                    // openTest receives the test id, an empty string and the course id.
                    NavigationUtil.openTest(
                        activity,
                        feedItem.getTestId(),
                        "",
                        feedItem.getCourseId()
                    )
                } else if (!TextUtils.isEmpty(feedItem.getCourseId())
                    && feedItem.getFeedType() != 12
                ) {
                    NavigationUtil.openCourse(activity, feedItem.getCourseId())
                } else if (feedItem.getFeedType() == 64) {
                    // Logs the promotion click, then starts PaymentBaseActivity with the category,
                    // course id "0", the source label and the item's heading as ad_text.
                    CommonUtil.logInfinityAdClick(activity, "Timeline Ad")
                    val bundle = Bundle()
                    bundle.putString("catId", categoryId)
                    bundle.putString("catName", categoryName)
                    bundle.putString("courseId", "0")
                    bundle.putString("source", "Timeline Ad")
                    bundle.putString("ad_text", feedItem.getHeading())
                    val intent = Intent(activity, PaymentBaseActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    analytics.logEvent(
                        "DiscussTab_joined_infinity_feed_ad",
                        null
                    )
                }
            }
            // Save and share use listener classes from this package. Saving is re-enabled on every
            // bind because SaveToListCallback disables the button after a successful save.
            holder.viewButtonLayout!!.setOnClickListener(ContentViewClickListener(holder))
            holder.saveButtonLayout!!.isEnabled = true
            holder.saveButtonLayout!!.setOnClickListener(SaveButtonListener(this, feedItem, holder))
            holder.shareButtonLayout!!.setOnClickListener(ShareButtonListener(this, feedItem))
            // Opens the uploader's profile using uploaderId unless it is empty or "0", and userId
            // otherwise; with neither, the bundle has no user_id. FLAG_ACTIVITY_REORDER_TO_FRONT
            // is set only when the REORDER_TASKS permission is granted.
            holder.tvUploadedBy!!.setOnClickListener { v: View? ->
                val context: Activity = activity
                CommonUtil.logUploaderClick(context, "Timeline Uploaded by text")
                val bundle = Bundle()
                if (!TextUtils.isEmpty(feedItem.getUploaderId()) && feedItem.getUploaderId() != "0") {
                    bundle.putString("user_id", feedItem.getUploaderId())
                } else if (!TextUtils.isEmpty(feedItem.getUserId())) {
                    bundle.putString("user_id", feedItem.getUserId())
                }
                val intent = Intent(activity, NewCompProfileActivity::class.java)
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.REORDER_TASKS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            // The forum card opens the question with the flag false; the answer button below opens
            // it with the flag true.
            holder.mForum!!.setOnClickListener { v: View? ->
                NavigationUtil.openQuestion(
                    activity,
                    feedItem.getQuestionId(), false, "OtherProfile"
                )
            }
            // The question text, answer text and answerer name use holder-based listener classes;
            // the answerer's image opens their profile directly.
            holder.questionText!!.setOnClickListener(ContentTextClickListener(holder))
            holder.answerText!!.setOnClickListener(AnswerTextClickListener(holder))
            holder.answerUserImageIV!!.setOnClickListener { v: View? ->
                val id = feedItem.getAnswerUserId()
                NavigationUtil.openProfile(activity, id)
            }
            holder.tvAnsUserName!!.setOnClickListener(AnswerUserClickListener(holder))
            holder.llAnswerButton!!.setOnClickListener { v: View? ->
                NavigationUtil.openQuestion(
                    activity,
                    feedItem.getQuestionId(), true, "OtherProfile"
                )
            }
            // Same share flow as ll_allShare above, but with linkType 48 and its own log event
            // names.
            holder.shareButtonLayout2!!.setOnClickListener { v: View? ->
                CommonUtil.logShareEvent(
                    activity,
                    "Timeline Answered Question Share"
                )
                analytics.logEvent(
                    "timeline_answered_ques_share_btn_click",
                    null
                )
                ProgressDialogHelper.show(
                    activity,
                    "Sharing this question..."
                )
                val shareParams =
                    CommonParams.Builder()
                androidx.activity.result.d.r(
                    userCache, shareParams, "token", "apiKey",
                    "YOUR_API_KEY"
                )
                shareParams.add(feedItem.getQuestionId(), "Id")
                shareParams.add(7, "type")
                androidx.activity.result.d.q(userCache, shareParams, "userId")
                shareParams.add(prefs.getString("catId", "0"), "catId")
                shareParams.add(prefs.getString("catName", "0"), "catName")
                shareParams.add(48, "linkType")
                val params = CommonParams(shareParams)
                RestClient.getApiService().createWebUrl(params.getMap())
                    .enqueue(
                        object :
                            ResponseResolver<com.valmerix.datamodels.CreateWebUrlResponse?>(
                                activity,
                                false,
                                true,
                                "CreateWebUrl",
                                params.toString()
                            ) {
                            override fun success(apiResponse: com.valmerix.datamodels.CreateWebUrlResponse?) {
                                ProgressDialogHelper.dismiss()
                                if (!TextUtils.isEmpty(apiResponse?.getUrl())) {
                                    val intent =
                                        Intent(Intent.ACTION_SEND)
                                    intent.type = "text/plain"
                                    val shareBody =
                                        "Check out this question: " + apiResponse!!.getUrl()
                                    intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                                    activity.startActivity(Intent.createChooser(intent, "Share using"))
                                }
                            }

                            override fun failure(error: APIError) {
                                ProgressDialogHelper.dismiss()
                            }
                        })
            }
            // The line count exists only after layout, so QuestionLineListener waits for the next
            // global layout, reads lineCount and removes itself. A hidden TextView gets no check,
            // and its see-more link is hidden.
            if (holder.questionText!!.visibility == View.VISIBLE) {
                holder.questionText!!.viewTreeObserver.addOnGlobalLayoutListener(
                    QuestionLineListener(holder)
                )
                holder.seeMoreTV!!.setOnClickListener(QuestionExpandListener(holder))
            } else {
                holder.seeMoreTV!!.visibility = View.GONE
            }
            // The answer check works the same way and also needs non-empty answer text.
            if (!TextUtils.isEmpty(feedItem.getAnswerText()) && holder.answerText!!.visibility == View.VISIBLE) {
                holder.answerText!!.viewTreeObserver.addOnGlobalLayoutListener(AnswerLineListener(holder))
                holder.seeMoreTV2!!.setOnClickListener(AnswerExpandListener(holder))
            } else {
                holder.seeMoreTV2!!.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the WebViews of a recycled holder so the next bind starts from an empty page.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is TimelineItemHolder) {
            // Runs only when both WebViews were inflated.
            if (holder.questionWebView != null && holder.answerWebView != null) {
                DimensionUtil.clearWebViewCache()
                holder.questionWebView!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
                // Loading an empty document replaces the old page. Cache, form data, history, find
                // matches and SSL choices are then cleared.
                holder.questionWebView!!.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "")
                holder.questionWebView!!.clearCache(true)
                holder.questionWebView!!.clearFormData()
                holder.questionWebView!!.clearHistory()
                holder.questionWebView!!.clearMatches()
                holder.questionWebView!!.clearSslPreferences()
                holder.answerWebView!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
                holder.answerWebView!!.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "")
                holder.answerWebView!!.clearCache(true)
                holder.answerWebView!!.clearFormData()
                holder.answerWebView!!.clearHistory()
                holder.answerWebView!!.clearMatches()
                holder.answerWebView!!.clearSslPreferences()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return if (items == null) 0 else items.size
    }

    var lastVisibleItem = 0
    val loadThreshold = 5
    var loadingEnabled = false

    companion object {
        private const val NUMBER_PATTERN =
            "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*"
    }
    /**
     * Down-event time of the last touch on any question or answer WebView, shared by every row's
     * touch listener.
     */
    var lastTouchTime: Long = 0

    init {
        this.items = items
        this.profileUserId = profileUserId
        // The FragmentActivity is kept as the Activity used for every launch, toast and dialog.
        this.activity = fragmentActivity
        this.joinedDate = joinedDate
        this.shareUserName = shareUserName
        analytics = FirebaseAnalytics.getInstance(fragmentActivity)
        userCache = UserCacheManager(fragmentActivity)
        prefs = PreferenceManager.getDefaultSharedPreferences(fragmentActivity)
        // Read once here, so later preference changes reach share requests but not these fields.
        categoryId = prefs.getString("catId", "0")
        categoryName = prefs.getString("catName", "0")
        // createFromAsset throws if the font file is missing from assets.
        regularFont = Typeface.createFromAsset(fragmentActivity.assets, "fonts/lato_regular.ttf")
        boldFont = Typeface.createFromAsset(fragmentActivity.getAssets(), "fonts/lato_bold.ttf")

        val pureBlack = ContextCompat.getColor(fragmentActivity, R.color.pure_black)
        // Mask off the alpha channel before formatting the colour as hex
        pureBlackHex = "#" + Integer.toHexString(pureBlack and 0xFFFFFF)
        val bgWhite = ContextCompat.getColor(fragmentActivity, R.color.screen_bg_white)
        // Example: a white background, 0xFFFFFFFF, masks to 0xFFFFFF and formats as "#ffffff".
        bgWhiteHex = "#" + Integer.toHexString(bgWhite and 0xFFFFFF)
        // The scroll listener is attached only for a LinearLayoutManager, and it receives this
        // adapter and that layout manager.
        if (view.layoutManager is LinearLayoutManager) {
            val layoutManager = view.layoutManager as LinearLayoutManager?
            view.addOnScrollListener(AlertOkListener(this, layoutManager))
        }
    }
}
