package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.valmerix.datamodels.ApiResponse2
import com.valmerix.datamodels.ClassTest
import com.valmerix.datamodels.ClassTest2
import com.valmerix.datamodels.ClassTestDetails
import com.valmerix.retrofit2.ResponseResolver

/** Hands the class's common tests to the leaderboard's view model. */
class CommonTestCallback(val viewModel: LeaderboardViewModel, activity: Activity?, params: String) :
    ResponseResolver<ArrayList<ClassTest>>(activity, "Class_CommonTest", params) {
    override fun success(tests: ArrayList<ClassTest>) {
        viewModel.commonTestData.value = tests
    }
}

/** Hands the class's tests (the filter's pick list) to the leaderboard's view model. */
class ClassTestListCallback(val viewModel: LeaderboardViewModel, activity: Activity?, params: String) :
    ResponseResolver<ArrayList<ClassTest2>>(activity, "Class_TestList", params) {
    override fun success(tests: ArrayList<ClassTest2>) {
        viewModel.testListData.value = tests
    }
}

/** Hands a class test's leaderboard to its screen's view model. */
class TestDetailsCallback(val viewModel: TestDetailViewModel, activity: Activity?, params: String) :
    ResponseResolver<ClassTestDetails>(activity, "Class_TestDetails", params) {
    override fun success(details: ClassTestDetails) {
        viewModel.testDetailsLiveData.value = details
    }
}

/** Hands the class's invite link to the invite screen's view model. */
class InviteLinkCallback(val viewModel: InviteLinkViewModel, activity: Activity?, params: String) :
    ResponseResolver<ApiResponse2>(activity, "Class_InviteLink", params) {
    override fun success(response: ApiResponse2) {
        viewModel.response.value = response
    }
}

/** Closes the error dialog. */
class ErrorDialogDismissListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
