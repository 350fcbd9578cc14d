/*
 * Covers the streak detail screen. It checks what the screen shows from the server, and how it
 * joins today's learning seconds from the pref_streak_cache preferences with yesterday's row in
 * the local daily-streaks provider. It checks what the screen then saves on the device and on the
 * server. It also checks how the screen behaves when opened from a notification for a user whose
 * loads fail. Helpers seed today's seconds, read the server's last streak through the app's REST
 * client, and read chosen columns of one day's local row.
 */
package com.valmerix.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.constant.Constants
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.RestClient
import com.valmerix.sqlite.StreakContract
import com.valmerix.sqlite.resolver
import com.valmerix.sqlite.values
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.Date

@RunWith(AppTestRunner::class)
class StreakDetailActivityNewTest {

    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), StreakDetailActivityNew::class.java)) =
        Robolectric.buildActivity(StreakDetailActivityNew::class.java, intent).setup().get()

    /**
     * The same formatted today is the cache's streak_date, the day key read by localDay and the
     * date compared with the server's last streak.
     */
    private val today = Constants.DATE_FORMAT.format(Date())

    /** Today's learning seconds, kept by the app for the streak screen. */
    private fun learntToday(seconds: Long) {
        // The time is in seconds, so 700 is 11 minutes 40 seconds, above the ten-minute goal, and
        // 300 is 5 minutes, below it. commit() stores the values before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE).edit()
            .putString("streak_date", today).putLong("streak_duration", seconds).commit()
    }

    /**
     * execute() runs the call synchronously and returns its body. The !! fails the test if the
     * response has no body.
     */
    private fun lastStreakOnServer(token: String) =
        RestClient.getApiService().getLastStreakData(CommonParams.Builder().add(token, "token").build().getMap()).execute().body()!!

    /**
     * The day is appended to the provider URI to select that one row. Columns are read by index
     * after moveToFirst, so the values come back in the order asked. use closes the cursor.
     */
    private fun localDay(date: String, vararg columns: String): List<String> =
        resolver().query(Uri.withAppendedPath(StreakContract.DailyStreaks.DAILY_STREAKS_URI, date), columns, null, null, null)!!.use {
            it.moveToFirst()
            columns.indices.map(it::getString)
        }

    @Test
    fun theStreakScreenShowsTheWeekStatsAchievementsAndLeaderboard() {
        signIn("tok-nila-2301")
        val level = Robolectric.buildActivity(LevelActivity::class.java).setup().get()
        level.binding!!.rlLearning.performClick()
        // The screen is opened with the intent that the level screen's learning row starts, so
        // that intent's extras are part of what is checked.
        val screen = open(shadowOf(level).nextStartedActivity)
        val b = screen.binding
        waitUntil { b.tvnDays.text.toString() == "4" }
        assertEquals("4 Days", b.tvStreakCount.text.toString())
        // In order: longest streak, total learning days, total minutes and total tests.
        assertEquals(listOf("5", "9", "109", "1"), listOf(b.tvLongestStreak, b.tvTotalDays, b.tvTotalMinutes, b.tvTotalTests).map { it.text.toString() })
        assertEquals("2 times", b.latstAchievments.tx3X.text.toString())
        assertEquals("Day 4 out of 7", (b.latstAchievments.challenge.courseContentsList as TextView).text.toString())

        waitUntil { b.rvStreakLeaderBoard.adapter != null && b.llRecommendedTests.visibility == View.VISIBLE }
        assertEquals("Nila Verma", b.rvStreakLeaderBoard.rowTexts(ViewIds.tvUserName)[0])
        assertEquals("4 Days", b.rvStreakLeaderBoard.rowTexts(ViewIds.tvStreakCount)[0])
        assertEquals(View.VISIBLE, b.llRecommendedContent.visibility)

        // The week runs Monday to Sunday and holds today.
        assertEquals(7, b.rvAttendenceDays.rowTexts(ViewIds.tv_date12).size)
        waitUntil { b.tvTodayMin.text.isNotEmpty() }
        // 15 minutes today: the day's goal of 10 is met.
        assertEquals("10/10 min today", b.tvTodayMin.text.toString())
        assertEquals(View.GONE, b.streakProgress.llDailyGoal.visibility)
        // Monday is the first cell.
        val todayCell = b.rvAttendenceDays.getChildAt((Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 5) % 7)
        assertEquals(50, todayCell.findViewById<ProgressBar>(ViewIds.cpiSTreakProgress12).progress)
    }

    @Test
    fun tenMinutesTodayExtendTheStreakKeptOnTheDeviceAndAreSaved() {
        signIn("tok-priya-2303")
        learntToday(700)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        // Yesterday's row is keyed by its day of the year and holds a streak of 2 and 5 learning
        // days. Today's 700 seconds pass the goal, so the expected day row has streak 3, longest 3
        // and total days 6.
        resolver().insert(StreakContract.DailyStreaks.DAILY_STREAKS_URI, values("_id" to yesterday[Calendar.DAY_OF_YEAR],
            "date" to Constants.DB_DATE_FORMAT.format(yesterday.time), "duration" to 650L, "streak_count" to 2,
            "longest_streak" to 2, "total_learning_days" to 5))
        val screen = open()
        assertEquals(listOf("700", "3", "3", "6"), localDay(today, "duration", "streak_count", "longest_streak", "total_learning_days"))
        // The server's last streak dated today means the screen's upload has arrived, so the
        // counts can be compared.
        waitUntil { lastStreakOnServer("tok-priya-2303").date == today }
        assertEquals("3", lastStreakOnServer("tok-priya-2303").streakCount)
        assertEquals("6", lastStreakOnServer("tok-priya-2303").totalDays)
        // The device's streak stays, though the server counts only today.
        waitUntil { screen.binding.tvnDays.text.isNotEmpty() }
        // The screen shows 3, the device's count, and not the server's.
        assertEquals("3", screen.binding.tvnDays.text.toString())
    }

    @Test
    fun withoutYesterdayOnTheDeviceTheServersLastStreakGoesOnAndTooShortADayEndsIt() {
        signIn("tok-sara-2305")
        // There is no yesterday row on the device, and 300 seconds fall short of the goal. The day
        // is still saved with its 300 seconds, but the streak count ends at 0 both locally and on
        // the server, while the total stays 20.
        learntToday(300)
        open()
        waitUntil { lastStreakOnServer("tok-sara-2305").date == today }
        assertEquals(listOf("0", "20"), listOf(lastStreakOnServer("tok-sara-2305").streakCount, lastStreakOnServer("tok-sara-2305").totalDays))
        assertEquals(listOf("300", "0", "20"), localDay(today, "duration", "streak_count", "total_learning_days"))
    }

    @Test
    fun aNotificationItWasOpenedWithIsShownAndFailedLoadsLeaveNoStreak() {
        signIn("tok-nobody-2399")
        val intent = Intent(RuntimeEnvironment.getApplication(), StreakDetailActivityNew::class.java)
            .putExtra("source", "Infinity In-App Notifications").putExtra("notiTitle", "Keep your streak")
            .putExtra("notiDes", "Learn for 10 minutes today")
        // The source, notiTitle and notiDes extras make the screen open an AlertDialog titled with
        // notiTitle.
        val screen = open(intent)
        assertEquals("Keep your streak", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString())
        // For this user the loads fail. The stats card, the streak count and the leaderboard card
        // end up hidden, and the day count reads 0.
        waitUntil { screen.binding.cvLearningStats.visibility == View.GONE }
        assertEquals(View.GONE, screen.binding.tvStreakCount.visibility)
        assertEquals("0", screen.binding.tvnDays.text.toString())
        assertEquals(View.GONE, screen.binding.cvStreakLeaderBoard.visibility)
    }
}
