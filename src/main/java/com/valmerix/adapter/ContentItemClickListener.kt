package com.valmerix.adapter

import android.view.View

/** A tap on a row of TestListAdapter4: handed on to the adapter's callback with the row's position. */
class ContentItemClickListener(
    private val adapter: TestListAdapter4,
    private val holder: TestListAdapter4.ContentViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.callback?.onItemClick(position, holder.view)
    }
}
