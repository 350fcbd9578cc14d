/*
 * Binds one solution page for a reviewed question: WebViews for the question and its solution,
 * texts for answers and timing, a mark-for-review icon, navigation, and layout containers. inflate
 * creates the layout without a parent, then checks twenty-four children in a fixed order and stops
 * at the first missing one with an exception naming its resource. All constructed fields are
 * non-null and fixed. tvTotalTime is the exception: it is looked up in rootView on each access
 * rather than during inflate.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Each of the 24 child fields matches exactly one ID checked in inflate, plus the root. No child
 * is required without also being stored.
 */
class ViewSolutionChildBinding(
  @JvmField val rootView: RelativeLayout,
  @JvmField val ivMarkForReview: ImageView,
  @JvmField val llBottomLayout: LinearLayout,
  @JvmField val llContainer: LinearLayout,
  @JvmField val llShimmerLayout: LinearLayout,
  @JvmField val llSolution: LinearLayout,
  @JvmField val llViewSpace: LinearLayout,
  @JvmField val lrReport: TextView,
  @JvmField val tvAverageTimeTaken: TextView,
  @JvmField val tvCorrectAnswer: TextView,
  @JvmField val tvDiscuss: TextView,
  @JvmField val tvNegative: TextView,
  @JvmField val tvNext: TextView,
  @JvmField val tvPositive: TextView,
  @JvmField val tvPrevious: TextView,
  @JvmField val tvQlevel: TextView,
  @JvmField val tvQuestionNumber: TextView,
  @JvmField val tvQuestionState: TextView,
  @JvmField val tvQuotes: TextView,
  @JvmField val tvTimeTaken: TextView,
  @JvmField val tvUserAnswer: TextView,
  @JvmField val vSeparator: View,
  @JvmField val view2: View,
  @JvmField val wvQuestion: WebView,
  @JvmField val wvSolution: WebView,
) : ViewBinding {
  /**
   * Returns the RelativeLayout root that inflate cast from the inflated view.
   */
  override fun getRoot(): View = rootView

  /** The time the quiz allowed for the question, beside the time taken. */
  val tvTotalTime: TextView get() = rootView.findViewById(ViewIds.tvTotalTime)

  /**
   * The companion offers only inflate, with no bind for a view that already exists.
   */
  companion object {
    // Takes no parent, so the page is not attached to any ViewGroup and the root's layout_
    // attributes yield no LayoutParams. The caller adds the returned root wherever it is shown.
    @JvmStatic
    fun inflate(inflater: LayoutInflater): ViewSolutionChildBinding {
      val view = inflater.inflate(LayoutIds.item_view_solution_child, null, false)
      // Before every lookup, id is overwritten with that lookup's ID, so at the throw it names the
      // child that was not found. Children after it are never searched.
      var id = ViewIds.ivMarkForReview
      val ivMarkForReview = ViewBindings.findChildViewById<View>(view, id) as ImageView?
      if (ivMarkForReview != null) {
        // The layout ID is spelled llBottoml, while the field is llBottomLayout. Renaming either
        // side means updating this pairing.
        id = ViewIds.llBottoml
        val llBottomLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
        if (llBottomLayout != null) {
          id = ViewIds.llContainer
          val llContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
          if (llContainer != null) {
            id = ViewIds.llShimmerLayout
            val llShimmerLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (llShimmerLayout != null) {
              id = ViewIds.llSolution
              val llSolution = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
              if (llSolution != null) {
                // In the same way, the ID llVIewSPACE feeds the field llViewSpace.
                id = ViewIds.llVIewSPACE
                val llViewSpace = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (llViewSpace != null) {
                  id = ViewIds.lrReport
                  // lrReport is looked up as a TextView, so the view with that ID must be a
                  // TextView or a subclass. Otherwise the cast throws ClassCastException instead
                  // of the missing-view exception.
                  val lrReport = ViewBindings.findChildViewById<View>(view, id) as TextView?
                  if (lrReport != null) {
                    id = ViewIds.tvAverageTimeTaken
                    val tvAverageTimeTaken = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (tvAverageTimeTaken != null) {
                      id = ViewIds.tvCorrectAnswer
                      val tvCorrectAnswer = ViewBindings.findChildViewById<View>(view, id) as TextView?
                      if (tvCorrectAnswer != null) {
                        id = ViewIds.tvDiscuss
                        val tvDiscuss = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (tvDiscuss != null) {
                          id = ViewIds.tvNegative
                          val tvNegative = ViewBindings.findChildViewById<View>(view, id) as TextView?
                          if (tvNegative != null) {
                            id = ViewIds.tvNext
                            val tvNext = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (tvNext != null) {
                              id = ViewIds.tvPositive
                              val tvPositive = ViewBindings.findChildViewById<View>(view, id) as TextView?
                              if (tvPositive != null) {
                                id = ViewIds.tvPrevious
                                val tvPrevious = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                if (tvPrevious != null) {
                                  // tvQlevel and the question texts after it are all required. A
                                  // layout that leaves out any one of them cannot use this
                                  // binding.
                                  id = ViewIds.tvQlevel
                                  val tvQlevel = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                  if (tvQlevel != null) {
                                    id = ViewIds.tvQuestionNumber
                                    val tvQuestionNumber = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (tvQuestionNumber != null) {
                                      id = ViewIds.tvQuestionState
                                      val tvQuestionState = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                      if (tvQuestionState != null) {
                                        id = ViewIds.tvQuotes
                                        val tvQuotes = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (tvQuotes != null) {
                                          // tvTimeTaken is found here, but tvTotalTime is not
                                          // checked at all during inflate.
                                          id = ViewIds.tvTimeTaken
                                          val tvTimeTaken = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                          if (tvTimeTaken != null) {
                                            id = ViewIds.tvUserAnswer
                                            val tvUserAnswer = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                            if (tvUserAnswer != null) {
                                              id = ViewIds.vSeparator
                                              // vSeparator and view2 are taken without a cast, so
                                              // a View of any type with these IDs is accepted.
                                              val vSeparator = ViewBindings.findChildViewById<View>(view, id)
                                              if (vSeparator != null) {
                                                id = ViewIds.view2
                                                val view2 = ViewBindings.findChildViewById<View>(view, id)
                                                if (view2 != null) {
                                                  id = ViewIds.wvQuestion
                                                  // The two WebViews are the last lookups, so a layout
                                                  // lacking them reports wvQuestion or wvSolution only
                                                  // after every earlier child was found.
                                                  val wvQuestion = ViewBindings.findChildViewById<View>(view, id) as WebView?
                                                  if (wvQuestion != null) {
                                                    id = ViewIds.wvSolution
                                                    val wvSolution = ViewBindings.findChildViewById<View>(view, id) as WebView?
                                                    if (wvSolution != null) {
                                                      // Arguments follow the constructor order exactly.
                                                      // Since most of them share the TextView type,
                                                      // swapping two would still compile but bind the
                                                      // wrong views.
                                                      return ViewSolutionChildBinding(
                                                        view as RelativeLayout,
                                                        ivMarkForReview,
                                                        llBottomLayout,
                                                        llContainer,
                                                        llShimmerLayout,
                                                        llSolution,
                                                        llViewSpace,
                                                        lrReport,
                                                        tvAverageTimeTaken,
                                                        tvCorrectAnswer,
                                                        tvDiscuss,
                                                        tvNegative,
                                                        tvNext,
                                                        tvPositive,
                                                        tvPrevious,
                                                        tvQlevel,
                                                        tvQuestionNumber,
                                                        tvQuestionState,
                                                        tvQuotes,
                                                        tvTimeTaken,
                                                        tvUserAnswer,
                                                        vSeparator,
                                                        view2,
                                                        wvQuestion,
                                                        wvSolution
                                                      )
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // For example, if tvQuotes is missing, id was last set to ViewIds.tvQuotes and the message
      // shows that ID's resource name in the package:id/entry form.
      throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
  }
}
