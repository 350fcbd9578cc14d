/*
 * Inflates the saved list screen and finds every named view in property initializers, which run in
 * declaration order inside the constructor, so all fields are set before inflate returns. The
 * toolbar is wrapped in its own ToolbarBinding rather than held as a view, and the plans banner
 * stays a ViewStub until something inflates it.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * My saved list (my_saved_list): the toolbar, the four tiles (videos, documents, marked test
 * questions, doubts) with their counts, the recently saved items, practice of incorrect questions,
 * revision, the plans banner (a stub) and the revision courses.
 */
class MySavedListBinding(private val rootView: NestedScrollView) : ViewBinding {
    /**
     * The included toolbar is held as a nested binding, so its children are reached through
     * toolbar rather than found here.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(ViewIds.toolbar))
    val llSavedVideo: LinearLayout = rootView.findViewById(ViewIds.llSavedVideo)
    val tvVideoCount: TextView = rootView.findViewById(ViewIds.tvVideoCount)
    val llSavedDoc: LinearLayout = rootView.findViewById(ViewIds.llSavedDoc)
    val tvDocCount: TextView = rootView.findViewById(ViewIds.tvDocCount)
    val llTestQuestion: LinearLayout = rootView.findViewById(ViewIds.llTestQuestion)
    val tvQuestionCount: TextView = rootView.findViewById(ViewIds.tvQuestionCount)
    val llDoubt: LinearLayout = rootView.findViewById(ViewIds.llDoubt)
    val tvDoubtCount: TextView = rootView.findViewById(ViewIds.tvDoubtCount)
    val tvRecentlySaved: TextView = rootView.findViewById(ViewIds.tvRecentlySaved)
    val rvSavedList: RecyclerView = rootView.findViewById(ViewIds.rvSavedList)
    val tvViewMoreSavedList: TextView = rootView.findViewById(ViewIds.tvViewMoreSavedList)
    val cvPracticeIncorrect: CardView = rootView.findViewById(ViewIds.cvPracticeIncorrect)
    val tvIncorrectCount: TextView = rootView.findViewById(ViewIds.tvIncorrectCount)
    val rlPracticeRevise: RelativeLayout = rootView.findViewById(ViewIds.rlPracticeRevise)
    val freeTag: TextView = rootView.findViewById(ViewIds.freeTag)
    /**
     * Calling inflate() on this stub builds the banner and swaps the stub out of the tree; this
     * field still points at the removed stub afterwards, so use the view inflate() returns.
     */
    val llPerMonthBanner: ViewStub = rootView.findViewById(ViewIds.llPerMonthBanner)
    val tvRevisionCourse: TextView = rootView.findViewById(ViewIds.tvRevisionCourse)
    val cvViewAll1: CardView = rootView.findViewById(ViewIds.cvViewAll1)
    val rvRevisionList: RecyclerView = rootView.findViewById(ViewIds.rvRevisionList)

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        /**
         * Inflated with no parent, so the NestedScrollView root stays detached until the caller
         * sets it as content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MySavedListBinding =
            MySavedListBinding(inflater.inflate(LayoutIds.my_saved_list, null, false) as NestedScrollView)
    }
}
