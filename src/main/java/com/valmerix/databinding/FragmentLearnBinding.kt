package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.ViewPagerCustomDuration
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.jvm.internal.l

/**
 * Holds the views of fragment_learn once they have been found. When an instance comes from
 * inflate, every required ID was present with the expected class, because inflate throws before
 * reaching the constructor otherwise.
 */
class FragmentLearnBinding(
    val rootView: SwipeRefreshLayout,
    val btnEnroll: Button,
    correctQuestions: DialogClassCongratulationsBinding,
    val cvCourseCleaning: CardView,
    val cvValmeRixPricing: CardView,
    cvHowToImprove: CardView,
    val cvOtherOptions: CardView,
    cvScheduleCall: CardView,
    cvShareWithFriends: CardView,
    cvSpeakToExperts: CardView,
    cvUnAttemptedTest: CardView,
    val cvViewAll1: CardView,
    val cvViewMore1: LinearLayout,
    val valmerixMoney: RatingAndShortsBinding,
    val infinity: InfinityBannerBinding,
    val infinityOld: BannerAdBinding,
    val ivCourseCleaning: ImageView,
    val ivGridToggle: ImageView,
    val ivHowToImprove: ImageView,
    val ivShareWithFriends: ImageView,
    val ivSpeakToExperts: ImageView,
    val lSessionBanner: SessionBannerBinding,
    val lWebsitePromo: ItemViewProgressBarBinding,
    layoutDots: LinearLayout,
    val lineSeparator: View,
    llBanner: LinearLayout,
    val llBannerAd: LinearLayout,
    val llBannerPlan: BannerPlanBinding,
    val llContactUS: AdDialogBinding,
    llContainer: LinearLayout,
    val llEnrolledCourses: LinearLayout,
    llFeaturedContent: LinearLayout,
    llGiftValmerixBanner: EasyMediumHardBinding,
    val llInfinityOptions: CourseDetailBinding,
    val llPerMonthBanner: PerMonthCostBinding,
    val llRecentlyViewed: LinearLayout,
    val llRecommendedContent: LinearLayout,
    val llUpNext: UpNextBinding,
    val llWeakTopics: AttemptAgainDialogBinding,
    val llWhatToDo: FeedbackDialogBinding2,
    val mScroll: NestedScrollView,
    val refreshLayout: SwipeRefreshLayout,
    val placeholder: PlaceholderRetryBinding,
    val recommendScale: MultiVariantDialogBinding,
    val referral: MultiVariantDialogBinding,
    val renew: PlanExpiryBinding,
    val rvBannerAd: RecyclerView,
    val rvCourseCategories: RecyclerView,
    val rvEnrolledCourses: RecyclerView,
    val rvFeaturedContent: RecyclerView,
    val rvRecentlyViewed: RecyclerView,
    val rvRecommendedContent: RecyclerView,
    val streakActivation: StreakActivationBinding,
    val streakProgress: StreakRescheduleBinding,
    tryValmeRix: DynamicTestInfinityBottomSheetBinding,
    val tvCourseMessage: TextView,
    val tvCoursesJoined: TextView,
    tvHowToImprove: TextView,
    tvRecommendedContent: TextView,
    tvShareWithFriends: TextView,
    val tvStreakText: TextView,
    tvTimer2: TextView,
    val tvViewAllRecent: TextView,
    val tvViewMore1: TextView,
    val userActivationNew: TestItemBinding,
    val vContinueWhereULeft: View,
    val vDemoRecommended: View,
    val view1: View,
    val viewReferralSeparator: View,
    val vpBanner: ViewPagerCustomDuration,
    val waterMark: DialogContentBinding,
) : ViewBinding {
    // Returns the inflated SwipeRefreshLayout, which is the same object as refreshLayout.
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers write FragmentLearnBinding.inflate(inflater) without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLearnBinding {
            // A null parent with attachToRoot false returns a detached view whose root layout_*
            // attributes are not resolved against any parent. Whoever uses getRoot() must attach
            // it.
            val view = inflater.inflate(LayoutIds.fragment_learn, null, false)
            // The nullable cast lets a null lookup reach the elvis, which throws
            // NullPointerException naming the resource. A view that exists but has another class
            // throws ClassCastException instead. The message, and its getResourceName call, is
            // built only on the failing path. Checks run top to bottom and stop at the first
            // failure, so each attempt reports only one bad ID.
            val btnEnroll = l.e(ViewIds.btnEnroll, view) as Button?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.btnEnroll)
                )
            // There is no cast here. The include is handed to
            // DialogClassCongratulationsBinding.bind as a plain View, so any type checks on its
            // contents happen inside bind.
            val correctQuestionsView = l.e(ViewIds.correctQuestions, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.correctQuestions)
                )
            val correctQuestions = DialogClassCongratulationsBinding.bind(correctQuestionsView)
            val cvCourseCleaning = l.e(ViewIds.cvCourseCleaning, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvCourseCleaning)
                )
            val cvValmeRixPricing = l.e(ViewIds.cvValmeRixPricing, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvValmeRixPricing)
                )
            val cvHowToImprove = l.e(ViewIds.cvHowToImprove, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvHowToImprove)
                )
            val cvOtherOptions = l.e(ViewIds.cvOtherOptions, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvOtherOptions)
                )
            val cvScheduleCall = l.e(ViewIds.cvScheduleCall, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvScheduleCall)
                )
            val cvShareWithFriends = l.e(ViewIds.cvShareWithFriends, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvShareWithFriends)
                )
            val cvSpeakToExperts = l.e(ViewIds.cvSpeakToExperts, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvSpeakToExperts)
                )
            // Required in the layout but not kept in the binding
            l.e(ViewIds.cvTelegram, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvTelegram)
                )
            val cvUnAttemptedTest = l.e(ViewIds.cvUnAttemptedTest, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvUnAttemptedTest)
                )
            val cvViewAll1 = l.e(ViewIds.cvViewAll1, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvViewAll1)
                )
            // Despite the cv prefix, this ID must be a LinearLayout, which matches the property
            // type.
            val cvViewMore1 = l.e(ViewIds.cvViewMore1, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvViewMore1)
                )
            // Lookups from here to tvWalletAmount take valmerixMoneyView as their root instead of
            // view. These IDs therefore belong to this include, and the error messages name them
            // through valmerixMoneyView.
            val valmerixMoneyView = l.e(ViewIds.valmerixMoney, view) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.valmerixMoney)
                )
            val ivMoney = l.e(ViewIds.ivMoney, valmerixMoneyView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.ivMoney)
                )
            // llApplyWallet, llEduMoneyLabel and tvApplyWallet are checked for presence and type
            // only. None of them is passed into RatingAndShortsBinding.
            l.e(ViewIds.llApplyWallet, valmerixMoneyView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.llApplyWallet)
                )
            l.e(ViewIds.llEduMoneyLabel, valmerixMoneyView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.llEduMoneyLabel)
                )
            l.e(ViewIds.tvApplyWallet, valmerixMoneyView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.tvApplyWallet)
                )
            val tvWalletAmount = l.e(ViewIds.tvWalletAmount, valmerixMoneyView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.tvWalletAmount)
                )
            // The same valmerixMoneyView fills the first two arguments. Only ivMoney and
            // tvWalletAmount from its children are kept.
            val valmerixMoney = RatingAndShortsBinding(valmerixMoneyView, valmerixMoneyView, ivMoney, tvWalletAmount)
            // infinityView stays an untyped View until the constructor call below, where it is
            // cast to LinearLayout. The include's root must have that class.
            val infinityView = l.e(ViewIds.infinity, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.infinity)
                )
            val cvInfinityBanner = l.e(ViewIds.cvInfinityBanner, infinityView) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.cvInfinityBanner)
                )
            val ivLogo = l.e(ViewIds.ivLogo, infinityView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.ivLogo)
                )
            l.e(ViewIds.llInfinityBanner, infinityView) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.llInfinityBanner)
                )
            val tvAdMainText = l.e(ViewIds.tvAdMainText, infinityView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvAdMainText)
                )
            val tvAdSubText = l.e(ViewIds.tvAdSubText, infinityView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvAdSubText)
                )
            l.e(ViewIds.tvAdSubText2, infinityView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvAdSubText2)
                )
            l.e(ViewIds.tvPrice, infinityView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvPrice)
                )
            l.e(ViewIds.tvStart, infinityView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvStart)
                )
            val tvTimer = l.e(ViewIds.tvTimer, infinityView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvTimer)
                )
            // Only the root and five of the child views looked up in this include are passed on.
            // llInfinityBanner, tvAdSubText2, tvPrice and tvStart were only checked.
            val infinity = InfinityBannerBinding(
                infinityView as LinearLayout,
                cvInfinityBanner, ivLogo, tvAdMainText, tvAdSubText, tvTimer
            )
            val infinityOldView = l.e(ViewIds.infinityOld, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.infinityOld)
                )
            val infinityOld = BannerAdBinding.bind(infinityOldView)
            val ivCourseCleaning = l.e(ViewIds.ivCourseCleaning, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCourseCleaning)
                )
            val ivGridToggle = l.e(ViewIds.ivGridToggle, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivGridToggle)
                )
            val ivHowToImprove = l.e(ViewIds.ivHowToImprove, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivHowToImprove)
                )
            val ivShareWithFriends = l.e(ViewIds.ivShareWithFriends, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivShareWithFriends)
                )
            val ivSpeakToExperts = l.e(ViewIds.ivSpeakToExperts, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivSpeakToExperts)
                )
            val lSessionBannerView = l.e(ViewIds.lSessionBanner, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.lSessionBanner)
                )
            // Despite its prefix, cvStartSurvey must be a TextView here.
            l.e(ViewIds.cvStartSurvey, lSessionBannerView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.cvStartSurvey)
                )
            // guideline must be a ConstraintLayout Guideline. It is checked only and is not handed
            // to SessionBannerBinding.
            l.e(ViewIds.guideline, lSessionBannerView) as Guideline?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.guideline)
                )
            l.e(ViewIds.tvLikeToUSe, lSessionBannerView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.tvLikeToUSe)
                )
            l.e(ViewIds.tvSurvey, lSessionBannerView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.tvSurvey)
                )
            // lSessionBannerView is passed twice, once cast to ConstraintLayout. None of the four
            // children checked above is handed over.
            val lSessionBanner = SessionBannerBinding(lSessionBannerView as ConstraintLayout, lSessionBannerView)
            val lWebsitePromoView = l.e(ViewIds.lWebsitePromo, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.lWebsitePromo)
                )
            val ivPromo = l.e(ViewIds.ivPromo, lWebsitePromoView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lWebsitePromoView.resources.getResourceName(ViewIds.ivPromo)
                )
            l.e(ViewIds.tv1, lWebsitePromoView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lWebsitePromoView.resources.getResourceName(ViewIds.tv1)
                )
            // ivPromo is the only child passed on, and tv1 is checked only. The cast requires this
            // include's root to be a RelativeLayout. The leading 1 is passed as it stands.
            val lWebsitePromo = ItemViewProgressBarBinding(1, ivPromo, lWebsitePromoView as RelativeLayout)
            val layoutDots = l.e(ViewIds.layoutDots, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.layoutDots)
                )
            // This lookup has no cast, so any View class satisfies lineSeparator. The same holds
            // for vContinueWhereULeft, vDemoRecommended, view1 and viewReferralSeparator further
            // down.
            val lineSeparator = l.e(ViewIds.lineSeparator, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.lineSeparator)
                )
            val llBanner = l.e(ViewIds.llBanner, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llBanner)
                )
            val llBannerAd = l.e(ViewIds.llBannerAd, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llBannerAd)
                )
            // From here to viewPlans, lookups take llBannerPlanView as their root.
            val llBannerPlanView = l.e(ViewIds.llBannerPlan, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llBannerPlan)
                )
            val amountDeducted = l.e(ViewIds.amount_deducted, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.amount_deducted)
                )
            val applyText = l.e(ViewIds.apply_text, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.apply_text)
                )
            val buyNow = l.e(ViewIds.buyNow, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.buyNow)
                )
            val categorySel = l.e(ViewIds.category_sel, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.category_sel)
                )
            l.e(ViewIds.clBanner, llBannerPlanView) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.clBanner)
                )
            l.e(ViewIds.coloured, llBannerPlanView) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.coloured)
                )
            val couponApplied = l.e(ViewIds.coupon_applied, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.coupon_applied)
                )
            val couponTab = l.e(ViewIds.coupon_tab, llBannerPlanView) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.coupon_tab)
                )
            val finalPrice = l.e(ViewIds.final_price, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.final_price)
                )
            val imageView = l.e(ViewIds.image_view, llBannerPlanView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.image_view)
                )
            val initialPrice = l.e(ViewIds.initial_price, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.initial_price)
                )
            l.e(ViewIds.non_coloured, llBannerPlanView) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.non_coloured)
                )
            l.e(ViewIds.text_1, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.text_1)
                )
            val textView = l.e(ViewIds.textView, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.textView)
                )
            val viewPlans = l.e(ViewIds.viewPlans, llBannerPlanView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.viewPlans)
                )
            // The root, cast to CardView, goes in first, followed by eleven children in lookup
            // order. clBanner, coloured, non_coloured and text_1 were checked but are not passed.
            val llBannerPlan = BannerPlanBinding(
                llBannerPlanView as CardView,
                amountDeducted, applyText, buyNow, categorySel, couponApplied, couponTab,
                finalPrice, imageView, initialPrice, textView, viewPlans
            )
            val llContactUSView = l.e(ViewIds.llContactUS, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llContactUS)
                )
            val ivCall = l.e(ViewIds.ivCall, llContactUSView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivCall)
                )
            val ivInstagram = l.e(ViewIds.ivInstagram, llContactUSView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivInstagram)
                )
            val ivTelegram = l.e(ViewIds.ivTelegram, llContactUSView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivTelegram)
                )
            val ivYoutube = l.e(ViewIds.ivYoutube, llContactUSView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivYoutube)
                )
            // The root must be a LinearLayout. The four icons are passed in the same order they
            // were looked up. The trailing 2 is passed as it stands.
            val llContactUS = AdDialogBinding(llContactUSView as LinearLayout, ivCall, ivInstagram, ivTelegram, ivYoutube, 2)
            val llContainer = l.e(ViewIds.llContainer, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llContainer)
                )
            val llEnrolledCourses = l.e(ViewIds.llEnrolledCourses, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llEnrolledCourses)
                )
            val llFeaturedContent = l.e(ViewIds.llFeaturedContent, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llFeaturedContent)
                )
            val llGiftValmerixBannerView = l.e(ViewIds.llGiftValmerixBanner, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llGiftValmerixBanner)
                )
            // llGiftValmerixBanner, llInfinityOptions, llPerMonthBanner, llUpNext, llWeakTopics,
            // placeholder, renew, streakProgress and waterMark are all found untyped, and each one
            // is handed whole to its own bind.
            val llGiftValmerixBanner = EasyMediumHardBinding.bind(llGiftValmerixBannerView)
            val llInfinityOptionsView = l.e(ViewIds.llInfinityOptions, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llInfinityOptions)
                )
            val llInfinityOptions = CourseDetailBinding.bind(llInfinityOptionsView)
            val llPerMonthBannerView = l.e(ViewIds.llPerMonthBanner, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llPerMonthBanner)
                )
            val llPerMonthBanner = PerMonthCostBinding.bind(llPerMonthBannerView)
            val llRecentlyViewed = l.e(ViewIds.llRecentlyViewed, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llRecentlyViewed)
                )
            val llRecommendedContent = l.e(ViewIds.llRecommendedContent, view) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llRecommendedContent)
                )
            val llUpNextView = l.e(ViewIds.llUpNext, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llUpNext)
                )
            val llUpNext = UpNextBinding.bind(llUpNextView)
            val llWeakTopicsView = l.e(ViewIds.llWeakTopics, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llWeakTopics)
                )
            val llWeakTopics = AttemptAgainDialogBinding.bind(llWeakTopicsView)
            val llWhatToDoView = l.e(ViewIds.llWhatToDo, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llWhatToDo)
                )
            // glDoc and glTest must be Guidelines. Like tvCourse, tvDocVid and tvTest below, they
            // are checked but not passed on.
            l.e(ViewIds.glDoc, llWhatToDoView) as Guideline?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.glDoc)
                )
            l.e(ViewIds.glTest, llWhatToDoView) as Guideline?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.glTest)
                )
            val ivCheckCourse = l.e(ViewIds.ivCheckCourse, llWhatToDoView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.ivCheckCourse)
                )
            val ivDocVideo = l.e(ViewIds.ivDocVideo, llWhatToDoView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.ivDocVideo)
                )
            val ivTakeTest = l.e(ViewIds.ivTakeTest, llWhatToDoView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.ivTakeTest)
                )
            l.e(ViewIds.tvCourse, llWhatToDoView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvCourse)
                )
            l.e(ViewIds.tvDocVid, llWhatToDoView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvDocVid)
                )
            l.e(ViewIds.tvTest, llWhatToDoView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvTest)
                )
            val tvToday = l.e(ViewIds.tvToday, llWhatToDoView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvToday)
                )
            // The root must be a ConstraintLayout. Only the three icons and tvToday are kept. The
            // trailing 4 is passed as it stands.
            val llWhatToDo = FeedbackDialogBinding2(
                llWhatToDoView as ConstraintLayout,
                ivCheckCourse, ivDocVideo, ivTakeTest, tvToday, 4
            )
            val mScroll = l.e(ViewIds.mScroll, view) as NestedScrollView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.mScroll)
                )
            // The inflated root itself is cast here rather than looked up by ID, so the layout's
            // top-level element must be a SwipeRefreshLayout or this throws ClassCastException.
            // This cast runs after every lookup above, so a missing child ID is reported before a
            // wrong root type would be.
            val refreshLayout = view as SwipeRefreshLayout
            val placeholderView = l.e(ViewIds.placeholder, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.placeholder)
                )
            val placeholder = PlaceholderRetryBinding.bind(placeholderView)
            val ratingView = l.e(ViewIds.rating, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rating)
                )
            // Bound only to validate the included layout; the result is not kept
            RatingAndShortsBinding.bindRatingView(ratingView)
            val recommendScaleView = l.e(ViewIds.recommend_scale, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.recommend_scale)
                )
            // The same binding type is built by bindRecommendDialog here and by bindReferDialog
            // below, so the compiler will not catch these two calls being swapped between the two
            // includes.
            val recommendScale = MultiVariantDialogBinding.bindRecommendDialog(recommendScaleView)
            val referralView = l.e(ViewIds.referral, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.referral)
                )
            val referral = MultiVariantDialogBinding.bindReferDialog(referralView)
            val renewView = l.e(ViewIds.renew, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.renew)
                )
            val renew = PlanExpiryBinding.bind(renewView)
            val rvBannerAd = l.e(ViewIds.rvBannerAd, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvBannerAd)
                )
            val rvCourseCategories = l.e(ViewIds.rvCourseCategories, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvCourseCategories)
                )
            val rvEnrolledCourses = l.e(ViewIds.rvEnrolledCourses, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvEnrolledCourses)
                )
            val rvFeaturedContent = l.e(ViewIds.rvFeaturedContent, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvFeaturedContent)
                )
            val rvRecentlyViewed = l.e(ViewIds.rvRecentlyViewed, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvRecentlyViewed)
                )
            val rvRecommendedContent = l.e(ViewIds.rvRecommendedContent, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvRecommendedContent)
                )
            val streakActivationView = l.e(ViewIds.streakActivation, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.streakActivation)
                )
            // From here to tvTimeTaken, lookups take streakActivationView as their root. rl_time,
            // rl_timeText, tvProgress, tvStreakSubTitle and tvTimeTaken are checked only.
            val cvStreakActivation = l.e(ViewIds.cvStreakActivation, streakActivationView) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.cvStreakActivation)
                )
            // Despite the ll prefix, ll_streak_progress must be a RelativeLayout.
            val llStreakProgress = l.e(ViewIds.ll_streak_progress, streakActivationView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.ll_streak_progress)
                )
            val pbStreakActivation = l.e(ViewIds.pbStreakActivation, streakActivationView) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.pbStreakActivation)
                )
            val rlStreakActivation = l.e(ViewIds.rlStreakActivation, streakActivationView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.rlStreakActivation)
                )
            l.e(ViewIds.rl_time, streakActivationView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.rl_time)
                )
            l.e(ViewIds.rl_timeText, streakActivationView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.rl_timeText)
                )
            l.e(ViewIds.tvProgress, streakActivationView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvProgress)
                )
            val tvStreakDays = l.e(ViewIds.tvStreakDays, streakActivationView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvStreakDays)
                )
            l.e(ViewIds.tvStreakSubTitle, streakActivationView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvStreakSubTitle)
                )
            val tvStreakTitle = l.e(ViewIds.tvStreakTitle, streakActivationView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvStreakTitle)
                )
            val tvTimeRemaining = l.e(ViewIds.tvTimeRemaining, streakActivationView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvTimeRemaining)
                )
            l.e(ViewIds.tvTimeTaken, streakActivationView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvTimeTaken)
                )
            // The root must be a LinearLayout. Seven of its children are passed, in the order
            // shown.
            val streakActivation = StreakActivationBinding(
                streakActivationView as LinearLayout,
                cvStreakActivation, llStreakProgress, pbStreakActivation, rlStreakActivation,
                tvStreakDays, tvStreakTitle, tvTimeRemaining
            )
            val streakProgressView = l.e(ViewIds.streakProgress, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.streakProgress)
                )
            val streakProgress = StreakRescheduleBinding.bind(streakProgressView)
            val tryValmeRixView = l.e(ViewIds.tryValmeRix, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tryValmeRix)
                )
            val ivClose = l.e(ViewIds.ivClose, tryValmeRixView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.ivClose)
                )
            val ivImage = l.e(ViewIds.ivImage, tryValmeRixView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.ivImage)
                )
            l.e(ViewIds.linearLayout, tryValmeRixView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.linearLayout)
                )
            l.e(ViewIds.llImage, tryValmeRixView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.llImage)
                )
            val mCardView = l.e(ViewIds.mCardView, tryValmeRixView) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.mCardView)
                )
            l.e(ViewIds.tvText1, tryValmeRixView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.tvText1)
                )
            l.e(ViewIds.tvText2, tryValmeRixView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.tvText2)
                )
            // Despite the tv prefix, tvText3 must be a LinearLayout.
            l.e(ViewIds.tvText3, tryValmeRixView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.tvText3)
                )
            // Only ivClose, ivImage and mCardView are passed on, along with the root cast to
            // LinearLayout. linearLayout, llImage and the tvText views were only checked.
            val tryValmeRix = DynamicTestInfinityBottomSheetBinding(tryValmeRixView as LinearLayout, ivClose, ivImage, mCardView)
            // ttContinuew is checked and then dropped, as are tvValmeRixPricing, tvSpeakToExperts
            // and tvViewAll1 further down. Removing any of them from the layout still makes
            // inflate throw, even though nothing reads them.
            l.e(ViewIds.ttContinuew, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ttContinuew)
                )
            val tvCourseMessage = l.e(ViewIds.tvCourseMessage, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCourseMessage)
                )
            val tvCoursesJoined = l.e(ViewIds.tvCoursesJoined, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCoursesJoined)
                )
            l.e(ViewIds.tvValmeRixPricing, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvValmeRixPricing)
                )
            val tvHowToImprove = l.e(ViewIds.tvHowToImprove, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvHowToImprove)
                )
            val tvRecommendedContent = l.e(ViewIds.tvRecommendedContent, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvRecommendedContent)
                )
            val tvShareWithFriends = l.e(ViewIds.tvShareWithFriends, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvShareWithFriends)
                )
            l.e(ViewIds.tvSpeakToExperts, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvSpeakToExperts)
                )
            val tvStreakText = l.e(ViewIds.tvStreakText, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvStreakText)
                )
            val tvTimer2 = l.e(ViewIds.tvTimer2, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvTimer2)
                )
            l.e(ViewIds.tvViewAll1, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewAll1)
                )
            val tvViewAllRecent = l.e(ViewIds.tvViewAllRecent, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewAllRecent)
                )
            val tvViewMore1 = l.e(ViewIds.tvViewMore1, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewMore1)
                )
            val userActivationNewView = l.e(ViewIds.userActivationNew, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.userActivationNew)
                )
            val ivConfetti = l.e(ViewIds.ivConfetti, userActivationNewView) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.ivConfetti)
                )
            l.e(ViewIds.llCongratulation, userActivationNewView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.llCongratulation)
                )
            val llGetStartedNew = l.e(ViewIds.llGetStartedNew, userActivationNewView) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.llGetStartedNew)
                )
            // pbGetStarted must be a Material CircularProgressIndicator, unlike
            // pbStreakActivation, which is a framework ProgressBar.
            val pbGetStarted = l.e(ViewIds.pbGetStarted, userActivationNewView) as CircularProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.pbGetStarted)
                )
            val rlActivationComplete = l.e(ViewIds.rlActivationComplete, userActivationNewView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.rlActivationComplete)
                )
            l.e(ViewIds.rlProgress, userActivationNewView) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.rlProgress)
                )
            val rvGetStartedBlock = l.e(ViewIds.rvGetStartedBlock, userActivationNewView) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.rvGetStartedBlock)
                )
            val tvGetStartedRatio = l.e(ViewIds.tvGetStartedRatio, userActivationNewView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvGetStartedRatio)
                )
            val tvSubText = l.e(ViewIds.tvSubText, userActivationNewView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvSubText)
                )
            val tvSubTitle = l.e(ViewIds.tvSubTitle, userActivationNewView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvSubTitle)
                )
            val tvTitle = l.e(ViewIds.tvTitle, userActivationNewView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvTitle)
                )
            val tvUserName = l.e(ViewIds.tvUserName, userActivationNewView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvUserName)
                )
            // The root must be a LinearLayout. llCongratulation and rlProgress were checked but
            // are not passed, and the other ten children go in lookup order.
            val userActivationNew = TestItemBinding(
                userActivationNewView as LinearLayout,
                ivConfetti, llGetStartedNew, pbGetStarted, rlActivationComplete, rvGetStartedBlock,
                tvGetStartedRatio, tvSubText, tvSubTitle, tvTitle, tvUserName
            )
            val vContinueWhereULeft = l.e(ViewIds.vContinueWhereULeft, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.vContinueWhereULeft)
                )
            val vDemoRecommended = l.e(ViewIds.vDemoRecommended, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.vDemoRecommended)
                )
            val view1 = l.e(ViewIds.view1, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.view1)
                )
            val viewReferralSeparator = l.e(ViewIds.viewReferralSeparator, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.viewReferralSeparator)
                )
            // The layout element must be ViewPagerCustomDuration or a subclass of it. A plain
            // ViewPager here fails the cast with ClassCastException.
            val vpBanner = l.e(ViewIds.vpBanner, view) as ViewPagerCustomDuration?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.vpBanner)
                )
            val waterMarkView = l.e(ViewIds.waterMark, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.waterMark)
                )
            val waterMark = DialogContentBinding.bind(waterMarkView)
            // Arguments are positional and many share a type, so swapping two CardViews or two
            // TextViews still compiles and wires the wrong view without any error. Keep this list
            // in the constructor's order. refreshLayout fills both rootView and refreshLayout, so
            // those two properties always refer to the same view.
            return FragmentLearnBinding(
                refreshLayout, btnEnroll, correctQuestions, cvCourseCleaning, cvValmeRixPricing,
                cvHowToImprove, cvOtherOptions, cvScheduleCall, cvShareWithFriends, cvSpeakToExperts,
                cvUnAttemptedTest, cvViewAll1, cvViewMore1, valmerixMoney, infinity,
                infinityOld, ivCourseCleaning, ivGridToggle, ivHowToImprove, ivShareWithFriends,
                ivSpeakToExperts, lSessionBanner, lWebsitePromo, layoutDots, lineSeparator,
                llBanner, llBannerAd, llBannerPlan, llContactUS, llContainer,
                llEnrolledCourses, llFeaturedContent, llGiftValmerixBanner, llInfinityOptions, llPerMonthBanner,
                llRecentlyViewed, llRecommendedContent, llUpNext, llWeakTopics, llWhatToDo,
                mScroll, refreshLayout, placeholder, recommendScale, referral,
                renew, rvBannerAd, rvCourseCategories, rvEnrolledCourses, rvFeaturedContent,
                rvRecentlyViewed, rvRecommendedContent, streakActivation, streakProgress, tryValmeRix,
                tvCourseMessage, tvCoursesJoined, tvHowToImprove, tvRecommendedContent, tvShareWithFriends,
                tvStreakText, tvTimer2, tvViewAllRecent, tvViewMore1, userActivationNew,
                vContinueWhereULeft, vDemoRecommended, view1, viewReferralSeparator, vpBanner,
                waterMark,
            )
        }
    }
}
