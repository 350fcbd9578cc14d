/*
 * Stores every view of another user's profile screen; the caller finds each one and passes them in
 * constructor order, with the root NestedScrollView first. Three parameters are nested bindings
 * rather than views: lLearnEarnBanner, rlPlaceholder and shimmerLayout. They must be built before
 * this one, for example with LearnEarnBannerBinding.bind and PlaceholderBinding.bind, which throw
 * when their children are missing. Their inner views are reached through them, such as
 * lLearnEarnBanner.tvBannerAction. Many stats come in pairs by name, such as tvUserLevel and
 * tvOtherUserLevel. Each field is a public @JvmField, so Java reads it without a getter.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** Another user's profile (activity_other_profile_comparison); the screen looks its views up itself. */
class NewCompProfileBinding(
    private val rootView: NestedScrollView,
    @JvmField val byUser: TextView,
    @JvmField val cardLearnEarnBanner: CardView,
    @JvmField val cvVIewMoreCategories: CardView,
    @JvmField val enrolledCourseTv: TextView,
    @JvmField val ivClose: ImageView,
    @JvmField val ivImageFollowing: ImageView,
    @JvmField val ivImageFollwers: ImageView,
    @JvmField val ivInfinity: ImageView,
    @JvmField val ivMoreNew: ImageView,
    @JvmField val ivMoreNew1: ImageView,
    @JvmField val ivStar5: ImageView,
    @JvmField val ivTrophyCorrectAns: ImageView,
    @JvmField val ivTrophyLevel: ImageView,
    @JvmField val ivTrophyStudyTime: ImageView,
    @JvmField val ivTrophyUpVotes: ImageView,
    @JvmField val ivUserImage: RoundedImageView,
    @JvmField val lLearnEarnBanner: LearnEarnBannerBinding,
    @JvmField val llAllCourses: LinearLayout,
    @JvmField val llBundle: LinearLayout,
    @JvmField val llContentCreated: LinearLayout,
    @JvmField val llCorrectAnswers: LinearLayout,
    @JvmField val llLevel: LinearLayout,
    @JvmField val llTotalStudyTime: LinearLayout,
    @JvmField val llTotalUpvotes: LinearLayout,
    @JvmField val parentCount: ConstraintLayout,
    @JvmField val parentCurPrep: ConstraintLayout,
    @JvmField val parentDisTimeLine: ConstraintLayout,
    @JvmField val parentEnrolledCourse: ConstraintLayout,
    @JvmField val parentFandF: ConstraintLayout,
    @JvmField val parentMain: ConstraintLayout,
    @JvmField val parentTopScoring: ConstraintLayout,
    @JvmField val patrent5Start: ConstraintLayout,
    @JvmField val profileParent: CardView,
    @JvmField val rlPlaceholder: PlaceholderBinding,
    @JvmField val rvAllCourses: RecyclerView,
    @JvmField val rvBundlePackage: RecyclerView,
    @JvmField val rvCatEnrolled: RecyclerView,
    @JvmField val rvContentCreted: RecyclerView,
    @JvmField val rvDiscussTimeLine: RecyclerView,
    @JvmField val rvEnrolledCourseYouCanJoin: RecyclerView,
    @JvmField val rvPopularCourses: RecyclerView,
    @JvmField val rvRatedFiveStar: RecyclerView,
    @JvmField val shimmerLayout: ShimmerLayoutBinding,
    @JvmField val teacherParent: ConstraintLayout,
    @JvmField val toolbar: ConstraintLayout,
    @JvmField val topScoringByOther: RecyclerView,
    @JvmField val topScoringUserName: TextView,
    @JvmField val tvAbout: TextView,
    @JvmField val tvAllCourse: TextView,
    @JvmField val tvBlocked: TextView,
    @JvmField val tvContentCretaedTv: TextView,
    @JvmField val tvCourseAndUsers: TextView,
    @JvmField val tvFollowersValue: TextView,
    @JvmField val tvFollowingValue: TextView,
    @JvmField val tvInfinityNew: TextView,
    @JvmField val tvOtherUserCorrectAnswers: TextView,
    @JvmField val tvOtherUserLevel: TextView,
    @JvmField val tvOtherUserName1: TextView,
    @JvmField val tvOtherUserTotalStudyTime: TextView,
    @JvmField val tvOtherUserTotalUpvotes: TextView,
    @JvmField val tvSeeMore: TextView,
    @JvmField val tvUserCorrectAnswers: TextView,
    @JvmField val tvUserLevel: TextView,
    @JvmField val tvUserName: TextView,
    @JvmField val tvUserName1: TextView,
    @JvmField val tvUserTotalStudyTime: TextView,
    @JvmField val tvUserTotalUpvotes: TextView,
    @JvmField val tvVIewMore: TextView,
    @JvmField val tvVIewMoreRated5Star: TextView,
    @JvmField val tvViewMore1: TextView,
    @JvmField val tvViewMoreConCreated: TextView,
    @JvmField val tvViewMoreDisTimeLine: TextView,
    @JvmField val tvViewMoreEnrolCourse: TextView,
    @JvmField val tvViewMoreTeacherCourse: TextView,
    @JvmField val vTop: View
) : ViewBinding {
    // Narrowed to NestedScrollView, so callers can scroll the profile, for example with
    // smoothScrollTo, without a cast; the root property is private, so this is the only way to
    // reach it.
    override fun getRoot(): NestedScrollView = rootView
}
