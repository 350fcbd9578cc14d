/*
 * Tests the screen that hosts the single analysis fragment for a signed-in seeded user. Each test
 * signs in, builds and sets up the activity with Robolectric, then takes its only fragment. The
 * first test waits for loading to end and checks that weak topics are listed. The others drive the
 * fragment through click listeners built with an action number and check what those listeners
 * start or show.
 */
package com.valmerix.ui.fragments

import android.view.View
import com.valmerix.AppComponent
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.LevelActivity
import com.valmerix.activity.MultiActionClickListener
import com.valmerix.activity.ViewClickHandler
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.ui.AnalysisFragNewKot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class BaseFragActivityTest {
    @Test
    fun myAnalysisShowsTheWeakTopicsInAHiltFragment() {
        // Asha got half of test 1001 right.
        signIn("tok-asha-1")
        val screen = Robolectric.buildActivity(BaseFragActivity::class.java).setup().get()
        // single() fails the test if the activity holds no fragment or more than one.
        val analysis = screen.supportFragmentManager.fragments.single() as AnalysisFragNewKot
        assertTrue(analysis.generatedComponent() is AppComponent)
        // The progress bar going away marks the end of loading, so the topic assertions are only
        // read after the data has arrived.
        waitUntil { analysis.binding.progressBar.visibility == View.GONE }
        assertEquals(View.GONE, analysis.binding.weakTopicLayout.tvNoWeakTopics.visibility)
        assertTrue(analysis.binding.weakTopicLayout.recyclerView.adapter!!.itemCount > 0)
    }

    /**
     * Same setup as the first test, returned as a pair so a test can check activity starts on the
     * screen and act on the fragment.
     */
    private fun analysis(): Pair<BaseFragActivity, AnalysisFragNewKot> {
        signIn("tok-asha-1")
        val screen = Robolectric.buildActivity(BaseFragActivity::class.java).setup().get()
        return screen to screen.supportFragmentManager.fragments.single() as AnalysisFragNewKot
    }

    @Test
    fun theLevelCardOpensTheLevelScreen() {
        val (screen, analysis) = analysis()
        ViewClickHandler(analysis, 7).onClick(analysis.binding.root)
        // nextStartedActivity reports the intent the click tried to start, since Robolectric
        // launches nothing.
        assertEquals(LevelActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLevelPopupShowsTheUsersPointsUntilItsCloseButton() {
        val (_, analysis) = analysis()
        MultiActionClickListener(analysis, 14).onClick(analysis.binding.root)
        // The popup is shown asynchronously, so the test waits for the latest dialog before
        // reading its fields.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val popup = ShadowDialog.getLatestDialog()
        val level = popup.findViewById<android.widget.TextView>(ViewIds.tvMyLearningLevelValue).text.toString()
        // toInt() also fails the test if the level text is not a number.
        assertTrue(level.toInt() >= 0)
        popup.findViewById<View>(ViewIds.ivClose).performClick()
        assertFalse(popup.isShowing)
    }
}
