/*
 * Inflates the detailed learning-analysis bottom sheet and wraps it in an object that holds direct
 * references to the views callers fill in or click. The static inflate method builds the view tree
 * and looks up each expected child by ID. It stops with an exception at the first child that is
 * missing or has the wrong widget type, and only then passes the found views to the constructor.
 * Several lookups serve only as checks: those views must exist but are not kept. The instance
 * holds nothing but these references, so it stays usable for as long as the inflated tree does.
 */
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
import androidx.viewbinding.ViewBindings

/**
 * Every field is a non-null reference into the tree that inflate creates. Calling this constructor
 * directly skips all of inflate's presence checks, so the caller must supply views that really
 * belong to one inflated layout.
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

    /**
     * Returns the ConstraintLayout that inflate cast from the inflated root, which is the view a
     * caller places into its sheet or container.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetAnalysisBinding {
            // With a null parent and attachToRoot false, the tree is created detached: the caller
            // must add getRoot() to a container itself. The root element's layout attributes have
            // no parent to be resolved against at this point.
            val view = inflater.inflate(LayoutIds.bottom_sheet_detailed_learning_analysis, null, false)

            // Every lookup follows one pattern. findChildViewById returns null when no view under
            // the root carries the ID, and the elvis operator then throws a NullPointerException
            // whose message holds the full resource name from getResourceName, in the form
            // package:type/entry. A view that exists but is not an ImageView fails earlier, with a
            // ClassCastException from the nullable cast.
            val ivClose = ViewBindings.findChildViewById<View>(view, ViewIds.ivClose) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivClose))
            // ivCorrectAnswer and ivCorrectAnswers are separate IDs that fill separate fields, and
            // the binding keeps both.
            val ivCorrectAnswer = ViewBindings.findChildViewById<View>(view, ViewIds.ivCorrectAnswer) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCorrectAnswer))
            val ivCorrectAnswers = ViewBindings.findChildViewById<View>(view, ViewIds.ivCorrectAnswers) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCorrectAnswers))
            val ivCoupon = ViewBindings.findChildViewById<View>(view, ViewIds.ivCoupon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCoupon))
            val ivEarn = ViewBindings.findChildViewById<View>(view, ViewIds.ivEarn) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivEarn))
            val ivJoiningBonus = ViewBindings.findChildViewById<View>(view, ViewIds.ivJoiningBonus) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivJoiningBonus))
            val ivLearningLogo = ViewBindings.findChildViewById<View>(view, ViewIds.ivLearningLogo) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivLearningLogo))
            val ivUpvotes = ViewBindings.findChildViewById<View>(view, ViewIds.ivUpvotes) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivUpvotes))
            // From here on, some results are not assigned. The layout must still contain
            // llCorrectAnswers, llJoiningBonus, llUpvotes and the other unassigned IDs, or inflate
            // throws, even though the binding never exposes those views.
            ViewBindings.findChildViewById<View>(view, ViewIds.llCorrectAnswers) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llCorrectAnswers))
            ViewBindings.findChildViewById<View>(view, ViewIds.llJoiningBonus) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llJoiningBonus))
            ViewBindings.findChildViewById<View>(view, ViewIds.llUpvotes) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.llUpvotes))
            ViewBindings.findChildViewById<View>(view, ViewIds.rlCorrectAnswer) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlCorrectAnswer))
            ViewBindings.findChildViewById<View>(view, ViewIds.rlCorrectAnswers) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlCorrectAnswers))
            // Lookups run in statement order, so when several views are missing the exception
            // names only the first one reached. For example, a layout lacking both rlCouponCode
            // and tvValue reports rlCouponCode.
            val rlCouponCode = ViewBindings.findChildViewById<View>(view, ViewIds.rlCouponCode) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlCouponCode))
            ViewBindings.findChildViewById<View>(view, ViewIds.rlJoiningBonus) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlJoiningBonus))
            val rlLearnShare = ViewBindings.findChildViewById<View>(view, ViewIds.rlLearnShare) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlLearnShare))
            val rlUpvotes = ViewBindings.findChildViewById<View>(view, ViewIds.rlUpvotes) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rlUpvotes))
            val tvCorrectAnswer = ViewBindings.findChildViewById<View>(view, ViewIds.tvCorrectAnswer) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCorrectAnswer))
            val tvCorrectAnswerValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvCorrectAnswerValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCorrectAnswerValue))
            val tvCouponValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvCouponValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCouponValue))
            // tvJoiningBonus is checked but not stored, while tvJoiningBonusValue below is stored.
            // A caller can reach this label only through getRoot().findViewById.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvJoiningBonus) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvJoiningBonus))
            val tvJoiningBonusValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvJoiningBonusValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvJoiningBonusValue))
            val tvLearnEarnValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvLearnEarnValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvLearnEarnValue))
            ViewBindings.findChildViewById<View>(view, ViewIds.tvMyLearningLevel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvMyLearningLevel))
            val tvMyLearningLevelValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvMyLearningLevelValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvMyLearningLevelValue))
            val tvName = ViewBindings.findChildViewById<View>(view, ViewIds.tvName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvName))
            // tvRewards and tvSubName are likewise required by the check yet dropped right after
            // it.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvRewards) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvRewards))
            ViewBindings.findChildViewById<View>(view, ViewIds.tvSubName) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvSubName))
            val tvUpvote = ViewBindings.findChildViewById<View>(view, ViewIds.tvUpvote) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvUpvote))
            val tvUpvoteValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvUpvoteValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvUpvoteValue))
            // tvValue is the last lookup, so reaching the return means every required ID was found
            // with the expected widget type.
            val tvValue = ViewBindings.findChildViewById<View>(view, ViewIds.tvValue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvValue))
            
            // The root is cast to ConstraintLayout only after all child lookups, so a layout whose
            // root has another type passes every check above and then fails here with a
            // ClassCastException. Arguments are passed by position in field order. Swapping two
            // views of the same type, such as tvUpvote and tvUpvoteValue, would still compile but
            // bind the wrong widgets.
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
