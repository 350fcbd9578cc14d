/*
 * Binds fragment_learn_old, whose root is the SwipeRefreshLayout. inflate builds the tree and the
 * constructor looks up every view by id at once, in declaration order, so a view missing from the
 * layout fails construction instead of a later call. Groups of views are wrapped in small nested
 * holders such as LoadingLayout, Ad and Block, each of which searches only inside its own
 * container, so an id is matched within that container's subtree and not across the whole tab.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/**
 * The older learn tab (fragment_learn_old): its loading and error views, courses, categories,
 * class banner, plan ads and banners, and the blocks whose first sighting it logs.
 */
class FragmentLearnOldBinding(private val rootView: SwipeRefreshLayout) : ViewBinding {
    /**
     * The root itself under a second name; no lookup is made.
     */
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = rootView
    @JvmField val nestedScrollView: NestedScrollView = rootView.findViewById(ViewIds.nestedScrollView)
    /**
     * Each holder gets the container found here and resolves its children from it, so the
     * container id must be present before any of them can be found.
     */
    @JvmField val loadingLayout = LoadingLayout(rootView.findViewById(ViewIds.loadingLayout))
    @JvmField val layoutActivated = Activated(rootView.findViewById(ViewIds.layoutActivated))
    @JvmField val classBanner = ClassBanner(rootView.findViewById(ViewIds.classBanner))
    @JvmField val categoriesLayout: LinearLayout = rootView.findViewById(ViewIds.categoriesLayout)
    @JvmField val rvCategories: RecyclerView = rootView.findViewById(ViewIds.rvCategories)
    @JvmField val coursesLayout: LinearLayout = rootView.findViewById(ViewIds.coursesLayout)
    @JvmField val rvCourses: RecyclerView = rootView.findViewById(ViewIds.rvCourses)
    @JvmField val allCoursesLayout: LinearLayout = rootView.findViewById(ViewIds.allCoursesLayout)
    @JvmField val viewMoreLayout: LinearLayout = rootView.findViewById(ViewIds.viewMoreLayout)
    @JvmField val viewMoreText: TextView = rootView.findViewById(ViewIds.viewMoreText)
    @JvmField val lessCoursesLayout: LinearLayout = rootView.findViewById(ViewIds.lessCoursesLayout)
    @JvmField val lessCoursesImage: ImageView = rootView.findViewById(ViewIds.lessCoursesImage)
    @JvmField val lessCoursesText: TextView = rootView.findViewById(ViewIds.lessCoursesText)
    @JvmField val joinMoreCoursesButton: TextView = rootView.findViewById(ViewIds.joinMoreCoursesButton)
    @JvmField val subscribedLayout: LinearLayout = rootView.findViewById(ViewIds.subscribedLayout)
    @JvmField val infinityView: LinearLayout = rootView.findViewById(ViewIds.infinityView)
    @JvmField val infinityBanner: LinearLayout = rootView.findViewById(ViewIds.infinityBanner)
    @JvmField val infinityLayout = InfinityLayout(rootView.findViewById(ViewIds.infinityLayout))
    /**
     * Both ads use the Ad holder with their own ids; the older ad passes 0 as subtitleId, so its
     * subtitleText is null.
     */
    @JvmField val infinityAd = Ad(rootView.findViewById(ViewIds.infinityAd), ViewIds.infinityAdTitle, ViewIds.infinityAdSubtitle, ViewIds.infinityAdButton)
    @JvmField val infinityOldAd = Ad(rootView.findViewById(ViewIds.infinityOldAd), ViewIds.infinityOldAdTitle, 0, ViewIds.infinityOldAdButton)
    @JvmField val oldAdLayout = OldAd(rootView.findViewById(ViewIds.oldAdLayout))
    @JvmField val renewAdLayout = RenewAd(rootView.findViewById(ViewIds.renewAdLayout))
    /**
     * The card and its five option views are all searched from the tab's root, not from the card,
     * so if one of these ids repeats, the first match in the tab is used.
     */
    @JvmField val multiVariantBinding = MultiVariantDialogBinding(rootView.findViewById<CardView>(ViewIds.multiVariantCard),
        rootView.findViewById(ViewIds.mvFirst), rootView.findViewById(ViewIds.mvSecond), rootView.findViewById(ViewIds.mvThird),
        rootView.findViewById(ViewIds.mvFourth), rootView.findViewById(ViewIds.mvFifth), 1)
    @JvmField val llRecentViewed: LinearLayout = rootView.findViewById(ViewIds.llRecentViewed)
    @JvmField val layoutConnectBlock = ConnectBlock(rootView.findViewById(ViewIds.layoutConnectBlock))
    @JvmField val layoutScheduleCall = ScheduleCall(rootView.findViewById(ViewIds.layoutScheduleCall))

