/*
 * Tests of the notification screen against a local backend stub. The first test loads a seeded
 * user into the cache and opens the screen. It waits for the preference flag that the screen sets
 * after marking everything read, then lays the list out so that its rows exist. It then checks the
 * row text, a relative date, the server's read flag and which rows start an activity. The second
 * test skips the network: it binds an adapter directly to hand-built items and checks how each
 * notification type composes its text.
 */
package com.valmerix.activity

import android.content.Intent
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.adapter.NotificationAdapter
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.NotificationItem
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class NotificationActivityTest {
    /**
     * Started as a field, so it runs once for each test instance that JUnit creates.
     */
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the list
     * must be measured and laid out before this is called.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(list: RecyclerView, position: Int) =
        row(list, position).findViewById<TextView>(ViewIds.tvNameAndAction).text.toString()

    @Test
    fun notificationsShowNewestFirstAreMarkedReadAndOpenTheirContent() {
        UserCacheManager(app).setUserData(server.find("users", "id", "2903")!!)
        val screen = open<NotificationActivity>(Intent(app, NotificationActivity::class.java))
        waitFor { PreferenceManager.getDefaultSharedPreferences(app).getBoolean("read_all_notifications", false) }
        val list = screen.findViewById<RecyclerView>(ViewIds.rvNotifications)
        // Measuring and laying out in a 1080 by 5000 pixel box makes the RecyclerView create
        // holders for the rows read below.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Newest first: row 0 is the latest notification.
        assertEquals("Welcome to ValmeRix!\nStart with a free test today.", text(list, 0))
        assertEquals("Trending Question\n\"Why do ice cubes float?\"", text(list, 1))
        // Three users rated it: two names are shown and the rest are counted as "1 other".
        assertEquals("Kavya Menon, Asha Rao & 1 other rated this document \"Linear equations: notes\"", text(list, 2))
        assertEquals("2 hours ago", row(list, 2).findViewById<TextView>(ViewIds.tvDate).text.toString())
        // The stub's stored record itself is flagged read, not only the local preference.
        assertTrue(JSONObject(server.find("notifications", "id", "29002")!!).getBoolean("read"))

        row(list, 0).performClick()
        // The welcome row starts no activity.
        assertNull(shadowOf(app).nextStartedActivity)
        row(list, 2).performClick()
        val doc = nextStarted()
        assertEquals(DocViewerActivity::class.java.name, doc.component!!.className)
        // conId arrives as a long extra; 0 is only the default used if it is missing.
        assertEquals(5001L, doc.getLongExtra("conId", 0))
    }

    @Test
    fun eachKindOfNotificationReadsAsItsRuleSays() {
        val screen = open<NotificationActivity>(Intent(app, NotificationActivity::class.java))
        val items = Gson().fromJson(
            """[{"type": 22, "userNames": "dev mehta,esha nair", "title": "x = 2"},
                {"type": 7, "userNames": "a,b,c,d,e", "title": "Algebra"},
                {"type": 54, "userNames": "ravi", "contentType": "v", "title": "not shown"},
                {"type": 42, "userNames": "ravi kumar", "title": "Is 1 prime?"},
                {"type": 77, "title": "50"},
                {"type": 9, "title": "App_updated"}]""",
            Array<NotificationItem>::class.java
        )
        val list = screen.findViewById<RecyclerView>(ViewIds.rvNotifications)
        // The adapter is built directly with the screen as context. Every item is bound to a new
        // holder of view type 0, without laying out the list.
        val adapter = NotificationAdapter(screen, ArrayList(items.toList()))
        val holders = items.indices.map { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) } as NotificationAdapter.NotificationViewHolder
        }
        val texts = holders.map { it.textNameAndAction.text.toString() }
        // Names are capitalised word by word, and two names are joined with "&".
        assertEquals("Dev Mehta & Esha Nair upvoted your answer \"x = 2\"", texts[0])
        // With five names, only the first two are capitalised and shown, and the other three are
        // counted.
        assertEquals("A, B & 3 others enrolled for this course \"Algebra\"", texts[1])
        // For type 54 the title is not shown; contentType "v" gives the word video.
        assertEquals("ravi uploaded this video", texts[2])
        assertEquals("\"Is 1 prime?\"\nravi kumar", texts[3])
        // Type 77 puts the title into a fixed sentence as the amount.
        assertEquals("INR 50 LearnNest Money received for completing 5 Tests! *Validity expires in 7 days", texts[4])
        assertEquals(4, holders[0].textNameAndAction.maxLines)
        // Type 9 shows the what's-new layout and hides the regular container.
        assertEquals(android.view.View.VISIBLE, holders[5].whatsNewLayout.visibility)
        assertEquals(android.view.View.GONE, holders[5].notificationContainer.visibility)
    }
}
