/*
 * Tests the profile screen of another user, opened either from a timeline row or with a user_id
 * extra. pickOption opens the more button's popup, finds the row whose MenuItem has the given id,
 * clicks it and idles the looper. dialogMessage reads the message of the shown CommonDialog, or
 * gives null when there is none. The checks cover the comparison of study time and level, follow
 * and block toggles recorded on the backend, an educator's courses, deleted and unknown users,
 * reporting a user, and the invite code.
 */
package com.valmerix.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.adapter.TimelineItemHolder
import com.valmerix.commondialog.CommonDialog
import com.valmerix.fragment.TimelineFragment
import com.valmerix.fragment.open
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.stub.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class NewCompProfileActivityTest {

    /** Kabir's profile as his timeline opens it for Nisha: a tap on the answer's author. */
    private fun openFromTimeline(): NewCompProfileActivity {
        signIn("tok-2201")
        // open hosts the timeline fragment for user 2202 and gives back the host activity and the
        // fragment.
        val (host, tab) = open(TimelineFragment().apply {
            arguments = Bundle().apply {
                putString("userId", "2202")
                putString("joining_date", "2024-01-05 00:00:00")
            }
        })
        // After ten items have loaded, a very tall layout makes sure row 0 has a bound holder.
        waitUntil { tab.items.size >= 10 }
        tab.recyclerView.measure(0, 0)
        tab.recyclerView.layout(0, 0, 1080, 100_000)
        (tab.recyclerView.findViewHolderForAdapterPosition(0) as TimelineItemHolder).answerUserImageIV!!.performClick()
        return profile(shadowOf(host).nextStartedActivity)
    }

    private fun profile(intent: Intent) = Robolectric.buildActivity(NewCompProfileActivity::class.java, intent).setup().get()

    private fun profileOf(userId: String) =
        profile(Intent(RuntimeEnvironment.getApplication(), NewCompProfileActivity::class.java).putExtra("user_id", userId))

    /** Picks an item of the more button's menu (menu_profile) as a tap on its row would. */
    private fun NewCompProfileActivity.pickOption(id: Int) {
        getBinding().ivMoreNew.performClick()
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup's content is either the ListView itself or a group that holds it as its first
        // child, and both cases are handled.
        val list = content as? ListView ?: (content as ViewGroup).getChildAt(0) as ListView
        // The row is found by menu item id rather than by position. first throws if no row has
        // that id.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        ShadowLooper.idleMainLooper()
    }

    /**
     * The message is null while no CommonDialog is shown or its view is not yet created.
     */
    private fun NewCompProfileActivity.dialogMessage(): String? =
        (supportFragmentManager.findFragmentByTag(CommonDialog.TAG) as DialogFragment?)
            ?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    @Test
    fun aStudentsProfileIsComparedWithTheSignedInUserAndFollowed() {
        val screen = openFromTimeline()
        val b = screen.getBinding()
        // The name and the study-time row fill from separate loads, so the wait covers both.
        waitUntil { b.tvUserName.text.toString() == "Kabir Sen" && b.llTotalStudyTime.visibility == View.VISIBLE }
        assertEquals("Physics student, class of 2026.", b.tvAbout.text.toString())
        assertEquals(View.VISIBLE, b.ivMoreNew.visibility)
        // The signed-in user's time shows as 30m and the viewed user's as 45m. The viewed user's
        // time and the level 3 are both shown in green.
        assertEquals("30m", b.tvUserTotalStudyTime.text.toString())
        assertEquals("45m", b.tvOtherUserTotalStudyTime.text.toString())
        assertEquals(ContextCompat.getColor(screen, R.color.green), b.tvOtherUserTotalStudyTime.currentTextColor)
        assertEquals("3", b.tvUserLevel.text.toString())
        assertEquals(ContextCompat.getColor(screen, R.color.green), b.tvUserLevel.currentTextColor)
        waitUntil { b.parentEnrolledCourse.visibility == View.VISIBLE && b.parentDisTimeLine.visibility == View.VISIBLE }
        // The courses-you-can-join list holds two entries.
        assertEquals(2, b.rvEnrolledCourseYouCanJoin.adapter!!.itemCount)
        assertEquals("Follow", screen.followButtonText)

        // Follow works as a toggle. The first pick writes a follows record from 2201 to 2202 and
        // the label turns to Following; the second pick removes the record and the label goes
        // back.
        screen.pickOption(R.id.action_follow)
        waitUntil { screen.followButtonText == "Following" }
        assertTrue(BackendServer.start().find("follows", "followerId", "2201")!!.contains("\"userId\":2202"))
        screen.pickOption(R.id.action_follow)
        waitUntil { screen.followButtonText == "Follow" }
        assertNull(BackendServer.start().find("follows", "followerId", "2201"))
    }

    @Test
    fun aBlockedUserCannotBeFollowedUntilUnblocked() {
        signIn("tok-2201")
        val screen = profileOf("2202")
        val b = screen.getBinding()
        waitUntil { b.tvUserName.text.toString() == "Kabir Sen" }
        // Blocking shows the blocked notice, clears isNotBlocked and writes a blocks record from
        // 2201 to 2202.
        screen.pickOption(R.id.action_block)
        waitUntil { b.tvBlocked.visibility == View.VISIBLE }
        assertEquals(false, screen.isNotBlocked)
        assertTrue(BackendServer.start().find("blocks", "userId", "2201")!!.contains("\"blockedId\":2202"))

        // While the user is blocked, Follow shows a refusal message and leaves the label as
        // Follow.
        screen.pickOption(R.id.action_follow)
        waitUntil { screen.dialogMessage() != null }
        assertEquals("You cannot follow a blocked user", screen.dialogMessage())
        assertEquals("Follow", screen.followButtonText)

        // Picking block again unblocks: the notice hides and the record is removed.
        screen.pickOption(R.id.action_block)
        waitUntil { b.tvBlocked.visibility == View.GONE }
        assertNull(BackendServer.start().find("blocks", "userId", "2201"))
    }

    @Test
    fun anEducatorsProfileListsTheCoursesAndContentMade() {
        signIn("tok-2201")
        val b = profileOf("2203").getBinding()
        waitUntil { b.llContentCreated.visibility == View.VISIBLE && b.llAllCourses.visibility == View.VISIBLE }
        // An educator's profile shows the teacher section and hides the student counts.
        assertEquals(View.VISIBLE, b.teacherParent.visibility)
        assertEquals(View.GONE, b.parentCount.visibility)
        // The summary text shows one course and zero students.
        assertEquals("1 Courses     0 students", b.tvCourseAndUsers.text.toString())
        assertEquals(1, b.rvAllCourses.adapter!!.itemCount)
        assertEquals(1, b.rvContentCreted.adapter!!.itemCount)
    }

    @Test
    fun anInvalidOrUnknownUserShowsNoProfile() {
        signIn("tok-2201")
        // User id 0 brings up the deleted/blocked dialog, and its OK finishes the activity.
        val deleted = profileOf("0")
        waitUntil { deleted.dialogMessage() != null }
        assertEquals("This user has been deleted/blocked", deleted.dialogMessage())
        deleted.supportFragmentManager.findFragmentByTag(CommonDialog.TAG)!!.requireView()
            .findViewById<TextView>(R.id.tvOk).performClick()
        waitUntil { deleted.isFinishing }

        // An id with no user ends loading with the placeholder, follow section and main section
        // all hidden.
        val unknown = profileOf("999999")
        waitUntil { unknown.getBinding().rlPlaceholder.placeholderContainer.visibility == View.GONE }
        assertEquals(View.GONE, unknown.getBinding().parentFandF.visibility)
        assertEquals(View.GONE, unknown.getBinding().parentMain.visibility)
    }

    @Test
    fun aUserIsReportedWithACommentAndABlankOneIsNotSent() {
        signIn("tok-2201")
        val screen = profileOf("2202")
        waitUntil { screen.getBinding().tvUserName.text.toString() == "Kabir Sen" }
        screen.pickOption(R.id.action_report)
        val dialog = screen.reportDialog!!
        assertTrue(dialog.isShowing)
        val input = dialog.findViewById<EditText>(R.id.etUserInput)
        // A comment made only of spaces is not sent, and the dialog stays open.
        input.setText("   ")
        dialog.findViewById<View>(R.id.tvReport).performClick()
        assertTrue(dialog.isShowing)

        // The spaces around the comment are trimmed before it is sent. The backend record matches
        // the trimmed text and holds reporter 2201 as a number and user 2202 as a string.
        input.setText("  Posts abusive answers (w22)  ")
        dialog.findViewById<View>(R.id.tvReport).performClick()
        assertFalse(dialog.isShowing)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Thank you for telling us." }
        val report = BackendServer.start().find("userReports", "comment", "Posts abusive answers (w22)")!!
        assertTrue(report, report.contains("\"reporterId\":2201") && report.contains("\"userId\":\"2202\""))
    }

    @Test
    fun theInviteFetchesTheUsersCodeOnceAndSharesItOrSaysItFailed() {
        signIn("tok-2201")
        val screen = profileOf("2202")
        val b = screen.getBinding()
        waitUntil { b.tvUserName.text.toString() == "Kabir Sen" }
        assertEquals(View.VISIBLE, b.cardLearnEarnBanner.visibility)
        (b.lLearnEarnBanner.tvBannerSecondaryAction as View).performClick()
        var chooser: Intent? = null
        waitUntil { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("referrer=NISH2201"))
        // The fetched code is saved under user_coupon_code in the default preferences.
        assertEquals("NISH2201", screen.defaultSharedPref.getString("user_coupon_code", ""))

        // Removing the saved code keeps it from carrying over to the next signed-in user's tap.
        screen.defaultSharedPref.edit().remove("user_coupon_code").commit()
        signIn("tok-nobody-w22")
        val stranger = profileOf("2202")
        waitUntil { stranger.getBinding().rlPlaceholder.placeholderContainer.visibility == View.GONE }
        // Resetting toasts means the wait can only match a toast shown after this tap.
        ShadowToast.reset()
        (stranger.getBinding().lLearnEarnBanner.tvBannerSecondaryAction as View).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == stranger.getString(R.string.something_went_wrong) }
        // When the fetch fails, the error toast shows and no chooser is started.
        assertNull(shadowOf(stranger).nextStartedActivity)
    }
}
