package com.valmerix.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.cardview.widget.CardView
import com.valmerix.databinding.WebFormBinding
import com.valmerix.datamodels.Question

/**
 * Keeps the typed answer (types 3 to 5) as the question's user answer, exactly as typed, and shows
 * the check button only while the field holds something.
 */
class AnswerTextWatcher(
    private val question: Question,
    private val binding: WebFormBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        question.userAnswer = s?.toString() ?: ""
        (binding.addBinding as CardView).visibility =
            if (question.userAnswer.isEmpty()) View.GONE else View.VISIBLE
    }
}
