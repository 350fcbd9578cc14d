package com.valmerix.adapterk

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.model.FlashCardSlidesRecord
import com.valmerix.util.TapAwareLinearLayout
import java.util.regex.Pattern

/** A tap on flash-card option A; options C and D have their own handlers that work the same way. */
class OptionClickListener(
    val adapter: FlashCardAdapter,
    val questionType: Int?,
    val holder: FlashCardAdapter.QuestionViewHolder,
    val record: FlashCardSlidesRecord
) : View.OnClickListener {
    override fun onClick(view: View?) = onFlashCardOptionTap(adapter, questionType, holder, record, "a")
}

/**
 * What a tap on one option ("a" to "e") of a question card does, as the option C and D handlers
 * do it: question type 1 reveals (the pick is marked right or wrong, the right option shown, the
 * options locked and the explanation shown); any other type toggles the option in the adapter's
 * userAnswers, which the check button compares.
 */
fun onFlashCardOptionTap(
    adapter: FlashCardAdapter,
    questionType: Int?,
    holder: FlashCardAdapter.QuestionViewHolder,
    record: FlashCardSlidesRecord,
    letter: String
) {
    adapter.analytics.logEvent("FlashCard_answer_option_click", null)
    val binding = holder.binding
    val context = adapter.context
    val rows = listOf(binding.llOptionA, binding.llOptionB, binding.llOptionC, binding.llOptionD, binding.llOptionE)
    val texts = listOf(binding.tvOptionA, binding.tvOptionB, binding.tvOptionC, binding.tvOptionD, binding.tvOptionE)
    val labels = listOf(binding.tvOptionALabel, binding.tvOptionBLabel, binding.tvOptionCLabel, binding.tvOptionDLabel, binding.tvOptionELabel)
    val options = listOf(record.getOptionA(), record.getOptionB(), record.getOptionC(), record.getOptionD(), record.getOptionE())
    val index = "abcde".indexOf(letter)
    val row: TapAwareLinearLayout = rows[index]
    val text: TextView = texts[index]
    val label: TextView = labels[index]
    adapter.listener?.onItemSelected(holder.bindingAdapterPosition)
    if (questionType != null && questionType == 1) {
        for (i in rows.indices) {
            if (i == index) continue
            texts[i].typeface = adapter.getOptionTypeface(options[i])
            labels[i].typeface = adapter.typefaceLatoRegular
            labels[i].setTextColor(ContextCompat.getColor(context, ColorRes.gray))
            rows[i].isSelected = false
        }
        if (row.isSelected) {
            text.typeface = adapter.getOptionTypeface(options[index])
            label.typeface = adapter.typefaceLatoRegular
            row.isSelected = false
            return
        }
        text.typeface = adapter.getQuestionTypeface(options[index])
        label.typeface = adapter.typefaceLatoBlack
        label.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
        row.isSelected = true
        if (record.getCorrectOption() == letter) {
            row.background = ResourcesCompat.getDrawable(context.resources, DrawableRes.green_border_new, null)
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_tickrightoption, 0)
            FlashCardAdapter.highlightOption(binding, letter, letter)
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_tickwrongoption, 0)
            row.background = ResourcesCompat.getDrawable(context.resources, DrawableRes.button_rounded_corner_red_new, null)
            holder.selectCorrectAnswerBackground(record.getCorrectOption())
            FlashCardAdapter.highlightOption(binding, letter, record.getCorrectOption().toString())
        }
        rows.forEach { it.setOnClickListener(null) }
        if (!TextUtils.isEmpty(record.getExplanation())) {
            binding.llExplanation.visibility = View.VISIBLE
            binding.llAnswer.visibility = View.VISIBLE
            binding.tvAnswer.text = record.getCorrectOption()
            val html = adapter.wrapHtmlWithDarkText(record.getExplanation()?.let {
                Pattern.compile("\"").matcher(it.replace("<img ", "<img style=\"max-width: 100%\" ", false)).replaceAll("\"")
            })
            binding.wvExplanation.loadDataWithBaseURL("", html, "text/html; charset=utf-8", "UTF-8", "")
        } else {
            binding.llExplanation.visibility = View.GONE
        }
    } else if (row.isSelected) {
        text.typeface = adapter.getOptionTypeface(options[index])
        label.typeface = adapter.typefaceLatoRegular
        label.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
        row.isSelected = false
        adapter.userAnswers.remove(letter)
    } else {
        text.typeface = adapter.getQuestionTypeface(options[index])
        label.typeface = adapter.typefaceLatoBlack
        label.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
        row.isSelected = true
        adapter.userAnswers.add(letter)
    }
}

/**
 * "Check" on a question card. Type 2 (several right options): the picked options are compared
 * with the comma-separated right letters, right ones marked green, wrong picks red. Types 3 to 5
 * (typed answers): the typed answer is compared, ignoring case and outer spaces, with the right
 * answer. Either way the answer and the explanation then show and the card takes no more answers.
 */
fun onFlashCardCheck(adapter: FlashCardAdapter, holder: FlashCardAdapter.QuestionViewHolder, record: FlashCardSlidesRecord) {
    adapter.analytics.logEvent("FlashCard_check_click", null)
    val binding = holder.binding
    val correct = record.getCorrectOption()
    if (record.getQuestionType() == 2) {
        holder.setMultipleOptionBackground(correct)
        adapter.userAnswers.clear()
        listOf(binding.llOptionA, binding.llOptionB, binding.llOptionC, binding.llOptionD, binding.llOptionE)
            .forEach { it.setOnClickListener(null) }
    } else {
        val right = binding.etAnswer.text.toString().trim().equals(correct?.trim(), true)
        binding.etAnswer.background = ResourcesCompat.getDrawable(adapter.context.resources,
            if (right) DrawableRes.green_border_new else DrawableRes.button_rounded_corner_red_new, null)
        binding.etAnswer.isEnabled = false
    }
    binding.btnCheck.setOnClickListener(null)
    binding.llAnswer.visibility = View.VISIBLE
    binding.tvAnswer.text = correct
    if (!TextUtils.isEmpty(record.getExplanation())) {
        binding.llExplanation.visibility = View.VISIBLE
        binding.wvExplanation.loadDataWithBaseURL("", adapter.wrapHtmlWithDarkText(record.getExplanation()),
            "text/html; charset=utf-8", "UTF-8", "")
    }
}
