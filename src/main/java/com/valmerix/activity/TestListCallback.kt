/*
 * Fills a marked-for-review screen's test list and picker titles from the backend's tests, then
 * shows the picker.
 */
package com.valmerix.activity

import android.app.Activity
import com.valmerix.R
import com.valmerix.datamodels.Test
import com.valmerix.retrofit2.ResponseResolver

/** The tests with marked questions: the picker's entries ("All tests" first), then the picker. */
class TestListCallback(val activity: MarkedForReviewActivity, host: Activity, params: String) :
    ResponseResolver<ArrayList<Test>>(host, "GetMarkedForReviewTestList", params) {
    override fun success(list: ArrayList<Test>) {
        activity.tests.clear()
        activity.tests.addAll(list)
        activity.testTitles.clear()
        // The fixed first title keeps titles one ahead of tests, so title index 1 matches tests
        // index 0; a null title adds an empty entry to keep that pairing.
        activity.testTitles.add(activity.getString(R.string.all_tests))
        list.forEach { activity.testTitles.add(it.title ?: "") }
        MarkedForReviewActivity.showTestSheet(activity)
    }
}
