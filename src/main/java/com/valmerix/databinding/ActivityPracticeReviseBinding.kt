/*
 * Binds the practice chapters screen at construction. Each property searches from the root in
 * declaration order and fails with the resource name of the first missing id. The last-practised
 * card is bound separately by Practiced, whose lookups start at the card's own root.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * File-private twin of the level binding's helper; findViewById matches the receiver too.
 */
private fun <T : View> View.required(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** A course's practice chapters (activity_practice_revise) with the "last viewed" card and the exam package card. */
class ActivityPracticeReviseBinding(private val rootView: RelativeLayout) : ViewBinding {
    /** The card of the chapter practised last. */
    class Practiced(val root: View) {
        /**
         * Searched from the card root, so these ids resolve to the card's own views.
         */
        val tvChapterName: TextView = root.required(ViewIds.tvChapterName)
        val tvPractice: TextView = root.required(ViewIds.tvPractice)
        val tvQuesCount: TextView = root.required(ViewIds.tvQuesCount)
    }

    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.required(ViewIds.toolbar))
    val main: NestedScrollView = rootView.required(ViewIds.main)
    val rvChapterList: RecyclerView = rootView.required(ViewIds.rvChapterList)
    val tvAddExamTitle: TextView = rootView.required(ViewIds.tvAddExamTitle)
    val ivAddExam: ImageView = rootView.required(ViewIds.ivAddExam)
    val cvAddExam: CardView = rootView.required(ViewIds.cvAddExam)
    val tvAddExam: TextView = rootView.required(ViewIds.tvAddExam)
    val tvPractice: TextView = rootView.required(ViewIds.tvPractice)
    val tvChapters: TextView = rootView.required(ViewIds.tvChapters)
    // Built last, after the other views are found, so a missing card id is reported only if every
    // earlier id exists.
    val viewPracticed = Practiced(rootView.required(ViewIds.viewPracticed))

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * Inflated without a parent; the cast requires a RelativeLayout root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPracticeReviseBinding =
            ActivityPracticeReviseBinding(inflater.inflate(LayoutIds.activity_practice_revise, null, false) as RelativeLayout)
    }
}
