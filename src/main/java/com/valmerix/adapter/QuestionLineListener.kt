/*
 * Runs after the question TextView's next layout to decide whether it needs a "view more" link. It
 * acts only while questionNeedsLineCheck is set, and clears that flag so the check runs once per
 * bind.
 */
package com.valmerix.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class QuestionLineListener(private val holder: RecyclerView.ViewHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val finalHolder = holder as TimelineItemHolder
        if (finalHolder.questionNeedsLineCheck) {
            finalHolder.questionNeedsLineCheck = false

            // Example: 14 laid-out lines exceed 10, so the link appears and the text is cut to 8
            // at once; 10 lines or fewer stay whole.
            if (finalHolder.questionText!!.lineCount > 10) {
                finalHolder.seeMoreTV!!.visibility = View.VISIBLE
                ObjectAnimator.ofInt(finalHolder.questionText,"maxLines",8).setDuration(0).start()
            } else {
                finalHolder.seeMoreTV!!.visibility = View.GONE
            }
        }

        // Removing the listener so we won't be called again
        finalHolder.questionText!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
