/*
 * Renders each Question as a small HTML page in a WebView: the bold question text followed by up
 * to five lettered options, coloured with the app's text and background colours resolved once in
 * init. The page is loaded with the asset folder as its base URL, so the linked solution.css and
 * any relative references resolve from app assets. Clicks and touches are handed to ClickAction,
 * ButtonAction and QuestionTouchListener, which receive this adapter and the holder.
 * onCreateViewHolder checks the required child views in a fixed order and wraps them in a
 * DialogClass400ErrorDialogBinding. Only the last row shows its root view.
 */
package com.valmerix.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valmerix.ColorRes
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.Course.ButtonAction
import com.valmerix.Course.ClickAction
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.DialogClass400ErrorDialogBinding
import com.valmerix.datamodels.Question

class DiscussQuestionAdapter(
    val activity: Activity,
    val items: ArrayList<Question>?,
    callback: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback2 {

    }

    var itemId: Long = 0
    var listener: Callback2? = null
    val callback: ItemClickCallback = callback
    val textColorHex: String
    val backgroundColorHex: String

    /**
     * The colours are read once when the adapter is built, so later resource changes need a new
     * adapter.
     */
    init {
        // colour as hex without alpha; leading zeros are dropped (black gives "#0")
        val textColor = ContextCompat.getColor(activity, ColorRes.pure_black)
        textColorHex = "#" + Integer.toHexString(textColor and 0xffffff)
        val backgroundColor = ContextCompat.getColor(activity, ColorRes.screen_bg_white)
        backgroundColorHex = "#" + Integer.toHexString(backgroundColor and 0xffffff)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder as DiscussQuestionHolder
        // This cannot throw on a null list, because getItemCount reports 0 then and bind is never
        // called.
        val list = items!!
        val item = list[position]
        // Each option is added only when non-empty; TextUtils.isEmpty is also true for null. A
        // question with only A and B filled therefore shows two lines, labelled a and b.
        val s = with(item) {
            buildString {
                append("<style> body  {color: ")
                append(textColorHex)
                append("; background-color: ")
                append(backgroundColorHex)
                append(";word-break: break-word;} *{word-break: break-word;}</style> <b style='line-height: 1.5'>")
                append(getQuestion())
                append("</b>")
                if (!TextUtils.isEmpty(this@with.getOptionA())) {
                    append("<p style='margin-left: 5px; color:")
                    append(textColorHex)
                    append("'>a. &nbsp;")
                    // The regex strips opening and closing p tags so the option stays inside this
                    // paragraph, and newlines are removed. For example, "<p>x = 2</p>\n" becomes
                    // "x = 2".
                    append(getOptionA().replace("</*p.*?>".toRegex(), "").replace("\n",""))
                    append("</p>")
                }
                if (!TextUtils.isEmpty(this@with.getOptionB())) {
                    append("<p style='margin-left: 5px; color:")
                    append(textColorHex)
                    append("'>b. &nbsp;")
                    append(getOptionB().replace("</*p.*?>".toRegex(), "").replace("\n",""))
                    append("</p>")
                }
                if (!TextUtils.isEmpty(this@with.getOptionC())) {
                    append("<p style='margin-left: 5px; color:")
                    append(textColorHex)
                    append("'>c. &nbsp;")
                    append(getOptionC().replace("</*p.*?>".toRegex(), "").replace("\n",""))
                    append("</p>")
                }
                if (!TextUtils.isEmpty(this@with.getOptionD())) {
                    append("<p style='margin-left: 5px; color:")
                    append(textColorHex)
                    append("'>d. &nbsp;")
                    append(getOptionD().replace("</*p.*?>".toRegex(), "").replace("\n",""))
                    append("</p>")
                }
                if (!TextUtils.isEmpty(getOptionE())) {
                    append("<p style='margin-left: 5px; color:")
                    append(textColorHex)
                    append("'>e. &nbsp;")
                    append(getOptionE().replace("</*p.*?>".toRegex(), "").replace("\n",""))
                    append("</p>")
                }
            }
        }.replace("<img ", "<img style='max-width: 100%; background-color:#FFFFFF' ")
            .replace("\"", "\"").replace("#0;", "#000;")
        // The stylesheet link goes first so that solution.css loads before the inline style, which
        // can then override it.
        val s1 =
            "<link rel='stylesheet' type='text/css' href='solution.css' />$s"

        v.binding.apply {
            (tvTitle as WebView).loadDataWithBaseURL(
                "file:///android_asset/",
                s1,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
            (tvTitle as WebView).webViewClient = QuestionWebViewClient(v)
            tvAccept.setOnClickListener(ClickAction(3, this@DiscussQuestionAdapter, v))

            // Touches on the question WebView go to QuestionTouchListener with this adapter and
            // holder.
            tvTitle.setOnTouchListener(QuestionTouchListener(this@DiscussQuestionAdapter, v))
            // Only the last row shows rootView and gets a ButtonAction with code 2; every other
            // row hides it. For a list of 3 items, only position 2 shows it.
            val lastPosition = list.size - 1
            if (position != lastPosition) {
                rootView.visibility = View.GONE
            } else {
                rootView.visibility = View.VISIBLE
                rootView.setOnClickListener(ButtonAction(this@DiscussQuestionAdapter, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(LayoutIds.item_view_discuss_question, parent, false)
        // viewId always holds the id currently being looked up, so the exception names the first
        // missing child. The order is cvFilter, llDiscussQuestion, vv, wvQuestion.
        var viewId = ViewIds.cvFilter
        val cvFilter = ViewBindings.findChildViewById<CardView>(view, viewId)
        if (cvFilter != null) {
            val root = view as LinearLayout
            viewId = ViewIds.llDiscussQuestion
            val llDiscussQuestion = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
            if (llDiscussQuestion != null) {
                viewId = ViewIds.vv
                val vv = ViewBindings.findChildViewById<View>(view, viewId)
                if (vv != null) {
                    viewId = ViewIds.wvQuestion
                    val wvQuestion = ViewBindings.findChildViewById<WebView>(view, viewId)
                    if (wvQuestion != null) {
                        val binding = DialogClass400ErrorDialogBinding(root, cvFilter, llDiscussQuestion, vv, wvQuestion)
                        return DiscussQuestionHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /**
     * The view handed to RecyclerView as this row's item view is binding.llButtonLayout.
     */
    class DiscussQuestionHolder(val binding: DialogClass400ErrorDialogBinding) : RecyclerView.ViewHolder(binding.llButtonLayout)
}
