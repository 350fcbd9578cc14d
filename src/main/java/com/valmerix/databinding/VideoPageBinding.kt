package com.valmerix.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.jvm.internal.l

/**
 * Holds typed references to one page's views and is built by bind. bind passes the same
 * NestedScrollView as both rootView and scrollView and stores the view found under vvarc as
 * arcView. vvClickArea and arcView are typed only as View because bind applies no cast to them.
 */
class VideoPageBinding(
    val rootView: NestedScrollView,
    val cvAboutText: CardView,
    val cvTimeLine: CardView,
    val cvViewAllUpNext: CardView,
    val cvViewMoreOthers: CardView,
    val ivAddToCal: ImageView,
    val ivArr: ImageView,
    val ivAsk: ImageView,
    val ivAskVideo: ImageView,
    val ivBackToCourseVideo: ImageView,
    val ivBookmark: ImageView,
    val ivDownload: ImageView,
    val ivNeed: ImageView,
    val ivNeedVideo: ImageView,
    val ivRate: ImageView,
    val ivReferAndEarn: ImageView,
    val ivReport: ImageView,
    val ivReport2: ImageView,
    val ivSave: ImageView,
    val ivSaveVideo: ImageView,
    val ivShare: ImageView,
    val ivShare1: ImageView,
    val ivSwitchPlayer: ImageView,
    val ivTextUserImage: RoundedImageView,
    val ivTimeLine: ImageView,
    val ivUnlock: ImageView,
    val llAddToCal: LinearLayout,
    val llAsk: LinearLayout,
    val llAskVideo: LinearLayout,
    val llAuthorData: LinearLayout,
    val llAuthorDetail: LinearLayout,
    val llBookMark: LinearLayout,
    val llDisclaimer: LinearLayout,
    val llDownload: LinearLayout,
    val llPremiumPrice: ConstraintLayout,
    val llReferAndEarn: LinearLayout,
    val llRemainingOtherOptions: LinearLayout,
    val llReport: LinearLayout,
    val llSave: LinearLayout,
    val llShareWithFriends: LinearLayout,
    val llTimeLine: LinearLayout,
    val llUnlockAll: LinearLayout,
    val scrollView: NestedScrollView,
    val contentUnlock: ContentUnlockBinding,
    val rvUpnext: RecyclerView,
    val rvVideoTimeline: RecyclerView,
    val tvBookmark: TextView,
    val tvPmonthPrice: TextView,
    val tvRate: TextView,
    val tvReferAndEarn: TextView,
    val tvSave: TextView,
    val tvTextRating: TextView,
    val tvTextUserName: TextView,
    val tvTextViews: TextView,
    val tvTimeline: TextView,
    val tvUnlockAll: TextView,
    val tvUpnext: TextView,
    val tvViewMoreTimeline: TextView,
    val vvClickArea: View,
    val arcView: View,
) : ViewBinding {
    // The return type narrows ViewBinding's View to NestedScrollView, so callers get the scroll
    // view without casting.
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): VideoPageBinding {
            // Every lookup follows the same pattern. The result is cast with as T?, so a null
            // passes the cast and reaches the elvis, which throws NullPointerException naming the
            // id through getResourceName. A non-null view of another class throws
            // ClassCastException instead. getResourceName can itself throw
            // Resources.NotFoundException if the id is not a resource. The lookups run in this
            // order, so the first absent id is the one reported.
            val clOtherOp = l.e(ViewIds.clOtherOp, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.clOtherOp)}")
            val cvAboutText = l.e(ViewIds.cvAboutText, view) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvAboutText)}")
            val cvTimeLine = l.e(ViewIds.cvTimeLine, view) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvTimeLine)}")
            val cvViewAllUpNext = l.e(ViewIds.cvViewAllUpNext, view) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewAllUpNext)}")
            val cvViewMoreOthers = l.e(ViewIds.cvViewMoreOthers, view) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewMoreOthers)}")
            val ivAddToCal = l.e(ViewIds.ivAddToCal, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAddToCal)}")
            val ivArr = l.e(ViewIds.ivArr, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivArr)}")
            val ivAsk = l.e(ViewIds.ivAsk, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAsk)}")
            val ivAskVideo = l.e(ViewIds.ivAskVideo, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAskVideo)}")
            val ivBackToCourseVideo = l.e(ViewIds.ivBackToCourseVideo, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivBackToCourseVideo)}")
            val ivBookmark = l.e(ViewIds.ivBookmark, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivBookmark)}")
            val ivDownload = l.e(ViewIds.ivDownload, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivDownload)}")
            val ivNeed = l.e(ViewIds.ivNeed, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivNeed)}")
            val ivNeedVideo = l.e(ViewIds.ivNeedVideo, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivNeedVideo)}")
            val ivRate = l.e(ViewIds.ivRate, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivRate)}")
            val ivReferAndEarn = l.e(ViewIds.ivReferAndEarn, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivReferAndEarn)}")
            val ivReport = l.e(ViewIds.ivReport, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivReport)}")
            val ivReport2 = l.e(ViewIds.ivReport2, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivReport2)}")
            val ivSave = l.e(ViewIds.ivSave, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSave)}")
            val ivSaveVideo = l.e(ViewIds.ivSaveVideo, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSaveVideo)}")
            val ivShare = l.e(ViewIds.ivShare, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivShare)}")
            val ivShare1 = l.e(ViewIds.ivShare1, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivShare1)}")
            val ivSwitchPlayer = l.e(ViewIds.ivSwitchPlayer, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSwitchPlayer)}")
            val ivTextUserImage = l.e(ViewIds.ivTextUserImage, view) as RoundedImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivTextUserImage)}")
            val ivTimeLine = l.e(ViewIds.ivTimeLine, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivTimeLine)}")
            val ivUnlock = l.e(ViewIds.ivUnlock, view) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivUnlock)}")
            val llAddToCal = l.e(ViewIds.llAddToCal, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAddToCal)}")
            val llAsk = l.e(ViewIds.llAsk, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAsk)}")
            val llAskVideo = l.e(ViewIds.llAskVideo, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAskVideo)}")
            val llAuthorData = l.e(ViewIds.llAuthorData, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAuthorData)}")
            val llAuthorDetail = l.e(ViewIds.llAuthorDetail, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAuthorDetail)}")
            val llBackToCourseVideo = l.e(ViewIds.llBackToCourseVideo, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llBackToCourseVideo)}")
            val llBookMark = l.e(ViewIds.llBookMark, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llBookMark)}")
            val llDisclaimer = l.e(ViewIds.llDisclaimer, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llDisclaimer)}")
            val llDownload = l.e(ViewIds.llDownload, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llDownload)}")
            val llNeed = l.e(ViewIds.llNeed, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNeed)}")
            val llNeedVideo = l.e(ViewIds.llNeedVideo, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNeedVideo)}")
            val llOtherOptions = l.e(ViewIds.llOtherOptions, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llOtherOptions)}")
            val llPremiumPrice = l.e(ViewIds.llPremiumPrice, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llPremiumPrice)}")
            val llRate = l.e(ViewIds.llRate, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llRate)}")
            val llReferAndEarn = l.e(ViewIds.llReferAndEarn, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llReferAndEarn)}")
            val llRemainingOtherOptions = l.e(ViewIds.llRemainingOtherOptions, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llRemainingOtherOptions)}")
            val llReport = l.e(ViewIds.llReport, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llReport)}")
            val llReport2 = l.e(ViewIds.llReport2, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llReport2)}")
            val llSave = l.e(ViewIds.llSave, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llSave)}")
            val llSaveVideo = l.e(ViewIds.llSaveVideo, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llSaveVideo)}")
            val llShare = l.e(ViewIds.llShare, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShare)}")
            val llShareBar = l.e(ViewIds.llShareBar, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShareBar)}")
            val llShareWithFriends = l.e(ViewIds.llShareWithFriends, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShareWithFriends)}")
            val llSwitchPlayer = l.e(ViewIds.llSwitchPlayer, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llSwitchPlayer)}")
            val llTimeLine = l.e(ViewIds.llTimeLine, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llTimeLine)}")
            val llUnlockAll = l.e(ViewIds.llUnlockAll, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llUnlockAll)}")
            val lll = l.e(ViewIds.lll, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lll)}")
            val lrViewPlan = l.e(ViewIds.lrViewPlan, view) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrViewPlan)}")
            // This cast has no ?, so a root that is not a NestedScrollView throws
            // ClassCastException. It runs after the lookups above, so a missing view among those
            // is reported before a wrong root type.
            val scrollView = view as NestedScrollView
            // No cast is applied here, so the nested lookups below accept a container of any view
            // type. Its type is checked only when it is cast to LinearLayout while building
            // ContentUnlockBinding.
            val playStoreRateLayout = l.e(ViewIds.playStoreRate, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.playStoreRate)}")
            // Views of the included rating layout are looked up inside it
            val etComment = l.e(ViewIds.etComment, playStoreRateLayout) as EditText? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.etComment)}")
            val excellentRatingView = l.e(ViewIds.excellentRating, playStoreRateLayout) ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.excellentRating)}")
            // The nested view gets its own binding object. Nothing here catches a throw from that
            // bind, so whatever it requires of its views is also required for this bind to
            // succeed.
            val excellentRating = ExcellentRatingBinding.bind(excellentRatingView)
            val llComment = l.e(ViewIds.llComment, playStoreRateLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.llComment)}")
            val llFeedback = l.e(ViewIds.llFeedback, playStoreRateLayout) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.llFeedback)}")
            val ratingView = l.e(ViewIds.rating, playStoreRateLayout) ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rating)}")
            val rating = RatingBinding.bind(ratingView)
            // rbAverage, rbExcellent and rbPoor must exist for bind to succeed, yet none of them
            // is passed to ContentUnlockBinding.
            val rbAverage = l.e(ViewIds.rbAverage, playStoreRateLayout) as RadioButton? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rbAverage)}")
            val rbExcellent = l.e(ViewIds.rbExcellent, playStoreRateLayout) as RadioButton? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rbExcellent)}")
            val rbPoor = l.e(ViewIds.rbPoor, playStoreRateLayout) as RadioButton? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rbPoor)}")
            val rgRating = l.e(ViewIds.rgRating, playStoreRateLayout) as RadioGroup? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rgRating)}")
            val tvFeedbackTitle = l.e(ViewIds.tvFeedbackTitle, playStoreRateLayout) as TextView? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.tvFeedbackTitle)}")
            val tvSubmit = l.e(ViewIds.tvSubmit, playStoreRateLayout) as TextView? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.tvSubmit)}")
            // Arguments here are positional, so their order must match ContentUnlockBinding's
            // constructor. Swapping two of the same type, such as llComment and llFeedback, would
            // still compile but bind the wrong views. The cast to LinearLayout has no ?, so an
            // included root of any other type throws ClassCastException here, after all nested
            // lookups have already succeeded.
            val contentUnlock = ContentUnlockBinding(
                playStoreRateLayout as LinearLayout,
                etComment,
                excellentRating,
                llComment,
                llFeedback,
                rating,
                rgRating,
                tvFeedbackTitle,
                tvSubmit
            )
            // From here on, lookups go back to the page root instead of the included rating
            // layout.
            val rvUpnext = l.e(ViewIds.rvUpnext, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvUpnext)}")
            val rvVideoTimeline = l.e(ViewIds.rvVideoTimeline, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvVideoTimeline)}")
            val tvAddToCal = l.e(ViewIds.tvAddToCal, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAddToCal)}")
            val tvAsk = l.e(ViewIds.tvAsk, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAsk)}")
            val tvAskVideo = l.e(ViewIds.tvAskVideo, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAskVideo)}")
            val tvAuthor = l.e(ViewIds.tvAuthor, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAuthor)}")
            val tvBackToCourseVideo = l.e(ViewIds.tvBackToCourseVideo, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBackToCourseVideo)}")
            val tvBookmark = l.e(ViewIds.tvBookmark, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBookmark)}")
            val tvDisclaimer = l.e(ViewIds.tvDisclaimer, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDisclaimer)}")
            val tvDisclaimerLabel = l.e(ViewIds.tvDisclaimerLabel, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDisclaimerLabel)}")
            val tvDownload = l.e(ViewIds.tvDownload, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDownload)}")
            val tvNeed = l.e(ViewIds.tvNeed, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNeed)}")
            val tvNeedVideo = l.e(ViewIds.tvNeedVideo, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNeedVideo)}")
            val tvOtherOptions = l.e(ViewIds.tvOtherOptions, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOtherOptions)}")
            val tvPerMonthCost = l.e(ViewIds.tvPerMonthCost, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPerMonthCost)}")
            val tvPmonthPrice = l.e(ViewIds.tvPmonthPrice, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPmonthPrice)}")
            val tvPremiumHeading = l.e(ViewIds.tvPremiumHeading, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPremiumHeading)}")
            val tvRate = l.e(ViewIds.tvRate, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvRate)}")
            val tvRating = l.e(ViewIds.tvRating, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvRating)}")
            val tvReferAndEarn = l.e(ViewIds.tvReferAndEarn, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReferAndEarn)}")
            val tvReport = l.e(ViewIds.tvReport, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReport)}")
            val tvReport2 = l.e(ViewIds.tvReport2, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReport2)}")
            val tvSave = l.e(ViewIds.tvSave, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSave)}")
            val tvSaveVideo = l.e(ViewIds.tvSaveVideo, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSaveVideo)}")
            val tvShare = l.e(ViewIds.tvShare, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvShare)}")
            val tvShareWithFriends = l.e(ViewIds.tvShareWithFriends, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvShareWithFriends)}")
            val tvSwitchPlayer = l.e(ViewIds.tvSwitchPlayer, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSwitchPlayer)}")
            val tvTextRating = l.e(ViewIds.tvTextRating, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTextRating)}")
            val tvTextUserName = l.e(ViewIds.tvTextUserName, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTextUserName)}")
            val tvTextViews = l.e(ViewIds.tvTextViews, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTextViews)}")
            // tvTimeLine and tvTimeline are separate ids that differ only in letter case. Both
            // must be present for bind to succeed, but only tvTimeline is stored in the binding.
            val tvTimeLine = l.e(ViewIds.tvTimeLine, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimeLine)}")
            val tvTimeline = l.e(ViewIds.tvTimeline, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimeline)}")
            val tvUnlockAll = l.e(ViewIds.tvUnlockAll, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUnlockAll)}")
            val tvUpnext = l.e(ViewIds.tvUpnext, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUpnext)}")
            val tvViewMoreOthers = l.e(ViewIds.tvViewMoreOthers, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMoreOthers)}")
            val tvViewMoreTimeline = l.e(ViewIds.tvViewMoreTimeline, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMoreTimeline)}")
            val tvViewPlans = l.e(ViewIds.tvViewPlans, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewPlans)}")
            val tvViews = l.e(ViewIds.tvViews, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViews)}")
            // No cast is applied, so any view class is accepted under vvClickArea and vvarc, which
            // matches their View-typed fields.
            val vvClickArea = l.e(ViewIds.vvClickArea, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.vvClickArea)}")
            val vvarc = l.e(ViewIds.vvarc, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.vvarc)}")
            // Named arguments keep this call independent of the constructor's parameter order.
            // Only part of the views found above are exposed. arcView is filled from vvarc, and
            // the same scroll view fills both rootView and scrollView.
            return VideoPageBinding(
                rootView = scrollView,
                cvAboutText = cvAboutText,
                cvTimeLine = cvTimeLine,
                cvViewAllUpNext = cvViewAllUpNext,
                cvViewMoreOthers = cvViewMoreOthers,
                ivAddToCal = ivAddToCal,
                ivArr = ivArr,
                ivAsk = ivAsk,
                ivAskVideo = ivAskVideo,
                ivBackToCourseVideo = ivBackToCourseVideo,
                ivBookmark = ivBookmark,
                ivDownload = ivDownload,
                ivNeed = ivNeed,
                ivNeedVideo = ivNeedVideo,
                ivRate = ivRate,
                ivReferAndEarn = ivReferAndEarn,
                ivReport = ivReport,
                ivReport2 = ivReport2,
                ivSave = ivSave,
                ivSaveVideo = ivSaveVideo,
                ivShare = ivShare,
                ivShare1 = ivShare1,
                ivSwitchPlayer = ivSwitchPlayer,
                ivTextUserImage = ivTextUserImage,
                ivTimeLine = ivTimeLine,
                ivUnlock = ivUnlock,
                llAddToCal = llAddToCal,
                llAsk = llAsk,
                llAskVideo = llAskVideo,
                llAuthorData = llAuthorData,
                llAuthorDetail = llAuthorDetail,
                llBookMark = llBookMark,
                llDisclaimer = llDisclaimer,
                llDownload = llDownload,
                llPremiumPrice = llPremiumPrice,
                llReferAndEarn = llReferAndEarn,
                llRemainingOtherOptions = llRemainingOtherOptions,
                llReport = llReport,
                llSave = llSave,
                llShareWithFriends = llShareWithFriends,
                llTimeLine = llTimeLine,
                llUnlockAll = llUnlockAll,
                scrollView = scrollView,
                contentUnlock = contentUnlock,
                rvUpnext = rvUpnext,
                rvVideoTimeline = rvVideoTimeline,
                tvBookmark = tvBookmark,
                tvPmonthPrice = tvPmonthPrice,
                tvRate = tvRate,
                tvReferAndEarn = tvReferAndEarn,
                tvSave = tvSave,
                tvTextRating = tvTextRating,
                tvTextUserName = tvTextUserName,
                tvTextViews = tvTextViews,
                tvTimeline = tvTimeline,
                tvUnlockAll = tvUnlockAll,
                tvUpnext = tvUpnext,
                tvViewMoreTimeline = tvViewMoreTimeline,
                vvClickArea = vvClickArea,
                arcView = vvarc
            )
        }
    }
}
