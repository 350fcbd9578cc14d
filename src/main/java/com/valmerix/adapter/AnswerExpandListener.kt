/*
 * Toggles a timeline row's answer between expanded and collapsed when its "view more" link is
 * tapped. It flips answerExpanded on the holder and animates the answer TextView's maxLines over
 * 100 ms. The holder must be a TimelineItemHolder, or the cast throws.
 */
package com.valmerix.adapter

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R

class AnswerExpandListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val finalHolder = holder as TimelineItemHolder
        if (!finalHolder.answerExpanded) {
            finalHolder.answerExpanded = true
            ObjectAnimator.ofInt(finalHolder.answerText,"maxLines",100).setDuration(100).start()

            finalHolder.seeMoreTV2!!.visibility = View.GONE
        } else {
            finalHolder.answerExpanded = false
            // Collapsing returns to 8 lines, the same limit AnswerLineListener sets after layout,
            // and shows the link again.
            ObjectAnimator.ofInt(finalHolder.answerText,"maxLines",8).setDuration(100).start()

            finalHolder.seeMoreTV2!!.visibility = View.VISIBLE
            finalHolder.seeMoreTV2!!.setText(R.string.view_more_small)
        }
    }
}
