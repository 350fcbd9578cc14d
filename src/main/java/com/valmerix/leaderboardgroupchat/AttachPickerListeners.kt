package com.valmerix.leaderboardgroupchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.StringRes

/** Logs which tab of a share picker the user turns to ("tab": its position). */
open class AttachPageChangeListener(private val analytics: FirebaseAnalytics, private val event: String) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val params = Bundle()
        params.putInt("tab", position)
        analytics.logEvent(event, params)
    }
}

/** The doc/video picker's tabs (Recently Viewed, Saved List). */
class ContentPageChangeListener(activity: AttachContentActivity) :
    AttachPageChangeListener(activity.analytics, "ClassGroup_attachContent_tab")

/** The test picker's tabs (Attempted by Me, From My Courses). */
class TestPageChangeListener(activity: AttachTestActivity) :
    AttachPageChangeListener(activity.analytics, "ClassGroup_attachTest_tab")

/** The question picker's tabs (Asked by Me, Answered by Me). */
class QuestionPageChangeListener(activity: AttachQuestionActivity) :
    AttachPageChangeListener(activity.analytics, "ClassGroup_attachQuestion_tab")

/**
 * Placeholder for a share picker's tab whose list this build has no source for (the recently
 * viewed and the saved docs/videos, to post into class classId): it says that there is nothing to
 * pick.
 */
open class AttachPlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        text.setText(StringRes.class_attach_nothing)
        return text
    }
}

/** The doc/video picker's Recently Viewed tab (a placeholder, see [AttachPlaceholderFragment]). */
class RecentlyViewedFragment : AttachPlaceholderFragment()

/** The doc/video picker's Saved List tab (a placeholder, see [AttachPlaceholderFragment]). */
class SavedListFragment : AttachPlaceholderFragment()
