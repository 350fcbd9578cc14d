package com.valmerix.activity

import android.view.View
import com.valmerix.R
import com.valmerix.datamodels.LearningStats
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The level screen's learning stats: keeps the tests, docs and 3x/5x/7x streak counts that the
 * badges screen is opened with, and shows the streak badges and milestones on the achievements card.
 */
class LevelDetailsSubscriber(private val activity: LevelActivity) : Observer<LearningStats> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(stats: LearningStats) {
        activity.totalTests = stats.totalTests?.toIntOrNull() ?: 0
        activity.totalDocs = stats.totalDocs?.toIntOrNull() ?: 0
        activity.threeXCount = stats.threeXCount
        activity.fiveXCount = stats.fiveXCount
        activity.sevenXCount = stats.sevenXCount
        val card = activity.binding!!.latstAchievments
        for ((count, text, cover) in listOf(
            Triple(stats.threeXCount, card.tx3X, card.v3x),
            Triple(stats.fiveXCount, card.tx5X, card.v5x),
            Triple(stats.sevenXCount, card.tx7X, card.v7x)
        )) {
            text.text = count.toString() + " " + activity.getString(if (count == 1) R.string.time1 else R.string.times1)
            cover.visibility = if (count > 0) View.GONE else View.VISIBLE
        }
        if (activity.totalTests >= 10) {
            card.lrTestsbadge.visibility = View.VISIBLE
            card.tvTestCount1.text = activity.totalTests.toString()
            card.tvTestCount2.setText(R.string.tests_attempted_n)
        }
        if (activity.totalDocs >= 10) {
            card.lrDocadge.visibility = View.VISIBLE
            card.tvDocCount1.text = activity.totalDocs.toString()
            card.tvDocCount2.setText(R.string.docs_videos_viewed_n)
        }
    }

    // Without the stats the counts stay 0 and the card keeps its locked badges.
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