    /**
     * Each Block first finds its container here, then the single card named by the second id
     * inside it.
     */
    @JvmField val layoutWatermarkFooter = Block(rootView.findViewById(ViewIds.layoutWatermarkFooter), ViewIds.llWatermarkFooter)
    @JvmField val layoutWebsitePromo = Block(rootView.findViewById(ViewIds.layoutWebsitePromo), ViewIds.rlWebsitePromo)
    @JvmField val layoutStreakProgress = Block(rootView.findViewById(ViewIds.layoutStreakProgress), ViewIds.cvStreakProgress)
    @JvmField val layoutEmoney = Block(rootView.findViewById(ViewIds.layoutEmoney), ViewIds.cvEmoney)
    @JvmField val layoutImproveWeakness = Block(rootView.findViewById(ViewIds.layoutImproveWeakness), ViewIds.llImproveWeakness)
    @JvmField val trackedBlockView: LinearLayout = rootView.findViewById(ViewIds.trackedBlockView)
    @JvmField val llStreaks: LinearLayout = rootView.findViewById(ViewIds.llStreaks)
    @JvmField val llOtherOptions: LinearLayout = rootView.findViewById(ViewIds.llOtherOptions)
    @JvmField val llInviteFriend: LinearLayout = rootView.findViewById(ViewIds.llInviteFriend)

    /**
     * Narrowed to SwipeRefreshLayout so callers can set its refresh listener and state without a
     * cast.
     */
    override fun getRoot(): SwipeRefreshLayout = rootView

    /** The shimmer while the courses load, and the error (with its no-connection notice). */
    class LoadingLayout(root: View) {
        @JvmField val shimmerLayout: ShimmerFrameLayout = root.findViewById(ViewIds.shimmerLayout)
        @JvmField val errorLayout: LinearLayout = root.findViewById(ViewIds.errorLayout)
        @JvmField val errorText: TextView = root.findViewById(ViewIds.errorText)
        @JvmField val noInternetLayout: LinearLayout = root.findViewById(ViewIds.noInternetLayout)
    }

    /** The card shown once the user's getting-started steps are done. */
    class Activated(root: View) {
        @JvmField val rlActivated: RelativeLayout = root.findViewById(ViewIds.rlActivated)
        @JvmField val tvTitle: TextView = root.findViewById(ViewIds.tvTitle)
        @JvmField val tvMessage: TextView = root.findViewById(ViewIds.tvMessage)
    }

    /**
     * Holds only the banner's RelativeLayout, found inside the classBanner container.
     */
    class ClassBanner(root: View) {
        @JvmField val bannerLayout: RelativeLayout = root.findViewById(ViewIds.bannerLayout)
    }

    /** The all-access plan's card and its buy button. */
    class InfinityLayout(@JvmField val root: LinearLayout) {
        @JvmField val buyButton: TextView = root.findViewById(ViewIds.buyButton)
    }

    /** A plan ad: its title, subtitle (the older ad has none) and button. */
    class Ad(@JvmField val root: LinearLayout, titleId: Int, subtitleId: Int, buttonId: Int) {
        @JvmField val titleText: TextView = root.findViewById(titleId)
        /**
         * A subtitleId of 0 means the ad has no subtitle: no lookup is made and the field stays
         * null, so readers must check it; any other id is found in root. Example: infinityOldAd
         * passes 0 and gets null, infinityAd passes infinityAdSubtitle and gets that text.
         */
        @JvmField val subtitleText: TextView? = if (subtitleId == 0) null else root.findViewById(subtitleId)
        @JvmField val button: TextView = root.findViewById(buttonId)
    }

    /**
     * Holds the older ad's text, found inside oldAdLayout.
     */
    class OldAd(root: View) {
        @JvmField val tvAdText: TextView = root.findViewById(ViewIds.tvAdText)
    }

    /**
     * Holds the renew ad's title, found by the renewTitle id inside renewAdLayout.
     */
    class RenewAd(root: View) {
        @JvmField val title: TextView = root.findViewById(ViewIds.renewTitle)
    }

    /**
     * Holds the inner connect row, found inside layoutConnectBlock.
     */
    class ConnectBlock(root: View) {
        @JvmField val llConnectBlock: LinearLayout = root.findViewById(ViewIds.llConnectBlock)
    }

    /** A block of the tab whose first sighting is logged: its card (llWatermarkFooter, rlWebsitePromo, cvStreakProgress, cvEmoney or llImproveWeakness). */
    class Block(root: View, cardId: Int) {
        /**
         * Found once; all five getters below return this same view, whatever name is used.
         * Example: layoutEmoney.cvEmoney and layoutEmoney.llWatermarkFooter are both the card
         * found by cvEmoney.
         */
        private val card: View = root.findViewById(cardId)
        val llWatermarkFooter: View get() = card
        val rlWebsitePromo: View get() = card
        val cvStreakProgress: View get() = card
        val cvEmoney: View get() = card
        val llImproveWeakness: View get() = card
    }

    /**
     * Holds the call scheduling row, found inside layoutScheduleCall.
     */
    class ScheduleCall(root: View) {
        @JvmField val llScheduleCall: LinearLayout = root.findViewById(ViewIds.llScheduleCall)
    }

    companion object {
        /**
         * The parent lets the root's layout_ attributes become layout params, while false leaves
         * adding the view to the caller.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentLearnOldBinding =
            FragmentLearnOldBinding(inflater.inflate(LayoutIds.fragment_learn_old, parent, false) as SwipeRefreshLayout)
    }
}
