/*
 * Turns a list of QuestionAttempt records into card rows that all use one layout.
 * onCreateViewHolder inflates that layout, checks that each needed child view is there and wraps
 * them in an ItemViewGroupChat2Binding inside an AnswerViewHolder. onBindViewHolder resets the
 * holder's four flags, then fills the card from the item's type. HTML holding images (or sub/sup
 * tags for questions) goes to a WebView that loads styled HTML from the asset folder, and other
 * text goes to a TextView. After that it sets the answer count, the click, touch and layout
 * listeners, and the card margins. The adapter passes itself and the holder to those listener and
 * WebView client objects, so the holder flags are the state they share.
 */
package com.valmerix.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.datamodels.QuestionAttempt
import com.valmerix.databinding.ItemViewGroupChat2Binding
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.DateUtil
import com.valmerix.util.DimensionUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import androidx.viewbinding.ViewBindings

/**
 * Rows for QuestionAttempt items: type 1 shows a question, type 3 an answer under its question.
 * Other types go through neither branch of the when below. A classId other than 0 makes the rows a
 * share picker's: a tap shares the question into that class.
 */
class AnswerAdapter(
    activity: FragmentActivity,
    val items: ArrayList<QuestionAttempt>?,
    val classId: Int,
    isQuestionMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as the plain Activity it was given and used as the context for inflating rows,
     * formatting user names and reading strings.
     */
    val activity: Activity = activity

    /**
     * When true, a type 1 row shows the fixed question label with no avatar instead of the asker's
     * name, bullet, time and picture.
     */
    val isQuestionMode: Boolean = isQuestionMode

    // Colours as "#" plus hex digits, used in the HTML of the web views
    val textColorHex: String =
        "#" + Integer.toHexString(ContextCompat.getColor(activity, ColorRes.pure_black) and 0xffffff)
    /**
     * The mask drops the alpha byte, so an opaque white 0xFFFFFFFF becomes 0xffffff and gives
     * "#ffffff". Both hex strings are computed once, at construction, and pasted into every HTML
     * page this adapter builds.
     */
    val backgroundColorHex: String =
        "#" + Integer.toHexString(ContextCompat.getColor(activity, ColorRes.screen_bg_white) and 0xffffff)

    /**
     * Wraps the generated binding for one card. The four flags are plain mutable state that
     * onBindViewHolder resets and hands, with the holder, to the touch, click and layout
     * listeners.
     */
    class AnswerViewHolder(binding: ItemViewGroupChat2Binding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemViewGroupChat2Binding = binding
        // All four flags start false here but are overwritten at the start of every bind.
        var showAnswerWebView: Boolean = false
        var showAnswerText: Boolean = false
        var hideQuestionWebView: Boolean = false
        var hideQuestionText: Boolean = false
    }

    var selectedId: Long = 0

    /**
     * A null list counts as empty, so RecyclerView never asks for a bind, and the items!! in
     * onBindViewHolder runs only when the list exists.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns an AnswerViewHolder. The
        // flags are reset on each bind so that values left by the row this recycled holder showed
        // before do not carry over.
        val holder: AnswerViewHolder = viewHolder as AnswerViewHolder
        holder.showAnswerWebView = true
        holder.showAnswerText = true
        holder.hideQuestionWebView = false
        holder.hideQuestionText = false
        // The item is read at bindingAdapterPosition and not at the position argument.
        val item: QuestionAttempt = items!![holder.bindingAdapterPosition]
        val binding: ItemViewGroupChat2Binding = holder.binding
        // Both share and button areas are hidden on every bind, whatever the item type or classId.
        binding.llAllShare.setVisibility(View.GONE)
        binding.llButtonLayout.setVisibility(View.GONE)
        // Type 1 shows a question, type 3 an answer together with its question
        when (item.getType()) {
            1 -> {
                // Builds an HTML header in the adapter's text colour. If the user name is empty
                // the string stays empty, so a date alone comes out with a leading space, for
                // example " " plus the time-ago text.
                if (!isQuestionMode) {
                    var string = ""
                    if (!TextUtils.isEmpty(item.getUserName())) {
                        string = "<font color='" + this.textColorHex + "'>" + CommonUtil.formatUserName(
                            activity,
                            item.getUserName()
                        ) + "</font> <small><small><small>" + activity.getString(
                            StringRes.bullet
                        ) + "</small></small></small> asked"
                    }
                    // The time-ago text is used when getTimeAgo returns non-null. Otherwise it
                    // falls back to "on" plus the formatted date. getTimeAgo is called twice here.
                    if (!TextUtils.isEmpty(item.getDate())) {
                        string = if (DateUtil.getTimeAgo(item.getDate()) != null) {
                            string + " " + DateUtil.getTimeAgo(item.getDate())
                        } else {
                            string + " on " + DateUtil.getFormattedDate(item.getDate())
                        }
                    }
                    binding.tvMainUserName.setText(CommonUtil.fromHtml(string))
                    // Spaces in the image URL are swapped for "+" before Picasso loads it, and
                    // CircleTransform crops the result. The placeholder shows until the load ends.
                    if (!TextUtils.isEmpty(item.getUserImage())) {
                        val request = Picasso.get()
                            .load(item.getUserImage().replace(" ", "+"))
                        request.placeholder(DrawableIds.user_icon_placeholder)
                        request.transform(CircleTransform(0))
                        request.into(binding.ivMainUserImage, null)
                    } else {
                        // Cancelling first stops a load still pending from the row this view
                        // showed before from replacing the placeholder later.
                        Picasso.get().cancelRequest(binding.ivMainUserImage)
                        binding.ivMainUserImage.setImageResource(DrawableIds.user_icon_placeholder)
                    }
                    binding.ivMainUserImage.setVisibility(View.VISIBLE)
                } else {
                    // In question mode the header is only the fixed question label, and the avatar
                    // is removed from the layout.
                    binding.tvMainUserName.setText(StringRes.question)
                    binding.ivMainUserImage.setVisibility(View.GONE)
                }
                // An empty content string hides both the question TextView and the question
                // WebView.
                if (!TextUtils.isEmpty(item.getContent())) {
                    // Any of these three tag starts sends the content to the WebView, since the
                    // TextView path flattens it to plain text. For example, "H<sub>2</sub>O" goes
                    // to the WebView.
                    if (item.getContent().contains("<img") || item.getContent().contains("<sub") || item.getContent().contains("<sup")
                    ) {
                        // Every "<img " gets an inline max-width of 100%, and uploadedImage class
                        // attributes are replaced by the same style, so images scale down to the
                        // WebView width.
                        val content: String = item.getContent().replace(
                            "class=\"uploadedImage\"",
                            "style=\"max-width: 100%\""
                        ).replace("<img ", "<img style=\"max-width: 100%\" ").replace(
                            "\"",
                            "\""
                        )
                        // The client is set again on every bind and receives the adapter.
                        binding.wvQuestion.setWebViewClient(QuestionWebViewClient(this))
                        binding.tvQuestion.setVisibility(View.GONE)
                        binding.wvQuestion.setVisibility(View.VISIBLE)
                        // Loading a blank page first clears whatever the recycled WebView showed
                        // for its previous row before the new HTML arrives.
                        binding.wvQuestion.loadUrl("about:blank")
                        // A black text colour is formatted as "#0"
                        val html: String = StringBuilder()
                            .append(
                                "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: ")
                            .append(this.textColorHex)
                            .append("; background-color: ").append(this.backgroundColorHex)
                            .append(";}</style> <body style='margin: 0; padding: 0'>")
                            .append(content)
                            .append("</body>").toString().replace("#0;", "#000;")
                        // With the asset folder as base URL, the relative href 'solution.css' in
                        // the markup resolves to the stylesheet in the app's assets.
                        binding.wvQuestion.loadDataWithBaseURL(
                            "file:///android_asset/",
                            html,
                            "text/html; charset=utf-8",
                            "UTF-8",
                            ""
                        )
                    } else {
                        // Plain content is parsed from HTML and reduced to a String by toString,
                        // which drops spans, before DimensionUtil.formatText. The link movement
                        // method still makes any links in the formatted text tappable.
                        binding.tvQuestion.setVisibility(View.VISIBLE)
                        binding.wvQuestion.setVisibility(View.GONE)
                        binding.tvQuestion.text =
                            DimensionUtil.formatText(CommonUtil.fromHtml(item.getContent()).toString())
                        binding.tvQuestion.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    binding.tvQuestion.setVisibility(View.GONE)
                    binding.wvQuestion.setVisibility(View.GONE)
                }
                // A question row has no answer part, so the answer views, the separator, the
                // answerer header and the second see-more are all hidden.
                binding.tvAnswer.setVisibility(View.GONE)
                binding.wvAnswer.setVisibility(View.GONE)
                binding.answerSeparator.setVisibility(View.GONE)
                binding.llAnswerUserLayout.setVisibility(View.GONE)
                binding.tvSeeMore2.setVisibility(View.GONE)
            }

            // The answerer's avatar, name and "answered" time fill the lower header, and the top
            // header shows the fixed question label with no avatar.
            3 -> {
                if (!TextUtils.isEmpty(item.getUserImage())) {
                    val request2 = Picasso.get()
                        .load(item.getUserImage().replace(" ", "+"))
                    request2.placeholder(DrawableIds.user_icon_placeholder)
                    request2.transform(CircleTransform(0))
                    request2.into(binding.ivUserImage, null)
                } else {
                    Picasso.get().cancelRequest(binding.ivUserImage)
                    binding.ivUserImage.setImageResource(DrawableIds.user_icon_placeholder)
                }
                binding.tvUserName.setText(
                    CommonUtil.formatUserName(
                        activity,
                        item.getUserName()
                    )
                )
                binding.tvMainUserName.setText(StringRes.question)
                binding.ivMainUserImage.setVisibility(View.GONE)
                // Same choice as for type 1: the time-ago text if getTimeAgo gives non-null, else
                // "answered on" plus the formatted date.
                if (DateUtil.getTimeAgo(item.getDate()) != null) {
                    binding.tvPostDate.text = "answered " + DateUtil.getTimeAgo(item.getDate())
                } else {
                    binding.tvPostDate.text = "answered on " + DateUtil.getFormattedDate(item.getDate())
                }
                // The parent question text uses the same WebView-or-TextView test as type 1
                // content.
                if (!TextUtils.isEmpty(item.getQuestion())) {
                    if (item.getQuestion().contains("<img") || item.getQuestion().contains("<sub") || item.getQuestion()
                            .contains("<sup")
                    ) {
                        // Here only "<img src" is matched, so the max-width style is added only to
                        // img tags whose first attribute is src. The type 1 branch matches "<img "
                        // instead.
                        val question: String = item.getQuestion()
                            .replace("class=\"uploadedImage\"", "style=\"max-width: 100%\"")
                            .replace("<img src", "<img style=\"max-width: 100%\" src").replace(
                                "\"",
                                "\""
                            )
                        // The question WebView gets a different client class in answer rows than
                        // in question rows.
                        binding.wvQuestion.setWebViewClient(AnsweredQuestionWebViewClient(this))
                        binding.tvQuestion.setVisibility(View.GONE)
                        binding.wvQuestion.setVisibility(View.VISIBLE)
                        binding.wvQuestion.loadUrl("about:blank")
                        // Same wrapper as the type 1 question: stylesheet link, colours and a
                        // zero-margin body, with "#0;" turned into "#000;".
                        val html3: String = StringBuilder()
                            .append(
                                "<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: ")
                            .append(this.textColorHex)
                            .append("; background-color: ").append(this.backgroundColorHex)
                            .append(";}</style> <body style='margin: 0; padding: 0'>")
                            .append(question)
                            .append("</body>").toString().replace("#0;", "#000;")
                        binding.wvQuestion.loadDataWithBaseURL(
                            "file:///android_asset/",
                            html3,
                            "text/html; charset=utf-8",
                            "UTF-8",
                            ""
                        )
                    } else {
                        binding.tvQuestion.setVisibility(View.VISIBLE)
                        binding.wvQuestion.setVisibility(View.GONE)
                        binding.tvQuestion.text =
                            DimensionUtil.formatText(CommonUtil.fromHtml(item.getQuestion()).toString())
                        binding.tvQuestion.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    binding.tvQuestion.setVisibility(View.GONE)
                    binding.wvQuestion.setVisibility(View.GONE)
                }
                // Answer rows always show the separator between question and answer.
                binding.answerSeparator.setVisibility(View.VISIBLE)
                // An empty answer hides both answer views, and the later see-more check then hides
                // tvSeeMore2 as well.
                if (!TextUtils.isEmpty(item.getContent())) {
                    // For answers only "<img" selects the WebView. Sub and sup tags in an answer
                    // go through the TextView path.
                    if (item.getContent().contains("<img")) {
                        val str3: String = item.getContent().replace(
                            "class=\"uploadedImage\"", "style=\"max-width: 100%\""
                        ).replace("<img src", "<img style=\"max-width: 100%\" src").replace(
                            "\"",
                            "\""
                        )
                        // The fixed declaration "width: calc(100% - 55px);" is removed when
                        // present, so the answer HTML is not narrowed by 55px inside the WebView.
                        val html4: String = (if (str3.contains("calc")) str3.replace(
                            "width: calc(100% - 55px);",
                            ""
                        ) else str3)
                        // The answer WebView gets its own client and a blank page, then the same
                        // styled HTML wrapper as the question.
                        binding.wvAnswer.setWebViewClient(AnswerWebViewClient(this))
                        binding.wvAnswer.loadUrl("about:blank")
                        binding.wvAnswer.loadDataWithBaseURL(
                            "file:///android_asset/",
                            ("<link rel='stylesheet' type='text/css' href='solution.css' /><style> body {color: " + this.textColorHex + "; background-color: " + this.backgroundColorHex + ";}</style> <body style='margin: 0; padding: 0'>" + html4 + "</body>").replace(
                                "#0;",
                                "#000;"
                            ),
                            "text/html; charset=utf-8",
                            "UTF-8",
                            ""
                        )
                        binding.wvAnswer.setVisibility(View.VISIBLE)
                        binding.tvAnswer.setVisibility(View.GONE)
                    } else {
                        // The regex removes every opening or closing div tag, so "<div a>x</div>"
                        // becomes "x". The parsed text then has each double newline cut to one.
                        binding.tvAnswer.text = CommonUtil.fromHtml(
                            item.getContent().replace(Regex("</*div.*?>"), "")
                        ).toString().replace("\n\n", "\n")
                        binding.tvAnswer.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvAnswer.setVisibility(View.VISIBLE)
                        binding.wvAnswer.setVisibility(View.GONE)
                    }
                } else {
                    binding.tvAnswer.setVisibility(View.GONE)
                    binding.wvAnswer.setVisibility(View.GONE)
                }
                // The answerer header is shown only for type 3. Type 1 hides it.
                binding.llAnswerUserLayout.setVisibility(View.VISIBLE)
            }
        }
        // Counts that are empty or equal to "0" hide the label. "1" also hides it, and "5" shows
        // "5 answers". A count that is not a number makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getAnswerCount()) && !item.getAnswerCount()
                .equals("0", ignoreCase = true)
        ) {
            val parseInt: Int = Integer.parseInt(item.getAnswerCount())
            if (parseInt == 1) {
                binding.tvAnswerCount.setVisibility(View.GONE)
            } else if (parseInt > 1) {
                binding.tvAnswerCount.setVisibility(View.VISIBLE)
                binding.tvAnswerCount.text = "$parseInt answers"
            }
        } else {
            binding.tvAnswerCount.setVisibility(View.GONE)
        }
        // These listeners are set on every bind, whatever the type, and each new setOn…Listener
        // call replaces the previous one on the recycled view. The click on the whole card gets
        // the adapter and the current item.
        binding.wvQuestion.setOnTouchListener(QuestionWebViewTouchListener(this, holder))
        binding.tvQuestion.setOnClickListener(QuestionTextClickListener(holder))
        binding.wvAnswer.setOnTouchListener(AnswerWebViewTouchListener(this, holder))
        binding.tvAnswer.setOnClickListener(AnswerTextClickListener(holder))
        binding.llGroupChat.setOnClickListener(GroupChatClickListener(this, item))
        // The first see-more is wired only when the question TextView is visible, that is, for
        // plain-text questions. It is hidden when the question is in the WebView or absent.
        if (binding.tvQuestion.getVisibility() == View.VISIBLE) {
            binding.tvQuestion.getViewTreeObserver()
                .addOnGlobalLayoutListener(QuestionLayoutListener(holder))
            binding.tvSeeMore.setOnClickListener(QuestionSeeMoreClickListener(holder))
        } else {
            binding.tvSeeMore.setVisibility(View.GONE)
        }
        // The second see-more is wired only for answer rows whose answer is plain text shown in
        // tvAnswer. In every other case it is hidden.
        if (item.getType() == 3 && !TextUtils.isEmpty(item.getContent()) && binding.tvAnswer.getVisibility() == View.VISIBLE) {
            binding.tvAnswer.getViewTreeObserver()
                .addOnGlobalLayoutListener(AnswerLayoutListener(holder))
            binding.tvSeeMore2.setOnClickListener(AnswerSeeMoreClickListener(holder))
        } else {
            binding.tvSeeMore2.setVisibility(View.GONE)
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content. The card
        // gets 8dp side margins and 5dp top and bottom margins.
        val layoutParams4: ViewGroup.MarginLayoutParams =
            LinearLayout.LayoutParams(
                -1, -2
            )
        layoutParams4.setMargins(DimensionUtil.dpToPx(8), DimensionUtil.dpToPx(5), DimensionUtil.dpToPx(8), DimensionUtil.dpToPx(5))
        binding.mCardView.setLayoutParams(layoutParams4)
    }

    /**
     * viewType is ignored, so every row inflates the same layout. Inflating with attachToRoot
     * false lets RecyclerView add the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: View =
            LayoutInflater.from(activity).inflate(
                LayoutIds.item_view_group_chat2, viewGroup, false
            )
        // Each child is looked up in turn. id always holds the last ID tried, so when a lookup
        // returns null the exception below names that view. Some lookups are only presence checks
        // whose views are not kept.
        var id: Int = ViewIds.answerSeparator
        val answerSeparator: View? = ViewBindings.findChildViewById<View>(inflate, id)
        if (answerSeparator != null) {
            id = ViewIds.ivMainUserImage
            val ivMainUserImage = ViewBindings.findChildViewById<View>(inflate, id) as RoundedImageView?
            if (ivMainUserImage != null) {
                id = ViewIds.ivUserImage
                val ivUserImage = ViewBindings.findChildViewById<View>(inflate, id) as ImageView?
                if (ivUserImage != null) {
                    id = ViewIds.llAllShare
                    val llAllShare = ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?
                    if (llAllShare != null) {
                        id = ViewIds.llAnswerButton
                        if ((ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?) != null) {
                            id = ViewIds.llAnswerUserLayout
                            val llAnswerUserLayout = ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?
                            if (llAnswerUserLayout != null) {
                                id = ViewIds.llAskedBy
                                if ((ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?) != null) {
                                    id = ViewIds.llButtonLayout
                                    val llButtonLayout = ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?
                                    if (llButtonLayout != null) {
                                        id = ViewIds.llGroupChat
                                        val llGroupChat = ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?
                                        if (llGroupChat != null) {
                                            id = ViewIds.llShare
                                            if ((ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?) != null) {
                                                id = ViewIds.llUpvote
                                                if ((ViewBindings.findChildViewById<View>(inflate, id) as LinearLayout?) != null) {
                                                    id = ViewIds.mCardView
                                                    val mCardView = ViewBindings.findChildViewById<View>(inflate, id) as CardView?
                                                    if (mCardView != null) {
                                                        id = ViewIds.tvAnswer
                                                        val tvAnswer = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                        if (tvAnswer != null) {
                                                            id = ViewIds.tvAnswerCount
                                                            val tvAnswerCount = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                            if (tvAnswerCount != null) {
                                                                id = ViewIds.tvMainUserName
                                                                val tvMainUserName = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                                if (tvMainUserName != null) {
                                                                    id = ViewIds.tvPostDate
                                                                    val tvPostDate = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                                    if (tvPostDate != null) {
                                                                        id = ViewIds.tvQuestion
                                                                        val tvQuestion = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                                        if (tvQuestion != null) {
                                                                            id = ViewIds.tvSeeMore
                                                                            val tvSeeMore = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                                            if (tvSeeMore != null) {
                                                                                id = ViewIds.tvSeeMore2
                                                                                val tvSeeMore2 = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                                                if (tvSeeMore2 != null) {
                                                                                    id = ViewIds.tvShare
                                                                                    if ((ViewBindings.findChildViewById<View>(inflate, id) as TextView?) != null) {
                                                                                        id = ViewIds.tvUpvote
                                                                                        if ((ViewBindings.findChildViewById<View>(inflate, id) as TextView?) != null) {
                                                                                            id = ViewIds.tvUserName
                                                                                            val tvUserName = ViewBindings.findChildViewById<View>(inflate, id) as TextView?
                                                                                            if (tvUserName != null) {
                                                                                                id = ViewIds.upvoteSeparator
                                                                                                val upvoteSeparator: View? = ViewBindings.findChildViewById<View>(inflate, id)
                                                                                                if (upvoteSeparator != null) {
                                                                                                    id = ViewIds.wvAnswer
                                                                                                    val wvAnswer = ViewBindings.findChildViewById<View>(inflate, id) as WebView?
                                                                                                    if (wvAnswer != null) {
                                                                                                        id = ViewIds.wvQuestion
                                                                                                        val wvQuestion = ViewBindings.findChildViewById<View>(inflate, id) as WebView?
                                                                                                        if (wvQuestion != null) {
                                                                                                            // The root is cast to LinearLayout. Only views that
                                                                                                            // passed the checks above go into the binding, in
                                                                                                            // the constructor's argument order.
                                                                                                            return AnswerViewHolder(
                                                                                                                ItemViewGroupChat2Binding(
                                                                                                                    inflate as LinearLayout,
                                                                                                                    answerSeparator,
                                                                                                                    ivMainUserImage,
                                                                                                                    ivUserImage,
                                                                                                                    llAllShare,
                                                                                                                    llAnswerUserLayout,
                                                                                                                    llButtonLayout,
                                                                                                                    llGroupChat,
                                                                                                                    mCardView,
                                                                                                                    tvAnswer,
                                                                                                                    tvAnswerCount,
                                                                                                                    tvMainUserName,
                                                                                                                    tvPostDate,
                                                                                                                    tvQuestion,
                                                                                                                    tvSeeMore,
                                                                                                                    tvSeeMore2,
                                                                                                                    tvUserName,
                                                                                                                    upvoteSeparator,
                                                                                                                    wvAnswer,
                                                                                                                    wvQuestion
                                                                                                                )
                                                                                                            )
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the ID of the missing view into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + inflate.getResources()
            .getResourceName(id))
    }

}
