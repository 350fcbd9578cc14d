/*
 * Tests the share pickers that the class chat opens: the test picker, the question picker and the
 * content picker. Each picker is built as an activity after sign-in, and its tab titles and tab
 * fragments are read from its TabPagerAdapter. Its search box is driven so the test can check the
 * intent it starts for ClassAttachSearchActivity, and a result is fed back so the picker can be
 * seen to finish with RESULT_OK. The later tests start from a real chat tab through classChat and
 * startFromChat, tap a row in a picker list, and then use sharedRow to carry the result back into
 * the chat and read the newest row. Tab lists fill in asynchronously, so they are read through
 * rows, which waits until a list has items.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.fragment.open
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.tap
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.os.Bundle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The class chat's test picker, as the chat's share button opens it. */
@RunWith(AppTestRunner::class)
class AttachPickerTest {
    /**
     * Robolectric's application, used as the Context when building intents for the screens under
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sign-in comes before the build so the picker is set up with a user already signed in.
     * setup() runs the activity through create, start and resume, with classId 24001 carried in
     * its intent.
     */
    private fun picker() = run {
        signIn("tok-isha-2401")
        Robolectric.buildActivity(AttachTestActivity::class.java,
            Intent(app, AttachTestActivity::class.java).putExtra("classId", 24001)).setup().get()
    }

