/*
 * Increments the activity's timeCallCount, then has the activity save the given timeSpent.
 */
package com.valmerix.activity

class TimeSaveRunnable(val activity: ContentDisplayActivity, val timeSpent: Long) :
    Runnable {
    override fun run() {
        activity.timeCallCount++
        activity.apiCallToSaveTimeSpent(timeSpent)
    }
}
