package com.valmerix.viewholderk

import androidx.recyclerview.widget.RecyclerView
import com.valmerix.databinding.FeedbackDialogBinding2

/** A weak-topic row (item_view_weak_topic_new2) of WeakTopicAdapter. */
class WeakTopicViewHolder(val binding: FeedbackDialogBinding2) : RecyclerView.ViewHolder(binding.root)
