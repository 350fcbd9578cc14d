/*
 * Holds the quiz result screen's views. inflate builds test_result without a parent and passes
 * each child, found by the private child helper, to the constructor in parameter order. @JvmField
 * makes every view a public field for Java callers rather than a getter.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The quiz result screen (test_result): title bar, tabs with their pages, and the up-next bar. */
class TestResultBinding(
    private val rootView: RelativeLayout,
    @JvmField val ivBackButton: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val ivShare: ImageView,
    @JvmField val tvDone: TextView,
    @JvmField val tabs: TabLayout,
    @JvmField val viewPager: ViewPager,
    @JvmField val rlBottomBar: RelativeLayout,
    @JvmField val tvTitleItem: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestResultBinding {
            val root = inflater.inflate(LayoutIds.test_result, null, false)
            return TestResultBinding(
                root as RelativeLayout,
                child(root, ViewIds.ivBackButton),
                child(root, ViewIds.tvTitle),
                child(root, ViewIds.ivShare),
                child(root, ViewIds.tvDone),
                child(root, ViewIds.tabs),
                child(root, ViewIds.viewPager),
                child(root, ViewIds.rlBottomBar),
                child(root, ViewIds.tvTitleItem)
            )
        }

        /**
         * ViewBindings.findChildViewById searches the root's children and their subtrees, never
         * the root itself, and returns null if the root is not a ViewGroup. A null then becomes a
         * NullPointerException naming the id.
         */
        private fun <T : View> child(root: View, id: Int): T {
            // T is erased, so the cast cannot check the class here, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
