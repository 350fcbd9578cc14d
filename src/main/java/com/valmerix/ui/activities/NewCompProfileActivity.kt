/*
 * Shows another user's profile next to the signed-in user's own figures. It inflates and checks
 * every required view, reads the profile's user_id from the launching intent, starts requests in
 * lifecycleScope and fills each section from a LiveData observer on CommonViewModel. The profile
 * answer picks the layout: a teacher layout with courses, bundles and uploaded content, or a
 * student layout with side-by-side counts, best tests and categories. The timeline answer feeds
 * the discussion and five-star sections. Observers and click handlers share isTeacherProfile,
 * isNotBlocked, followButtonText and the backing lists that the expand and collapse methods read.
 */
package com.valmerix.ui.activities

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.BannerClickListener
import com.valmerix.ColorRes
import com.valmerix.DrawableIds
import com.valmerix.DrawableRes
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.ViewIds
import com.valmerix.Course.CloseClickListener
import com.valmerix.Course.MoreMenuClickListener
import com.valmerix.Course.PopularCourseClickListener
import com.valmerix.Course.RatedCoursesClickListener
import com.valmerix.Course.TimelineClickListener
import com.valmerix.Course.ViewMoreCategoriesClickListener
import com.valmerix.activity.CategoryToggleClickListener
import com.valmerix.activity.CourseListClickListener
import com.valmerix.activity.DialogActionListener
import com.valmerix.activity.InfinityClickListener
import com.valmerix.activity.MoreOptionsClickListener
import com.valmerix.adapter.AllCourseAdapter
import com.valmerix.adapter.BundleAdapter
import com.valmerix.adapter.EnrolledCourseAdapter
import com.valmerix.adapter.OtherProfileTimelineAdapter
import com.valmerix.adapter.PopularAdapter
import com.valmerix.adapter.TeacherContentAdapter
import com.valmerix.adapterk.CourseAdapter
import com.valmerix.adapterk.TopScoringAdapter
import com.valmerix.adapterk.UploadedContentAdapter
import com.valmerix.commondialog.CommonDialog
import com.valmerix.customViews.CustomProgressDialog
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.databinding.LearnEarnBannerBinding
import com.valmerix.databinding.NewCompProfileBinding
import com.valmerix.databinding.PlaceholderBinding
import com.valmerix.databinding.ShimmerLayoutBinding
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.BundleItem
import com.valmerix.datamodels.Category
import com.valmerix.datamodels.Course
import com.valmerix.datamodels.FeedItem
import com.valmerix.datamodels.FeedResponse
import com.valmerix.datamodels.TeacherCoursesData
import com.valmerix.datamodels.UnblockResponse
import com.valmerix.datamodels.UserData
import com.valmerix.fragment.CategoryClickCallback
import com.valmerix.model.AllCourse
import com.valmerix.model.CommonCountNew
import com.valmerix.model.CourseCreatedTeacher
import com.valmerix.model.OtherUserInfoNew
import com.valmerix.model.OtherUsersTopResults
import com.valmerix.model.OtherUsersTopResultsItem
import com.valmerix.model.Popular
import com.valmerix.model.TeacherUploadedContent
import com.valmerix.model.UploadedTeachcontent
import com.valmerix.util.CircleTransform
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.UserCacheManager
import com.valmerix.viewholderk.CommonViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import retrofit2.Response
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class NewCompProfileActivity : Hilt_NewCompProfileActivity() {
    /**
     * Obtained lazily through viewModels(), so there is one instance per activity and it survives
     * configuration changes. Every LiveData observed in onCreate comes from this instance, and
     * getViewModel returns it.
     */
    private val commonViewModel: CommonViewModel by viewModels()
    /**
     * The signed-in user, read from UserCacheManager in onCreate. Its id is compared with userId
     * to tell whether the profile shown is the viewer's own. When it is null, that check and the
     * follow-label setup are skipped.
     */
    var currentUser: UserData? = null
    /**
     * Taken from the "sourceUrl" extra. It is an empty string when the intent has no extras or no
     * such key.
     */
    var sourceUrl: String? = null
    var otherUserInfo: OtherUserInfoNew? = null
    var profileImageUrl: String? = null
    /**
     * The profile owner's id as the raw "user_id" extra string, empty when absent. onCreate parses
     * it only to decide whether to fetch. Elsewhere it is compared as text with the current user's
     * id and handed to the timeline adapter.
     */
    var userId: String? = null

    /** The report-this-user dialog, while it shows. */
    var reportDialog: android.app.Dialog? = null
    /**
     * Set by the profile observer: true when the course count is not 0. The timeline, block and
     * unblock observers read it when their own answers arrive, so they see whatever the profile
     * answer has set by then.
     */
    var isTeacherProfile: Boolean = false
    var userTimelineAdapter: OtherProfileTimelineAdapter? = null
    /**
     * Receives at most three discussion items from each timeline answer and is handed to
     * OtherProfileTimelineAdapter. Answers append to it; they never replace it.
     */
    var disTimelineList: ArrayList<FeedItem?>? = null
    /**
     * Created empty in onCreate and appended to by every non-empty top-results answer.
     * expandTopScorers shows all of it and collapseTopScorers its first three.
     */
    var topScoringResults: OtherUsersTopResults? = null
    /**
     * Every enrolled course received, appended answer by answer. The enrolled-course expand and
     * collapse methods size the adapter from this list.
     */
    var enrolledCourses: ArrayList<Course>? = null
    var dialog: androidx.appcompat.app.AlertDialog? = null
    var allCourseAdapter: AllCourseAdapter? = null
    var teacherContentAdapter: TeacherContentAdapter? = null
    /**
     * The first space-separated word of the profile name, so "First Last" gives "First". It is
     * used in the headings for top tests, authorship and enrolled courses.
     */
    var topScorerName: String? = null
    var popularAdapter: PopularAdapter? = null
    /**
     * Feed items of type 18, 20, 21 or 22 from the latest timeline answer. At most three of them
     * are copied into disTimelineList.
     */
    var discussionItems: List<FeedItem?>? = null
    /**
     * Feed items whose rating string equals "5". They are shown for student profiles only, capped
     * at five rows.
     */
    var rated5List: List<FeedItem?>? = null

    /**
     * dP5 holds 15 dp in pixels, dP10 10 dp and dP25 25 dp. Each is converted once, at
     * construction, by DimensionUtil.dpToPx.
     */
    private val dP5: Int = DimensionUtil.dpToPx(15)
    private val dP10: Int = DimensionUtil.dpToPx(10)
    private val dP25: Int = DimensionUtil.dpToPx(25)
    var userName: String? = null
    var otherStudyTime: String? = null
    var studyTimeValue: String? = null
    /**
     * These three are assigned at the top of onCreate. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var userCacheManager: UserCacheManager
    lateinit var defaultSharedPref: SharedPreferences
    var enrolledCoursesAdapter: EnrolledCourseAdapter? = null
    /**
     * Filled from each uploaded-content answer by appending. The collapse method shows its first
     * three items; the expand method shows a copy of all of them.
     */
    val teacherUploadedContent: ArrayList<UploadedTeachcontent> = ArrayList<UploadedTeachcontent>()

    var isActive: Boolean = true
    /**
     * Mirrors the profile's not-blocked flag. It is copied from the profile answer, set to false
     * after a successful block and to true after an unblock. It is nullable because the profile
     * field may be absent; only the value true restores the default title margin.
     */
    var isNotBlocked: Boolean? = false
    /**
     * The last non-empty date from a timeline answer. An answer with an empty date keeps the
     * previous value.
     */
    var timelineDate: String? = ""
    /**
     * Built at construction, before onCreate, with onTestItemClicked as a function reference, so a
     * tapped test row opens that test.
     */
    val topScoringAdapter = TopScoringAdapter(::onTestItemClicked)
    /**
     * Backing lists that the popular, all-course and bundle adapters are built with. The
     * created-courses observer clears and refills these same instances in place and then notifies
     * the adapters.
     */
    val popularCourses: ArrayList<Popular> = ArrayList<Popular>()
    val allCourses: ArrayList<AllCourse> = ArrayList<AllCourse>()
    val teacherContentItems: ArrayList<TeacherCoursesData.Item> =
        ArrayList<TeacherCoursesData.Item>()
    /**
     * Both start at -2 before any answer. courseCount comes from the profile's course count (0
     * when null) in the teacher branch, and studentCount from the created-courses answer. Together
     * they produce the "N Courses ... students" line.
     */
    var studentCount = -2
    var courseCount = -2
    /**
     * Label state for the follow action. It starts as the literal "Follow" and is set from string
     * resources by the profile observer. After each successful follow answer it is flipped, by
     * comparing it against the literals "Follow" and "Follow Back".
     */
    var followButtonText: String? = "Follow"
    /** Whether the more menu (DispatchClickListener kind 14) offers Follow. */
    var isFollowVisible = true

    /**
     * Rows for five-star rated feed items. A tap opens that feed item through onCourseItemClicked.
     */
    val courseAdapter: CourseAdapter = CourseAdapter(::onCourseItemClicked)

    /**
     * Rows for the educator's uploaded content. A tap opens the item through
     * onTeacherContentClick.
     */
    val uploadedContentAdapter = UploadedContentAdapter(::onTeacherContentClick)

    /**
     * Inflates the profile layout without a parent and looks up, in order, every view the binding
     * needs. Before each lookup the view's id is stored in id. When a view is missing, the run
     * block is left early and the exception after it names that exact resource. Views whose result
     * is discarded are still required: a missing one fails inflation just the same. On success it
     * returns a NewCompProfileBinding rooted at the NestedScrollView.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_other_profile_comparison, null, false)
        var id = ViewIds.byUser
        run {
            // The elvis return@run leaves the whole block on a missing view and skips every later
            // lookup. At that point id still holds this view's id for the error message.
            val byUser = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.cardLearnEarnBanner
            val cardLearnEarnBanner = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
            id = ViewIds.currentPrepTv
            // The result is discarded: this lookup only checks that the view exists and does not
            // pass it into the binding.
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.cvCount
            ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
            id = ViewIds.cvFollowers
            ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
            id = ViewIds.cvFollowing
            ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
            id = ViewIds.cvVIewMoreCategories
            val cvVIewMoreCategories = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
            id = ViewIds.disTimTv
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.enrolledCourseTv
            val enrolledCourseTv = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.fandfl
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.ivClose
            val ivClose = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivImageFollowing
            val ivImageFollowing = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivImageFollwers
            val ivImageFollwers = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivInfinity
            val ivInfinity = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivMoreNew
            val ivMoreNew = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivMoreNew1
            val ivMoreNew1 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivStar5
            val ivStar5 = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivTrophyCorrectAns
            val ivTrophyCorrectAns = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivTrophyLevel
            val ivTrophyLevel = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivTrophyStudyTime
            val ivTrophyStudyTime = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivTrophyUpVotes
            val ivTrophyUpVotes = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = ViewIds.ivUserImage
            val ivUserImage = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = ViewIds.lLearnEarnBanner
            val lLearnEarnBannerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The included banner layout is wrapped in its own LearnEarnBannerBinding, built from
            // the included root view.
            val lLearnEarnBanner = LearnEarnBannerBinding.bind(lLearnEarnBannerView)
            id = ViewIds.llAllCourses
            val llAllCourses = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llBundle
            val llBundle = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llContainer
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = ViewIds.llContentCreated
            val llContentCreated = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llCorrectAnswers
            val llCorrectAnswers = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llLevel
            val llLevel = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llMainAllParent
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.llPopular
            ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llTotalStudyTime
            val llTotalStudyTime = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.llTotalUpvotes
            val llTotalUpvotes = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = ViewIds.lvCreatedCourses
            ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.parentCount
            val parentCount = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.parentCurPrep
            val parentCurPrep = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.parentDisTimeLine
            val parentDisTimeLine = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.parentEnrolledCourse
            val parentEnrolledCourse = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.parentFandF
            val parentFandF = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.parentMain
            val parentMain = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.parentTopScoring
            val parentTopScoring = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.patrent5Start
            val patrent5Start = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.profileParent
            val profileParent = ViewBindings.findChildViewById<View>(view, id) as CardView? ?: return@run
            id = ViewIds.rated5Start
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.rlPlaceholder
            val rlPlaceholderView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The included placeholder layout gets its own PlaceholderBinding the same way. Later
            // code reaches its container and shimmer through this binding.
            val rlPlaceholder = PlaceholderBinding.bind(rlPlaceholderView)
            id = ViewIds.rvAllCourses
            val rvAllCourses = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvBundlePackage
            val rvBundlePackage = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvCatEnrolled
            val rvCatEnrolled = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvContentCreted
            val rvContentCreted = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvDiscussTimeLine
            val rvDiscussTimeLine = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvEnrolledCourseYouCanJoin
            val rvEnrolledCourseYouCanJoin = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvPopularCourses
            val rvPopularCourses = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.rvRatedFiveStar
            val rvRatedFiveStar = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.shimmerLayout
            val shimmerLayoutView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // A missing view inside the shimmer layout is reported with the shimmer layout's own id
            var shimmerId = ViewIds.shimmerFrameLayout
            var tvQuotes: TextView? = null
            // tvQuotes is looked up only when the shimmer frame exists. If either view is missing,
            // tvQuotes stays null and shimmerId names the first missing one. For example, a
            // present frame and an absent tvQuotes report the tvQuotes id.
            if (ViewBindings.findChildViewById<View>(shimmerLayoutView, shimmerId) as ShimmerFrameLayout? != null) {
                shimmerId = ViewIds.tvQuotes
                tvQuotes = ViewBindings.findChildViewById<View>(shimmerLayoutView, shimmerId) as TextView?
            }
            if (tvQuotes == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + shimmerLayoutView.resources.getResourceName(shimmerId)
                )
            }
            // The included shimmer root is cast to LinearLayout, because the binding takes that
            // root type together with the quote TextView.
            val shimmerLayout = ShimmerLayoutBinding(2, shimmerLayoutView as LinearLayout, tvQuotes)
            id = ViewIds.teacherParent
            val teacherParent = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = ViewIds.topScoringByOther
            val topScoringByOther = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = ViewIds.topScoringUserName
            val topScoringUserName = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvAbout
            val tvAbout = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvAllCourse
            val tvAllCourse = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvBlocked
            val tvBlocked = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvBundleName
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvContentCretaedTv
            val tvContentCretaedTv = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvCourseAndUsers
            val tvCourseAndUsers = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvCreatedCourse
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvFollowersLabel
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvFollowersValue
            val tvFollowersValue = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvFollowingLabel
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvFollowingValue
            val tvFollowingValue = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvInfinityNew
            val tvInfinityNew = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvOtherUserCorrectAnswers
            val tvOtherUserCorrectAnswers = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvOtherUserLevel
            val tvOtherUserLevel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvOtherUserName1
            val tvOtherUserName1 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvOtherUserTotalStudyTime
            val tvOtherUserTotalStudyTime = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvOtherUserTotalUpvotes
            val tvOtherUserTotalUpvotes = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvPopularCourses
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvSeeMore
            val tvSeeMore = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvUserCorrectAnswers
            val tvUserCorrectAnswers = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvUserLevel
            val tvUserLevel = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvUserName
            val tvUserName = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvUserName1
            val tvUserName1 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvUserTotalStudyTime
            val tvUserTotalStudyTime = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvUserTotalUpvotes
            val tvUserTotalUpvotes = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvVIewMore
            val tvVIewMore = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvVIewMoreCategories
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvVIewMoreRated5Star
            val tvVIewMoreRated5Star = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvViewMore1
            val tvViewMore1 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvViewMoreConCreated
            val tvViewMoreConCreated = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvViewMoreDisTimeLine
            val tvViewMoreDisTimeLine = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvViewMoreEnrolCourse
            val tvViewMoreEnrolCourse = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvViewMoreTeacherCourse
            val tvViewMoreTeacherCourse = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.tvWelcomeBack
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = ViewIds.vTop
            val vTop = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // Reached only when every lookup succeeded. The inflated root must be a
            // NestedScrollView for this cast.
            return NewCompProfileBinding(
                view as NestedScrollView, byUser,
                cardLearnEarnBanner, cvVIewMoreCategories, enrolledCourseTv, ivClose, ivImageFollowing,
                ivImageFollwers, ivInfinity, ivMoreNew, ivMoreNew1, ivStar5,
                ivTrophyCorrectAns, ivTrophyLevel, ivTrophyStudyTime, ivTrophyUpVotes, ivUserImage,
                lLearnEarnBanner, llAllCourses, llBundle, llContentCreated, llCorrectAnswers,
                llLevel, llTotalStudyTime, llTotalUpvotes, parentCount,
                parentCurPrep, parentDisTimeLine, parentEnrolledCourse, parentFandF,
                parentMain, parentTopScoring, patrent5Start, profileParent,
                rlPlaceholder, rvAllCourses, rvBundlePackage, rvCatEnrolled, rvContentCreted,
                rvDiscussTimeLine, rvEnrolledCourseYouCanJoin, rvPopularCourses, rvRatedFiveStar, shimmerLayout,
                teacherParent, toolbar, topScoringByOther, topScoringUserName,
                tvAbout, tvAllCourse, tvBlocked, tvContentCretaedTv, tvCourseAndUsers,
                tvFollowersValue, tvFollowingValue, tvInfinityNew, tvOtherUserCorrectAnswers, tvOtherUserLevel,
                tvOtherUserName1, tvOtherUserTotalStudyTime, tvOtherUserTotalUpvotes, tvSeeMore, tvUserCorrectAnswers,
                tvUserLevel, tvUserName, tvUserName1, tvUserTotalStudyTime, tvUserTotalUpvotes,
                tvVIewMore, tvVIewMoreRated5Star, tvViewMore1, tvViewMoreConCreated, tvViewMoreDisTimeLine,
                tvViewMoreEnrolCourse, tvViewMoreTeacherCourse, vTop
            )
        }
        // Reached only through return@run. id is the last id assigned, which is the view that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Sets the profile name's top margin to the sdp library's _12sdp dimension. The first call
     * records the layout's original margin in defaultTopMargin, so restoreTopMargin can return to
     * it.
     */
    fun applyTopMargin(){
        val params = getBinding().tvUserName.layoutParams as ConstraintLayout.LayoutParams
        // Only the first call saves the margin. Saving on every call would store the 12sdp value
        // itself after an earlier apply, and a later restore would then change nothing.
        if (defaultTopMargin == null) defaultTopMargin = params.topMargin
        params.topMargin = resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()
        // The params are assigned back and a layout is requested so that the new margin takes
        // effect.
        getBinding().tvUserName.layoutParams = params
        getBinding().tvUserName.requestLayout()
    }

    /**
     * Accessor for the activity-scoped view model; it returns the same instance on every call.
     */
    fun getViewModel(): CommonViewModel {
        return commonViewModel
    }

    /**
     * Null until applyTopMargin first runs. After that it holds the name's margin from the
     * inflated layout.
     */
    private var defaultTopMargin: Int? = null

    /**
     * Puts back the margin saved by applyTopMargin. Before any apply it leaves the margin
     * unchanged, but it still reassigns the params and requests a layout.
     */
    fun restoreTopMargin(){
        val params = getBinding().tvUserName.layoutParams as ConstraintLayout.LayoutParams
        defaultTopMargin?.let { params.topMargin = it }
        getBinding().tvUserName.layoutParams = params
        getBinding().tvUserName.requestLayout()
    }

    /**
     * Sets the content view, creates helpers, reads the extras, wires click listeners and their
     * flags, starts the user-info and timeline requests, then registers one observer per LiveData.
     * Observers run only once the activity is started. LiveData hands each observer its latest
     * value at that point, so starting requests before observing loses no answer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        // Fresh containers for the answers. The observers append to these, and the expand methods
        // read them.
        topScoringResults = OtherUsersTopResults()
        enrolledCourses = ArrayList<Course>()
        disTimelineList = ArrayList<FeedItem?>()
        ArrayList<Any>()
        // Analytics, the user cache and the default preferences must exist before the observers
        // run, because those observers read firebaseAnalytics, currentUser and defaultSharedPref.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@NewCompProfileActivity)
        userCacheManager = UserCacheManager(this@NewCompProfileActivity)
        defaultSharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        CommonUtil.prepareActivity(this)
        currentUser = userCacheManager.getUserData()
        // Falls back to the literal "Example User" when nothing is cached. The name is later given
        // to the timeline adapter.
        userName = if (userCacheManager.getUserData() == null) {
            "Example User"
        } else {
            userCacheManager.getUserData()?.getName()
        }
        // Missing extras give empty strings, and getString's default covers a missing key, so
        // neither field ends up null here.
        sourceUrl = if (intent?.extras == null) "" else intent?.extras?.getString("sourceUrl", "")
        userId = if (intent?.extras == null) "" else intent?.extras?.getString("user_id", "")
        Log.d("NewCompProfileActivity", "onCreate: ---sourceURL--${sourceUrl}")
        Log.d("NewCompProfileActivity", "onCreate: ---userId--${userId}")
        Log.d("NewCompProfileActivity", "onCreate: ---currentUserData--${currentUser}")
        (getBinding().shimmerLayout.tvQuotes as TextView).text = (CommonUtil.getQuote(this))
        // Each listener receives this activity, so its click handling can reach the activity's
        // methods and state.
        getBinding().ivClose.setOnClickListener(CloseClickListener(this, 18))
        getBinding().ivMoreNew.setOnClickListener(MoreOptionsClickListener(this, 14))
        getBinding().cvVIewMoreCategories.setOnClickListener(ViewMoreCategoriesClickListener(this, 18))
        getBinding().ivMoreNew1.setOnClickListener(MoreMenuClickListener(this, 9))
        getBinding().tvInfinityNew.setOnClickListener(InfinityClickListener(this, 10))

        // Each "view more" control gets its own BooleanRef, created true here and held by its
        // listener. The expanded or collapsed state therefore persists between taps without a
        // field on the activity. The see-more flag for the about text is created the same way in
        // the profile observer.
        val TopScoringResultsCallback = Ref.BooleanRef()
        TopScoringResultsCallback.element = true
        getBinding().tvViewMore1.setOnClickListener(ToggleViewClickListener(TopScoringResultsCallback, this, 0))
        val callbackShowMore = Ref.BooleanRef()
        callbackShowMore.element = true
        getBinding().tvViewMoreEnrolCourse.setOnClickListener(ShowMoreClickListener(callbackShowMore, this, 0))
        val ratedCoursesCallback = Ref.BooleanRef()
        ratedCoursesCallback.element = true
        getBinding().tvVIewMoreRated5Star.setOnClickListener(RatedCoursesClickListener(13, ratedCoursesCallback, this))
        val EnrolledCourseCallback = Ref.BooleanRef()
        EnrolledCourseCallback.element = true
        getBinding().tvViewMoreTeacherCourse.setOnClickListener(
            com.android.wonderslate.appinapp.views.CopyClickListener(9, EnrolledCourseCallback, this)
        )
        val callbackShowMoreDiscourse = Ref.BooleanRef()
        callbackShowMoreDiscourse.element = true
        getBinding().parentCount.setOnClickListener(ProfileActionClickListener(this, 0))
        getBinding().tvViewMoreDisTimeLine.setOnClickListener(TimelineClickListener(6, callbackShowMoreDiscourse, this))
        val teacherContentCallback = Ref.BooleanRef()
        teacherContentCallback.element = true
        getBinding().tvViewMoreConCreated.setOnClickListener(ShowMoreClickListener(teacherContentCallback, this, 1))
        // An empty or absent user_id skips both the fetch and the dialog, while the timeline
        // request below still starts. A value that is not an integer becomes 0. For example, "42"
        // fetches the profile, while "0", "-3" or "abc" show the deleted/blocked dialog.
        if (!TextUtils.isEmpty(userId)) {
            var integer: Int?
            try {
                integer = userId?.toInt()
            } catch (e: Exception) {
                integer = 0
            }
            if (integer != null) {
                if (integer > 0) {
                    Log.d("NewCompProfileActivity", "onCreate: .....>0")
                    lifecycleScope.launch {
                        UserInfoApiCall()
                    }
                } else {
                    CommonDialog(this).showDialog(
                        null, "This user has been deleted/blocked", getString(StringRes.okay),
                        false, DialogActionListener(this, 7)
                    )
                }
            }
        }
        // Requested on every launch, even with an empty user id or one that failed to parse.
        lifecycleScope.launch {
            getUserTimeline()
        }

        // Fills the student comparison card with four rows: study time, level, correct answers and
        // upvotes. A row shows only when both users have a non-empty value. The larger number
        // turns green and bold, the other near-black and normal. The trophy gets ic_toggle_left
        // when the signed-in user leads and ic_toggle_right when the other user leads, and is
        // hidden on a tie. Values are parsed as integers, so a non-numeric value throws
        // NumberFormatException.
        getViewModel().commonCountLiveData.observe(
            this
        ) { commonCountResponse: Response<CommonCountNew?>? ->
            if (commonCountResponse != null) {
                if (commonCountResponse.code() == 200) {
                    if (commonCountResponse.body() != null) {
                        // Both point sets must be present, otherwise the whole count card is
                        // hidden. The category section further down runs either way.
                        if (((commonCountResponse.body()?.getMyPoints()) != null) && (commonCountResponse.body()?.getOtherPoints() != null)) {
                            getBinding().parentCount.visibility = View.VISIBLE
                            val selfData = commonCountResponse.body()!!.getMyPoints()
                            val otherUserData = commonCountResponse.body()!!.getOtherPoints()
                            if (!TextUtils.isEmpty(selfData.getStudyTime()) && !TextUtils.isEmpty(
                                    otherUserData.getStudyTime()
                                )
                            ) {
                                val otherUserStudyTime = otherUserData.getStudyTime()
                                // When both values are exactly "0", the trophy is hidden. Any
                                // other pair shows it, and a tie further down hides it again.
                                if (selfData.getStudyTime()
                                        .equals("0", false) && ((otherUserStudyTime != null) && otherUserStudyTime == "0")
                                ) {
                                    getBinding().ivTrophyStudyTime.visibility = View.INVISIBLE
                                } else {
                                    getBinding().ivTrophyStudyTime.visibility = View.VISIBLE
                                }
                                getBinding().llTotalStudyTime.visibility = View.VISIBLE

                                // Minutes get an m suffix: "45" becomes "45m" and "0" becomes
                                // "0m".
                                if (selfData.getStudyTime() != null) {
                                    studyTimeValue = selfData.getStudyTime()
                                    if (studyTimeValue.equals("0", true)) {
                                        getBinding().tvUserTotalStudyTime.text = "0m"
                                    } else
                                        getBinding().tvUserTotalStudyTime.text = java.lang.StringBuilder().append(
                                            studyTimeValue
                                        ).append('m').toString()
                                }
                                if (otherUserData.getStudyTime() != null) {
                                    otherStudyTime = otherUserData.getStudyTime()
                                    if (otherStudyTime.equals("0", true)) {
                                        getBinding().tvOtherUserTotalStudyTime.text = "0m"
                                    } else
                                        getBinding().tvOtherUserTotalStudyTime.text = java.lang.StringBuilder().append(
                                            otherStudyTime
                                        ).append('m').toString()
                                    if (otherStudyTime != null && studyTimeValue != null) {
                                        // Worked example: self "45" against other "30" makes the
                                        // left value green and bold with ic_toggle_left. "30"
                                        // against "30" hides the trophy and leaves both values
                                        // normal. "10" against "30" makes the right value green
                                        // with ic_toggle_right.
                                        if (studyTimeValue!!.toInt() > otherStudyTime!!.toInt()) {
                                            getBinding().tvUserTotalStudyTime.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.green
                                                )
                                            )
                                            getBinding().tvUserTotalStudyTime.setTypeface(null, Typeface.BOLD)
                                            getBinding().tvOtherUserTotalStudyTime.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvOtherUserTotalStudyTime.setTypeface(null, Typeface.NORMAL)
                                            getBinding().ivTrophyStudyTime.background = ContextCompat.getDrawable(
                                                this,
                                                DrawableRes.ic_toggle_left
                                            )
                                        } else if (studyTimeValue!!.toInt() == otherStudyTime!!.toInt()) {
                                            getBinding().ivTrophyStudyTime.visibility = View.INVISIBLE
                                            getBinding().tvOtherUserTotalStudyTime.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvOtherUserTotalStudyTime.setTypeface(null, Typeface.NORMAL)
                                            getBinding().tvUserTotalStudyTime.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvUserTotalStudyTime.setTypeface(null, Typeface.NORMAL)
                                        } else {
                                            getBinding().ivTrophyStudyTime.background = ContextCompat.getDrawable(
                                                this,
                                                DrawableRes.ic_toggle_right
                                            )
                                            getBinding().tvOtherUserTotalStudyTime.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.green
                                                )
                                            )
                                            getBinding().tvOtherUserTotalStudyTime.setTypeface(null, Typeface.BOLD)
                                            getBinding().tvUserTotalStudyTime.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvUserTotalStudyTime.setTypeface(null, Typeface.NORMAL)
                                        }
                                    }
                                }
                            } else {
                                // Either side being empty hides the whole study-time row.
                                getBinding().llTotalStudyTime.visibility = View.GONE
                            }
                            // The level row follows the same rules as study time, but the numbers
                            // are shown as received, without a suffix.
                            if (!TextUtils.isEmpty(selfData.getLevel()) && !TextUtils.isEmpty(
                                    otherUserData.getLevel()
                                )
                            ) {
                                val otherUserVideo = otherUserData.getLevel()
                                if (selfData.getLevel()
                                        .equals("0", false) && ((otherUserVideo != null) && otherUserVideo == "0")
                                ) {
                                    getBinding().ivTrophyLevel.visibility = View.INVISIBLE
                                } else {
                                    getBinding().ivTrophyLevel.visibility = View.VISIBLE
                                }
                                getBinding().llLevel.visibility = View.VISIBLE
                                getBinding().tvUserLevel.text = selfData.getLevel()
                                getBinding().tvOtherUserLevel.text = otherUserData.getLevel()
                                if (otherUserVideo != null) {
                                    val selfVideo = selfData.getLevel()
                                    if (selfVideo != null) {
                                        // Both levels are parsed with Integer.parseInt. For
                                        // example, "3" against "5" makes the other user's level
                                        // green with ic_toggle_right.
                                        if (Integer.parseInt(selfVideo) > Integer.parseInt(otherUserVideo)) {
                                            getBinding().tvUserLevel.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.green
                                                )
                                            )
                                            getBinding().tvUserLevel.setTypeface(null, Typeface.BOLD)
                                            getBinding().tvOtherUserLevel.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvOtherUserLevel.setTypeface(null, Typeface.NORMAL)
                                            getBinding().ivTrophyLevel.background = ContextCompat.getDrawable(
                                                this,
                                                DrawableRes.ic_toggle_left
                                            )
                                        } else if (Integer.parseInt(selfVideo) == Integer.parseInt(
                                                otherUserVideo
                                            )
                                        ) {
                                            getBinding().ivTrophyLevel.visibility = View.INVISIBLE
                                            getBinding().tvUserLevel.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvUserLevel.setTypeface(null, Typeface.NORMAL)
                                            getBinding().tvOtherUserLevel.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvOtherUserLevel.setTypeface(null, Typeface.NORMAL)
                                        } else {
                                            getBinding().ivTrophyLevel.background = ContextCompat.getDrawable(
                                                this,
                                                DrawableRes.ic_toggle_right
                                            )
                                            getBinding().tvOtherUserLevel.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.green
                                                )
                                            )
                                            getBinding().tvOtherUserLevel.setTypeface(null, Typeface.BOLD)
                                            getBinding().tvUserLevel.setTextColor(
                                                ContextCompat.getColor(
                                                    this,
                                                    ColorRes.almost_black
                                                )
                                            )
                                            getBinding().tvUserLevel.setTypeface(null, Typeface.NORMAL)
                                        }
                                    }
                                }
                            } else {
                                getBinding().llLevel.visibility = View.GONE
                            }
                            // The correct-answers row gives the same outcomes as the other rows.
                            // Its branches test not-greater first, then equal, and leave the
                            // signed-in user's lead to the final else.
                            if (!TextUtils.isEmpty(selfData.getCorrectAnswers()) && !TextUtils.isEmpty(
                                    otherUserData.getCorrectAnswers()
                                )
                            ) {
                                val otherUserQuiz = otherUserData.getCorrectAnswers()
                                if (selfData.getCorrectAnswers()
                                        .equals("0", false) && ((otherUserQuiz != null) && otherUserQuiz == "0")
                                ) {
                                    getBinding().ivTrophyCorrectAns.visibility = View.INVISIBLE
                                } else {
                                    getBinding().ivTrophyCorrectAns.visibility = View.VISIBLE
                                }
                                getBinding().llCorrectAnswers.visibility = View.VISIBLE
                                getBinding().tvUserCorrectAnswers.text = selfData.getCorrectAnswers()
                                getBinding().tvOtherUserCorrectAnswers.text = otherUserData.getCorrectAnswers()
                                // For example, 12 against 12 hides the trophy, 12 against 20
                                // highlights the other user, and 20 against 12 highlights the
                                // signed-in user with ic_toggle_left.
                                if (!(Integer.parseInt(selfData.getCorrectAnswers()) > Integer.parseInt(
                                        otherUserData.getCorrectAnswers()
                                    ))
                                ) {
                                    if (Integer.parseInt(selfData.getCorrectAnswers()) == Integer.parseInt(
                                            otherUserData.getCorrectAnswers()
                                        )
                                    ) {
                                        getBinding().ivTrophyCorrectAns.visibility = View.INVISIBLE
                                        getBinding().tvUserCorrectAnswers.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                ColorRes.almost_black
                                            )
                                        )
                                        getBinding().tvUserCorrectAnswers.setTypeface(null, Typeface.NORMAL)
                                        getBinding().tvOtherUserCorrectAnswers.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                ColorRes.almost_black
                                            )
                                        )
                                        getBinding().tvOtherUserCorrectAnswers.setTypeface(null, Typeface.NORMAL)
                                    } else {
                                        getBinding().ivTrophyCorrectAns.background = ContextCompat.getDrawable(
                                            this,
                                            DrawableRes.ic_toggle_right
                                        )
                                        getBinding().tvOtherUserCorrectAnswers.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                ColorRes.green
                                            )
                                        )
                                        getBinding().tvOtherUserCorrectAnswers.setTypeface(null, Typeface.BOLD)
                                        getBinding().tvUserCorrectAnswers.setTextColor(
                                            ContextCompat.getColor(
                                                this,
                                                ColorRes.almost_black
                                            )
                                        )
                                        getBinding().tvUserCorrectAnswers.setTypeface(null, Typeface.NORMAL)
                                    }
                                } else {
                                    getBinding().tvUserCorrectAnswers.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.green
                                        )
                                    )
                                    getBinding().tvUserCorrectAnswers.setTypeface(null, Typeface.BOLD)
                                    getBinding().tvOtherUserCorrectAnswers.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.almost_black
                                        )
                                    )
                                    getBinding().tvOtherUserCorrectAnswers.setTypeface(null, Typeface.NORMAL)
                                    getBinding().ivTrophyCorrectAns.background = ContextCompat.getDrawable(
                                        this,
                                        DrawableRes.ic_toggle_left
                                    )
                                }
                            } else {
                                getBinding().llCorrectAnswers.visibility = View.GONE
                            }
                            // The upvotes row uses the same three-way comparison, with the counts
                            // shown as received.
                            if (!TextUtils.isEmpty(selfData.getUpvotes()) && !TextUtils.isEmpty(
                                    otherUserData.getUpvotes()
                                )
                            ) {
                                val otherUserWeakTopics = otherUserData.getUpvotes()
                                if (selfData.getUpvotes()
                                        .equals("0", false) && ((otherUserWeakTopics != null) && otherUserWeakTopics == "0")
                                ) {
                                    getBinding().ivTrophyUpVotes.visibility = View.INVISIBLE
                                } else {
                                    getBinding().ivTrophyUpVotes.visibility = View.VISIBLE
                                }
                                getBinding().llTotalUpvotes.visibility = View.VISIBLE
                                getBinding().tvUserTotalUpvotes.text = selfData.getUpvotes()
                                getBinding().tvOtherUserTotalUpvotes.text = otherUserData.getUpvotes()
                                if (Integer.parseInt(selfData.getUpvotes()) > Integer.parseInt(
                                        otherUserData.getUpvotes()
                                    )
                                ) {
                                    getBinding().tvUserTotalUpvotes.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.green
                                        )
                                    )
                                    getBinding().tvUserTotalUpvotes.setTypeface(null, Typeface.BOLD)
                                    getBinding().tvOtherUserTotalUpvotes.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.almost_black
                                        )
                                    )
                                    getBinding().tvOtherUserTotalUpvotes.setTypeface(null, Typeface.NORMAL)
                                    getBinding().ivTrophyUpVotes.background = ContextCompat.getDrawable(
                                        this,
                                        DrawableRes.ic_toggle_left
                                    )
                                } else if (Integer.parseInt(selfData.getUpvotes()) == Integer.parseInt(
                                        otherUserData.getUpvotes()
                                    )
                                ) {
                                    getBinding().ivTrophyUpVotes.visibility = View.INVISIBLE
                                    getBinding().tvUserTotalUpvotes.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.almost_black
                                        )
                                    )
                                    getBinding().tvUserTotalUpvotes.setTypeface(null, Typeface.NORMAL)
                                    getBinding().tvOtherUserTotalUpvotes.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.almost_black
                                        )
                                    )
                                    getBinding().tvOtherUserTotalUpvotes.setTypeface(null, Typeface.NORMAL)
                                } else {
                                    getBinding().ivTrophyUpVotes.background = ContextCompat.getDrawable(
                                        this,
                                        DrawableRes.ic_toggle_right
                                    )
                                    getBinding().tvOtherUserTotalUpvotes.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.green
                                        )
                                    )
                                    getBinding().tvOtherUserTotalUpvotes.setTypeface(null, Typeface.BOLD)
                                    getBinding().tvUserTotalUpvotes.setTextColor(
                                        ContextCompat.getColor(
                                            this,
                                            ColorRes.almost_black
                                        )
                                    )
                                    getBinding().tvUserTotalUpvotes.setTypeface(null, Typeface.NORMAL)
                                }
                            } else {
                                getBinding().llTotalUpvotes.visibility = View.GONE
                            }
                        } else {
                            getBinding().parentCount.visibility = View.GONE
                        }
                        // Courses are fetched for one interest category. That is the first
                        // interest unless its id equals the stored "catId" preference (default
                        // "0"); in that case it is the second interest if there is one, otherwise
                        // none. For example, catId "7" with interests 7 and 12 fetches 12, and a
                        // single interest 7 fetches nothing.
                        val otherPoints = commonCountResponse.body()?.getOtherPoints()
                        if (otherPoints != null) {
                            val interests = otherPoints.getCategoriesOfInterest()
                            if (interests != null) {
                                if (interests.isNotEmpty()) {
                                    val firstCategoryId = interests[0].getCategoryId()
                                    if (firstCategoryId != null) {
                                        val categoryId = firstCategoryId.toInt()
                                        Log.d(
                                            "NewCompProfileActivity",
                                            "onCreate: -----" + categoryId + "-----66666-----" +
                                                    defaultSharedPref.getString("catId", "0")
                                        )
                                        // The comparison is done on strings, so the int id is
                                        // turned back into text before it is matched against the
                                        // preference.
                                        if (categoryId.toString() != defaultSharedPref.getString("catId", "0")) {
                                            lifecycleScope.launch {
                                                CategoryCoursesApiCall(categoryId)
                                            }
                                        } else if (interests.size >= 2) {
                                            val secondCategoryId = interests[1].getCategoryId()
                                            if (secondCategoryId != null) {
                                                val nextCategoryId = secondCategoryId.toInt()
                                                lifecycleScope.launch {
                                                    CategoryCoursesApiCall(nextCategoryId)
                                                }
                                            }
                                        } else {
                                            Log.d(
                                                "NewCompProfileActivity",
                                                "onCreate: ....." + interests
                                            )
                                        }
                                    }
                                    // The category list is built from all interests, whichever one
                                    // was fetched above.
                                    getBinding().parentCurPrep.visibility =
                                        View.VISIBLE
                                    val categories = ArrayList<Category>()
                                    val categorized = Ref.ObjectRef<ArrayList<BundleItem>>()
                                    categorized.element = ArrayList<BundleItem>()
                                    // Each interest adds a BundleItem holding its id as text, its
                                    // name and its image. The list sits in an ObjectRef so the
                                    // adapter's click callback and the toggle listener share the
                                    // same list instance.
                                    for (i in interests) {
                                        categories.add(
                                            Category(
                                                i.getCategoryId().toString(),
                                                1,
                                                i.getCategoryName(),
                                                i.getCategoryImage()
                                            )
                                        )
                                        categorized.element.add(
                                            BundleItem(
                                                i.getCategoryId().toString(),
                                                i.getCategoryName(),
                                                i.getCategoryImage()
                                            )
                                        )
                                    }
                                    Log.e(
                                        "size",
                                        categorized.element.size.toString()
                                    )
                                    if (categorized.element.size > 0) {
                                        getBinding().parentCurPrep.visibility =
                                            View.VISIBLE
                                        val categoryAdapter = BundleAdapter(
                                            this, categorized.element, CategoryClickCallback(1, categorized, this)
                                        )
                                        val llm = LinearLayoutManager(this)
                                        getBinding().rvCatEnrolled.layoutManager = (llm)
                                        getBinding().rvCatEnrolled.itemAnimator = (DefaultItemAnimator())
                                        getBinding().rvCatEnrolled.adapter = (categoryAdapter)
                                        categoryAdapter.source = "OTHER_PROFILE"
                                        // More than three categories shows three plus the
                                        // view-more toggle; for example, five categories display
                                        // three. Three or fewer show all of them and hide the
                                        // toggle.
                                        if (categorized.element.size > 3) {
                                            categoryAdapter.displayCount = 3
                                            getBinding().tvVIewMore.visibility = View.VISIBLE
                                            getBinding().tvVIewMore.setOnClickListener(
                                                CategoryToggleClickListener(this, categoryAdapter, categorized, 7)
                                            )
                                        } else {
                                            categoryAdapter.displayCount = categorized.element.size
                                            getBinding().tvVIewMore.visibility = View.GONE
                                        }
                                    } else {
                                        getBinding().parentCurPrep.visibility =
                                            View.GONE
                                    }
                                } else {
                                    getBinding().parentCurPrep.visibility =
                                        View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }

        // Fills the best-tests list for student profiles. A non-empty answer fills the adapter and
        // appends every row to topScoringResults. A null body or a non-200 code leaves the section
        // as it was.
        getViewModel().topResultsLiveData.observe(
             this
        ) { topScoringResultsResponse: Response<OtherUsersTopResults?>? ->
            if (topScoringResultsResponse != null) {
                if (topScoringResultsResponse.code() == 200) {
                    if (topScoringResultsResponse.body() != null) {
                        if (topScoringResultsResponse.body()!!.size != 0) {
                            Log.d(
                                "NewCompProfileActivity",
                                "onCreate: ...." + topScoringResultsResponse.body()!!.size
                            )
                            androidx.compose.foundation.gestures.H.U(getBinding().parentTopScoring)
                            // More than five results submits only the first three; five or fewer
                            // submits them all. For example, 6 results show 3, and 5 results show
                            // 5.
                            if (topScoringResultsResponse.body()!!.size > 5) {
                                topScoringAdapter.submitList(
                                    topScoringResultsResponse.body()!!.take(3)
                                )
                                androidx.compose.foundation.gestures.H.T(getBinding().tvViewMore1)
                            } else {
                                androidx.compose.foundation.gestures.H.G(getBinding().tvViewMore1)
                                topScoringAdapter.submitList(topScoringResultsResponse.body()!!)
                            }
                            // The full answer is appended, not just the visible part, so
                            // expandTopScorers has every row. A second answer would add its rows
                            // after the first.
                            topScoringResults?.addAll(topScoringResultsResponse.body()!!)
                            getBinding().topScoringByOther.adapter = (topScoringAdapter)
                        } else {
                            androidx.compose.foundation.gestures.H.G(getBinding().parentTopScoring)
                        }
                    }
                }
            }
        }

        // Handles the profile answer for the viewed user. A 200 with a body fills names, headings,
        // about text, image and follower counts, hides the loading placeholders, then picks the
        // teacher or student layout and starts the requests that layout needs. A 200 with no body
        // changes nothing. Any other code hides the placeholders and the followers card.
        getViewModel().otherUserInfoLiveData.observe(
            this
        ) { otherUserInfoResponse: Response<OtherUserInfoNew?>? ->
            if (otherUserInfoResponse != null) {
                if (otherUserInfoResponse.code() == 200) {
                    val userInfo = otherUserInfoResponse.body()
                    if (userInfo != null) {
                        this@NewCompProfileActivity.otherUserInfo = userInfo
                        this@NewCompProfileActivity.isNotBlocked = userInfo.getNotBlocked()
                        Log.d(
                            "NewCompProfileActivity",
                            "setProfileData: ---" + userInfo.getFollowing()
                        )
                        topScorerName =
                            userInfo.getName()?.split(" ".toRegex())?.toTypedArray()?.get(0)

                        getBinding().tvUserName.text =
                            CommonUtil.truncateText(30, userInfo.getName().toString())
                        getBinding().tvUserName1.text= CommonUtil.getCurrentUserName(this@NewCompProfileActivity)
                        getBinding().tvOtherUserName1.text =
                            topScorerName
                        getBinding().topScoringUserName.text=
                            this.getString(StringRes.top_scoring_tests_by) + " " + topScorerName
                        getBinding().byUser.text=
                            ("by " + topScorerName)
                        getBinding().tvContentCretaedTv.text =("Top Content")

                        getBinding().tvAllCourse.text = ("Top Courses")

                        getBinding().enrolledCourseTv.text = topScorerName + this.getString(StringRes.s_enrolled_courses_you_can_join)
                        // Only true counts as not blocked; null or false applies the larger
                        // margin. Later steps can override this choice: the own-profile check and
                        // then the layout branch each set the margin again, and the last call
                        // wins.
                        if(isNotBlocked == true){
                            restoreTopMargin()
                        }
                        else{
                            applyTopMargin()
                        }
                        // A blank or missing about text hides the about view.
                        if (!TextUtils.isEmpty(userInfo.getAbout())
                        ) {
                            getBinding().tvAbout.visibility = View.VISIBLE
                            getBinding().tvAbout.tag = null
                            // Drops one space after each line break, so "a\n b" becomes "a\nb".
                            val content = userInfo.getAbout()
                                ?.replace("\n ", "\n")
                            getBinding().tvAbout.text =content
                            Log.d(
                                "NewCompProfileActivity",
                                "setProfileData: ....$" + getBinding().tvAbout.lineCount
                            )

                            // lineCount comes from tvAbout's last finished layout, not from the
                            // text just set, and it is 0 before the first layout. A global layout
                            // listener is added right after this check.
                            if (getBinding().tvAbout.lineCount > 3) {
                                getBinding().tvSeeMore.visibility = View.VISIBLE
                            } else {
                                getBinding().tvSeeMore.visibility = View.GONE
                            }
                            // Observe layout changes using OnGlobalLayoutListener
                            getBinding().tvAbout.viewTreeObserver
                                .addOnGlobalLayoutListener(
                                    SeeMoreLayoutListener(this@NewCompProfileActivity)
                                )
                            // Expand|Collapse about text
                            val expandFlag =
                                Ref.BooleanRef()
                            expandFlag.element = true

                            getBinding().tvSeeMore.setOnClickListener(
                                ToggleViewClickListener(expandFlag, this@NewCompProfileActivity, 1)
                            )
                        } else {
                            getBinding().tvAbout.visibility = View.GONE
                        }
                        // Only an explicit true shows tvInfinityNew; null hides it.
                        if (userInfo.getInfinity() == true) {
                            getBinding().tvInfinityNew.visibility = View.VISIBLE
                        } else {
                            getBinding().tvInfinityNew.visibility = View.GONE
                        }
                        val user = currentUser
                        if (user != null) {
                            // Treating the profile as someone else's needs a cached user with a
                            // positive id that differs, as text, from userId. For example, cached
                            // id 42 with userId "57" shows the more menu and sets the follow
                            // label. With userId "42" the profile counts as the viewer's own, so
                            // the menu is hidden and the larger margin applied.
                            if (user.getId() > 0L && !userId.equals(user.getId().toString(), true)) {
                                restoreTopMargin()
                                getBinding().ivMoreNew.visibility = View.VISIBLE
                                // The label is chosen from the profile's following flag and string
                                // resources, replacing the initial literal.
                                if (userInfo.getFollowing() == true) {
                                    followButtonText = getString(StringRes.following)
                                } else if (otherUserInfo?.getFollowing() == true) {
                                    followButtonText = getString(StringRes.follow_back)
                                } else {
                                    followButtonText = getString(StringRes.follow)
                                }
                                CommonUtil.logScreenName(
                                    this, "Other Profile: " +
                                            CommonUtil.truncateText(30, userInfo.getName().toString())
                                )
                            } else {
                                getBinding().ivMoreNew.visibility = View.GONE
                                applyTopMargin()
                            }

                        }
                        // Only a non-empty image URL is loaded. Otherwise the image view keeps
                        // what the layout gives it.
                        if (!TextUtils.isEmpty(userInfo.getImageUrl())
                        ) {
                            profileImageUrl = userInfo.getImageUrl()
                            // The URL is switched to https and spaces become +, so "http:...a
                            // b.png" is loaded as "https:...a+b.png".
                            profileImageUrl = profileImageUrl?.replace("http:", "https:")
                            val requestCreator = Picasso.get()
                                .load(
                                    profileImageUrl?.replace(
                                        " ",
                                        "+"
                                    )
                                )
                            requestCreator.transform(CircleTransform(0))
                            // The placeholder drawable shows while Picasso loads the image into
                            // ivUserImage.
                            requestCreator.placeholder(DrawableIds.user_icon_placeholder)
                            requestCreator.into(getBinding().ivUserImage, androidx.compose.foundation.gestures.H(16))
                        }
                        getBinding().tvFollowersValue.text = userInfo.getFollowersCount()
                            .toString()
                        getBinding().tvFollowingValue.text = userInfo.getFollowingCount()
                            .toString()

                        // The profile answer is what ends loading: placeholders and shimmer stop
                        // and hide, and the main card appears. No other answer touches these
                        // views, so loading stays visible until this one succeeds.
                        getBinding().rlPlaceholder.placeholderContainer.visibility = View.GONE
                        getBinding().rlPlaceholder.shimmerFrameLayout.stopShimmer()
                        getBinding().rlPlaceholder.shimmerFrameLayout.visibility = View.GONE
                        getBinding().parentMain.visibility = View.VISIBLE
                        (getBinding().shimmerLayout.rootView as LinearLayout).visibility = View.GONE
                        getBinding().parentFandF.visibility = View.VISIBLE
                        // A missing course count is treated as a teacher profile
                        if (userInfo.getCourseCount() != 0) {
                            // Teacher layout. It requests created courses and uploaded content,
                            // hides the banner and count card, and sets up three lists: popular
                            // courses across, all courses downward, bundles across. The adapters
                            // are built on the activity's backing lists, so later answers refill
                            // them in place.
                            lifecycleScope.launch {
                                CreatedCoursesApiCall()
                            }
                            isTeacherProfile = true
                            getBinding().cardLearnEarnBanner.visibility = View.GONE
                            ArrayList<Any>()
                            getBinding().teacherParent.visibility = View.VISIBLE
                            getBinding().ivInfinity.visibility = View.VISIBLE

                            getBinding().parentCount.visibility = View.GONE
                            val gridLayoutManager =
                                LinearLayoutManager(this)
                            // 0 is LinearLayoutManager.HORIZONTAL and the 1 used further down is
                            // VERTICAL. Nested scrolling is turned off so the outer
                            // NestedScrollView does the vertical scrolling.
                            gridLayoutManager.setOrientation(0)
                            getBinding().rvPopularCourses.isNestedScrollingEnabled =
                                false
                            getBinding().rvPopularCourses.layoutManager =
                                gridLayoutManager
                            popularAdapter =
                                PopularAdapter(
                                    popularCourses,
                                    PopularCourseClickListener(this@NewCompProfileActivity, 6)
                                )
                            getBinding().rvPopularCourses.adapter = (popularAdapter)
                            val gridLayoutManager2 =
                                LinearLayoutManager(this)
                            gridLayoutManager2.setOrientation(1)
                            getBinding().rvAllCourses.isNestedScrollingEnabled =
                                false
                            getBinding().rvAllCourses.layoutManager =
                                gridLayoutManager2
                            allCourseAdapter = AllCourseAdapter(
                                this@NewCompProfileActivity,
                                androidx.work.impl.z(
                                    this@NewCompProfileActivity, 3
                                ), allCourses
                            )
                            getBinding().rvAllCourses.adapter = (allCourseAdapter)
                            val scrollHorizontal =
                                LinearLayoutManager(this)
                            scrollHorizontal.setOrientation(0)
                            getBinding().rvBundlePackage.isNestedScrollingEnabled =
                                false
                            getBinding().rvBundlePackage.layoutManager =
                                scrollHorizontal
                            teacherContentAdapter =
                                TeacherContentAdapter(
                                    this@NewCompProfileActivity,
                                    teacherContentItems
                                )
                            getBinding().rvBundlePackage.adapter =
                                (teacherContentAdapter)
                            lifecycleScope.launch {
                                TeacherUploadedDataApiCall()
                            }
                            firebaseAnalytics.logEvent("TeacherProfile_view", null)
                            // This runs after the block and own-profile margin choices, so a
                            // teacher profile always ends with the 12sdp title margin.
                            applyTopMargin()
                            getBinding().tvCourseAndUsers.visibility =
                                View.VISIBLE
                            // A null count is stored as 0 here, even though null still selected
                            // this branch.
                            courseCount = userInfo.getCourseCount() ?: 0
                            getBinding().toolbar.visibility =
                                View.VISIBLE
                            getBinding().ivMoreNew1.visibility = View.GONE
                        } else {
                            isTeacherProfile = false
                            // Student layout. The main card gets the 12sdp top margin directly,
                            // the count card is shown, and the comparison counts and best tests
                            // are requested.
                            val params =
                                getBinding().parentMain.layoutParams as ConstraintLayout.LayoutParams
                            params.topMargin = resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()
                            getBinding().parentMain.layoutParams = params
                            getBinding().parentMain.requestLayout()
                            getBinding().cardLearnEarnBanner.visibility = View.VISIBLE
                            getBinding().ivInfinity.visibility = View.GONE
                            getBinding().parentCount.visibility = View.VISIBLE
                            lifecycleScope.launch {
                                CommonCountsApiCall()
                            }
                            lifecycleScope.launch {
                                otherProfileTopResult()
                            }
                            getBinding().teacherParent.visibility =
                                View.GONE
                            getBinding().tvCourseAndUsers.visibility =
                                View.GONE
                            // This is the last margin call for a student profile, so the title
                            // returns to its saved margin whatever was chosen above.
                            restoreTopMargin()
                            getBinding().toolbar.visibility =
                                View.GONE
                            getBinding().ivMoreNew1.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // On a non-200 answer, loading stops and the followers card is hidden, but
                    // parentMain is not shown.
                    getBinding().parentFandF.visibility = View.GONE
                    getBinding().rlPlaceholder.placeholderContainer.visibility = View.GONE
                    getBinding().rlPlaceholder.shimmerFrameLayout.stopShimmer()
                    getBinding().rlPlaceholder.shimmerFrameLayout.visibility = View.GONE
                }
            }
        }
        // Handles the block answer. An HTTP 200 hides the progress dialog. The profile is marked
        // blocked, and the success toast shown, only when the body's statusCode is also 200. The
        // title margin then follows response.isBlocked(), and a teacher profile gets the applied
        // margin regardless. Any other HTTP code only hides the dialog.
        getViewModel().blockUserLiveData.observe(
            this
        ) { reportApiResponse: Response<ApiResponse?>? ->
            if (reportApiResponse != null) {
                if (reportApiResponse.code() == 200) {
                    CustomProgressDialog.hide()
                    val response = reportApiResponse.body()
                    if (response != null) {
                        if (response.getStatusCode() == 200) {
                            // Both the cached profile object and the activity field are updated,
                            // so later reads of either agree.
                            otherUserInfo?.setNotBlocked(false)
                            this@NewCompProfileActivity.isNotBlocked = false
                            if (!response.isBlocked()) {
                                restoreTopMargin()
                                androidx.compose.foundation.gestures.H.G(getBinding().tvBlocked)
                            } else {
                                applyTopMargin()
                                androidx.compose.foundation.gestures.H.T(getBinding().tvBlocked)
                            }
                            if(isTeacherProfile){
                                applyTopMargin()
                            }
                            Toast.makeText(
                                this@NewCompProfileActivity,
                                "You have blocked this user successfully",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    CustomProgressDialog.hide()
                }
            }
        }

        // Handles the unblock answer. A 200 with a body marks the user not blocked and hides
        // tvBlocked. The title margin is restored for student profiles only, since teacher
        // profiles keep the applied margin. No statusCode is checked here, unlike the block
        // answer.
        getViewModel().unblockUserLiveData.observe(
            this
        ) { reportApiResponse: Response<UnblockResponse?>? ->
            if (reportApiResponse != null) {
                if (reportApiResponse.code() == 200) {
                    CustomProgressDialog.hide()
                    val response = reportApiResponse.body()
                    if (response != null) {
                        otherUserInfo?.setNotBlocked(true)
                        this@NewCompProfileActivity.isNotBlocked = true
                        if(!isTeacherProfile)
                            restoreTopMargin()
                        getBinding().tvBlocked.visibility = View.GONE
                        Toast.makeText(
                            this@NewCompProfileActivity,
                            "You have unblocked this user successfully",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    CustomProgressDialog.hide()
                }
            }
        }

        // Handles the follow answer. A 200 body that is non-empty and not a number is shown as a
        // warning, and handling ends with the label unchanged. A numeric or empty body flips
        // followButtonText. A non-200 code only hides the progress dialog.
        getViewModel().followLiveData.observe(
            this
        ) { response: Response<String?>? ->
            if (response != null) {
                if (response.code() == 200) {
                    CustomProgressDialog.hide()
                    val message = response.body()
                    if (message != null) {
                        // A non-numeric reply is an error message to show
                        if (!TextUtils.isEmpty(message)) {
                            // The pattern accepts decimal and exponent numbers, hexadecimal
                            // floating forms, NaN and Infinity, optionally signed and padded with
                            // whitespace or control characters. So "25" or " 1.5e3 " pass, while a
                            // text like "Already followed" fails and is shown in the warning
                            // dialog.
                            if (!Pattern.matches(
                                    "[\\x00-\\x20]*[+-]?(NaN|Infinity|((((\\p{Digit}+)(\\.)?((\\p{Digit}+)?)([eE][+-]?(\\p{Digit}+))?)|(\\.(\\p{Digit}+)([eE][+-]?(\\p{Digit}+))?)|(((0[xX](\\p{XDigit}+)(\\.)?)|(0[xX](\\p{XDigit}+)?(\\.)(\\p{XDigit}+)))[pP][+-]?(\\p{Digit}+)))[fFdD]?))[\\x00-\\x20]*",
                                    message
                                )
                            ) {
                                CommonDialog(this).show(
                                    getString(StringRes.warning),
                                    message,
                                    getString(StringRes.okay),
                                    false,
                                    androidx.compose.foundation.S(7)
                                )
                                return@observe
                            }
                        }
                        // For example, a label of "Follow" becomes the following string. A label
                        // that is anything else becomes the follow or follow-back string,
                        // depending on the profile's following flag.
                        if (!(followButtonText.equals(
                                "Follow"
                            ) || followButtonText.equals("Follow Back"))
                        ) {
                            Log.d(
                                "NewCompProfileActivity", "onCreate: .....22"
                            )
                            followButtonText =
                                if ((otherUserInfo?.getFollowing() == true)) getString(StringRes.follow_back) else getString(
                                    StringRes.follow
                                )
                        } else {
                            Log.d(
                                "NewCompProfileActivity", "onCreate: .....11"
                            )
                            followButtonText = getString(StringRes.following)
                        }
                    }
                } else {
                    CustomProgressDialog.hide()
                }
            }
        }

        // Handles the timeline answer for the viewed user. It stores the date when one is present
        // and picks five-star items and discussion items from the feed. It shows up to three
        // discussions and, for student profiles, up to five five-star items. A null feed list
        // leaves all sections as they were.
        getViewModel().timelineLiveData.observe(
            this
        ) { feedResponse: Response<FeedResponse?>? ->
            if (feedResponse != null) {
                if (feedResponse.code() == 200) {
                    if (feedResponse.body() != null) {
                        if (!TextUtils.isEmpty(
                                feedResponse.body()!!.getDate()
                            )
                        ) {
                            timelineDate = feedResponse.body()!!.getDate()
                        }
                        if (feedResponse.body()!!.getFeedList() != null) {
                            // The rating must equal the string "5". Null items fail the comparison
                            // and are dropped.
                            rated5List = (feedResponse.body()?.getFeedList()
                                ?.filter { ("5" == it?.getRating()) })
                            Log.d(
                                "NewCompProfileActivity",
                                "onCreate: ---rated5List-----" + rated5List?.size.toString() + "-" + rated5List
                            )
                            Log.e(
                                "USERTIMELINE", "onCreate: -----" + isTeacherProfile
                            )
                            val feedList = feedResponse.body()!!.getFeedList()
                            if (feedList != null) {
                                discussionItems = feedList
                                    .filter { s5 ->
                                        (s5?.getFeedType() == 20) || (s5?.getFeedType() == 18) || (s5?.getFeedType() == 22) || (s5?.getFeedType() == 21)
                                    }
                                Log.d("onlyDisCussList", "onCreate: onlyDisCussList----" + discussionItems?.size.toString())
                                discussionItems?.let {
                                    if (it.isNotEmpty()) {
                                        getBinding().parentDisTimeLine.visibility = View.VISIBLE
                                        // Four or more discussions add three items and show view
                                        // more. For example, 7 discussions add 3 to
                                        // disTimelineList, while 2 discussions add both.
                                        if (it.size > 3) {
                                            getBinding().tvViewMoreDisTimeLine.visibility = View.VISIBLE
                                            disTimelineList?.addAll(
                                                it.take(3)
                                            )
                                        } else {
                                            getBinding().tvViewMoreDisTimeLine.visibility = View.GONE
                                            disTimelineList?.addAll(it)
                                        }
                                    } else {
                                        getBinding().parentDisTimeLine.visibility = View.GONE
                                    }
                                }

                                // A new adapter is built on every answer, over the shared
                                // disTimelineList, together with the profile's userId and the
                                // viewer's userName.
                                userTimelineAdapter =
                                    OtherProfileTimelineAdapter(
                                        this@NewCompProfileActivity,
                                        disTimelineList,
                                        getBinding().rvDiscussTimeLine, "", userId, userName
                                    )
                                getBinding().rvDiscussTimeLine.adapter = (userTimelineAdapter)
                            }
                            // Read when this answer arrives. If the profile has not come back yet,
                            // isTeacherProfile is still false and the five-star section is filled.
                            if (!isTeacherProfile) {
                                if (rated5List != null && rated5List!!.isNotEmpty()) {
                                    getBinding().patrent5Start.visibility = View.VISIBLE
                                    if (rated5List != null) {
                                        if (rated5List!!.isNotEmpty()) {
                                            getBinding().patrent5Start.visibility = View.VISIBLE
                                            // More than five items shows the first five with view
                                            // more. For example, 8 items show 5, and 4 items show
                                            // all four with view more hidden.
                                            if (rated5List!!.size > 5) {
                                                Log.d("NewCompProfileActivity", "onCreate: ....>5")
                                                courseAdapter.submitList(
                                                    rated5List!!.take(5)
                                                )
                                                getBinding().tvVIewMoreRated5Star.visibility =
                                                    (View.VISIBLE)
                                            } else {
                                                courseAdapter.submitList(
                                                    rated5List
                                                )
                                                getBinding().tvVIewMoreRated5Star.visibility =
                                                    (View.GONE)
                                            }
                                        } else {
                                            getBinding().patrent5Start.visibility = View.GONE
                                        }
                                    }
                                    getBinding().rvRatedFiveStar.adapter = (courseAdapter)
                                } else {
                                    getBinding().patrent5Start.visibility =
                                        (View.GONE)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Handles the enrolled courses the viewer can join. A non-empty list shows the section
        // through a new EnrolledCourseAdapter whose click listener gets the same list; an empty
        // list hides the section. A null body or a non-200 code changes nothing.
        getViewModel().enrolledCoursesLiveData.observe(
            this
        ) { list: Response<List<Course>?>? ->
            if (list != null) {
                if (list.code() == 200) {
                    if (list.body() != null) {
                        if (list.body()!!.size > 0) {
                            getBinding().parentEnrolledCourse.visibility = View.VISIBLE
                            Log.d(
                                "NewCompProfileActivity",
                                "onCreate: -" + list.body()!!.size + "--------jj" + list.body()
                            )
                            enrolledCoursesAdapter = EnrolledCourseAdapter(
                                this,
                                list.body() as ArrayList<Course>,
                                CourseListClickListener(
                                    list.body(),
                                    this@NewCompProfileActivity
                                )
                            )
                            // More than five courses shows five plus view more; for example, 9
                            // courses show 5, and expandEnrolledCourses later shows them all.
                            if (list.body()!!.size > 5) {
                                getBinding().tvViewMoreEnrolCourse.visibility = View.VISIBLE
                                enrolledCoursesAdapter?.displayCount = 5
                            } else {
                                enrolledCoursesAdapter?.displayCount = list.body()!!.size
                                getBinding().tvViewMoreEnrolCourse.visibility = View.GONE
                            }
                            // Appended, so enrolledCourses grows with each answer and the expand
                            // method counts all of them.
                            enrolledCourses?.addAll(list.body()!!)
                            getBinding().rvEnrolledCourseYouCanJoin.adapter = (enrolledCoursesAdapter)
                        } else {
                            getBinding().parentEnrolledCourse.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }

        // Handles the created-courses answer for a teacher. It clears the three backing lists
        // first, so a repeated answer replaces their contents instead of appending. It then
        // refills bundles and all courses, writes the courses-and-students line and caps the
        // all-course list at five rows. A non-200 code shows a toast of the code and message, such
        // as "500-Internal Server Error".
        getViewModel().courseCreatedTeacherLiveData.observe(
            this
        ) { response: Response<CourseCreatedTeacher?>? ->
            if (response != null) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        popularCourses.clear()
                        allCourses.clear()
                        teacherContentItems.clear()
                        // Bundles go into the bundle adapter's backing list. An empty list hides
                        // the bundle section, and the adapter is notified either way.
                        if (!response.body()!!.getBundleList().isEmpty()) {
                            val examList =
                                response.body()!!
                                    .getBundleList()
                            teacherContentItems.addAll(
                                examList
                            )
                            getBinding().llBundle.visibility =
                                View.VISIBLE
                        } else {
                            getBinding().llBundle.visibility =
                                View.GONE
                        }
                        teacherContentAdapter?.notifyDataSetChanged()
                        if (response.body()!!.getAllCourses() != null && !response.body()!!.getAllCourses()
                                .isEmpty()
                        ) {
                            getBinding().llAllCourses.visibility =
                                View.VISIBLE
                            allCourses.addAll(
                                response.body()!!.getAllCourses()
                            )
                            // The student count is abbreviated by its number of digits. Seven or
                            // more digits gives millions with one decimal, six digits gives
                            // thousands, and fewer digits show the count whole. In every case the
                            // course count and student figure are bold and 1.2 times larger; they
                            // are also black when dark theme is off.
                            studentCount = response.body()!!.getStudentCount()
                            if (studentCount.toString().length >= 7) {
                                // 10e5 is 1,000,000, so 1234567 gives 1.234567, which rounds to
                                // 1.2 at one decimal. With 12 courses the text is "12 Courses
                                // 1.2M+ students".
                                val student = studentCount / 10e5
                                val finalstudent =
                                    Math.round(student * 10).toDouble() / 10
                                val content =
                                    courseCount.toString() + " Courses     " + finalstudent + "M+ students"
                                val contentSpannable = SpannableString(content)
                                if (!CommonUtil.isDarkThemeEnabled(this)) {
                                    contentSpannable.setSpan(
                                        ForegroundColorSpan(Color.BLACK),
                                        0,
                                        courseCount.toString().length,
                                        0
                                    )
                                    // " Courses     " is 13 characters long, so the figure starts
                                    // at the length of courseCount plus 13. The end adds the
                                    // figure's length plus 15 so that "M+" is included. For
                                    // example, 12 courses and 1.2 give the range 15 to 20,
                                    // covering "1.2M+".
                                    contentSpannable.setSpan(
                                        ForegroundColorSpan(Color.BLACK), java.lang.String.valueOf(
                                            courseCount
                                        ).length + 13,
                                        java.lang.String.valueOf(courseCount).length + java.lang.String.valueOf(
                                            finalstudent
                                        ).length + 15, 0
                                    )
                                }
                                contentSpannable.setSpan(
                                    RelativeSizeSpan(1.2f),
                                    0,
                                    courseCount.toString().length,
                                    0
                                )
                                contentSpannable.setSpan(
                                    RelativeSizeSpan(1.2f), java.lang.String.valueOf(
                                        courseCount
                                    ).length + 13,
                                    java.lang.String.valueOf(courseCount).length + java.lang.String.valueOf(
                                        finalstudent
                                    ).length + 15, 0
                                )
                                contentSpannable.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    courseCount.toString().length,
                                    0
                                )
                                contentSpannable.setSpan(
                                    StyleSpan(Typeface.BOLD), java.lang.String.valueOf(
                                        courseCount
                                    ).length + 13,
                                    java.lang.String.valueOf(courseCount).length + java.lang.String.valueOf(
                                        finalstudent
                                    ).length + 15, 0
                                )
                                getBinding().tvCourseAndUsers.text = contentSpannable
                            } else if (studentCount.toString().length >= 6) {
                                // Integer division: 345678 / 1000 is 345, giving "12 Courses
                                // 345k+ students". The styled range 15 to 20 covers "345k+".
                                val student = studentCount / 1000
                                val content =
                                    courseCount.toString() + " Courses     " + student + "k+ students"
                                val contentSpannable = SpannableString(content)
                                if (!CommonUtil.isDarkThemeEnabled(this)) {
                                    contentSpannable.setSpan(
                                        ForegroundColorSpan(Color.BLACK),
                                        0,
                                        java.lang.String.valueOf(
                                            courseCount
                                        ).length, 0
                                    )
                                    contentSpannable.setSpan(
                                        ForegroundColorSpan(Color.BLACK), java.lang.String.valueOf(
                                            courseCount
                                        ).length + 13,
                                        java.lang.String.valueOf(courseCount).length + java.lang.String.valueOf(
                                            student
                                        ).length + 15, 0
                                    )
                                }
                                contentSpannable.setSpan(
                                    RelativeSizeSpan(1.2f),
                                    0,
                                    java.lang.String.valueOf(
                                        courseCount
                                    ).length, 0
                                )
                                contentSpannable.setSpan(
                                    RelativeSizeSpan(1.2f), java.lang.String.valueOf(
                                        courseCount
                                    ).length + 13,
                                    java.lang.String.valueOf(courseCount).length + java.lang.String.valueOf(
                                        student
                                    ).length + 15, 0
                                )
                                contentSpannable.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    java.lang.String.valueOf(
                                        courseCount
                                    ).length, 0
                                )
                                contentSpannable.setSpan(
                                    StyleSpan(Typeface.BOLD), java.lang.String.valueOf(
                                        courseCount
                                    ).length + 13,
                                    java.lang.String.valueOf(courseCount).length + java.lang.String.valueOf(
                                        student
                                    ).length + 15, 0
                                )
                                getBinding().tvCourseAndUsers.text = contentSpannable
                            } else {
                                // With fewer than six digits the count is shown whole and the
                                // range ends at +13 past the figure. For example, "4321" is styled
                                // without the word after it.
                                val content =
                                    courseCount.toString() + " Courses     " + studentCount + " students"
                                val contentSpannable = SpannableString(content)
                                if (!CommonUtil.isDarkThemeEnabled(this)) {
                                    contentSpannable.setSpan(
                                        ForegroundColorSpan(Color.BLACK),
                                        0,
                                        java.lang.String.valueOf(
                                            courseCount
                                        ).length, 0
                                    )
                                    contentSpannable.setSpan(
                                        ForegroundColorSpan(Color.BLACK), java.lang.String.valueOf(
                                            courseCount
                                        ).length + 13,
                                        java.lang.String.valueOf(courseCount).length + studentCount.toString().length + 13,
                                        0
                                    )
                                }
                                contentSpannable.setSpan(
                                    RelativeSizeSpan(1.2f),
                                    0,
                                    java.lang.String.valueOf(
                                        courseCount
                                    ).length, 0
                                )
                                contentSpannable.setSpan(
                                    RelativeSizeSpan(1.2f), java.lang.String.valueOf(
                                        courseCount
                                    ).length + 13,
                                    java.lang.String.valueOf(courseCount).length + studentCount.toString().length + 13,
                                    0
                                )
                                contentSpannable.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    java.lang.String.valueOf(
                                        courseCount
                                    ).length, 0
                                )
                                contentSpannable.setSpan(
                                    StyleSpan(Typeface.BOLD), java.lang.String.valueOf(
                                        courseCount
                                    ).length + 13,
                                    java.lang.String.valueOf(courseCount).length + studentCount.toString().length + 13,
                                    0
                                )
                                getBinding().tvCourseAndUsers.text = contentSpannable
                            }
                        } else {
                            getBinding().llAllCourses.visibility =
                                View.GONE
                        }
                        // This also runs when the all-course list was emptied above. More than
                        // five courses shows five plus view more; otherwise it shows all of them,
                        // which is 0 for an empty list.
                        if (allCourses.size > 5) {
                            getBinding().tvViewMoreTeacherCourse.visibility = View.VISIBLE
                            allCourseAdapter?.count = 5
                        } else {
                            getBinding().tvViewMoreTeacherCourse.visibility = View.GONE
                            allCourseAdapter?.count = allCourses.size
                        }
                        allCourseAdapter?.notifyDataSetChanged()
                    }
                } else {
                    Toast.makeText(
                        this,
                        java.lang.String.valueOf(response.code()) + "-" + response.message(),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }

        // Handles uploaded content for a teacher. A non-empty answer is appended to
        // teacherUploadedContent, and at most three items are submitted.
        getViewModel().teacherUploadedLiveData.observe(
            this
        ) { response: Response<TeacherUploadedContent?>? ->
            if (response != null) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body()!!.getContentList().isNotEmpty()) {
                            Log.d(
                                "NewCompProfileActivity",
                                "onCreate: getTeacherUploadedLiveData...." + response.body()!!
                                    .getContentList().size
                            )
                            androidx.compose.foundation.gestures.H.U(getBinding().llContentCreated)
                            teacherUploadedContent.addAll(
                                response.body()!!
                                    .getContentList()
                            )
                            // The size check uses this answer's list, while the submitted rows
                            // come from the accumulated teacherUploadedContent.
                            if (response.body()!!
                                    .getContentList().size > 3
                            ) {
                                androidx.compose.foundation.gestures.H.T(getBinding().tvViewMoreConCreated)
                                uploadedContentAdapter.submitList(
                                    teacherUploadedContent.take(3)
                                )
                            } else {
                                androidx.compose.foundation.gestures.H.G(getBinding().tvViewMoreConCreated)
                                uploadedContentAdapter.submitList(
                                    teacherUploadedContent
                                )
                            }
                            getBinding().rvContentCreted.adapter = (uploadedContentAdapter)
                        } else {
                            androidx.compose.foundation.gestures.H.G(getBinding().llContentCreated)
                        }
                    }
                }
            }
        }

        // Observers have not run yet inside onCreate, so isTeacherProfile is false here and the
        // banner starts visible. The profile observer hides it later for teachers. The banner text
        // puts the "converted_earn_emoney" preference in bold between two strings, parsed as
        // legacy-mode HTML.
        if (isTeacherProfile)
            getBinding().cardLearnEarnBanner.visibility = View.GONE
        else
            getBinding().cardLearnEarnBanner.visibility = View.VISIBLE
        (getBinding().lLearnEarnBanner.tvBannerText as TextView).text = androidx.core.text.HtmlCompat.fromHtml(
            getString(StringRes.share_your_code) + " <b>"
                    + defaultSharedPref.getString("converted_earn_emoney", "")
                    + "</b> " + getString(StringRes.for_every_friend),
            androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        (getBinding().lLearnEarnBanner.tvBannerAction as TextView).setOnClickListener(BannerClickListener(this, 11))
        (getBinding().lLearnEarnBanner.tvBannerSecondaryAction as TextView).setOnClickListener(
            ProfileActionClickListener(this, 1)
        )

        // The profile card is made visible last, after every listener and observer is in place.
        getBinding().profileParent.visibility = View.VISIBLE
    }

    /** All the enrolled courses one can join ("view more"); the progress dialog goes. */
    fun expandEnrolledCourses() {
        // Uses the size of all received courses, or 0 when the list is null.
        enrolledCoursesAdapter?.displayCount = enrolledCourses?.size ?: 0
        enrolledCoursesAdapter?.notifyDataSetChanged()
        getBinding().tvViewMoreEnrolCourse.setText(StringRes.view_less2)
        ProgressDialogHelper.dismiss()
    }

    /** The first five enrolled courses again ("view less"). */
    fun collapseEnrolledCourses() {
        // For example, 8 courses show 5 and 3 courses show 3.
        enrolledCoursesAdapter?.displayCount = minOf(5, enrolledCourses?.size ?: 0)
        enrolledCoursesAdapter?.notifyDataSetChanged()
        getBinding().tvViewMoreEnrolCourse.setText(StringRes.view_more)
        ProgressDialogHelper.dismiss()
    }

    /** All of the educator's uploaded content. */
    fun expandContentCreated() {
        // toList hands over a copy, so later appends to teacherUploadedContent do not change what
        // the adapter was given.
        uploadedContentAdapter.submitList(teacherUploadedContent.toList())
        getBinding().tvViewMoreConCreated.setText(StringRes.view_less2)
        ProgressDialogHelper.dismiss()
    }

    /** The first three of the educator's uploaded content again. */
    fun collapseContentCreated() {
        // take(3) returns a new list of at most three items; with fewer items it returns them all.
        uploadedContentAdapter.submitList(teacherUploadedContent.take(3))
        getBinding().tvViewMoreConCreated.setText(StringRes.view_more)
        ProgressDialogHelper.dismiss()
    }

    /** All of the user's best tests. */
    fun expandTopScorers() {
        // toList copies the accumulated results, so answers arriving later do not alter the
        // submitted list.
        topScoringAdapter.submitList(topScoringResults?.toList())
        getBinding().tvViewMore1.setText(StringRes.view_less2)
        ProgressDialogHelper.dismiss()
    }

    /** The first three of the user's best tests again. */
    fun collapseTopScorers() {
        // For example, 6 stored results show 3 again, and 2 stored results show both.
        topScoringAdapter.submitList(topScoringResults?.take(3))
        getBinding().tvViewMore1.setText(StringRes.view_more)
        ProgressDialogHelper.dismiss()
    }

    /**
     * Opens the tapped test through CommonUtil.openTest. The signature matches the callback the
     * top-scoring adapter was built with.
     */
    private fun onTestItemClicked(item: OtherUsersTopResultsItem, position: Int) {
        CommonUtil.openTest(this, item)
    }

    /**
     * Opens the tapped five-star feed item through CommonUtil.openFeed.
     */
    private fun onCourseItemClicked(feed: FeedItem, position: Int) {
        CommonUtil.openFeed(this, feed)
    }

    /**
     * Opens the tapped uploaded content through CommonUtil.openUploadedContent.
     */
    private fun onTeacherContentClick(content: UploadedTeachcontent, position: Int) {
        CommonUtil.openUploadedContent(this, content)
    }

    /** The answer to a report of this user (reportUser): the user is thanked. */
    class ReportUserCallback(private val activity: NewCompProfileActivity, params: String) :
        com.valmerix.retrofit2.ResponseResolver<com.google.gson.JsonObject>(activity, false, true, "reportUser", params) {
        /**
         * The parsed JSON answer is not read. Every successful answer, including a null one, shows
         * the same long toast with the activity as context.
         */
        override fun success(answer: com.google.gson.JsonObject?) {
            android.widget.Toast.makeText(activity, com.valmerix.R.string.feedback_success_message, android.widget.Toast.LENGTH_LONG).show()
        }
    }
}
