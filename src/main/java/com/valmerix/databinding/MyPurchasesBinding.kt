/*
 * Inflates the older purchases screen without a parent and gathers twelve of its views into one
 * binding. The fields cover the main list, the renew and extend actions, the bought-together
 * section with its shimmer, and a placeholder with a progress wheel and text.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.util.ProgressWheel

/** The older my-purchases screen (my_purchases): loading placeholder, purchases, bundles bought together. */
class MyPurchasesBinding(
    private val rootView: FrameLayout,
    val llMainLayout: LinearLayout,
    val rvPurchases: RecyclerView,
    val tvExtend: TextView,
    val tvRenewNow: TextView,
    val tvPurchaseStatement: TextView,
    val llBuyTogether: LinearLayout,
    val lrShimmer: View,
    val rvBuyTogether: RecyclerView,
    val tvViewallBuyTogether: TextView,
    val rlPlaceholder: LinearLayout,
    val progressWheel: ProgressWheel,
    val tvPlaceholder: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MyPurchasesBinding {
            // With no parent and no attach, the returned view is the layout's own root; it must be
            // a FrameLayout or the cast throws.
            val root = inflater.inflate(LayoutIds.my_purchases, null, false) as FrameLayout
            // Ids are matched to constructor parameters by position only, so moving a field means
            // moving its id to the same slot here.
            return MyPurchasesBinding(
                root, requiredView(root, ViewIds.llMainLayout), requiredView(root, ViewIds.rvPurchases),
                requiredView(root, ViewIds.tvExtend), requiredView(root, ViewIds.tvRenewNow),
                requiredView(root, ViewIds.tvPurchaseStatement), requiredView(root, ViewIds.llBuyTogether),
                requiredView(root, ViewIds.lrShimmer), requiredView(root, ViewIds.rvBuyTogether),
                requiredView(root, ViewIds.tvViewallBuyTogether), requiredView(root, ViewIds.rlPlaceholder),
                requiredView(root, ViewIds.progressWheel), requiredView(root, ViewIds.tvPlaceholder),
            )
        }
    }
}
