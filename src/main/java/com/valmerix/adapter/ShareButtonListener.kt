/*
 * Shares a timeline item's content, course or test. onClick maps the feed type to an item id, a
 * type code and a link type, then logs a share event and shows a progress dialog. It then asks
 * createWebUrl for a link and hands the reply to ShareUrlCallback, which closes the dialog and
 * opens the share chooser. The link type depends on whether the viewer owns the profile, checked
 * by comparing the signed-in user's id with the adapter's profileUserId.
 */
package com.valmerix.adapter

import android.view.View
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil

// Share Content
class ShareButtonListener(
    val adapter: OtherProfileTimelineAdapter,
    private val listener1: com.valmerix.datamodels.FeedItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id: String
        var type = 0

        val feedType = listener1.getFeedType()
        var linkType = 0
        // Example: feed type 10 viewed by the profile owner gives type 3, linkType 40 and the test
        // id, while another viewer gets linkType 44. Types 1-3 and 13 map to content with 38 or
        // 42, and the course types map to 39 or 43.
        id = when (feedType) {
            1, 2, 3, 13 -> {
                if (adapter.userCache.getUserId().toString()
                        .equals(adapter.profileUserId, ignoreCase = true)
                ) {
                    linkType = 38
                } else {
                    linkType = 42
                }
                type = 1
                listener1.getContentId()
                    .toString()
            }
            7, 8, 9, 11, 15, 16, 17 -> {
                if (adapter.userCache.getUserId().toString()
                        .equals(adapter.profileUserId, ignoreCase = true)
                ) {
                    linkType = 39
                } else {
                    linkType = 43
                }
                type = 2
                listener1.getCourseId()
            }
            10, 12 -> {
                if (adapter.userCache.getUserId().toString()
                        .equals(adapter.profileUserId, ignoreCase = true)
                ) {
                    linkType = 40
                } else {
                    linkType = 44
                }
                type = 3
                listener1.getTestId()
            }
            else -> ""
        }
        // Other feed types leave type 0, so no event is logged and no dialog is shown. The request
        // is still sent with an empty id and linkType 0.
        if (type == 1) {
            CommonUtil.logShareEvent(
                adapter.activity, "Timeline Content Share"
            )
            ProgressDialogHelper.show(
                adapter.activity, "Sharing this content..."
            )
        } else if (type == 2) {
            CommonUtil.logShareEvent(
                adapter.activity, "Timeline Course Share"
            )
            ProgressDialogHelper.show(
                adapter.activity, "Sharing this course..."
            )
        } else if (type == 3) {
            CommonUtil.logShareEvent(
                adapter.activity, "Timeline Test Share"
            )
            ProgressDialogHelper.show(
                adapter.activity, "Sharing this test..."
            )
        }
        val shareParams =
            CommonParams.Builder()
        androidx.activity.result.d.r(
            adapter.userCache, shareParams, "token", "apiKey", "YOUR_API_KEY"
        )
        shareParams.add(id, "Id")
        shareParams.add(type, "type")
        androidx.activity.result.d.q(adapter.userCache, shareParams, "userId")
        // Category values are read from preferences at click time, each defaulting to "0".
        shareParams.add(adapter.prefs.getString("catId", "0"), "catId")
        shareParams.add(
            adapter.prefs.getString("catName", "0"), "catName"
        )
        shareParams.add(linkType, "linkType")
        val params =
            CommonParams(shareParams)
        RestClient.getApiService().createWebUrl(params.getMap())
            .enqueue(
                ShareUrlCallback(
                    this, adapter.activity,
                    params.toString()
                )
            )
    }
}
