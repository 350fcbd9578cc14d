/*
 * Handles clicks for two unrelated flows, chosen by mode. Mode 0 toggles answer option C on a
 * flashcard question row, and any other mode builds a UPI payment request from a
 * PaymentOtherOptionActivity and submits it. The constructor keeps four untyped values that each
 * click casts to what its mode needs, so a mismatched mode and argument set fails with
 * ClassCastException only when tapped. The option C logic works on the row's binding, the option
 * layouts' selection flags, and the adapter's shared typefaces, position listener and userAnswers
 * list.
 */
package com.valmerix.adapterk

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.databinding.DialogAskFilterBinding
import com.valmerix.model.FlashCardSlidesRecord
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.util.TapAwareLinearLayout
import org.json.JSONObject
import java.util.regex.Pattern
import kotlin.math.roundToLong

/**
 * For mode 0 the values are the FlashCardAdapter, an Int? flag, the row's QuestionViewHolder and
 * its FlashCardSlidesRecord. For the payment mode they are the activity followed by the phone,
 * email and order id strings.
 */
class FlashCardOptionClickListener(val target: Any, val extra: Any?, val holder: Any, val data: Any, val mode: Int) : View.OnClickListener {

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
                // The event is recorded on every tap, including taps that only clear an existing
                // selection.
                flashCardAdapter.analytics.logEvent("FlashCard_answer_option_click", null)
                val typefaceLatoBlack: Typeface? = flashCardAdapter.typefaceLatoBlack
                val typefaceLatoRegular: Typeface? = flashCardAdapter.typefaceLatoRegular
                // Only the value 1 selects the single-answer path; null or any other number means
                // the multi-answer toggle further down.
                val option = extra as Int?
                val context = flashCardAdapter.context
                val binding = flashcardHolder.binding
                if (option != null && option == 1) {
                    // Options A, B, D and E are forced back to their unselected typeface, grey
                    // label and cleared flag first, so in single-answer mode C is the only option
                    // that can remain selected.
                    binding.tvOptionA.typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionA())
                    binding.tvOptionALabel.typeface = typefaceLatoRegular
                    val layoutOption2 = binding.llOptionA as TapAwareLinearLayout
                    layoutOption2.isSelected = false
                    (binding.tvOptionB as TextView).typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionB())
                    (binding.tvOptionBLabel as TextView).typeface = typefaceLatoRegular
                    val layoutOption3 = binding.llOptionB as TapAwareLinearLayout
                    layoutOption3.isSelected = false
                    (binding.tvOptionD as TextView).typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionD())
                    (binding.tvOptionDLabel as TextView).typeface = typefaceLatoRegular
                    val layoutOption4 = binding.llOptionD as TapAwareLinearLayout
                    layoutOption4.isSelected = false
                    (binding.tvOptionE as TextView).typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionE())
                    (binding.tvOptionELabel as TextView).typeface = typefaceLatoRegular
                    val layoutOption5 = binding.llOptionE as TapAwareLinearLayout
                    layoutOption5.isSelected = false
                    binding.tvOptionALabel.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    (binding.tvOptionBLabel as TextView).setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    (binding.tvOptionDLabel as TextView).setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    (binding.tvOptionELabel as TextView).setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                    // C's current flag picks the branch: a selected C is simply cleared, and an
                    // unselected C is committed as the answer and graded.
                    val layoutOption6 = binding.llOptionC as TapAwareLinearLayout
                    val isSelected = layoutOption6.isSelected
                    val txtOp1 = binding.tvOptionC as TextView
                    val txtOp2 = binding.tvOptionCLabel as TextView
                    if (isSelected) {
                        val positionListener = flashCardAdapter.listener
                        // The position listener is told about the row in both branches, and before
                        // any views change.
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtOp1.typeface = flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionC())
                        txtOp2.typeface = typefaceLatoRegular
                        layoutOption6.setSelected(false)
                    } else {
                        val  positionListener = flashCardAdapter.listener
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtOp1.typeface = flashCardAdapter.getQuestionTypeface(flashCardSlidesData.getOptionC())
                        txtOp2.typeface = typefaceLatoBlack
                        txtOp2.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                        layoutOption6.setSelected(true)
                        // The check is exact, case-sensitive equality with "c". For example, a
                        // correct option of "a" gives C the wrong-tick icon and red background,
                        // passes "a" to selectCorrectAnswerBackground, and calls highlightOption
                        // with ("c", "a").
                        if (flashCardSlidesData.getCorrectOption() == "c") {
                            layoutOption6.setBackground(ResourcesCompat.getDrawable(
                                context.getResources(), DrawableRes.green_border_new, null))
                            txtOp1.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_tickrightoption, 0)
                            FlashCardAdapter.highlightOption(binding, "c", "c")
                        } else {
                            txtOp1.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_tickwrongoption, 0)
                            layoutOption6.setBackground(ResourcesCompat.getDrawable(
                                context.getResources(), DrawableRes.button_rounded_corner_red_new, null))
                            flashcardHolder.selectCorrectAnswerBackground(flashCardSlidesData.getCorrectOption())
                            FlashCardAdapter.highlightOption(binding, "c", flashCardSlidesData.getCorrectOption().toString())
                        }
                        // After grading, every option layout drops its click listener, so a second
                        // answer on the same row is ignored until listeners are set on it again.
                        layoutOption2.setOnClickListener(null)
                        layoutOption3.setOnClickListener(null)
                        layoutOption6.setOnClickListener(null)
                        layoutOption4.setOnClickListener(null)
                        layoutOption5.setOnClickListener(null)
                        // A null or zero-length explanation hides the explanation block, and the
                        // answer views are left as they were.
                        if (!TextUtils.isEmpty(flashCardSlidesData.getExplanation())) {
                            (binding.llExplanation as LinearLayout).visibility = View.VISIBLE
                            binding.llAnswer.visibility = View.VISIBLE
                            binding.tvAnswer.text = flashCardSlidesData.getCorrectOption()
                            val answerBody = flashCardSlidesData.getExplanation()
                            // The explanation HTML has a max-width of 100% injected into each
                            // "<img " tag so images do not overflow the WebView. The regex
                            // replacement and wrapHtmlWithDarkText then run before loading.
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
                    // In multi-answer mode, C is toggled on its own and its letter is mirrored in
                    // userAnswers. If userAnswers is null, only the views are updated.
                    val selected = (binding.llOptionC as TapAwareLinearLayout).isSelected
                    val userAnswers: ArrayList<String>? = flashCardAdapter.userAnswers
                    val layoutOption = binding.llOptionC as TapAwareLinearLayout
                    val txtSelectOption = binding.tvOptionC as TextView
                    val txtSelectedOption = binding.tvOptionCLabel as TextView
                    if (selected) {
                        val positionListener = flashCardAdapter.listener
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtSelectOption.setTypeface(flashCardAdapter.getOptionTypeface(flashCardSlidesData.getOptionC()))
                        txtSelectedOption.setTypeface(typefaceLatoRegular)
                        txtSelectedOption.setTextColor(ContextCompat.getColor(context, ColorRes.gray))
                        layoutOption.setSelected(false)
                        // Removal and addition both key off the same selected flag, so taps
                        // alternate between removing and adding one "c".
                        userAnswers?.remove("c")
                    } else {
                        val positionListener = flashCardAdapter.listener
                        positionListener?.onItemSelected(flashcardHolder.bindingAdapterPosition)
                        txtSelectOption.setTypeface(flashCardAdapter.getQuestionTypeface(flashCardSlidesData.getOptionC()))
                        txtSelectedOption.setTypeface(typefaceLatoBlack)
                        txtSelectedOption.setTextColor(ContextCompat.getColor(context, ColorRes.pure_black))
                        layoutOption.setSelected(true)
                        userAnswers?.add("c")
                    }
                }
            }
            else -> {
                // Payment flow: the tapped view is disabled through the activity, the UPI id is
                // read and checked, and then a JSON request is built and passed to submitPayment.
                val activity = target as PaymentOtherOptionActivity
                val phone = extra as String
                val email = holder as String
                val orderId = data as String
                // The !! makes a null view throw here. The button is disabled before the UPI id is
                // validated.
                activity.disableButtonClick(view!!)
                // The UPI id comes from the etInput field inside the activity's layoutUpi binding.
                val upiId = ((activity.getActivityBinding().layoutUpi as DialogAskFilterBinding).etInput as EditText).text.toString()
                // Only a zero-length entry is rejected here; whitespace-only text passes this
                // check.
                if (TextUtils.isEmpty(upiId)) {
                    Toast.makeText(
                        activity,
                        "Please enter a valid UPI ID",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                } else {
                    // The request is built in two guarded steps. An exception in either step is
                    // printed and swallowed, and submitPayment runs only if the three puts before
                    // it succeed.
                    var jPayment: JSONObject? = null
                    try {
                        jPayment = JSONObject()
                        jPayment.put("currency", activity.getPaymentDetails().currency)
                        // The amount is converted to a double, multiplied by 100 and rounded to a
                        // whole number; for example, 499.99 becomes 49999.
                        jPayment.put("amount", (activity.amount.toDouble() * 100).roundToLong())
                        jPayment.put("contact", phone)
                        jPayment.put("email", email)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (jPayment != null) {
                        try {
                            jPayment.put("method", "upi")
                            jPayment.put("vpa", upiId)
                            jPayment.put("order_id", orderId)
                            // The finished object carries currency, amount, contact, email, method
                            // "upi", vpa and order_id.
                            activity.submitPayment(jPayment)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return
                }
            }
        }
    }
}
