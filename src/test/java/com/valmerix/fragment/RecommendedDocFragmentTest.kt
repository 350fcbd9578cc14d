package com.valmerix.fragment

import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.activity.RecommendedDocActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RecommendedDocFragmentTest {

    /** Rekha took "Zyxo one"; the recommended content recommends the other test of her course and keeps the answer with its date. */
    @Test
    fun theRecommendedContentListsTheTestsNotTakenYetAndCachesThem() {
        signIn("tok-reco-13001")
        val screen = Robolectric.buildActivity(RecommendedDocActivity::class.java).setup().get()
        val page = RecommendedDocFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitUntil { page.binding.recyclerFive.adapter != null }
        assertEquals(listOf("Zyxo two"), page.binding.recyclerFive.rowTexts(ViewIds.tvQuizTitle))
        // A tap on it (ItemClickDispatcher kind 1) opens it.
        page.binding.recyclerFive.getChildAt(0).findViewById<android.view.View>(ViewIds.cvTest).performClick()
        assertEquals("Zyxo two", shadowOf(screen).nextStartedActivity.getStringExtra("title"))
        val prefs = PreferenceManager.getDefaultSharedPreferences(screen)
        assertTrue(prefs.getString("RECOMMENDED_API_RESPONSE", "")!!.contains("Zyxo two"))
        assertTrue(prefs.getString("RECOMENDATION_API_DATE", "")!!.isNotEmpty())
    }
}
