/*
 * Toggles a timeline row's question between expanded and collapsed when its "view more" link is
 * tapped. It flips questionExpanded on the holder and animates the question TextView's maxLines
 * over 100 ms. The holder must be a TimelineItemHolder, or the cast throws.
 */
package com.valmerix.adapter

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R

class QuestionExpandListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val finalHolder = holder as TimelineItemHolder
        if (!finalHolder.questionExpanded) {
            finalHolder.questionExpanded = true
            ObjectAnimator.ofInt(finalHolder.questionText,"maxLines",100).setDuration(100).start()

            finalHolder.seeMoreTV!!.visibility = View.GONE
        } else {
            finalHolder.questionExpanded = false
            // Collapsing returns to 8 lines, the limit QuestionLineListener sets after layout, and
            // shows the link again.
            ObjectAnimator.ofInt(finalHolder.questionText,"maxLines",8).setDuration(100).start()

            finalHolder.seeMoreTV!!.setText(R.string.view_more_small)
            finalHolder.seeMoreTV!!.visibility = View.VISIBLE
        }
    }
}
