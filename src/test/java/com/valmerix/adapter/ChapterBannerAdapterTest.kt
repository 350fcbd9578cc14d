/*
 * Renders ChapterBannerAdapter in a RecyclerView on a TabHost activity and checks its row types,
 * its promotional rows and its free-only filtering of chapter contents. It also checks the clicks
 * that lead to PaymentBaseActivity and DocViewerActivity. The chapters helper builds Gson-parsed
 * ChapterGroup lists in which every chapter from the second on has a free document before a paid
 * video. show lays the list out tall enough that every row becomes a child. The paid flag passed
 * to the constructor decides whether offer and banner rows appear at all. Category name and course
 * count come from default preferences written before each adapter is built.
 */
package com.valmerix.adapter

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.ChapterGroup
import com.valmerix.fragment.TabHost
import com.valmerix.payment.ui.PaymentBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ChapterBannerAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val analytics = FirebaseAnalytics.getInstance(app)

    /** Chapters of a subject: chapter i has a free document and a paid video, chapter 1 only the paid video. */
    private fun chapters(count: Int): ArrayList<ChapterGroup> = Gson().fromJson((1..count).joinToString(",", "[", "]") { i ->
        val free = if (i == 1) "" else """{"contentId":"10$i","title":"Notes $i","type":"p","price":"0"},"""
        """{"chapterId":"c$i","title":" Chapter $i ","contents":[$free{"contentId":"v$i","title":"Video $i","type":"video","price":"49"}]}"""
    }, object : TypeToken<ArrayList<ChapterGroup>>() {}.type)

    private fun show(adapter: ChapterBannerAdapter): Pair<TabHost, RecyclerView> {
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        // A plain RecyclerView is made the host's content, so the adapter is exercised without the
        // screen's own layout.
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        list.adapter = adapter
        host.setContentView(list)
        // Measuring and then laying out 1080 by 20000 pixels creates a view for every row, so
        // getChildAt(index) matches adapter positions.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        return host to list
    }

    @Test
    fun unpaidChaptersShowTheOfferCardAndOnlyFreeContent() {
        // The course count is read under the catId followed by "includedCoursesSize", here
        // "1includedCoursesSize", whose "12" becomes "Includes 12+ Courses".
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("catId", "1").putString("catName", "Mathematics").putString("1includedCoursesSize", "12").commit()
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        // The started intent is read from the activity returned by show, which hosts the views
        // being clicked, not from the one handed to the constructor.
        val (shown, list) = show(ChapterBannerAdapter(analytics, true, host, chapters(5), 7, "Mathematics", "Subject Screen", false, true))
        // Position 2 holds the offer card even with only five chapters.
        val offer = list.getChildAt(2)
        assertEquals("Includes 12+ Courses", offer.findViewById<TextView>(ViewIds.tvUnlockCourses).text.toString())
        assertEquals("for Mathematics", offer.findViewById<TextView>(ViewIds.tvCatName).text.toString())

        // Chapter 1 has nothing free, so it shows nothing; chapter 2 lists its free notes only.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(ViewIds.tvChapterTitle).visibility)
        val second = list.getChildAt(1)
        assertEquals("Chapter 2", second.findViewById<TextView>(ViewIds.tvChapterTitle).text.toString())
        // Chapter 2 keeps one item because its paid video is filtered out and only the free notes
        // remain.
        assertEquals(1, second.findViewById<RecyclerView>(ViewIds.rvContnt).adapter!!.itemCount)

        offer.performClick()
        val intent = shadowOf(shown).nextStartedActivity
        assertEquals(PaymentBaseActivity::class.java.name, intent.component!!.className)
        assertEquals("SAMPLEAPP200", intent.getStringExtra("inviteCode"))
        // The card logs a view event when bound and a click event when tapped, both named with the
        // category name, so the last two such events are view then click.
        assertEquals(listOf("Bnr_ofrMathematics_View", "Bnr_ofrMathematics_click"),
            analytics.loggedEvents.map { it.name }.filter { it.startsWith("Bnr_ofr") }.takeLast(2))
    }

    @Test
    fun theSeventhRowIsTheBannerAndAPaidUserSeesOnlyChapters() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("catName", "Mathematics").commit()
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        val unpaid = ChapterBannerAdapter(analytics, true, host, chapters(7), 7, "Mathematics", "Subject Screen", false, false)
        // In this list chapter rows are type 3, position 2 is the offer row with type 2 and
        // position 6, the seventh row, is the banner with type 1.
        assertEquals(listOf(3, 3, 2, 3, 3, 3, 1), (0 until 7).map { unpaid.getItemViewType(it) })
        val (shown, list) = show(unpaid)
        val banner = list.getChildAt(6)
        // With no catId or stored course count in preferences, the banner falls back to 50 courses
        // and hides the category icon.
        assertEquals("Includes 50+ Courses", banner.findViewById<TextView>(ViewIds.tvUnlockCourses).text.toString())
        assertEquals(View.GONE, banner.findViewById<View>(ViewIds.ivCatIcon).visibility)
        banner.performClick()
        // Here the banner's payment intent carries bundleId 0.
        assertEquals(0, shadowOf(shown).nextStartedActivity.getIntExtra("bundleId", -1))

        val paid = ChapterBannerAdapter(analytics, true, host, chapters(7), 7, "Mathematics", "Subject Screen", true, false)
        // The same seven chapters for a paid user give chapter rows only, with no offer or banner.
        assertEquals(List(7) { 3 }, (0 until 7).map { paid.getItemViewType(it) })
    }

    @Test
    fun aLockedItemOpensThePlansAndAFreeOneItsDocument() {
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        val (shown, list) = show(ChapterBannerAdapter(analytics, true, host, chapters(4), 7, "Mathematics", "Subject Screen", false, false))
        // The second row's inner list needs its own measure and layout pass before its children
        // exist.
        val items = list.getChildAt(1).findViewById<RecyclerView>(ViewIds.rvContnt)
        items.measure(0, 0)
        items.layout(0, 0, 1080, 2_000)
        // Chapter 2 holds notes "102" (from "10" plus its index) priced "0", then video v2 priced
        // "49", shown as "Free" and "Locked: Rs 49".
        assertEquals(listOf("Free", "Locked: Rs 49"), (0..1).map { items.getChildAt(it).findViewById<TextView>(android.R.id.text2).text.toString() })
        items.getChildAt(0).performClick()
        val doc = shadowOf(shown).nextStartedActivity
        assertEquals(DocViewerActivity::class.java.name, doc.component!!.className)
        // The string contentId "102" arrives as a long conId extra.
        assertEquals(102L, doc.getLongExtra("conId", 0))
        items.getChildAt(1).performClick()
        // A locked item opens the plans screen instead of its content.
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(shown).nextStartedActivity.component!!.className)
    }
}
