/*
 * Binds fragment_recommended_test; with the constructor private, inflate is the only way in. It
 * builds the tree with no parent, then finds each child through the find helper, which throws a
 * NullPointerException carrying the resource name of the missing id. The infinity banner and
 * placeholder views are wrapped in InfinityFaqGiftBinding and PlaceholderRetryBinding before being
 * passed in with the rest.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binding of fragment_recommended_test (RecommendedTestFragment): the recommended and older
 * recommended tests, the create-own-test, marked-for-review and unattempted cards, the infinity
 * banner and the retry placeholder.
 */
class FragmentRecommendedTestBinding private constructor(
    @JvmField val rootView: LinearLayout,
    @JvmField val tvQuotes: TextView,
    @JvmField val cvDynamicTestOthers: CardView,
    @JvmField val cvMarkedForReview: CardView,
    @JvmField val cvUnAttemptedTest: CardView,
    @JvmField val llInfinityBanner: InfinityFaqGiftBinding,
    @JvmField val progressBar: ProgressBar,
    @JvmField val headerLayout: LinearLayout,
    @JvmField val recommendationsLayout: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val llRecommendedTests: LinearLayout,
    @JvmField val rvRecommendedTests: RecyclerView,
    @JvmField val llPopularTests: LinearLayout,
    @JvmField val tvPopularTest: TextView,
    @JvmField val rvPopularTests: RecyclerView,
    @JvmField val llPlaceHolder: PlaceholderRetryBinding
) : ViewBinding {

    /**
     * Narrowed to LinearLayout; the same view is also public as rootView.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * findChildViewById returns null for an absent id, and the unchecked cast to T? lets the
         * elvis throw. T comes from the matching constructor parameter, so a view of the wrong
         * type fails at that argument.
         */
        private fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<View>(root, id) as T? ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentRecommendedTestBinding {
            // With no parent, the root's layout_ attributes are not applied; the cast below fails
            // for any root other than a LinearLayout.
            val root = inflater.inflate(LayoutIds.fragment_recommended_test, null, false)
            // Arguments run in order, so with several ids missing the error names the first one
            // listed; each nested binding is built at its turn.
            return FragmentRecommendedTestBinding(
                root as LinearLayout,
                find(root, ViewIds.tvQuotes),
                find(root, ViewIds.cvDynamicTestOthers),
                find(root, ViewIds.cvMarkedForReview),
                find(root, ViewIds.cvUnAttemptedTest),
                InfinityFaqGiftBinding.bind(find(root, ViewIds.infinityBanner)),
                find(root, ViewIds.progressBar),
                find(root, ViewIds.headerLayout),
                find(root, ViewIds.recommendationsLayout),
                find(root, ViewIds.recyclerView),
                find(root, ViewIds.llRecommendedTests),
                find(root, ViewIds.rvRecommendedTests),
                find(root, ViewIds.llPopularTests),
                find(root, ViewIds.tvPopularTest),
                find(root, ViewIds.rvPopularTests),
                PlaceholderRetryBinding.bind(find(root, ViewIds.llPlaceHolder))
            )
        }
    }
}
