package androidx.compose.animation.core

import android.view.View
import com.valmerix.callback.ItemClickCallback
import com.valmerix.fragment.SearchCourseFragment
import com.valmerix.fragment.openContent

/**
 * App code the shrinker parked in a library package: kind 3, a tap on a document or video the
 * search across everything found (SearchCourseFragment.subjects) opens it.
 */
class Q(val fragment: SearchCourseFragment, val kind: Int) : ItemClickCallback {
    override fun onItemClick(position: Int, view: View) {
        val item = fragment.subjects!![position]
        fragment.analytics?.logEvent("SearchScr_courseTab_content", null)
        openContent(fragment.requireActivity(), item.conId.toString(), item.type)
    }
}
