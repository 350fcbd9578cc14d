/*
 * Exercises JoinNewCourseActivity against the stub backend, with the user placed in the cache by
 * token or created through sign-up. A test picks a country, a category and courses by tapping
 * RecyclerView rows through the tap helper, which waits for the row to exist and idles the main
 * looper after each click. The join button is then checked by the result code, a toast and the
 * enrolment stored on the server. One test follows the joined courses into the learn tab, and
 * another points the API at a closed port to see the country fetch fail.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.AppTestRunner
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.rowTexts
import com.valmerix.home.HomeActivity
import com.valmerix.retrofit2.RestClient
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.stub.BackendServer
import com.valmerix.util.UserCacheManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class JoinNewCourseActivityTest {
    /**
     * Each test instance starts the stub backend; server.find reads the records it holds.
     */
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()

    /** Opened as the learn screen opens it, for the user of the token. */
    private fun screen(token: String): JoinNewCourseActivity {
        // Only the token is cached here, which is enough for the screen's requests.
        UserCacheManager(app).setUserData("""{"token":"$token"}""")
        return open(Intent(app, JoinNewCourseActivity::class.java).putExtra("show_all_courses", false)
            .putExtra("default_selection", false).putExtra("isFromLeaveActivity", true))
    }

    /**
     * Scrolls first because a row off screen has no view holder. It waits for the holder, clicks
     * it, and idles the main looper so work posted by the click runs before the caller asserts;
     * the row is cast to TextView.
     */
    private fun RecyclerView.tap(position: Int): TextView {
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        val row = findViewHolderForAdapterPosition(position)!!.itemView as TextView
        row.performClick()
        ShadowLooper.idleMainLooper()
        return row
    }

    /**
     * Opens the country sheet from tvCountry, then its "other country" entry, which starts the
     * country list request.
     */
    private fun askForCountries(screen: JoinNewCourseActivity) {
        screen.tvCountry.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(ViewIds.tvOtherCountry)!!.performClick()
    }

    @Test
    fun anotherCountrysExamIsPickedAndJoined() {
        val screen = screen("tok-ben-2")
        waitFor { screen.categories.size == 3 }
        askForCountries(screen)
        // canLoadCountries drops to false as soon as the request starts, which keeps a second tap
        // from sending another.
        assertFalse(screen.canLoadCountries)
        waitFor { screen.countryAdapter != null }
        val countries = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(countries.isShowing)
        val list = countries.findViewById<RecyclerView>(ViewIds.rvCountryList)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first row starts selected before any tap.
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertEquals("United States", list.tap(1).text.toString())

        // Picking a country restores the flag and reloads the categories, which grow from three to
        // four.
        waitFor { screen.canLoadCountries && screen.categories.size == 4 }
        assertEquals("Exams in United States \u25BE", screen.tvCountry.text.toString())
        assertEquals("SAT", screen.rvCategories.tap(3).text.toString())
        assertEquals("SAT Math", screen.rvCourses.tap(0).text.toString())
        // The screen keeps course ids as strings, while the server record below stores courseId
        // 401 as a number.
        assertEquals(setOf("401"), screen.selectedCourseIds)
        screen.findViewById<View>(ViewIds.btnJoin).performClick()

        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Enrolled in 1 course", ShadowToast.getTextOfLatestToast())
        // The enrolment the backend recorded for user 2 carries the picked course.
        assertEquals(401, JSONObject(server.find("enrolments", "userId", "2")!!).getInt("courseId"))
    }

    @Test
    fun coursesJoinedAfterSigningUpAreTheOnesTheLearnTabLists() {
        // A new account is made through the sign-up form, and the join screen is opened from the
        // Intent that sign-up started.
        val signUp = open<NewSignUpActivity>(Intent(app, NewSignUpActivity::class.java))
        signUp.binding.etFirstName.setText("Mira Das")
        signUp.binding.etEmail.setText("mira.das@example.com")
        signUp.binding.etPassword.setText("mira123")
        signUp.binding.cbTerms.isChecked = true
        signUp.binding.btnSignUp.performClick()
        val screen = open<JoinNewCourseActivity>(nextStarted())
        waitFor { screen.categories.isNotEmpty() }
        assertEquals("Mathematics", screen.rvCategories.tap(0).text.toString())
        // Taps choose the third and fifth courses of Mathematics.
        assertEquals("Trigonometry", screen.rvCourses.tap(2).text.toString())
        assertEquals("Probability", screen.rvCourses.tap(4).text.toString())
        screen.findViewById<View>(ViewIds.btnJoin).performClick()

        val home = open<HomeActivity>(nextStarted())
        // Joining starts HomeActivity, which must hold exactly one LearnFragmentNew.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<LearnFragmentNew>().single()
        waitFor { tab.enrolledCourses.isNotEmpty() }
        assertEquals("2 courses joined", tab.binding.tvCoursesJoined.text.toString())
        // The learn tab lists exactly the two courses picked after sign-up.
        assertEquals(listOf("Trigonometry", "Probability"), tab.binding.rvEnrolledCourses.rowTexts(ViewIds.tvContentTitle))
    }

    @Test
    fun joinedCoursesStayUnpickedAndNothingPickedJoinsNothing() {
        val screen = screen("tok-dev-4")
        waitFor { screen.categories.isNotEmpty() }
        screen.rvCategories.tap(0)
        val joined = screen.rvCourses.tap(0)
        // An already joined course shows " (joined)" after its name, and tapping it adds nothing
        // to selectedCourseIds.
        assertEquals("Algebra Basics (joined)", joined.text.toString())
        assertTrue(screen.selectedCourseIds.isEmpty())
        screen.findViewById<View>(ViewIds.btnJoin).performClick()
        // With nothing selected, join only shows the pick_a_course toast and the screen stays
        // open.
        assertEquals(app.getString(StringRes.pick_a_course), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun countriesThatCannotBeFetchedAreNotOffered() {
        val screen = screen("tok-ben-2")
        // Port 1 on the loopback address refuses connections, so the country request fails. The
        // finally block points the API back at the stub, so later requests still reach it.
        System.setProperty(RestClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        try {
            askForCountries(screen)
            waitFor { screen.hasLoadError }
        } finally {
            System.setProperty(RestClient.BASE_URL_PROPERTY, server.url())
        }
        // A failed fetch builds no country adapter.
        assertEquals(null, screen.countryAdapter)
        // No second request goes out: the flag comes back only with a closed country list.
        assertFalse(screen.canLoadCountries)
    }
}
