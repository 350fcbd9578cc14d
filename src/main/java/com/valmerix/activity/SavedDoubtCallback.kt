package com.valmerix.activity

import com.valmerix.model.SaveDoubtList
import com.valmerix.retrofit2.ResponseResolver

/** The user's saved doubts: the doubt tile gets their count and list. */
class SavedDoubtCallback(private val activity: MySavedListActivity, params: String) :
    ResponseResolver<ArrayList<SaveDoubtList>?>(activity, "savedListDoubt", params) {
    override fun success(doubts: ArrayList<SaveDoubtList>?) {
        activity.doubtList = doubts ?: ArrayList()
        activity.binding.tvDoubtCount.text = activity.doubtList!!.size.toString()
    }
}
