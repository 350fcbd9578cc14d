package com.valmerix.fragment

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valmerix.ColorRes
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.activity.FollowActivity
import com.valmerix.activity.SearchResultActivity
import com.valmerix.adapter.CommonTestsAdapter
import com.valmerix.databinding.FragmentComparisonBinding
import com.valmerix.databinding.InfinityFaqGiftBinding
import com.valmerix.datamodels.CommonCounts
import com.valmerix.datamodels.CommonTest
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat

/**
 * Compares the signed-in user with another user. The other user's id, name, follower count and
 * following count come from the "user_id", "other_user_name", "followers" and "following"
 * arguments. Three independent requests fill the counts, common tests and common categories.
 */
class OtherUserComparisonFragment : Fragment(), View.OnClickListener {
    var otherUserName: String? = null
    /**
     * True only from onCreateView until the first response of any of the three requests arrives.
     */
    var isLoading = false
    lateinit var categoriesCard: CardView
    lateinit var scrollView: NestedScrollView
    lateinit var countCard: CardView
    lateinit var analytics: FirebaseAnalytics
    lateinit var testsCard: CardView
    /**
     * Shared with testsAdapter, and must only be changed in place.
     */
    lateinit var tests: ArrayList<CommonTest>
    lateinit var testsAdapter: CommonTestsAdapter
    lateinit var logoImage: ImageView
    lateinit var binding: FragmentComparisonBinding
    /**
     * Holds the names shown in the categories list, in row order. Empty names are never added.
     */
    lateinit var categoryNames: ArrayList<String>
    lateinit var infinityBannerCard: CardView
    lateinit var placeholderLayout: RelativeLayout
    lateinit var testAttemptedLayout: LinearLayout
    lateinit var documentsReadLayout: LinearLayout
    lateinit var documentsRatedLayout: LinearLayout
    lateinit var averageRankLayout: LinearLayout
    lateinit var averagePercentileLayout: LinearLayout
    lateinit var averagePercentageLayout: LinearLayout
    lateinit var averageAccuracyLayout: LinearLayout
    lateinit var correctAnswersLayout: LinearLayout
    lateinit var levelLayout: LinearLayout
    lateinit var totalUpvotesLayout: LinearLayout
    lateinit var totalAnswersLayout: LinearLayout
    lateinit var noInternetLayout: LinearLayout
    lateinit var userTestAttemptedText: TextView
    lateinit var userDocumentsReadText: TextView
    lateinit var userDocumentsRatedText: TextView
    lateinit var userAverageRankText: TextView
    lateinit var userAveragePercentileText: TextView
    lateinit var userAveragePercentageText: TextView
    lateinit var userAverageAccuracyText: TextView
    lateinit var userCorrectAnswersText: TextView
    lateinit var otherUserTestAttemptedText: TextView
    lateinit var otherUserDocumentsReadText: TextView
    lateinit var otherUserDocumentsRatedText: TextView
    lateinit var otherUserAverageRankText: TextView
    lateinit var otherUserAveragePercentageText: TextView
    lateinit var otherUserAveragePercentileText: TextView
    lateinit var otherUserAverageAccuracyText: TextView
    lateinit var otherUserCorrectAnswersText: TextView
    lateinit var userLevelText: TextView
    lateinit var otherUserLevelText: TextView
    lateinit var userTotalUpvotesText: TextView
    lateinit var placeholderText: TextView
    lateinit var otherUserTotalUpvotesText: TextView
    lateinit var userTotalAnswersText: TextView
    lateinit var otherUserTotalAnswersText: TextView
    lateinit var viewAllText: TextView
    lateinit var adMainText: TextView
    lateinit var adSubText: TextView
    lateinit var progressWheel: ProgressWheel
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var userCacheManager: UserCacheManager
    lateinit var testsListView: ListView
    /**
     * Set once and never cleared, so each view event is logged at most once per fragment instance.
     */
    var testsViewTracked = false
    lateinit var categoriesListView: ListView
    var categoriesViewTracked = false
    lateinit var userId: String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the layout_ attributes on the root element are not applied
        // to it.
        val view = layoutInflater.inflate(LayoutIds.fragment_comparison, null, false)
        // Each required view is checked for presence in turn. The first one missing throws
        // NullPointerException, naming its resource through getResourceName. The checks only test
        // presence, and most views are looked up again by ID further down.
        val cvCategories = view.findViewById<CardView?>(ViewIds.cvCategories)
        if (cvCategories != null) {
            val cvCount = view.findViewById<CardView?>(ViewIds.cvCount)
            if (cvCount != null) {
                val cvFollowers = view.findViewById<CardView?>(ViewIds.cvFollowers)
                if (cvFollowers != null) {
                    val cvFollowing = view.findViewById<CardView?>(ViewIds.cvFollowing)
                    if (cvFollowing != null) {
                        val cvTests = view.findViewById<CardView?>(ViewIds.cvTests)
                        if (cvTests != null) {
                            val inflateInfinity = view.findViewById<View?>(ViewIds.infinity)
                            if (inflateInfinity != null) {
                                val infinityFaqGiftBinding = InfinityFaqGiftBinding.bind(
                                    inflateInfinity
                                )
                                val ivAverageAccuracy = view.findViewById<ImageView?>(ViewIds.ivAverageAccuracy)
                                if (ivAverageAccuracy != null) {
                                    val ivAveragePercentage = view.findViewById<ImageView?>(
                                        ViewIds.ivAveragePercentage
                                    )
                                    if (ivAveragePercentage != null) {
                                        val ivAveragePercentile = view.findViewById<ImageView?>(
                                            ViewIds.ivAveragePercentile
                                        )
                                        if (ivAveragePercentile != null) {
                                            val ivAverageRank = view.findViewById<ImageView?>(
                                                ViewIds.ivAverageRank
                                            )
                                            if (ivAverageRank != null) {
                                                val ivCorrectAnswers = view.findViewById<ImageView?>(
                                                    ViewIds.ivCorrectAnswers
                                                )
                                                if (ivCorrectAnswers != null) {
                                                    val ivDocumentsRated = view.findViewById<ImageView?>(
                                                        ViewIds.ivDocumentsRated
                                                    )
                                                    if (ivDocumentsRated != null) {
                                                        val ivDocumentsRead = view.findViewById<ImageView?>(
                                                            ViewIds.ivDocumentsRead
                                                        )
                                                        if (ivDocumentsRead != null) {
                                                            val ivImageFollowing = view.findViewById<ImageView?>(
                                                                ViewIds.ivImageFollowing
                                                            )
                                                            if (ivImageFollowing != null) {
                                                                val ivImageFollwers = view.findViewById<ImageView?>(
                                                                    ViewIds.ivImageFollwers
                                                                )
                                                                if (ivImageFollwers != null) {
                                                                    val ivTestAttempted = view.findViewById<ImageView?>(
                                                                        ViewIds.ivTestAttempted
                                                                    )
                                                                    if (ivTestAttempted != null) {
                                                                        val ivTotalAnswers = view.findViewById<ImageView?>(
                                                                            ViewIds.ivTotalAnswers
                                                                        )
                                                                        if (ivTotalAnswers != null) {
                                                                            val ivTotalUpvotes = view.findViewById<ImageView?>(
                                                                                ViewIds.ivTotalUpvotes
                                                                            )
                                                                            if (ivTotalUpvotes != null) {
                                                                                val ivUserLevel = view.findViewById<ImageView?>(
                                                                                    ViewIds.ivUserLevel
                                                                                )
                                                                                if (ivUserLevel != null) {
                                                                                    if (view.findViewById<LinearLayout?>(
                                                                                            ViewIds.llAverageAccuracy
                                                                                        ) != null
                                                                                    ) {
                                                                                        if (view.findViewById<LinearLayout?>(
                                                                                                ViewIds.llAveragePercentage
                                                                                            ) != null
                                                                                        ) {
                                                                                            if (view.findViewById<LinearLayout?>(
                                                                                                    ViewIds.llAveragePercentile
                                                                                                ) != null
                                                                                            ) {
                                                                                                if (view.findViewById<LinearLayout?>(
                                                                                                        ViewIds.llAverageRank
                                                                                                    ) != null
                                                                                                ) {
                                                                                                    if (view.findViewById<LinearLayout?>(
                                                                                                            ViewIds.llCorrectAnswers
                                                                                                        ) != null
                                                                                                    ) {
                                                                                                        if (view.findViewById<LinearLayout?>(
                                                                                                                ViewIds.llDocumentsRated
                                                                                                            ) != null
                                                                                                        ) {
                                                                                                            if (view.findViewById<LinearLayout?>(
                                                                                                                    ViewIds.llDocumentsRead
                                                                                                                ) != null
                                                                                                            ) {
                                                                                                                if (view.findViewById<LinearLayout?>(
                                                                                                                        ViewIds.llLevel
                                                                                                                    ) != null
                                                                                                                ) {
                                                                                                                    if (view.findViewById<LinearLayout?>(
                                                                                                                            ViewIds.llTestAttempted
                                                                                                                        ) != null
                                                                                                                    ) {
                                                                                                                        if (view.findViewById<LinearLayout?>(
                                                                                                                                ViewIds.llTotalAnswers
                                                                                                                            ) != null
                                                                                                                        ) {
                                                                                                                            if (view.findViewById<LinearLayout?>(
                                                                                                                                    ViewIds.llTotalUpvotes
                                                                                                                                ) != null
                                                                                                                            ) {
                                                                                                                                if (view.findViewById<ListView?>(
                                                                                                                                        ViewIds.lvCategories
                                                                                                                                    ) != null
                                                                                                                                ) {
                                                                                                                                    if (view.findViewById<ListView?>(
                                                                                                                                            ViewIds.lvTests
                                                                                                                                        ) != null
                                                                                                                                    ) {
                                                                                                                                        if (view.findViewById<NestedScrollView?>(
                                                                                                                                                ViewIds.mScroll
                                                                                                                                            ) != null
                                                                                                                                        ) {
                                                                                                                                            val mSwipeRefreshLayout =
                                                                                                                                                view.findViewById<SwipeRefreshLayout?>(
                                                                                                                                                    ViewIds.mSwipeRefreshLayout
                                                                                                                                                )
                                                                                                                                            if (mSwipeRefreshLayout != null) {
                                                                                                                                                val space =
                                                                                                                                                    view.findViewById<View?>(
                                                                                                                                                        ViewIds.space
                                                                                                                                                    )
                                                                                                                                                if (space != null) {
                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                            ViewIds.tvFollowersLabel
                                                                                                                                                        ) != null
                                                                                                                                                    ) {
                                                                                                                                                        val followersValueText =
                                                                                                                                                            view.findViewById<TextView?>(
                                                                                                                                                                ViewIds.tvFollowersValue
                                                                                                                                                            )
                                                                                                                                                        if (followersValueText != null) {
                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                    ViewIds.tvFollowingLabel
                                                                                                                                                                ) != null
                                                                                                                                                            ) {
                                                                                                                                                                val followingValueText =
                                                                                                                                                                    view.findViewById<TextView?>(
                                                                                                                                                                        ViewIds.tvFollowingValue
                                                                                                                                                                    )
                                                                                                                                                                if (followingValueText != null) {
                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                            ViewIds.tvOtherUserAverageAccuracy
                                                                                                                                                                        ) != null
                                                                                                                                                                    ) {
                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                ViewIds.tvOtherUserAveragePercentage
                                                                                                                                                                            ) != null
                                                                                                                                                                        ) {
                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                    ViewIds.tvOtherUserAveragePercentile
                                                                                                                                                                                ) != null
                                                                                                                                                                            ) {
                                                                                                                                                                                if (view.findViewById<TextView?>(
                                                                                                                                                                                        ViewIds.tvOtherUserAverageRank
                                                                                                                                                                                    ) != null
                                                                                                                                                                                ) {
                                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                                            ViewIds.tvOtherUserCorrectAnswers
                                                                                                                                                                                        ) != null
                                                                                                                                                                                    ) {
                                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                                ViewIds.tvOtherUserDocumentsRated
                                                                                                                                                                                            ) != null
                                                                                                                                                                                        ) {
                                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                                    ViewIds.tvOtherUserDocumentsRead
                                                                                                                                                                                                ) != null
                                                                                                                                                                                            ) {
                                                                                                                                                                                                if (view.findViewById<TextView?>(
                                                                                                                                                                                                        ViewIds.tvOtherUserLevel
                                                                                                                                                                                                    ) != null
                                                                                                                                                                                                ) {
                                                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                                                            ViewIds.tvOtherUserName1
                                                                                                                                                                                                        ) != null
                                                                                                                                                                                                    ) {
                                                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                                                ViewIds.tvOtherUserName2
                                                                                                                                                                                                            ) != null
                                                                                                                                                                                                        ) {
                                                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                                                    ViewIds.tvOtherUserTestAttempted
                                                                                                                                                                                                                ) != null
                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                if (view.findViewById<TextView?>(
                                                                                                                                                                                                                        ViewIds.tvOtherUserTotalAnswers
                                                                                                                                                                                                                    ) != null
                                                                                                                                                                                                                ) {
                                                                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                                                                            ViewIds.tvOtherUserTotalUpvotes
                                                                                                                                                                                                                        ) != null
                                                                                                                                                                                                                    ) {
                                                                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                ViewIds.tvUserAverageAccuracy
                                                                                                                                                                                                                            ) != null
                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                    ViewIds.tvUserAveragePercentage
                                                                                                                                                                                                                                ) != null
                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                        ViewIds.tvUserAveragePercentile
                                                                                                                                                                                                                                    ) != null
                                                                                                                                                                                                                                ) {
                                                                                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                            ViewIds.tvUserAverageRank
                                                                                                                                                                                                                                        ) != null
                                                                                                                                                                                                                                    ) {
                                                                                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                ViewIds.tvUserCorrectAnswers
                                                                                                                                                                                                                                            ) != null
                                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                    ViewIds.tvUserDocumentsRated
                                                                                                                                                                                                                                                ) != null
                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                        ViewIds.tvUserDocumentsRead
                                                                                                                                                                                                                                                    ) != null
                                                                                                                                                                                                                                                ) {
                                                                                                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                            ViewIds.tvUserLevel
                                                                                                                                                                                                                                                        ) != null
                                                                                                                                                                                                                                                    ) {
                                                                                                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                                ViewIds.tvUserName1
                                                                                                                                                                                                                                                            ) != null
                                                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                                    ViewIds.tvUserName2
                                                                                                                                                                                                                                                                ) != null
                                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                                if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                                        ViewIds.tvUserTestAttempted
                                                                                                                                                                                                                                                                    ) != null
                                                                                                                                                                                                                                                                ) {
                                                                                                                                                                                                                                                                    if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                                            ViewIds.tvUserTotalAnswers
                                                                                                                                                                                                                                                                        ) != null
                                                                                                                                                                                                                                                                    ) {
                                                                                                                                                                                                                                                                        if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                                                ViewIds.tvUserTotalUpvotes
                                                                                                                                                                                                                                                                            ) != null
                                                                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                                                                            if (view.findViewById<TextView?>(
                                                                                                                                                                                                                                                                                    ViewIds.tvViewAll1
                                                                                                                                                                                                                                                                                ) != null
                                                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                                                // The layout root must be a RelativeLayout, or this
                                                                                                                                                                                                                                                                                // cast throws ClassCastException.
                                                                                                                                                                                                                                                                                val relativeLayout =
                                                                                                                                                                                                                                                                                    view as RelativeLayout

                                                                                                                                                                                                                                                                                // The binding is assembled from the views checked
                                                                                                                                                                                                                                                                                // above. Only the views passed here are reachable
                                                                                                                                                                                                                                                                                // through binding.
                                                                                                                                                                                                                                                                                binding =
                                                                                                                                                                                                                                                                                    FragmentComparisonBinding(
                                                                                                                                                                                                                                                                                        relativeLayout,
                                                                                                                                                                                                                                                                                        cvFollowers,
                                                                                                                                                                                                                                                                                        cvFollowing,
                                                                                                                                                                                                                                                                                        infinityFaqGiftBinding,
                                                                                                                                                                                                                                                                                        ivAverageAccuracy,
                                                                                                                                                                                                                                                                                        ivAveragePercentage,
                                                                                                                                                                                                                                                                                        ivAveragePercentile,
                                                                                                                                                                                                                                                                                        ivAverageRank,
                                                                                                                                                                                                                                                                                        ivCorrectAnswers,
                                                                                                                                                                                                                                                                                        ivDocumentsRated,
                                                                                                                                                                                                                                                                                        ivDocumentsRead,
                                                                                                                                                                                                                                                                                        ivImageFollowing,
                                                                                                                                                                                                                                                                                        ivImageFollwers,
                                                                                                                                                                                                                                                                                        ivTestAttempted,
                                                                                                                                                                                                                                                                                        ivTotalAnswers,
                                                                                                                                                                                                                                                                                        ivTotalUpvotes,
                                                                                                                                                                                                                                                                                        ivUserLevel,
                                                                                                                                                                                                                                                                                        mSwipeRefreshLayout,
                                                                                                                                                                                                                                                                                        space,
                                                                                                                                                                                                                                                                                        followersValueText,
                                                                                                                                                                                                                                                                                        followingValueText
                                                                                                                                                                                                                                                                                    )

                                                                                                                                                                                                                                                                                this.tests =
                                                                                                                                                                                                                                                                                    ArrayList()
                                                                                                                                                                                                                                                                                this.analytics =
                                                                                                                                                                                                                                                                                    FirebaseAnalytics.getInstance(
                                                                                                                                                                                                                                                                                        this.requireActivity()
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userCacheManager =
                                                                                                                                                                                                                                                                                    UserCacheManager(
                                                                                                                                                                                                                                                                                        this.activity
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                // Falls back to an empty string when no user_id
                                                                                                                                                                                                                                                                                // argument is given. requireArguments throws
                                                                                                                                                                                                                                                                                // IllegalStateException when the fragment has no
                                                                                                                                                                                                                                                                                // arguments at all.
                                                                                                                                                                                                                                                                                this.userId =
                                                                                                                                                                                                                                                                                    requireArguments().getString(
                                                                                                                                                                                                                                                                                        "user_id",
                                                                                                                                                                                                                                                                                        ""
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.categoryNames =
                                                                                                                                                                                                                                                                                    ArrayList()
                                                                                                                                                                                                                                                                                this.logoImage =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.ivLogo
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.placeholderText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvPlaceholder
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val userName1Text =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<TextView>(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserName1
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val userName2Text =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<TextView>(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserName2
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val otherUserName1Text =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<TextView>(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserName1
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val otherUserName2Text =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<TextView>(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserName2
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.viewAllText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvViewAll1
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.infinityBannerCard =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.cvInfinityBanner
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.adMainText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvAdMainText
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.adSubText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvAdSubText
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userTestAttemptedText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserTestAttempted
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserTestAttemptedText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserTestAttempted
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.testAttemptedLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llTestAttempted
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userDocumentsReadText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserDocumentsRead
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserDocumentsReadText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserDocumentsRead
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.documentsReadLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llDocumentsRead
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userDocumentsRatedText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserDocumentsRated
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserDocumentsRatedText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserDocumentsRated
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.documentsRatedLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llDocumentsRated
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userAverageRankText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserAverageRank
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserAverageRankText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserAverageRank
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.averageRankLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llAverageRank
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userAveragePercentageText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserAveragePercentage
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserAveragePercentageText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserAveragePercentage
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.averagePercentageLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llAveragePercentage
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userAveragePercentileText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserAveragePercentile
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserAveragePercentileText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserAveragePercentile
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.averagePercentileLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llAveragePercentile
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userAverageAccuracyText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserAverageAccuracy
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserAverageAccuracyText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserAverageAccuracy
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.averageAccuracyLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llAverageAccuracy
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userCorrectAnswersText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserCorrectAnswers
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserCorrectAnswersText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserCorrectAnswers
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.correctAnswersLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llCorrectAnswers
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.levelLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llLevel
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userLevelText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserLevel
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserLevelText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserLevel
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.totalUpvotesLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llTotalUpvotes
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userTotalUpvotesText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserTotalUpvotes
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserTotalUpvotesText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserTotalUpvotes
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.totalAnswersLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llTotalAnswers
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.userTotalAnswersText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvUserTotalAnswers
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.otherUserTotalAnswersText =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.tvOtherUserTotalAnswers
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val userName =
                                                                                                                                                                                                                                                                                    CommonUtil.getUserName(
                                                                                                                                                                                                                                                                                        this.requireActivity()
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                userName1Text.setText(
                                                                                                                                                                                                                                                                                    userName
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                userName2Text.setText(
                                                                                                                                                                                                                                                                                    userName
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                // May be null, because the argument is read without
                                                                                                                                                                                                                                                                                // a default. The code below guards every use.
                                                                                                                                                                                                                                                                                this.otherUserName =
                                                                                                                                                                                                                                                                                    requireArguments().getString(
                                                                                                                                                                                                                                                                                        "other_user_name"
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                // getInt returns 0 when the key is missing, so
                                                                                                                                                                                                                                                                                // absent counts show as "0".
                                                                                                                                                                                                                                                                                val followers =
                                                                                                                                                                                                                                                                                    requireArguments().getInt(
                                                                                                                                                                                                                                                                                        "followers"
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val following =
                                                                                                                                                                                                                                                                                    requireArguments().getInt(
                                                                                                                                                                                                                                                                                        "following"
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.binding.cvFollowers.setOnClickListener(
                                                                                                                                                                                                                                                                                    this
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                this.binding.cvFollowing.setOnClickListener(
                                                                                                                                                                                                                                                                                    this
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                // Follower and following counts come only from the
                                                                                                                                                                                                                                                                                // arguments and are not refreshed with the other
                                                                                                                                                                                                                                                                                // sections.
                                                                                                                                                                                                                                                                                this.binding.tvFollowersValue.setText(
                                                                                                                                                                                                                                                                                    followers.toString()
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                this.binding.tvFollowingValue.setText(
                                                                                                                                                                                                                                                                                    following.toString()
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                if (arguments != null && !TextUtils.isEmpty(
                                                                                                                                                                                                                                                                                        this.otherUserName
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                ) {
                                                                                                                                                                                                                                                                                    // Both name labels show only the first
                                                                                                                                                                                                                                                                                    // space-separated word. Example: "first second"
                                                                                                                                                                                                                                                                                    // shows "first". A name that starts with a space
                                                                                                                                                                                                                                                                                    // yields an empty first word.
                                                                                                                                                                                                                                                                                    otherUserName1Text.setText(
                                                                                                                                                                                                                                                                                        this.otherUserName!!.split(
                                                                                                                                                                                                                                                                                            " "
                                                                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                                                                            .toTypedArray()[0]
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                    otherUserName2Text.setText(
                                                                                                                                                                                                                                                                                        this.otherUserName!!.split(
                                                                                                                                                                                                                                                                                            " "
                                                                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                                                                            .toTypedArray()[0]
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                val testsList =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<ListView>(
                                                                                                                                                                                                                                                                                        ViewIds.lvTests
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.testsListView =
                                                                                                                                                                                                                                                                                    testsList
                                                                                                                                                                                                                                                                                // The list lives inside the NestedScrollView, so
                                                                                                                                                                                                                                                                                // nested scrolling is turned off and the outer view
                                                                                                                                                                                                                                                                                // does all the scrolling.
                                                                                                                                                                                                                                                                                testsList.setNestedScrollingEnabled(
                                                                                                                                                                                                                                                                                    false
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                val activity =
                                                                                                                                                                                                                                                                                    this.activity
                                                                                                                                                                                                                                                                                val list =
                                                                                                                                                                                                                                                                                    this.tests
                                                                                                                                                                                                                                                                                val testsAdapter =
                                                                                                                                                                                                                                                                                    CommonTestsAdapter()
                                                                                                                                                                                                                                                                                // "#.##" keeps at most two decimals and drops
                                                                                                                                                                                                                                                                                // trailing zeros. Example: 12.5 gives "12.5" and 7.0
                                                                                                                                                                                                                                                                                // gives "7".
                                                                                                                                                                                                                                                                                testsAdapter.decimalFormat =
                                                                                                                                                                                                                                                                                    DecimalFormat(
                                                                                                                                                                                                                                                                                        "#.##"
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                testsAdapter.context =
                                                                                                                                                                                                                                                                                    activity
                                                                                                                                                                                                                                                                                // The adapter keeps this exact list instance.
                                                                                                                                                                                                                                                                                // loadCommonTests updates it in place for that
                                                                                                                                                                                                                                                                                // reason.
                                                                                                                                                                                                                                                                                testsAdapter.tests =
                                                                                                                                                                                                                                                                                    list
                                                                                                                                                                                                                                                                                // tests was just created empty, so this starts at 0
                                                                                                                                                                                                                                                                                // until loadCommonTests fills it.
                                                                                                                                                                                                                                                                                testsAdapter.displayCount =
                                                                                                                                                                                                                                                                                    if (list != null) list.size else 0
                                                                                                                                                                                                                                                                                this.testsAdapter =
                                                                                                                                                                                                                                                                                    testsAdapter
                                                                                                                                                                                                                                                                                testsList.setAdapter(
                                                                                                                                                                                                                                                                                    testsAdapter
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                val categoriesList =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<ListView>(
                                                                                                                                                                                                                                                                                        ViewIds.lvCategories
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.categoriesListView =
                                                                                                                                                                                                                                                                                    categoriesList
                                                                                                                                                                                                                                                                                // Opens a search for the tapped category name
                                                                                                                                                                                                                                                                                categoriesList.setOnItemClickListener(
                                                                                                                                                                                                                                                                                    object :
                                                                                                                                                                                                                                                                                        AdapterView.OnItemClickListener {
                                                                                                                                                                                                                                                                                        override fun onItemClick(
                                                                                                                                                                                                                                                                                            adapterView: AdapterView<*>?,
                                                                                                                                                                                                                                                                                            view: View?,
                                                                                                                                                                                                                                                                                            position: Int,
                                                                                                                                                                                                                                                                                            id: Long
                                                                                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                                                                                            val activity =
                                                                                                                                                                                                                                                                                                this@OtherUserComparisonFragment.requireActivity()
                                                                                                                                                                                                                                                                                            // position indexes categoryNames directly. This
                                                                                                                                                                                                                                                                                            // holds only because the list adapter is built over
                                                                                                                                                                                                                                                                                            // that same list.
                                                                                                                                                                                                                                                                                            val str =
                                                                                                                                                                                                                                                                                                categoryNames[position]
                                                                                                                                                                                                                                                                                            // The empty check repeats the filter in
                                                                                                                                                                                                                                                                                            // loadCommonCategories, so a tap never starts a
                                                                                                                                                                                                                                                                                            // search with an empty query.
                                                                                                                                                                                                                                                                                            if (str == null || TextUtils.isEmpty(
                                                                                                                                                                                                                                                                                                    str
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            ) return
                                                                                                                                                                                                                                                                                            val bundle =
                                                                                                                                                                                                                                                                                                Bundle()
                                                                                                                                                                                                                                                                                            bundle.putString(
                                                                                                                                                                                                                                                                                                "query",
                                                                                                                                                                                                                                                                                                str
                                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                                            val intent =
                                                                                                                                                                                                                                                                                                Intent(
                                                                                                                                                                                                                                                                                                    activity,
                                                                                                                                                                                                                                                                                                    SearchResultActivity::class.java
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            intent.putExtras(
                                                                                                                                                                                                                                                                                                bundle
                                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                                            activity.startActivity(
                                                                                                                                                                                                                                                                                                intent
                                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                                            // When the host is already a search screen, it is
                                                                                                                                                                                                                                                                                            // finished after the new search starts, so the new
                                                                                                                                                                                                                                                                                            // search replaces it instead of stacking on top.
                                                                                                                                                                                                                                                                                            if (activity is SearchResultActivity) activity.finish()
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    })
                                                                                                                                                                                                                                                                                this.categoriesCard =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.cvCategories
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.countCard =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.cvCount
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.testsCard =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.cvTests
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.placeholderLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.rlPlaceholder
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.progressWheel =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.progress_wheel
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val swipeRefreshLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<SwipeRefreshLayout>(
                                                                                                                                                                                                                                                                                        ViewIds.mSwipeRefreshLayout
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.swipeRefreshLayout =
                                                                                                                                                                                                                                                                                    swipeRefreshLayout
                                                                                                                                                                                                                                                                                this.noInternetLayout =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById(
                                                                                                                                                                                                                                                                                        ViewIds.llNoInternet
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                val nestedScrollView =
                                                                                                                                                                                                                                                                                    relativeLayout.findViewById<NestedScrollView>(
                                                                                                                                                                                                                                                                                        ViewIds.mScroll
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                this.scrollView =
                                                                                                                                                                                                                                                                                    nestedScrollView
                                                                                                                                                                                                                                                                                swipeRefreshLayout.setOnRefreshListener(
                                                                                                                                                                                                                                                                                    object :
                                                                                                                                                                                                                                                                                        SwipeRefreshLayout.OnRefreshListener {
                                                                                                                                                                                                                                                                                        // A pull-to-refresh reloads all three sections.
                                                                                                                                                                                                                                                                                        // isLoading is false by then, so the full-screen
                                                                                                                                                                                                                                                                                        // placeholder is not shown again.
                                                                                                                                                                                                                                                                                        override fun onRefresh() {
                                                                                                                                                                                                                                                                                            loadCommonCategories()
                                                                                                                                                                                                                                                                                            loadCommonTests()
                                                                                                                                                                                                                                                                                            loadCommonCounts()
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    })
                                                                                                                                                                                                                                                                                // Logs each section's first appearance on screen once
                                                                                                                                                                                                                                                                                nestedScrollView.setOnScrollChangeListener(
                                                                                                                                                                                                                                                                                    object :
                                                                                                                                                                                                                                                                                        NestedScrollView.OnScrollChangeListener {
                                                                                                                                                                                                                                                                                        override fun onScrollChange(
                                                                                                                                                                                                                                                                                            v: NestedScrollView,
                                                                                                                                                                                                                                                                                            scrollX: Int,
                                                                                                                                                                                                                                                                                            scrollY: Int,
                                                                                                                                                                                                                                                                                            oldScrollX: Int,
                                                                                                                                                                                                                                                                                            oldScrollY: Int
                                                                                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                                                                                            // Scroll callbacks can arrive after the fragment is
                                                                                                                                                                                                                                                                                            // detached, and they are ignored then.
                                                                                                                                                                                                                                                                                            if (!this@OtherUserComparisonFragment.isAdded) return
                                                                                                                                                                                                                                                                                            val rect =
                                                                                                                                                                                                                                                                                                Rect()
                                                                                                                                                                                                                                                                                            scrollView.getHitRect(
                                                                                                                                                                                                                                                                                                rect
                                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                                            // getLocalVisibleRect overwrites rect and returns
                                                                                                                                                                                                                                                                                            // true while any part of the card is on screen. The
                                                                                                                                                                                                                                                                                            // flag limits the event to one log per fragment
                                                                                                                                                                                                                                                                                            // instance.
                                                                                                                                                                                                                                                                                            if (testsCard.getLocalVisibleRect(
                                                                                                                                                                                                                                                                                                    rect
                                                                                                                                                                                                                                                                                                ) && !testsViewTracked
                                                                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                                                                testsViewTracked =
                                                                                                                                                                                                                                                                                                    true
                                                                                                                                                                                                                                                                                                analytics.logEvent(
                                                                                                                                                                                                                                                                                                    "OtherProfile_CompareTab_Tests_view",
                                                                                                                                                                                                                                                                                                    null as Bundle?
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                            if (categoriesCard.getLocalVisibleRect(
                                                                                                                                                                                                                                                                                                    rect
                                                                                                                                                                                                                                                                                                ) && !categoriesViewTracked
                                                                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                                                                categoriesViewTracked =
                                                                                                                                                                                                                                                                                                    true
                                                                                                                                                                                                                                                                                                analytics.logEvent(
                                                                                                                                                                                                                                                                                                    "OtherProfile_Common_Category_view",
                                                                                                                                                                                                                                                                                                    null as Bundle?
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    })
                                                                                                                                                                                                                                                                                // isLoading must be true before loadCommonCounts
                                                                                                                                                                                                                                                                                // runs, because that method reads it on entry to
                                                                                                                                                                                                                                                                                // decide whether to show the full-screen
                                                                                                                                                                                                                                                                                // placeholder. Only this line sets it to true, and
                                                                                                                                                                                                                                                                                // every response clears it. Later refreshes
                                                                                                                                                                                                                                                                                // therefore rely on the swipe indicator.
                                                                                                                                                                                                                                                                                this.isLoading =
                                                                                                                                                                                                                                                                                    true
                                                                                                                                                                                                                                                                                loadCommonCounts()
                                                                                                                                                                                                                                                                                loadCommonTests()
                                                                                                                                                                                                                                                                                loadCommonCategories()
                                                                                                                                                                                                                                                                                viewAllText.setOnClickListener(
                                                                                                                                                                                                                                                                                    object :
                                                                                                                                                                                                                                                                                        View.OnClickListener {
                                                                                                                                                                                                                                                                                        override fun onClick(
                                                                                                                                                                                                                                                                                            view: View
                                                                                                                                                                                                                                                                                        ) {
                                                                                                                                                                                                                                                                                            // The expanded state is read from the label text
                                                                                                                                                                                                                                                                                            // itself. Any change to the view_all string or its
                                                                                                                                                                                                                                                                                            // text changes which branch runs.
                                                                                                                                                                                                                                                                                            if (viewAllText.getText()
                                                                                                                                                                                                                                                                                                    .toString() == getString(
                                                                                                                                                                                                                                                                                                    StringRes.view_all
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                                                                viewAllText.setText(
                                                                                                                                                                                                                                                                                                    StringRes.view_less
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                                // Expanding shows every loaded test.
                                                                                                                                                                                                                                                                                                testsAdapter.displayCount =
                                                                                                                                                                                                                                                                                                    tests.size
                                                                                                                                                                                                                                                                                                testsAdapter.notifyDataSetChanged()
                                                                                                                                                                                                                                                                                                // Row count changed, so the list height is set again
                                                                                                                                                                                                                                                                                                // for the NestedScrollView layout.
                                                                                                                                                                                                                                                                                                DimensionUtil.adjustListViewHeight(
                                                                                                                                                                                                                                                                                                    testsListView
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                viewAllText.setText(
                                                                                                                                                                                                                                                                                                    StringRes.view_all
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                                // Collapsing sets the count to three rows. The first
                                                                                                                                                                                                                                                                                                // load shows up to five.
                                                                                                                                                                                                                                                                                                testsAdapter.displayCount =
                                                                                                                                                                                                                                                                                                    3
                                                                                                                                                                                                                                                                                                testsAdapter.notifyDataSetChanged()
                                                                                                                                                                                                                                                                                                DimensionUtil.adjustListViewHeight(
                                                                                                                                                                                                                                                                                                    testsListView
                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    })
                                                                                                                                                                                                                                                                                relativeLayout.findViewById<TextView>(
                                                                                                                                                                                                                                                                                    ViewIds.tvTryAgain
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                    .setOnClickListener(
                                                                                                                                                                                                                                                                                        object :
                                                                                                                                                                                                                                                                                            View.OnClickListener {
                                                                                                                                                                                                                                                                                            override fun onClick(
                                                                                                                                                                                                                                                                                                view: View
                                                                                                                                                                                                                                                                                            ) {
                                                                                                                                                                                                                                                                                                // Retries all three sections. The placeholder's
                                                                                                                                                                                                                                                                                                // loading state is not re-entered, because isLoading
                                                                                                                                                                                                                                                                                                // stays false after the first responses.
                                                                                                                                                                                                                                                                                                loadCommonCategories()
                                                                                                                                                                                                                                                                                                loadCommonTests()
                                                                                                                                                                                                                                                                                                loadCommonCounts()
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                                return relativeLayout
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvViewAll1)
                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvUserTotalUpvotes)
                                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvUserTotalAnswers)
                                                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvUserTestAttempted)
                                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvUserName2)
                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvUserName1)
                                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvUserLevel)
                                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvUserDocumentsRead)
                                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvUserDocumentsRated)
                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvUserCorrectAnswers)
                                                                                                                                                                                                                                            )
                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvUserAverageRank)
                                                                                                                                                                                                                                        )
                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvUserAveragePercentile)
                                                                                                                                                                                                                                    )
                                                                                                                                                                                                                                )
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvUserAveragePercentage)
                                                                                                                                                                                                                                )
                                                                                                                                                                                                                            )
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvUserAverageAccuracy)
                                                                                                                                                                                                                            )
                                                                                                                                                                                                                        )
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvOtherUserTotalUpvotes)
                                                                                                                                                                                                                        )
                                                                                                                                                                                                                    )
                                                                                                                                                                                                                }
                                                                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvOtherUserTotalAnswers)
                                                                                                                                                                                                                    )
                                                                                                                                                                                                                )
                                                                                                                                                                                                            }
                                                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvOtherUserTestAttempted)
                                                                                                                                                                                                                )
                                                                                                                                                                                                            )
                                                                                                                                                                                                        }
                                                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvOtherUserName2)
                                                                                                                                                                                                            )
                                                                                                                                                                                                        )
                                                                                                                                                                                                    }
                                                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvOtherUserName1)
                                                                                                                                                                                                        )
                                                                                                                                                                                                    )
                                                                                                                                                                                                }
                                                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvOtherUserLevel)
                                                                                                                                                                                                    )
                                                                                                                                                                                                )
                                                                                                                                                                                            }
                                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvOtherUserDocumentsRead)
                                                                                                                                                                                                )
                                                                                                                                                                                            )
                                                                                                                                                                                        }
                                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvOtherUserDocumentsRated)
                                                                                                                                                                                            )
                                                                                                                                                                                        )
                                                                                                                                                                                    }
                                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvOtherUserCorrectAnswers)
                                                                                                                                                                                        )
                                                                                                                                                                                    )
                                                                                                                                                                                }
                                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvOtherUserAverageRank)
                                                                                                                                                                                    )
                                                                                                                                                                                )
                                                                                                                                                                            }
                                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvOtherUserAveragePercentile)
                                                                                                                                                                                )
                                                                                                                                                                            )
                                                                                                                                                                        }
                                                                                                                                                                        throw NullPointerException(
                                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvOtherUserAveragePercentage)
                                                                                                                                                                            )
                                                                                                                                                                        )
                                                                                                                                                                    }
                                                                                                                                                                    throw NullPointerException(
                                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvOtherUserAverageAccuracy)
                                                                                                                                                                        )
                                                                                                                                                                    )
                                                                                                                                                                }
                                                                                                                                                                throw NullPointerException(
                                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                                        view.getResources().getResourceName(ViewIds.tvFollowingValue)
                                                                                                                                                                    )
                                                                                                                                                                )
                                                                                                                                                            }
                                                                                                                                                            throw NullPointerException(
                                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                                    view.getResources().getResourceName(ViewIds.tvFollowingLabel)
                                                                                                                                                                )
                                                                                                                                                            )
                                                                                                                                                        }
                                                                                                                                                        throw NullPointerException(
                                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                                view.getResources().getResourceName(ViewIds.tvFollowersValue)
                                                                                                                                                            )
                                                                                                                                                        )
                                                                                                                                                    }
                                                                                                                                                    throw NullPointerException(
                                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                                            view.getResources().getResourceName(ViewIds.tvFollowersLabel)
                                                                                                                                                        )
                                                                                                                                                    )
                                                                                                                                                }
                                                                                                                                                throw NullPointerException(
                                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                                        view.getResources().getResourceName(ViewIds.space)
                                                                                                                                                    )
                                                                                                                                                )
                                                                                                                                            }
                                                                                                                                            throw NullPointerException(
                                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                                    view.getResources().getResourceName(ViewIds.mSwipeRefreshLayout)
                                                                                                                                                )
                                                                                                                                            )
                                                                                                                                        }
                                                                                                                                        throw NullPointerException(
                                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                                view.getResources().getResourceName(ViewIds.mScroll)
                                                                                                                                            )
                                                                                                                                        )
                                                                                                                                    }
                                                                                                                                    throw NullPointerException(
                                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                                            view.getResources().getResourceName(ViewIds.lvTests)
                                                                                                                                        )
                                                                                                                                    )
                                                                                                                                }
                                                                                                                                throw NullPointerException(
                                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                                        view.getResources().getResourceName(ViewIds.lvCategories)
                                                                                                                                    )
                                                                                                                                )
                                                                                                                            }
                                                                                                                            throw NullPointerException(
                                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                                    view.getResources().getResourceName(ViewIds.llTotalUpvotes)
                                                                                                                                )
                                                                                                                            )
                                                                                                                        }
                                                                                                                        throw NullPointerException(
                                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                                view.getResources().getResourceName(ViewIds.llTotalAnswers)
                                                                                                                            )
                                                                                                                        )
                                                                                                                    }
                                                                                                                    throw NullPointerException(
                                                                                                                        "Missing required view with ID: ".plus(
                                                                                                                            view.getResources().getResourceName(ViewIds.llTestAttempted)
                                                                                                                        )
                                                                                                                    )
                                                                                                                }
                                                                                                                throw NullPointerException(
                                                                                                                    "Missing required view with ID: ".plus(
                                                                                                                        view.getResources().getResourceName(ViewIds.llLevel)
                                                                                                                    )
                                                                                                                )
                                                                                                            }
                                                                                                            throw NullPointerException(
                                                                                                                "Missing required view with ID: ".plus(
                                                                                                                    view.getResources().getResourceName(ViewIds.llDocumentsRead)
                                                                                                                )
                                                                                                            )
                                                                                                        }
                                                                                                        throw NullPointerException(
                                                                                                            "Missing required view with ID: ".plus(
                                                                                                                view.getResources().getResourceName(ViewIds.llDocumentsRated)
                                                                                                            )
                                                                                                        )
                                                                                                    }
                                                                                                    throw NullPointerException(
                                                                                                        "Missing required view with ID: ".plus(
                                                                                                            view.getResources().getResourceName(ViewIds.llCorrectAnswers)
                                                                                                        )
                                                                                                    )
                                                                                                }
                                                                                                throw NullPointerException(
                                                                                                    "Missing required view with ID: ".plus(
                                                                                                        view.getResources().getResourceName(ViewIds.llAverageRank)
                                                                                                    )
                                                                                                )
                                                                                            }
                                                                                            throw NullPointerException(
                                                                                                "Missing required view with ID: ".plus(
                                                                                                    view.getResources().getResourceName(ViewIds.llAveragePercentile)
                                                                                                )
                                                                                            )
                                                                                        }
                                                                                        throw NullPointerException(
                                                                                            "Missing required view with ID: ".plus(
                                                                                                view.getResources().getResourceName(ViewIds.llAveragePercentage)
                                                                                            )
                                                                                        )
                                                                                    }
                                                                                    throw NullPointerException(
                                                                                        "Missing required view with ID: ".plus(
                                                                                            view.getResources().getResourceName(ViewIds.llAverageAccuracy)
                                                                                        )
                                                                                    )
                                                                                }
                                                                                throw NullPointerException(
                                                                                    "Missing required view with ID: ".plus(
                                                                                        view.getResources().getResourceName(ViewIds.ivUserLevel)
                                                                                    )
                                                                                )
                                                                            }
                                                                            throw NullPointerException(
                                                                                "Missing required view with ID: ".plus(
                                                                                    view.getResources().getResourceName(ViewIds.ivTotalUpvotes)
                                                                                )
                                                                            )
                                                                        }
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: ".plus(
                                                                                view.getResources().getResourceName(ViewIds.ivTotalAnswers)
                                                                            )
                                                                        )
                                                                    }
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: ".plus(
                                                                            view.getResources().getResourceName(ViewIds.ivTestAttempted)
                                                                        )
                                                                    )
                                                                }
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        view.getResources().getResourceName(ViewIds.ivImageFollwers)
                                                                    )
                                                                )
                                                            }
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    view.getResources().getResourceName(ViewIds.ivImageFollowing)
                                                                )
                                                            )
                                                        }
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                view.getResources().getResourceName(ViewIds.ivDocumentsRead)
                                                            )
                                                        )
                                                    }
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            view.getResources().getResourceName(ViewIds.ivDocumentsRated)
                                                        )
                                                    )
                                                }
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        view.getResources().getResourceName(ViewIds.ivCorrectAnswers)
                                                    )
                                                )
                                            }
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    view.getResources().getResourceName(ViewIds.ivAverageRank)
                                                )
                                            )
                                        }
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                view.getResources().getResourceName(ViewIds.ivAveragePercentile)
                                            )
                                        )
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.getResources().getResourceName(ViewIds.ivAveragePercentage)
                                        )
                                    )
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.getResources().getResourceName(ViewIds.ivAverageAccuracy)
                                    )
                                )
                            }
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.getResources().getResourceName(ViewIds.infinity)
                                )
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.getResources().getResourceName(ViewIds.cvTests)
                            )
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(ViewIds.cvFollowing)
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(ViewIds.cvFollowers)
                    )
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(ViewIds.cvCount)
                )
            )
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(ViewIds.cvCategories)
            )
        )
    }

    /**
     * Loads the category names both users share into the categories card. A failure or an empty
     * result hides the card.
     */
    fun loadCommonCategories() {
        val builder = CommonParams.Builder()
        // Reads the same user_id argument as userId, with the same empty-string default.
        val string = requireArguments().getString("user_id", "")
        builder.add(string, "UserId")
        builder.add(this.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiService().getCommonCategoriesOfInterest(
            params.getMap()
        ).enqueue(object :
            ResponseResolver<ArrayList<String>>(
                this@OtherUserComparisonFragment.activity,
                "Comparison_Common_CategoriesOfInterest",
                params.toString()
            ) {
            override fun failure(aPIError: APIError) {
                this@OtherUserComparisonFragment.isLoading = false
                this@OtherUserComparisonFragment.categoriesCard.setVisibility(View.GONE)
            }

            override fun success(arrayList: ArrayList<String>) {
                this@OtherUserComparisonFragment.isLoading = false
                // Categories are not rebuilt after the fragment is detached, because
                // requireActivity below would throw.
                if (!this@OtherUserComparisonFragment.isAdded) return
                // An empty response hides the categories card. A failure hides it too.
                if (arrayList.size != 0) {
                    this@OtherUserComparisonFragment.categoryNames.clear()
                    for (str in arrayList) {
                        // Empty names are dropped here, so positions in categoryNames match the
                        // rows shown in the list. The item click handler relies on that.
                        if (!TextUtils.isEmpty(str)) this@OtherUserComparisonFragment.categoryNames.add(
                            str
                        )
                    }
                    // A new adapter is built on each success, over the same categoryNames list.
                    val arrayAdapter = ArrayAdapter<String>(
                        this@OtherUserComparisonFragment.requireActivity(),
                        LayoutIds.item_simple_list,
                        this@OtherUserComparisonFragment.categoryNames
                    )
                    this@OtherUserComparisonFragment.categoriesListView.setNestedScrollingEnabled(
                        false
                    )
                    this@OtherUserComparisonFragment.categoriesListView.setAdapter(
                        arrayAdapter
                    )
                    // The list sits inside the scroll view with nested scrolling off, so its
                    // height is set again after the rows change.
                    DimensionUtil.adjustListViewHeight(this@OtherUserComparisonFragment.categoriesListView)
                    this@OtherUserComparisonFragment.categoriesCard.setVisibility(View.VISIBLE)
                } else this@OtherUserComparisonFragment.categoriesCard.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Loads the side-by-side counts. Each row is shown only when both users have a value, and the
     * numerically larger value is highlighted, except for rank. Runs on first load, refresh and
     * retry.
     */
    fun loadCommonCounts() {
        // This block runs only on the first load from onCreateView. Refresh and try-again calls
        // find isLoading already false, so they leave the current content on screen.
        if (this.isLoading) {
            binding.mSwipeRefreshLayout.setVisibility(View.GONE)
            this.placeholderLayout.setVisibility(View.VISIBLE)
            this.placeholderText.setText(CommonUtil.getLoadingText(this.requireActivity()))
            this.progressWheel.spin()
            this.progressWheel.setVisibility(View.VISIBLE)
        }
        val builder = CommonParams.Builder()
        builder.add(this.userId, "UserId")
        builder.add(this.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiService().getCommonCounts(
            params.getMap()
        ).enqueue(object :
            ResponseResolver<CommonCounts?>(
                this@OtherUserComparisonFragment.activity,
                "Comparison_UsersCountComparison",
                params.toString()
            ) {
            override fun failure(aPIError: APIError) {
                this@OtherUserComparisonFragment.isLoading = false
                this@OtherUserComparisonFragment.binding.mSwipeRefreshLayout.setVisibility(View.VISIBLE)
                // binding.mSwipeRefreshLayout and swipeRefreshLayout are the same view, found by
                // the same ID. Only the counts callbacks stop the refresh indicator, so a refresh
                // spins until this request finishes.
                this@OtherUserComparisonFragment.swipeRefreshLayout.setRefreshing(false)
                this@OtherUserComparisonFragment.placeholderLayout.setVisibility(View.VISIBLE)
                // With no connection, the no-internet block is shown and the placeholder text
                // stays as it was. Any other error replaces the placeholder text with the server's
                // message and hides the no-internet block.
                if (aPIError.isNetworkError()) this@OtherUserComparisonFragment.noInternetLayout.setVisibility(
                    0
                )
                else {
                    this@OtherUserComparisonFragment.placeholderText.setText(aPIError.getErrorMessage())
                    this@OtherUserComparisonFragment.noInternetLayout.setVisibility(View.GONE)
                }
                this@OtherUserComparisonFragment.progressWheel.stopSpinning()
                this@OtherUserComparisonFragment.progressWheel.setVisibility(View.GONE)
            }

            override fun success(commonCounts: CommonCounts?) {
                this@OtherUserComparisonFragment.isLoading = false
                this@OtherUserComparisonFragment.binding.mSwipeRefreshLayout.setVisibility(View.VISIBLE)
                this@OtherUserComparisonFragment.swipeRefreshLayout.setRefreshing(false)
                this@OtherUserComparisonFragment.progressWheel.stopSpinning()
                this@OtherUserComparisonFragment.progressWheel.setVisibility(View.GONE)
                this@OtherUserComparisonFragment.placeholderLayout.setVisibility(View.GONE)
                // Loading state and visibility are reset before this check, so the placeholder is
                // cleared even when the rows are not filled in.
                if (!this@OtherUserComparisonFragment.isAdded) return

                // The count card is shown only when the response and both users' count objects are
                // present. Otherwise the whole card is hidden and no row is touched.
                if (commonCounts != null && commonCounts.getUserCounts() != null && commonCounts.getOtherUserCounts() != null) {
                    this@OtherUserComparisonFragment.countCard.setVisibility(View.VISIBLE)
                    val userCounts = commonCounts.getUserCounts()
                    val otherCounts = commonCounts.getOtherUserCounts()

                    // Each row is shown only when both users have a non-empty value for it. A
                    // single missing side hides the row, so no value is compared against an empty
                    // string.
                    if (!TextUtils.isEmpty(userCounts.getTestAttempted()) && !TextUtils.isEmpty(otherCounts.getTestAttempted())) {
                        this@OtherUserComparisonFragment.testAttemptedLayout.setVisibility(View.VISIBLE)
                        // The banner is updated only inside the tests-attempted branch. If either
                        // tests-attempted value is empty, the banner keeps its layout state.
                        val isSubscribed: Boolean =
                            this@OtherUserComparisonFragment.userCacheManager.getUser() != null && this@OtherUserComparisonFragment.userCacheManager.getUser()
                                .hasSubscription()
                        var firstName: String
                        try {
                            // otherUserName can be null, because the argument is optional. The !!
                            // then throws, and the catch falls back to an empty first name.
                            // Example: "first second" gives "first", and null gives "".
                            firstName =
                                this@OtherUserComparisonFragment.otherUserName!!.split(" ")
                                    .toTypedArray()[0]
                        } catch (e: Exception) {
                            e.printStackTrace()
                            firstName = ""
                        }
                        // Subscribed users get no banner. Everyone else gets the compete-with
                        // banner filled with the other user's first name.
                        if (isSubscribed) {
                            this@OtherUserComparisonFragment.infinityBannerCard.setVisibility(View.GONE)
                        } else {
                            this@OtherUserComparisonFragment.logoImage.setImageResource(DrawableRes.ic_compete_with_friend)
                            this@OtherUserComparisonFragment.infinityBannerCard.setVisibility(View.VISIBLE)
                            this@OtherUserComparisonFragment.adMainText.setVisibility(View.GONE)
                            this@OtherUserComparisonFragment.adSubText.setText(
                                this@OtherUserComparisonFragment.getString(StringRes.complete_with_friends)
                                    .replace("Name", firstName)
                            )
                            this@OtherUserComparisonFragment.adSubText.setVisibility(View.VISIBLE)
                            // Builds the banner subtitle. A first name of "first" gives "with
                            // first". A missing name gives "with " followed by nothing.
                            val sb = StringBuilder("with ")
                            sb.append(firstName)
                            this@OtherUserComparisonFragment.binding.infinity.subtitle2.text =
                                sb.toString()
                            this@OtherUserComparisonFragment.infinityBannerCard.setOnClickListener(
                                InfinityBannerClickListener(this@OtherUserComparisonFragment)
                            )
                        }
                        this@OtherUserComparisonFragment.userTestAttemptedText.setText(userCounts.getTestAttempted())
                        this@OtherUserComparisonFragment.otherUserTestAttemptedText.setText(otherCounts.getTestAttempted())
                        val userValue = userCounts.getTestAttempted()
                        val userTestAttemptedText =
                            this@OtherUserComparisonFragment.userTestAttemptedText
                        val otherValue = otherCounts.getTestAttempted()
                        val otherUserTestAttemptedText =
                            this@OtherUserComparisonFragment.otherUserTestAttemptedText
                        val icon = this@OtherUserComparisonFragment.binding.ivTestAttempted
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userTestAttemptedText,
                            otherValue,
                            otherUserTestAttemptedText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.testAttemptedLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getLevel()) && !TextUtils.isEmpty(otherCounts.getLevel())) {
                        this@OtherUserComparisonFragment.levelLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userLevelText.setText(userCounts.getLevel())
                        this@OtherUserComparisonFragment.otherUserLevelText.setText(otherCounts.getLevel())
                        val userValue = userCounts.getLevel()
                        val userLevelText = this@OtherUserComparisonFragment.userLevelText
                        val otherValue = otherCounts.getLevel()
                        val otherUserLevelText =
                            this@OtherUserComparisonFragment.otherUserLevelText
                        val icon = this@OtherUserComparisonFragment.binding.ivUserLevel
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userLevelText,
                            otherValue,
                            otherUserLevelText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.levelLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getDocumentsRead()) && !TextUtils.isEmpty(otherCounts.getDocumentsRead())) {
                        this@OtherUserComparisonFragment.documentsReadLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userDocumentsReadText.setText(userCounts.getDocumentsRead())
                        this@OtherUserComparisonFragment.otherUserDocumentsReadText.setText(otherCounts.getDocumentsRead())
                        val userValue = userCounts.getDocumentsRead()
                        val userDocumentsReadText =
                            this@OtherUserComparisonFragment.userDocumentsReadText
                        val otherValue = otherCounts.getDocumentsRead()
                        val otherUserDocumentsReadText =
                            this@OtherUserComparisonFragment.otherUserDocumentsReadText
                        val icon = this@OtherUserComparisonFragment.binding.ivDocumentsRead
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userDocumentsReadText,
                            otherValue,
                            otherUserDocumentsReadText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.documentsReadLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getDocumentsRated()) && !TextUtils.isEmpty(otherCounts.getDocumentsRated())) {
                        this@OtherUserComparisonFragment.documentsRatedLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userDocumentsRatedText.setText(userCounts.getDocumentsRated())
                        this@OtherUserComparisonFragment.otherUserDocumentsRatedText.setText(otherCounts.getDocumentsRated())
                        val userValue = userCounts.getDocumentsRated()
                        val userDocumentsRatedText =
                            this@OtherUserComparisonFragment.userDocumentsRatedText
                        val otherValue = otherCounts.getDocumentsRated()
                        val otherUserDocumentsRatedText =
                            this@OtherUserComparisonFragment.otherUserDocumentsRatedText
                        val icon = this@OtherUserComparisonFragment.binding.ivDocumentsRated
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userDocumentsRatedText,
                            otherValue,
                            otherUserDocumentsRatedText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.documentsRatedLayout.setVisibility(View.GONE)
                    // A rank of "0" means no rank, so the other side is highlighted instead
                    if (!TextUtils.isEmpty(userCounts.getAverageRank()) && !TextUtils.isEmpty(otherCounts.getAverageRank())) {
                        this@OtherUserComparisonFragment.averageRankLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userAverageRankText.setText(userCounts.getAverageRank())
                        this@OtherUserComparisonFragment.otherUserAverageRankText.setText(otherCounts.getAverageRank())
                        val userRank = userCounts.getAverageRank()
                        val otherRank = otherCounts.getAverageRank()
                        // Rank is the one row where the lower number wins, so this block does not
                        // use applyComparisonHighlight. Example: user "12" and other "30" makes
                        // the user green with ic_toggle_left. User "12" and other "0" also makes
                        // the user green, because "0" counts as no rank. User "0" and other "30"
                        // makes the other side green.
                        if (userRank.toDouble() > otherRank.toDouble()) {
                            this@OtherUserComparisonFragment.binding.ivAverageRank.setVisibility(View.VISIBLE)
                            // Only the exact text "0" counts as no rank. A value like "0.0" takes
                            // the normal lower-wins path.
                            if (otherRank == "0") {
                                // In setTypeface, style 0 is Typeface.NORMAL and 1 is
                                // Typeface.BOLD. The winning side gets bold green and the other
                                // side normal almost_black.
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTypeface(
                                    null as Typeface?,
                                    0
                                )
                                this@OtherUserComparisonFragment.userAverageRankText.setTypeface(
                                    null as Typeface?,
                                    1
                                )
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.almost_black
                                    )
                                )
                                this@OtherUserComparisonFragment.userAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.green
                                    )
                                )
                                // ic_toggle_left points at the signed-in user's side and
                                // ic_toggle_right at the other user's. This matches
                                // applyComparisonHighlight.
                                this@OtherUserComparisonFragment.binding.ivAverageRank.setBackground(
                                    ContextCompat.getDrawable(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        DrawableRes.ic_toggle_left
                                    )
                                )
                            } else {
                                this@OtherUserComparisonFragment.userAverageRankText.setTypeface(
                                    null as Typeface?,
                                    0
                                )
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTypeface(
                                    null as Typeface?,
                                    1
                                )
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.green
                                    )
                                )
                                this@OtherUserComparisonFragment.userAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.almost_black
                                    )
                                )
                                this@OtherUserComparisonFragment.binding.ivAverageRank.setBackground(
                                    ContextCompat.getDrawable(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        DrawableRes.ic_toggle_right
                                    )
                                )
                            }
                        } else if (userRank.toDouble() < otherRank.toDouble()) {
                            this@OtherUserComparisonFragment.binding.ivAverageRank.setVisibility(View.VISIBLE)
                            if (userRank == "0") {
                                this@OtherUserComparisonFragment.userAverageRankText.setTypeface(
                                    null as Typeface?,
                                    0
                                )
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTypeface(
                                    null as Typeface?,
                                    1
                                )
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.green
                                    )
                                )
                                this@OtherUserComparisonFragment.userAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.almost_black
                                    )
                                )
                                this@OtherUserComparisonFragment.binding.ivAverageRank.setBackground(
                                    ContextCompat.getDrawable(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        DrawableRes.ic_toggle_right
                                    )
                                )
                            } else {
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTypeface(
                                    null as Typeface?,
                                    0
                                )
                                this@OtherUserComparisonFragment.userAverageRankText.setTypeface(
                                    null as Typeface?,
                                    1
                                )
                                this@OtherUserComparisonFragment.otherUserAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.almost_black
                                    )
                                )
                                this@OtherUserComparisonFragment.userAverageRankText.setTextColor(
                                    ContextCompat.getColor(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        ColorRes.green
                                    )
                                )
                                this@OtherUserComparisonFragment.binding.ivAverageRank.setBackground(
                                    ContextCompat.getDrawable(
                                        this@OtherUserComparisonFragment.requireActivity(),
                                        DrawableRes.ic_toggle_left
                                    )
                                )
                            }
                        } else if (userRank.toDouble() == otherRank.toDouble()) {
                            this@OtherUserComparisonFragment.userAverageRankText.setTextColor(
                                ContextCompat.getColor(
                                    this@OtherUserComparisonFragment.requireActivity(),
                                    ColorRes.almost_black
                                )
                            )
                            this@OtherUserComparisonFragment.userAverageRankText.setTypeface(
                                null as Typeface?,
                                0
                            )
                            this@OtherUserComparisonFragment.otherUserAverageRankText.setTextColor(
                                ContextCompat.getColor(
                                    this@OtherUserComparisonFragment.requireActivity(),
                                    ColorRes.almost_black
                                )
                            )
                            this@OtherUserComparisonFragment.otherUserAverageRankText.setTypeface(
                                null as Typeface?,
                                0
                            )
                            // On a tie the icon is made invisible. The other branches here set
                            // its background and make it visible again.
                            this@OtherUserComparisonFragment.binding.ivAverageRank.setVisibility(View.INVISIBLE)
                        }
                    } else this@OtherUserComparisonFragment.averageRankLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getAveragePercentage()) && !TextUtils.isEmpty(otherCounts.getAveragePercentage())) {
                        this@OtherUserComparisonFragment.averagePercentageLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userAveragePercentageText.setText(userCounts.getAveragePercentage())
                        this@OtherUserComparisonFragment.otherUserAveragePercentageText.setText(otherCounts.getAveragePercentage())
                        val userValue = userCounts.getAveragePercentage()
                        val userAveragePercentageText =
                            this@OtherUserComparisonFragment.userAveragePercentageText
                        val otherValue = otherCounts.getAveragePercentage()
                        val otherUserAveragePercentageText =
                            this@OtherUserComparisonFragment.otherUserAveragePercentageText
                        val icon = this@OtherUserComparisonFragment.binding.ivAveragePercentage
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userAveragePercentageText,
                            otherValue,
                            otherUserAveragePercentageText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.averagePercentageLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getAveragePercentile()) && !TextUtils.isEmpty(otherCounts.getAveragePercentile())) {
                        this@OtherUserComparisonFragment.averagePercentileLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userAveragePercentileText.setText(userCounts.getAveragePercentile())
                        this@OtherUserComparisonFragment.otherUserAveragePercentileText.setText(otherCounts.getAveragePercentile())
                        val userValue = userCounts.getAveragePercentile()
                        val userAveragePercentileText =
                            this@OtherUserComparisonFragment.userAveragePercentileText
                        val otherValue = otherCounts.getAveragePercentile()
                        val otherUserAveragePercentileText =
                            this@OtherUserComparisonFragment.otherUserAveragePercentileText
                        val icon = this@OtherUserComparisonFragment.binding.ivAveragePercentile
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userAveragePercentileText,
                            otherValue,
                            otherUserAveragePercentileText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.averagePercentileLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getAverageAccuracy()) && !TextUtils.isEmpty(otherCounts.getAverageAccuracy())) {
                        this@OtherUserComparisonFragment.averageAccuracyLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userAverageAccuracyText.setText(userCounts.getAverageAccuracy())
                        this@OtherUserComparisonFragment.otherUserAverageAccuracyText.setText(otherCounts.getAverageAccuracy())
                        val userValue = userCounts.getAverageAccuracy()
                        val userAverageAccuracyText =
                            this@OtherUserComparisonFragment.userAverageAccuracyText
                        val otherValue = otherCounts.getAverageAccuracy()
                        val otherUserAverageAccuracyText =
                            this@OtherUserComparisonFragment.otherUserAverageAccuracyText
                        val icon = this@OtherUserComparisonFragment.binding.ivAverageAccuracy
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userAverageAccuracyText,
                            otherValue,
                            otherUserAverageAccuracyText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.averageAccuracyLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getCorrectAnswers()) && !TextUtils.isEmpty(otherCounts.getCorrectAnswers())) {
                        this@OtherUserComparisonFragment.correctAnswersLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userCorrectAnswersText.setText(userCounts.getCorrectAnswers())
                        this@OtherUserComparisonFragment.otherUserCorrectAnswersText.setText(otherCounts.getCorrectAnswers())
                        val userValue = userCounts.getCorrectAnswers()
                        val userCorrectAnswersText =
                            this@OtherUserComparisonFragment.userCorrectAnswersText
                        val otherValue = otherCounts.getCorrectAnswers()
                        val otherUserCorrectAnswersText =
                            this@OtherUserComparisonFragment.otherUserCorrectAnswersText
                        val icon = this@OtherUserComparisonFragment.binding.ivCorrectAnswers
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userCorrectAnswersText,
                            otherValue,
                            otherUserCorrectAnswersText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.correctAnswersLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getTotalUpvotes()) && !TextUtils.isEmpty(otherCounts.getTotalUpvotes())) {
                        this@OtherUserComparisonFragment.totalUpvotesLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userTotalUpvotesText.setText(userCounts.getTotalUpvotes())
                        this@OtherUserComparisonFragment.otherUserTotalUpvotesText.setText(otherCounts.getTotalUpvotes())
                        val userValue = userCounts.getTotalUpvotes()
                        val userTotalUpvotesText =
                            this@OtherUserComparisonFragment.userTotalUpvotesText
                        val otherValue = otherCounts.getTotalUpvotes()
                        val otherUserTotalUpvotesText =
                            this@OtherUserComparisonFragment.otherUserTotalUpvotesText
                        val icon = this@OtherUserComparisonFragment.binding.ivTotalUpvotes
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userTotalUpvotesText,
                            otherValue,
                            otherUserTotalUpvotesText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.totalUpvotesLayout.setVisibility(View.GONE)
                    if (!TextUtils.isEmpty(userCounts.getTotalAnswers()) && !TextUtils.isEmpty(otherCounts.getTotalAnswers())) {
                        this@OtherUserComparisonFragment.totalAnswersLayout.setVisibility(View.VISIBLE)
                        this@OtherUserComparisonFragment.userTotalAnswersText.setText(userCounts.getTotalAnswers())
                        this@OtherUserComparisonFragment.otherUserTotalAnswersText.setText(otherCounts.getTotalAnswers())
                        val userValue = userCounts.getTotalAnswers()
                        val userTotalAnswersText =
                            this@OtherUserComparisonFragment.userTotalAnswersText
                        val otherValue = otherCounts.getTotalAnswers()
                        val otherUserTotalAnswersText =
                            this@OtherUserComparisonFragment.otherUserTotalAnswersText
                        val icon = this@OtherUserComparisonFragment.binding.ivTotalAnswers
                        val fragment =
                            this@OtherUserComparisonFragment
                        Companion.applyComparisonHighlight(
                            fragment,
                            userValue,
                            userTotalAnswersText,
                            otherValue,
                            otherUserTotalAnswersText,
                            icon
                        )
                    } else this@OtherUserComparisonFragment.totalAnswersLayout.setVisibility(View.GONE)
                } else this@OtherUserComparisonFragment.countCard.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Loads the tests both users share into the tests card. Up to five are shown until "view all"
     * is tapped.
     */
    fun loadCommonTests() {
        val builder = CommonParams.Builder()
        val string = requireArguments().getString("user_id", "")
        builder.add(string, "UserId")
        builder.add(this.userCacheManager.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        RestClient.getApiService().getCommonTests(
            params.getMap()
        ).enqueue(object :
            ResponseResolver<ArrayList<CommonTest>>(
                this@OtherUserComparisonFragment.activity,
                "Comparison_GetMyCommonTestWithUser",
                params.toString()
            ) {
            override fun failure(aPIError: APIError) {
                this@OtherUserComparisonFragment.isLoading = false
                this@OtherUserComparisonFragment.testsCard.setVisibility(View.GONE)
            }

            override fun success(arrayList: ArrayList<CommonTest>) {
                var count: Int
                this@OtherUserComparisonFragment.isLoading = false
                // An empty response hides the tests card and leaves the previously loaded tests in
                // the list.
                if (arrayList.size != 0) {
                    this@OtherUserComparisonFragment.testsCard.setVisibility(View.VISIBLE)
                    // At most five tests are shown until "view all" is tapped
                    if (arrayList.size > 5) {
                        count = 5
                        this@OtherUserComparisonFragment.viewAllText.setVisibility(View.VISIBLE)
                    } else {
                        count = arrayList.size
                        this@OtherUserComparisonFragment.viewAllText.setVisibility(View.GONE)
                    }
                    // The list is cleared and refilled in place because the adapter holds this
                    // same instance from onCreateView. Assigning a new list to tests would leave
                    // the adapter showing the old one.
                    this@OtherUserComparisonFragment.tests.clear()
                    this@OtherUserComparisonFragment.tests.addAll(arrayList)
                    val adapter = this@OtherUserComparisonFragment.testsAdapter
                    // Example: 8 tests gives a count of 5 with "view all" shown, and 4 tests gives
                    // a count of 4 with it hidden.
                    adapter.displayCount = count
                    adapter.notifyDataSetChanged()
                    // The list does not scroll itself inside the NestedScrollView, so its height
                    // is set again whenever the number of rows changes.
                    DimensionUtil.adjustListViewHeight(this@OtherUserComparisonFragment.testsListView)
                } else this@OtherUserComparisonFragment.testsCard.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Handles both follow cards. The followers tap does not return, so it falls through to the
     * check below, which exits because the ID differs.
     */
    override fun onClick(itemView: View) {
        if (itemView.id == ViewIds.cvFollowers) {
            analytics.logEvent("OtherProfile_followers_btn_click", null as Bundle?)
            val intent = Intent(getActivity(), FollowActivity::class.java)
            val bundle = Bundle()
            // api_type 1 is sent for the followers card and 2 for the following card. Both list
            // the other user's connections through userid.
            bundle.putInt("api_type", 1)
            bundle.putBoolean("isFromOthersFollowing", true)
            bundle.putString("userid", this.userId.toString())
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Any view other than the following card stops here, including the followers card after
        // its own screen has started.
        if (itemView.id != ViewIds.cvFollowing) {
            return
        }
        analytics.logEvent("OtherProfile_following_btn_click", null as Bundle?)
        val intent = Intent(getActivity(), FollowActivity::class.java)
        val bundle2 = Bundle()
        bundle2.putInt("api_type", 2)
        bundle2.putBoolean("isFromOthersFollowing", true)
        bundle2.putString("userid", this.userId.toString())
        intent.putExtras(bundle2)
        startActivity(intent)
    }


    /**
     * applyComparisonHighlight styles one count row. The larger number turns bold green and the
     * icon points to its side. A tie leaves both sides normal almost_black and hides the icon.
     */
    companion object {
        // Highlights the larger of the two values in green and points the toggle icon at it
        @JvmStatic
        fun applyComparisonHighlight(
            this_: OtherUserComparisonFragment,
            userValue: String,
            userText: TextView,
            otherValue: String,
            otherText: TextView,
            icon: ImageView
        ) {
            val userVal = userValue.toDouble()
            val otherVal = otherValue.toDouble()

            // If either value parses to NaN, no branch matches because every comparison with NaN
            // is false. The row then keeps whatever styling it had before.
            when {
                userVal > otherVal -> {
                    icon.visibility = View.VISIBLE
                    userText.setTextColor(
                        ContextCompat.getColor(this_.requireActivity(), ColorRes.green)
                    )
                    userText.setTypeface(null, Typeface.BOLD)
                    otherText.setTextColor(
                        ContextCompat.getColor(this_.requireActivity(), ColorRes.almost_black)
                    )
                    otherText.setTypeface(null, Typeface.NORMAL)
                    icon.setBackground(
                        ContextCompat.getDrawable(this_.requireActivity(), DrawableRes.ic_toggle_left)
                    )
                }
                userVal < otherVal -> {
                    icon.visibility = View.VISIBLE
                    otherText.setTextColor(
                        ContextCompat.getColor(this_.requireActivity(), ColorRes.green)
                    )
                    otherText.setTypeface(null, Typeface.BOLD)
                    userText.setTextColor(
                        ContextCompat.getColor(this_.requireActivity(), ColorRes.almost_black)
                    )
                    userText.setTypeface(null, Typeface.NORMAL)
                    icon.setBackground(
                        ContextCompat.getDrawable(this_.requireActivity(), DrawableRes.ic_toggle_right)
                    )
                }
                // Equality is numeric, so "3" and "3.0" count as a tie. Both sides turn
                // normal-weight almost_black and the icon is hidden.
                userVal == otherVal -> {
                    userText.setTextColor(
                        ContextCompat.getColor(this_.requireActivity(), ColorRes.almost_black)
                    )
                    userText.setTypeface(null, Typeface.NORMAL)
                    otherText.setTextColor(
                        ContextCompat.getColor(this_.requireActivity(), ColorRes.almost_black)
                    )
                    otherText.setTypeface(null, Typeface.NORMAL)
                    // INVISIBLE keeps the icon's space in the row, so the two values do not shift
                    // on a tie. The greater and less branches make it visible again.
                    icon.visibility = View.INVISIBLE
                }
            }
        }
    }

}
