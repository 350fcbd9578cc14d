package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a whole attempted test row (the adapter's mode 3): told to the adapter's listener. */
class TestItemClickListener(val adapter: AttemptedTestAdapter, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener.onItemClick(holder.bindingAdapterPosition)
    }
}
