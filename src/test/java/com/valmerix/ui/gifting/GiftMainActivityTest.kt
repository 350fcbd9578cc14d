package com.valmerix.ui.gifting

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.ViewIds
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.ui.gifting.ui.ExplainProcessFragments
import com.valmerix.ui.gifting.ui.GiftMainActivity
import com.valmerix.viewmodels.GiftViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class GiftMainActivityTest {

    /** Opens the gifting screen for the seeded user 2701 with the exam category catId picked (none if null). */
    private fun open(catId: String?): GiftMainActivity {
        signIn("tok-gita-2701")
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        if (catId != null) prefs.putString("catId", catId).putString("catName", "Gift plans")
        prefs.commit()
        return Robolectric.buildActivity(GiftMainActivity::class.java).setup().get()
    }

    private fun snackbarText(screen: GiftMainActivity): String? =
        screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun theGiftScreenFetchesThePlanOfTheUsersCategory() {
        val screen = open("2701")
        val viewModel = ViewModelProvider(screen)[GiftViewModel::class.java]
        waitUntil { viewModel.giftData.value != null }
        val plan = viewModel.giftData.value!!.getOrThrow()
        assertEquals("Premium as a gift", plan.getBundleTitle())
        assertEquals(799, plan.getPrice())
        assertNull(snackbarText(screen))
    }

    @Test
    fun theFirstStepExplainsGiftingAndLogsItsView() {
        val analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val before = analytics.loggedEvents.size
        val screen = open("2701")
        val host = screen.supportFragmentManager.findFragmentById(ViewIds.fragmentContainerView) as NavHostFragment
        val step = host.childFragmentManager.primaryNavigationFragment as ExplainProcessFragments
        assertEquals(ViewIds.explainProcessFragments, host.navController.currentDestination!!.id)
        assertEquals(screen.getString(R.string.okay), step.binding.tvOkay.text.toString())
        assertTrue(step.binding.tvOkay.hasOnClickListeners())
        assertEquals(listOf("Popup_gift_how_it_works_view"), analytics.loggedEvents.drop(before).map { it.name })
    }

    @Test
    fun withNothingToGiftTheScreenShowsTheBackendsReason() {
        val screen = open(null)
        waitUntil { snackbarText(screen) != null }
        assertEquals("Nothing to buy here", snackbarText(screen))
    }
}
