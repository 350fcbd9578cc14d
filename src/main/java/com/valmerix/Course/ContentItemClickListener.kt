/*
 * Opens a content item from the course screen when a list item is clicked. If the device is
 * offline it calls H.W and stops; otherwise it takes the item at the clicked index from the
 * activity's contentList, records the open, and packs the item's id, type, click source, bundle id
 * and infinity flag into a Bundle. Items of type "t" or "p" open DocViewerActivity, and all other
 * items open ContentDisplayActivity.
 */
package com.valmerix.Course

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.gestures.H

import com.valmerix.activity.ContentDisplayActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.util.CommonUtil

/**
 * Holds the CourseActivity and reads its contentList, bundleId and view model when a click
 * arrives, not at construction.
 */
class ContentItemClickListener(val activity: CourseActivity) :
    ItemClickCallback {
    override fun onItemClick(i: Int, view: View) {
        if (!CommonUtil.isOnline(activity)){
            H.W(activity)
            return
        }
        // Only indices from 0 to size − 1 are handled; any other index returns without doing
        // anything.
        if (i > -1 && i < activity.contentList?.size!!) {
            val content = activity.contentList?.get(i)
            val contentType = content?.getContentType()

            CommonUtil.trackContentOpen(
                activity.getHostActivity(),
                "Course Screen raise demand",
                contentType ?: ""
            )

            val ex = Bundle()
            // A null item gives conId 0L and a null contentType in the extras.
            ex.putLong("conId", content?.getConId() ?: 0L)
            ex.putString("contentType", contentType)
            ex.putString("click_src", "Course Screen raise demand")
            ex.putString("click_src_name", "Course")
            ex.putInt("bundleId", activity.bundleId)
            // When the infinity LiveData has no value yet, isInfinity defaults to true.
            ex.putBoolean("isInfinity",activity.getViewModel().infinityLiveData.value ?: true)

            // The type match ignores case, so "T" and "p" both open DocViewerActivity; a null type
            // is matched as "" and so opens ContentDisplayActivity.
            val intent = when {
                (contentType ?: "").equals("t", true) -> {
                    Intent(activity.getHostActivity(), DocViewerActivity::class.java)
                }

                (contentType ?: "").equals("p", true) -> {
                    Intent(activity.getHostActivity(), DocViewerActivity::class.java)
                }

                else -> Intent(activity.getHostActivity(), ContentDisplayActivity::class.java)
            }
            intent.putExtras(ex)
            activity.startActivity(intent)
        }
    }
}
