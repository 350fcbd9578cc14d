package com.valmerix.fragment

import com.valmerix.datamodels.LearningStats
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The streak sheet's learning stats (kind 0): the current and longest streak, and the learning
 * days and minutes where the server counts more than the device did; then the sheet is updated.
 */
class LearningStatsObserver(private val sheet: StreakDetailsBottomSheet, private val kind: Int) : Observer<LearningStats> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(stats: LearningStats) {
        sheet.currentStreak = stats.streakCount?.toIntOrNull() ?: 0
        sheet.learningDays = maxOf(sheet.learningDays, stats.totalDays?.toIntOrNull() ?: 0)
        sheet.learningMinutes = maxOf(sheet.learningMinutes, (stats.totalTimeSpent?.toLongOrNull() ?: 0L) / 60)
        val binding = sheet.binding ?: return
        binding.tvBestStreakValue.text = stats.longestStreak ?: "0"
        binding.tvLearningTimeValue.text = sheet.learningMinutes.toString()
        StreakDetailsBottomSheet.updateStreakUi(sheet)
    }

    // The sheet shows what the device counted.
    override fun onError(e: Throwable) {
        sheet.binding?.tvLearningTimeValue?.text = sheet.learningMinutes.toString()
        StreakDetailsBottomSheet.updateStreakUi(sheet)
    }

    override fun onComplete() {
    }
}
