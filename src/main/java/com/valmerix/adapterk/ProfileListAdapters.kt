package com.valmerix.adapterk

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valmerix.adapter.TwoLineHolder
import com.valmerix.datamodels.FeedItem
import com.valmerix.model.OtherUsersTopResultsItem
import com.valmerix.model.UploadedTeachcontent

/** Rows are the same when they are the same object (the lists are replaced, never edited). */
private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
}

/** Courses a user rated five stars (timeline rows): title and category; a tap goes to onClick. */
class CourseAdapter(private val onClick: (FeedItem, Int) -> Unit) :
    ListAdapter<FeedItem, TwoLineHolder>(SameItem<FeedItem>()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val feed = getItem(position)
        holder.title.text = feed.title
        holder.detail.text = feed.category
        holder.itemView.setOnClickListener { onClick(feed, holder.bindingAdapterPosition) }
    }
}

/** A user's best tests: name and percentage; a tap goes to onClick. */
class TopScoringAdapter(private val onClick: (OtherUsersTopResultsItem, Int) -> Unit) :
    ListAdapter<OtherUsersTopResultsItem, TwoLineHolder>(SameItem<OtherUsersTopResultsItem>()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val result = getItem(position)
        holder.title.text = result.testName
        holder.detail.text = result.percentage + "%"
        holder.itemView.setOnClickListener { onClick(result, holder.bindingAdapterPosition) }
    }
}

/** An educator's uploaded documents and videos: title and type; a tap goes to onClick. */
class UploadedContentAdapter(private val onClick: (UploadedTeachcontent, Int) -> Unit) :
    ListAdapter<UploadedTeachcontent, TwoLineHolder>(SameItem<UploadedTeachcontent>()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineHolder(parent)

    override fun onBindViewHolder(holder: TwoLineHolder, position: Int) {
        val content = getItem(position)
        holder.title.text = content.title
        holder.detail.text = content.contentType
        holder.itemView.setOnClickListener { onClick(content, holder.bindingAdapterPosition) }
    }
}
