package com.valmerix.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * The class chat's paging: once the last visible row comes within defaultLimit rows of the end
 * while no page is loading, loading is marked busy (until the next page clears it) and the
 * adapter's callback is asked for more.
 */
class ClassChatScrollListener(
    private val adapter: ClassChatAdapter,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The chat sets a new layout manager on the list when its first page comes; the list's own counts.
        val lastVisible = (recyclerView.layoutManager as? LinearLayoutManager ?: layoutManager).findLastVisibleItemPosition()
        if (!adapter.isLoading && adapter.itemCount <= lastVisible + adapter.defaultLimit) {
            adapter.callback?.let {
                adapter.isLoading = true
                it.onLoadMore()
            }
        }
    }
}

/** The card's view button opens the card's item, as a tap on the card's content does. */
class ViewButtonClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        (holder as ClassChatAdapter.ClassChatViewHolder).binding.llContentLayout.performClick()
    }
}

/** Shares the link the backend made for a chat card's content, test or course. */
class ShareLinkResponseResolver(
    private val listener: ClassChatAdapter.ShareLinkClickListener,
    activity: Activity?,
    params: String?
) : ResponseResolver<com.valmerix.datamodels.CreateWebUrlResponse?>(activity, false, true, "CreateWebUrl", params) {
    override fun success(apiResponse: com.valmerix.datamodels.CreateWebUrlResponse?) {
        ProgressDialogHelper.dismiss()
        if (!TextUtils.isEmpty(apiResponse?.getUrl())) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, apiResponse!!.getUrl())
            listener.adapter.activity.startActivity(Intent.createChooser(sharingIntent, "Share using"))
        }
    }

    override fun failure(error: APIError) {}
}
