/*
 * Checks LevelActivity's points breakdown, total level and subscription bonus for several backend
 * users. The open helper turns string pairs into Intent extras and waits until the load has either
 * hidden the placeholder or stopped its wheel, so success and failure both end the wait. The tests
 * then read the bound text views and follow the clicks that open the streak screen, the info
 * dialog and the payment screen.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class LevelActivityTest {

    /**
     * Each pair becomes a string extra; with no pairs the screen shows the signed-in user's own
     * level.
     */
    private fun open(vararg extras: Pair<String, String>): LevelActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LevelActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        val screen = Robolectric.buildActivity(LevelActivity::class.java, intent).setup().get()
        // Waits for either outcome of the load: placeholder hidden on success, or wheel stopped
        // when no profile comes back.
        waitUntil { screen.binding!!.placeholder.rootView.visibility == View.GONE || !screen.binding!!.placeholder.progressWheel.isSpinning }
        return screen
    }

    @Test
    fun theLevelShowsThePointsOfEachKindAndOpensTheStreak() {
        signIn("tok-omar-2302")
        val screen = open()
        val b = screen.binding!!
        // The upvote, correct-answer and learning-minute rows each show their points and the rule
        // behind them.
        assertEquals("+2", b.tvUpvoteValue.text.toString())
        assertEquals("For every 5 upvotes", b.tvUpvoteValueText.text.toString())
        assertEquals("+3", b.tvCorrectAnswerValue.text.toString())
        assertEquals("For 3 correct answers", b.tvCorrectAnswerText.text.toString())
        assertEquals("+2", b.tvLearningMinutesValue.text.toString())
        assertEquals("Level\n57", b.tvTotalLevel.text.toString())
        assertEquals("+50 for joining Valmerix Infinity", b.tvInfinityBonus.text.toString())
        // A subscriber has the bonus: the upsell card gives way to the bonus row.
        assertEquals(View.GONE, b.cvInfinityBonus.visibility)
        assertEquals(View.VISIBLE, b.llInfinityBonus.visibility)

        // The learning row opens the streak detail screen.
        b.rlLearning.performClick()
        assertEquals(StreakDetailActivityNew::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        b.toolbar.infoIcon.performClick()
        // The toolbar info icon opens an AlertDialog that explains levels.
        assertEquals("How to increase your level?", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString())
    }

    @Test
    fun largeScoresAreShortenedAndAnUnclaimedBonusOpensThePlans() {
        signIn("tok-ravi-2304")
        val screen = open("userId" to "2304")
        // A large total is shortened with a "K" suffix and one decimal.
        assertEquals("Level\n1.4K", screen.binding!!.tvTotalLevel.text.toString())
        assertEquals("Join Valmerix Infinity and get +50", screen.binding!!.tvInfinityBonus.text.toString())
        // Without the bonus, the bonus text becomes the link to the payment screen.
        screen.binding!!.tvInfinityBonus.performClick()
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Without upvotes there is no upvote rule to tell.
        signIn("tok-tara-2306")
        val none = open()
        assertEquals("+0", none.binding!!.tvUpvoteValue.text.toString())
        assertEquals("For the upvotes on your answers", none.binding!!.tvUpvoteValueText.text.toString())
        // Zero learning points are shown as "+ 0", with a space, unlike the "+0" of the upvote
        // row.
        assertEquals("+ 0", none.binding!!.tvLearningMinutesValue.text.toString())
    }

    @Test
    fun anUnknownProfileLeavesThePlaceholderWithoutSpinning() {
        signIn("tok-omar-2302")
        // A userId the backend does not know leaves the placeholder visible with its wheel gone
        // and no level text.
        val screen = open("userId" to "987654")
        assertEquals(View.VISIBLE, screen.binding!!.placeholder.rootView.visibility)
        assertEquals(View.GONE, screen.binding!!.placeholder.progressWheel.visibility)
        assertEquals("", screen.binding!!.tvTotalLevel.text.toString())
    }
}
