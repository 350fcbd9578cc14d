package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * Shared by two layouts. The first form is a list of solutions with its filters
 * (fragment_quiz_solution): the short list (elvSolutions), the expanded one (elvSolutionsExpanded)
 * with its expand card, the All/Correct/Incorrect/Unattempted filters and the loading placeholder;
 * its user looks the views up itself. The second (inflate) is the marked-for-review questions
 * (activity_marked_for_review): the quote, the test picker row, the attempt button and the
 * loading and empty states. Each form sets only its own views.
 */
class ActivityMarkedForReviewBinding private constructor(private val rootView: RelativeLayout) : ViewBinding {
    lateinit var cvExpand: CardView
    lateinit var elvSolutions: RecyclerView
    lateinit var elvSolutionsExpanded: RecyclerView
    lateinit var placeholder: PlaceholderRetryBinding
    lateinit var rbAll: RadioButton
    lateinit var rbCorrect: RadioButton
    lateinit var rbIncorrect: RadioButton
    lateinit var rbUnattempted: RadioButton
    lateinit var rgFilter: RadioGroup
    lateinit var tvExpand: TextView

    lateinit var tvQuotes: TextView
    lateinit var rlshowTest: RelativeLayout
    lateinit var tvAttempt: TextView
    lateinit var ivNoData: ImageView
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var tvSubtitle: TextView
    lateinit var placholder: PlaceholderRetryBinding

    constructor(
        rootView: RelativeLayout,
        cvExpand: CardView,
        elvSolutions: RecyclerView,
        elvSolutionsExpanded: RecyclerView,
        placeholder: PlaceholderRetryBinding,
        rbAll: RadioButton,
        rbCorrect: RadioButton,
        rbIncorrect: RadioButton,
        rbUnattempted: RadioButton,
        rgFilter: RadioGroup,
        tvExpand: TextView
    ) : this(rootView) {
        this.cvExpand = cvExpand
        this.elvSolutions = elvSolutions
        this.elvSolutionsExpanded = elvSolutionsExpanded
        this.placeholder = placeholder
        this.rbAll = rbAll
        this.rbCorrect = rbCorrect
        this.rbIncorrect = rbIncorrect
        this.rbUnattempted = rbUnattempted
        this.rgFilter = rgFilter
        this.tvExpand = tvExpand
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMarkedForReviewBinding {
            val view = inflater.inflate(LayoutIds.activity_marked_for_review, null, false) as RelativeLayout
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ActivityMarkedForReviewBinding(view).apply {
                tvQuotes = required(ViewIds.tvQuotes)
                rlshowTest = required(ViewIds.rlshowTest)
                tvAttempt = required(ViewIds.tvAttempt)
                ivNoData = required(ViewIds.ivNoData)
                shimmerLayout = required(ViewIds.shimmerLayout)
                tvSubtitle = required(ViewIds.tvSubtitle)
                placholder = PlaceholderRetryBinding.bind(required(ViewIds.placholder))
            }
        }
    }
}
