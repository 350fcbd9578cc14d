/*
 * Binds an inflated exam search screen to a typed holder whose fields expose an EditText, three
 * ImageViews, a RelativeLayout, two RecyclerViews and six TextViews. The static bind resolves each
 * child id from ViewIds under the given root and casts it to its expected widget class. It throws
 * a NullPointerException naming the missing resource at the first id it does not find. The checked
 * views are then passed by position to the constructor, with the root cast to ConstraintLayout.
 * getRoot returns that root for the caller to display.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Each field is a val set once by bind, so it keeps pointing at the view captured then.
 */
class ExamSearchBinding(
  @JvmField val rootView: ConstraintLayout,
  @JvmField val searchEditText: EditText,
  @JvmField val backButton: ImageView,
  @JvmField val noItemImage: ImageView,
  @JvmField val searchIcon: ImageView,
  @JvmField val noDataLayout: RelativeLayout,
  @JvmField val examSearchList: RecyclerView,
  @JvmField val popularExamList: RecyclerView,
  @JvmField val goBackText: TextView,
  @JvmField val hintText: TextView,
  @JvmField val noResultText: TextView,
  @JvmField val popularExamTitle: TextView,
  @JvmField val searchCatName: TextView,
  @JvmField val searchInCatText: TextView
) : ViewBinding {
  /**
   * Returns the ConstraintLayout root. The cast in bind runs after every child lookup, so a root
   * of another type fails only once all the children were found.
   */
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(rootView: View): ExamSearchBinding {
      // Lookups run in parameter order and stop at the first failure. The exception message
      // therefore names only the first missing id, even when several are absent.
      val searchEditText = ViewBindings.findChildViewById<View>(rootView, ViewIds.etSearch) as EditText?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.etSearch)}")
      val backButton = ViewBindings.findChildViewById<View>(rootView, ViewIds.ivBackButton) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ivBackButton)}")
      val noItemImage = ViewBindings.findChildViewById<View>(rootView, ViewIds.ivNoItem) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ivNoItem)}")
      val searchIcon = ViewBindings.findChildViewById<View>(rootView, ViewIds.ivSearch) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ivSearch)}")
      val noDataLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.rlNoData) as RelativeLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rlNoData)}")
      val examSearchList = ViewBindings.findChildViewById<View>(rootView, ViewIds.rvExamSearch) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvExamSearch)}")
      val popularExamList = ViewBindings.findChildViewById<View>(rootView, ViewIds.rvPopularExam) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvPopularExam)}")
      // The toolbar result is dropped, so this line only requires a LinearLayout with this id to
      // exist. A view of another class with this id throws ClassCastException.
      ViewBindings.findChildViewById<View>(rootView, ViewIds.toolbar) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.toolbar)}")
      // From here the local names keep the tv prefix of their ids while the fields use other
      // names. For example, tvGoBackExplore becomes goBackText and tvHintSearch becomes hintText.
      val tvGoBackExplore = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvGoBackExplore) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvGoBackExplore)}")
      val tvHintSearch = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvHintSearch) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvHintSearch)}")
      val tvNoResult = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvNoResult) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvNoResult)}")
      val tvPopularExam = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvPopularExam) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvPopularExam)}")
      val tvSearchCatName = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvSearchCatName) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSearchCatName)}")
      val tvSearchInCat = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvSearchInCat) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSearchInCat)}")
      // The six TextViews share a type, so the compiler cannot catch an argument swapped among
      // them, and their order must follow the constructor exactly.
      return ExamSearchBinding(
          rootView as ConstraintLayout,
          searchEditText,
          backButton,
          noItemImage,
          searchIcon,
          noDataLayout,
          examSearchList,
          popularExamList,
          tvGoBackExplore,
          tvHintSearch,
          tvNoResult,
          tvPopularExam,
          tvSearchCatName,
          tvSearchInCat
      )
    }
  }
}
