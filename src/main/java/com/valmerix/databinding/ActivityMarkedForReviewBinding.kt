package com.valmerix.databinding

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of solutions with its filters (fragment_quiz_solution): the short list (elvSolutions),
 * the expanded one (elvSolutionsExpanded) with its expand card, the All/Correct/Incorrect/
 * Unattempted filters and the loading placeholder. Its user looks the views up itself.
 */
class ActivityMarkedForReviewBinding(
    private val rootView: RelativeLayout,
    @JvmField val cvExpand: CardView,
    @JvmField val elvSolutions: RecyclerView,
    @JvmField val elvSolutionsExpanded: RecyclerView,
    @JvmField val placeholder: PlaceholderRetryBinding,
    @JvmField val rbAll: RadioButton,
    @JvmField val rbCorrect: RadioButton,
    @JvmField val rbIncorrect: RadioButton,
    @JvmField val rbUnattempted: RadioButton,
    @JvmField val rgFilter: RadioGroup,
    @JvmField val tvExpand: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
