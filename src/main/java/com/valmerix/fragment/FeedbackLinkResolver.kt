/*
 * Opens a feedback page in an external viewer once the feedback-link request finishes. On success
 * it opens the returned link, and on failure it opens a fixed page with the cached user id as a
 * query parameter.
 */
package com.valmerix.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.valmerix.model.GetLinkDataModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

/**
 * Both callbacks check isAdded before starting the activity and catch ActivityNotFoundException,
 * so a device with no viewer only prints a stack trace.
 */
class FeedbackLinkResolver(private val fragment: LearnFragmentNew, activity: FragmentActivity?,tag:String):ResponseResolver<GetLinkDataModel>(activity, "GetFeedbackLink",tag) {
    override fun failure(apiError: APIError) {

        // Fragment.startActivity throws on a detached fragment, so nothing happens after the
        // fragment has gone.
        if(fragment.isAdded) {
            val userId = fragment.learnViewModel.userCacheManager!!.getUserId()
            val url = "https://feedback.app.example?userId=$userId"
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                fragment.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun success(dataModel: GetLinkDataModel) {
        // A null link becomes the text "null" through toString before it is parsed.
        val url = dataModel.getLink()
            // The success path catches ActivityNotFoundException. The failure path catches it
            // too.
            try {
                if(fragment.isAdded) {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                    fragment.startActivity(i)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
    }
}
