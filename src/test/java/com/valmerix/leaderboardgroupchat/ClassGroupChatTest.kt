/*
 * Provides shared helpers and tests for the class chat fragment and the class group screen around
 * it. The top-level helpers classChat, startFromChat and sharedRow are reused by the picker tests.
 * classChat opens a chat tab, and startFromChat taps a share button and builds the screen from the
 * exact intent it started. sharedRow waits for that screen to finish, delivers RESULT_OK to the
 * host, idles the looper so the chat reloads, and lays out the list to read the newest bound row.
 * Started screens pass results back only when a test calls receiveResult or onActivityResult
 * itself, so each test drives that hand-off step by step.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.activity.UploadActivity
import com.valmerix.adapter.ClassChatAdapter
import com.valmerix.databinding.ItemViewClassChatBinding
import com.valmerix.fragment.TabHost
import com.valmerix.fragment.open
import com.valmerix.fragment.signIn
import com.valmerix.fragment.tap
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Opens class classId's chat tab as the user of token (class 24003 is the one the shares go to). */
fun classChat(token: String = "tok-isha-2401", classId: Int = 24003) = run {
    // Sign-in comes before open so the fragment's first load runs as this user; a user outside the
    // class gets an error instead of messages.
    signIn(token)
    open(ClassGroupChatFragment().apply {
        arguments = Bundle().apply {
            putInt("classId", classId)
            // The group name is fixed, and only the class id and the token vary between callers.
            putString("ClassGroupName", "Exam prep")
        }
    })
}

/** Taps a share button of the chat and builds the screen it starts for a result. */
fun <T : Activity> startFromChat(host: TabHost, button: View, screen: Class<T>): Pair<ShadowActivity.IntentForResult, T> {
    // The click must come first: it queues the started intent, and the next line pops it.
    button.performClick()
    val started = shadowOf(host).nextStartedActivityForResult
    // The popped IntentForResult is returned with the built screen, because sharedRow later needs
    // it to route the result to the host.
    return started to Robolectric.buildActivity(screen, started.intent).setup().get()
}

/**
 * Follows a share screen to its result: it closes with RESULT_OK, the chat gets it at once and
 * reloads; the newest row (a loading row may follow it).
 */
