/*
 * Binds an already inflated documents fragment view; there is no inflate, so the caller supplies
 * the tree. A local find fetches each view below the root and throws with the resource name of the
 * first missing id. The four no-data views are grouped in NodataView.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The documents of the enrolled courses (allcourse_doc_vid_fragment): the category's package card,
 * the category chips, the course list (rvRecommendedContent), the chapters of the picked course
 * (rvContent), the loading shimmer with its quote and the no-data view.
 */
class AllDocVidFragmentBinding(
    private val rootView: NestedScrollView,
    val cvAddExam: CardView,
    val ivAddExam: ImageView,
    val nodataView: NodataView,
    val nsvScroller: NestedScrollView,
    val progressBArr: ProgressBar,
    val rvContent: RecyclerView,
    val rvCourseCategories: RecyclerView,
    val rvRecommendedContent: RecyclerView,
    val shimmerLayout: ShimmerFrameLayout,
    val tvAddExam: TextView,
    val tvAddExamTitle: TextView,
    val tvQuotes: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * A plain holder, not a ViewBinding, for the empty-state container, its image, its message and
     * its button.
     */
    class NodataView(val llNoData: LinearLayout, val ivEmpty: ImageView, val tvNoData: TextView, val tvButton: TextView)

    companion object {
        @JvmStatic
        fun bind(view: View): AllDocVidFragmentBinding {
            // The cast to T is unchecked, so a wrong type fails where the value is passed on.
            // findChildViewById never returns root itself.
            fun <T : View> find(id: Int): T =
                (ViewBindings.findChildViewById<View>(view, id) ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))) as T
            // The root is the scroller itself.
            val root = view as NestedScrollView
            // root fills both rootView and nsvScroller because find cannot return the root.
            // NodataView is built while the arguments are still being evaluated, so its ids are
            // checked before progressBArr's.
            return AllDocVidFragmentBinding(
                root, find(ViewIds.cvAddExam), find(ViewIds.ivAddExam), NodataView(find(ViewIds.llNoData), find(ViewIds.ivEmpty), find(ViewIds.tvNoData), find(ViewIds.tvButton)),
                root, find(ViewIds.progressBArr), find(ViewIds.rvContent), find(ViewIds.rvCourseCategories),
                find(ViewIds.rvRecommendedContent), find(ViewIds.shimmerLayout), find(ViewIds.tvAddExam),
                find(ViewIds.tvAddExamTitle), find(ViewIds.tvQuotes)
            )
        }
    }
}
