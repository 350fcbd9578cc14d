/*
 * Binds the test tab's view tree, including two ad cards, a placeholder, a reattempt block and a
 * no-data block, each wrapped in its own nested binding. inflate builds the tree and hands it to
 * bind. bind resolves every view by id and fails with a NullPointerException on the first one
 * missing. Views inside the ad cards, the reattempt block and the no-data block are looked up from
 * that include's root, so the two ad cards can share inner ids without picking up each other's
 * views. infinityAdLayout is built during construction from the first ad card's title.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The test tab (fragment_unattempted_test) with its included parts. */
class FragmentUnattemptedTestBinding(
    private val rootView: LinearLayout,
    @JvmField val tvUnattempted: TextView,
    @JvmField val tvAttempted: TextView,
    @JvmField val nsvScroller: NestedScrollView,
    @JvmField val lrMainContent: LinearLayout,
    @JvmField val llInfinityBanner: InfinityCardBinding,
    @JvmField val infinityOld: InfinityCardBinding,
    @JvmField val cvOtherOptions: CardView,
    @JvmField val cvPracticeNdRevise: CardView,
    @JvmField val cvDynamicTestOthers: CardView,
    @JvmField val cvMarkedForReview: CardView,
    @JvmField val cvAddExam: CardView,
    @JvmField val ivAddExam: ImageView,
    @JvmField val tvAddExamTitle: TextView,
    @JvmField val tvAddExam: TextView,
    @JvmField val rvCourseCategories: RecyclerView,
    @JvmField val lvCourses: RecyclerView,
    @JvmField val llPlaceHolder: PlaceholderBinding,
    @JvmField val rlAttempted: RelativeLayout,
    @JvmField val vTop: View,
    @JvmField val reattemptTest: ReattemptBinding,
    @JvmField val tvQuotes: TextView,
    @JvmField val mRecyclerView: RecyclerView,
    @JvmField val tvVIewMore: TextView,
    @JvmField val nodataView: NoDataBinding
) : ViewBinding {

    /** The ad text of the plan's banner (its title), as the banner's click handlers read it. */
    @JvmField val infinityAdLayout = AdLayoutBinding(llInfinityBanner.tvTitle)

    override fun getRoot(): View = rootView

    /** An ad card of the plan (infinity_test_card); root is the include. */
    class InfinityCardBinding(
        private val rootView: View,
        @JvmField val llBanner: LinearLayout,
        @JvmField val cvInfinity: CardView,
        @JvmField val tvTitle: TextView,
        @JvmField val tvSubtitle: TextView,
        @JvmField val tvDescription: TextView,
        @JvmField val ivBanner: ImageView,
        @JvmField val ivLogo: ImageView,
        @JvmField val tvAction: TextView
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /**
     * Its root is the wrapped TextView itself, so getRoot and tvAdText return the same view.
     */
    class AdLayoutBinding(@JvmField val tvAdText: TextView) : ViewBinding {
        override fun getRoot(): View = tvAdText
    }

    /**
     * Only the container is the root; bind finds tvPlaceholder from the tab's root, not from
     * inside this container.
     */
    class PlaceholderBinding(private val rootView: LinearLayout, @JvmField val tvPlaceholder: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /**
     * bind passes the include root found under reattemptTest and searches clUpgrade and tvUpgrade
     * inside it.
     */
    class ReattemptBinding(private val rootView: LinearLayout, @JvmField val clUpgrade: LinearLayout, @JvmField val tvUpgrade: TextView) :
        ViewBinding {
        override fun getRoot(): View = rootView
    }

    /**
     * Its four inner views are searched inside the include found under nodataView, so each of
     * those ids only has to be unique within that include.
     */
    class NoDataBinding(
        private val rootView: LinearLayout,
        @JvmField val llNoData: LinearLayout,
        @JvmField val ivNoData: ImageView,
        @JvmField val tvNoData: TextView,
        @JvmField val btnNoData: Button
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentUnattemptedTestBinding {
            // Inflating with the parent but attach set to false lets the parent supply layout
            // params for the root, while the line below decides whether to attach it.
            val root = inflater.inflate(LayoutIds.fragment_unattempted_test, parent, false)
            // If attachToParent is true but the parent is null, nothing is attached and the
            // unattached root is still bound.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentUnattemptedTestBinding {
            // The cast to T is unchecked, so a view of the wrong type is caught only where the
            // result is used as its concrete type, as a ClassCastException.
            fun <T : View> find(parent: View, id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewBindings.findChildViewById<View>(parent, id) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            }

            // Builds one ad card binding; for example, card(ViewIds.infinityOld) finds that
            // include and then its own tvTitle, not the tvTitle inside llInfinityBanner.
            fun card(id: Int): InfinityCardBinding {
                val card = find<View>(rootView, id)
                return InfinityCardBinding(
                    card, find(card, ViewIds.llBanner), find(card, ViewIds.cvInfinity), find(card, ViewIds.tvTitle),
                    find(card, ViewIds.tvSubtitle), find(card, ViewIds.tvDescription), find(card, ViewIds.ivBanner),
                    find(card, ViewIds.ivLogo), find(card, ViewIds.tvAction)
                )
            }
            // The reattempt and no-data roots are found first because their children are searched
            // from them below.
            val reattempt = find<LinearLayout>(rootView, ViewIds.reattemptTest)
            val noData = find<LinearLayout>(rootView, ViewIds.nodataView)
            // Arguments are positional and follow the constructor's parameter order, and the type
            // T of each find is inferred from the parameter it fills.
            return FragmentUnattemptedTestBinding(
                rootView as LinearLayout, find(rootView, ViewIds.tvUnattempted), find(rootView, ViewIds.tvAttempted),
                find(rootView, ViewIds.nsvScroller), find(rootView, ViewIds.lrMainContent), card(ViewIds.llInfinityBanner),
                card(ViewIds.infinityOld), find(rootView, ViewIds.cvOtherOptions), find(rootView, ViewIds.cvPracticeNdRevise),
                find(rootView, ViewIds.cvDynamicTestOthers), find(rootView, ViewIds.cvMarkedForReview),
                find(rootView, ViewIds.cvAddExam), find(rootView, ViewIds.ivAddExam), find(rootView, ViewIds.tvAddExamTitle),
                find(rootView, ViewIds.tvAddExam), find(rootView, ViewIds.rvCourseCategories), find(rootView, ViewIds.lvCourses),
                PlaceholderBinding(find(rootView, ViewIds.llPlaceHolder), find(rootView, ViewIds.tvPlaceholder)),
                find(rootView, ViewIds.rlAttempted), find(rootView, ViewIds.vTop),
                ReattemptBinding(reattempt, find(reattempt, ViewIds.clUpgrade), find(reattempt, ViewIds.tvUpgrade)),
                find(rootView, ViewIds.tvQuotes), find(rootView, ViewIds.mRecyclerView), find(rootView, ViewIds.tvVIewMore),
                NoDataBinding(noData, find(noData, ViewIds.llNoData), find(noData, ViewIds.ivNoData), find(noData, ViewIds.tvNoData),
                    find(noData, ViewIds.btnNoData))
            )
        }
    }
}
