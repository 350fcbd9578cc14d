/*
 * Reveals the result of a quiz question once the learner's answer is in, by restyling a bound
 * layout to compare the stored answer in quizItem.userAnswer with quizItem.answer and then showing
 * the solution and difficulty. onClick never reads the tapped view, so the answer must already be
 * saved on the question before the click arrives. It first swaps the action text and cards, then
 * branches on the question type. Types 1 and 2 colour the five option rows A to E and detach their
 * click listeners, while types 3, 4 and 5 colour and lock the single text input after a text,
 * numeric or range comparison. Last, it renders any solution HTML in a WebView and labels the
 * difficulty level.
 */
package com.valmerix.util

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valmerix.R
import com.valmerix.util.AppDialogs.appContext
import com.valmerix.databinding.WebFormBinding
import com.valmerix.datamodels.Question
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Listener built for one question and one bound layout. correctGreen and incorrectRed hold colour
 * ints and latoBold holds a typeface, each inside a Ref wrapper, so the value is read from
 * .element at click time rather than fixed when the listener is built. defaultBackground is a
 * drawable resource id that type 1 puts back on every row it does not mark.
 */
class QuizOptionClickListener(
    private val quizItem: Question,
    private val binding: WebFormBinding,
    private val correctGreen: Ref.IntRef,
    private val incorrectRed: Ref.IntRef,
    private val latoBold: Ref.ObjectRef<Typeface>,
    private val defaultBackground: Int
) : View.OnClickListener {
    /**
     * Runs in a fixed order: swap the action text and cards, mark the answer by question type,
     * then show or hide the solution panel, then show or hide the difficulty label. Type values
     * other than 1 to 5 skip the marking step but still reach the solution and difficulty steps.
     */
    override fun onClick(view: View?) {
        // The learner's answer as saved on the question. For option types it holds option letters;
        // for types 3 to 5 it holds typed text that is compared as a string, a number or a point
        // in a range.
        val studentAnswer = quizItem.userAnswer
        val questionType = quizItem.type
        (binding.introBinding as TextView).setText(R.string.continue1)
        (binding.addBinding as CardView).visibility = View.GONE
        (binding.modalBinding as CardView).visibility = View.VISIBLE
        // layoutOne is made visible for every type except the single-choice type 1, which leaves
        // its visibility unchanged here.
        if (questionType != 1)
            binding.layoutOne.visibility = View.VISIBLE

        // The binding names do not follow option order: contentBinding is A, topicBinding is B,
        // cardBinding is C, nestedScrollView is D and statusBinding is E.
        val layoutE = binding.statusBinding as TapAwareLinearLayout
        val layoutD = binding.nestedScrollView as TapAwareLinearLayout
        val layoutC = binding.cardBinding as TapAwareLinearLayout
        val layoutB = binding.topicBinding as TapAwareLinearLayout
        val layoutA = binding.contentBinding as TapAwareLinearLayout

        // Only one branch runs per click; each branch sets the styling for its own input kind and
        // never touches the other kind's views.
        when (questionType) {
            1 -> {
                // Compares the whole answer string while ignoring case, so "a" equals "A", but
                // "AB" does not equal "BA" because letter order counts.
                val isCorrect = studentAnswer.equals(quizItem.answer, ignoreCase = true)
                // The background, text colour and caption are chosen once here and then applied to
                // every letter block below that matches the learner's answer.
                val resultTint =
                    if (isCorrect) R.drawable.green_border else R.drawable.button_rounded_corner_red
                val textTint = if (isCorrect) correctGreen.element else incorrectRed.element
                val resultText =
                    if (isCorrect) R.string.correct_answer_emoji else R.string.your_answer_emoji

                // True when the pick was wrong; it decides whether the block after the five letter
                // checks also marks the right option in green.
                var _isCorrect = !isCorrect
                // Letters are matched case-sensitively in this branch, so a lowercase "a" in
                // userAnswer colours no row, unlike type 2. Each letter block resets the other
                // four rows, so for userAnswer "AC" block C runs last and puts row A back to
                // defaultBackground and unselected, although row A's text colours and caption stay
                // as block A set them.
                if (studentAnswer.contains("A")) {
                    layoutA.setBackgroundResource(resultTint)
                    val optionA = quizItem.optionA
                    // Both fonts are loaded from the app assets again on every click and in every
                    // block; only one of the two is used per option.
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    // Option text that holds subscript markup gets the Roboto bold face and all
                    // other text gets Lato bold; for example optionA "H<sub>2</sub>O" takes
                    // robotoBoldFont. TextUtils.isEmpty also treats null as empty.
                    binding.detailThree.typeface =
                        if (!TextUtils.isEmpty(optionA) && optionA.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailThree.setTextColor(textTint)

                    // The second text view of the row takes the shared latoBold typeface passed
                    // in, not the font loaded just above.
                    binding.detailFour.typeface = latoBold.element
                    binding.detailFour.setTextColor(textTint)

                    // Marks this row as selected so any selected-state styling applies to the
                    // chosen row.
                    layoutA.isSelected = true

                    // Clears the other four rows so a single-choice result shows on one row only.
                    layoutB.setBackgroundResource(defaultBackground)
                    layoutC.setBackgroundResource(defaultBackground)
                    layoutD.setBackgroundResource(defaultBackground)
                    layoutE.setBackgroundResource(defaultBackground)
                    layoutB.isSelected = false
                    layoutC.isSelected = false
                    layoutD.isSelected = false
                    layoutE.isSelected = false
                    // detailFive is the caption under row A and shows either the correct caption
                    // or the your-answer caption.
                    with(binding.detailFive) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option B, which uses detailSix, detailSeven and the caption
                // detailEight, and resets rows A, C, D and E.
                if (studentAnswer.contains("B")) {
                    // resultTint is the green or red background picked above, so this row shows
                    // the verdict for the whole answer.
                    layoutB.setBackgroundResource(resultTint)
                    val optionB = quizItem.optionB
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailSix.typeface =
                        if (!TextUtils.isEmpty(optionB) && optionB.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailSix.setTextColor(textTint)

                    binding.detailSeven.typeface = latoBold.element
                    binding.detailSeven.setTextColor(textTint)

                    layoutB.isSelected = true

                    layoutA.setBackgroundResource(defaultBackground)
                    layoutC.setBackgroundResource(defaultBackground)
                    layoutD.setBackgroundResource(defaultBackground)
                    layoutE.setBackgroundResource(defaultBackground)
                    layoutA.isSelected = false
                    layoutC.isSelected = false
                    layoutD.isSelected = false
                    layoutE.isSelected = false
                    with(binding.detailEight) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option C, which uses detailNine, detailTen and the caption
                // detailEleven, and resets the other four rows.
                if (studentAnswer.contains("C")) {
                    layoutC.setBackgroundResource(resultTint)
                    val optionC = quizItem.optionC
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailNine.typeface =
                        if (!TextUtils.isEmpty(optionC) && optionC.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailNine.setTextColor(textTint)

                    binding.detailTen.typeface = latoBold.element
                    binding.detailTen.setTextColor(textTint)

                    layoutC.isSelected = true

                    layoutB.setBackgroundResource(defaultBackground)
                    layoutA.setBackgroundResource(defaultBackground)
                    layoutD.setBackgroundResource(defaultBackground)
                    layoutE.setBackgroundResource(defaultBackground)
                    layoutB.isSelected = false
                    layoutA.isSelected = false
                    layoutD.isSelected = false
                    layoutE.isSelected = false
                    with(binding.detailEleven) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option D, which uses detailTwelve, detailThirteen and the caption
                // detailFourteen, and resets the other four rows.
                if (studentAnswer.contains("D")) {
                    layoutD.setBackgroundResource(resultTint)
                    val optionD = quizItem.optionD
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailTwelve.typeface =
                        if (!TextUtils.isEmpty(optionD) && optionD.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailTwelve.setTextColor(textTint)

                    binding.detailThirteen.typeface = latoBold.element
                    binding.detailThirteen.setTextColor(textTint)

                    layoutD.isSelected = true

                    layoutA.setBackgroundResource(defaultBackground)
                    layoutB.setBackgroundResource(defaultBackground)
                    layoutC.setBackgroundResource(defaultBackground)
                    layoutE.setBackgroundResource(defaultBackground)
                    layoutA.isSelected = false
                    layoutB.isSelected = false
                    layoutC.isSelected = false
                    layoutE.isSelected = false
                    with(binding.detailFourteen) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option E, which uses detailFifteen, detailSixteen and the caption
                // detailSeventeen. Being the last check, its reset of the other rows wins over any
                // earlier letter block.
                if (studentAnswer.contains("E")) {
                    layoutE.setBackgroundResource(resultTint)
                    val optionE = quizItem.optionE
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailFifteen.typeface =
                        if (!TextUtils.isEmpty(optionE) && optionE.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailFifteen.setTextColor(textTint)

                    binding.detailSixteen.typeface = latoBold.element
                    binding.detailSixteen.setTextColor(textTint)

                    layoutE.isSelected = true

                    layoutA.setBackgroundResource(defaultBackground)
                    layoutB.setBackgroundResource(defaultBackground)
                    layoutC.setBackgroundResource(defaultBackground)
                    layoutD.setBackgroundResource(defaultBackground)
                    layoutA.isSelected = false
                    layoutB.isSelected = false
                    layoutC.isSelected = false
                    layoutD.isSelected = false
                    with(binding.detailSeventeen) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // After a wrong pick, also highlight the correct option(s)
                if (_isCorrect) {
                    // The correct option always gets the green background and green text, whatever
                    // the learner picked.
                    val correctTint = R.drawable.green_border
                    val correctAnswer = quizItem.answer
                    // The correct answer is matched in either case here. This block resets no
                    // other row, so the learner's red row stays visible beside the green one. For
                    // example, with userAnswer "B" and answer "a", row B turns red with the
                    // your-answer caption and row A turns green with the correct-answer caption.
                    if (correctAnswer.contains("A") || correctAnswer.contains("a")) {
                        layoutA.setBackgroundResource(correctTint)
                        val optionA = quizItem.optionA
                        val latoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/lato_bold.ttf"
                        )
                        val robotoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/roboto_bold.ttf"
                        )
                        binding.detailThree.typeface =
                            if (!TextUtils.isEmpty(optionA) && optionA.contains("<sub>")) robotoBoldFont else latoBoldFont
                        // correctGreen is read directly here instead of textTint, because textTint
                        // was set to red for the wrong pick.
                        binding.detailThree.setTextColor(correctGreen.element)

                        binding.detailFour.typeface = latoBold.element
                        binding.detailFour.setTextColor(correctGreen.element)

                        layoutA.isSelected = true
                        with(binding.detailFive) {
                            // Uses the caption without an emoji so the right option reads
                            // differently from the learner's own pick.
                            setText(R.string.correct_answer_without_emoji)
                            visibility = View.VISIBLE
                        }
                    }
                    // Same marking for option B when it is part of the correct answer.
                    if (correctAnswer.contains("B") || correctAnswer.contains("b")) {
                        layoutB.setBackgroundResource(correctTint)
                        val optionB = quizItem.optionB
                        val latoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/lato_bold.ttf"
                        )
                        val robotoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/roboto_bold.ttf"
                        )
                        binding.detailSix.typeface =
                            if (!TextUtils.isEmpty(optionB) && optionB.contains("<sub>")) robotoBoldFont else latoBoldFont
                        binding.detailSix.setTextColor(correctGreen.element)

                        binding.detailSeven.typeface = latoBold.element
                        binding.detailSeven.setTextColor(correctGreen.element)

                        layoutB.isSelected = true
                        with(binding.detailEight) {
                            setText(R.string.correct_answer_without_emoji)
                            visibility = View.VISIBLE
                        }
                    }
                    // Same marking for option C when it is part of the correct answer.
                    if (correctAnswer.contains("C") || correctAnswer.contains("c")) {
                        layoutC.setBackgroundResource(correctTint)
                        val optionC = quizItem.optionC
                        val latoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/lato_bold.ttf"
                        )
                        val robotoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/roboto_bold.ttf"
                        )
                        binding.detailNine.typeface =
                            if (!TextUtils.isEmpty(optionC) && optionC.contains("<sub>")) robotoBoldFont else latoBoldFont
                        binding.detailNine.setTextColor(correctGreen.element)

                        binding.detailTen.typeface = latoBold.element
                        binding.detailTen.setTextColor(correctGreen.element)

                        layoutC.isSelected = true
                        with(binding.detailEleven) {
                            setText(R.string.correct_answer_without_emoji)
                            visibility = View.VISIBLE
                        }
                    }
                    // Same marking for option D when it is part of the correct answer.
                    if (correctAnswer.contains("D") || correctAnswer.contains("d")) {
                        layoutD.setBackgroundResource(correctTint)
                        val optionD = quizItem.optionD
                        val latoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/lato_bold.ttf"
                        )
                        val robotoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/roboto_bold.ttf"
                        )
                        binding.detailTwelve.typeface =
                            if (!TextUtils.isEmpty(optionD) && optionD.contains("<sub>")) robotoBoldFont else latoBoldFont
                        binding.detailTwelve.setTextColor(correctGreen.element)

                        binding.detailThirteen.typeface = latoBold.element
                        binding.detailThirteen.setTextColor(correctGreen.element)

                        layoutD.isSelected = true
                        with(binding.detailFourteen) {
                            setText(R.string.correct_answer_without_emoji)
                            visibility = View.VISIBLE
                        }
                    }
                    // Same marking for option E when it is part of the correct answer.
                    if (correctAnswer.contains("E") || correctAnswer.contains("e")) {
                        layoutE.setBackgroundResource(correctTint)
                        val optionE = quizItem.optionE
                        val latoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/lato_bold.ttf"
                        )
                        val robotoBoldFont = Typeface.createFromAsset(
                            appContext.assets,
                            "fonts/roboto_bold.ttf"
                        )
                        binding.detailFifteen.typeface =
                            if (!TextUtils.isEmpty(optionE) && optionE.contains("<sub>")) robotoBoldFont else latoBoldFont
                        binding.detailFifteen.setTextColor(correctGreen.element)

                        binding.detailSixteen.typeface = latoBold.element
                        binding.detailSixteen.setTextColor(correctGreen.element)

                        layoutE.isSelected = true
                        with(binding.detailSeventeen) {
                            setText(R.string.correct_answer_without_emoji)
                            visibility = View.VISIBLE
                        }
                    }
                }
                // Removes the click listeners from all five rows, so later taps on a row no longer
                // reach any listener after the result has been shown.
                layoutA.setOnClickListener(null)
                layoutB.setOnClickListener(null)
                layoutC.setOnClickListener(null)
                layoutD.setOnClickListener(null)
                layoutE.setOnClickListener(null)
            }

            // Multiple-choice branch: every letter in the answer colours its row. Unlike type 1,
            // it resets no other row and does not mark the correct options after a wrong answer.
            2 -> {
                Log.e("cntnt", "2896 click clor")
                // Only an exact match of the whole string counts, apart from case. With userAnswer
                // "AB" and answer "ABC", isCorrect is false, so rows A and B both turn red and C
                // is left as it was.
                val isCorrect = studentAnswer.equals(quizItem.answer, ignoreCase = true)
                val resultTint =
                    if (isCorrect) R.drawable.green_border else R.drawable.button_rounded_corner_red
                val textTint = if (isCorrect) correctGreen.element else incorrectRed.element
                val resultText =
                    if (isCorrect) R.string.correct_answer_emoji else R.string.your_answer_emoji


                // Here letters are matched in either case, so "a" and "A" both select row A.
                if (studentAnswer.contains("A") || studentAnswer.contains("a")) {
                    layoutA.setBackgroundResource(resultTint)
                    val optionA = quizItem.optionA
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailThree.typeface =
                        if (!TextUtils.isEmpty(optionA) && optionA.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailThree.setTextColor(textTint)

                    binding.detailFour.typeface = latoBold.element
                    binding.detailFour.setTextColor(textTint)

                    layoutA.isSelected = true
                    with(binding.detailFive) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option B with detailSix, detailSeven and detailEight.
                if (studentAnswer.contains("B") || studentAnswer.contains("b")) {
                    layoutB.setBackgroundResource(resultTint)
                    val optionB = quizItem.optionB
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailSix.typeface =
                        if (!TextUtils.isEmpty(optionB) && optionB.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailSix.setTextColor(textTint)

                    binding.detailSeven.typeface = latoBold.element
                    binding.detailSeven.setTextColor(textTint)

                    layoutB.isSelected = true
                    with(binding.detailEight) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option C with detailNine, detailTen and detailEleven.
                if (studentAnswer.contains("C") || studentAnswer.contains("c")) {
                    layoutC.setBackgroundResource(resultTint)
                    val optionC = quizItem.optionC
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailNine.typeface =
                        if (!TextUtils.isEmpty(optionC) && optionC.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailNine.setTextColor(textTint)

                    binding.detailTen.typeface = latoBold.element
                    binding.detailTen.setTextColor(textTint)

                    layoutC.isSelected = true
                    with(binding.detailEleven) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option D with detailTwelve, detailThirteen and detailFourteen.
                if (studentAnswer.contains("D") || studentAnswer.contains("d")) {
                    layoutD.setBackgroundResource(resultTint)
                    val optionD = quizItem.optionD
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailTwelve.typeface =
                        if (!TextUtils.isEmpty(optionD) && optionD.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailTwelve.setTextColor(textTint)

                    binding.detailThirteen.typeface = latoBold.element
                    binding.detailThirteen.setTextColor(textTint)

                    layoutD.isSelected = true
                    with(binding.detailFourteen) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // Same steps for option E with detailFifteen, detailSixteen and detailSeventeen.
                if (studentAnswer.contains("E") || studentAnswer.contains("e")) {
                    layoutE.setBackgroundResource(resultTint)
                    val optionE = quizItem.optionE
                    val latoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/lato_bold.ttf"
                    )
                    val robotoBoldFont = Typeface.createFromAsset(
                        appContext.assets,
                        "fonts/roboto_bold.ttf"
                    )
                    binding.detailFifteen.typeface =
                        if (!TextUtils.isEmpty(optionE) && optionE.contains("<sub>")) robotoBoldFont else latoBoldFont
                    binding.detailFifteen.setTextColor(textTint)

                    binding.detailSixteen.typeface = latoBold.element
                    binding.detailSixteen.setTextColor(textTint)

                    layoutE.isSelected = true
                    with(binding.detailSeventeen) {
                        setText(resultText)
                        visibility = View.VISIBLE
                    }
                }
                // As in type 1, the rows stop responding to taps once the result is shown.
                layoutA.setOnClickListener(null)
                layoutB.setOnClickListener(null)
                layoutC.setOnClickListener(null)
                layoutD.setOnClickListener(null)
                layoutE.setOnClickListener(null)
            }

            // Free-text branch: the typed answer must equal the stored answer apart from case, so
            // "Paris" matches "paris" but " Paris" with a leading space does not.
            3 -> {
                Log.e("cntnt", "2964 click clor")
                val resultTint =
                    if (studentAnswer.equals(
                            quizItem.answer,
                            ignoreCase = true
                        )
                    ) R.drawable.green_border else R.drawable.button_rounded_corner_red
                // The verdict is shown only as the input's border background; no caption is set
                // for the text types.
                binding.searchInput.setBackgroundResource(resultTint)
                // Disabling the input and dropping its focusability keeps the answer from being
                // edited after marking.
                binding.searchInput.isEnabled = false
                binding.searchInput.isFocusable = false
            }

            // Numeric branch: both strings are parsed as Double and compared for exact equality,
            // so "3.50" matches "3.5".
            4 -> {
                val correctAnswer = quizItem.answer
                // Text that does not parse becomes 0.0, so an answer of "0" and a typed "abc" both
                // become 0.0 and count as equal.
                val ans = correctAnswer.toDoubleOrNull() ?: 0.0
                val ansAttempt = studentAnswer.toDoubleOrNull() ?: 0.0
                Log.e("cntnt", "2978 click clor")
                binding.searchInput.setBackgroundResource(if (ans == ansAttempt) R.drawable.green_border else R.drawable.button_rounded_corner_red)
                binding.searchInput.isEnabled = false
                binding.searchInput.isFocusable = false
            }

            // Range branch: the typed number passes when it lies between the two bounds stored in
            // the answer.
            5 -> {
                // The answer holds an accepted range as "min,max"
                val ans = quizItem.answer
                // Splitting "2.5,7" gives ["2.5", "7"]; empty trailing parts, such as the one
                // after a final comma in "2.5,7,", are removed.
                val arr: Array<String?> =
                    ans.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Lower bound; a first part that does not parse falls back to 0.0.
                val monitorPoint = if (arr[0]?.toDoubleOrNull() != null) arr[0]!!
                    .toDouble() else 0.0
                // Upper bound; a missing or non-numeric second part gives 0.0. So an answer with
                // no comma, like "5", gives the range 5 to 0, which no number satisfies.
                val maxPoint = if (arr.size > 1 && arr[1]?.toDoubleOrNull() != null) arr[1]!!
                    .toDouble() else 0.0
                // A typed value that does not parse is treated as 0.0, so it passes when the range
                // includes zero.
                val point = studentAnswer.toDoubleOrNull() ?: 0.0
                Log.e("cntnt", "2999 click clor")
                // Both ends are inclusive: with "2.5,7", typed values 2.5, 4 and 7 turn green and
                // 7.1 turns red.
                binding.searchInput.setBackgroundResource(if (monitorPoint <= point && maxPoint >= point) R.drawable.green_border else R.drawable.button_rounded_corner_red)
                binding.searchInput.isEnabled = false
                binding.searchInput.isFocusable = false
            }
        }

        // The solution panel is shown only when the solution is neither null nor empty; this runs
        // for every question type.
        if (!TextUtils.isEmpty(quizItem.solution)) {
            binding.layoutTwo.visibility = View.VISIBLE
            val feeds = quizItem.solution
            // Adds an inline max-width to each image tag so images shrink to fit the WebView. Only
            // the exact lowercase "<img " form followed by a space is rewritten.
            var geSanitizeData = feeds.replace("<img ", "<img style=\"max-width: 100%\" ")
            val patternImg = Pattern.compile("\"")
            val matcherImg = patternImg.matcher(geSanitizeData)
            geSanitizeData = matcherImg.replaceAll("\"")
            // Wraps the fragment in a minimal page with black text on a white background, so the
            // solution does not inherit any WebView or theme colours.
            val message =
                "<html><head><style type=\"text/css\">body{color: #000; background-color: #fff;}</style></head><body>" + geSanitizeData + "</body></html>"
            (binding.dolView as WebView).loadDataWithBaseURL("", message, "text/html; charset=utf-8", "UTF-8", "")
            (binding.dolView as WebView).visibility = View.VISIBLE
        } else {
            // Hides the panel when there is no solution.
            binding.layoutTwo.visibility = View.GONE
        }

        // A level of 0 hides the label; any other value shows the label text from
        // CommonUtil.getLevelText.
        if (quizItem.difficultyLevel != 0) {
            binding.detailTwo.visibility = View.VISIBLE
            binding.detailTwo.setText(CommonUtil.getLevelText(quizItem.difficultyLevel))
            // Only levels 1, 2 and 3 set a leading icon. Any other non-zero level shows the text
            // and keeps whatever drawable the view already had.
            when (quizItem.difficultyLevel) {
                1 -> {
                    // The icon goes in the start slot, which follows the layout direction, so it
                    // sits on the right in right-to-left locales.
                    binding.detailTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_easy, 0, 0, 0)
                }

                2 -> {
                    binding.detailTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_medium, 0, 0, 0)
                }

                3 -> {
                    binding.detailTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_hard, 0, 0, 0)
                }
            }
        } else {
            // Hides the difficulty label when no level is set.
            binding.detailTwo.visibility = View.GONE
        }
    }
}
