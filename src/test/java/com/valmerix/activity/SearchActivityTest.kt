/*
 * Drives the search screen under Robolectric with a signed-in user, waiting each time for the
 * top-category list to load before checking it. The first test taps a top category, then one of
 * its category tabs, then a course, and checks what each tap shows and what the course tap starts.
 * It ends by picking "All" again. The second test opens the screen in selection mode, where
 * tapping a top category returns it as the activity result instead of opening it.
 */
package com.valmerix.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.ViewIds
import com.valmerix.fragment.rowTexts
import com.valmerix.fragment.signIn
import com.valmerix.fragment.tap
import com.valmerix.fragment.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SearchActivityTest {
    /**
     * Signing in comes before the build so the screen's loads run with a token. setup() takes the
     * activity through create, start and resume. Waiting for topCategoryAdapter keeps the
     * assertions from reading the top list before its asynchronous load has filled it.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)): SearchActivity {
        signIn("tok-noor-2001")
        val screen = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitUntil { screen.topCategoryAdapter != null }
        return screen
    }

    @Test
    fun anEntranceExamOpensItsCategoriesWhoseTabsListTheirCourses() {
        val screen = open()
        val top = screen.findViewById<RecyclerView>(ViewIds.rvTopCategories)
        assertEquals(listOf("Class 1 - Class 12", "Entrance Exams"), top.rowTexts(android.R.id.text1))
        top.tap(1)
        assertEquals("Entrance Exams", screen.categoryName)
        assertEquals(View.VISIBLE, screen.resultsLayout!!.visibility)
        waitUntil { screen.categories.isNotEmpty() }
        val tabs = screen.categoryRecyclerView!!
        assertEquals(listOf("All", "SAT", "Reasoning"), tabs.rowTexts(android.R.id.text1))
        tabs.tap(2)
        // Picking a tab other than "All" lays the tabs out in one horizontal row, and the tab
        // adapter keeps the tapped index, 2, as its selected position.
        assertEquals(LinearLayoutManager.HORIZONTAL, (tabs.layoutManager as LinearLayoutManager).orientation)
        assertEquals(2, screen.categoryTabAdapter!!.selectedPosition)
        waitUntil { screen.searchResults.isNotEmpty() }
        val results = screen.findViewById<RecyclerView>(ViewIds.rvResults)
        assertEquals(listOf("Logical Reasoning"), results.rowTexts(android.R.id.text1))
        results.tap(0)
        // A tapped result starts an activity that carries that course's id as its "courseId"
        // extra, so the id is read from the first result.
        assertEquals(screen.searchResults[0].courseId, shadowOf(screen).nextStartedActivity.getStringExtra("courseId"))

        // "All" brings the grid of every category back and clears the courses.
        tabs.scrollToPosition(0)
        tabs.tap(0)
        assertTrue(tabs.layoutManager is GridLayoutManager)
        assertEquals(0, screen.searchResults.size)
    }

    @Test
    fun inSelectionModeATopCategoryIsHandedBack() {
        val screen = open(Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("selection_mode", true))
        screen.findViewById<RecyclerView>(ViewIds.rvTopCategories).tap(1)
        // In selection mode the tap sets RESULT_OK with the row's id and name as the catId and
        // catName extras.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("77", shadowOf(screen).resultIntent.getStringExtra("catId"))
        assertEquals("Entrance Exams", shadowOf(screen).resultIntent.getStringExtra("catName"))
    }
}
