/*
 * Inflates activity_forum1 into a RelativeLayout and fills thirteen typed fields, each found by id
 * with requiredView. None of the fields is @JvmField, so Java callers reach them through getters.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The ask-a-question screen (activity_forum1). */
class ActivityForum1Binding(
    private val rootView: RelativeLayout,
    val ivBackButton: ImageView,
    val etQuestion: EditText,
    val tvAsk: TextView,
    val tvSubmit: TextView,
    val tvSubmitAi: TextView,
    val llFilter: LinearLayout,
    val tvFilter: TextView,
    val shimmerLayout: ShimmerFrameLayout,
    val tvQuotes: TextView,
    val rvQuestions: RecyclerView,
    val progressbarsmallnew: ProgressBar,
    val transOverlay: View,
    val rvSuggestions: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityForum1Binding {
            // The cast comes right after inflating, so a root of another type fails before any
            // child lookup.
            val root = inflater.inflate(LayoutIds.activity_forum1, null, false) as RelativeLayout
            // Arguments match constructor parameters by position, and each requiredView call takes
            // its type from the parameter it fills. Reordering the ids without the parameters
            // would bind views to the wrong fields or fail a cast.
            return ActivityForum1Binding(root, requiredView(root, ViewIds.ivBackButton), requiredView(root, ViewIds.etQuestion),
                requiredView(root, ViewIds.tvAsk), requiredView(root, ViewIds.tvSubmit), requiredView(root, ViewIds.tvSubmitAi),
                requiredView(root, ViewIds.llFilter), requiredView(root, ViewIds.tvFilter), requiredView(root, ViewIds.shimmerLayout),
                requiredView(root, ViewIds.tvQuotes), requiredView(root, ViewIds.rvQuestions), requiredView(root, ViewIds.progressbarsmallnew),
                requiredView(root, ViewIds.transOverlay), requiredView(root, ViewIds.rvSuggestions))
        }
    }
}
