/*
 * Checks the search results screen opened with a query. openSearch signs in, saves a category in
 * the default preferences and builds the activity with the query and any Int extras. The tests
 * then inspect whichever fragment sits in the container, read through the shown extension. The
 * first test follows the course results, opens the test tab in place and uses the back button's
 * two steps. The second opens straight on a later tab and leaves through the search icon.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.preference.PreferenceManager
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.fragment.SearchContentFragment
import com.valmerix.fragment.SearchCourseFragment
import com.valmerix.fragment.SearchTestFragment
import com.valmerix.fragment.signIn
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opens the search results for a query as a timeline tag or the forum's question does. */
fun openSearch(token: String, query: String, vararg extra: Pair<String, Int>): SearchResultActivity {
    signIn(token)
    // commit() writes synchronously, so the category values are stored before the activity is
    // built and created.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("catId", "20001").putString("catName", "Astronomy").putString("study_package_api_hit", "").commit()
    val intent = Intent(RuntimeEnvironment.getApplication(), SearchResultActivity::class.java).putExtra("query", query)
    // Every extra is an Int, such as default_tab in the second test.
    extra.forEach { (key, value) -> intent.putExtra(key, value) }
    val screen = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
    // The checks below read the shown fragment, so they wait until the screen has set
    // fragmentArgs.
    waitUntil { screen.fragmentArgs != null }
    return screen
}

val SearchResultActivity.shown get() = supportFragmentManager.findFragmentById(R.id.fragment_container_view)

@RunWith(AppTestRunner::class)
class SearchResultActivityTest {
    @Test
    fun theQueryOpensTheCourseResultsWithTheUsersCategoriesToFilterBy() {
        val screen = openSearch("tok-noor-2001", "astro")
        // The toolbar's notificationCount view is where this screen shows the query text.
        assertEquals("astro", screen.binding.toolbar.notificationCount.text.toString())
        assertEquals(listOf("Astronomy", "Mathematics"), screen.categoryFilterList!!.map { it.name })
        val courses = screen.shown as SearchCourseFragment
        waitUntil { courses.displayedCourses!!.size == 2 }
        assertEquals(listOf("Astronomy Basics", "Astrophysics Primer"), courses.displayedCourses!!.map { it.title })

        // "View all tests" opens the test tab in place of the results; back brings them back.
        courses.binding!!.cvViewAllTest.performClick()
        // executePendingTransactions applies the fragment swap at once, so shown returns the test
        // fragment and not the course results.
        screen.supportFragmentManager.executePendingTransactions()
        assertTrue(screen.shown is SearchTestFragment)
        assertEquals(View.GONE, screen.binding.tabs.visibility)
        screen.binding.toolbar.backButton.performClick()
        screen.supportFragmentManager.executePendingTransactions()
        assertTrue(screen.shown is SearchCourseFragment)
        assertEquals(View.VISIBLE, screen.binding.tabs.visibility)
        // With the test tab already popped, this second back press finishes the screen with
        // RESULT_OK. The search icon in the next test finishes it with RESULT_CANCELED instead.
        screen.binding.toolbar.backButton.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aDefaultTabOfTwoOrMoreOpensThatTabAndTheSearchIconLeaves() {
        // A default_tab of 2 opens SearchContentFragment directly and hides the tabs, as the test
        // tab does in the first test.
        val screen = openSearch("tok-noor-2001", "astro", "default_tab" to 2)
        screen.supportFragmentManager.executePendingTransactions()
        assertTrue(screen.shown is SearchContentFragment)
        assertEquals(View.GONE, screen.binding.tabs.visibility)
        screen.binding.toolbar.searchIcon.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
