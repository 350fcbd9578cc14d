package com.valmerix.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.datamodels.Content
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.util.AnalyticsUtil

/**
 * The documents and videos of one chapter: each row shows the title and whether it is free.
 * A tap opens the item; a paid item stays locked for a user who has not paid: a tap opens the plans
 * instead.
 * filtered tells that the list was already cut down to what the user may open.
 */
class ChapterContentAdapter(
    val analytics: FirebaseAnalytics,
    val activity: FragmentActivity,
    val contents: List<Content>,
    val chapterId: String?,
    val unitId: Int,
    val subjectName: String?,
    val sourceTag: String?,
    val isPaid: Boolean,
    val filtered: Boolean
) : RecyclerView.Adapter<ChapterContentAdapter.ContentHolder>() {

    class ContentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val price: TextView = view.findViewById(android.R.id.text2)
    }

    /** Whether content needs a paid plan this user does not have. */
    fun isLocked(content: Content): Boolean =
        !isPaid && !TextUtils.isEmpty(content.price) && content.price.toDouble() > 0.0

    override fun getItemCount(): Int = contents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentHolder =
        ContentHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ContentHolder, position: Int) {
        val content = contents[position]
        holder.title.text = content.title
        holder.price.text = if (isLocked(content)) "Locked: Rs " + content.price else "Free"
        holder.itemView.setOnClickListener {
            if (isLocked(content)) {
                val params = Bundle()
                params.putString("contentId", content.contentId)
                params.putString("chapterId", chapterId)
                params.putString("subject", subjectName)
                analytics.logEvent("Chapter_locked_content_click", params)
                activity.startActivity(
                    Intent(activity, PaymentBaseActivity::class.java)
                        .putExtra("bundleId", 0)
                        .putExtra("source", sourceTag)
                )
            } else {
                AnalyticsUtil.openDocument(activity, content.contentId, content.title, content.type)
            }
        }
    }
}
