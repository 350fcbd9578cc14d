package com.valmerix.activity

import android.app.Activity
import android.widget.ListView
import android.widget.Toast
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.Category2
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.DimensionUtil

/** The forum's categories fill the picker's list. */
class ChatGroupListCallback(val forumActivity: ForumActivity2, activity: Activity, s: String, val params: CommonParams) :
    ResponseResolver<ArrayList<Category2>>(activity, false, true, "Forum_ChatGroupList", s) {
    override fun success(groups: ArrayList<Category2>) {
        forumActivity.categories.clear()
        forumActivity.categories.addAll(groups)
        forumActivity.adapter.notifyDataSetChanged()
        DimensionUtil.adjustListViewHeight(forumActivity.binding.ivBGCoupon as ListView)
    }
}

/**
 * What the three ways of asking from the picker have in common: the backend's message is shown,
 * and a question it took closes the picker with RESULT_OK (the asking screen then closes too).
 */
abstract class PostedQuestionCallback(val forumActivity: ForumActivity2, activity: Activity, apiName: String, s: String) :
    ResponseResolver<ApiResponse>(activity, true, true, apiName, s) {
    override fun success(response: ApiResponse) {
        Toast.makeText(forumActivity, response.getMessage(), Toast.LENGTH_LONG).show()
        if (response.isSuccess()) {
            forumActivity.setResult(Activity.RESULT_OK)
            forumActivity.finish()
        }
    }
}

class SaveForumPostCallback(forumActivity: ForumActivity2, activity: Activity, s: String) :
    PostedQuestionCallback(forumActivity, activity, "Forum_SaveForumPost", s)

class DiscussContentCallback(forumActivity: ForumActivity2, activity: Activity, s: String) :
    PostedQuestionCallback(forumActivity, activity, "Forum_DiscussContent", s)

class SaveDemandCallback(forumActivity: ForumActivity2, activity: Activity, s: String) :
    PostedQuestionCallback(forumActivity, activity, "Forum_SaveDemand", s)
