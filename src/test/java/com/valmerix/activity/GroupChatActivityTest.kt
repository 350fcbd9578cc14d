/*
 * Covers the study group screen, the my-activity screen and the question screen it opens, and the
 * discuss screen. Each is signed in and built through Robolectric against BackendServer. Group and
 * activity pages are reached through the pager's TabPagerAdapter as ForumListFragment instances,
 * whose rows are polled until they load. Popup menus are driven through clickMenuItem and bottom
 * sheets through Robolectric's latest dialog. Shares are checked through the text of the intent
 * wrapped in each chooser. The free AI question counter is set in the default shared preferences
 * before the ask-sheet tests.
 */
package com.valmerix.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.databinding.ToolbarBinding
import com.valmerix.fragment.ForumListFragment
import com.valmerix.fragment.rowTexts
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

/** The study group screen, my activity and the forum rows' question screen, against the stand-in. */
@RunWith(AppTestRunner::class)
class GroupChatActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * The id picks the group whose questions load. The name becomes the toolbar title with "
     * Group" after it, as the first test shows.
     */
    private fun openGroup(groupId: String, name: String, token: String = "tok-ravi-2101"): GroupChatActivity {
        signIn(token)
        return Robolectric.buildActivity(GroupChatActivity::class.java, Intent(app, GroupChatActivity::class.java)
            .putExtra("chat_group_id", groupId).putExtra("chat_group_name", name)).setup().get()
    }

    private fun GroupChatActivity.pager() = binding.tvAttempt as ViewPager

    /**
     * Pages come from the adapter's getFragment rather than the fragment manager, and are cast to
     * ForumListFragment.
     */
    private fun GroupChatActivity.page(position: Int) = (pager().adapter as TabPagerAdapter).getFragment(position) as ForumListFragment

    private fun ForumListFragment.texts(): List<String> =
        requireView().findViewById<RecyclerView>(ViewIds.rvForumList).rowTexts(ViewIds.tvQuestion)

    /** Clicks the item of the popup menu shown last. */
    private fun clickMenuItem(title: String) {
        // Searches depth-first for the first ListView in the popup's content, returning null when
        // a branch has none.
        fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        val list = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        // The item is matched by its toString, so first throws if no item has this title.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun aStudyGroupShowsItsTopDoubtsAndRecentDiscussionsAndItsAskSheetOpensTheAiScreen() {
        val group = openGroup("21001", "Physics")
        assertEquals("Physics Group", (binding(group)).notificationCount.text.toString())
        val tabs = group.binding.ivArrow as TabLayout
        assertEquals(listOf("Top Doubts", "Recent Discussions"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // The first page shows two top doubts and the second shows three recent discussions.
        waitUntil { group.page(0).rows.size == 2 && group.page(1).rows.size == 3 }
        assertEquals(listOf("How do I find the focal length of a concave mirror?", "Why does light bend when it enters water?"), group.page(0).texts())
        assertEquals("What is total internal reflection?", group.page(1).texts()[0])
        // Opening the group counts one view in the default preferences.
        assertEquals(1, prefs.getLong("group_chat_view_count", 0))

        prefs.edit().putInt("freeAttemptsForAi", 4).commit()
        group.findViewById<View>(ViewIds.fabAdd).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The subtitle shows the count set just above, which is 4 free questions.
        assertEquals("4 Free Questions Available", sheet.findViewById<TextView>(ViewIds.tvSubtitle)!!.text.toString())
        sheet.findViewById<EditText>(ViewIds.etUserInput)!!.setText("Short?")
        sheet.findViewById<View>(ViewIds.llAskQues)!!.performClick()
        // "Short?" is 6 characters, so the sheet marks the field with an error and starts nothing.
        assertEquals("Your question must be at least 15 characters long", sheet.findViewById<EditText>(ViewIds.etUserInput)!!.error.toString())
        sheet.findViewById<EditText>(ViewIds.etUserInput)!!.setText("How   long is the focal length of a lens?")
        sheet.findViewById<View>(ViewIds.llAskQues)!!.performClick()
        val ai = shadowOf(group).nextStartedActivityForResult
        assertEquals(AskValmerixAi::class.java.name, ai.intent.component!!.className)
        assertEquals("21001", ai.intent.getStringExtra("chat_group_id"))
        // Runs of spaces collapse, so "How   long" is sent as "How long".
        assertEquals("How long is the focal length of a lens?", ai.intent.getStringExtra("question"))
        // Asking used one free question, so the open sheet now shows 3.
        assertEquals("3 Free Questions Available", sheet.findViewById<TextView>(ViewIds.tvSubtitle)!!.text.toString())

        // The AI screen posts the question in the group and answers with the most upvoted answer.
        val answer = Robolectric.buildActivity(AskValmerixAi::class.java, ai.intent).setup().get()
        waitUntil { answer.tempText != null }
        assertEquals("Focus sunlight on a wall and measure the distance.", answer.binding.tvAnswerText.text.toString())
        // The AI screen posted the question to the group's forum, and the post is read back from
        // the server records.
        val post = org.json.JSONObject(com.valmerix.stub.BackendServer.start().find("forumPosts", "text", "How long is the focal length of a lens?")!!)
        assertEquals("21001", post.get("groupId").toString())
        // Leaving it hands OK back, which closes the ask sheet.
        answer.binding.ivBackButton.performClick()
        // The group receives the answer screen's own result code and data, as a real return would
        // deliver them.
        shadowOf(group).receiveResult(ai.intent, shadowOf(answer).resultCode, shadowOf(answer).resultIntent)
        assertEquals(false, sheet.isShowing)
    }

    /**
     * ivTarget is used as the toolbar binding that holds the title and the menu icon.
     */
    private fun binding(group: GroupChatActivity) = group.binding.ivTarget as ToolbarBinding

    @Test
    fun withoutFreeQuestionsTheAskSheetIsLockedAndOpensThePlans() {
        val group = openGroup("21001", "Physics", "tok-nina-2103")
        prefs.edit().putInt("freeAttemptsForAi", 0).commit()
        group.findViewById<View>(ViewIds.fabAdd).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // With 0 free questions left, the sheet reports all 15 used. It also hides the input and
        // turns its button into an upgrade that opens the plans.
        assertEquals("15/15 Free Questions Asked", sheet.findViewById<TextView>(ViewIds.tvSubtitle)!!.text.toString())
        assertEquals(View.GONE, sheet.findViewById<View>(ViewIds.etUserInput)!!.visibility)
        assertEquals("Upgrade to Infinity", sheet.findViewById<TextView>(ViewIds.tvAskQues)!!.text.toString())
        sheet.findViewById<View>(ViewIds.llAskQues)!!.performClick()
        assertEquals(PaymentBaseActivity::class.java.name, shadowOf(group).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGroupWithoutAnsweredQuestionsShowsItsRecentOnesAndItsMenuSharesTheGroupAndShowsItsRules() {
        val group = openGroup("21002", "Waves")
        // Group 21002 has no answered questions, so the first page shows its empty text and the
        // pager moves to the second page.
        waitUntil { group.page(0).emptyText.visibility == View.VISIBLE }
        assertEquals(1, group.pager().currentItem)
        waitUntil { group.page(1).rows.size == 1 }

        binding(group).moreIcon.performClick()
        clickMenuItem("Share")
        // The share goes through a chooser, so the text sits in the intent under EXTRA_INTENT. It
        // starts with the group name, then the content link for 21002 with ref 2101 of the
        // signed-in user.
        val chooser = waitFor { shadowOf(group).nextStartedActivity }
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(true, text.startsWith("Join my study group Waves on Valmerix: https://valmerix.example/content/21002?ref=2101"))

        binding(group).moreIcon.performClick()
        clickMenuItem("Group rules")
        val rules = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Group rules", rules.findViewById<TextView>(ViewIds.tvGroupRule)!!.text.toString())
        // Showing the rules sets the demo_forum_rules flag in the show_demo preferences.
        assertEquals(true, group.getSharedPreferences("show_demo", 0).getBoolean("demo_forum_rules", false))
        rules.findViewById<View>(ViewIds.tvOk)!!.performClick()
        assertEquals(false, rules.isShowing)
    }

    /**
     * Polls get until it yields a non-null value, then returns that value.
     */
    private fun <T> waitFor(get: () -> T?): T {
        var value: T? = null
        waitUntil { value = get(); value != null }
        return value!!
    }

    @Test
    fun myActivityShowsMyUpvotesAnswersAndQuestionsAndARowOpensItsQuestion() {
        signIn("tok-ravi-2101")
        val my = Robolectric.buildActivity(MyActivity::class.java, Intent(app, MyActivity::class.java)
            .putExtra("isFromLevelActivity", true)).setup().get()
        val pages = my.binding.viewPager.adapter as TabPagerAdapter
        assertEquals(listOf("My Upvotes", "My Answers", "My Questions"), (0 until 3).map { pages.getPageTitle(it).toString() })
        assertEquals("My activity", my.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        val upvotes = pages.getFragment(0) as ForumListFragment
        val answers = pages.getFragment(1) as ForumListFragment
        val questions = pages.getFragment(2) as ForumListFragment
        // Each tab loads on its own, so the test waits for all three row counts together.
        waitUntil { upvotes.rows.size == 2 && answers.rows.size == 1 && questions.rows.size == 1 }

        // An upvoted question shows who asked it; an upvoted answer its author, under its question.
        val upvoted = upvotes.requireView().findViewById<RecyclerView>(ViewIds.rvForumList).apply { measure(0, 0); layout(0, 0, 1080, 10_000) }
        assertEquals("Tara Bose \u2022 asked on 2 Mar 2024", upvoted.getChildAt(0).findViewById<TextView>(ViewIds.tvMainUserName).text.toString())
        assertEquals(View.GONE, upvoted.getChildAt(0).findViewById<View>(ViewIds.tvAnswerCount).visibility)
        assertEquals("Focus sunlight on a wall and measure the distance.", upvoted.getChildAt(1).findViewById<TextView>(ViewIds.tvAnswer).text.toString())
        assertEquals("Nina Das", upvoted.getChildAt(1).findViewById<TextView>(ViewIds.tvUserName).text.toString())
        assertEquals("answered on 6 Mar 2024", upvoted.getChildAt(1).findViewById<TextView>(ViewIds.tvPostDate).text.toString())

        // My question shows "Question" for its author, and how many answers it has.
        val mine = questions.requireView().findViewById<RecyclerView>(ViewIds.rvForumList).apply { measure(0, 0); layout(0, 0, 1080, 10_000) }
        // On the user's own question, the name is replaced by "Question" and the answer count
        // shows.
        assertEquals("Question", mine.getChildAt(0).findViewById<TextView>(ViewIds.tvMainUserName).text.toString())
        assertEquals("2 answers", mine.getChildAt(0).findViewById<TextView>(ViewIds.tvAnswerCount).text.toString())
        assertEquals(listOf("Why does light bend when it enters water?"), answers.texts())

        // Tapping the row opens QuestionActivity, which is built from the recorded intent to check
        // the same question, author and answer count.
        mine.getChildAt(0).findViewById<View>(ViewIds.llGroupChat).performClick()
        val open = shadowOf(my).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, open.component!!.className)
        val question = Robolectric.buildActivity(QuestionActivity::class.java, open).setup().get()
        assertEquals("How do I find the focal length of a concave mirror?", question.findViewById<TextView>(ViewIds.tvQuestion).text.toString())
        assertEquals("Ravi Kumar", question.findViewById<TextView>(ViewIds.tvMainUserName).text.toString())
        assertEquals("2 answers", question.findViewById<TextView>(ViewIds.tvAnswerCount).text.toString())
        // Sharing the question wraps its text in a chooser intent.
        question.findViewById<View>(ViewIds.tvShare).performClick()
        val share = shadowOf(question).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Can you answer this? How do I find the focal length of a concave mirror?", share.getStringExtra(Intent.EXTRA_TEXT))

        // After answering, the share sheet offers the answer; its question button offers the question.
        ShareAnswerDialogRunnable(question, false).run()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(ViewIds.cvShare)!!.performClick()
        assertEquals(false, sheet.isShowing)
        assertEquals("I answered this on Valmerix: How do I find the focal length of a concave mirror?",
            shadowOf(question).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        ShareAnswerDialogRunnable(question, true).run()
        // The runnable is run with true and then the question share listener is clicked. The
        // dialog ends up closed and the shared text is the question's invitation.
        ShareQuestionClickListener(question).onClick(question.findViewById(ViewIds.tvShare))
        assertEquals(false, question.shareDialog!!.isShowing)
        assertEquals(true, shadowOf(question).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Can you answer this?"))
    }

    @Test
    fun theDiscussScreenListsThreePeopleOfEachKindUntilViewAllAndTellsAFailure() {
        signIn("tok-ravi-2101")
        val discuss = Robolectric.buildActivity(DiscussActivity::class.java).setup().get()
        // Two contacts come back, so the contacts' View all stays hidden. The demo list holds four
        // contacts but shows three until its View all is tapped.
        waitUntil { discuss.contactList.size == 2 }
        assertEquals(listOf("Tara Bose", "Nina Das"), discuss.contactList.map { it.getName() })
        assertEquals(View.GONE, discuss.tvViewAllContacts.visibility)
        assertEquals(4, discuss.demoContactList.size)
        assertEquals(3, discuss.demoContactsAdapter.itemCount)
        assertEquals("View all", discuss.tvViewAllDemoContacts.text.toString())
        discuss.tvViewAllDemoContacts.performClick()
        assertEquals(4, discuss.demoContactsAdapter.itemCount)
        // Tapping View all also counts once in the show_demo preferences.
        assertEquals(1, app.getSharedPreferences("show_demo", 0).getInt("demo_contacts_count", 0))

        // An unknown token makes the load fail, and the placeholder shows the server's text with a
        // retry button.
        signIn("tok-unknown-2199")
        val failed = Robolectric.buildActivity(DiscussActivity::class.java).setup().get()
        waitUntil { failed.placeholderLayout.visibility == View.VISIBLE }
        assertEquals("unknown token", failed.placeholderText.text.toString())
        assertEquals(View.VISIBLE, failed.retryButton.visibility)
    }
}
