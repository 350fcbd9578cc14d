/*
 * Runs after the answer TextView's next layout to decide whether it needs a "view more" link. It
 * acts only while answerNeedsLineCheck is set, and clears that flag so the check runs once per
 * bind.
 */
package com.valmerix.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class AnswerLineListener(private val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val finalHolder = holder as TimelineItemHolder
        if (finalHolder.answerNeedsLineCheck) {
            finalHolder.answerNeedsLineCheck = false

            // Example: 12 laid-out lines exceed 10, so the link appears and the text is cut to 8;
            // 10 lines or fewer stay whole.
            if (finalHolder.answerText!!.lineCount > 10) {
                finalHolder.seeMoreTV2!!.visibility = View.VISIBLE
                // A zero duration applies the 8-line limit at once.
                ObjectAnimator.ofInt(finalHolder.answerText,"maxLines",8).setDuration(0).start()
            } else {
                finalHolder.seeMoreTV2!!.visibility = View.GONE
            }
        }

        // Removing the listener so we won't be called again
        finalHolder.answerText!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
