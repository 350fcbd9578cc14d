package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.ClassDetails
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.util.UserCacheManager

/** The class group screen's answer: the class's details (getClassDetail). */
class LeaderBoardViewModel : ViewModel() {
    var userCacheManager: UserCacheManager? = null
    val response = MutableLiveData<ClassDetails?>()
}

/** Hands the class's details to the class group screen's view model. */
class ClassDetailsCallback(val viewModel: LeaderBoardViewModel?, activity: Activity?, params: String) :
    ResponseResolver<ClassDetails?>(activity, "Class_Detail", params) {
    override fun success(details: ClassDetails?) {
        viewModel?.response?.value = details
    }
}

/** Keeps the class's details on the screen and sets up its Discussion and Leaderboard tabs. */
class ClassDetailsObserver(val activity: LeaderBoardGroupActivity) : Observer<ClassDetails?> {
    override fun onChanged(value: ClassDetails?) {
        if (value == null) return
        activity.classDetails = value
        LeaderBoardGroupActivity.setupViewPager(activity, value.isLessThanMinUser)
    }
}

/** Closes the class group's first-open intro. */
class IntroDismissListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