    @Test
    fun theTestPickerOffersItsTwoListsAndSearchesForAClassTest() {
        val picker = picker()
        // The picker takes classId from the intent extra it was started with.
        assertEquals(24001, picker.classId)
        assertEquals("Select a Test to share", picker.binding.subTextView.notificationCount.text.toString())
        val pages = picker.binding.titleView.adapter as TabPagerAdapter
        // Reads the tab titles in pager order, from 0 up to the adapter's count.
        assertEquals(listOf("Attempted by Me", "From My Courses"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
        assertEquals(ClassAttemptedTestFragment::class.java, pages.getFragment(0).javaClass)

        // An empty query starts nothing, but the search key is still taken.
        picker.binding.acceptView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // nextStartedActivityForResult pops the shadow's queue of started activities, so null here
        // means the search key started nothing.
        assertNull(shadowOf(picker).nextStartedActivityForResult)
        picker.binding.acceptView.setText("motion")
        // Both the search icon (here) and the keyboard's search action (second test) start the
        // search.
        picker.binding.createGroupIcon.performClick()
        val search = shadowOf(picker).nextStartedActivityForResult
        // The search is started with request code 683, and the query, type and class id are passed
        // as extras.
        assertEquals(683, search.requestCode)
        assertEquals(ClassAttachSearchActivity::class.java.name, search.intent.component!!.className)
        assertEquals("motion", search.intent.getStringExtra("query"))
        // The test picker sends type 2, while the content picker in the doc test sends type 1.
        assertEquals(2, search.intent.getIntExtra("type", 0))
        assertEquals(24001, search.intent.getIntExtra("classId", 0))
    }

    @Test
    fun aTestAttachedFromSearchClosesThePickerWithSuccess() {
        val picker = picker()
        picker.binding.acceptView.setText("light")
        picker.binding.acceptView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = shadowOf(picker).nextStartedActivityForResult
        // receiveResult sends RESULT_OK back for the started search intent. In reply the picker
        // finishes itself and sets its own result, which is the result the chat later receives.
        shadowOf(picker).receiveResult(search.intent, Activity.RESULT_OK, null)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    @Test
    fun theQuestionPickerOffersTheQuestionsAskedAndAnswered() {
        // A second user signs in, and the question picker opens for the same class.
        signIn("tok-arjun-2402")
        val picker = Robolectric.buildActivity(AttachQuestionActivity::class.java,
            Intent(app, AttachQuestionActivity::class.java).putExtra("classId", 24001)).setup().get()
        // The question picker binds its title, pager and search views under different names from
        // the test picker: toolbar, upgradeText, scrollView and topView.
        assertEquals("Select a Question to share", picker.binding.toolbar.notificationCount.text.toString())
        val pages = picker.binding.upgradeText.adapter as TabPagerAdapter
        assertEquals(listOf("Asked by Me", "Answered by Me"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
        assertEquals(com.valmerix.fragment.QuestionsFragment::class.java, pages.getFragment(0).javaClass)
        assertEquals(ClassAnswersFragment::class.java, pages.getFragment(1).javaClass)
    }

    @Test
    fun theChatsDocButtonOpensTheContentPickerWhoseSearchAttachesADocOrVideo() {
        signIn("tok-isha-2401")
        // open returns the hosting activity together with the attached fragment, and the two are
        // destructured here.
        val (host, chat) = open(ClassGroupChatFragment().apply {
            arguments = Bundle().apply { putInt("classId", 24001); putString("ClassGroupName", "Class 10 B") }
        })
        // llContent is the chat's doc/video button. The intent it starts is handed unchanged to
        // AttachContentActivity, so the picker's classId comes from the chat's own arguments.
        chat.binding.llContent.performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AttachContentActivity::class.java, started.intent).setup().get()
        assertEquals(24001, picker.classId)
        assertEquals("Select a Doc/Video to share", picker.binding.toolbar.notificationCount.text.toString())
        val pages = picker.binding.viewPager.adapter as TabPagerAdapter
        assertEquals(listOf("Recently Viewed", "Saved List"), (0 until pages.count).map { pages.getPageTitle(it).toString() })

        picker.binding.etSearch.setText("notes")
        picker.binding.ivSearch2.performClick()
        val search = shadowOf(picker).nextStartedActivityForResult
        assertEquals(ClassAttachSearchActivity::class.java.name, search.intent.component!!.className)
        assertEquals("notes", search.intent.getStringExtra("query"))
        // Content searches carry type 1, in contrast to type 2 from the test picker.
        assertEquals(1, search.intent.getIntExtra("type", 0))
        assertEquals(24001, search.intent.getIntExtra("classId", 0))
        // When the search reports RESULT_OK, the content picker finishes with RESULT_OK as well,
        // the same way the test picker does.
        shadowOf(picker).receiveResult(search.intent, Activity.RESULT_OK, null)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    /** The list of a picker's tab, once it shows rows. */
    private fun TabPagerAdapter.rows(page: Int, list: Int): RecyclerView {
        // The tab fragment may not have a view or loaded rows yet, so the wait comes before any
        // lookup.
        val tab = getFragment(page)
        // This parses as (itemCount ?: 0) > 0, because elvis binds tighter than >. A missing view,
        // list or adapter counts as zero, so polling continues until at least one row is bound.
        waitUntil { tab.view?.findViewById<RecyclerView>(list)?.adapter?.itemCount ?: 0 > 0 }
        // requireView cannot fail here, because the wait above only ends once the view exists.
        return tab.requireView().findViewById(list)
    }

    @Test
    fun aRecentlyViewedVideoIsSharedIntoTheClassChat() {
        // classChat defaults to class 24003, the class these share tests post into.
        val (host, chat) = classChat()
        val (started, picker) = startFromChat(host, chat.binding.llContent, AttachContentActivity::class.java)
        val viewed = (picker.binding.viewPager.adapter as TabPagerAdapter).rows(0, ViewIds.rvForumList)
        // rowTexts collects the text of the given view id from each row, so this proves the
        // recently-viewed tab holds exactly one item.
        assertEquals(listOf("Pendulum swings"), viewed.rowTexts(ViewIds.tvQuizTitle))
        // Tapping a row shares that item. sharedRow then waits for the picker to finish and reads
        // the chat's newest row.
        viewed.tap(0)
        assertEquals("Isha Nair shared this video", sharedRow(host, chat, started, picker).tvUserName.text.toString())
    }

    @Test
    fun aSavedDocumentIsSharedIntoTheClassChat() {
        val (host, chat) = classChat()
        val (started, picker) = startFromChat(host, chat.binding.llContent, AttachContentActivity::class.java)
        val saved = (picker.binding.viewPager.adapter as TabPagerAdapter).rows(1, ViewIds.rvForumList)
        assertEquals(listOf("Echo worksheet"), saved.rowTexts(ViewIds.tvQuizTitle))
        saved.tap(0)
        val row = sharedRow(host, chat, started, picker)
        assertEquals("Isha Nair shared this document", row.tvUserName.text.toString())
        assertEquals("Echo worksheet", row.tvTitle.text.toString())
    }

    @Test
    fun anAttemptedTestIsSharedIntoTheClassChat() {
        val (host, chat) = classChat()
        val (started, picker) = startFromChat(host, chat.binding.llTest, AttachTestActivity::class.java)
        val attempted = (picker.binding.titleView.adapter as TabPagerAdapter).rows(0, ViewIds.rvAttemptedTest)
        // The attempted list has two rows, and the second one (index 1) is the test that gets
        // shared.
        assertEquals("Sound quiz", attempted.rowTexts(ViewIds.tvQuizTitle)[1])
        attempted.tap(1)
        val row = sharedRow(host, chat, started, picker)
        assertEquals("Isha Nair shared this test", row.tvUserName.text.toString())
        assertEquals("Sound quiz", row.tvTitle.text.toString())
    }

    @Test
    fun anAskedQuestionIsSharedIntoTheClassChat() {
        val (host, chat) = classChat()
        val (started, picker) = startFromChat(host, chat.binding.llQuestion, AttachQuestionActivity::class.java)
        val asked = (picker.binding.upgradeText.adapter as TabPagerAdapter).rows(0, ViewIds.rvForumList)
        // The question row is tapped through its llGroupChat view, which is passed as the second
        // argument to tap.
        asked.tap(0, ViewIds.llGroupChat)
        val row = sharedRow(host, chat, started, picker)
        assertEquals("Isha Nair shared this question", row.tvUserName.text.toString())
        assertEquals("How does an echo form?", row.tvQuestion.text.toString())
    }

    @Test
    fun aDocumentFoundBySearchIsSharedAndClosesThePicker() {
        val (host, chat) = classChat()
        val (started, picker) = startFromChat(host, chat.binding.llContent, AttachContentActivity::class.java)
        picker.binding.etSearch.setText("echo")
        picker.binding.ivSearch2.performClick()
        val query = shadowOf(picker).nextStartedActivityForResult
        // The search screen is built from the exact intent the picker started, so its query and
        // classId come from the picker.
        val search = Robolectric.buildActivity(ClassAttachSearchActivity::class.java, query.intent).setup().get()
        // The query "echo" must return exactly one hit before the row is tapped.
        waitUntil { search.list.adapter?.itemCount == 1 }
        search.list.tap(0)
        waitUntil { search.isFinishing }
        // The search's actual result code is passed on rather than a fixed RESULT_OK, so the
        // picker reacts to what the search really returned.
        shadowOf(picker).receiveResult(query.intent, shadowOf(search).resultCode, null)
        assertEquals("Isha Nair shared this document", sharedRow(host, chat, started, picker).tvUserName.text.toString())
    }

    @Test
    fun aSearchThatFindsNothingSaysSo() {
        val (host, chat) = classChat()
        // The share itself is never followed here, so the IntentForResult is discarded.
        val (_, picker) = startFromChat(host, chat.binding.llQuestion, AttachQuestionActivity::class.java)
        picker.binding.scrollView.setText("magnets")
        picker.binding.topView.performClick()
        val search = Robolectric.buildActivity(ClassAttachSearchActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        // The empty message shows up only after the search finishes, and it quotes the query as
        // typed.
        waitUntil { search.emptyText.visibility == View.VISIBLE }
        assertEquals("No results found for \"magnets\"", search.emptyText.text.toString())
    }
}
