package com.valmerix.activity

import android.app.Activity
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.fragment.QuizScoreFragment
import com.valmerix.retrofit2.ResponseResolver

/**
 * The course's content list for the result screen's up-next bar (getUpNextContent): the screen
 * takes the list and finds this quiz (or its content id) in it; the bar then offers the item after
 * it. A list without this quiz offers nothing.
 */
class UpNextResponseResolver(val resultActivity: TestResultActivity, activity: Activity, params: String) :
    ResponseResolver<ArrayList<ContentPageList>>(activity, "Test_UpNextContent", params) {
    override fun success(list: ArrayList<ContentPageList>?) {
        if (list.isNullOrEmpty()) return
        val index = list.indexOfFirst {
            (it.type == "q" && !resultActivity.quizId.isNullOrEmpty() && it.quizId == resultActivity.quizId) ||
                (!resultActivity.contentId.isNullOrEmpty() && it.conId.toString() == resultActivity.contentId)
        }
        resultActivity.contentList = list
        resultActivity.position = if (index >= 0) index else list.size - 1
        val scorecard = (resultActivity.binding?.viewPager?.adapter as TabPagerAdapter?)?.getFragment(0) as QuizScoreFragment?
        scorecard?.contentList = list
        scorecard?.position = resultActivity.position
        resultActivity.updateNextQuizButton()
    }
}
