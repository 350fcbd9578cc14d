package com.valmerix.util

import android.view.View
import androidx.cardview.widget.CardView
import com.valmerix.databinding.WebFormBinding
import com.valmerix.datamodels.Question

/**
 * A tap on one option row of the quiz dialog. With singleChoice the tapped option becomes the
 * only answer; otherwise the tap toggles it in or out of the answer. Rows get the
 * selectedBackground (a selector that shows the selected state). In multiple choice the check
 * button shows only while some option is chosen.
 */
abstract class OptionRowListener(
    private val letter: String,
    private val singleChoice: Boolean,
    private val question: Question,
    private val binding: WebFormBinding,
    private val selectedBackground: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The rows in letter order, as WebFormBinding holds them.
        val rows = listOf(
            binding.contentBinding, binding.topicBinding, binding.cardBinding,
            binding.nestedScrollView, binding.statusBinding
        ).map { it as TapAwareLinearLayout }
        val row = rows["ABCDE".indexOf(letter)]
        if (singleChoice) {
            question.clearAnswer()
            rows.forEach {
                it.isSelected = false
                it.setBackgroundResource(selectedBackground)
            }
            question.selectOption(letter)
            row.isSelected = true
        } else {
            if (row.isSelected) question.deselectOption(letter) else question.selectOption(letter)
            row.isSelected = !row.isSelected
            row.setBackgroundResource(selectedBackground)
            (binding.addBinding as CardView).visibility =
                if (question.userAnswer.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}

class OptionAListener(singleChoice: Boolean, question: Question, binding: WebFormBinding, selectedBackground: Int) :
    OptionRowListener("A", singleChoice, question, binding, selectedBackground)

class OptionBListener(singleChoice: Boolean, question: Question, binding: WebFormBinding, selectedBackground: Int) :
    OptionRowListener("B", singleChoice, question, binding, selectedBackground)

class OptionCListener(singleChoice: Boolean, question: Question, binding: WebFormBinding, selectedBackground: Int) :
    OptionRowListener("C", singleChoice, question, binding, selectedBackground)

class OptionDListener(singleChoice: Boolean, question: Question, binding: WebFormBinding, selectedBackground: Int) :
    OptionRowListener("D", singleChoice, question, binding, selectedBackground)

class OptionEListener(singleChoice: Boolean, question: Question, binding: WebFormBinding, selectedBackground: Int) :
    OptionRowListener("E", singleChoice, question, binding, selectedBackground)
