/*
 * Exercises the ask screen and the category picker against BackendServer. Each test signs in with
 * a token, builds the screen through Robolectric and waits on its lists or dialogs. It then checks
 * the outcome through started intents, toasts, shared preferences and the records the server
 * holds. Dialog messages are read and dismissed through messageOf, so each check sees only the
 * dialog it caused. The free AI question counter lives in the default shared preferences under
 * freeAttemptsForAi and is set directly before the AI tests.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The ask screen (ForumActivity1) and the category picker (ForumActivity2) against the stand-in. */
@RunWith(AppTestRunner::class)
class ForumActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** The ask screen as the class group's ask button opens it, for the user with this token. */
    private fun openAsk(token: String = "tok-ravi-2101"): ForumActivity1 {
        signIn(token)
        return Robolectric.buildActivity(ForumActivity1::class.java,
            Intent(app, ForumActivity1::class.java).putExtra("classId", 0)).setup().get()
    }

    /**
     * Gives the question texts of the loaded attempted questions, in list order.
     */
    private fun ForumActivity1.questions(): List<String> = attemptedQuestions.map { it.getQuestion() }

    /** The message of the latest one-button dialog. */
    private fun messageOf(activity: FragmentActivity): String {
        // The dialog is shown as a fragment, so the test polls the fragment manager rather than
        // Robolectric's latest dialog.
        waitUntil { activity.supportFragmentManager.fragments.any { it is CommonDialog.MessageDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog.MessageDialog>().last()
        // Dismissing at once removes the dialog from the fragment list. A later messageOf call
        // then waits for a new dialog instead of returning this one again.
        return dialog.requireView().findViewById<TextView>(ViewIds.tvMessage).text.toString().also { dialog.dismissNow() }
    }

    @Test
    fun theAskScreenListsTheQuestionsOfAnAttemptedTestPickedInTheFilterAndOpensOneForDiscussion() {
        val ask = openAsk()
        // The first page holds five questions, and the filter offers the two attempted tests.
        waitUntil { ask.attemptedQuestions.size == 5 }
        assertEquals(View.VISIBLE, ask.binding.llFilter.visibility)
        assertEquals(listOf("Optics practice", "Waves quiz"), ask.filterLabels)
        assertEquals("Which lens is used to correct short sight?", ask.questions()[0])

        // The next page comes when the list is scrolled to its end.
        AttemptedQuestionsScrollListener(ask).onScrolled(ask.binding.rvQuestions, 0, 10)
        waitUntil { ask.attemptedQuestions.size == 7 }
        assertEquals(false, ask.hasMore)

        ask.binding.tvFilter.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val options = sheet.findViewById<RecyclerView>(ViewIds.rvFilterList)!!
        // Measuring and laying out the sheet's list makes it create its row views, which
        // getChildAt needs.
        options.measure(0, 0); options.layout(0, 0, 1080, 2000)
        // The second row is picked and submitted, which reloads the list for quiz 21002 with its
        // single question.
        options.getChildAt(1).performClick()
        sheet.findViewById<View>(ViewIds.tvSubmit)!!.performClick()
        waitUntil { ask.attemptedQuestions.size == 1 }
        assertEquals("21002", ask.quizId)
        assertEquals("Sound cannot travel through", ask.questions()[0])

        val list = ask.binding.rvQuestions
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        list.getChildAt(0).findViewById<View>(ViewIds.llDiscussQuestion).performClick()
        assertEquals("This question is open for discussion in the forum.", messageOf(ask))
        // The discussion is looked up in the server's discussions records by question id 21011.
        assertNotNull(BackendServer.start().find("discussions", "questionId", "21011"))
    }

    @Test
    fun aTypedQuestionIsCheckedAndTidiedBeforeItGoesToSearch() {
        val ask = openAsk()
        // Tidied, this text becomes "Why is. it?", which is 11 characters and under the 15 the
        // message asks for.
        ask.binding.etQuestion.setText("  Why  is..  it?  ")
        ask.binding.tvAsk.performClick()
        assertEquals("Your question must be atleast 15 characters long", messageOf(ask))

        ask.binding.etQuestion.setText("x".repeat(500))
        // submitQuestion(false) is called directly to reach the upper length check with 500
        // characters.
        ask.submitQuestion(false)
        assertEquals("Your question is too long!", messageOf(ask))

        ask.binding.etQuestion.setText("  Why   does light bend...  in water?  ")
        assertEquals(View.VISIBLE, ask.binding.tvSubmit.visibility)
        ask.binding.tvSubmit.performClick()
        val search = shadowOf(ask).nextStartedActivityForResult
        assertEquals(SearchResultActivity::class.java.name, search.intent.component!!.className)
        // A worked example of the tidying: the outer spaces are trimmed, runs of spaces become
        // one, and "..." becomes a single dot.
        assertEquals("Why does light bend. in water?", search.intent.getStringExtra("query"))
        // Search is started for a result, so the ask screen can react to its answer below.
        assertEquals(1578, search.requestCode)

        // Search answering OK closes the ask screen with OK too.
        shadowOf(ask).receiveResult(search.intent, Activity.RESULT_OK, null)
        assertEquals("", ask.binding.etQuestion.text.toString())
        assertEquals(true, ask.isFinishing)
    }

    @Test
    fun askAiUsesUpFreeQuestionsThenOffersThePlansExceptToASubscriber() {
        val ask = openAsk("tok-nina-2103")
        // One free question is left. Using it sets the counter to 0 and puts the lock icon on the
        // AI button.
        prefs.edit().putInt("freeAttemptsForAi", 1).commit()
        ask.binding.etQuestion.setText("Why does light bend in glass")
        ask.binding.tvSubmitAi.performClick()
        val ai = shadowOf(ask).nextStartedActivity
        assertEquals(AskValmerixAi::class.java.name, ai.component!!.className)
        assertEquals("Why does light bend in glass", ai.getStringExtra("question"))
        // The AI screen shows the question with a "?" and answers with the top answer of the forum question sharing most words.
        val answer = Robolectric.buildActivity(AskValmerixAi::class.java, ai).setup().get()
        assertEquals("Why does light bend in glass?", answer.binding.tvQuesText.text.toString())
        waitUntil { answer.tempText != null }
        assertEquals(true, answer.binding.tvAnswerText.text.toString().startsWith("Its speed changes at the surface"))
        // The default 15 is returned only if the key is missing, so 0 here shows the counter was
        // written.
        assertEquals(0, prefs.getInt("freeAttemptsForAi", 15))
        assertEquals(R.drawable.ic_lock_3, shadowOf(ask.binding.tvSubmitAi.compoundDrawables[0]).createdFromResId)

        // With no free questions left, the same click opens the plans and leaves the counter at 0.
        ask.binding.tvSubmitAi.performClick()
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(ask).nextStartedActivity.component!!.className)
        assertEquals(0, prefs.getInt("freeAttemptsForAi", 15))

        // A subscriber asks without using free questions: the counter is stored as -1 and the AI
        // button has no lock icon.
        signIn("tok-ravi-2101", "hasSubscription" to true)
        val premium = Robolectric.buildActivity(ForumActivity1::class.java).setup().get()
        premium.binding.etQuestion.setText("What is the critical angle of glass?")
        premium.binding.tvSubmitAi.performClick()
        assertEquals(AskValmerixAi::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        assertEquals(-1, prefs.getInt("freeAttemptsForAi", 15))
        assertNull(premium.binding.tvSubmitAi.compoundDrawables[0])
    }

    @Test
    fun withoutAttemptedTestsTheFilterStaysHiddenAndBackAsksBeforeDroppingATypedQuestion() {
        val ask = openAsk("tok-nina-2103")
        // The shimmer hides once loading ends. With no attempted tests, the filter stays hidden.
        waitUntil { ask.binding.shimmerLayout.visibility == View.GONE }
        assertEquals(View.GONE, ask.binding.llFilter.visibility)
        assertEquals(0, ask.attemptedQuestions.size)

        ask.binding.etQuestion.setText("Half a question")
        // With text typed, back does not finish the screen but asks first, and Yes then finishes
        // it.
        ask.onBackPressed()
        assertEquals(false, ask.isFinishing)
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to exit without posting your question?", confirm.findViewById<TextView>(ViewIds.tvMessage).text.toString())
        confirm.findViewById<View>(ViewIds.tvYes).performClick()
        assertEquals(true, ask.isFinishing)
    }

    /** The category picker as the ask screen opens it, asking in the given way (caseAskQ). */
    private fun openPicker(extras: Intent.() -> Unit): ForumActivity2 {
        signIn("tok-tara-2102")
        // The extras lambda runs with the intent as its receiver, so each test sets caseAskQ and
        // its other extras inline.
        val picker = Robolectric.buildActivity(ForumActivity2::class.java, Intent(app, ForumActivity2::class.java).apply(extras)).setup().get()
        waitUntil { picker.categories.isNotEmpty() }
        return picker
    }

    private fun ForumActivity2.tap(name: String) {
        val list = binding.ivBGCoupon as ListView
        // The row is found by name in categories and clicked with a view the adapter builds for
        // it, so no layout pass is needed.
        val position = categories.indexOfFirst { it.getCategoryName() == name }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun thePickerPostsTheQuestionUnderTheTappedCategoryAndCloses() {
        // caseAskQ 1 posts the question itself. Without a classId, the private-class button
        // tvApply stays hidden.
        val picker = openPicker { putExtra("caseAskQ", 1); putExtra("question_string", "Is a prime number ever even?") }
        assertEquals(listOf("Mathematics", "Reasoning", "English"), picker.categories.take(3).map { it.getCategoryName() })
        assertEquals(View.GONE, (picker.binding.tvApply as TextView).visibility)
        picker.tap("Mathematics")
        waitUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("Your question is posted in Mathematics.", ShadowToast.getTextOfLatestToast())
        val post = BackendServer.start().find("forumPosts", "text", "Is a prime number ever even?")!!
        // The post records the tapped category's group id and the 2102 user who signed in.
        assertEquals(true, post.contains("\"groupId\":\"1\"") && post.contains("\"userId\":2102"))
    }

    @Test
    fun aClassMayAskPrivatelyAndTheOtherWaysAskForContentOrDiscussOne() {
        val inClass = openPicker { putExtra("caseAskQ", 1); putExtra("classId", 7); putExtra("question_string", "Only my class should see this?") }
        // With classId 7 the class button shows, and its post goes to group 141 instead of a
        // category.
        assertEquals(View.VISIBLE, (inClass.binding.tvApply as TextView).visibility)
        (inClass.binding.tvApply as TextView).performClick()
        waitUntil { inClass.isFinishing }
        assertEquals(true, BackendServer.start().find("forumPosts", "text", "Only my class should see this?")!!.contains("\"groupId\":\"141\""))

        // caseAskQ 3 records a request for content rather than posting a question, as the toast
        // shows.
        val demand = openPicker { putExtra("caseAskQ", 3); putExtra("question_string", "Notes on prisms"); putExtra("courseId", "101") }
        demand.tap("English")
        waitUntil { demand.isFinishing }
        assertEquals("We have noted your request for Notes on prisms.", ShadowToast.getTextOfLatestToast())

        // Discussing a content the backend does not have is refused: the picker stays.
        val discuss = openPicker { putExtra("caseAskQ", 2); putExtra("conId", 999L); putExtra("question_string", "About this page?") }
        discuss.tap("English")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.something_went_wrong) }
        assertEquals(false, discuss.isFinishing)
        val content = openPicker { putExtra("caseAskQ", 2); putExtra("conId", 5001L); putExtra("question_string", "About these notes?") }
        content.tap("English")
        waitUntil { content.isFinishing }
        assertEquals("Your question is posted under Linear equations: notes.", ShadowToast.getTextOfLatestToast())
    }
}
