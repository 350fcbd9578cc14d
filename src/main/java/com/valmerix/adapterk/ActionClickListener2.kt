/*
 * Handles clicks for two unrelated screens, chosen by the mode given at construction. Mode 0
 * toggles answer option D on a flashcard question row, and any other mode submits the text of a
 * rating dialog. The four untyped constructor values are cast on each click to the types that mode
 * expects, so pairing a mode with the wrong objects fails with ClassCastException only when the
 * view is tapped. In mode 0 the click reads and writes the row's binding, the selection flags on
 * the option layouts, and the adapter's shared typefaces, position listener and userAnswers list.
 */
package com.valmerix.adapterk

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valmerix.ColorRes
import com.valmerix.Course.callbacks.RatingCallback
import com.valmerix.DrawableRes
import com.valmerix.databinding.RatingDialogBinding
import com.valmerix.model.FlashCardSlidesRecord
import com.valmerix.util.CommonUtil
import com.valmerix.util.TapAwareLinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.regex.Pattern

/**
 * The inputs are stored untyped and their meaning depends on mode. Mode 0 expects a
 * FlashCardAdapter, an Int? flag, that adapter's QuestionViewHolder and a FlashCardSlidesRecord.
 * Any other mode expects an Activity, a RatingCallback, a RatingDialogBinding and a
 * BottomSheetDialog, in that order.
 */
