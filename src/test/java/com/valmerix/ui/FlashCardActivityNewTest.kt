/*
 * Drives the flash-card screen under Robolectric. Each test signs in, opens a set by content id,
 * waits until the screen's adapter exists, then moves the pager to a card and acts on that card's
 * view holder. Holders only exist after the pager has a size, so the card helper measures it, lays
 * it out and idles the main looper before looking one up. The checks cover paging, the view-again
 * control, answers on question cards, what a rebind clears, the menu actions, access rules and the
 * hand-off from a test result.
 */
package com.valmerix.ui

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.adapterk.FlashCardAdapter
import com.valmerix.fragment.signIn
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import android.content.DialogInterface
import android.widget.EditText
import com.valmerix.activity.TestResultActivity

@RunWith(AppTestRunner::class)
class FlashCardActivityNewTest {
    /** Opens a set as the learn screens do (content_ID, TITLE) and waits for its cards. */
    private fun open(contentId: String, revise: Boolean = false): FlashCardActivityNew {
        // The set is chosen by the content_ID extra; revise defaults to false and goes in as
        // isFromRevise.
        val intent = Intent(RuntimeEnvironment.getApplication(), FlashCardActivityNew::class.java)
            .putExtra("content_ID", contentId).putExtra("TITLE", "Flash cards").putExtra("isFromRevise", revise)
        val screen = Robolectric.buildActivity(FlashCardActivityNew::class.java, intent).setup().get()
        // The adapter is assigned only once the set's cards have loaded, so every test needs this
        // wait before touching a card.
        waitUntil { screen.adapter != null }
        return screen
    }

    /** Shows the card at position and gives its row. */
    private fun FlashCardActivityNew.card(position: Int): RecyclerView.ViewHolder {
        val pager = binding.viewPager
        // Passing false jumps straight to the page without a smooth scroll, so no animation has to
        // finish before layout.
        pager.setCurrentItem(position, false)
        // Without an exact measure and layout the pager has no size and binds no holders, and the
        // lookup below would find nothing.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        // The pager's first child is its inner RecyclerView; the !! fails the test if the position
        // still has no holder.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun aSetOpensOnItsFirstCardAndATapShowsTheNext() {
        signIn("tok-asha-1")
        val screen = open("15001")
        // The title comes from the loaded set, not from the TITLE extra "Flash cards" passed in
        // the intent.
        assertEquals("Linear equations: flash cards", screen.binding.tvTitle.text.toString())
        // The count reads position plus one over the card total, so the first of four cards shows
        // 1/4.
        assertEquals("1/4", screen.binding.tvCardCount.text.toString())
        assertEquals(View.GONE, screen.binding.tvViewAgain.visibility)

        ((screen.card(0) as FlashCardAdapter.ImageTextViewHolder).binding.cardView as View).performClick()
        // A tap on the card view moves on by one page, and the count follows to 2/4.
        assertEquals(1, screen.binding.viewPager.currentItem)
        assertEquals("2/4", screen.binding.tvCardCount.text.toString())

        screen.card(3)
        // Index 3 is the last of four cards, and only there does the view-again control become
        // visible.
        assertEquals(View.VISIBLE, screen.binding.tvViewAgain.visibility)
        // View again (MultiActionClickListener kind 15) goes back to the first card.
        screen.binding.tvViewAgain.performClick()
        assertEquals(0, screen.binding.viewPager.currentItem)
        assertEquals("1/4", screen.binding.tvCardCount.text.toString())
    }

    @Test
    fun aTapOnACardsTextShowsTheNextCardButAHoldDoesNot() {
        signIn("tok-asha-1")
        val screen = open("15001")
        val text = (screen.card(0) as FlashCardAdapter.ImageTextViewHolder).binding.wvTextImageData as View
        // Every event has down time and event time 0 at point (1, 1), so the length of a press
        // comes only from idling the looper between events.
        fun touch(action: Int) = text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        // A press held for 600 ms of looper time counts as a hold, and the pager stays on card 0.
        touch(MotionEvent.ACTION_DOWN)
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        touch(MotionEvent.ACTION_UP)
        assertEquals(0, screen.binding.viewPager.currentItem)

        // A down followed at once by an up is a tap, which advances to card 1.
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        assertEquals(1, screen.binding.viewPager.currentItem)
    }

