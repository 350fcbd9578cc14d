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

/**
 * Holds the exam search views except the toolbar. The field names differ from the ids: hintText is
 * tvHintSearch, goBackText is tvGoBackExplore, and searchInCatText is tvSearchInCat.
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
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(rootView: View): ExamSearchBinding {
      val searchEditText = kotlin.jvm.internal.l.e(ViewIds.etSearch, rootView) as EditText?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.etSearch)}")
      val backButton = kotlin.jvm.internal.l.e(ViewIds.ivBackButton, rootView) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ivBackButton)}")
      val noItemImage = kotlin.jvm.internal.l.e(ViewIds.ivNoItem, rootView) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ivNoItem)}")
      val searchIcon = kotlin.jvm.internal.l.e(ViewIds.ivSearch, rootView) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.ivSearch)}")
      val noDataLayout = kotlin.jvm.internal.l.e(ViewIds.rlNoData, rootView) as RelativeLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rlNoData)}")
      val examSearchList = kotlin.jvm.internal.l.e(ViewIds.rvExamSearch, rootView) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvExamSearch)}")
      val popularExamList = kotlin.jvm.internal.l.e(ViewIds.rvPopularExam, rootView) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvPopularExam)}")
      // The toolbar must be a LinearLayout or the cast throws ClassCastException, even though the
      // result is discarded.
      kotlin.jvm.internal.l.e(ViewIds.toolbar, rootView) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.toolbar)}")
      val tvGoBackExplore = kotlin.jvm.internal.l.e(ViewIds.tvGoBackExplore, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvGoBackExplore)}")
      val tvHintSearch = kotlin.jvm.internal.l.e(ViewIds.tvHintSearch, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvHintSearch)}")
      val tvNoResult = kotlin.jvm.internal.l.e(ViewIds.tvNoResult, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvNoResult)}")
      val tvPopularExam = kotlin.jvm.internal.l.e(ViewIds.tvPopularExam, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvPopularExam)}")
      val tvSearchCatName = kotlin.jvm.internal.l.e(ViewIds.tvSearchCatName, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSearchCatName)}")
      val tvSearchInCat = kotlin.jvm.internal.l.e(ViewIds.tvSearchInCat, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvSearchInCat)}")
      // The root must be a ConstraintLayout. This cast runs only after every child above is found.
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
