/*
 * Shows a class discussion feed in a RecyclerView: each non-null entry becomes a chat card and
 * each null entry becomes a loading row with an indeterminate progress bar. When a card is bound,
 * its FeedItem2 type picks the layout: type 5 shows a question and answer, types 3, 4 and 8 a
 * test, type 2 a piece of content, and type 9 a course. Question and answer HTML goes into a
 * WebView or, when it has no images, into a plain TextView. The nested listener classes each keep
 * the holder, the adapter and the model. On a click they change the model, update the row's views
 * directly and then call notifyItemChanged or a REST endpoint. They read the adapter's userCache,
 * prefs, typeface and timestamp fields as shared state. A scroll listener is attached during
 * construction, but only when the RecyclerView already has a LinearLayoutManager.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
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
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.callback.ClickCallback2
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.ItemViewClassChatBinding
import com.valmerix.databinding.ItemViewProgressBarBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.CreateWebUrlResponse
import com.valmerix.datamodels.FeedItem2
import com.valmerix.datamodels.UserData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AnalyticsUtil
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.LoginPromptUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Locale
import androidx.viewbinding.ViewBindings

/**
 * The list belongs to the caller and is read by position only. No method in this class adds or
 * removes entries, so the caller must pair any change with a notify call. A null entry means a
 * loading row, not missing data. clickSrcName is passed on to deep links and content intents so
 * those screens know which list the user came from.
 */