    @Test
    fun theLastCardCompletesTheSetAndItsUnlockOpensThePlans() {
        signIn("tok-asha-1")
        val screen = open("15001")
        val last = screen.card(3) as FlashCardAdapter.ImageTextViewHolder
        // The last card shows its completed marker.
        assertEquals(View.VISIBLE, last.binding.tvCompleted.visibility)
        last.binding.unlockFlashCardTv.performClick()
        // The unlock text starts PaymentBaseActivity.
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongPickShowsTheRightOptionAndTheExplanationAndLocksTheCard() {
        signIn("tok-asha-1")
        val screen = open("15001")
        val question = screen.card(1) as FlashCardAdapter.QuestionViewHolder
        // Card 1 is a question whose right option is b. Picking a shows the answer b and the
        // explanation, keeps B visible and hides C.
        question.binding.llOptionALayout.performClick()
        assertEquals("b", question.binding.tvAnswer.text.toString())
        assertEquals(View.VISIBLE, question.binding.llExplanation.visibility)
        assertEquals(View.VISIBLE, question.binding.llOptionBLayout.visibility)
        assertEquals(View.GONE, question.binding.llOptionCLayout.visibility)
        // B's click listener is removed after the pick, so the card cannot be answered twice.
        assertFalse(question.binding.llOptionBLayout.hasOnClickListeners())

        // The holder bound again, as when it is recycled, shows no marks of the pick.
        screen.adapter!!.onBindViewHolder(question, 1)
        // Index 2 of compoundDrawables is the end-side drawable. Both are null after the rebind,
        // so the old pick's marks do not carry into a recycled holder.
        assertEquals(listOf(null, null), listOf(question.binding.tvOptionA, question.binding.tvOptionB).map { it.compoundDrawables[2] })
        assertFalse(question.binding.llOptionALayout.isSelected)
    }

    @Test
    fun aTypedAnswerIsCheckedIgnoringSpacesAndShowsTheAnswer() {
        signIn("tok-asha-1")
        val screen = open("15001")
        // Card 2 is a typed-answer question, so its input field is visible.
        val question = screen.card(2) as FlashCardAdapter.QuestionViewHolder
        assertEquals(View.VISIBLE, question.binding.etAnswer.visibility)
        question.binding.etAnswer.setText(" 5 ")
        // The entered " 5 " is accepted against the answer 5; the spaces around it do not count.
        question.binding.btnCheck.performClick()
        assertEquals(View.VISIBLE, question.binding.llAnswer.visibility)
        assertEquals("5", question.binding.tvAnswer.text.toString())
        // After the check the input is disabled, so the answer cannot be changed.
        assertFalse(question.binding.etAnswer.isEnabled)

        // The holder bound again, as when it is recycled, takes a new answer.
        screen.adapter!!.onBindViewHolder(question, 2)
        // The rebind empties the text, re-enables the field and hides the answer again.
        assertEquals(listOf("", true, View.GONE), listOf(question.binding.etAnswer.text.toString(), question.binding.etAnswer.isEnabled, question.binding.llAnswer.visibility))
    }

    @Test
    fun aCardOfSeveralRightOptionsMarksOnlyThePicksMadeOnIt() {
        signIn("tok-asha-1")
        val screen = open("15001")
        // The loaded slides are replaced with two questions of several right options.
        // correctOption lists their letters separated by commas.
        screen.adapter!!.slides = com.google.gson.Gson().fromJson("""[
            {"slideType": 2, "questionType": 2, "question": "Even?", "optionA": "2", "optionB": "4", "optionC": "5", "correctOption": "a,b"},
            {"slideType": 2, "questionType": 2, "question": "Odd?", "optionA": "2", "optionB": "3", "optionC": "5", "correctOption": "b,c"}]""",
            Array<com.valmerix.model.FlashCardSlidesRecord>::class.java).toList()
        screen.adapter!!.notifyDataSetChanged()
        val question = screen.card(0) as FlashCardAdapter.QuestionViewHolder
        // A is picked on the first card, which is left unchecked; its holder then shows the second.
        question.binding.llOptionALayout.performClick()
        screen.adapter!!.onBindViewHolder(question, 1)
        question.binding.llOptionBLayout.performClick()
        question.binding.btnCheck.performClick()
        // Only B and C carry a mark. The pick of A, made while the holder showed the first card,
        // is not applied to the second card that the same holder now shows.
        assertEquals(listOf(false, true, true), listOf(question.binding.tvOptionA, question.binding.tvOptionB, question.binding.tvOptionC).map { it.compoundDrawables[2] != null })
    }

    @Test
    fun aSetSavedFromTheMenuIsOnTheSavedList() {
        // This user starts with the set unsaved.
        signIn("tok-flash-15903")
        val screen = open("15001")
        assertFalse(screen.isSaved)
        screen.binding.ivMenu.performClick()
        // The popup's save item sends the save request.
        screen.popupWindow.contentView.findViewById<TextView>(ViewIds.saveToReviseLater).performClick()
        // isSaved turns true only after the request completes, hence the wait.
        waitUntil { screen.isSaved }
        // The backend now holds a savedItems record for user 15903.
        assertNotNull(BackendServer.start().find("savedItems", "userId", "15903"))
    }

    @Test
    fun aSetOfACourseTheUserHasNoAccessToShowsNoCards() {
        signIn("tok-flash-15902")
        // This user has no access to the course of set 15002.
        val screen = open("15002")
        // With no cards the adapter has zero items and the count label stays empty.
        assertEquals(0, screen.adapter!!.itemCount)
        assertEquals("", screen.binding.tvCardCount.text.toString())

        screen.binding.ivClose.performClick()
        // The close button finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theUpNextBarOfATestResultOpensTheFlashCardSetThatFollows() {
        signIn("tok-asha-1")
        val app = RuntimeEnvironment.getApplication()
        // The docsVideosList extra is a JSON array whose one entry, of type f, gives the next
        // set's conId, title and courseId.
        val result = Robolectric.buildActivity(TestResultActivity::class.java, Intent(app, TestResultActivity::class.java)
            .putExtra("courseId", "101").putExtra("quizId", "1001").putExtra("quizName", "Linear Equations")
            .putExtra("docsVideosList", """[{"conId":15001,"type":"f","title":"Linear equations: flash cards","courseId":"101"}]""")).setup().get()
        // The up-next bar shows the title of that entry.
        assertEquals("Linear equations: flash cards", result.binding!!.tvTitleItem.text.toString())
        // A tap on the bar finishes the result screen and starts the flash-card screen for that
        // set.
        result.binding!!.rlBottomBar.performClick()
        assertTrue(result.isFinishing)
        val next = shadowOf(result).nextStartedActivity
        assertEquals(FlashCardActivityNew::class.java.name, next.component!!.className)

        // The started intent is built into the flash-card screen as it is.
        val cards = Robolectric.buildActivity(FlashCardActivityNew::class.java, next).setup().get()
        waitUntil { cards.adapter != null }
        // The course id reaches the flash-card screen through that intent.
        assertEquals("101", cards.courseId)
        assertEquals("1/4", cards.binding.tvCardCount.text.toString())
    }

    @Test
    fun viewAgainFromTheLastCardOrTheReviseMenuGoesBackToTheFirstCard() {
        signIn("tok-asha-1")
        // The set is opened in revise mode.
        val screen = open("15001", revise = true)
        screen.card(3)
        screen.binding.tvViewAgain.performClick()
        assertEquals(0, screen.binding.viewPager.currentItem)
        assertEquals("1/4", screen.binding.tvCardCount.text.toString())

        screen.card(2)
        screen.binding.ivMenu.performClick()
        val menu = screen.popupWindow.contentView
        // In revise mode the menu hides its save item.
        assertEquals(View.GONE, menu.findViewById<TextView>(ViewIds.saveToReviseLater).visibility)
        menu.findViewById<TextView>(ViewIds.viewAgain).performClick()
        // Picking view again closes the popup and returns to card 0. Card 0 is not the last card,
        // so the view-again control is hidden again.
        assertFalse(screen.popupWindow.isShowing)
        assertEquals(0, screen.binding.viewPager.currentItem)
        assertEquals(View.GONE, screen.binding.tvViewAgain.visibility)
    }

    @Test
    fun aProblemReportedFromTheMenuReachesTheServer() {
        signIn("tok-w15-15952")
        val screen = open("15001")
        screen.binding.ivMenu.performClick()
        screen.popupWindow.contentView.findViewById<TextView>(ViewIds.reportProblem).performClick()
        assertFalse(screen.popupWindow.isShowing)
        // Reporting a problem closes the menu and opens an alert dialog whose view is an EditText.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("Card 2 has two right answers")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The feedback is posted in the background, so the test polls the backend until a record
        // for user 15952 appears, then checks that it holds the typed text.
        waitUntil { BackendServer.start().find("feedback", "userId", "15952") != null }
        assertTrue(BackendServer.start().find("feedback", "userId", "15952")!!.contains("Card 2 has two right answers"))
    }
}
