/*
 * Builds the view binding for one item_discuss_test list row. inflate creates the row, checks that
 * every required child id is present and has the expected class, and returns a binding whose
 * fields point at the views the caller fills. The second constructor lets the same class hold
 * another layout shape, and variant records which constructor ran so getRoot knows what to cast.
 * Fields are widened to ViewGroup, View or Any so that arguments from either constructor fit the
 * same slots. Callers should check variant before casting a field to a narrower type.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.makeramen.roundedimageview.RoundedImageView
import androidx.viewbinding.ViewBindings

public class ItemDiscussTestBinding : ViewBinding {
  // Which of the two layouts this binding holds: 0, or 1 for item_discuss_test
  @JvmField public val variant: Int

  /**
   * Each field is set once in a constructor and never reassigned, so a binding refers to the same
   * views for its whole life. In variant 1, each field holds the view found under the id of the
   * same name in the inflated row, and rootLayout holds the row itself.
   */
  @JvmField public val rootLayout: LinearLayout
  @JvmField public val feedCard: ViewGroup
  @JvmField public val forumCard: ViewGroup
  @JvmField public val ivAnswerUserImage: ImageView
  /**
   * This is typed as Any because variant 0 stores an include binding here and variant 1 an
   * ImageView, so cast it only after checking variant. llAllShare and llUpvote below work the same
   * way, holding either an include binding or a LinearLayout.
   */
  @JvmField public val ivDots: Any
  @JvmField public val llAllShare: Any
  @JvmField public val llAnswerLayout: ViewGroup
  @JvmField public val llUpvote: Any
  @JvmField public val tvAnswer: TextView
  @JvmField public val tvAnswerUserName: TextView
  @JvmField public val tvQuestion: TextView
  /**
   * tvUpvote is a plain View because variant 0 puts a ProgressBar in it and variant 1 a TextView.
   * wvAnswer and wvQuestion are ViewGroups because they take either a RecyclerView or a WebView.
   */
  @JvmField public val tvUpvote: View
  @JvmField public val viewSeparator: View
  @JvmField public val wvAnswer: ViewGroup
  @JvmField public val wvQuestion: ViewGroup

  /**
   * This is the variant 0 constructor. It fills the shared slots by position rather than by name:
   * the RelativeLayout root goes into feedCard, the CardView into forumCard, the LinearLayout into
   * rootLayout, the NestedScrollView into llAnswerLayout and the two RecyclerViews into wvAnswer
   * and wvQuestion.
   */
  public constructor(
    rootView: RelativeLayout,
    cardView: CardView,
    cardInclude: CardIncludeBinding,
    imageView: ImageView,
    imageInclude: ImageIncludeBinding,
    linearLayout: LinearLayout,
    scrollView: NestedScrollView,
    commonInclude: CommonIncludeBinding,
    progressBar: ProgressBar,
    firstList: RecyclerView,
    secondList: RecyclerView,
    firstText: TextView,
    secondText: TextView,
    thirdText: TextView,
    divider: View,
  ) {
    this.variant = 0
    this.feedCard = rootView
    this.forumCard = cardView
    this.ivDots = cardInclude
    this.ivAnswerUserImage = imageView
    this.llAllShare = imageInclude
    this.rootLayout = linearLayout
    this.llAnswerLayout = scrollView
    this.llUpvote = commonInclude
    this.tvUpvote = progressBar
    this.wvAnswer = firstList
    this.wvQuestion = secondList
    this.tvAnswer = firstText
    this.tvAnswerUserName = secondText
    this.tvQuestion = thirdText
    this.viewSeparator = divider
  }

  /**
   * This is the variant 1 constructor, used by inflate. Each argument goes into the field of the
   * same name, and the parameter types are the narrow view classes that inflate has already cast
   * and null-checked, so nothing here can be null.
   */
  public constructor(
    rootLayout: LinearLayout,
    feedCard: ConstraintLayout,
    forumCard: LinearLayout,
    ivAnswerUserImage: ImageView,
    ivDots: ImageView,
    llAllShare: LinearLayout,
    llAnswerLayout: LinearLayout,
    llUpvote: LinearLayout,
    tvAnswer: TextView,
    tvAnswerUserName: TextView,
    tvQuestion: TextView,
    tvUpvote: TextView,
    viewSeparator: View,
    wvAnswer: WebView,
    wvQuestion: WebView,
  ) {
    this.variant = 1
    this.rootLayout = rootLayout
    this.feedCard = feedCard
    this.forumCard = forumCard
    this.ivAnswerUserImage = ivAnswerUserImage
    this.ivDots = ivDots
    this.llAllShare = llAllShare
    this.llAnswerLayout = llAnswerLayout
    this.llUpvote = llUpvote
    this.tvAnswer = tvAnswer
    this.tvAnswerUserName = tvAnswerUserName
    this.tvQuestion = tvQuestion
    this.tvUpvote = tvUpvote
    this.viewSeparator = viewSeparator
    this.wvAnswer = wvAnswer
    this.wvQuestion = wvQuestion
  }

  /**
   * Returns the top view of whichever shape was built. In variant 0 the root is stored in
   * feedCard, and the cast to RelativeLayout holds because that constructor only accepts a
   * RelativeLayout for it. Any other variant value returns rootLayout.
   */
  override fun getRoot(): View {
    when (variant) {
      0 -> return feedCard as RelativeLayout
      else -> return rootLayout
    }
  }

  public companion object {
    /**
     * Inflates one row with attachToRoot false. The RecyclerView parent supplies layout params,
     * and RecyclerView attaches item views itself, so the row must come back without a parent.
     */
    @JvmStatic
    public fun inflate(inflater: LayoutInflater, parent: RecyclerView):
        ItemDiscussTestBinding {
      val view = inflater.inflate(LayoutIds.item_discuss_test, parent, false)
      // Each lookup searches the inflated tree for one id. If the id is absent, a
      // NullPointerException names it through getResourceName, so a layout that drops a required
      // view fails at inflate time instead of later. Checks run in order, and the first missing id
      // stops the rest. A view found under the id but of another class throws ClassCastException
      // from the cast instead.
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.cvRoot) as CardView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.cvRoot)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // Views the binding keeps go into locals. Ids checked only by a bare if, like cvRoot above,
      // must exist and have the cast class, but no reference to them is stored.
      val feedCard = ViewBindings.findChildViewById<View>(view, ViewIds.feed_card) as ConstraintLayout?
      if (feedCard == null) {
        val missingId = view.resources.getResourceName(ViewIds.feed_card)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val forumCard = ViewBindings.findChildViewById<View>(view, ViewIds.forum_card) as LinearLayout?
      if (forumCard == null) {
        val missingId = view.resources.getResourceName(ViewIds.forum_card)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // The nullable cast lets any ImageView subclass pass, while a view of an unrelated class
      // under this id throws.
      val ivAnswerUserImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivAnswerUserImage) as ImageView?
      if (ivAnswerUserImage == null) {
        val missingId = view.resources.getResourceName(ViewIds.ivAnswerUserImage)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // ivCourseImage must be a RoundedImageView from the makeramen library; the binding checks
      // only its presence and class.
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.ivCourseImage) as RoundedImageView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.ivCourseImage)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val ivDots = ViewBindings.findChildViewById<View>(view, ViewIds.ivDots) as ImageView?
      if (ivDots == null) {
        val missingId = view.resources.getResourceName(ViewIds.ivDots)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val llAllShare = ViewBindings.findChildViewById<View>(view, ViewIds.llAllShare) as LinearLayout?
      if (llAllShare == null) {
        val missingId = view.resources.getResourceName(ViewIds.llAllShare)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llAnswerButton) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llAnswerButton)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val llAnswerLayout = ViewBindings.findChildViewById<View>(view, ViewIds.llAnswerLayout) as LinearLayout?
      if (llAnswerLayout == null) {
        val missingId = view.resources.getResourceName(ViewIds.llAnswerLayout)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llButtonLayout) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llButtonLayout)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llContentStats) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llContentStats)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llDefaultLayout) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llDefaultLayout)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llSave) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llSave)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llShare) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llShare)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llShare2) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llShare2)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // The inflated root itself must be a LinearLayout. This cast runs between the lookups, so a
      // missing id earlier in the sequence is reported first, and a root of another class throws
      // ClassCastException before llTitle is checked.
      val rlmain = view as LinearLayout
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llTitle) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llTitle)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val llUpvote = ViewBindings.findChildViewById<View>(view, ViewIds.llUpvote) as LinearLayout?
      if (llUpvote == null) {
        val missingId = view.resources.getResourceName(ViewIds.llUpvote)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llView) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llView)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.llVotingLayout) as LinearLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.llVotingLayout)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.rlImage) as RelativeLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.rlImage)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.rlVidIcon) as RelativeLayout?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.rlVidIcon)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvAnswer = ViewBindings.findChildViewById<View>(view, ViewIds.tvAnswer) as TextView?
      if (tvAnswer == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvAnswer)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvAnswerCount) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvAnswerCount)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvAnswerDate) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvAnswerDate)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvAnswerUserName = ViewBindings.findChildViewById<View>(view, ViewIds.tvAnswerUserName) as TextView?
      if (tvAnswerUserName == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvAnswerUserName)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvContentTitle) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvContentTitle)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvContentType) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvContentType)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvNameAndDate) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvNameAndDate)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvPageCount) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvPageCount)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvQuestion = ViewBindings.findChildViewById<View>(view, ViewIds.tvQuestion) as TextView?
      if (tvQuestion == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvQuestion)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvSave) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvSave)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvSaved) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvSaved)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvSeeMore) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvSeeMore)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvSeeMore2) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvSeeMore2)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvShare) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvShare)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvShare2) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvShare2)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val tvUpvote = ViewBindings.findChildViewById<View>(view, ViewIds.tvUpvote) as TextView?
      if (tvUpvote == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvUpvote)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      if ((ViewBindings.findChildViewById<View>(view, ViewIds.tvView) as TextView?) == null) {
        val missingId = view.resources.getResourceName(ViewIds.tvView)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // viewSeparator is read as a plain View with no cast, so any view class under that id is
      // accepted.
      val viewSeparator = ViewBindings.findChildViewById<View>(view, ViewIds.viewSeparator)
      if (viewSeparator == null) {
        val missingId = view.resources.getResourceName(ViewIds.viewSeparator)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // wvAnswer and wvQuestion must be WebViews in this layout, matching the variant 1
      // constructor's parameter types.
      val wvAnswer = ViewBindings.findChildViewById<View>(view, ViewIds.wvAnswer) as WebView?
      if (wvAnswer == null) {
        val missingId = view.resources.getResourceName(ViewIds.wvAnswer)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      val wvQuestion = ViewBindings.findChildViewById<View>(view, ViewIds.wvQuestion) as WebView?
      if (wvQuestion == null) {
        val missingId = view.resources.getResourceName(ViewIds.wvQuestion)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
      // Every required id has passed by this point, so all locals are non-null. They go to the
      // variant 1 constructor in parameter order, with rlmain becoming rootLayout.
      return ItemDiscussTestBinding(
        rlmain,
        feedCard,
        forumCard,
        ivAnswerUserImage,
        ivDots,
        llAllShare,
        llAnswerLayout,
        llUpvote,
        tvAnswer,
        tvAnswerUserName,
        tvQuestion,
        tvUpvote,
        viewSeparator,
        wvAnswer,
        wvQuestion,
      )
    }
  }
}
