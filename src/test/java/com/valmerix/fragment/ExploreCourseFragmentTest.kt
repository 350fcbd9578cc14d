/*
 * Drives ExploreCourseFragment, the category and course picker, against the backend: browsing
 * groups and sub-categories, paging courses, picking and joining them, caching the category list,
 * and back key handling. The explore helper signs in, stores a category in preferences, gives the
 * fragment the same arguments as the courses screen, and waits for firstCategoryId, which is set
 * once categories arrive. The row helpers scroll a position into place before reading it, because
 * a row that has never been laid out has no view holder.
 */
package com.valmerix.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.AppTestRunner
import com.valmerix.activity.CategoryCourseActivity
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.activity.LeaveCategoryActivity
import com.valmerix.home.HomeActivity
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.valmerix.signin_signup.ui.nextStarted
import com.valmerix.signin_signup.ui.open as openScreen
import com.valmerix.signin_signup.ui.waitFor
import com.valmerix.sqlite.CacheStore
import com.valmerix.stub.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ExploreCourseFragmentTest {
    /**
     * Handle on the backend server, used to read the records a join writes.
     */
    private val server = BackendServer.start()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** The explore tab with the arguments the courses screen (RecommendedCourseActivity) gives it. */
    private fun explore(token: String, loaded: Boolean = true): ExploreCourseFragment {
        signIn(token)
        prefs.edit().putString("catId", "1").putString("catName", "Mathematics").commit()
        val fragment = ExploreCourseFragment()
        // is_explore_api_call mirrors the ISEXPLORE_API_CALL flag, so once a first run has loaded
        // from the backend and set it, a later run is told to use the kept categories.
        fragment.arguments = bundleOf("default_selection" to false, "show_all_courses" to true,
            "show_category_courses" to true, "is_explore_api_call" to prefs.getBoolean("ISEXPLORE_API_CALL", false))
        open(fragment)
        // With loaded false, the helper skips the wait, for runs where the categories are refused
        // and firstCategoryId never gets set.
        if (loaded) waitFor { fragment.firstCategoryId != null }
        return fragment
    }

    /**
     * Scrolls first and then waits, because view holders are bound only on layout passes; rows are
     * assumed to be plain TextViews.
     */
    private fun RecyclerView.row(position: Int): TextView {
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView as TextView
    }

    /**
     * Reads every row by the adapter's item count, scrolling to each so rows off screen are read
     * too.
     */
    private fun RecyclerView.texts() = (0 until adapter!!.itemCount).map { row(it).text.toString() }

    private fun text(view: Any) = (view as TextView).text.toString()

    @Test
    fun pickedCoursesOfASubCategoryAreJoinedAndLeadToTheLearnTab() {
        val explore = explore("tok-ira-10")
        val b = explore.binding
        assertEquals(listOf("Class 1 - Class 12", "Entrance Exams"), listOf(text(b.labelFour), text(b.labelThree)))
        assertEquals("Change your exam", text(b.extraThree))
        assertEquals("View all of Mathematics", text(b.dividerFive))

        b.cardThree.performClick()
        // Tapping cardThree loads two child categories into recyclerTwo; picking the first fills
        // recyclerOne with a first page of 10 courses.
        waitFor { explore.childCategories.size == 2 }
        assertEquals(listOf("Mathematics", "English"), b.recyclerTwo.texts())
        b.recyclerTwo.row(0).performClick()
        waitFor { explore.enrolledCourseItems.size == 10 }
        assertEquals("Mathematics", text(b.dividerFour))
        // The next page comes at the end of the list, and it is the last one.
        b.recyclerOne.row(9)
        // Scrolling the outer scroll view far past the end loads the next page: 10 + 2 = 12
        // courses, and hasMoreCourses turns false.
        b.scrollView.scrollTo(0, 100_000)
        waitFor { explore.enrolledCourseItems.size == 12 }
        assertEquals(false, explore.hasMoreCourses)

        b.recyclerOne.row(2).performClick()
        b.recyclerOne.row(11).performClick()
        // Picked course ids are kept in tap order, and the join button's label counts them: 2
        // picks give "(2)".
        assertEquals(listOf("103", "112"), explore.selectedCourseIds)
        assertEquals("Join picked courses (2)", text(b.dividerSix))
        (b.dividerSix as View).performClick()
        // Joining toasts the count, stores enrolments for user 10, lists the joined courses in
        // recyclerThree, hides the button and clears the picks.
        waitFor { explore.enrolledCourses.size == 2 }
        assertEquals("Enrolled in 2 courses", ShadowToast.getTextOfLatestToast())
        assertEquals(103, JSONObject(server.find("enrolments", "userId", "10")!!).getInt("courseId"))
        assertEquals(listOf("Trigonometry", "Calculus Basics"), b.recyclerThree.texts())
        assertEquals(View.GONE, (b.dividerSix as View).visibility)
        assertTrue(explore.selectedCourseIds.isEmpty())

        // The action view opens HomeActivity on tab 0 and finishes the host.
        b.actionView.performClick()
        val home = nextStarted()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(0, home.getIntExtra("tab_index", -1))
        assertTrue(explore.requireActivity().isFinishing)
    }

    @Test
    fun categoriesComeFromTheBackendOnceAndThenFromWhatWasKept() {
        explore("tok-ira-10")
        // The first run loads categories from the backend, sets the flag and keeps the response in
        // CacheStore under ExploreScreenCategories.
        assertTrue(prefs.getBoolean("ISEXPLORE_API_CALL", false))
        assertTrue(CacheStore.get(app, "ExploreScreenCategories").contains("Pick one to see what it holds"))

        // One group kept: its categories fill the list of main categories instead of the groups.
        CacheStore.save(app, "ExploreScreenCategories",
            """{"groups":[{"title":"Kept","categories":[{"id":"78","name":"Kept skills"},{"id":"76","name":"Kept classes"}]}]}""")
        val explore = explore("tok-ira-10")
        val b = explore.binding
        assertEquals("Kept skills", text(b.labelFour))
        assertEquals(View.GONE, b.expandableTwo.visibility)
        // With a single kept group, its categories fill recyclerFive, and the expandable group
        // list is hidden.
        assertEquals(listOf("Kept skills", "Kept classes"), b.recyclerFive.texts())
        b.recyclerFive.row(1).performClick()
        waitFor { explore.childCategories.size == 2 }
        // The tapped main category is marked selected, mainCategoryName follows it, and its child
        // categories load into recyclerTwo.
        assertTrue(b.recyclerFive.row(1).isSelected)
        assertEquals("Kept classes", explore.mainCategoryName)
        assertEquals(listOf("Mathematics", "English"), b.recyclerTwo.texts())
    }

    @Test
    fun groupsAllCategoriesAndLinksOpenWhatTheyName() {
        val explore = explore("tok-ira-10")
        val b = explore.binding
        val groups = b.expandableTwo as ExpandableListView
        // Waits until the expandable list has laid out a row reading Reasoning; tapping it opens
        // JoinNewCourseActivity with that category selected.
        waitFor { (0 until groups.childCount).any { text(groups.getChildAt(it)) == "Reasoning" } }
        (0 until groups.childCount).map { groups.getChildAt(it) }.first { text(it) == "Reasoning" }.performClick()
        val join = openScreen<JoinNewCourseActivity>(nextStarted())
        waitFor { join.selectedCategory != null }
        assertEquals("Reasoning", join.selectedCategory!!.get("name").asString)

        b.sectionTwo.performClick()
        val category = nextStarted()
        assertEquals(CategoryCourseActivity::class.java.name, category.component!!.className)
        assertEquals("Mathematics", category.getStringExtra("catName"))
        (b.extraThree as View).performClick()
        assertEquals(LeaveCategoryActivity::class.java.name, nextStarted().component!!.className)

        b.sectionOne.performClick()
        // sectionOne switches recyclerFour to a grid of main categories; once one is picked, an
        // "All categories" entry is appended at the end.
        assertTrue(b.recyclerFour.layoutManager is GridLayoutManager)
        assertEquals(listOf("Class 1 - Class 12", "Entrance Exams", "Skills"), b.recyclerFour.texts())
        b.recyclerFour.row(2).performClick()
        waitFor { explore.childCategories.size == 2 && b.recyclerFour.visibility == View.VISIBLE }
        assertEquals(listOf("Reasoning", "English"), b.recyclerTwo.texts())
        assertEquals(listOf("Class 1 - Class 12", "Entrance Exams", "Skills", "All categories"), b.recyclerFour.texts())
        b.recyclerFour.row(1).performClick()
        // Entrance exams of this country (IN): SAT is offered in the US only.
        waitFor { explore.childCategories.size == 1 }
        // Only one child category remains for Entrance Exams, because the country filter leaves
        // out SAT.
        assertEquals("Reasoning", explore.childCategories[0].name)
        b.recyclerFour.row(3).performClick()
        assertTrue(b.recyclerFour.layoutManager is GridLayoutManager)

        // Back closes the open category; a second back is the screen's.
        val root = explore.requireView()
        // dispatchKeyEvent returns true while the fragment consumes back, hiding the scroll view;
        // the second back is not consumed and returns false.
        assertTrue(root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertEquals(View.GONE, b.scrollView.visibility)
        assertEquals(false, root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
    }

    @Test
    fun refusedAndSignedOutJoinsKeepTheTicks() {
        val explore = explore("tok-ira-10")
        val b = explore.binding
        b.cardTwo.performClick()
        waitFor { explore.childCategories.size == 1 }
        b.recyclerTwo.row(0).performClick()
        waitFor { explore.enrolledCourseItems.size == 1 }
        b.recyclerOne.row(0).performClick()

        // Signing in with an unknown token after a pick makes the join fail: a toast appears, the
        // pick stays, and the button stays visible.
        signIn("tok-unknown-13")
        (b.dividerSix as View).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("201"), explore.selectedCourseIds)
        assertEquals(View.VISIBLE, (b.dividerSix as View).visibility)

        // Clearing that preferences file signs the user out, so the join button then opens
        // NewSignUpActivity.
        app.getSharedPreferences("com.valmerix.satuser_data", 0).edit().clear().commit()
        (b.dividerSix as View).performClick()
        assertEquals(NewSignUpActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun refusedCategoriesAreTold() {
        // The backend's refusal message is shown as a toast.
        explore("tok-unknown-13", loaded = false)
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("unknown token", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutArgumentsTheEntranceExamsAreListedToOpenAndTick() {
        signIn("tok-ira-10")
        // Without arguments, the entrance exam sub-categories are listed in recyclerOne under a
        // prompt, and picking Reasoning replaces them with its single course.
        val explore = ExploreCourseFragment()
        open(explore)
        waitFor { explore.enrolledCourseItems.size == 2 }
        val b = explore.binding
        assertEquals("Select a sub category", text(b.dividerFour))
        assertEquals(listOf("SAT", "Reasoning"), b.recyclerOne.texts())
        b.recyclerOne.row(1).performClick()
        waitFor { explore.enrolledCourseItems.size == 1 }
        assertEquals(listOf("Logical Reasoning"), b.recyclerOne.texts())
        b.recyclerOne.row(0).performClick()
        assertEquals(listOf("201"), explore.selectedCourseIds)
        assertTrue(b.recyclerOne.row(0).isSelected)
    }
}
