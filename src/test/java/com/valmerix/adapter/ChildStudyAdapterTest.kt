/*
 * Builds ChildStudyAdapter rows by hand from two Gson-parsed Content items, a document of kind 1
 * and a test of kind 2. It checks the texts each kind shows and the screen each click opens. Rows
 * are created and bound outside any laid-out list, and the started intents are popped from the
 * host activity one click at a time.
 */
package com.valmerix.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.contentLearn.DocViewerActivity
import com.valmerix.datamodels.Content
import com.valmerix.fragment.TabHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ChildStudyAdapterTest {
    @Test
    fun aDocumentRowOpensTheDocumentAndATestRowItsQuiz() {
        val host = Robolectric.buildActivity(TabHost::class.java).setup().get()
        val items = Gson().fromJson("""[{"contentId":"5005","title":"Reading strategies","type":"t","kind":1,"subtitle":"3"},
            {"contentId":"1001","title":"Linear Equations","kind":2,"minutes":20,"questionCount":10}]""", Array<Content>::class.java)
        val adapter = ChildStudyAdapter(host, arrayListOf(*items), FirebaseAnalytics.getInstance(host), true)
        // Each position gets its own holder under a fresh RecyclerView parent and is bound
        // straight away, so the two rows are independent views.
        val rows = items.indices.map { position ->
            adapter.onCreateViewHolder(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }, 0).also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
        // For the document, subtitle "3" becomes "3 pages" and the question column shows "Doc".
        assertEquals(listOf("Reading strategies", "3 pages", "Doc"), listOf(ViewIds.tvQuizTitle, ViewIds.tvTotalTime, ViewIds.tvTotalQuestion).map { text(rows[0], it) })
        // For the test, minutes 20 and questionCount 10 become "20 min" and "10 Ques", and its
        // icon container is hidden.
        assertEquals(listOf("20 min", "10 Ques", View.GONE), listOf(text(rows[1], ViewIds.tvTotalTime), text(rows[1], ViewIds.tvTotalQuestion),
            rows[1].findViewById<View>(ViewIds.rlImgIcon).visibility))

        rows[0].performClick()
        val doc = shadowOf(host).nextStartedActivity
        assertEquals(DocViewerActivity::class.java.name, doc.component!!.className)
        // The string contentId "5005" arrives as the long conId extra.
        assertEquals(5005L, doc.getLongExtra("conId", 0))
        rows[1].performClick()
        val quiz = shadowOf(host).nextStartedActivity
        // The chooser is matched by class name as a string.
        assertEquals("com.valmerix.activity.TestModeChooseActivity", quiz.component!!.className)
        assertEquals("1001", quiz.getStringExtra("quizId"))
    }
}