fun sharedRow(host: TabHost, chat: ClassGroupChatFragment, started: ShadowActivity.IntentForResult, screen: Activity): ItemViewClassChatBinding {
    // The order matters here. First the screen has to finish and report RESULT_OK; only then is
    // the result delivered to the host. Robolectric does not route results on its own, so without
    // that delivery the chat never reloads.
    waitUntil { screen.isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
    // Advances the main looper clock by five seconds and runs whatever is due, which covers posted
    // or delayed reload work.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    // The reload empties the message list first, so waiting for a non-empty list means the new
    // page has arrived.
    waitUntil { chat.messages.isNotEmpty() }
    val list = chat.binding.rvGroupChat
    // A 10,000-pixel-tall layout makes the RecyclerView bind holders for every row.
    // findViewHolderForAdapterPosition returns null for rows that are not laid out.
    list.measure(0, 0)
    list.layout(0, 0, 1080, 10_000)
    // indexOfLast skips a trailing null entry, which is the loading row. For example, messages [a,
    // b, null] gives index 1, so the holder of b is read.
    return (list.findViewHolderForAdapterPosition(chat.messages.indexOfLast { it != null }) as ClassChatAdapter.ClassChatViewHolder).binding
}

/** The class group screen and its chat tab, against the stand-in. */
@RunWith(AppTestRunner::class)
class ClassGroupChatTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Works like classChat, except that it takes no defaults and names the group "Class 10 B".
     */
    private fun chat(token: String, classId: Int) = run {
        signIn(token)
        open(ClassGroupChatFragment().apply {
            arguments = Bundle().apply {
                putInt("classId", classId)
                putString("ClassGroupName", "Class 10 B")
            }
        })
    }

    /**
     * Lays the list out tall enough to bind the requested position before looking up its holder.
     * The cast fails if that position has no ClassChatViewHolder.
     */
    private fun RecyclerView.holder(position: Int): ClassChatAdapter.ClassChatViewHolder {
        measure(0, 0)
        layout(0, 0, 1080, 10_000)
        return findViewHolderForAdapterPosition(position) as ClassChatAdapter.ClassChatViewHolder
    }

    @Test
    fun theChatShowsTheClassMessagesAsCardsOfWhatTheyShare() {
        val fragment = chat("tok-isha-2401", 24001).second
        // Class 24001 starts with exactly three messages, so the load is complete once the size
        // reaches 3.
        waitUntil { fragment.messages.size == 3 }
        val list = fragment.binding.rvGroupChat
        // Only the document share has message text. The test share and the question share carry
        // empty messages and show as cards.
        assertEquals(listOf("Notes for Monday's quiz", "", ""), fragment.messages.map { it!!.getMessage() })
        val doc = list.holder(0).binding
        assertEquals(View.VISIBLE, doc.feedCard.visibility)
        assertEquals("Linear equations: notes", doc.tvTitle.text.toString())
        assertEquals("Arjun Pal shared this document", doc.tvUserName.text.toString())
        // The test card shows the test's duration and question count in their formatted forms: "20
        // mins" and "2 Ques".
        val test = list.holder(1).binding
        assertEquals("Motion test", test.tvTitle.text.toString())
        assertEquals("20 mins", test.tvTotalTime.text.toString())
        assertEquals("2 Ques", test.tvTotalQuestion.text.toString())
        val question = list.holder(2).binding
        // A question share uses forumCard and hides feedCard, which is the reverse of the document
        // and test shares.
        assertEquals(View.VISIBLE, question.forumCard.visibility)
        assertEquals(View.GONE, question.feedCard.visibility)
        assertEquals("Arjun Pal asked this question", question.tvUserName.text.toString())
        assertEquals("Why does a ball thrown up come back down?", question.tvQuestion.text.toString())
        assertEquals("Gravity pulls it back towards the earth.", question.tvAnswer.text.toString())
        // The answer is the signed-in user's own, so it cannot be upvoted.
        assertTrue(!question.llUpvote.isClickable)
    }

    @Test
    fun savingASharedTestMarksItSavedOnceTheBackendKeepsIt() {
        // A second user opens the same class. The test row at index 1 starts unsaved for this
        // user.
        val fragment = chat("tok-arjun-2402", 24001).second
        waitUntil { fragment.messages.size == 3 }
        val test = fragment.binding.rvGroupChat.holder(1).binding
        assertEquals("Save", test.tvSave.text.toString())
        test.llSave.performClick()
        // The save button turns disabled only after the backend reply, so this wait covers the
        // round trip.
        waitUntil { !test.llSave.isEnabled }
        assertEquals("Saved", test.tvSave.text.toString())
        // A rebind of the row keeps it saved.
        fragment.binding.rvGroupChat.adapter!!.notifyItemChanged(1)
        val rebound = fragment.binding.rvGroupChat.holder(1).binding
        assertEquals("Saved", rebound.tvSave.text.toString())
        assertFalse(rebound.llSave.isEnabled)
    }

    @Test
    fun theShareButtonsOpenThePickersAndTheirResultReloadsTheChat() {
        val (host, fragment) = chat("tok-isha-2401", 24001)
        waitUntil { fragment.messages.size == 3 }
        // llShare opens the share menu (rlShareLayout), and picking any option closes it again.
        fragment.binding.llShare.performClick()
        assertEquals(View.VISIBLE, fragment.binding.rlShareLayout.visibility)
        fragment.binding.llTest.performClick()
        assertEquals(View.GONE, fragment.binding.rlShareLayout.visibility)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(AttachTestActivity::class.java.name, started.intent.component!!.className)
        assertEquals(24001, started.intent.getIntExtra("classId", 0))
        // llAsk starts ForumActivity1 with the same class id.
        fragment.binding.llAsk.performClick()
        val ask = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(com.valmerix.activity.ForumActivity1::class.java.name, ask.component!!.className)
        assertEquals(24001, ask.getIntExtra("classId", 0))
        // Calling onActivityResult directly with 683 and RESULT_OK clears the messages at once, so
        // the size is 0. Idling the looper then lets the reload bring the three messages back.
        fragment.onActivityResult(683, android.app.Activity.RESULT_OK, null)
        assertEquals(0, fragment.messages.size)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitUntil { fragment.messages.size == 3 }
    }

    @Test
    fun pagingBackPastTenMessagesShowsTheNewestTenFirstAndEachMessageOnce() {
        // This first open is only needed for a host activity to share through. Its fragment is
        // ignored.
        val (host, _) = chat("tok-kabir-2404", 24002)
        var shared = 0
        // Each of the twelve shares must finish before the next one starts. Running them in
        // sequence gives every share its own later position in time.
        repeat(12) { done ->
            shareInClass(host, 24002, 3, "24001", callback = object : ClassShareCallback(host) {
                override fun success(response: com.valmerix.datamodels.ApiResponse?) { shared++ }
            })
            waitUntil { shared == done + 1 }
        }
        // Reopening the chat after the shares makes it load the twelve new messages fresh.
        val fragment = chat("tok-kabir-2404", 24002).second
        waitUntil { fragment.messages.size == 10 }
        val firstPage = fragment.messages.map { it!!.getDateTime() }
        // Comparing the page with its sorted copy shows that the first page of ten comes in
        // ascending date order.
        assertEquals(firstPage.sorted(), firstPage)
        // Scrolling to the list's end asks for the page before.
        val list = fragment.binding.rvGroupChat
        // An exact size of 1080×600 keeps the viewport short, so scrolling by 100,000 pixels is
        // sure to reach the list's end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 100_000)
        // Waiting for twelve non-null entries means the second page, with two messages, has
        // arrived and the loading row is gone.
        waitUntil { fragment.messages.size == 12 && fragment.messages.none { it == null } }
        // Twelve distinct ids across both pages prove that no message was loaded twice.
        assertEquals(12, fragment.messages.map { it!!.getId() }.toSet().size)
        // The two messages after the first ten are both older than the earliest message on the
        // first page.
        assertTrue(fragment.messages.drop(10).all { it!!.getDateTime() < firstPage[0] })
        // After a share the chat reloads its newest page, and paging back still works.
        fragment.onActivityResult(683, android.app.Activity.RESULT_OK, null)
        // The list is laid out again after the result clears it, before the looper runs the
        // reload.
        list.layout(0, 0, 1080, 600)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The reload brings back only the newest page of ten, and paging resets with it.
        waitUntil { fragment.messages.size == 10 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 100_000)
        waitUntil { fragment.messages.size == 12 && fragment.messages.none { it == null } }
    }

    @Test
    fun aUserOutsideTheClassGetsTheErrorInThePlaceholder() {
        val fragment = chat("tok-kabir-2404", 24001).second
        // The progress wheel hides once the load has ended, whether it succeeded or failed.
        waitUntil { fragment.binding.placeholder.progressWheel.visibility == View.GONE }
        assertEquals(View.VISIBLE, fragment.binding.placeholder.rootContainer.visibility)
        assertEquals("You are not a member of this class", fragment.binding.placeholder.tvPlaceholder.text.toString())
        assertEquals(0, fragment.messages.size)
    }

    @Test
    fun theClassScreenLoadsTheClassAndSetsUpItsDiscussionAndLeaderboardTabs() {
        signIn("tok-isha-2401")
        // Clearing the preferences makes this open count as the first one, so the intro dialog
        // appears.
        app.getSharedPreferences("ValmerixPreferences", 0).edit().clear().commit()
        val activity = Robolectric.buildActivity(LeaderBoardGroupActivity::class.java,
            Intent(app, LeaderBoardGroupActivity::class.java).putExtra("classId", 24001).putExtra("ClassGroupName", "Class 10 B"))
            .setup().get()
        // The intro shows on the first open only.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Showing the intro sets this flag, and the flag keeps the intro from appearing on later
        // opens.
        assertTrue(app.getSharedPreferences("ValmerixPreferences", 0).getBoolean("pref_has_opened_leaderboard", false))
        // The title is the group name with " Group" appended.
        assertEquals("Class 10 B Group", activity.binding!!.tvTitle.text.toString())
        // The pager adapter is created only after the class has loaded asynchronously.
        waitUntil { activity.pagerAdapter != null }
        val pages = activity.pagerAdapter!!
        assertEquals(listOf("Discussion", "Leaderboard"), (0 until pages.count).map { pages.getPageTitle(it).toString() })
        assertEquals(ClassGroupChatFragment::class.java, pages.getFragment(0).javaClass)
        assertEquals("Class 10 B", activity.classDetails!!.getClassName())

        // The settings icon starts GroupDetailActivity with request code 55.
        activity.binding!!.ivSettings.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(55, settings.requestCode)
        assertEquals(GroupDetailActivity::class.java.name, settings.intent.component!!.className)
    }

    @Test
    fun anUploadedFileIsKeptAndSharedAsADocument() {
        val (host, chat) = classChat()
        val (started, upload) = startFromChat(host, chat.binding.llUpload, UploadActivity::class.java)
        // "%PDF-1.4 lab report" is 19 ASCII characters, so the file is 19 bytes. That is the size
        // checked against the stored upload at the end.
        val file = java.io.File(app.cacheDir, "lab-report.pdf").apply { writeText("%PDF-1.4 lab report") }
        // The upload screen starts a file picker when it is set up, and the test answers that
        // picker with the file's Uri.
        val pick = shadowOf(upload).nextStartedActivityForResult
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // While the upload runs, the label shows the file name taken from the Uri.
        assertEquals("Uploading lab-report.pdf…", upload.label.text.toString())
        val row = sharedRow(host, chat, started, upload)
        assertEquals("Isha Nair shared this document", row.tvUserName.text.toString())
        assertEquals("lab-report.pdf", row.tvTitle.text.toString())
        // find looks up the stored upload record by name. The record must hold the 19-byte size
        // written above.
        assertTrue(BackendServer.start().find("classUploads", "name", "lab-report.pdf")!!.contains("\"size\":19"))
    }

    @Test
    fun aShareBySomeoneOutsideTheClassIsRefused() {
        // This user is not a member of class 24001, yet the share buttons still open.
        val (host, chat) = classChat("tok-kabir-2404", 24001)
        val (_, picker) = startFromChat(host, chat.binding.llTest, AttachTestActivity::class.java)
        picker.binding.acceptView.setText("Motion test")
        picker.binding.createGroupIcon.performClick()
        val search = Robolectric.buildActivity(ClassAttachSearchActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
        waitUntil { search.list.adapter?.itemCount == 1 }
        search.list.tap(0)
        // The refusal arrives as a toast carrying the backend's message, and the search screen
        // stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "You are not a member of this class" }
        assertTrue(!search.isFinishing)
    }
}
