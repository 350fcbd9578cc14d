/*
 * Inflates the purchases screen and resolves every view it names in one constructor call, each
 * through requiredView, so a missing id stops creation with its resource name. The rewards card is
 * bound as a nested RewardBinding whose three text views are searched only under the card's root.
 * mainButton is a second name for the retry text view.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.ProgressWheel

/**
 * My purchases (activity_my_purchase_new): the failed-payment card, the purchases, the courses
 * of the purchased categories, the user's exams, the bundles bought together, rewards and share.
 */
class ActivityMyPurchaseNewBinding(
    private val rootView: NestedScrollView,
    val llMainLayoutNew: ConstraintLayout,
    val purchasedFailed: CardView,
    val purchaseTitle: TextView,
    val retryNow: TextView,
    val recyclerViewNewPurchase: RecyclerView,
    val cvNoPurchase: CardView,
    val tvExtend: TextView,
    val tvRenewNow: TextView,
    val llIncludedInPackage: LinearLayout,
    val rvCourseCategories: RecyclerView,
    val rvIncludedInPackage: RecyclerView,
    val tvViewallInclude: TextView,
    val llEnrolledCategories: LinearLayout,
    val rvMyExam: RecyclerView,
    val tvViewMore: TextView,
    val llBuyTogether: LinearLayout,
    val lrShimmer: View,
    val rvBuyTogether: RecyclerView,
    val tvViewallBuyTogether: TextView,
    val llRewardData: LinearLayout,
    val tvRewards: TextView,
    val llReward: RewardBinding,
    val shareLL: LinearLayout,
    val tvShareHeader: TextView,
    val tvShareValmeRix: TextView,
    val tvShareWhatsApp: TextView,
    val tvPurchaseStatement: TextView,
    val sepeOne: View,
    val rlPlaceholder: LinearLayout,
    val progressWheel: ProgressWheel,
    val tvPlaceholder: TextView,
) : ViewBinding {
    /**
     * Returns the scroll view the layout was inflated into, not llMainLayoutNew.
     */
    override fun getRoot(): View = rootView

    /** The rewards card (the referral code, and the user's money or what a referral earns). */
    /** The failed payment's retry, which a tap on its card performs too (ClickActionListener 16). */
    val mainButton: TextView get() = retryNow

    /**
     * Holds only the reward card's root and its three texts. It has no inflate or bind of its own
     * and is built by the outer inflate.
     */
    class RewardBinding(private val rootView: LinearLayout, val secondText: TextView, val thirdText: TextView, val fourthText: TextView) :
        ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyPurchaseNewBinding {
            val root = inflater.inflate(LayoutIds.activity_my_purchase_new, null, false) as NestedScrollView
            // Looked up before the constructor call so the same card root serves both as the
            // search base for its texts and as RewardBinding's root.
            val reward: LinearLayout = requiredView(root, ViewIds.llReward)
            // Local shorthand whose T is inferred from the constructor parameter each call fills.
            // The calls must follow the parameter list exactly, since many neighbours share a type
            // and would still compile if swapped.
            fun <T : View> v(id: Int): T = requiredView(root, id)
            // Arguments run left to right, so when several ids are missing the one reported is the
            // first in this list. For example, with tvRewards and sepeOne both absent, the error
            // names tvRewards.
            return ActivityMyPurchaseNewBinding(
                root, v(ViewIds.llMainLayoutNew), v(ViewIds.purchasedFailed), v(ViewIds.purchaseTitle), v(ViewIds.retryNow),
                v(ViewIds.recyclerViewNewPurchase), v(ViewIds.cvNoPurchase), v(ViewIds.tvExtend), v(ViewIds.tvRenewNow),
                v(ViewIds.llIncludedInPackage), v(ViewIds.rvCourseCategories), v(ViewIds.rvIncludedInPackage),
                v(ViewIds.tvViewallInclude), v(ViewIds.llEnrolledCategories), v(ViewIds.rvMyExam), v(ViewIds.tvViewMore),
                v(ViewIds.llBuyTogether), v(ViewIds.lrShimmer), v(ViewIds.rvBuyTogether), v(ViewIds.tvViewallBuyTogether),
                v(ViewIds.llRewardData), v(ViewIds.tvRewards),
                RewardBinding(reward, requiredView(reward, ViewIds.secondText), requiredView(reward, ViewIds.thirdText),
                    requiredView(reward, ViewIds.fourthText)),
                v(ViewIds.shareLL), v(ViewIds.tvShareHeader), v(ViewIds.tvShareValmeRix), v(ViewIds.tvShareWhatsApp),
                v(ViewIds.tvPurchaseStatement), v(ViewIds.sepeOne), v(ViewIds.rlPlaceholder), v(ViewIds.progressWheel),
                v(ViewIds.tvPlaceholder),
            )
        }
    }
}
