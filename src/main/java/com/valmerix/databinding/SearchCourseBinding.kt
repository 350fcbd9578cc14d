/*
 * Gives the course search screen typed access to its views. inflate builds the layout without a
 * parent, then looks up each required child in turn. The first missing id stops it with a
 * NullPointerException naming the resource, and a view of the wrong class stops it with a
 * ClassCastException. Only when every lookup succeeds are the found views passed to the
 * constructor, and getRoot then returns the LinearLayout root directly.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Unlike the variant bindings, each field has one concrete view type, so callers need no casts and
 * getRoot needs no branching.
 */
public class SearchCourseBinding public constructor(
  public val rootView: LinearLayout,
  public val cvViewAllDocs: CardView,
  public val cvViewAllTests: CardView,
  public val cvViewAllVideos: CardView,
  public val etSearch: EditText,
  public val ivBackButton: ImageView,
  public val ivSearch: ImageView,
  public val llHeader: LinearLayout,
  public val llNoData: LinearLayout,
  public val llOptions: LinearLayout,
  public val llSearchIcon: LinearLayout,
  public val progressWheel: ProgressBar,
  public val rlLayout: RelativeLayout,
  public val rvSuggestions: RecyclerView,
  public val tvDoc: TextView,
  public val tvHintSearch: TextView,
  public val tvSearchCatName: TextView,
  public val tvTest: TextView,
  public val tvVid: TextView,
) : ViewBinding {
  public override fun getRoot(): View = rootView

  public companion object {
    @JvmStatic
    public fun inflate(inflater: LayoutInflater): SearchCourseBinding {
      // Inflated without a parent and not attached, so the caller must place root itself, for
      // example by using getRoot as an activity's content.
      val root = inflater.inflate(LayoutIds.activity_search_course, null, false)
      // ViewBindings.findChildViewById searches the root's children and their descendants and
      // returns null when nothing matches. The Elvis throw turns that null into a failure that
      // names the missing id.
      val cvViewAllDocs = ViewBindings.findChildViewById<View>(root, ViewIds.cvViewAllDocs) as CardView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.cvViewAllDocs)))

      val cvViewAllTests = ViewBindings.findChildViewById<View>(root, ViewIds.cvViewAllTests) as CardView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.cvViewAllTests)))

      val cvViewAllVideos = ViewBindings.findChildViewById<View>(root, ViewIds.cvViewAllVideos) as CardView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.cvViewAllVideos)))

      val etSearch = ViewBindings.findChildViewById<View>(root, ViewIds.etSearch) as EditText? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.etSearch)))

      val ivBackButton = ViewBindings.findChildViewById<View>(root, ViewIds.ivBackButton) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivBackButton)))

      val ivSearch = ViewBindings.findChildViewById<View>(root, ViewIds.ivSearch) as ImageView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.ivSearch)))

      val llHeader = ViewBindings.findChildViewById<View>(root, ViewIds.llHeader) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llHeader)))

      val llNoData = ViewBindings.findChildViewById<View>(root, ViewIds.llNoData) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llNoData)))

      val llOptions = ViewBindings.findChildViewById<View>(root, ViewIds.llOptions) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llOptions)))

      val llSearchIcon = ViewBindings.findChildViewById<View>(root, ViewIds.llSearchIcon) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.llSearchIcon)))

      // The resource id is progress_wheel while the field is progressWheel, so the two names
      // differ when searching layout and code.
      val progressWheel = ViewBindings.findChildViewById<View>(root, ViewIds.progress_wheel) as ProgressBar? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.progress_wheel)))

      val rlLayout = ViewBindings.findChildViewById<View>(root, ViewIds.rlLayout) as RelativeLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rlLayout)))

      val rvSuggestions = ViewBindings.findChildViewById<View>(root, ViewIds.rvSuggestions) as RecyclerView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.rvSuggestions)))

      // The layout must contain toolbar as a LinearLayout, or inflate throws here.
      val toolbar = ViewBindings.findChildViewById<View>(root, ViewIds.toolbar) as LinearLayout? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.toolbar)))

      val tvDoc = ViewBindings.findChildViewById<View>(root, ViewIds.tvDoc) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvDoc)))

      val tvHintSearch = ViewBindings.findChildViewById<View>(root, ViewIds.tvHintSearch) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvHintSearch)))

      val tvNoData = ViewBindings.findChildViewById<View>(root, ViewIds.tvNoData) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvNoData)))

      val tvSearchCatName = ViewBindings.findChildViewById<View>(root, ViewIds.tvSearchCatName) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvSearchCatName)))

      val tvTest = ViewBindings.findChildViewById<View>(root, ViewIds.tvTest) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvTest)))

      val tvVid = ViewBindings.findChildViewById<View>(root, ViewIds.tvVid) as TextView? ?:
          throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(ViewIds.tvVid)))

      // Arguments are positional and must follow the constructor's parameter order. Neighbours
      // often share a type (three CardViews, four child LinearLayouts, five TextViews), so
      // swapping two of them still compiles but wires the wrong view.
      return SearchCourseBinding(
        root as LinearLayout,
        cvViewAllDocs,
        cvViewAllTests,
        cvViewAllVideos,
        etSearch,
        ivBackButton,
        ivSearch,
        llHeader,
        llNoData,
        llOptions,
        llSearchIcon,
        progressWheel,
        rlLayout,
        rvSuggestions,
        tvDoc,
        tvHintSearch,
        tvSearchCatName,
        tvTest,
        tvVid,
      )
    }
  }
}
