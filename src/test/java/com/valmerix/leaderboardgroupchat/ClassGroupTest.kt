/*
 * Tests the class group's leaderboard tab, a class test's detail table, the invite-link screen and
 * the list fragments inside the share pickers. Each helper signs in first and then builds the
 * fragment or activity with the arguments or intent extras the real screens pass. Loads are
 * asynchronous, so tests wait with waitUntil, or wait on an adapter count, before reading rows
 * through rowTexts. Activities the code starts are read from the host's shadow. Dialogs are read
 * through ShadowDialog.getLatestDialog, so only the most recent dialog can be checked.
 */
package com.valmerix.leaderboardgroupchat

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.adapter.RadioOptionAdapter
import com.valmerix.adapter.TabPagerAdapter
import com.valmerix.fragment.open
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The class group's leaderboard, a class test's leaderboard, the invite screen and the share pickers' lists, against the stand-in. */
@RunWith(AppTestRunner::class)
class ClassGroupTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The leaderboard tab as the class screen makes it (LeaderBoardGroupActivity.setupViewPager). */
    private fun leaderboard(token: String, classId: Int, name: String, lessThanMinUser: Boolean = false) = run {
        signIn(token)
        // classId and className are set as fields as well as in the arguments. The fragment is
        // then attached through open.
        val fragment = LeaderboardFragment()
        fragment.classId = classId
        fragment.className = name
        fragment.arguments = Bundle().apply {
            putInt("classId", classId)
            putString("ClassGroupName", name)
            putBoolean("isLessThanMinUser", lessThanMinUser)
            // isNoDataAvailable is always passed as true, and only lessThanMinUser varies.
            putBoolean("isNoDataAvailable", true)
            // The link is built from the class id, so class 24001 gets ".../class/24001", which is
            // what the copy-link check expects on the clipboard.
            putString("classInviteLink", "https://valmerix.example/class/$classId")
        }
        open(fragment)
    }

    /**
     * Counts as zero when there is no adapter yet, so count-based waits work before the list is
     * set up.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun detailTable(token: String, guid: String): TestDetailTableActivity {
        signIn(token)
        // The table gets its test name, test guid and class 24001 from the intent. The guid
        // decides which test's results load.
        return Robolectric.buildActivity(TestDetailTableActivity::class.java, Intent(app, TestDetailTableActivity::class.java)
            .putExtra("testName", "Motion test").putExtra("TestGuid", guid).putExtra("classId", 24001)).setup().get()
    }

    /** The pager's tab at position, laid out. */
    private fun ViewPager.tab(position: Int): Fragment {
        // Setting currentItem and then laying the pager out at 1080×1920 makes it create and bind
        // that page. Before that, the page's view or rows may not exist.
        currentItem = position
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (adapter as TabPagerAdapter).getFragment(position)
    }

    /**
     * Reads the given view's text from every row of the tab's rvLeaderBoard list.
     */
    private fun Fragment.rows(id: Int) = requireView().findViewById<RecyclerView>(ViewIds.rvLeaderBoard).rowTexts(id)

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun theLeaderboardListsTheCommonTestsAndPicksAClassTestForItsLeaderboard() {
        val (host, board) = leaderboard("tok-isha-2401", 24001, "Class 10 B")
        // Class 24001 has two common tests. That is at most five, so "View all" stays hidden.
        waitUntil { board.binding.rvCommonTest.count() == 2 }
        assertEquals(listOf("Motion test", "Light quiz"), board.binding.rvCommonTest.rowTexts(ViewIds.tvQuizTitle))
        assertEquals(listOf("2 Ques", "1 Ques"), board.binding.rvCommonTest.rowTexts(ViewIds.tvTotalQuestion))
        assertEquals(View.GONE, board.binding.tvViewAll.visibility)
        // Tapping a common test starts TestModeChooseActivity with quizId passed as a String
        // extra.
        board.binding.rvCommonTest.getChildAt(0).performClick()
        val quiz = shadowOf(host).nextStartedActivity
        assertEquals("com.valmerix.activity.TestModeChooseActivity", quiz.component!!.className)
        assertEquals("24001", quiz.getStringExtra("quizId"))

        // The filter opens a dialog that lists the same tests as radio options.
        board.binding.cvFilterTest.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = latestDialog().findViewById<RecyclerView>(ViewIds.lvOptions)
        assertEquals(listOf("Motion test", "Light quiz"), list.rowTexts(ViewIds.rbOption))
        (list.findViewHolderForAdapterPosition(1) as RadioOptionAdapter.RadioOptionHolder).binding.cvImageAttempt.performClick()
        // Tapping the second option's attempt image starts TestDetailTableActivity for a result,
        // with that test's guid, name and class id.
        val table = shadowOf(host).nextStartedActivityForResult
        assertEquals(TestDetailTableActivity::class.java.name, table.intent.component!!.className)
        assertEquals("ct-24002", table.intent.getStringExtra("TestGuid"))
        assertEquals("Light quiz", table.intent.getStringExtra("testName"))
        assertEquals(24001, table.intent.getIntExtra("classId", 0))
        // The fragment's own handler gets the answer: the test list closes.
        shadowOf(host).receiveResult(table.intent, Activity.RESULT_OK, null)
        // The test list's dialog has closed after the result.
        assertFalse(latestDialog().isShowing)

        // invite3 starts InviteLinkActivity with the class name, while copyLink copies the
        // classInviteLink argument.
        board.binding.invite3.performClick()
        val invite = shadowOf(host).nextStartedActivity
        assertEquals(InviteLinkActivity::class.java.name, invite.component!!.className)
        assertEquals("Class 10 B", invite.getStringExtra("className"))
        board.binding.copyLink.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://valmerix.example/class/24001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun moreThanFiveCommonTestsShowFiveUntilViewAll() {
        // Class 24003 has six common tests, so the list shows five until "View all" is tapped.
        val board = leaderboard("tok-isha-2401", 24003, "Exam prep").second
        waitUntil { board.binding.rvCommonTest.adapter != null }
        assertEquals(5, board.binding.rvCommonTest.count())
        assertEquals(View.VISIBLE, board.binding.tvViewAll.visibility)
        board.binding.tvViewAll.performClick()
        // Toggling shows all six and relabels the button "View less". A second tap brings the list
        // back to five.
        assertEquals(6, board.binding.rvCommonTest.count())
        assertEquals("View less", board.binding.tvViewAll.text.toString())
        board.binding.tvViewAll.performClick()
        assertEquals(5, board.binding.rvCommonTest.count())
    }

    @Test
    fun aClassTooSmallOrWithoutCommonTestsAsksForMoreMembers() {
        // With lessThanMinUser set, the invite view shows at once without any wait, so the
        // argument alone decides it.
        val small = leaderboard("tok-isha-2401", 24001, "Class 10 B", lessThanMinUser = true).second
        assertEquals(View.VISIBLE, small.binding.rlInviteLinkData.visibility)
        assertEquals(View.GONE, small.binding.rlAttemptTest.visibility)
        assertEquals("Add friends or classmates to activate the leaderboard", small.binding.tvMessage.text.toString())

        // This single-member class shows the invite view only after its data loads, so the test
        // waits for it. The message differs from the too-small case.
        val alone = leaderboard("tok-kabir-2404", 24002, "Study circle").second
        waitUntil { alone.binding.rlInviteLinkData.visibility == View.VISIBLE }
        assertEquals(View.GONE, alone.binding.rlAttemptTest.visibility)
        assertEquals("Add more friends or classmates to compete with them", alone.binding.tvMessage.text.toString())
    }

    @Test
    fun aClassTestShowsTheClassAveragesAndItsTopAndLowLists() {
        val table = detailTable("tok-isha-2401", "ct-24001")
        val pager = table.findViewById<ViewPager>(ViewIds.mViewPager)
        waitUntil { pager.adapter != null }
        // Three students scored accuracies of 100%, 50% and 0% (tab 1 below), which averages to
        // (100 + 50 + 0) / 3 = 50.
        assertEquals("3", table.findViewById<TextView>(ViewIds.tvStudent).text.toString())
        assertEquals("50", table.findViewById<TextView>(ViewIds.tvAvgAccuracy).text.toString())
        assertEquals("1m 7s", table.findViewById<TextView>(ViewIds.tvAvgTime).text.toString())
        assertEquals("3", table.findViewById<TextView>(ViewIds.tvQuestions).text.toString())
        val tabs = table.findViewById<TabLayout>(ViewIds.tabs)
        assertEquals(listOf("Top Scorers", "Top Accuracy", "Low Performing"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val top = pager.tab(0)
        assertEquals(listOf("Arjun Pal", "Isha Nair", "Rina Das"), top.rows(ViewIds.tvUserName))
        // Scores can be negative: the lowest here is -1. Rows are sorted from highest to lowest.
        assertEquals(listOf("8", "3", "-1"), top.rows(ViewIds.tvScore))
        assertEquals("Marks", top.requireView().findViewById<TextView>(ViewIds.tvResultType).text.toString())
        assertEquals(listOf("100%", "50%", "0%"), pager.tab(1).rows(ViewIds.tvScore))
        val low = pager.tab(2)
        // The Low Performing tab lists the same three students in reverse, ranked 3, 2, 1 from the
        // lowest score up.
        assertEquals(listOf("Rina Das", "Isha Nair", "Arjun Pal"), low.rows(ViewIds.tvUserName))
        assertEquals(listOf("3", "2", "1"), low.rows(ViewIds.tvRank))

        // Pressing back finishes the table with RESULT_OK, and the leaderboard's handler then
        // closes its test dialog.
        table.onBackPressed()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(table).resultCode)
    }

    @Test
    fun aTestOutsideTheClassIsRefusedWithTheBackendsMessage() {
        // The guid ct-24003 is refused for this class. The backend's message appears as the dialog
        // title, and no pager is set up.
        val table = detailTable("tok-isha-2401", "ct-24003")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("This test is not one of your class's tests", latestDialog().findViewById<TextView>(ViewIds.tvTitle).text.toString())
        assertNull(table.findViewById<ViewPager>(ViewIds.mViewPager).adapter)
    }

    /**
     * With the default null link, the screen fetches the link itself. Passing a link shows that
     * link as given.
     */
    private fun inviteScreen(token: String, link: String? = null) = run {
        signIn(token)
        Robolectric.buildActivity(InviteLinkActivity::class.java, Intent(app, InviteLinkActivity::class.java)
            .putExtra("classId", 24001).putExtra("className", "Class 10 B").putExtra("classInviteLink", link)).setup().get()
    }

    @Test
    fun theInviteScreenFetchesTheClassLinkAndSharesIt() {
        val screen = inviteScreen("tok-isha-2401")
        // The link field stays empty until the fetch returns.
        waitUntil { screen.binding.tvInviteLink.text.isNotEmpty() }
        assertEquals("https://valmerix.example/class/24001?ref=2401", screen.binding.tvInviteLink.text.toString())
        assertEquals("Class 10 B Group", screen.binding.toolbar.notificationCount.text.toString())
        screen.binding.invite.performClick()
        // invite starts a chooser. The share text is stored as EXTRA_TEXT on the intent carried in
        // EXTRA_INTENT.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals("Join my class Class 10 B group on Valmerix with this link: https://valmerix.example/class/24001?ref=2401",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // A given link shows at once, with no fetch and no wait.
        val given = inviteScreen("tok-isha-2401", "https://valmerix.example/class/given")
        assertEquals("https://valmerix.example/class/given", given.binding.tvInviteLink.text.toString())
    }

    @Test
    fun someoneOutsideTheClassGetsTheErrorDialogAndNoLink() {
        // This user is not a member of class 24001, so the fetch fails with a dialog.
        val screen = inviteScreen("tok-lata-2405")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = latestDialog()
        assertEquals("Oh snap!", dialog.findViewById<TextView>(ViewIds.tvTitle).text.toString())
        assertEquals("You are not a member of this class", dialog.findViewById<TextView>(ViewIds.tvHeader).text.toString())
        // The link field stays empty after the refusal.
        assertEquals("", screen.binding.tvInviteLink.text.toString())
        // tvAccept dismisses the error dialog.
        dialog.findViewById<View>(ViewIds.tvAccept).performClick()
        assertEquals(false, dialog.isShowing)
    }

    /**
     * Only classId goes into the arguments. The fragment is attached through open, and only the
     * fragment is returned.
     */
    private fun <T : Fragment> picker(token: String, fragment: T): T {
        signIn(token)
        fragment.arguments = Bundle().apply { putInt("classId", 24001) }
        return open(fragment).second
    }

    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    @Test
    fun answeredByMeListsTheUsersAnsweredQuestionsAsTheUsersOwn() {
        // The signed-in user has exactly one answered question in class 24001.
        val answers = picker("tok-isha-2401", ClassAnswersFragment())
        waitUntil { answers.list(ViewIds.rvAnswers).count() == 1 }
        assertEquals(listOf("Why does a ball thrown up come back down?"), answers.list(ViewIds.rvAnswers).rowTexts(ViewIds.tvQuestion))
        // The loaded answer carries the signed-in user's own name as its author.
        assertEquals("Isha Nair", answers.answers[0].getUserName())

        // A user without answers gets the placeholder text instead of rows.
        val none = picker("tok-lata-2405", ClassAnswersFragment())
        waitUntil { none.requireView().findViewById<TextView>(ViewIds.tvPlaceholder).text.toString() == "No questions found" }
    }

    @Test
    fun attemptedByMeListsTheUsersTestsWithTheirScores() {
        val attempted = picker("tok-isha-2401", ClassAttemptedTestFragment())
        waitUntil { attempted.list(ViewIds.rvAttemptedTest).count() == 2 }
        assertEquals(listOf("Motion test", "Sound quiz"), attempted.list(ViewIds.rvAttemptedTest).rowTexts(ViewIds.tvQuizTitle))
        // Each attempted test shows the user's own score out of the total, for example "Score:
        // 3/8".
        assertEquals(listOf("Score: 3/8", "Score: 1/1"), attempted.list(ViewIds.rvAttemptedTest).rowTexts(ViewIds.tvScore))

        val none = picker("tok-lata-2405", ClassAttemptedTestFragment())
        waitUntil { none.requireView().findViewById<TextView>(ViewIds.tvPlaceholder).text.toString() == "No tests attempted yet" }
    }

    @Test
    fun fromMyCoursesListsTheCoursesTestsWithTheirAverageScores() {
        val enrolled = picker("tok-isha-2401", ClassEnrolledTestFragment())
        waitUntil { enrolled.list(ViewIds.rvEnrolledTest).count() == 3 }
        assertEquals(listOf("Motion test", "Light quiz", "Sound quiz"), enrolled.list(ViewIds.rvEnrolledTest).rowTexts(ViewIds.tvQuizTitle))
        // 3.33 matches the three scores listed for the Motion test in the detail table: (8 + 3 −
        // 1) / 3 = 10 / 3 ≈ 3.33.
        assertEquals("Average Score: 3.33/8", enrolled.list(ViewIds.rvEnrolledTest).rowTexts(ViewIds.tvScore)[0])
    }

    @Test
    fun aRefusedListShowsTheBackendsMessage() {
        // An unrecognised token makes the backend refuse the list. Its message, "unknown token",
        // shows in the placeholder.
        val refused = picker("tok-unknown-2499", ClassEnrolledTestFragment())
        waitUntil { refused.requireView().findViewById<TextView>(ViewIds.tvPlaceholder).text.toString() == "unknown token" }
        // The no-internet view stays hidden, so a refusal is shown as the backend's message and
        // not as a network failure.
        assertEquals(View.GONE, refused.requireView().findViewById<View>(ViewIds.llNoInternet).visibility)
    }
}
