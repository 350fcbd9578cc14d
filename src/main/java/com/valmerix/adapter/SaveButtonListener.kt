/*
 * Saves a feed item's content, test or course to the user's saved list on tap. It maps the feed
 * type to an id and a type code, builds the request parameters and enqueues addToSavedList. The
 * reply goes to SaveToListCallback, which receives this listener so it can reach the holder and
 * the adapter.
 */
package com.valmerix.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient

class SaveButtonListener(
    val adapter: OtherProfileTimelineAdapter,
    private val item: com.valmerix.datamodels.FeedItem,
    val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val feedType = item.getFeedType()

        val contentId: String?
        val type: String?

        when (feedType) {
            // Content feed types also force the content card visible and the forum card hidden
            // before the request is sent.
            1, 2, 3, 13 -> {
                val h1 = holder as TimelineItemHolder
                h1.mCardView!!.visibility = View.VISIBLE
                h1.mForum!!.visibility = View.GONE
                contentId = item.getContentId().toString()
                type = "1"
            }
            4, 5, 6, 10, 12, 14 -> {
                contentId = item.getTestId()
                type = "3"
            }
            7, 8, 9, 11, 15, 16, 17 -> {
                contentId = item.getCourseId()
                type = "2"
            }
            else -> {
                // Any other feed type sends an empty ContentId and Type, yet the request is still
                // made.
                contentId = ""
                type = ""
            }
        }

        val saveParams =
            CommonParams.Builder()

        androidx.activity.result.d.r(
            adapter.userCache, saveParams, "token", "apiKey", "YOUR_API_KEY"
        )
        saveParams.add(contentId, "ContentId")
        saveParams.add(type, "Type")
        val params =
            CommonParams(saveParams)
        RestClient.getApiService().addToSavedList(params.getMap())
            .enqueue(SaveToListCallback(this, adapter.activity, params.toString()))
    }
}
