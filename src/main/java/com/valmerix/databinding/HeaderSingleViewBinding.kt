/*
 * Binds one course's content screen, and because the constructor is private, inflate is the only
 * way to build it. inflate inflates the layout without a parent and resolves every view from the
 * root with one lookup helper. That helper throws a NullPointerException naming the first id it
 * cannot find. The toolbar and empty-state views are grouped into small holders, but their views
 * are still searched from the whole tree rather than from their includes, so those ids must be
 * unique across the layout.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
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
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding of header_single_view: one course's content list (HeaderSingleViewActivity) with its
 * toolbar, all/free filter, chapter menu, add-exam card and empty state.
 */
class HeaderSingleViewBinding private constructor(
    val rootView: LinearLayout,
    val toolbar: Toolbar,
    val subText: TextView,
    val tabs: LinearLayout,
    val tvAll: TextView,
    val tvFree: TextView,
    val tvChapterMenu: TextView,
    val scrollView: NestedScrollView,
    val llContainer: LinearLayout,
    val shimmerLayout: ShimmerFrameLayout,
    val rvContent: RecyclerView,
    val progressBar: ProgressBar,
    val progressBArr: ProgressBar,
    val practiceIncorrect: LinearLayout,
    val totalQues: TextView,
    val tvContinue: TextView,
    val cvAddExam: CardView,
    val ivAddExam: ImageView,
    val tvAddExamTitle: TextView,
    val tvAddExam: TextView,
    val nodataView: NoData
) : ViewBinding {

    /** The all / free filter under the names the click handlers use. */
    val allFilter: TextView get() = tvAll
    /**
     * allFilter and tvAllFilter both return tvAll, and otherFilter and tvFreeFilter both return
     * tvFree; the alias names hold no views of their own.
     */
    val otherFilter: TextView get() = tvFree
    val tvAllFilter: TextView get() = tvAll
    val tvFreeFilter: TextView get() = tvFree
    /**
     * This is the same view as scrollView, under a second name.
     */
    val nestedScrollView: NestedScrollView get() = scrollView

    override fun getRoot(): LinearLayout = rootView

    /** The included toolbar: back arrow and title. */
    class Toolbar(val ivBack: ImageView, val tvTitle: TextView)

    /** The included empty state. */
    class NoData(val noDataLayout: LinearLayout, val noDataImage: View, val noDataTitle: View, val noDataAction: View)

    companion object {
        /**
         * The cast to the expected type is unchecked, so a mismatch surfaces as a
         * ClassCastException where the result is passed into the constructor.
         */
        private fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<View>(root, id) as T? ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        @JvmStatic
        fun inflate(inflater: LayoutInflater): HeaderSingleViewBinding {
            // Passing no parent leaves the root unattached, and its layout_ attributes are not
            // applied against any parent.
            val root = inflater.inflate(LayoutIds.header_single_view, null, false)
            // Arguments are positional, so a new view must take the same slot here as in the
            // constructor; ivBack and tvTitle are looked up from the root, not from the toolbar
            // include.
            return HeaderSingleViewBinding(
                root as LinearLayout,
                Toolbar(find(root, ViewIds.ivBack), find(root, ViewIds.tvTitle)),
                find(root, ViewIds.subText),
                find(root, ViewIds.tabs),
                find(root, ViewIds.tvAll),
                find(root, ViewIds.tvFree),
                find(root, ViewIds.tvChapterMenu),
                find(root, ViewIds.scrollView),
                find(root, ViewIds.llContainer),
                find(root, ViewIds.shimmerLayout),
                find(root, ViewIds.rvContent),
                find(root, ViewIds.progressBar),
                find(root, ViewIds.progressBArr),
                find(root, ViewIds.practiceIncorrect),
                find(root, ViewIds.totalQues),
                find(root, ViewIds.tvContinue),
                find(root, ViewIds.cvAddExam),
                find(root, ViewIds.ivAddExam),
                find(root, ViewIds.tvAddExamTitle),
                find(root, ViewIds.tvAddExam),
                NoData(
                    find(root, ViewIds.noDataLayout), find(root, ViewIds.noDataImage),
                    find(root, ViewIds.noDataTitle), find(root, ViewIds.noDataAction)
                )
            )
        }
    }
}
