package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds

/**
 * giftBannerBinding is a nested binding, not a view, so the gift banner's children are reached
 * through it.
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
  public override fun getRoot(): View = rootView

  companion object {
    @JvmStatic
    fun bind(rootView: View): CourseHomeBinding {
      val attemptTestCard = kotlin.jvm.internal.l.e(ViewIds.attemptTest, rootView) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.attemptTest)}")
      val viewAllCard = kotlin.jvm.internal.l.e(ViewIds.cvViewAll, rootView) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.cvViewAll)}")
      val exploreCourseCard = kotlin.jvm.internal.l.e(ViewIds.exploreCourse, rootView) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.exploreCourse)}")
      val girlImage = kotlin.jvm.internal.l.e(ViewIds.iVGirl, rootView) as ImageView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.iVGirl)}")
      // No cast here, so the banner may be any View class. DialogIncorrectTestBinding.bind must
      // still accept it, and any exception from that call surfaces from this bind.
      val giftView = kotlin.jvm.internal.l.e(ViewIds.llGiftValmerixBanner, rootView)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llGiftValmerixBanner)}")
      // Runs before the remaining lookups, so a faulty banner is reported ahead of a missing
      // llIncludedCourses or any later id.
      val giftBannerBinding = DialogIncorrectTestBinding.bind(giftView)
      val includedCoursesLayout = kotlin.jvm.internal.l.e(ViewIds.llIncludedCourses, rootView) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llIncludedCourses)}")
      val quickLinkLayout = kotlin.jvm.internal.l.e(ViewIds.llQuickLink, rootView) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llQuickLink)}")
      val shareLayout = kotlin.jvm.internal.l.e(ViewIds.llShare1, rootView) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llShare1)}")
      val whatsAppLayout = kotlin.jvm.internal.l.e(ViewIds.llWhatsApp1, rootView) as LinearLayout?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.llWhatsApp1)}")
      val categoryCoursesList = kotlin.jvm.internal.l.e(ViewIds.rvCategoryCourses, rootView) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvCategoryCourses)}")
      val courseFiltersList = kotlin.jvm.internal.l.e(ViewIds.rvCourseFilters, rootView) as RecyclerView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.rvCourseFilters)}")
      val categoryText = kotlin.jvm.internal.l.e(ViewIds.tvCategory, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvCategory)}")
      // tvLikeSubtitle and tvLikeTitle must exist but are not stored in the binding.
      kotlin.jvm.internal.l.e(ViewIds.tvLikeSubtitle, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvLikeSubtitle)}")
      kotlin.jvm.internal.l.e(ViewIds.tvLikeTitle, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvLikeTitle)}")
      val quickLinkText = kotlin.jvm.internal.l.e(ViewIds.tvQuickLink, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvQuickLink)}")
      val viewAllText = kotlin.jvm.internal.l.e(ViewIds.tvViewAll, rootView) as TextView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.tvViewAll)}")
      // Separators are taken as plain View, so any view class with these ids passes; only a
      // missing id fails.
      val giftSeparator = kotlin.jvm.internal.l.e(ViewIds.vGiftSeperator, rootView)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.vGiftSeperator)}")
      val quickLinkBottomSeparator = kotlin.jvm.internal.l.e(ViewIds.vQuickLinkBottom, rootView)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.vQuickLinkBottom)}")
      val bottomSeparator = kotlin.jvm.internal.l.e(ViewIds.vSeparatorBottom, rootView)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.vSeparatorBottom)}")
      // view1 becomes separatorView and viewDoc becomes docCard, so these field names do not
      // follow the ids.
      val separatorView = kotlin.jvm.internal.l.e(ViewIds.view1, rootView)
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.view1)}")
      val docCard = kotlin.jvm.internal.l.e(ViewIds.viewDoc, rootView) as CardView?
          ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.viewDoc)}")
      // Arguments are positional, and many share a type: CardView, LinearLayout and View each
      // appear several times. Reordering them still compiles but binds the wrong views.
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
