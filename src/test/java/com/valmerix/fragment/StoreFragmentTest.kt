/*
 * Checks the store tab. store() signs in, writes an exam category id and name to the default
 * preferences, opens StoreFragment in a host, and returns both the host and the fragment. The
 * category id decides what the backend sells together: 25251 yields two bundles, 25252 none.
 * laidOut() gives a RecyclerView fixed bounds so its rows are bound and can be clicked.
 */
package com.valmerix.fragment

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The store tab on the stand-in: packages, top courses and the bundles sold with the user's exam. */
@RunWith(AppTestRunner::class)
class StoreFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun store(catId: String): Pair<TabHost, StoreFragment> {
        signIn("tok-w25-wren")
        // commit writes synchronously, so the fragment reads this category as soon as it opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catId", catId).putString("catName", "Botany w25").commit()
        return open(StoreFragment())
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        // measure(0, 0) passes unspecified specs. The fixed layout bounds then decide which rows
        // get bound. Without a layout, findViewHolderForAdapterPosition finds no holder.
        measure(0, 0)
        layout(0, 0, 1080, 5000)
        return this
    }

    @Test
    fun theStoreShowsPackagesTopCoursesAndBundlesSoldTogetherWhichOpenThePaymentScreen() {
        val (host, store) = store("25251")
        val b = store.binding
        // The three sections fill from separate answers, so the wait covers each of them before
        // anything is checked.
        waitUntil { b.rvBuyTogether.adapter?.itemCount == 2 && b.llTopCourses.visibility == View.VISIBLE && b.rvStudyPackages.adapter != null }
        assertEquals(View.GONE, b.lrShimmer.visibility)
        // With only two bundles, the "view all" link for bundles stays hidden.
        assertEquals(View.GONE, b.tvViewallBuyTogether.visibility)
        assertEquals(listOf("Botany Complete w25", "Botany Mock Pack w25"), store.bundles.map { it.title })
        // Ten top courses: five show, the rest behind "view more".
        assertEquals(5, b.rvTopCourses.adapter!!.itemCount)
        assertEquals("View 5 more", b.tvViewMore1.text.toString())
        assertEquals(View.VISIBLE, b.llPackages.visibility)
        assertTrue(b.rvStudyPackages.adapter!!.itemCount > 1)

        // Clicking the second bundle (position 1) opens the payment screen with bundleId 25252 and
        // the current category id.
        b.rvBuyTogether.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val buy = shadowOf(host).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, buy.component!!.className)
        assertEquals(25252, buy.getIntExtra("bundleId", 0))
        assertEquals("25251", buy.getStringExtra("catId"))
    }

    @Test
    fun anExamWithNothingSoldTogetherHidesTheSectionAndAnEnrolmentRefreshesAStoreOlderThanAWeek() {
        val (_, store) = store("25252")
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // A non-zero store_api_hit_date shows the store load has finished and recorded when it
        // ran.
        waitUntil { store.binding.llBuyTogether.visibility == View.GONE && prefs.getLong("store_api_hit_date", 0) != 0L }
        assertEquals(View.GONE, store.binding.lrShimmer.visibility)
        // Backdates the last load by eight days (8 × 86,400,000 ms) and switches the category to
        // 25251. The enrolment broadcast then finds the store older than a week and reloads it,
        // this time with two bundles.
        prefs.edit().putString("catId", "25251").putLong("store_api_hit_date", System.currentTimeMillis() - 8 * 86_400_000L).commit()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("enrolled_partner_course"))
        // Lets two seconds of main-looper time pass, so a delayed reload after the broadcast gets
        // to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        waitUntil { store.binding.rvBuyTogether.adapter?.itemCount == 2 }
    }
}
