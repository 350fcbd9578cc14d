/*
 * Holds the views of either a question sheet rooted in a NestedScrollView (variant 0) or a
 * ConstraintLayout course row (variants 1 and 2) in three shared view fields. inflate builds
 * variant 0 and bind builds variant 2. getRoot casts rootView to the type that matches the
 * variant, and the rvQuestion and tvQuestionViewMore getters re-read variant 0's fields under
 * their sheet names.
 */
package com.valmerix.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

public class CourseItemBinding : ViewBinding {
  // Which of the shared layouts this binding holds; selects the root type.
  public val variant: Int
  public val rootView: ViewGroup
  public val tvCourse: TextView
  public val tvCourse1: View
  public val tvDocVid: View

  /**
   * Variant 1 keeps the inner ConstraintLayout in tvCourse1 and the two texts in tvCourse and
   * tvDocVid.
   */
  public constructor(
    rootView: ConstraintLayout,
    innerLayout: ConstraintLayout,
    firstText: TextView,
    secondText: TextView
  ) {
    variant = 1
    this.rootView = rootView
    tvCourse1 = innerLayout
    tvCourse = firstText
    tvDocVid = secondText
  }

  public constructor(
    rootView: ConstraintLayout,
    tvCourse: TextView,
    tvCourse1: TextView,
    tvDocVid: TextView
  ) {
    variant = 2
    this.rootView = rootView
    this.tvCourse = tvCourse
    this.tvCourse1 = tvCourse1
    this.tvDocVid = tvDocVid
  }

  /**
   * Variant 0: the progress bar goes into tvCourse1, the list into tvDocVid and the view-more text
   * into tvCourse, which the sheet getters cast back.
   */
  public constructor(
    rootView: NestedScrollView,
    progressBar: ProgressBar,
    recyclerView: RecyclerView,
    textView: TextView
  ) {
    variant = 0
    this.rootView = rootView
    tvCourse1 = progressBar
    tvDocVid = recyclerView
    tvCourse = textView
  }

  public override fun getRoot(): View {
    // Variants 1 and 2 both fall to a ConstraintLayout root.
    when (variant) {
      0 -> return rootView as NestedScrollView
      1 -> return rootView as ConstraintLayout
      else -> return rootView as ConstraintLayout
    }
  }

  /** Variant 0 (the question sheet): its list of questions. */
  public val rvQuestion: RecyclerView
    get() = tvDocVid as RecyclerView

  /** Variant 0 (the question sheet): its "view more". */
  public val tvQuestionViewMore: TextView
    get() = tvCourse

  public companion object {
    /** Variant 0: the question sheet (fragment_question_bottom_sheet). */
    @JvmStatic
    public fun inflate(inflater: android.view.LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CourseItemBinding {
      // Inflated with attachToParent false and added by hand below, so layout params still come
      // from parent when one is given.
      val root = inflater.inflate(com.valmerix.LayoutIds.fragment_question_bottom_sheet, parent, false)
      // With a null parent, ?. skips addView, so attachToParent has no effect then.
      if (attachToParent) parent?.addView(root)
      // Tracks the id being looked up, so the throw after run can name the first view that is
      // absent.
      var missingId = ViewIds.progressBar
      run {
        val progressBar = ViewBindings.findChildViewById<View>(root, missingId) as ProgressBar? ?: return@run
        missingId = ViewIds.rvQuestion
        val list = ViewBindings.findChildViewById<View>(root, missingId) as RecyclerView? ?: return@run
        missingId = ViewIds.tvQuestionViewMore
        val viewMore = ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@run
        return CourseItemBinding(root as NestedScrollView, progressBar, list, viewMore)
      }
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    @JvmStatic
    public fun bind(rootView: View): CourseItemBinding {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      val layout = rootView as ConstraintLayout
      // Id of the view being looked up; names the missing one if a lookup fails.
      var missingId = ViewIds.tvCourse
      run {
        val tvCourse = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvCourse1
        val tvCourse1 = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        missingId = ViewIds.tvDocVid
        val tvDocVid = ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@run
        return CourseItemBinding(layout, tvCourse, tvCourse1, tvDocVid)
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
