package com.valmerix.util

import android.view.View
import android.view.ViewTreeObserver
import com.valmerix.databinding.WebFormBinding

/**
 * Once the question text is laid out: a question longer than COLLAPSED_LINES is cut to that many
 * lines and "see more" is shown; a shorter one hides "see more". Runs once, then removes itself.
 */
class QuizLayoutListener(private val binding: WebFormBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val tvQuestion = binding.detailEighteen
        val tvSeeMore = binding.detailNineteen
        if (tvQuestion.layout == null) return
        tvQuestion.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (tvQuestion.lineCount > COLLAPSED_LINES) {
            tvQuestion.maxLines = COLLAPSED_LINES
            tvSeeMore.visibility = View.VISIBLE
        } else {
            tvSeeMore.visibility = View.GONE
        }
    }

    companion object {
        const val COLLAPSED_LINES = 7
    }
}
