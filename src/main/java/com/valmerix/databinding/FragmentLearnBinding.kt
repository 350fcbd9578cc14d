/*
 * Gathers typed references to the views of the fragment_learn layout so callers can reach them
 * without their own lookups. The companion's inflate builds the layout with no parent, then walks
 * it in one fixed sequence: plain children are fetched by ID and cast, while each included
 * sub-layout is fetched first and its own children are looked up beneath that include root before
 * the matching nested binding is built by hand or through a bind method. The first absent ID stops
 * the walk with a NullPointerException naming that resource, so inflate never returns a partly
 * filled binding. The finished object holds only vals and shares no state beyond the view tree it
 * points into.
 */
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
import androidx.viewbinding.ViewBindings

/**
 * Holder whose constructor receives views and nested bindings that are already resolved; it
 * performs no lookups of its own, and every parameter is non-null, so construction succeeds only
 * once inflate has found everything. rootView and refreshLayout receive the same
 * SwipeRefreshLayout from inflate, so either reaches the pull-to-refresh container. Fields typed
 * as some other binding, such as infinity or llBannerPlan, wrap an included sub-layout whose root
 * also sits somewhere beneath rootView, so the views they expose belong to this one tree.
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
    // Returns the inflated layout root. inflate passes the same object as refreshLayout, so
    // getRoot() and refreshLayout refer to a single SwipeRefreshLayout instance.
    override fun getRoot(): View = rootView

    // The factory lives here so that a binding is produced from a fresh inflation in one call,
    // with every required view checked before the constructor runs.
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLearnBinding {
            // A null parent with attachToRoot false returns the layout's own root, unattached.
            // With no parent, the root's layout_ attributes have nothing to resolve against, so
            // whatever later adds getRoot() to a hierarchy supplies the layout params. Every
            // lookup below starts from this view or from an include found beneath it.
            val view = inflater.inflate(LayoutIds.fragment_learn, null, false)
            // This sets the pattern for every lookup. findChildViewById searches beneath the given
            // root and yields null when the ID is absent. The nullable cast lets that null through
            // to the elvis, which throws a NullPointerException naming the resource. A view that
            // exists but has the wrong class fails the cast first, with a ClassCastException. The
            // resource name is built only on the failure path.
            val btnEnroll = ViewBindings.findChildViewById<View>(view, ViewIds.btnEnroll) as Button?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.btnEnroll)
                )
            // No cast here. The include's type is settled inside
            // DialogClassCongratulationsBinding.bind, which receives this include root and
            // resolves that layout's children beneath it.
            val correctQuestionsView = ViewBindings.findChildViewById<View>(view, ViewIds.correctQuestions)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.correctQuestions)
                )
            // correctQuestionsView is already known to be non-null at this point, so an exception
            // raised on this line comes from bind working inside the include, not from this layout
            // lacking the ID.
            val correctQuestions = DialogClassCongratulationsBinding.bind(correctQuestionsView)
            // The checks run strictly in source order, so when several IDs are absent, the
            // exception names only the first one reached. Bringing a layout into line can take
            // several inflations before every gap has surfaced.
            val cvCourseCleaning = ViewBindings.findChildViewById<View>(view, ViewIds.cvCourseCleaning) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvCourseCleaning)
                )
            // Only the card is validated here. Its label, tvValmeRixPricing, is checked much
            // later, after the tryValmeRix include, so the card and its label can fail
            // independently and at different points in the walk.
            val cvValmeRixPricing = ViewBindings.findChildViewById<View>(view, ViewIds.cvValmeRixPricing) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvValmeRixPricing)
                )
            // cvHowToImprove, ivHowToImprove and tvHowToImprove are three separate lookups spread
            // through the walk. Each of them can be absent or mistyped on its own, and each
            // failure names only its own ID.
            val cvHowToImprove = ViewBindings.findChildViewById<View>(view, ViewIds.cvHowToImprove) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvHowToImprove)
                )
            val cvOtherOptions = ViewBindings.findChildViewById<View>(view, ViewIds.cvOtherOptions) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvOtherOptions)
                )
            // Like the other cards, cvScheduleCall must be a CardView. An element of another class
            // in the XML fails the cast here rather than later in the fragment.
            val cvScheduleCall = ViewBindings.findChildViewById<View>(view, ViewIds.cvScheduleCall) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvScheduleCall)
                )
            val cvShareWithFriends = ViewBindings.findChildViewById<View>(view, ViewIds.cvShareWithFriends) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvShareWithFriends)
                )
            // cvSpeakToExperts is checked as a CardView here, while tvSpeakToExperts is only
            // verified near the end of the walk and is not handed to the constructor.
            val cvSpeakToExperts = ViewBindings.findChildViewById<View>(view, ViewIds.cvSpeakToExperts) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvSpeakToExperts)
                )
            // Required in the layout but not kept in the binding
            ViewBindings.findChildViewById<View>(view, ViewIds.cvTelegram) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvTelegram)
                )
            // cvUnAttemptedTest is required, and once cast it is handed to the constructor like
            // the cards before it.
            val cvUnAttemptedTest = ViewBindings.findChildViewById<View>(view, ViewIds.cvUnAttemptedTest) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvUnAttemptedTest)
                )
            // cvViewAll1 must be a CardView, while cvViewMore1, just below, must be a LinearLayout
            // despite the similar prefix. The cast, not the ID's prefix, fixes which class the XML
            // has to use.
            val cvViewAll1 = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewAll1) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvViewAll1)
                )
            // Turning this element into a CardView in the XML would make this cast throw
            // ClassCastException. Changing the cast without changing the XML would do the same.
            val cvViewMore1 = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewMore1) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.cvViewMore1)
                )
            // Lookups from here to tvWalletAmount take valmerixMoneyView as their root instead of
            // view. These IDs therefore belong to this include, and the error messages name them
            // through valmerixMoneyView.
            val valmerixMoneyView = ViewBindings.findChildViewById<View>(view, ViewIds.valmerixMoney) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.valmerixMoney)
                )
            // Searching under valmerixMoneyView rather than view means an ivMoney elsewhere in the
            // fragment cannot be picked up by mistake, and an ivMoney that exists only outside
            // this include still throws.
            val ivMoney = ViewBindings.findChildViewById<View>(valmerixMoneyView, ViewIds.ivMoney) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.ivMoney)
                )
            // llApplyWallet, llEduMoneyLabel and tvApplyWallet are verified and their results
            // thrown away. The include must still contain all three, with these exact classes, or
            // inflate throws.
            ViewBindings.findChildViewById<View>(valmerixMoneyView, ViewIds.llApplyWallet) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.llApplyWallet)
                )
            ViewBindings.findChildViewById<View>(valmerixMoneyView, ViewIds.llEduMoneyLabel) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.llEduMoneyLabel)
                )
            ViewBindings.findChildViewById<View>(valmerixMoneyView, ViewIds.tvApplyWallet) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.tvApplyWallet)
                )
            // tvWalletAmount is the last child read under valmerixMoneyView before the binding for
            // that include is assembled.
            val tvWalletAmount = ViewBindings.findChildViewById<View>(valmerixMoneyView, ViewIds.tvWalletAmount) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + valmerixMoneyView.resources.getResourceName(ViewIds.tvWalletAmount)
                )
            // The same valmerixMoneyView fills the first two arguments. Only ivMoney and
            // tvWalletAmount from its children are kept.
            val valmerixMoney = RatingAndShortsBinding(valmerixMoneyView, valmerixMoneyView, ivMoney, tvWalletAmount)
            // infinityView stays an untyped View until the constructor call below. Its children
            // are looked up first and the cast to LinearLayout comes last, so a root of the wrong
            // class is reported only after all nine child checks have passed.
            val infinityView = ViewBindings.findChildViewById<View>(view, ViewIds.infinity)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.infinity)
                )
            // cvInfinityBanner is one of the five infinity children that reach
            // InfinityBannerBinding, along with ivLogo, tvAdMainText, tvAdSubText and tvTimer.
            val cvInfinityBanner = ViewBindings.findChildViewById<View>(infinityView, ViewIds.cvInfinityBanner) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.cvInfinityBanner)
                )
            val ivLogo = ViewBindings.findChildViewById<View>(infinityView, ViewIds.ivLogo) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.ivLogo)
                )
            // llInfinityBanner must be a ConstraintLayout even though it is not handed on. The
            // same holds for tvAdSubText2, tvPrice and tvStart, which are checked and then
            // dropped.
            ViewBindings.findChildViewById<View>(infinityView, ViewIds.llInfinityBanner) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.llInfinityBanner)
                )
            // tvAdMainText and tvAdSubText are both TextViews and sit next to each other in the
            // constructor call, so their order there must match InfinityBannerBinding's parameters
            // by position.
            val tvAdMainText = ViewBindings.findChildViewById<View>(infinityView, ViewIds.tvAdMainText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvAdMainText)
                )
            val tvAdSubText = ViewBindings.findChildViewById<View>(infinityView, ViewIds.tvAdSubText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvAdSubText)
                )
            ViewBindings.findChildViewById<View>(infinityView, ViewIds.tvAdSubText2) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvAdSubText2)
                )
            ViewBindings.findChildViewById<View>(infinityView, ViewIds.tvPrice) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvPrice)
                )
            ViewBindings.findChildViewById<View>(infinityView, ViewIds.tvStart) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvStart)
                )
            // This tvTimer belongs to the infinity include. The top-level tvTimer2 is a different
            // ID searched from view, so the two never shadow each other.
            val tvTimer = ViewBindings.findChildViewById<View>(infinityView, ViewIds.tvTimer) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + infinityView.resources.getResourceName(ViewIds.tvTimer)
                )
            // The constructor receives the include root cast to LinearLayout, then the five kept
            // children in a fixed positional order. Swapping two arguments of the same type, such
            // as tvAdMainText and tvAdSubText, would still compile.
            val infinity = InfinityBannerBinding(
                infinityView as LinearLayout,
                cvInfinityBanner, ivLogo, tvAdMainText, tvAdSubText, tvTimer
            )
            // infinityOld is handed to BannerAdBinding.bind with its include root. This differs
            // from infinity just above, which is assembled field by field in this method.
            val infinityOldView = ViewBindings.findChildViewById<View>(view, ViewIds.infinityOld)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.infinityOld)
                )
            val infinityOld = BannerAdBinding.bind(infinityOldView)
            // From here the ImageViews at the top level of the fragment are checked. Each one must
            // be an ImageView in the XML, or its cast throws.
            val ivCourseCleaning = ViewBindings.findChildViewById<View>(view, ViewIds.ivCourseCleaning) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivCourseCleaning)
                )
            // ivGridToggle is searched from view, so it must sit beneath the root but outside any
            // include that has its own binding.
            val ivGridToggle = ViewBindings.findChildViewById<View>(view, ViewIds.ivGridToggle) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivGridToggle)
                )
            // ivHowToImprove is the image that pairs with cvHowToImprove and tvHowToImprove. The
            // three are validated at separate points in the walk.
            val ivHowToImprove = ViewBindings.findChildViewById<View>(view, ViewIds.ivHowToImprove) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivHowToImprove)
                )
            val ivShareWithFriends = ViewBindings.findChildViewById<View>(view, ViewIds.ivShareWithFriends) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivShareWithFriends)
                )
            // ivSpeakToExperts is kept as a field, while tvSpeakToExperts is only verified further
            // down.
            val ivSpeakToExperts = ViewBindings.findChildViewById<View>(view, ViewIds.ivSpeakToExperts) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ivSpeakToExperts)
                )
            // None of the four children of this include checked below is handed to
            // SessionBannerBinding. They only have to exist with the stated classes.
            val lSessionBannerView = ViewBindings.findChildViewById<View>(view, ViewIds.lSessionBanner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.lSessionBanner)
                )
            // cvStartSurvey is cast to TextView, not CardView. Whatever its prefix suggests, the
            // XML element must be a TextView or a subclass of it.
            ViewBindings.findChildViewById<View>(lSessionBannerView, ViewIds.cvStartSurvey) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.cvStartSurvey)
                )
            // Guideline is a View subclass from ConstraintLayout, so it can be found and cast like
            // any other child, even though it draws nothing.
            ViewBindings.findChildViewById<View>(lSessionBannerView, ViewIds.guideline) as Guideline?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.guideline)
                )
            ViewBindings.findChildViewById<View>(lSessionBannerView, ViewIds.tvLikeToUSe) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.tvLikeToUSe)
                )
            ViewBindings.findChildViewById<View>(lSessionBannerView, ViewIds.tvSurvey) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lSessionBannerView.resources.getResourceName(ViewIds.tvSurvey)
                )
            // SessionBannerBinding receives lSessionBannerView twice, once cast to
            // ConstraintLayout and once as it is. Both arguments are the same object, and the cast
            // throws ClassCastException if the include root is another layout type.
            val lSessionBanner = SessionBannerBinding(lSessionBannerView as ConstraintLayout, lSessionBannerView)
            // The website promo include has two required children, ivPromo and tv1. Only ivPromo
            // is kept.
            val lWebsitePromoView = ViewBindings.findChildViewById<View>(view, ViewIds.lWebsitePromo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.lWebsitePromo)
                )
            val ivPromo = ViewBindings.findChildViewById<View>(lWebsitePromoView, ViewIds.ivPromo) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lWebsitePromoView.resources.getResourceName(ViewIds.ivPromo)
                )
            // tv1 must exist as a TextView under lWebsitePromoView, although nothing reads it
            // after this check.
            ViewBindings.findChildViewById<View>(lWebsitePromoView, ViewIds.tv1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + lWebsitePromoView.resources.getResourceName(ViewIds.tv1)
                )
            // The first argument is the literal 1, not a looked-up view. The RelativeLayout root
            // comes last here, unlike the other hand-built nested bindings in this method, which
            // take their root first.
            val lWebsitePromo = ItemViewProgressBarBinding(1, ivPromo, lWebsitePromoView as RelativeLayout)
            // layoutDots is searched from view and must be a LinearLayout. It is passed straight
            // to the constructor.
            val layoutDots = ViewBindings.findChildViewById<View>(view, ViewIds.layoutDots) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.layoutDots)
                )
            // lineSeparator has no cast, so any View class satisfies it. Only its presence is
            // enforced.
            val lineSeparator = ViewBindings.findChildViewById<View>(view, ViewIds.lineSeparator)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.lineSeparator)
                )
            val llBanner = ViewBindings.findChildViewById<View>(view, ViewIds.llBanner) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llBanner)
                )
            // llBanner and llBannerAd are separate IDs, and both must be LinearLayouts. Both are
            // handed to the constructor, in separate slots.
            val llBannerAd = ViewBindings.findChildViewById<View>(view, ViewIds.llBannerAd) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llBannerAd)
                )
            // Fifteen children of the plan banner include are checked below. Eleven are passed to
            // BannerPlanBinding, while clBanner, coloured, non_coloured and text_1 are only
            // verified.
            val llBannerPlanView = ViewBindings.findChildViewById<View>(view, ViewIds.llBannerPlan)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llBannerPlan)
                )
            // This include mixes snake_case IDs such as amount_deducted with camelCase ones such
            // as buyNow. Each ViewIds constant must match the XML spelling exactly, and the
            // camelCase locals exist only in this method.
            val amountDeducted = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.amount_deducted) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.amount_deducted)
                )
            val applyText = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.apply_text) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.apply_text)
                )
            val buyNow = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.buyNow) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.buyNow)
                )
            val categorySel = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.category_sel) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.category_sel)
                )
            ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.clBanner) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.clBanner)
                )
            ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.coloured) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.coloured)
                )
            val couponApplied = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.coupon_applied) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.coupon_applied)
                )
            // coupon_tab is the one CardView among the kept children, which are otherwise
            // TextViews and an ImageView. An element of another class at this ID fails the cast.
            val couponTab = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.coupon_tab) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.coupon_tab)
                )
            val finalPrice = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.final_price) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.final_price)
                )
            // image_view must be an ImageView. It is the only image among the children kept for
            // BannerPlanBinding.
            val imageView = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.image_view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.image_view)
                )
            val initialPrice = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.initial_price) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.initial_price)
                )
            ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.non_coloured) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.non_coloured)
                )
            ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.text_1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.text_1)
                )
            val textView = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.textView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.textView)
                )
            val viewPlans = ViewBindings.findChildViewById<View>(llBannerPlanView, ViewIds.viewPlans) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llBannerPlanView.resources.getResourceName(ViewIds.viewPlans)
                )
            // The eleven kept children follow the CardView root in a fixed order that has to match
            // BannerPlanBinding's parameter list. Five TextViews in a row, amountDeducted through
            // couponApplied, could be reordered without a compile error.
            val llBannerPlan = BannerPlanBinding(
                llBannerPlanView as CardView,
                amountDeducted, applyText, buyNow, categorySel, couponApplied, couponTab,
                finalPrice, imageView, initialPrice, textView, viewPlans
            )
            // Four icons are read beneath the contact include, and all four are kept.
            val llContactUSView = ViewBindings.findChildViewById<View>(view, ViewIds.llContactUS)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llContactUS)
                )
            val ivCall = ViewBindings.findChildViewById<View>(llContactUSView, ViewIds.ivCall) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivCall)
                )
            val ivInstagram = ViewBindings.findChildViewById<View>(llContactUSView, ViewIds.ivInstagram) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivInstagram)
                )
            // This ivTelegram lives under llContactUSView. The top-level cvTelegram checked
            // earlier is a different ID searched from view.
            val ivTelegram = ViewBindings.findChildViewById<View>(llContactUSView, ViewIds.ivTelegram) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivTelegram)
                )
            val ivYoutube = ViewBindings.findChildViewById<View>(llContactUSView, ViewIds.ivYoutube) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llContactUSView.resources.getResourceName(ViewIds.ivYoutube)
                )
            // AdDialogBinding gets the LinearLayout root first, then four icons, then the literal
            // 2 as its last argument. That value is fixed here and not read from the layout.
            val llContactUS = AdDialogBinding(llContactUSView as LinearLayout, ivCall, ivInstagram, ivTelegram, ivYoutube, 2)
            // llContainer must be a LinearLayout beneath the root. It is passed to the constructor
            // positionally, like the other containers.
            val llContainer = ViewBindings.findChildViewById<View>(view, ViewIds.llContainer) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llContainer)
                )
            // llEnrolledCourses and rvEnrolledCourses are separate lookups. The container and the
            // list inside it are each required.
            val llEnrolledCourses = ViewBindings.findChildViewById<View>(view, ViewIds.llEnrolledCourses) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llEnrolledCourses)
                )
            val llFeaturedContent = ViewBindings.findChildViewById<View>(view, ViewIds.llFeaturedContent) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llFeaturedContent)
                )
            // This include root is fetched untyped and handed whole to EasyMediumHardBinding.bind
            // on the next line.
            val llGiftValmerixBannerView = ViewBindings.findChildViewById<View>(view, ViewIds.llGiftValmerixBanner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llGiftValmerixBanner)
                )
            // llGiftValmerixBanner, llInfinityOptions, llPerMonthBanner, llUpNext, llWeakTopics,
            // placeholder, renew, streakProgress and waterMark are all found untyped, and each one
            // is handed whole to its own bind.
            val llGiftValmerixBanner = EasyMediumHardBinding.bind(llGiftValmerixBannerView)
            val llInfinityOptionsView = ViewBindings.findChildViewById<View>(view, ViewIds.llInfinityOptions)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llInfinityOptions)
                )
            // CourseDetailBinding.bind receives the include root only after its presence has been
            // confirmed above.
            val llInfinityOptions = CourseDetailBinding.bind(llInfinityOptionsView)
            val llPerMonthBannerView = ViewBindings.findChildViewById<View>(view, ViewIds.llPerMonthBanner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llPerMonthBanner)
                )
            // Like the binds around it, PerMonthCostBinding.bind works on one include root, so its
            // children are resolved there and not in this method.
            val llPerMonthBanner = PerMonthCostBinding.bind(llPerMonthBannerView)
            // llRecentlyViewed pairs with rvRecentlyViewed and tvViewAllRecent, which are checked
            // later. Each of the three is required separately.
            val llRecentlyViewed = ViewBindings.findChildViewById<View>(view, ViewIds.llRecentlyViewed) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llRecentlyViewed)
                )
            val llRecommendedContent = ViewBindings.findChildViewById<View>(view, ViewIds.llRecommendedContent) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llRecommendedContent)
                )
            val llUpNextView = ViewBindings.findChildViewById<View>(view, ViewIds.llUpNext)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llUpNext)
                )
            // UpNextBinding.bind receives the include root found just above, so the IDs it needs
            // must sit inside that include.
            val llUpNext = UpNextBinding.bind(llUpNextView)
            val llWeakTopicsView = ViewBindings.findChildViewById<View>(view, ViewIds.llWeakTopics)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llWeakTopics)
                )
            // The weak-topics include goes to AttemptAgainDialogBinding.bind. The binding type
            // name does not limit which layout can be passed, only what bind expects to find.
            val llWeakTopics = AttemptAgainDialogBinding.bind(llWeakTopicsView)
            // Nine children are checked under this include. The three icons and tvToday are kept,
            // while the guidelines glDoc and glTest and the labels tvCourse, tvDocVid and tvTest
            // are only validated.
            val llWhatToDoView = ViewBindings.findChildViewById<View>(view, ViewIds.llWhatToDo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.llWhatToDo)
                )
            ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.glDoc) as Guideline?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.glDoc)
                )
            ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.glTest) as Guideline?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.glTest)
                )
            // ivCheckCourse, ivDocVideo and ivTakeTest are three ImageViews passed in this order.
            // Swapping them in the call below would compile but cross the fields.
            val ivCheckCourse = ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.ivCheckCourse) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.ivCheckCourse)
                )
            val ivDocVideo = ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.ivDocVideo) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.ivDocVideo)
                )
            val ivTakeTest = ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.ivTakeTest) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.ivTakeTest)
                )
            ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.tvCourse) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvCourse)
                )
            ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.tvDocVid) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvDocVid)
                )
            ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.tvTest) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvTest)
                )
            val tvToday = ViewBindings.findChildViewById<View>(llWhatToDoView, ViewIds.tvToday) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + llWhatToDoView.resources.getResourceName(ViewIds.tvToday)
                )
            // The root is cast to ConstraintLayout, the four kept children follow, and the literal
            // 4 closes the list. Like the numbers passed to the other nested bindings, that value
            // is fixed in this code.
            val llWhatToDo = FeedbackDialogBinding2(
                llWhatToDoView as ConstraintLayout,
                ivCheckCourse, ivDocVideo, ivTakeTest, tvToday, 4
            )
            // mScroll is searched beneath the root like any child, so it must sit inside the
            // SwipeRefreshLayout. It cannot be the root itself.
            val mScroll = ViewBindings.findChildViewById<View>(view, ViewIds.mScroll) as NestedScrollView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.mScroll)
                )
            // The root becomes refreshLayout through a direct cast, with no lookup and no null
            // check. The root is already non-null from inflate, so this line fails only with a
            // ClassCastException when the layout's root element is not a SwipeRefreshLayout.
            // findChildViewById would not return the root, because it searches beneath it.
            val refreshLayout = view as SwipeRefreshLayout
            val placeholderView = ViewBindings.findChildViewById<View>(view, ViewIds.placeholder)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.placeholder)
                )
            // PlaceholderRetryBinding.bind receives the placeholder include root, and the result
            // is kept as a field.
            val placeholder = PlaceholderRetryBinding.bind(placeholderView)
            val ratingView = ViewBindings.findChildViewById<View>(view, ViewIds.rating)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rating)
                )
            // Bound only to validate the included layout; the result is not kept
            RatingAndShortsBinding.bindRatingView(ratingView)
            // recommend_scale and referral are both bound to MultiVariantDialogBinding, but
            // through bindRecommendDialog and bindReferDialog respectively. Swapping the two calls
            // would hand each include to the other's method.
            val recommendScaleView = ViewBindings.findChildViewById<View>(view, ViewIds.recommend_scale)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.recommend_scale)
                )
            val recommendScale = MultiVariantDialogBinding.bindRecommendDialog(recommendScaleView)
            val referralView = ViewBindings.findChildViewById<View>(view, ViewIds.referral)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.referral)
                )
            // referral is resolved beneath view like every top-level include, then read by the
            // refer-dialog factory.
            val referral = MultiVariantDialogBinding.bindReferDialog(referralView)
            val renewView = ViewBindings.findChildViewById<View>(view, ViewIds.renew)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.renew)
                )
            // PlanExpiryBinding.bind receives the renew include root, and the result is kept as a
            // field.
            val renew = PlanExpiryBinding.bind(renewView)
            // Six RecyclerViews follow, each cast on its own. A different widget class at any of
            // these IDs in the XML fails here with ClassCastException.
            val rvBannerAd = ViewBindings.findChildViewById<View>(view, ViewIds.rvBannerAd) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvBannerAd)
                )
            // rvCourseCategories is required and kept. Adapters and layout managers are not set
            // here, so the lists come out of inflate in whatever state the XML leaves them.
            val rvCourseCategories = ViewBindings.findChildViewById<View>(view, ViewIds.rvCourseCategories) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvCourseCategories)
                )
            val rvEnrolledCourses = ViewBindings.findChildViewById<View>(view, ViewIds.rvEnrolledCourses) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvEnrolledCourses)
                )
            val rvFeaturedContent = ViewBindings.findChildViewById<View>(view, ViewIds.rvFeaturedContent) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvFeaturedContent)
                )
            val rvRecentlyViewed = ViewBindings.findChildViewById<View>(view, ViewIds.rvRecentlyViewed) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvRecentlyViewed)
                )
            val rvRecommendedContent = ViewBindings.findChildViewById<View>(view, ViewIds.rvRecommendedContent) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.rvRecommendedContent)
                )
            // Twelve children of this include are checked. Seven are kept, while rl_time,
            // rl_timeText, tvProgress, tvStreakSubTitle and tvTimeTaken are only validated.
            val streakActivationView = ViewBindings.findChildViewById<View>(view, ViewIds.streakActivation)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.streakActivation)
                )
            val cvStreakActivation = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.cvStreakActivation) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.cvStreakActivation)
                )
            // ll_streak_progress is cast to RelativeLayout, not LinearLayout. The cast, not the
            // prefix, sets the class the XML must use.
            val llStreakProgress = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.ll_streak_progress) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.ll_streak_progress)
                )
            // pbStreakActivation only has to be a ProgressBar, so any subclass of ProgressBar in
            // the XML passes this cast.
            val pbStreakActivation = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.pbStreakActivation) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.pbStreakActivation)
                )
            val rlStreakActivation = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.rlStreakActivation) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.rlStreakActivation)
                )
            ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.rl_time) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.rl_time)
                )
            ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.rl_timeText) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.rl_timeText)
                )
            ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.tvProgress) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvProgress)
                )
            val tvStreakDays = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.tvStreakDays) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvStreakDays)
                )
            ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.tvStreakSubTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvStreakSubTitle)
                )
            val tvStreakTitle = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.tvStreakTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvStreakTitle)
                )
            val tvTimeRemaining = ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.tvTimeRemaining) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvTimeRemaining)
                )
            ViewBindings.findChildViewById<View>(streakActivationView, ViewIds.tvTimeTaken) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + streakActivationView.resources.getResourceName(ViewIds.tvTimeTaken)
                )
            // The include root is cast to LinearLayout. It is followed by four layout-typed
            // children and then three TextViews, in the order StreakActivationBinding declares
            // them.
            val streakActivation = StreakActivationBinding(
                streakActivationView as LinearLayout,
                cvStreakActivation, llStreakProgress, pbStreakActivation, rlStreakActivation,
                tvStreakDays, tvStreakTitle, tvTimeRemaining
            )
            val streakProgressView = ViewBindings.findChildViewById<View>(view, ViewIds.streakProgress)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.streakProgress)
                )
            // streakProgress is a separate include from streakActivation and goes through
            // StreakRescheduleBinding.bind rather than being assembled here.
            val streakProgress = StreakRescheduleBinding.bind(streakProgressView)
            // Eight children are checked under this include. Only ivClose, ivImage and mCardView
            // are kept.
            val tryValmeRixView = ViewBindings.findChildViewById<View>(view, ViewIds.tryValmeRix)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tryValmeRix)
                )
            val ivClose = ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.ivClose) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.ivClose)
                )
            val ivImage = ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.ivImage) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.ivImage)
                )
            ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.linearLayout) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.linearLayout)
                )
            ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.llImage) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.llImage)
                )
            val mCardView = ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.mCardView) as CardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.mCardView)
                )
            ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.tvText1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.tvText1)
                )
            ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.tvText2) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.tvText2)
                )
            // tvText3 is cast to LinearLayout, not TextView, so the XML must declare a
            // LinearLayout at this ID.
            ViewBindings.findChildViewById<View>(tryValmeRixView, ViewIds.tvText3) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + tryValmeRixView.resources.getResourceName(ViewIds.tvText3)
                )
            // The include root must be a LinearLayout. It is passed first, then the two images and
            // the card, in that order.
            val tryValmeRix = DynamicTestInfinityBottomSheetBinding(tryValmeRixView as LinearLayout, ivClose, ivImage, mCardView)
            // ttContinuew is checked and then dropped, as are tvValmeRixPricing, tvSpeakToExperts
            // and tvViewAll1 further down. Removing any of them from the layout still makes
            // inflate throw, even though nothing reads them.
            ViewBindings.findChildViewById<View>(view, ViewIds.ttContinuew) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.ttContinuew)
                )
            // The top-level TextViews start here. Each is searched from view and cast
            // individually.
            val tvCourseMessage = ViewBindings.findChildViewById<View>(view, ViewIds.tvCourseMessage) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCourseMessage)
                )
            val tvCoursesJoined = ViewBindings.findChildViewById<View>(view, ViewIds.tvCoursesJoined) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvCoursesJoined)
                )
            ViewBindings.findChildViewById<View>(view, ViewIds.tvValmeRixPricing) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvValmeRixPricing)
                )
            // tvHowToImprove is kept and completes the trio with cvHowToImprove and
            // ivHowToImprove.
            val tvHowToImprove = ViewBindings.findChildViewById<View>(view, ViewIds.tvHowToImprove) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvHowToImprove)
                )
            val tvRecommendedContent = ViewBindings.findChildViewById<View>(view, ViewIds.tvRecommendedContent) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvRecommendedContent)
                )
            // tvShareWithFriends is kept as a field and pairs with cvShareWithFriends and
            // ivShareWithFriends, found earlier.
            val tvShareWithFriends = ViewBindings.findChildViewById<View>(view, ViewIds.tvShareWithFriends) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvShareWithFriends)
                )
            ViewBindings.findChildViewById<View>(view, ViewIds.tvSpeakToExperts) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvSpeakToExperts)
                )
            // tvStreakText is a top-level TextView. It is distinct from tvStreakDays and
            // tvStreakTitle inside the streakActivation include, which are reached through that
            // nested binding.
            val tvStreakText = ViewBindings.findChildViewById<View>(view, ViewIds.tvStreakText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvStreakText)
                )
            // tvTimer2 is searched from view. It is unrelated to tvTimer, which was resolved
            // inside the infinity include.
            val tvTimer2 = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimer2) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvTimer2)
                )
            ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAll1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewAll1)
                )
            // tvViewAllRecent and tvViewMore1 are both required TextViews and are both kept.
            val tvViewAllRecent = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewAllRecent) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewAllRecent)
                )
            val tvViewMore1 = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewMore1) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.tvViewMore1)
                )
            // Twelve children are checked under this include. Ten are kept, while llCongratulation
            // and rlProgress are only validated.
            val userActivationNewView = ViewBindings.findChildViewById<View>(view, ViewIds.userActivationNew)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.userActivationNew)
                )
            val ivConfetti = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.ivConfetti) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.ivConfetti)
                )
            ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.llCongratulation) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.llCongratulation)
                )
            val llGetStartedNew = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.llGetStartedNew) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.llGetStartedNew)
                )
            // pbGetStarted must be the material CircularProgressIndicator. A plain ProgressBar at
            // this ID in the XML fails the cast.
            val pbGetStarted = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.pbGetStarted) as CircularProgressIndicator?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.pbGetStarted)
                )
            val rlActivationComplete = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.rlActivationComplete) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.rlActivationComplete)
                )
            ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.rlProgress) as RelativeLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.rlProgress)
                )
            // This RecyclerView is reached through userActivationNew, not as a top-level field
            // like the rv lists above.
            val rvGetStartedBlock = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.rvGetStartedBlock) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.rvGetStartedBlock)
                )
            val tvGetStartedRatio = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.tvGetStartedRatio) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvGetStartedRatio)
                )
            val tvSubText = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.tvSubText) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvSubText)
                )
            val tvSubTitle = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.tvSubTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvSubTitle)
                )
            val tvTitle = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.tvTitle) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvTitle)
                )
            val tvUserName = ViewBindings.findChildViewById<View>(userActivationNewView, ViewIds.tvUserName) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + userActivationNewView.resources.getResourceName(ViewIds.tvUserName)
                )
            // The include root is cast to LinearLayout and followed by ten children in
            // TestItemBinding's parameter order. Five of them are TextViews in a row, which could
            // be reordered without a compile error.
            val userActivationNew = TestItemBinding(
                userActivationNewView as LinearLayout,
                ivConfetti, llGetStartedNew, pbGetStarted, rlActivationComplete, rvGetStartedBlock,
                tvGetStartedRatio, tvSubText, tvSubTitle, tvTitle, tvUserName
            )
            // vContinueWhereULeft, vDemoRecommended, view1 and viewReferralSeparator are fetched
            // untyped. Only their presence is checked, and any View subclass is accepted.
            val vContinueWhereULeft = ViewBindings.findChildViewById<View>(view, ViewIds.vContinueWhereULeft)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.vContinueWhereULeft)
                )
            val vDemoRecommended = ViewBindings.findChildViewById<View>(view, ViewIds.vDemoRecommended)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.vDemoRecommended)
                )
            val view1 = ViewBindings.findChildViewById<View>(view, ViewIds.view1)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.view1)
                )
            val viewReferralSeparator = ViewBindings.findChildViewById<View>(view, ViewIds.viewReferralSeparator)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.viewReferralSeparator)
                )
            // vpBanner must be the ViewPagerCustomDuration class from util. Any other class in the
            // XML, including a superclass of it, fails this cast.
            val vpBanner = ViewBindings.findChildViewById<View>(view, ViewIds.vpBanner) as ViewPagerCustomDuration?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.vpBanner)
                )
            val waterMarkView = ViewBindings.findChildViewById<View>(view, ViewIds.waterMark)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(ViewIds.waterMark)
                )
            // DialogContentBinding.bind receives the waterMark include root. This is the last
            // lookup before the constructor runs.
            val waterMark = DialogContentBinding.bind(waterMarkView)
            // Arguments are positional and must follow the constructor's order exactly.
            // refreshLayout appears twice, as the first argument for rootView and again in its own
            // slot, so both fields hold the same object. Kotlin checks only types, so swapping two
            // neighbours of the same type, such as two RecyclerViews, compiles and silently
            // crosses the fields.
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