class ActionClickListener2(val target: Any, val extra: Any?, val holder: Any, val data: Any, val mode: Int) : View.OnClickListener {


    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val flashCardAdapter = target as FlashCardAdapter
                val flashcardHolder = holder as FlashCardAdapter.QuestionViewHolder
                val flashCardSlidesData = data as FlashCardSlidesRecord
                // The event is logged on every tap before any state is checked, so a tap that
                // deselects D is counted too.
                flashCardAdapter.analytics.logEvent("FlashCard_answer_option_click", null)
                val typefaceLatoBlack: Typeface? = flashCardAdapter.typefaceLatoBlack
                val typefaceLatoRegular: Typeface? = flashCardAdapter.typefaceLatoRegular
                // Only the value 1 takes the single-answer path; null or any other number falls
                // through to the multi-answer toggle in the outer else branch.
                val option = extra as Int?
                val context = flashCardAdapter.context
                val binding = flashcardHolder.binding
                if (option != null && option == 1) {
                    // In single-answer mode, options A, B, C and E are reset to their unselected
                    // typeface, grey label and cleared flag before D is handled, so at most D can
                    // end up selected.
                    binding.tvOptionA.typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionA())
                    binding.tvOptionALabel.typeface = typefaceLatoRegular
                    val layoutOption2 = binding.llOptionA as TapAwareLinearLayout
                    layoutOption2.isSelected = false
                    (binding.tvOptionB as TextView).typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionB())
                    (binding.tvOptionBLabel as TextView).typeface = typefaceLatoRegular
                    val layoutOption3 = binding.llOptionB as TapAwareLinearLayout
                    layoutOption3.isSelected = false
                    (binding.tvOptionC as TextView).typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionC())
                    (binding.tvOptionCLabel as TextView).typeface = typefaceLatoRegular
                    val layoutOption4 = binding.llOptionC as TapAwareLinearLayout
                    layoutOption4.isSelected = false
                    (binding.tvOptionE as TextView).typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionE())
                    (binding.tvOptionELabel as TextView).typeface = typefaceLatoRegular
                    val layoutOption5 = binding.llOptionE as TapAwareLinearLayout
                    layoutOption5.isSelected = false
                    binding.tvOptionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    (binding.tvOptionBLabel as TextView).setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    (binding.tvOptionCLabel as TextView).setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    (binding.tvOptionELabel as TextView).setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    // D's own selection flag decides the toggle: a tap on an already selected D
                    // clears it, and otherwise D becomes the committed answer.
                    val layoutOption6 = binding.llOptionD as TapAwareLinearLayout
                    val isSelected = layoutOption6.isSelected
                    val txtOp1 = binding.tvOptionD as TextView
                    val txtOp2 = binding.tvOptionDLabel as TextView
                    if (isSelected) {
                        val positionListener = flashCardAdapter.listener
                        // The listener gets the row's adapter position in both branches, before
                        // any view changes; a null listener is skipped by the safe call.
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtOp1.typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionD())
                        txtOp2.typeface = typefaceLatoRegular
                        layoutOption6.setSelected(false)
                    } else {
                        val  positionListener = flashCardAdapter.listener
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtOp1.typeface = flashCardAdapter.getQuestionTypeface(flashCardSlidesData.getOptionD())
                        txtOp2.typeface = typefaceLatoBlack
                        txtOp2.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                        layoutOption6.setSelected(true)
                        // This is exact string equality, so only a correct option stored as
                        // lowercase "d" counts. For example, if the correct option is "b", D gets
                        // the wrong-tick icon and red background, selectCorrectAnswerBackground
                        // receives "b", and highlightOption gets ("d", "b").
                        if (flashCardSlidesData.getCorrectOption() == "d") {
                            layoutOption6.setBackground(ResourcesCompat.getDrawable(
                                context.getResources(), DrawableRes.green_border_new, null))
                            txtOp1.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_tickrightoption, 0)
                            FlashCardAdapter.highlightOption(binding, "d", "d")
                        } else {
                            txtOp1.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_tickwrongoption, 0)
                            layoutOption6.setBackground(ResourcesCompat.getDrawable(
                                context.getResources(), DrawableRes.button_rounded_corner_red_new, null))
                            flashcardHolder.selectCorrectAnswerBackground(flashCardSlidesData.getCorrectOption())
                            FlashCardAdapter.highlightOption(binding, "d", flashCardSlidesData.getCorrectOption().toString())
                        }
                        // Once an answer is committed, all five option layouts lose their click
                        // listeners, so this row cannot be answered again until listeners are set
                        // on it again.
                        layoutOption2.setOnClickListener(null)
                        layoutOption3.setOnClickListener(null)
                        layoutOption5.setOnClickListener(null)
                        layoutOption6.setOnClickListener(null)
                        layoutOption4.setOnClickListener(null)
                        // TextUtils.isEmpty treats null and a zero-length string alike, so either
                        // one hides the explanation block.
                        if (!TextUtils.isEmpty(flashCardSlidesData.getExplanation())) {
                            (binding.llExplanation as LinearLayout).visibility = View.VISIBLE
                            binding.llAnswer.visibility = View.VISIBLE
                            binding.tvAnswer.text = flashCardSlidesData.getCorrectOption()
                            val answerBody = flashCardSlidesData.getExplanation()
                            // Every "<img " tag gets an inline max-width of 100% so images fit the
                            // WebView width. The edited HTML then goes through the regex
                            // replacement and wrapHtmlWithDarkText before it is loaded.
                            val wrappedHtml = flashCardAdapter.wrapHtmlWithDarkText(answerBody?.let {
                                Pattern.compile("\"")
                                    .matcher(it.replace("<img ", "<img style=\"max-width: 100%\" ", false))
                                    .replaceAll("\"")
                            })
                            (binding.wvExplanation as WebView).loadDataWithBaseURL("", wrappedHtml, "text/html; charset=utf-8", "UTF-8", "")
                        } else {
                            (binding.llExplanation as LinearLayout).visibility = View.GONE
                        }
                    }
                } else {
                    // In multi-answer mode, D toggles on its own without touching the other
                    // options, and the adapter's userAnswers list tracks the picked letters. If
                    // that list is null, only the views change.
                    val selected = (binding.llOptionD as TapAwareLinearLayout).isSelected
                    val userAnswers: ArrayList<String>? = flashCardAdapter.userAnswers
                    val layoutOption = binding.llOptionD as TapAwareLinearLayout
                    val txtSelectOption = binding.tvOptionD as TextView
                    val txtSelectedOption = binding.tvOptionDLabel as TextView
                    if (selected) {
                        val positionListener = flashCardAdapter.listener
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtSelectOption.setTypeface(flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionD()))
                        txtSelectedOption.setTypeface(typefaceLatoRegular)
                        txtSelectedOption.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                        layoutOption.setSelected(false)
                        // Both add and remove follow the same selected flag, so successive taps
                        // alternate between adding and removing one "d".
                        userAnswers?.remove("d")
                    } else {
                        val positionListener = flashCardAdapter.listener
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtSelectOption.setTypeface(flashCardAdapter.getQuestionTypeface(flashCardSlidesData.getOptionD()))
                        txtSelectedOption.setTypeface(typefaceLatoBlack)
                        txtSelectedOption.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                        layoutOption.setSelected(true)
                        userAnswers?.add("d")
                    }
                }
            }
            else -> {
                // Rating submission either hands the feedback to the callback and closes the
                // dialog, or shows a toast and leaves the dialog open for editing.
                val activity = target as Activity
                val callback = extra as RatingCallback
                val ratingBinding = holder as RatingDialogBinding
                val dialog = data as BottomSheetDialog
                FirebaseAnalytics.getInstance(activity).logEvent("CourseScr_feedback_submit_click", null)
                // CommonUtil.selectedRating is shared state read at click time. A rating of 4 or
                // more accepts any feedback text, even an empty one.
                if (CommonUtil.selectedRating >= 4.0f) {
                    callback.onSubmit(ratingBinding.etFeedback.getText().toString())
                    dialog.dismiss()
                } else {
                    val trimmed = ratingBinding.etFeedback.getText()?.toString()?.trim()
                    // Below 4, the trimmed text must be non-empty and the untrimmed text must be
                    // at least 10 characters long. For example, "  hi      " (10 characters,
                    // trimmed to "hi") passes, while "too short" (9 characters) shows the toast.
                    // The callback always receives the untrimmed text.
                    if (!TextUtils.isEmpty(trimmed) && ratingBinding.etFeedback.getText().toString().length >= 10) {
                        callback.onSubmit(ratingBinding.etFeedback.getText().toString())
                        dialog.dismiss()
                    } else {
                        Toast.makeText(activity, "Your comment is too short!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
