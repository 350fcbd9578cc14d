/*
 * Binds an already inflated course home view tree to a typed holder. The static bind looks up each
 * required child by its ViewIds id, checks its type with a cast, and throws a NullPointerException
 * naming the resource when a child is absent. The found views, plus a nested binding built from
 * the gift banner view, go into the constructor in the same order as its parameters. getRoot hands
 * back the root layout so callers can show or attach it. Nothing is inflated here, so bind must be
 * given a view whose layout already holds all these ids.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Each field is a direct reference to a view inside rootView, captured once in bind, so reading a
 * field costs no further lookup. The fields are JVM fields, so Java callers read them as plain
 * fields. Each is a val, but the views they point to can still be changed.
 */
class CourseHomeBinding(
  @JvmField val rootView: LinearLayout,
  @JvmField val attemptTestCard: CardView,
  @JvmField val viewAllCard: CardView,
  @JvmField val exploreCourseCard: CardView,
  @JvmField val girlImage: ImageView,
  @JvmField val giftBannerBinding: DialogIncorrectTestBinding,
  @JvmField val includedCoursesLayout: LinearLayout,
  @JvmField val quickLinkLayout: LinearLayout,
  @JvmField val shareLayout: LinearLayout,
  @JvmField val whatsAppLayout: LinearLayout,
  @JvmField val categoryCoursesList: RecyclerView,
  @JvmField val courseFiltersList: RecyclerView,
  @JvmField val categoryText: TextView,
  @JvmField val quickLinkText: TextView,
  @JvmField val viewAllText: TextView,
  @JvmField val giftSeparator: View,
  @JvmField val quickLinkBottomSeparator: View,
  @JvmField val bottomSeparator: View,
  @JvmField val separatorView: View,
  @JvmField val docCard: CardView
) : ViewBinding {
  /**
   * Returns the LinearLayout passed to the constructor. bind casts the root before construction,
   * so a root of another type fails there with a ClassCastException and never reaches this method.
   */
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(rootView: View): CourseHomeBinding {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id. The nullable cast lets that null reach the elvis operator, while a
      // view of the wrong class throws ClassCastException instead of the NullPointerException.
      val attemptTestCard = ViewBindings.findChildViewById<View>(rootView, ViewIds.attemptTest) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.attemptTest)}")
      val viewAllCard = ViewBindings.findChildViewById<View>(rootView, ViewIds.cvViewAll) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.cvViewAll)}")
      val exploreCourseCard = ViewBindings.findChildViewById<View>(rootView, ViewIds.exploreCourse) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.exploreCourse)}")
      val girlImage = ViewBindings.findChildViewById<View>(rootView, ViewIds.iVGirl) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.iVGirl)}")
      // This child is kept as a plain View because its own contents are bound separately on the
      // next line.
      val giftView = ViewBindings.findChildViewById<View>(rootView, ViewIds.llGiftValmerixBanner)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llGiftValmerixBanner)}")
      // Any exception from DialogIncorrectTestBinding.bind propagates out of this bind, so the
      // whole course home binding fails with it.
      val giftBannerBinding = DialogIncorrectTestBinding.bind(giftView)
      val includedCoursesLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.llIncludedCourses) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llIncludedCourses)}")
      val quickLinkLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.llQuickLink) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llQuickLink)}")
      val shareLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.llShare1) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llShare1)}")
      val whatsAppLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.llWhatsApp1) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llWhatsApp1)}")
      val categoryCoursesList = ViewBindings.findChildViewById<View>(rootView, ViewIds.rvCategoryCourses) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvCategoryCourses)}")
      val courseFiltersList = ViewBindings.findChildViewById<View>(rootView, ViewIds.rvCourseFilters) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvCourseFilters)}")
      val categoryText = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvCategory) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCategory)}")
      // Both results are discarded, so these lookups only require the two title views to exist.
      // Removing either id from the layout makes bind throw, even though no field holds it.
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvLikeSubtitle) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvLikeSubtitle)}")
      ViewBindings.findChildViewById<View>(rootView, ViewIds.tvLikeTitle) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvLikeTitle)}")
      val quickLinkText = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvQuickLink) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvQuickLink)}")
      val viewAllText = ViewBindings.findChildViewById<View>(rootView, ViewIds.tvViewAll) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvViewAll)}")
      // Separator views are not cast, so a view of any class with these ids is accepted, and only
      // absence fails.
      val giftSeparator = ViewBindings.findChildViewById<View>(rootView, ViewIds.vGiftSeperator)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.vGiftSeperator)}")
      val quickLinkBottomSeparator = ViewBindings.findChildViewById<View>(rootView, ViewIds.vQuickLinkBottom)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.vQuickLinkBottom)}")
      val bottomSeparator = ViewBindings.findChildViewById<View>(rootView, ViewIds.vSeparatorBottom)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.vSeparatorBottom)}")
      val separatorView = ViewBindings.findChildViewById<View>(rootView, ViewIds.view1)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.view1)}")
      val docCard = ViewBindings.findChildViewById<View>(rootView, ViewIds.viewDoc) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.viewDoc)}")
      // Arguments are positional and must match the constructor's order. Swapping two of the same
      // type, such as the LinearLayouts or the four separators, would compile but bind the wrong
      // views.
      return CourseHomeBinding(
          rootView as LinearLayout,
          attemptTestCard,
          viewAllCard,
          exploreCourseCard,
          girlImage,
          giftBannerBinding,
          includedCoursesLayout,
          quickLinkLayout,
          shareLayout,
          whatsAppLayout,
          categoryCoursesList,
          courseFiltersList,
          categoryText,
          quickLinkText,
          viewAllText,
          giftSeparator,
          quickLinkBottomSeparator,
          bottomSeparator,
          separatorView,
          docCard
      )
    }
  }
}
