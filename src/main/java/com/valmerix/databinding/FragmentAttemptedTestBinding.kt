/*
 * Keeps fragment_attempted_test's views under a RelativeLayout root. It has no inflate or bind, so
 * whoever builds it passes every view, including nodataView already wrapped in a
 * PaymentOptionsBinding. Each property is a read-only @JvmField, so Java code reads it as a plain
 * field such as binding.tvScore, without a getter, and it never changes after construction.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The attempted-tests list (fragment_attempted_test); AttemptedTestFragment looks its views up itself. */
class FragmentAttemptedTestBinding(
    private val rootView: RelativeLayout,
    @JvmField val cvMarkedForReview: CardView,
    @JvmField val cvOtherOptions: CardView,
    @JvmField val cvPracticeNdRevise: CardView,
    @JvmField val cvUnAttemptedTest: CardView,
    @JvmField val cvUnlockReAttempts: CardView,
    @JvmField val freeTag: ImageView,
    @JvmField val lrHeading: LinearLayout,
    @JvmField val lrShimmerLayout: LinearLayout,
    @JvmField val lvCourses: RecyclerView,
    @JvmField val mRecyclerView: RecyclerView,
    @JvmField val mScroll: NestedScrollView,
    @JvmField val nodataView: PaymentOptionsBinding,
    @JvmField val progressbarsmallnew: ProgressBar,
    @JvmField val rlContent: RelativeLayout,
    @JvmField val tabs: RelativeLayout,
    @JvmField val tvAttempTestTv: TextView,
    @JvmField val tvAttempted: TextView,
    @JvmField val tvDate: TextView,
    @JvmField val tvQuotes: TextView,
    @JvmField val tvRank: TextView,
    @JvmField val tvScore: TextView,
    @JvmField val tvUnAttemptedTest: TextView,
    @JvmField val tvUnattempted: TextView,
    @JvmField val tvViewMoreOthers: TextView,
    @JvmField val view0: View,
    @JvmField val view1: View
) : ViewBinding {
    /**
     * Narrowed from ViewBinding's View to RelativeLayout, so callers can use RelativeLayout
     * members without a cast.
     */
    override fun getRoot(): RelativeLayout = rootView
}
