package com.valmerix.activity

import android.app.Activity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.inputmethod.EditorInfo
import com.valmerix.AppTestRunner
import com.valmerix.fragment.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SearchCourseActivityTest {
    @Test
    fun theTypedQueryIsSearchedInAllOrInTestsAndHintsTakeTurns() {
        signIn("tok-noor-2001")
        // Without kept courses there is no hint to take turns (their endless animation would
        // keep Robolectric's looper busy): the box shows its own hint.
        val screen = Robolectric.buildActivity(SearchCourseActivity::class.java).setup().get()
        val b = screen.binding
        assertEquals("Search courses, tests and docs", b.tvHintSearch.text.toString())
        // Each hint in turn, cut to 20 characters.
        screen.hints = arrayListOf("Astronomy Basics", "Observational Astronomy Workshop")
        TextSwitchAnimationListener(screen, AlphaAnimation(0f, 1f)).onAnimationEnd(null)
        b.tvHintSearch.clearAnimation()
        assertEquals("Observational Astron", b.tvHintSearch.text.toString())

        b.etSearch.setText("astro")
        assertEquals(View.VISIBLE, b.llOptions.visibility)
        assertEquals("Tests with \"astro\"", b.tvTest.text.toString())
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val all = shadowOf(screen).nextStartedActivityForResult
        assertEquals("astro", all.intent.getStringExtra("query"))
        assertEquals(0, all.intent.getIntExtra("default_tab", -1))
        b.cvViewAllTests.performClick()
        assertEquals(3, shadowOf(screen).nextStartedActivity.getIntExtra("default_tab", -1))

        // The results' search icon comes back to the box; their back button leaves it too.
        shadowOf(screen).receiveResult(all.intent, Activity.RESULT_CANCELED, null)
        assertFalse(screen.isFinishing)
        shadowOf(screen).receiveResult(all.intent, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
    }
}
