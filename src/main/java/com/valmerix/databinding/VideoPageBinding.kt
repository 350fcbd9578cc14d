/*
 * Looks up the child views of an already inflated page by resource ID, checks each one's class
 * with a cast, and gathers the results into one immutable holder, so callers reach views through
 * fields instead of repeated searches. The companion's bind does all the work. It walks the page
 * from the root, then searches inside the rating container for that container's own views. It
 * builds a ContentUnlockBinding from them, with an ExcellentRatingBinding and a RatingBinding
 * nested inside, and finally calls the constructor with named arguments. Nothing is cached, so a
 * second bind on the same view makes a new holder over the same view objects.
 */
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
import androidx.viewbinding.ViewBindings

/**
 * Holds one val per exposed view, set once by the constructor and never reassigned, so a holder
 * stays tied to the view tree it was built from. If that tree is discarded and inflated again,
 * bind must run again to reach the new views. bind fills rootView and scrollView with the same
 * NestedScrollView object. llPremiumPrice is typed ConstraintLayout and ivTextUserImage is typed
 * RoundedImageView, so code using them gets those types rather than LinearLayout or ImageView. The
 * field arcView is filled from the view found under ViewIds.vvarc, and contentUnlock holds a
 * nested binding rather than a view.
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
    // Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, which Kotlin
    // allows as a covariant override. Callers holding a VideoPageBinding get scroll-view methods
    // without a cast, while code typed against ViewBinding still sees a plain View. It returns the
    // stored rootView, which is the same object that was passed to bind.
    override fun getRoot(): NestedScrollView = rootView

    // Places bind at class level, so a holder can be built from a view without an existing
    // instance.
    companion object {
        /**
         * Also emits a static VideoPageBinding.bind(View) method, so Java callers need not go
         * through Companion.
         */
        @JvmStatic
        fun bind(view: View): VideoPageBinding {
            // Every lookup below follows one pattern. ViewBindings.findChildViewById searches the
            // descendants of view for the ID and yields null if none matches. The cast to a
            // nullable type lets that null through but throws ClassCastException when a view with
            // the right ID has the wrong class. The elvis then throws NullPointerException with a
            // message naming the ID through getResourceName, in the form package:type/entry.
            // Lookups run top to bottom, so when two IDs are missing the message names only the
            // earlier one.
            val clOtherOp = ViewBindings.findChildViewById<View>(view, ViewIds.clOtherOp) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.clOtherOp)}")
            // CardView casts here and in the next lines accept CardView or a subclass only, so
            // replacing a card with another container class in XML fails when bind runs, not at
            // compile time.
            val cvAboutText = ViewBindings.findChildViewById<View>(view, ViewIds.cvAboutText) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvAboutText)}")
            val cvTimeLine = ViewBindings.findChildViewById<View>(view, ViewIds.cvTimeLine) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvTimeLine)}")
            val cvViewAllUpNext = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewAllUpNext) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewAllUpNext)}")
            val cvViewMoreOthers = ViewBindings.findChildViewById<View>(view, ViewIds.cvViewMoreOthers) as CardView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.cvViewMoreOthers)}")
            // ImageView casts accept any ImageView subclass, so a layout may use a more specific
            // image class for these IDs without changing this code.
            val ivAddToCal = ViewBindings.findChildViewById<View>(view, ViewIds.ivAddToCal) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAddToCal)}")
            val ivArr = ViewBindings.findChildViewById<View>(view, ViewIds.ivArr) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivArr)}")
            val ivAsk = ViewBindings.findChildViewById<View>(view, ViewIds.ivAsk) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAsk)}")
            val ivAskVideo = ViewBindings.findChildViewById<View>(view, ViewIds.ivAskVideo) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAskVideo)}")
            val ivBackToCourseVideo = ViewBindings.findChildViewById<View>(view, ViewIds.ivBackToCourseVideo) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivBackToCourseVideo)}")
            val ivBookmark = ViewBindings.findChildViewById<View>(view, ViewIds.ivBookmark) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivBookmark)}")
            val ivDownload = ViewBindings.findChildViewById<View>(view, ViewIds.ivDownload) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivDownload)}")
            val ivNeed = ViewBindings.findChildViewById<View>(view, ViewIds.ivNeed) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivNeed)}")
            val ivNeedVideo = ViewBindings.findChildViewById<View>(view, ViewIds.ivNeedVideo) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivNeedVideo)}")
            val ivRate = ViewBindings.findChildViewById<View>(view, ViewIds.ivRate) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivRate)}")
            val ivReferAndEarn = ViewBindings.findChildViewById<View>(view, ViewIds.ivReferAndEarn) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivReferAndEarn)}")
            val ivReport = ViewBindings.findChildViewById<View>(view, ViewIds.ivReport) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivReport)}")
            // IDs with numeric suffixes, such as ivReport2 and ivShare1, are separate resource IDs
            // from ivReport and ivShare. Each lookup is independent and each field gets its own
            // view.
            val ivReport2 = ViewBindings.findChildViewById<View>(view, ViewIds.ivReport2) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivReport2)}")
            val ivSave = ViewBindings.findChildViewById<View>(view, ViewIds.ivSave) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSave)}")
            val ivSaveVideo = ViewBindings.findChildViewById<View>(view, ViewIds.ivSaveVideo) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSaveVideo)}")
            val ivShare = ViewBindings.findChildViewById<View>(view, ViewIds.ivShare) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivShare)}")
            val ivShare1 = ViewBindings.findChildViewById<View>(view, ViewIds.ivShare1) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivShare1)}")
            val ivSwitchPlayer = ViewBindings.findChildViewById<View>(view, ViewIds.ivSwitchPlayer) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivSwitchPlayer)}")
            // Unlike its neighbours, this cast demands RoundedImageView from the makeramen
            // library. A plain ImageView under this ID is found but throws ClassCastException at
            // the cast.
            val ivTextUserImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivTextUserImage) as RoundedImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivTextUserImage)}")
            val ivTimeLine = ViewBindings.findChildViewById<View>(view, ViewIds.ivTimeLine) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivTimeLine)}")
            val ivUnlock = ViewBindings.findChildViewById<View>(view, ViewIds.ivUnlock) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivUnlock)}")
            // LinearLayout casts accept LinearLayout or a subclass, so switching one of these
            // containers to a ConstraintLayout in XML makes bind throw. llPremiumPrice shows the
            // reverse case.
            val llAddToCal = ViewBindings.findChildViewById<View>(view, ViewIds.llAddToCal) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAddToCal)}")
            val llAsk = ViewBindings.findChildViewById<View>(view, ViewIds.llAsk) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAsk)}")
            val llAskVideo = ViewBindings.findChildViewById<View>(view, ViewIds.llAskVideo) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAskVideo)}")
            val llAuthorData = ViewBindings.findChildViewById<View>(view, ViewIds.llAuthorData) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAuthorData)}")
            val llAuthorDetail = ViewBindings.findChildViewById<View>(view, ViewIds.llAuthorDetail) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llAuthorDetail)}")
            val llBackToCourseVideo = ViewBindings.findChildViewById<View>(view, ViewIds.llBackToCourseVideo) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llBackToCourseVideo)}")
            val llBookMark = ViewBindings.findChildViewById<View>(view, ViewIds.llBookMark) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llBookMark)}")
            val llDisclaimer = ViewBindings.findChildViewById<View>(view, ViewIds.llDisclaimer) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llDisclaimer)}")
            val llDownload = ViewBindings.findChildViewById<View>(view, ViewIds.llDownload) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llDownload)}")
            val llNeed = ViewBindings.findChildViewById<View>(view, ViewIds.llNeed) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNeed)}")
            val llNeedVideo = ViewBindings.findChildViewById<View>(view, ViewIds.llNeedVideo) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llNeedVideo)}")
            val llOtherOptions = ViewBindings.findChildViewById<View>(view, ViewIds.llOtherOptions) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llOtherOptions)}")
            // Cast to ConstraintLayout despite its prefix, matching the field type. If the XML
            // container class changes, this cast and the field type must change together.
            val llPremiumPrice = ViewBindings.findChildViewById<View>(view, ViewIds.llPremiumPrice) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llPremiumPrice)}")
            val llRate = ViewBindings.findChildViewById<View>(view, ViewIds.llRate) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llRate)}")
            val llReferAndEarn = ViewBindings.findChildViewById<View>(view, ViewIds.llReferAndEarn) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llReferAndEarn)}")
            val llRemainingOtherOptions = ViewBindings.findChildViewById<View>(view, ViewIds.llRemainingOtherOptions) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llRemainingOtherOptions)}")
            val llReport = ViewBindings.findChildViewById<View>(view, ViewIds.llReport) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llReport)}")
            val llReport2 = ViewBindings.findChildViewById<View>(view, ViewIds.llReport2) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llReport2)}")
            val llSave = ViewBindings.findChildViewById<View>(view, ViewIds.llSave) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llSave)}")
            val llSaveVideo = ViewBindings.findChildViewById<View>(view, ViewIds.llSaveVideo) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llSaveVideo)}")
            val llShare = ViewBindings.findChildViewById<View>(view, ViewIds.llShare) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShare)}")
            val llShareBar = ViewBindings.findChildViewById<View>(view, ViewIds.llShareBar) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShareBar)}")
            val llShareWithFriends = ViewBindings.findChildViewById<View>(view, ViewIds.llShareWithFriends) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llShareWithFriends)}")
            val llSwitchPlayer = ViewBindings.findChildViewById<View>(view, ViewIds.llSwitchPlayer) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llSwitchPlayer)}")
            val llTimeLine = ViewBindings.findChildViewById<View>(view, ViewIds.llTimeLine) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llTimeLine)}")
            val llUnlockAll = ViewBindings.findChildViewById<View>(view, ViewIds.llUnlockAll) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.llUnlockAll)}")
            val lll = ViewBindings.findChildViewById<View>(view, ViewIds.lll) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lll)}")
            val lrViewPlan = ViewBindings.findChildViewById<View>(view, ViewIds.lrViewPlan) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrViewPlan)}")
            // The root is taken by a direct cast because findChildViewById only searches below the
            // view it starts from and never matches that view itself. A view that is not a
            // NestedScrollView throws ClassCastException here, and only after all the lookups
            // above have already run.
            val scrollView = view as NestedScrollView
            // The rating container is fetched as an untyped View, so any class passes this step.
            // Its LinearLayout requirement is enforced only later, by the cast where
            // ContentUnlockBinding is built. Scoping the next searches to this subtree keeps an ID
            // that is reused elsewhere on the page from being picked up instead.
            val playStoreRateLayout = ViewBindings.findChildViewById<View>(view, ViewIds.playStoreRate) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.playStoreRate)}")
            // Views of the included rating layout are looked up inside it
            val etComment = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.etComment) as EditText? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.etComment)}")
            // Kept as a bare View with no cast. Its whole subtree goes to
            // ExcellentRatingBinding.bind, whose own checks decide what it must contain, and any
            // exception thrown there leaves this bind unchanged.
            val excellentRatingView = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.excellentRating) ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.excellentRating)}")
            val excellentRating = ExcellentRatingBinding.bind(excellentRatingView)
            val llComment = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.llComment) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.llComment)}")
            val llFeedback = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.llFeedback) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.llFeedback)}")
            // Same two-step pattern as excellentRating. The view is found untyped, its absence
            // raises NullPointerException, and then RatingBinding.bind wraps it.
            val ratingView = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.rating) ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rating)}")
            val rating = RatingBinding.bind(ratingView)
            // The three RadioButton casts and the RadioGroup cast below make bind throw if any of
            // these IDs is missing from the rating container or belongs to a view of another
            // class.
            val rbAverage = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.rbAverage) as RadioButton? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rbAverage)}")
            val rbExcellent = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.rbExcellent) as RadioButton? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rbExcellent)}")
            val rbPoor = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.rbPoor) as RadioButton? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rbPoor)}")
            val rgRating = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.rgRating) as RadioGroup? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.rgRating)}")
            // tvFeedbackTitle and tvSubmit are both TextView. Because they are passed positionally
            // below, their argument order is the only thing tying each one to its place.
            val tvFeedbackTitle = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.tvFeedbackTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.tvFeedbackTitle)}")
            val tvSubmit = ViewBindings.findChildViewById<View>(playStoreRateLayout, ViewIds.tvSubmit) as TextView? ?: throw NullPointerException("Missing required view with ID: ${playStoreRateLayout.resources.getResourceName(ViewIds.tvSubmit)}")
            // Built with positional arguments, unlike the named ones used for VideoPageBinding
            // below, so the order must match ContentUnlockBinding's constructor exactly. Type
            // checking catches only some slips. llComment and llFeedback are both LinearLayout,
            // and tvFeedbackTitle and tvSubmit are both TextView, so swapping either pair still
            // compiles and wires the wrong views. The cast of playStoreRateLayout to LinearLayout
            // is where a container of another class throws ClassCastException, after all its
            // children were already found.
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
            // Only the list containers are fetched. No adapter is set here, so a caller must
            // attach one before either list can show items.
            val rvUpnext = ViewBindings.findChildViewById<View>(view, ViewIds.rvUpnext) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvUpnext)}")
            val rvVideoTimeline = ViewBindings.findChildViewById<View>(view, ViewIds.rvVideoTimeline) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvVideoTimeline)}")
            val tvAddToCal = ViewBindings.findChildViewById<View>(view, ViewIds.tvAddToCal) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAddToCal)}")
            val tvAsk = ViewBindings.findChildViewById<View>(view, ViewIds.tvAsk) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAsk)}")
            val tvAskVideo = ViewBindings.findChildViewById<View>(view, ViewIds.tvAskVideo) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAskVideo)}")
            val tvAuthor = ViewBindings.findChildViewById<View>(view, ViewIds.tvAuthor) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvAuthor)}")
            val tvBackToCourseVideo = ViewBindings.findChildViewById<View>(view, ViewIds.tvBackToCourseVideo) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBackToCourseVideo)}")
            val tvBookmark = ViewBindings.findChildViewById<View>(view, ViewIds.tvBookmark) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvBookmark)}")
            val tvDisclaimer = ViewBindings.findChildViewById<View>(view, ViewIds.tvDisclaimer) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDisclaimer)}")
            val tvDisclaimerLabel = ViewBindings.findChildViewById<View>(view, ViewIds.tvDisclaimerLabel) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDisclaimerLabel)}")
            val tvDownload = ViewBindings.findChildViewById<View>(view, ViewIds.tvDownload) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvDownload)}")
            val tvNeed = ViewBindings.findChildViewById<View>(view, ViewIds.tvNeed) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNeed)}")
            val tvNeedVideo = ViewBindings.findChildViewById<View>(view, ViewIds.tvNeedVideo) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNeedVideo)}")
            val tvOtherOptions = ViewBindings.findChildViewById<View>(view, ViewIds.tvOtherOptions) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvOtherOptions)}")
            val tvPerMonthCost = ViewBindings.findChildViewById<View>(view, ViewIds.tvPerMonthCost) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPerMonthCost)}")
            // The field tvPmonthPrice comes from this lookup of ViewIds.tvPmonthPrice. The ID
            // tvPerMonthCost in the line above names a different view.
            val tvPmonthPrice = ViewBindings.findChildViewById<View>(view, ViewIds.tvPmonthPrice) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPmonthPrice)}")
            val tvPremiumHeading = ViewBindings.findChildViewById<View>(view, ViewIds.tvPremiumHeading) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvPremiumHeading)}")
            val tvRate = ViewBindings.findChildViewById<View>(view, ViewIds.tvRate) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvRate)}")
            val tvRating = ViewBindings.findChildViewById<View>(view, ViewIds.tvRating) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvRating)}")
            val tvReferAndEarn = ViewBindings.findChildViewById<View>(view, ViewIds.tvReferAndEarn) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReferAndEarn)}")
            val tvReport = ViewBindings.findChildViewById<View>(view, ViewIds.tvReport) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReport)}")
            val tvReport2 = ViewBindings.findChildViewById<View>(view, ViewIds.tvReport2) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvReport2)}")
            val tvSave = ViewBindings.findChildViewById<View>(view, ViewIds.tvSave) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSave)}")
            val tvSaveVideo = ViewBindings.findChildViewById<View>(view, ViewIds.tvSaveVideo) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSaveVideo)}")
            val tvShare = ViewBindings.findChildViewById<View>(view, ViewIds.tvShare) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvShare)}")
            val tvShareWithFriends = ViewBindings.findChildViewById<View>(view, ViewIds.tvShareWithFriends) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvShareWithFriends)}")
            val tvSwitchPlayer = ViewBindings.findChildViewById<View>(view, ViewIds.tvSwitchPlayer) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSwitchPlayer)}")
            val tvTextRating = ViewBindings.findChildViewById<View>(view, ViewIds.tvTextRating) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTextRating)}")
            val tvTextUserName = ViewBindings.findChildViewById<View>(view, ViewIds.tvTextUserName) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTextUserName)}")
            val tvTextViews = ViewBindings.findChildViewById<View>(view, ViewIds.tvTextViews) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTextViews)}")
            // ViewIds.tvTimeLine and ViewIds.tvTimeline are distinct IDs that differ only in the
            // case of one letter. The field tvTimeline receives the view from the next line, so
            // edits here must keep the two apart.
            val tvTimeLine = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimeLine) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimeLine)}")
            val tvTimeline = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimeline) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimeline)}")
            val tvUnlockAll = ViewBindings.findChildViewById<View>(view, ViewIds.tvUnlockAll) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUnlockAll)}")
            val tvUpnext = ViewBindings.findChildViewById<View>(view, ViewIds.tvUpnext) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUpnext)}")
            val tvViewMoreOthers = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewMoreOthers) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMoreOthers)}")
            val tvViewMoreTimeline = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewMoreTimeline) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewMoreTimeline)}")
            val tvViewPlans = ViewBindings.findChildViewById<View>(view, ViewIds.tvViewPlans) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViewPlans)}")
            val tvViews = ViewBindings.findChildViewById<View>(view, ViewIds.tvViews) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvViews)}")
            // Fetched without a cast, so any View class satisfies this lookup and only presence is
            // checked. The matching field is typed View for the same reason.
            val vvClickArea = ViewBindings.findChildViewById<View>(view, ViewIds.vvClickArea) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.vvClickArea)}")
            // The local vvarc becomes the field arcView in the return below. Because the names
            // differ, a search for one name will not find the other.
            val vvarc = ViewBindings.findChildViewById<View>(view, ViewIds.vvarc) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.vvarc)}")
            // Named arguments make this call independent of parameter order, unlike the positional
            // ContentUnlockBinding call above. rootView and scrollView both receive the same
            // scrollView object. The constructor only stores references and does no lookup or
            // validation, so every check for this holder happens in the lines above.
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
