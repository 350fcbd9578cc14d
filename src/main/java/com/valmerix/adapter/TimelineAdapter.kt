package com.valmerix.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.datamodels.FeedItem

/**
 * Timeline entries (such as a user's questions) shown as the profile timeline shows them, without
 * a joining date; loadingEnabled says whether scrolling to the end asks for more. totalCount is how
 * many entries there are in all.
 */
@Suppress("UNCHECKED_CAST")
class TimelineAdapter(
    activity: FragmentActivity?,
    items: ArrayList<FeedItem>,
    view: RecyclerView,
    userId: String?,
    userName: String?,
    loadingEnabled: Boolean
) : OtherProfileTimelineAdapter(activity!!, items as ArrayList<FeedItem?>, view, "", userId, userName) {
    var totalCount = 0

    init {
        this.loadingEnabled = loadingEnabled
    }
}
