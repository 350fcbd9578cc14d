/*
 * Tests the shared dialog helpers in AppDialogs against a plain activity set as their context.
 * Each test calls a DialogFactory method, runs the main looper and reads the newest dialog or
 * AppDialogs.currentDialog. It then checks that dialog's views, colours, texts and background
 * resources. The quiz tests cover single and multiple choice, typed text and number-range answers,
 * and a long question that collapses behind a see-more link. The signup tests cover how the sheet
 * changes with the back-press count stored in AppConstants.
 */
package com.valmerix.util

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.compose.ui.graphics.K
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.ColorRes
import com.valmerix.R
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.constant.AppConstants
import com.valmerix.datamodels.Question
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class AppDialogsTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The helpers build their dialogs from this context, so it is reset to each test's fresh
        // activity.
        AppDialogs.appContext = activity
    }

    /**
     * Runs work posted to the main looper, such as dismiss callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestSheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    /**
     * Fails the test at once if the sheet lacks the view.
     */
    private fun <T : View> BottomSheetDialog.view(id: Int): T = findViewById<T>(id)!!

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    private fun text(id: Int) = activity.getString(id)

    /**
     * The drawable's shadow keeps the resource id it was loaded from, so backgrounds are compared
     * by resource.
     */
    private fun backgroundRes(view: View) = shadowOf(view.background).createdFromResId

    /**
     * type selects the answer mode; answer holds the correct option letters or text.
     */
    private fun question(type: Int, answer: String) = Question().apply {
        this.type = type
        question = "Which planet is known as the red planet?"
        optionA = "Venus"
        optionB = "Mars"
        optionC = "Jupiter"
        optionD = "Saturn"
        this.answer = answer
    }

    private fun showQuiz(question: Question, onDismiss: () -> Unit = {}): BottomSheetDialog {
        AppDialogs.DialogFactory.showQuizDialog(question, K(onDismiss))
        idle()
        // The factory keeps the sheet it showed, so the test reads it from there.
        return AppDialogs.currentDialog!!
    }

    @Test
    fun saveToListSheetShowsAndItsButtonDismissesIt() {
        AppDialogs.DialogFactory.showSaveToListDialog()
        val sheet = latestSheet()
        assertTrue(sheet.isShowing)
        assertEquals(text(StringRes.saved_to_my_list), sheet.view<TextView>(ViewIds.textView2).text.toString())
        sheet.view<TextView>(ViewIds.okGotitBtn).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun signupSheetRestylesByCountAndReportsTheChoice() {
        val results = mutableListOf<BackPressResult>()
        // Starting at 2 picks the second style of the signup sheet.
        AppConstants.signupBackPressCount = 2
        AppDialogs.DialogFactory.showSignupDialog { results += it }
        val second = latestSheet()
        assertEquals(color(ColorRes.light_purple_1), second.view<CardView>(ViewIds.cvBackground).cardBackgroundColor.defaultColor)
        assertEquals(text(StringRes.dont_leave_empty_handed), second.view<TextView>(ViewIds.tvHeading).text.toString())
        // Continue reports CURRENT_COURSE and closes the sheet.
        second.view<TextView>(ViewIds.tvContinue).performClick()
        idle()
        assertFalse(second.isShowing)

        // A second call shows the third style, with its own colour and button text.
        AppDialogs.DialogFactory.showSignupDialog { results += it }
        val third = latestSheet()
        assertEquals(color(ColorRes.light_orange_1), third.view<CardView>(ViewIds.cvBackground).cardBackgroundColor.defaultColor)
        assertEquals(text(StringRes.claim_now), third.view<TextView>(ViewIds.tvContinue).text.toString())
        // Cancelling the sheet, as a back press would, reports GO_BACK.
        third.cancel()
        idle()
        assertEquals(listOf(BackPressResult.CURRENT_COURSE, BackPressResult.GO_BACK), results)

        // Past the third sheet nothing is shown, but the count still goes up.
        AppDialogs.DialogFactory.showSignupDialog { results += it }
        assertSame(third, latestSheet())
        // Three calls starting from 2 end at 5, one increment per call.
        assertEquals(5, AppConstants.signupBackPressCount)
    }

    @Test
    fun savedSnackbarShowsItsMessage() {
        // The snackbar attaches to the activity's content view, so its views are found through the
        // activity.
        AppDialogs.DialogFactory.showSavedSnackbar(activity.findViewById(android.R.id.content))
        idle()
        val message = activity.findViewById<TextView>(ViewIds.tvMessage)
        assertTrue(message.isShown)
        assertEquals(text(StringRes.saved_to_my_list), message.text.toString())
        assertEquals("View", activity.findViewById<TextView>(ViewIds.tvViewList).text.toString())
    }

    @Test
    fun singleChoiceMarksAWrongPickRedAndTheAnswerGreenAndDismissCallsBack() {
        var dismissed = 0
        // Type 1 is single choice with B correct.
        val question = question(1, "b")
        val sheet = showQuiz(question) { dismissed++ }
        assertTrue(sheet.isShowing)
        assertEquals(View.VISIBLE, sheet.view<View>(ViewIds.tvCheck).visibility)
        // Empty options C to E: only C and D are set, so E's row is hidden.
        assertEquals(View.GONE, sheet.view<View>(ViewIds.llOptionELayout).visibility)

        // In single choice a later pick replaces an earlier one: B then A leaves "A".
        sheet.view<View>(ViewIds.llOptionBLayout).performClick()
        sheet.view<View>(ViewIds.llOptionALayout).performClick()
        assertEquals("A", question.userAnswer)
        sheet.view<View>(ViewIds.tvCheck).performClick()

        // The wrong pick turns red and the correct option green, each with its status label.
        assertEquals(color(ColorRes.red), sheet.view<TextView>(ViewIds.tvOptionA).currentTextColor)
        assertEquals(text(R.string.your_answer_emoji), sheet.view<TextView>(ViewIds.tvOptionAStatus).text.toString())
        assertEquals(R.drawable.button_rounded_corner_red, backgroundRes(sheet.view(ViewIds.llOptionALayout)))
        assertEquals(color(ColorRes.green), sheet.view<TextView>(ViewIds.tvOptionB).currentTextColor)
        assertEquals(text(R.string.correct_answer_without_emoji), sheet.view<TextView>(ViewIds.tvOptionBStatus).text.toString())
        // After checking, the check button hides and skip becomes continue.
        assertEquals(View.GONE, sheet.view<View>(ViewIds.tvCheck).visibility)
        assertEquals(text(R.string.continue1), sheet.view<TextView>(ViewIds.tvSkip).text.toString())

        // Options are locked once checked.
        sheet.view<View>(ViewIds.llOptionCLayout).performClick()
        assertEquals("A", question.userAnswer)

        assertEquals(0, dismissed)
        // Dismissing through this button calls the callback once, after the looper runs.
        sheet.view<View>(ViewIds.tvOkayGotIt).performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals(1, dismissed)
    }

    @Test
    fun multipleChoiceNeedsAPickBeforeCheckAndMarksTheWholeAnswer() {
        // Type 2 is multiple choice with A and C correct.
        val question = question(2, "ac")
        val sheet = showQuiz(question)
        assertEquals(View.VISIBLE, sheet.view<View>(ViewIds.tvMultipleMsg).visibility)
        assertEquals(View.GONE, sheet.view<View>(ViewIds.space).visibility)
        // The check button stays hidden until at least one option is picked.
        assertEquals(View.GONE, sheet.view<View>(ViewIds.tvCheck).visibility)

        sheet.view<View>(ViewIds.llOptionCLayout).performClick()
        sheet.view<View>(ViewIds.llOptionALayout).performClick()
        assertEquals(View.VISIBLE, sheet.view<View>(ViewIds.tvCheck).visibility)
        // Picks are stored in option order: C then A gives "AC".
        assertEquals("AC", question.userAnswer)
        sheet.view<View>(ViewIds.tvCheck).performClick()

        assertEquals(color(ColorRes.green), sheet.view<TextView>(ViewIds.tvOptionA).currentTextColor)
        assertEquals(color(ColorRes.green), sheet.view<TextView>(ViewIds.tvOptionC).currentTextColor)
        assertEquals(text(R.string.correct_answer_emoji), sheet.view<TextView>(ViewIds.tvOptionCStatus).text.toString())
        assertEquals(View.VISIBLE, sheet.view<View>(ViewIds.llAnswer).visibility)
        // The correct-answer panel shows the answer as stored, in lower case.
        assertEquals("ac", sheet.view<TextView>(ViewIds.tvCorrectAnswer).text.toString())
    }

    @Test
    fun typedAnswersAreCheckedAsTextOrAsANumberRange() {
        // Type 3 hides the options and asks for typed text.
        val text = showQuiz(question(3, "Paris"))
        assertEquals(View.GONE, text.view<View>(ViewIds.llOptionLayout).visibility)
        val textField = text.view<EditText>(ViewIds.etAnswer)
        assertEquals(View.VISIBLE, textField.visibility)
        // "paris" is accepted for "Paris", so the text comparison ignores case.
        textField.setText("paris")
        assertEquals(View.VISIBLE, text.view<View>(ViewIds.tvCheck).visibility)
        text.view<View>(ViewIds.tvCheck).performClick()
        assertEquals(R.drawable.green_border, backgroundRes(textField))
        // A checked answer locks the field.
        assertFalse(textField.isEnabled)

        // Type 5 takes a number between the two bounds in the answer.
        val range = showQuiz(question(5, "2,5"))
        val numberField = range.view<EditText>(ViewIds.etAnswer)
        // 5.01 is just above the upper bound 5, so it is marked wrong.
        numberField.setText("5.01")
        range.view<View>(ViewIds.tvCheck).performClick()
        assertEquals(R.drawable.button_rounded_corner_red, backgroundRes(numberField))
    }

    @Test
    fun aLongQuestionIsCutWithSeeMoreAndSkipDismisses() {
        var dismissed = 0
        val question = question(1, "b").apply {
            // Twelve lines joined with <br> exceed the collapsed height.
            this.question = (1..12).joinToString("<br>") { "Line $it of a long question" }
        }
        val sheet = showQuiz(question) { dismissed++ }
        val tvQuestion = sheet.view<TextView>(ViewIds.tvQuestion)
        val seeMore = sheet.view<TextView>(ViewIds.tvSeeMore)
        assertEquals(View.VISIBLE, seeMore.visibility)
        assertEquals(QuizLayoutListener.COLLAPSED_LINES, tvQuestion.maxLines)
        // See more lifts the line limit and hides itself.
        seeMore.performClick()
        assertEquals(Int.MAX_VALUE, tvQuestion.maxLines)
        assertEquals(View.GONE, seeMore.visibility)

        // Skip dismisses the sheet and calls the callback once.
        sheet.view<View>(ViewIds.cvSkip).performClick()
        idle()
        assertFalse(sheet.isShowing)
        assertEquals(1, dismissed)
    }
}
