package com.valmerix.fragment

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedDocActivity
import com.valmerix.util.AnalyticsUtil2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class RecommendedDocFragmentTest {

    /** The recommended content page, put on its host as the host puts its pages. */
    private fun openPage(): RecommendedDocFragment {
        val screen = Robolectric.buildActivity(RecommendedDocActivity::class.java).setup().get()
        val page = RecommendedDocFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitUntil { page.binding.recyclerFive.adapter != null }
        return page
    }

    /** Rekha took "Zyxo one"; the recommended content recommends the other test of her course and keeps the answer with its date. */
    @Test
    fun theRecommendedContentListsTheTestsNotTakenYetAndCachesThem() {
        signIn("tok-reco-13001")
        val page = openPage()
        val screen = page.requireActivity()
        assertEquals(listOf("Zyxo two"), page.binding.recyclerFive.rowTexts(ViewIds.tvQuizTitle))
        // A tap on it (ItemClickDispatcher kind 1) opens it.
        page.binding.recyclerFive.getChildAt(0).findViewById<android.view.View>(ViewIds.cvTest).performClick()
        assertEquals("Zyxo two", shadowOf(screen).nextStartedActivity.getStringExtra("title"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(screen)
        assertTrue(prefs.getString("RECOMMENDED_API_RESPONSE", "")!!.contains("Zyxo two"))
        assertTrue(prefs.getString("RECOMENDATION_API_DATE", "")!!.isNotEmpty())
    }

    /** An answer kept today is shown as kept; one kept on another day is asked for again. */
    @Test
    fun theKeptRecommendationsServeTheirDayOnly() {
        signIn("tok-reco-13001")
        openPage()
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val kept = prefs.getString("RECOMMENDED_API_RESPONSE", "")!!.replace("Zyxo two", "Zyxo kept")
        prefs.edit().putString("RECOMMENDED_API_RESPONSE", kept).commit()
        assertEquals(listOf("Zyxo kept"), openPage().binding.recyclerFive.rowTexts(ViewIds.tvQuizTitle))

        prefs.edit().putString("RECOMENDATION_API_DATE", "2000-01-01").commit()
        val page = openPage()
        waitUntil { page.binding.recyclerFive.rowTexts(ViewIds.tvQuizTitle) == listOf("Zyxo two") }
        assertEquals(AnalyticsUtil2.getCurrentDate(), prefs.getString("RECOMENDATION_API_DATE", ""))
    }
}
