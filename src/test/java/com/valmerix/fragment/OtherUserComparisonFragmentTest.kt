/*
 * Exercises OtherUserComparisonFragment, which compares the signed-in user with the user named in
 * its arguments. openComparison signs in, passes the other user's id, name and follow counts in a
 * Bundle and hosts the fragment. The tests then wait for the count, tests and category cards to
 * become visible, which happens once the comparison answer is applied. Card clicks start
 * FollowActivity, read back through the host's shadow; one test builds that activity from the
 * recorded intent to follow the flow into a profile. A refused request must leave the cards hidden
 * and show the backend's message in the placeholder.
 */
package com.valmerix.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmerix.AppTestRunner
import com.valmerix.R
import com.valmerix.activity.FollowActivity
import com.valmerix.ui.activities.NewCompProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class OtherUserComparisonFragmentTest {

    private fun openComparison(token: String): Pair<TabHost, OtherUserComparisonFragment> {
        signIn(token)
        val tab = OtherUserComparisonFragment()
        tab.arguments = Bundle().apply {
            putString("user_id", "2202")
            putString("other_user_name", "Kabir Sen")
            // The follow counts come from these arguments, not from the backend: the followers
            // text later reads "3".
            putInt("followers", 3)
            putInt("following", 5)
        }
        return open(tab)
    }

    @Test
    fun comparesTheCountsTestsAndCategoriesOfBothUsers() {
        val (host, tab) = openComparison("tok-2201")
        waitUntil { tab.countCard.visibility == View.VISIBLE && tab.testsCard.visibility == View.VISIBLE && tab.categoriesCard.visibility == View.VISIBLE }
        assertEquals("Nisha Verma", tab.requireView().findViewById<TextView>(R.id.tvUserName1).text.toString())
        // Only the first word of the other user's name is shown, "Kabir" from "Kabir Sen", and the
        // ad text uses the same word.
        assertEquals("Kabir", tab.requireView().findViewById<TextView>(R.id.tvOtherUserName1).text.toString())
        assertEquals("3", tab.binding.tvFollowersValue.text.toString())
        // Both percentages are shown with two decimals. The higher one, here the signed-in user's
        // 100.00, is drawn green and bold.
        assertEquals("100.00", tab.userAveragePercentageText.text.toString())
        assertEquals("0.00", tab.otherUserAveragePercentageText.text.toString())
        assertEquals(ContextCompat.getColor(host, R.color.green), tab.userAveragePercentageText.currentTextColor)
        assertEquals(Typeface.BOLD, tab.userAveragePercentageText.typeface.style)
        assertEquals("1", tab.otherUserTotalAnswersText.text.toString())
        assertEquals(ContextCompat.getColor(host, R.color.green), tab.otherUserTotalAnswersText.currentTextColor)
        assertEquals(View.INVISIBLE, tab.binding.ivTestAttempted.visibility)
        assertEquals(View.GONE, tab.averageRankLayout.visibility)
        assertEquals("Compete with Kabir and see who scores higher", tab.adSubText.text.toString())

        // getView is called straight on the adapter, so the row is built without laying out
        // testsListView.
        val test = tab.testsAdapter.getView(0, null, tab.testsListView)
        assertEquals(1, tab.testsAdapter.count)
        assertEquals("Motion Basics", test.findViewById<TextView>(R.id.tvTestName).text.toString())
        assertEquals("100%", test.findViewById<TextView>(R.id.tvUserScore).text.toString())
        assertEquals(listOf("Physics"), tab.categoryNames)

        tab.binding.cvFollowing.performClick()
        val follow = shadowOf(host).nextStartedActivity
        assertEquals(FollowActivity::class.java.name, follow.component!!.className)
        // The following card hands FollowActivity api_type 2 together with the other user's id
        // from the arguments.
        assertEquals(2, follow.getIntExtra("api_type", 0))
        assertEquals("2202", follow.getStringExtra("userid"))
    }

    @Test
    fun theFollowersCardListsTheUsersFollowersAndARowOpensTheProfile() {
        val (host, tab) = openComparison("tok-2201")
        tab.binding.cvFollowers.performClick()
        // The recorded intent builds a real FollowActivity, so its request and list run as they
        // would after a tap on the card.
        val follow = Robolectric.buildActivity(FollowActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { follow.people.isNotEmpty() }
        assertEquals("Followers", follow.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(listOf("Arjun Das", "Kavya Das"), follow.rvPeople.rowTexts(android.R.id.text1))
        assertEquals(View.GONE, follow.findViewById<View>(R.id.tvEmpty).visibility)

        // Tapping the first row, Arjun Das, opens a profile with that row's user id, 2203.
        follow.rvPeople.getChildAt(0).performClick()
        val profile = shadowOf(follow).nextStartedActivity
        assertEquals(NewCompProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("2203", profile.getStringExtra("user_id"))
    }

    @Test
    fun aRefusedComparisonShowsTheBackendsMessage() {
        // "tok-nobody" is not seeded, so signIn stores a fallback user and the comparison request
        // is refused.
        val (_, tab) = openComparison("tok-nobody")
        // The wait also requires isLoading to be false, so the placeholder that gets checked is
        // the final state, not one shown while the request runs.
        waitUntil { !tab.isLoading && tab.placeholderLayout.visibility == View.VISIBLE && tab.placeholderText.text.isNotEmpty() }
        assertEquals(View.GONE, tab.countCard.visibility)
        assertEquals(View.GONE, tab.testsCard.visibility)
    }
}