class ClassChatAdapter(
    activity: FragmentActivity,
    val items: ArrayList<FeedItem2?>?,
    view: RecyclerView,
    val clickSrcName: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There is one timestamp for every row. Each ACTION_DOWN on a question or answer WebView
     * writes it, and the next ACTION_UP on any such WebView reads it to decide whether the touch
     * was a tap.
     */
    var lastTouchTime: Long = 0
    var pendingPosition = 0
    var callback: ClickCallback2? = null
    val defaultLimit = 5
    var isLoading = false
    /**
     * Only SaveClickListener writes this, and it is an adapter field, so the one-second guard
     * covers all rows together: saving one card blocks a save on any other card for a second.
     */
    var lastClickTime: Long = 0
    val activity: Activity = activity
    /**
     * Supplies the login state for upvotes, the current user id that marks an answer as the user's
     * own, and the values the share and save requests need.
     */
    val userCache: UserCacheManager = UserCacheManager(activity)
    /**
     * Read at click time for "catId" and "catName". Both default to the string "0" when the
     * preference is missing, so a request is still sent with that value.
     */
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    /**
     * Loaded from the assets once, in init. Every upvote label and both upvote listeners reuse
     * this instance, so binding a row never reads the font file again.
     */
    val typeface: Typeface
    /**
     * Goes into the user-name span at the start of each action line and into the CSS colour rule
     * of the question WebView.
     */
    val textColorHex: String
    /**
     * Used only as the body background colour in the question WebView's inline style. The answer
     * WebView has no colour rule.
     */
    val bgColorHex: String

    /**
     * A null list counts as empty, so getItemViewType and onBindViewHolder are never called and
     * the items!! asserts there cannot fail. Null entries still count, because each one is a
     * progress row.
     */
    override fun getItemCount(): Int {
        return if (items == null) 0 else items.size
    }

    /**
     * Gives 1 for a real entry and 0 for a null one. For example, [a, b, null] gives types 1, 1,
     * 0, so only the last row is inflated as a progress bar in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        var contentView = 0
        if (items!![position] != null) {
            contentView = 1
        }
        return contentView
    }

    /**
     * Runs after the property initialisers, so activity, userCache and prefs already exist. The
     * font and colour strings are ready before the RecyclerView can ask for the first bind.
     */
    init {
        typeface = Typeface.createFromAsset(activity.assets, "fonts/lato_regular.ttf")
        // Colours are written without alpha and without zero padding, e.g. "#0" for black
        textColorHex = "#" + Integer.toHexString(ContextCompat.getColor(activity, ColorRes.pure_black) and 0xffffff)
        // The mask drops the alpha byte before formatting. An opaque pure blue, 0xFF0000FF,
        // becomes 0xFF and gives "#ff", which is the same unpadded form the note above describes.
        bgColorHex = "#" + Integer.toHexString(ContextCompat.getColor(activity, ColorRes.screen_bg_white) and 0xffffff)
        // The adapter must be built after the RecyclerView's layout manager is set. If the manager
        // is still null, or is not a LinearLayoutManager, no scroll listener is added and nothing
        // else in this class attaches one.
        if (view.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = view.layoutManager as LinearLayoutManager
            view.addOnScrollListener(
                ClassChatScrollListener(
                    this,
                    linearLayoutManager
                )
            )
        }
    }

    /**
     * Picks the layout from the type that getItemViewType returned: 1 gives a chat card and
     * anything else a progress row. Both paths check every required child and fail immediately if
     * one is missing.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The chat path has two ways out. It returns a ClassChatViewHolder from inside the run
        // block when every child is found, or it drops through to the throw below carrying the
        // first missing id.
        if (viewType == 1) {
            val v: View = LayoutInflater.from(activity).inflate(LayoutIds.item_view_class_chat, parent, false)
            // Every required child is looked up in turn; the first missing one yields its id
            val missingId: Int = run {
                val feedCard = ViewBindings.findChildViewById<View>(v, ViewIds.feed_card) as LinearLayout?
                    ?: return@run ViewIds.feed_card
                val forumCard = ViewBindings.findChildViewById<View>(v, ViewIds.forum_card) as LinearLayout?
                    ?: return@run ViewIds.forum_card
                val ivAnswerUserImage = ViewBindings.findChildViewById<View>(v, ViewIds.ivAnswerUserImage) as RoundedImageView?
                    ?: return@run ViewIds.ivAnswerUserImage
                val ivCourseImage = ViewBindings.findChildViewById<View>(v, ViewIds.ivCourseImage) as ImageView?
                    ?: return@run ViewIds.ivCourseImage
                val ivUserImage = ViewBindings.findChildViewById<View>(v, ViewIds.ivUserImage) as RoundedImageView?
                    ?: return@run ViewIds.ivUserImage
                val llAllShare = ViewBindings.findChildViewById<View>(v, ViewIds.llAllShare) as LinearLayout?
                    ?: return@run ViewIds.llAllShare
                val llAnswerButton = ViewBindings.findChildViewById<View>(v, ViewIds.llAnswerButton) as LinearLayout?
                    ?: return@run ViewIds.llAnswerButton
                val llAnswerLayout = ViewBindings.findChildViewById<View>(v, ViewIds.llAnswerLayout) as LinearLayout?
                    ?: return@run ViewIds.llAnswerLayout
                val llContentLayout = ViewBindings.findChildViewById<View>(v, ViewIds.llContentLayout) as LinearLayout?
                    ?: return@run ViewIds.llContentLayout
                val llCountLayout = ViewBindings.findChildViewById<View>(v, ViewIds.llCountLayout) as LinearLayout?
                    ?: return@run ViewIds.llCountLayout
                // Some children, such as llDefaultLayout, llVotingLayout, rlRatingCommentLayout
                // and several count and share TextViews, are only checked for presence. They are
                // not stored and not passed to the binding, but the layout must still contain them
                // or inflation fails here.
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.llDefaultLayout) as LinearLayout?) == null) {
                    return@run ViewIds.llDefaultLayout
                }
                val llQuestionAnswerLayout = ViewBindings.findChildViewById<View>(v, ViewIds.llQuestionAnswerLayout) as LinearLayout?
                    ?: return@run ViewIds.llQuestionAnswerLayout
                val llSave = ViewBindings.findChildViewById<View>(v, ViewIds.llSave) as LinearLayout?
                    ?: return@run ViewIds.llSave
                val llShare = ViewBindings.findChildViewById<View>(v, ViewIds.llShare) as LinearLayout?
                    ?: return@run ViewIds.llShare
                val llShare2 = ViewBindings.findChildViewById<View>(v, ViewIds.llShare2) as LinearLayout?
                    ?: return@run ViewIds.llShare2
                val llUnAttempted = ViewBindings.findChildViewById<View>(v, ViewIds.llUnAttempted) as LinearLayout?
                    ?: return@run ViewIds.llUnAttempted
                val llUpvote = ViewBindings.findChildViewById<View>(v, ViewIds.llUpvote) as LinearLayout?
                    ?: return@run ViewIds.llUpvote
                val llUserAction = ViewBindings.findChildViewById<View>(v, ViewIds.llUserAction) as LinearLayout?
                    ?: return@run ViewIds.llUserAction
                val llView = ViewBindings.findChildViewById<View>(v, ViewIds.llView) as LinearLayout?
                    ?: return@run ViewIds.llView
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.llVotingLayout) as LinearLayout?) == null) {
                    return@run ViewIds.llVotingLayout
                }
                val llWhatToDo = ViewBindings.findChildViewById<View>(v, ViewIds.llWhatToDo) as LinearLayout?
                    ?: return@run ViewIds.llWhatToDo
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.rlRatingCommentLayout) as RelativeLayout?) == null) {
                    return@run ViewIds.rlRatingCommentLayout
                }
                val separator = ViewBindings.findChildViewById<View>(v, ViewIds.separator)
                    ?: return@run ViewIds.separator
                val tvAnswer = ViewBindings.findChildViewById<View>(v, ViewIds.tvAnswer) as TextView?
                    ?: return@run ViewIds.tvAnswer
                val tvAnswerDate = ViewBindings.findChildViewById<View>(v, ViewIds.tvAnswerDate) as TextView?
                    ?: return@run ViewIds.tvAnswerDate
                val tvAnswerUserName = ViewBindings.findChildViewById<View>(v, ViewIds.tvAnswerUserName) as TextView?
                    ?: return@run ViewIds.tvAnswerUserName
                val tvContentCount = ViewBindings.findChildViewById<View>(v, ViewIds.tvContentCount) as TextView?
                    ?: return@run ViewIds.tvContentCount
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvContentRating) as TextView?) == null) {
                    return@run ViewIds.tvContentRating
                }
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvContentViews) as TextView?) == null) {
                    return@run ViewIds.tvContentViews
                }
                val tvDate = ViewBindings.findChildViewById<View>(v, ViewIds.tvDate) as TextView?
                    ?: return@run ViewIds.tvDate
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvEnrolledCount) as TextView?) == null) {
                    return@run ViewIds.tvEnrolledCount
                }
                val tvMessage = ViewBindings.findChildViewById<View>(v, ViewIds.tvMessage) as TextView?
                    ?: return@run ViewIds.tvMessage
                val tvQuestion = ViewBindings.findChildViewById<View>(v, ViewIds.tvQuestion) as TextView?
                    ?: return@run ViewIds.tvQuestion
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvQuizCount) as TextView?) == null) {
                    return@run ViewIds.tvQuizCount
                }
                val tvSave = ViewBindings.findChildViewById<View>(v, ViewIds.tvSave) as TextView?
                    ?: return@run ViewIds.tvSave
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvSeeMore) as TextView?) == null) {
                    return@run ViewIds.tvSeeMore
                }
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvSeeMore2) as TextView?) == null) {
                    return@run ViewIds.tvSeeMore2
                }
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvShare) as TextView?) == null) {
                    return@run ViewIds.tvShare
                }
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvShare2) as TextView?) == null) {
                    return@run ViewIds.tvShare2
                }
                val tvTitle = ViewBindings.findChildViewById<View>(v, ViewIds.tvTitle) as TextView?
                    ?: return@run ViewIds.tvTitle
                val tvTotalQuestion = ViewBindings.findChildViewById<View>(v, ViewIds.tvTotalQuestion) as TextView?
                    ?: return@run ViewIds.tvTotalQuestion
                val tvTotalTime = ViewBindings.findChildViewById<View>(v, ViewIds.tvTotalTime) as TextView?
                    ?: return@run ViewIds.tvTotalTime
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvUploadedBy) as TextView?) == null) {
                    return@run ViewIds.tvUploadedBy
                }
                val tvUpvote = ViewBindings.findChildViewById<View>(v, ViewIds.tvUpvote) as TextView?
                    ?: return@run ViewIds.tvUpvote
                val tvUserName = ViewBindings.findChildViewById<View>(v, ViewIds.tvUserName) as TextView?
                    ?: return@run ViewIds.tvUserName
                if ((ViewBindings.findChildViewById<View>(v, ViewIds.tvVideoCount) as TextView?) == null) {
                    return@run ViewIds.tvVideoCount
                }
                val tvView = ViewBindings.findChildViewById<View>(v, ViewIds.tvView) as TextView?
                    ?: return@run ViewIds.tvView
                val wvAnswer = ViewBindings.findChildViewById<View>(v, ViewIds.wvAnswer) as WebView?
                    ?: return@run ViewIds.wvAnswer
                val wvQuestion = ViewBindings.findChildViewById<View>(v, ViewIds.wvQuestion) as WebView?
                    ?: return@run ViewIds.wvQuestion
                // The root must be a LinearLayout, or the cast throws ClassCastException. The
                // arguments are matched to the binding constructor by position, so adding or
                // reordering a view means changing this call in step with that constructor.
                val binding = ItemViewClassChatBinding(
                    v as LinearLayout,
                    feedCard, forumCard, ivAnswerUserImage, ivCourseImage, ivUserImage,
                    llAllShare, llAnswerButton, llAnswerLayout, llContentLayout,
                    llCountLayout, llQuestionAnswerLayout, llSave, llShare,
                    llShare2, llUnAttempted, llUpvote, llUserAction,
                    llView, llWhatToDo, separator, tvAnswer, tvAnswerDate,
                    tvAnswerUserName, tvContentCount, tvDate, tvMessage, tvQuestion,
                    tvSave, tvTitle, tvTotalQuestion, tvTotalTime, tvUpvote,
                    tvUserName, tvView, wvAnswer, wvQuestion
                )
                return ClassChatViewHolder(binding)
            }
            // getResourceName turns the numeric id into its readable package:type/name form, so
            // the exception says which view the layout lacks rather than showing a bare integer.
            val resourceName = v.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Every view type other than 1 ends up here, which in practice means the 0 that
        // getItemViewType returns for a null entry.
        val item_view_progress_bar = LayoutIds.item_view_progress_bar
        val view = LayoutInflater.from(activity).inflate(item_view_progress_bar, parent, false)
        val progressBarId = ViewIds.progressBar
        val bar = ViewBindings.findChildViewById<View>(view, progressBarId) as ProgressBar?
        if (bar == null) {
            val resourceName = view.resources.getResourceName(progressBarId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The progress layout's root must also be a LinearLayout. It becomes both the holder's
        // itemView and the binding's root.
        val layout = view as LinearLayout
        val progressBinding = ItemViewProgressBarBinding(0, bar, layout)
        val progressViewHolder = ProgressViewHolder(layout)
        // The binding is lateinit on ProgressViewHolder, so it is assigned here, right after
        // construction. If onBindViewHolder reached the holder before this line ran, it would
        // throw UninitializedPropertyAccessException.
        progressViewHolder.binding = progressBinding
        return progressViewHolder
    }

    /**
     * Only chat holders hold WebViews, so progress holders are passed over. Both WebViews are
     * emptied so that a reused row cannot show the previous item's question or answer while its
     * new HTML loads.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ClassChatViewHolder) {
            DimensionUtil.clearWebViewCache()
            holder.binding.wvQuestion.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Loading an empty document replaces whatever HTML was on screen. clearCache(true)
            // also removes disk-cached files, and clearing history, form data, find matches and
            // SSL choices leaves nothing of the old page for the next bind to inherit.
            holder.binding.wvQuestion.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "")
            holder.binding.wvQuestion.clearCache(true)
            holder.binding.wvQuestion.clearFormData()
            holder.binding.wvQuestion.clearHistory()
            holder.binding.wvQuestion.clearMatches()
            holder.binding.wvQuestion.clearSslPreferences()
            // The answer WebView gets exactly the same reset as the question WebView, in the same
            // order: no-cache mode first, then the empty load, then the clears.
            holder.binding.wvAnswer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            holder.binding.wvAnswer.loadDataWithBaseURL("", "", "text/html; charset=utf-8", "UTF-8", "")
            holder.binding.wvAnswer.clearCache(true)
            holder.binding.wvAnswer.clearFormData()
            holder.binding.wvAnswer.clearHistory()
            holder.binding.wvAnswer.clearMatches()
            holder.binding.wvAnswer.clearSslPreferences()
        }
    }

    /**
     * Chat holders are bound from their model below. Any other holder is taken to be a
     * ProgressViewHolder, and its bar is only set to indeterminate.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is ClassChatViewHolder) {
            // itemCount includes null loading rows, so a list of [item, null] still shows the
            // separator. It is hidden only when the adapter holds exactly one row.
            if (itemCount == 1) {
                holder.binding.separator.visibility = View.GONE
            } else {
                holder.binding.separator.visibility = View.VISIBLE
            }
            // The model is read at bindingAdapterPosition rather than pos. The !! throws
            // NullPointerException if that slot holds null, so a chat holder must never be bound
            // to a loading-row position.
            val model: FeedItem2 = items!![holder.bindingAdapterPosition]!!
            val feedContent = model.getContent()
            val binding = holder.binding
            binding.llUserAction.visibility = View.VISIBLE
            if (activity != null) {
                // Picasso's fit() waits until the ImageView has been measured and scales to its
                // size. A failed or empty load shows the user placeholder drawable.
                val requestCreator =
                    com.squareup.picasso.Picasso.get().load(model.getUserImage())
                requestCreator.noFade()
                requestCreator.fit()
                requestCreator.error(DrawableIds.user_icon_placeholder)
                requestCreator.into(binding.ivUserImage, null)
            }
            // The message is shown as HTML with a LinkMovementMethod so that anchor spans in it
            // can be tapped. An empty or null message hides the view, so a recycled row never
            // shows stale text.
            if (!TextUtils.isEmpty(model.getMessage())) {
                binding.tvMessage.text = CommonUtil.fromHtml(model.getMessage())
                binding.tvMessage.movementMethod = LinkMovementMethod()
                binding.tvMessage.visibility = View.VISIBLE
            } else {
                binding.tvMessage.visibility = View.GONE
            }
            binding.tvDate.text = model.getDate()
            // The action line starts as the poster's name in a coloured span followed by a space.
            // Each type branch below appends its verb, for example "<name> shared this test".
            // Unknown types, and type 2 with an unmatched content type, leave only the name.
            var action = "<span style='color:$textColorHex;'>" + model.getUserName() + "</span> "
            if (feedContent != null) {
                // All type-specific work happens only when content is present. A null content
                // skips this whole block and hides both cards in the else branch near the end.
                when (model.getType()) {
                    5 -> {
                        // The verb is "asked" only when sourceId equals "141", ignoring case. Any
                        // other value, including an empty one, gives "shared this question".
                        action += if (!TextUtils.isEmpty(feedContent.getSourceId()) && feedContent.getSourceId()
                                .equals("141", ignoreCase = true)
                        ) {
                            "asked this question"
                        } else {
                            "shared this question"
                        }
                        binding.feedCard.visibility = View.GONE
                        binding.forumCard.visibility = View.VISIBLE
                        // The question subtitle is written into tvAnswerDate first. When an answer
                        // exists, the answer-date code further down overwrites it, so the subtitle
                        // stays visible only for unanswered questions.
                        binding.tvAnswerDate.text = feedContent.getQuestionSubtitle()
                        if (!TextUtils.isEmpty(feedContent.getQuestionHtml())) {
                            // The WebView is used only when the question has img, sub or sup tags.
                            // The TextView path flattens the HTML to a plain string, which would
                            // lose the images and the raised or lowered text.
                            if (feedContent.getQuestionHtml().contains("<img") ||
                                feedContent.getQuestionHtml().contains("<sub") ||
                                feedContent.getQuestionHtml().contains("<sup")
                            ) {
                                var solutionData = feedContent.getQuestionHtml()
                                // The two replacements limit images to the WebView's width. The
                                // markup <img class="uploadedImage" src="a.png"> becomes <img
                                // style="max-width: 100%" src="a.png"> after the first
                                // replacement, and the second then finds no "<img src" in it. A
                                // bare <img src="b.png"> gets the style from the second
                                // replacement.
                                solutionData = solutionData.replace(
                                    "class=\"uploadedImage\"",
                                    "style=\"max-width: 100%\""
                                )
                                solutionData = solutionData.replace(
                                    "<img src",
                                    "<img style=\"max-width: 100%\" src"
                                )
                                solutionData = solutionData.replace("\"", "\"")
                                // A new WebViewClient is set on every bind, so the link rules
                                // always use this row's activity and clickSrcName.
                                binding.wvQuestion.setWebViewClient(object : WebViewClient() {
                                    // This overload runs on newer platform versions. A URL that
                                    // passes the first host check opens as an in-app deep link and
                                    // the WebView stays put. Any other URL loads inside the
                                    // WebView only if it contains the second marker, because
                                    // returning true cancels navigation and returning false lets
                                    // it proceed. All other URLs are silently dropped.
                                    override fun shouldOverrideUrlLoading(
                                        view: WebView,
                                        request: WebResourceRequest
                                    ): Boolean {
                                        val url = request.url.toString()
                                        if (url.contains("learning-site.example")) {
                                            CommonUtil.openDeepLink(
                                                request.url,
                                                activity,
                                                clickSrcName
                                            )
                                            return true
                                        } else {
                                            return !url.contains("learning-links.example")
                                        }
                                    }

                                    // This is the older string-based overload with the same rules,
                                    // so link handling behaves the same on platform versions that
                                    // never call the request-based method.
                                    override fun shouldOverrideUrlLoading(
                                        view: WebView,
                                        url: String
                                    ): Boolean {
                                        if (url.contains("learning-site.example")) {
                                            CommonUtil.openDeepLink(
                                                Uri.parse(url),
                                                activity,
                                                clickSrcName
                                            )
                                            return true
                                        } else {
                                            return !url.contains("learning-links.example")
                                        }
                                    }
                                })
                                binding.tvQuestion.visibility = View.GONE
                                binding.wvQuestion.visibility = View.VISIBLE
                                // Loading about:blank first clears the current page before the new
                                // question HTML is loaded.
                                binding.wvQuestion.loadUrl("about:blank")
                                // The relative stylesheet link resolves against the assets base
                                // URL passed below, so solution.css is read from the app's assets.
                                // The inline body rule sets the text and background colours, and
                                // the body style removes the default margin and padding.
                                val title =
                                    "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + textColorHex + "; background-color: " + bgColorHex + ";}</style> <body style='margin: 0; padding: 0'>"
                                val script = "</body>"
                                // With black text, textColorHex is the unpadded "#0", so the CSS
                                // reads "color: #0;". This replacement turns that into "#000;",
                                // which is a valid CSS colour. Other colours pass through
                                // unchanged.
                                val response =
                                    "$title$solutionData$script".replace("#0;", "#000;")
                                // The assets base URL is what lets solution.css and other relative
                                // asset references load. The empty last argument sets no history
                                // URL.
                                binding.wvQuestion.loadDataWithBaseURL(
                                    "file:///android_asset/",
                                    response,
                                    "text/html; charset=utf-8",
                                    "UTF-8",
                                    ""
                                )
                                // Only a short tap opens the question. An ACTION_UP must arrive
                                // within the platform tap timeout plus 50 ms of the last
                                // ACTION_DOWN. With a 100 ms tap timeout, an up 140 ms after the
                                // down opens the question and one 200 ms after does not.
                                binding.wvQuestion.setOnTouchListener(object : View.OnTouchListener {
                                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                                        if (event.action == MotionEvent.ACTION_DOWN) {
                                            lastTouchTime = System.currentTimeMillis()
                                        } else if (event.action == MotionEvent.ACTION_UP
                                            && System.currentTimeMillis() - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50
                                        ) {
                                            NavigationUtil.openQuestion(
                                                activity,
                                                feedContent.getQuestionId(),
                                                false,
                                                "ChatHistoryScreen"
                                            )
                                        }
                                        // Returning true consumes every touch event, so the
                                        // WebView's own touch handling never runs for this view,
                                        // whatever the action.
                                        return true
                                    }
                                })
                            } else {
                                // Without images or sub/superscripts, the HTML is reduced to a
                                // plain string by fromHtml(...).toString(), then passed through
                                // DimensionUtil.formatText and shown in the TextView. The WebView
                                // is hidden.
                                binding.tvQuestion.visibility = View.VISIBLE
                                binding.wvQuestion.visibility = View.GONE
                                val question =
                                    CommonUtil.fromHtml(feedContent.getQuestionHtml()).toString()
                                binding.tvQuestion.text =
                                    DimensionUtil.formatText(
                                        question
                                    )
                                binding.tvQuestion.movementMethod =
                                    LinkMovementMethod.getInstance()
                            }
                            // An answer shows the upvote control and the answer block. An empty
                            // answer goes to the else branch near the end of this case, which
                            // hides all three views.
                            if (!TextUtils.isEmpty(feedContent.getAnswerHtml())) {
                                binding.llUpvote.visibility = View.VISIBLE
                                binding.llAnswerLayout.visibility = View.VISIBLE
                                // Answers take the WebView path only for "<img". Sub and sup tags
                                // stay on the TextView path, unlike the question, which also
                                // checks for those.
                                if (feedContent.getAnswerHtml().contains("<img")) {
                                    var imagePdf = feedContent.getAnswerHtml()
                                    imagePdf =
                                        imagePdf.replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                                    // Every "<img " with a trailing space gets the width-limiting
                                    // style. For example, <img src="x.png"> becomes <img
                                    // style="max-width: 100%" src="x.png">, so images never exceed
                                    // the WebView's width.
                                    imagePdf =
                                        imagePdf.replace("<img ", "<img style=\"max-width: 100%\" ")
                                    imagePdf = imagePdf.replace("\"", "\"")
                                    // Both scrollbars are turned off so the answer reads as part
                                    // of the card rather than as a scrolling pane.
                                    binding.wvAnswer.setVerticalScrollBarEnabled(false)
                                    binding.wvAnswer.setHorizontalScrollBarEnabled(false)
                                    binding.wvAnswer.setWebViewClient(object : WebViewClient() {
                                        override fun shouldOverrideUrlLoading(
                                            view: WebView,
                                            request: WebResourceRequest
                                        ): Boolean {
                                            val url = request.url.toString()
                                            if (url.contains("learning-site.example")) {
                                                CommonUtil.openDeepLink(
                                                    request.url,
                                                    activity,
                                                    clickSrcName
                                                )
                                                return true
                                            } else {
                                                return !url.contains("learning-links.example")
                                            }
                                        }

                                        override fun shouldOverrideUrlLoading(
                                            view: WebView,
                                            url: String
                                        ): Boolean {
                                            if (url.contains("learning-site.example")) {
                                                CommonUtil.openDeepLink(
                                                    Uri.parse(url),
                                                    activity,
                                                    clickSrcName
                                                )
                                                return true
                                            } else {
                                                return !url.contains("learning-links.example")
                                            }
                                        }
                                    })
                                    binding.wvAnswer.loadUrl("about:blank")
                                    // The answer wrapper links the same asset stylesheet and
                                    // removes body margins, but has no inline colour or background
                                    // rule, unlike the question wrapper.
                                    val title =
                                        "<link rel='stylesheet' type='text/css' href='solution.css' /><body style=\"margin: 0; padding: 0\">"
                                    val script = "</body>"
                                    val response = "$title$imagePdf$script"
                                    binding.wvAnswer.loadDataWithBaseURL(
                                        "file:///android_asset/",
                                        response,
                                        "text/html; charset=utf-8",
                                        "UTF-8",
                                        ""
                                    )
                                    binding.wvAnswer.visibility = View.VISIBLE
                                    binding.tvAnswer.visibility = View.GONE
                                    // This uses the same tap window as the question WebView and
                                    // the same shared lastTouchTime. A tap on the answer opens the
                                    // question screen with false, not the answer mode.
                                    binding.wvAnswer.setOnTouchListener(object : View.OnTouchListener {
                                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                                            if (event.action == MotionEvent.ACTION_DOWN) {
                                                lastTouchTime = System.currentTimeMillis()
                                            } else if (event.action == MotionEvent.ACTION_UP
                                                && System.currentTimeMillis() - lastTouchTime <= ViewConfiguration.getTapTimeout() + 50
                                            ) {
                                                NavigationUtil.openQuestion(
                                                    activity,
                                                    feedContent.getQuestionId(),
                                                    false,
                                                    "ChatHistoryScreen"
                                                )
                                            }
                                            return true
                                        }
                                    })
                                } else {
                                    // The regex removes every opening and closing div tag. For
                                    // example, "<div class='a'>Hi</div>" becomes "Hi". The text is
                                    // then flattened with fromHtml before the newlines are
                                    // collapsed.
                                    val questionDescription =
                                        feedContent.getAnswerHtml().replace("</*div.*?>".toRegex(), "")
                                    // Each non-overlapping pair of newlines becomes one, in a
                                    // single pass. "a\n\nb" becomes "a\nb", while "a\n\n\n\nb"
                                    // becomes "a\n\nb" because the result is not collapsed again.
                                    binding.tvAnswer.text =
                                        CommonUtil.fromHtml(questionDescription).toString().replace("\n\n".toRegex(), "\n")
                                    binding.tvAnswer.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    binding.tvAnswer.visibility = View.VISIBLE
                                    binding.wvAnswer.visibility = View.GONE
                                }
                                // A count of "12" shows "Upvoted (12)" or "Upvote (12)", depending
                                // on isUpvoted(). An empty count or exactly "0" falls back to the
                                // plain upvote string resource with no number.
                                if (!TextUtils.isEmpty(feedContent.getUpvoteCount()) && feedContent.getUpvoteCount() != "0") {
                                    if (feedContent.isUpvoted()) {
                                        binding.tvUpvote.text = "Upvoted (" + feedContent.getUpvoteCount() + ")"
                                    } else {
                                        binding.tvUpvote.text = "Upvote (" + feedContent.getUpvoteCount() + ")"
                                    }
                                } else {
                                    binding.tvUpvote.setText(StringRes.upvote)
                                }
                                // The answer counts as the user's own when answerUserId equals the
                                // cached user id as a string, ignoring case. The control is then
                                // greyed out and made non-clickable, and no listener is set in
                                // this branch.
                                if (!TextUtils.isEmpty(feedContent.getAnswerUserId()) && feedContent.getAnswerUserId()
                                        .equals(userCache.getUserId().toString(), ignoreCase = true)
                                ) {
                                    binding.llUpvote.isClickable = false
                                    binding.llUpvote.isFocusable = false
                                    binding.tvUpvote.typeface = typeface
                                    binding.tvUpvote.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            ColorRes.grey
                                        )
                                    )
                                    binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(
                                        DrawableRes.ic_upvote_grey,
                                        0,
                                        0,
                                        0
                                    )
                                } else {
                                    // If the answer is already upvoted, the control is styled blue
                                    // and a tap undoes the vote. Otherwise it is styled near-black
                                    // and a tap adds one. Either listener receives this holder,
                                    // the adapter, the content and the model.
                                    if (feedContent.isUpvoted()) {
                                        binding.llUpvote.isClickable = true
                                        binding.llUpvote.isFocusable = true
                                        binding.tvUpvote.typeface = typeface
                                        binding.tvUpvote.setTextColor(
                                            ContextCompat.getColor(activity, ColorRes.colorPrimary)
                                        )
                                        binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(
                                            DrawableRes.ic_upvote_blue,
                                            0,
                                            0,
                                            0
                                        )
                                        binding.llUpvote.setOnClickListener(
                                            UndoUpvoteClickListener(
                                                holder,
                                                this,
                                                feedContent,
                                                model
                                            )
                                        )
                                    } else {
                                        binding.llUpvote.isClickable = true
                                        binding.llUpvote.isFocusable = true
                                        binding.tvUpvote.typeface = typeface
                                        binding.tvUpvote.setCompoundDrawablesWithIntrinsicBounds(
                                            DrawableRes.ic_upvote_black,
                                            0,
                                            0,
                                            0
                                        )
                                        binding.tvUpvote.setTextColor(
                                            ContextCompat.getColor(activity, ColorRes.almost_black)
                                        )
                                        binding.llUpvote.setOnClickListener(
                                            UpvoteClickListener(
                                                holder,
                                                this,
                                                feedContent,
                                                model
                                            )
                                        )
                                    }
                                }
                                        // Requests a shareable URL with link type 20 for the
                                        // question id. A share sheet opens only when the response
                                        // holds a non-empty URL; failure() closes the dialog and shows a message.
                                        binding.llAllShare.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(v: View) {
                                                // The dialog opens before the request is sent. Both
                                                // success and failure dismiss it, so it never stays
                                                // open once the call finishes.
                                                ProgressDialogHelper.show(
                                                    activity,
                                                    "Sharing this answer..."
                                                )
                                                val cParams =
                                                    CommonParams.Builder()
                                                androidx.activity.result.d.r(
                                                    userCache,
                                                    cParams,
                                                    "token",
                                                    "apiKey",
                                                    "YOUR_API_KEY"
                                                )
                                                // The question id is sent as "Id" with type 7. The
                                                // user id, the category id and the category name
                                                // follow, then the link type. CommonParams wraps the
                                                // builder, and getMap() supplies the request fields.
                                                cParams.add(feedContent.getQuestionId(), "Id")
                                                cParams.add(7, "type")
                                                androidx.activity.result.d.q(userCache, cParams, "userId")
                                                cParams.add(prefs.getString("catId", "0"), "catId")
                                                cParams.add(
                                                    prefs.getString(
                                                        "catName",
                                                        "0"
                                                    ), "catName"
                                                )
                                                cParams.add(20, "linkType")
                                                val commonParams =
                                                    CommonParams(cParams)
                                                val call =
                                                    RestClient.getApiService()
                                                        .createWebUrl(commonParams.getMap())
                                                call.enqueue(
                                                    object : ResponseResolver<CreateWebUrlResponse?>(
                                                        activity,
                                                        false,
                                                        true,
                                                        "CreateWebUrl",
                                                        commonParams.toString()
                                                    ) {
                                                        override fun success(apiResponse: CreateWebUrlResponse?) {
                                                            ProgressDialogHelper.dismiss()
                                                            // The !! throws if a success callback ever arrives
                                                            // with a null body. An empty URL closes the dialog
                                                            // but opens no share sheet.
                                                            if (!TextUtils.isEmpty(apiResponse!!.getUrl())) {
                                                                val sharingIntent = Intent(Intent.ACTION_SEND)
                                                                sharingIntent.type = "text/plain"
                                                                sharingIntent.putExtra(
                                                                    Intent.EXTRA_TEXT,
                                                                    "Check out this question: " + apiResponse.getUrl()
                                                                )
                                                                // The chooser lets the user pick the app each time.
                                                                // The URL is sent as plain text after a fixed
                                                                // lead-in sentence.
                                                                activity.startActivity(
                                                                    Intent.createChooser(
                                                                        sharingIntent,
                                                                        "Share using"
                                                                    )
                                                                )
                                                            }
                                                        }

                                                        override fun failure(error: APIError) {
                                                            ProgressDialogHelper.dismiss()
                                                        }
                                                    }
                                                )
                                            }
                                        })
                                // The answer author's name is passed through
                                // CommonUtil.formatUserName before display. An empty name leaves
                                // tvAnswerUserName as it is.
                                if (!TextUtils.isEmpty(feedContent.getAnswerUserName())) {
                                    val userName =
                                        CommonUtil.formatUserName(activity, feedContent.getAnswerUserName())
                                    binding.tvAnswerUserName.text = userName
                                }
                                // A relative time is preferred. If getTimeAgo returns null for
                                // this date, the formatted absolute date is used instead. Both
                                // forms start with " answered " and overwrite the subtitle written
                                // earlier.
                                if (DateUtil.getTimeAgo(feedContent.getAnswerDate()) != null) {
                                    binding.tvAnswerDate
                                        .text = " answered " + DateUtil.getTimeAgo(feedContent.getAnswerDate())
                                } else {
                                    binding.tvAnswerDate
                                        .text = " answered " + DateUtil.getFormattedDate(feedContent.getAnswerDate())
                                }
                                // Spaces in the image URL become "+" before loading. The author's
                                // image is cropped to the view and made circular. A failed load
                                // shows the user placeholder.
                                if (!TextUtils.isEmpty(feedContent.getAnswerUserImage())) {
                                    val requestCreator =
                                        com.squareup.picasso.Picasso.get()
                                            .load(feedContent.getAnswerUserImage().replace(" ", "+"))
                                    requestCreator.transform(CircleTransform(0))
                                    requestCreator.error(DrawableIds.user_icon_placeholder)
                                    requestCreator.noFade()
                                    requestCreator.centerCrop()
                                    requestCreator.into(
                                        binding.ivAnswerUserImage,
                                        null
                                    )
                                } else if (!TextUtils.isEmpty(model.getUserImage())) {
                                    val requestCreator =
                                        com.squareup.picasso.Picasso.get()
                                            .load(model.getUserImage().replace(" ", "+"))
                                    requestCreator.transform(CircleTransform(0))
                                    requestCreator.error(DrawableIds.user_icon_placeholder)
                                    requestCreator.noFade()
                                    requestCreator.centerCrop()
                                    requestCreator.into(
                                        binding.ivAnswerUserImage,
                                        null
                                    )
                                }
                            } else {
                                // A question with no answer hides the upvote control, the answer
                                // text and the whole answer layout.
                                binding.llUpvote.visibility = View.GONE
                                binding.tvAnswer.visibility = View.GONE
                                binding.llAnswerLayout.visibility = View.GONE
                            }
                        }
                    }
                    // Types 3, 4 and 8 share one test card: a test icon, the unattempted strip, no
                    // count row, and an "attempt" action button.
                    3, 4, 8 -> {
                        action += "shared this test"
                        binding.feedCard.visibility = View.VISIBLE
                        binding.forumCard.visibility = View.GONE
                        binding.tvTitle.text = model.getContent().getTestName()
                        binding.ivCourseImage.setImageResource(DrawableRes.icon_test_new)
                        binding.llUnAttempted.visibility = View.VISIBLE
                        binding.llCountLayout.visibility = View.GONE
                        // The duration is shown as minutes. A value of 0 hides the time, a value
                        // of 90 shows "90 mins", and any value of 518400 or more shows the
                        // no-limit string. Locale.UK keeps the digits in ASCII form.
                        if (model.getContent().getTestDuration() != 0) {
                            binding.tvTotalTime.visibility = View.VISIBLE
                            if (model.getContent().getTestDuration() >= 518400) {
                                binding.tvTotalTime.setText(StringRes.no_limit)
                            } else {
                                binding.tvTotalTime.text =
                                    String.format(Locale.UK, "%d mins", model.getContent().getTestDuration())
                            }
                        } else {
                            binding.tvTotalTime.visibility = View.GONE
                        }
                        // A question count of 25 shows "25 Ques". A count of 0 hides the view.
                        if (model.getContent().getQuestionCount() != 0) {
                            binding.tvTotalQuestion.text =
                                String.format(Locale.UK, "%d Ques", model.getContent().getQuestionCount())
                            binding.tvTotalQuestion.visibility = View.VISIBLE
                        } else {
                            binding.tvTotalQuestion.visibility = View.GONE
                        }
                        binding.tvView.setText(StringRes.attempt)
                        binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableRes.ic_view_new,
                            0,
                            0,
                            0
                        )
                    }
                    // For content cards, the content type letter picks the verb, the icon and the
                    // button label. A type other than c, p, t or v appends no verb and leaves the
                    // icon and button as they were.
                    2 -> {
                        binding.feedCard.visibility = View.VISIBLE
                        binding.forumCard.visibility = View.GONE
                        binding.llUnAttempted.visibility = View.GONE
                        binding.llCountLayout.visibility = View.GONE
                        binding.tvTitle.text = model.getContent().getContentTitle()
                        when (model.getContent().getContentType()) {
                            "c" -> {
                                action += "shared this video"
                                binding.ivCourseImage.setImageResource(DrawableRes.icon_vimeo_video)
                                binding.tvView.setText(StringRes.view)
                                binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    DrawableRes.ic_view_new,
                                    0,
                                    0,
                                    0
                                )
                            }
                            "p", "t" -> {
                                action += "shared this document"
                                binding.ivCourseImage.setImageResource(DrawableRes.icon_doc_new)
                                binding.tvView.setText(StringRes.read)
                                binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    DrawableRes.ic_read,
                                    0,
                                    0,
                                    0
                                )
                            }
                            "v" -> {
                                action += "shared this video"
                                // Video content loads a remote thumbnail through
                                // CommonUtil.loadContentImage with the "v" mode. The other content
                                // types use fixed drawables.
                                if (activity != null) {
                                    CommonUtil.loadContentImage(activity, binding.ivCourseImage, model.getContent().getImageUrl(), model.getContent().getAltImageUrl(), "v", false
                                    )
                                }
                                binding.tvView.setText(StringRes.view)
                                binding.tvView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    DrawableRes.ic_view_new,
                                    0,
                                    0,
                                    0
                                )
                            }
                        }
                    }
                    // A course card loads the course image through CommonUtil.loadContentImage,
                    // passing the same URL for both image arguments. It also shows the count row
                    // and hides the unattempted strip.
                    9 -> {
                        action += "shared this course"
                        binding.feedCard.visibility = View.VISIBLE
                        binding.forumCard.visibility = View.GONE
                        if (activity != null) {
                            CommonUtil.loadContentImage(activity, binding.ivCourseImage, feedContent.getCourseImage(), feedContent.getCourseImage(), "c", true)
                        }
                        binding.tvTitle.text = model.getContent().getCourseName()
                        binding.llUnAttempted.visibility = View.GONE
                        binding.llCountLayout.visibility = View.VISIBLE
                        // Builds a summary from the docs, videos and tests counts. For example, 3,
                        // 2 and 1 give "3 docs, 2 videos & 1 tests", while 3, 2 and 0 give "3 docs
                        // & 2 videos". The comma appears only when a tests part will follow.
                        var courseContents = ""
                        if (model.getContent().getDocCount() > 0) {
                            courseContents = "" + model.getContent().getDocCount() + " docs"
                        }
                        if (model.getContent().getVideoCount() > 0) {
                            courseContents = if (!TextUtils.isEmpty(courseContents)) {
                                if (model.getContent().getTestCount() > 0) {
                                    "$courseContents, " + model.getContent().getVideoCount() + " videos"
                                } else {
                                    "$courseContents & " + model.getContent().getVideoCount() + " videos"
                                }
                            } else {
                                model.getContent().getVideoCount().toString() + " videos"
                            }
                        }
                        // Tests are always joined with " & ". For example, 0, 2 and 1 give "2
                        // videos & 1 tests", and 0, 0 and 4 give "4 tests".
                        if (model.getContent().getTestCount() > 0) {
                            if (!TextUtils.isEmpty(courseContents)) {
                                courseContents = "$courseContents & " + model.getContent().getTestCount() + " tests"
                            } else if (TextUtils.isEmpty(courseContents)) {
                                courseContents = model.getContent().getTestCount().toString() + " tests"
                            }
                        }
                        // If every count is zero or less, the summary stays empty and the view is
                        // hidden, so no empty line takes up space in the card.
                        if (!TextUtils.isEmpty(courseContents)) {
                            binding.tvContentCount.visibility = View.VISIBLE
                            binding.tvContentCount.text = courseContents
                        } else {
                            binding.tvContentCount.visibility = View.GONE
                        }
                    }
                    else -> {
                        // Any type not handled above hides both cards, leaving only the action
                        // line and the shared buttons.
                        binding.feedCard.visibility = View.GONE
                        binding.forumCard.visibility = View.GONE
                    }
                }
                androidx.appcompat.widget.N.j(CommonUtil.Companion, action, binding.tvUserName)
                // Tapping the content area opens the item for its type. Type 5 is not listed here,
                // so it does nothing; questions are opened by their own listeners further down.
                binding.llContentLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        when (model.getType()) {
                            // Tests open with an empty string in the third position, together with
                            // the test id and the course id from the content.
                            3, 4, 8 -> NavigationUtil.openTest(
                                activity,
                                feedContent.getTestId(),
                                "",
                                feedContent.getCourseId()
                            )
                            9 -> AnalyticsUtil.openCourse(activity, feedContent.getCourseId())
                            // The content id, content type and both click-source values go into
                            // the extras. Types "p" and "t", matched ignoring case, open
                            // DocViewerActivity. Every other content type opens
                            // ContentDisplayActivity. The open is tracked after startActivity.
                            2 -> {
                                val args = Bundle()
                                args.putLong("conId", feedContent.getContentId())
                                args.putString("contentType", feedContent.getContentType())
                                args.putString("click_src", "Discuss Tab")
                                args.putString("click_src_name", clickSrcName)
                                var intent = Intent(activity, ContentDisplayActivity::class.java)
                                if (feedContent.getContentType().equals("p", ignoreCase = true) || feedContent.getContentType().equals("t", ignoreCase = true)) {
                                    intent = Intent(activity, DocViewerActivity::class.java)
                                }
                                intent.putExtras(args)
                                activity.startActivity(intent)
                                CommonUtil.trackContentOpen(activity, "Class Group Discussion Tab", feedContent.getContentType())
                            }
                        }
                    }
                })
                binding.llView.setOnClickListener(ViewButtonClickListener(holder))
                binding.llShare.setOnClickListener(ShareLinkClickListener(this, model, feedContent))
                // A saved item shows the saved label with the button disabled. A disabled view
                // does not run its click listener, so the SaveClickListener attached below only
                // fires for unsaved items.
                if (model.isSaved()) {
                    binding.tvSave.setText(StringRes.saved)
                    binding.llSave.isEnabled = false
                } else {
                    binding.tvSave.setText(StringRes.save)
                    binding.llSave.isEnabled = true
                }
                binding.llSave.setOnClickListener(
                    SaveClickListener(
                        holder,
                        this,
                        feedContent,
                        model
                    )
                )
                // The question-only listeners are set only for type 5. Other types do not set
                // these five listeners during their bind.
                if (model.getType() == 5) {
                    // This share differs from the llAllShare one only in its dialog text and in
                    // sending link type 48. Success and failure handling are the same.
                    binding.llShare2.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ProgressDialogHelper.show(activity, "Sharing this question...")
                            val cParams = CommonParams.Builder()
                            androidx.activity.result.d.r(userCache, cParams, "token", "apiKey", "YOUR_API_KEY")
                            cParams.add(feedContent.getQuestionId(), "Id")
                            cParams.add(7, "type")
                            androidx.activity.result.d.q(userCache, cParams, "userId")
                            cParams.add(prefs.getString("catId", "0"), "catId")
                            cParams.add(
                                prefs.getString(
                                    "catName",
                                    "0"
                                ), "catName"
                            )
                            cParams.add(48, "linkType")
                            val commonParams = CommonParams(cParams)
                            val call = RestClient.getApiService().createWebUrl(commonParams.getMap())
                            call.enqueue(
                                object : ResponseResolver<CreateWebUrlResponse?>(
                                    activity,
                                    false,
                                    true,
                                    "CreateWebUrl",
                                    commonParams.toString()
                                ) {
                                    override fun success(apiResponse: CreateWebUrlResponse?) {
                                        ProgressDialogHelper.dismiss()
                                        if (!TextUtils.isEmpty(apiResponse!!.getUrl())) {
                                            val sharingIntent = Intent(Intent.ACTION_SEND)
                                            sharingIntent.type = "text/plain"
                                            sharingIntent.putExtra(
                                                Intent.EXTRA_TEXT,
                                                "Check out this question: " + apiResponse.getUrl()
                                            )
                                            activity.startActivity(
                                                Intent.createChooser(sharingIntent, "Share using")
                                            )
                                        }
                                    }

                                    override fun failure(error: APIError) {
                                        ProgressDialogHelper.dismiss()
                                    }
                                }
                            )
                        }
                    })
                    // The question area, the question text and the answer text open the question
                    // with false. The answer button passes true instead.
                    binding.llQuestionAnswerLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            NavigationUtil.openQuestion(activity, feedContent.getQuestionId(), false, "ChatHistoryScreen")
                        }
                    })
                    binding.llAnswerButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            NavigationUtil.openQuestion(activity, feedContent.getQuestionId(), true, "ChatHistoryScreen")
                        }
                    })
                    binding.tvQuestion.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            NavigationUtil.openQuestion(activity, feedContent.getQuestionId(), false, "ChatHistoryScreen")
                        }
                    })
                    binding.tvAnswer.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            NavigationUtil.openQuestion(activity, feedContent.getQuestionId(), false, "ChatHistoryScreen")
                        }
                    })
                }
            } else {
                binding.feedCard.visibility = View.GONE
                binding.forumCard.visibility = View.GONE
            }
            // The llWhatToDo row is shown only on the first adapter position and hidden on every
            // other row, including rows that are reused at other positions.
            if (pos == 0) {
                binding.llWhatToDo.visibility = View.VISIBLE
            } else {
                binding.llWhatToDo.visibility = View.GONE
            }
        } else {
            ((holder as ProgressViewHolder).binding.progressBar as ProgressBar).isIndeterminate = true
        }
    }

    /**
     * Handles a tap by a user who has not yet upvoted the answer. It changes the count and the
     * flag in the model, restyles the label at once, and then asks CommonUtil to record the upvote
     * for the answer id.
     */
    class UpvoteClickListener(
        val holder: RecyclerView.ViewHolder,
        val adapter: ClassChatAdapter,
        val content: FeedItem2.FeedItemContent,
        val feedItem: FeedItem2
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val userData: UserData? = adapter.userCache.getUserData()
            val activity = adapter.activity
            // Users who are not logged in, or who have no cached user data, get the login prompt
            // instead, and nothing in the model or on screen changes.
            if (userData != null && userData.isLoggedIn()) {
                Handler().postDelayed(UpvoteRunnable(), 300)
                // A positive count goes up by one: "3" becomes "4" and shows "Upvoted (4)" from
                // the string resource. An empty count, "0" or a negative count is set straight to
                // "1". A count that is not a number makes parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(content.getUpvoteCount()) && Integer.parseInt(content.getUpvoteCount()) > 0) {
                    val count = Integer.parseInt(content.getUpvoteCount()) + 1
                    content.setUpvoteCount(count.toString())
                    (holder as ClassChatViewHolder).binding.tvUpvote
                        .text = activity.getString(StringRes.upvoted) + " (" + count + ")"
                } else {
                    content.setUpvoteCount("1")
                    androidx.appcompat.widget.N.l(activity.getString(StringRes.upvoted), " (1)", (holder as ClassChatViewHolder).binding.tvUpvote)
                }
                val chatHolder = holder as ClassChatViewHolder
                chatHolder.binding.tvUpvote
                    .typeface = adapter.typeface
                chatHolder.binding.tvUpvote
                    .setTextColor(ContextCompat.getColor(activity, ColorRes.colorPrimary))
                chatHolder.binding.tvUpvote
                    .setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_upvote_blue, 0, 0, 0)
                // The flag is set before notifyItemChanged. The rebind goes through the
                // two-argument onBindViewHolder, which then shows the blue "Upvoted (n)" state and
                // attaches the undo listener.
                content.setUpvoted(true)
                adapter.notifyItemChanged(holder.bindingAdapterPosition, feedItem)
                val cid = content.getAnswerId()
                CommonUtil.addUpvote(activity, cid)
            } else {
                LoginPromptUtil.showLoginPrompt(activity, "")
            }
        }
    }

    /**
     * Undoes a vote. Unlike UpvoteClickListener it does not check login first. It always clears
     * the upvoted flag, triggers a rebind and asks CommonUtil to remove the vote for the answer
     * id.
     */
    class UndoUpvoteClickListener(
        val holder: RecyclerView.ViewHolder,
        val adapter: ClassChatAdapter,
        val content: FeedItem2.FeedItemContent,
        val feedItem: FeedItem2
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // A positive count goes down by one. A count of "5" shows "Upvoted (4)", and "1"
            // becomes "0" and shows the plain upvote label. An empty or zero count changes neither
            // the number nor the label text.
            if (!TextUtils.isEmpty(content.getUpvoteCount()) && Integer.parseInt(content.getUpvoteCount()) > 0) {
                val count = Integer.parseInt(content.getUpvoteCount()) - 1
                content.setUpvoteCount(count.toString())
                if (count != 0) {
                    (holder as ClassChatViewHolder).binding.tvUpvote
                        .text = adapter.activity.getString(StringRes.upvoted) + " (" + count + ")"
                } else {
                    (holder as ClassChatViewHolder).binding.tvUpvote
                        .text = adapter.activity.getString(StringRes.upvote)
                }
            }
            val chatHolder = holder as ClassChatViewHolder
            chatHolder.binding.tvUpvote
                .typeface = adapter.typeface
            chatHolder.binding.tvUpvote
                .setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ic_upvote_black, 0, 0, 0)
            chatHolder.binding.tvUpvote
                .setTextColor(ContextCompat.getColor(adapter.activity, ColorRes.almost_black))
            // Clearing the flag before notifyItemChanged means the rebind shows the near-black
            // upvote state and attaches UpvoteClickListener again.
            content.setUpvoted(false)
            adapter.notifyItemChanged(holder.bindingAdapterPosition, feedItem)
            val cid = content.getAnswerId()
            CommonUtil.removeUpvote(adapter.activity, cid)
        }
    }

    /**
     * Adds the card's item to the user's saved list. The button is updated only after the server
     * confirms, and repeated taps are limited by the adapter's shared lastClickTime.
     */
    class SaveClickListener(
        val holder: RecyclerView.ViewHolder,
        val adapter: ClassChatAdapter,
        val content: FeedItem2.FeedItemContent,
        val feedItem: FeedItem2
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore repeated taps within one second
            if (currentTime - adapter.lastClickTime > 1000) {
                adapter.lastClickTime = currentTime
                var contentId = ""
                var type = ""
                // The save type codes are type 2 to "1", types 3, 4 and 8 to "3", and type 9 to
                // "2". Any other type, including 5, sends an empty ContentId and an empty Type.
                when (feedItem.getType()) {
                    2 -> {
                        contentId = content.getContentId().toString()
                        type = "1"
                    }
                    3, 4, 8 -> {
                        contentId = content.getTestId()
                        type = "3"
                    }
                    9 -> {
                        contentId = content.getCourseId()
                        type = "2"
                    }
                }
                val cParams = CommonParams.Builder()
                androidx.activity.result.d.r(adapter.userCache, cParams, "token", "apiKey", "YOUR_API_KEY")
                cParams.add(contentId, "ContentId")
                cParams.add(type, "Type")
                val commonParams = CommonParams(cParams)
                val call =
                    RestClient.getApiService().addToSavedList(commonParams.getMap())
                call.enqueue(object : ResponseResolver<ApiResponse?>(
                    adapter.activity, false, true, "AddToUsersSavedList", commonParams.toString()
                ) {
                    // On success, the row disables the button, shows the saved label and marks the
                    // model saved. A later rebind of this item then keeps the saved state because
                    // of the isSaved() check.
                    override fun success(apiResponse: ApiResponse?) {
                        Toast.makeText(adapter.activity, "Saved to your list", Toast.LENGTH_SHORT).show()
                        (holder as ClassChatViewHolder).binding.llSave.isEnabled = false
                        holder.binding.tvSave.setText(StringRes.saved)
                        feedItem.setSaved(true)
                    }

                    override fun failure(error: APIError) {}
                })
            }
        }
    }

    /**
     * Requests a share link for test, content or course cards. Question cards use their own share
     * listeners. The server response is handled by ShareLinkResponseResolver.
     */
    class ShareLinkClickListener(
        val adapter: ClassChatAdapter,
        val model: FeedItem2,
        val content: FeedItem2.FeedItemContent
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val contentId: String
            // The content type starts at 2, and only the course branch keeps it. The other
            // branches replace it with 1, 3 or 0.
            var contentType = 2
            val linkType: Int
            // The codes are type 2 to content type 1 with link type 17, tests to 3 and 19, and
            // courses to 2 and 18. Any other type sends an empty id with 0 and 0.
            when (model.getType()) {
                2 -> {
                    contentId = content.getContentId().toString()
                    contentType = 1
                    linkType = 17
                }
                3, 4, 8 -> {
                    contentId = content.getTestId()
                    contentType = 3
                    linkType = 19
                }
                9 -> {
                    contentId = content.getCourseId()
                    linkType = 18
                }
                else -> {
                    contentId = ""
                    contentType = 0
                    linkType = 0
                }
            }
            val cParams = CommonParams.Builder()
            androidx.activity.result.d.r(adapter.userCache, cParams, "token", "apiKey", "YOUR_API_KEY")
            androidx.compose.ui.graphics.colorspace.l.g(cParams, "Id", contentId, contentType, "type")
            androidx.activity.result.d.q(adapter.userCache, cParams, "userId")
            cParams.add(
                adapter.prefs.getString("catId", "0"),
                "catId"
            )
            cParams.add(adapter.prefs.getString("catName", "0"), "catName")
            cParams.add(linkType, "linkType")
            val commonParams = CommonParams(cParams)
            val call =
                RestClient.getApiService().createWebUrl(commonParams.getMap())
            // The resolver receives this listener, the activity and the parameter string, which is
            // also used as the request's label.
            call.enqueue(ShareLinkResponseResolver(this, adapter.activity, commonParams.toString()))
        }
    }

    /**
     * The loading row's holder. Its binding is filled in by onCreateViewHolder straight after
     * construction, not through the constructor.
     */
    class ProgressViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * It stays uninitialised until onCreateViewHolder assigns it, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: ItemViewProgressBarBinding
    }

    /**
     * Holds the fully checked binding. Its root, the inflated LinearLayout, is the holder's
     * itemView, and every bind and listener reaches the views through it.
     */
    class ClassChatViewHolder(val binding: ItemViewClassChatBinding) :
        RecyclerView.ViewHolder(binding.root)
}
