package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import kotlin.jvm.internal.l

/**
 * Holds the views of the detailed learning analysis sheet. All 21 view fields and the root are
 * non-null once inflate returns, because any missing required id throws NullPointerException
 * before the constructor is reached.
 */
class BottomSheetAnalysisBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val ivCorrectAnswer: ImageView,
    @JvmField val ivCorrectAnswers: ImageView,
    @JvmField val ivCoupon: ImageView,
    @JvmField val ivEarn: ImageView,
    @JvmField val ivJoiningBonus: ImageView,
    @JvmField val ivLearningLogo: ImageView,
    @JvmField val ivUpvotes: ImageView,
    @JvmField val rlCouponCode: RelativeLayout,
    @JvmField val rlLearnShare: RelativeLayout,
    @JvmField val rlUpvotes: RelativeLayout,
    @JvmField val tvCorrectAnswer: TextView,
    @JvmField val tvCorrectAnswerValue: TextView,
    @JvmField val tvCouponValue: TextView,
    @JvmField val tvJoiningBonusValue: TextView,
    @JvmField val tvLearnEarnValue: TextView,
    @JvmField val tvMyLearningLevelValue: TextView,
    @JvmField val tvName: TextView,
    @JvmField val tvUpvote: TextView,
    @JvmField val tvUpvoteValue: TextView,
    @JvmField val tvValue: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetAnalysisBinding {
            // With no parent and attachToRoot false, the root's layout_* attributes are not
            // applied and the view is returned detached. The caller must attach it.
            val view = inflater.inflate(LayoutIds.bottom_sheet_detailed_learning_analysis, null, false)

            // Lookups run in alphabetical id order, and the first missing id ends the method. One
            // exception therefore names only that id, even if later ones are absent too.
            val ivClose = l.e(ViewIds.ivClose, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivClose))
            val ivCorrectAnswer = l.e(ViewIds.ivCorrectAnswer, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCorrectAnswer))
            // ivCorrectAnswers is a separate id from ivCorrectAnswer above. Both must exist, and
            // each goes into its own field.
            val ivCorrectAnswers = l.e(ViewIds.ivCorrectAnswers, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCorrectAnswers))
            val ivCoupon = l.e(ViewIds.ivCoupon, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCoupon))
            val ivEarn = l.e(ViewIds.ivEarn, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivEarn))
            val ivJoiningBonus = l.e(ViewIds.ivJoiningBonus, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivJoiningBonus))
            val ivLearningLogo = l.e(ViewIds.ivLearningLogo, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivLearningLogo))
            val ivUpvotes = l.e(ViewIds.ivUpvotes, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivUpvotes))
            // The ll* containers and rlCorrectAnswer, rlCorrectAnswers and rlJoiningBonus are
            // required but not stored. A view with the right id but another type throws
            // ClassCastException instead of NullPointerException.
            l.e(ViewIds.llCorrectAnswers, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llCorrectAnswers))
            l.e(ViewIds.llJoiningBonus, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llJoiningBonus))
            l.e(ViewIds.llUpvotes, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llUpvotes))
            l.e(ViewIds.rlCorrectAnswer, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlCorrectAnswer))
            l.e(ViewIds.rlCorrectAnswers, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlCorrectAnswers))
            // rlCouponCode, rlLearnShare and rlUpvotes are the only RelativeLayouts kept in
            // fields. The other rl ids are checked only.
            val rlCouponCode = l.e(ViewIds.rlCouponCode, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlCouponCode))
            l.e(ViewIds.rlJoiningBonus, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlJoiningBonus))
            val rlLearnShare = l.e(ViewIds.rlLearnShare, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlLearnShare))
            val rlUpvotes = l.e(ViewIds.rlUpvotes, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlUpvotes))
            val tvCorrectAnswer = l.e(ViewIds.tvCorrectAnswer, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCorrectAnswer))
            val tvCorrectAnswerValue = l.e(ViewIds.tvCorrectAnswerValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCorrectAnswerValue))
            val tvCouponValue = l.e(ViewIds.tvCouponValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCouponValue))
            // tvJoiningBonus, tvMyLearningLevel, tvRewards and tvSubName are also required but
            // kept in no field. Removing any of them from the layout makes inflate throw even
            // though nothing here reads them.
            l.e(ViewIds.tvJoiningBonus, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvJoiningBonus))
            val tvJoiningBonusValue = l.e(ViewIds.tvJoiningBonusValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvJoiningBonusValue))
            val tvLearnEarnValue = l.e(ViewIds.tvLearnEarnValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvLearnEarnValue))
            l.e(ViewIds.tvMyLearningLevel, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvMyLearningLevel))
            val tvMyLearningLevelValue = l.e(ViewIds.tvMyLearningLevelValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvMyLearningLevelValue))
            val tvName = l.e(ViewIds.tvName, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvName))
            l.e(ViewIds.tvRewards, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvRewards))
            l.e(ViewIds.tvSubName, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvSubName))
            val tvUpvote = l.e(ViewIds.tvUpvote, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvUpvote))
            val tvUpvoteValue = l.e(ViewIds.tvUpvoteValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvUpvoteValue))
            val tvValue = l.e(ViewIds.tvValue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvValue))
            
            // Arguments must follow the constructor order exactly. Most fields share a type, so
            // swapping two neighbours still compiles but binds the wrong view, for example a value
            // text into a label field.
            return BottomSheetAnalysisBinding(
                view as ConstraintLayout,
                ivClose,
                ivCorrectAnswer,
                ivCorrectAnswers,
                ivCoupon,
                ivEarn,
                ivJoiningBonus,
                ivLearningLogo,
                ivUpvotes,
                rlCouponCode,
                rlLearnShare,
                rlUpvotes,
                tvCorrectAnswer,
                tvCorrectAnswerValue,
                tvCouponValue,
                tvJoiningBonusValue,
                tvLearnEarnValue,
                tvMyLearningLevelValue,
                tvName,
                tvUpvote,
                tvUpvoteValue,
                tvValue
            )
        }
    }
}
