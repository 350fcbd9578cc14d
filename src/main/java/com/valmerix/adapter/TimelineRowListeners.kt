package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The card's "view" button opens the card's item, as a tap on the card does. */
class ContentViewClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as TimelineItemHolder).mCardView!!.performClick()
    }
}

/** A tap on the question's text opens the question, as a tap on the forum card does. */
class ContentTextClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as TimelineItemHolder).mForum!!.performClick()
    }
}

/** A tap on the answer's author opens that author's profile, as a tap on the picture does. */
class AnswerUserClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        (holder as TimelineItemHolder).answerUserImageIV!!.performClick()
    }
}

/** Posted after an upvote's tap; the count and look are already set, so nothing is left to do. */
class UpvoteRunnable : Runnable {
    override fun run() {}
}

/**
 * The timeline's paging: once the last visible row comes within loadThreshold rows of the end while
 * loading is enabled, loading is disabled (until the next page enables it) and the adapter's
 * callback is asked for more.
 */
class AlertOkListener(
    private val adapter: OtherProfileTimelineAdapter,
    private val layoutManager: LinearLayoutManager?
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager ?: return
        adapter.lastVisibleItem = manager.findLastVisibleItemPosition()
        if (adapter.loadingEnabled && adapter.itemCount <= adapter.lastVisibleItem + adapter.loadThreshold) {
            adapter.loadingEnabled = false
            adapter.callback?.onLoadMore()
        }
    }
}
