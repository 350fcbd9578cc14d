/*
 * Handles touches on a flash card row through the owning adapter's shared mainHandler and
 * isLoading flag. A press clears the flag and schedules a runnable for 500 ms later. A release
 * cancels the pending work and reports a tap only if the flag is still false.
 */
package com.valmerix.adapterk

import android.view.MotionEvent
import android.view.View

class ItemTouchListener(
    private val owner: FlashCardAdapter,
    private val position: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        val mainHandler = owner.mainHandler
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                owner.isLoading = false
                mainHandler!!.postDelayed(androidx.appcompat.app.i(owner, 7), 500)

            }
            MotionEvent.ACTION_UP -> {
                // removeCallbacksAndMessages(null) drops every pending callback on that handler,
                // not only the one posted here; the !! throws if mainHandler is null.
                mainHandler!!.removeCallbacksAndMessages(null)
                if (!owner.isLoading) {
                    owner.flashCardClickCallback.onCardClicked(position)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mainHandler!!.removeCallbacksAndMessages(null)
            }
        }
        // Returning true consumes every event, so the view's own click handling does not run.
        return true
    }
}
