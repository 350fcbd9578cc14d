/*
 * Binds activity_flash_card: inflate builds the tree and the constructor finds each view of the
 * top bar, the card area and the bottom texts by id, in declaration order, so a missing view fails
 * while the binding is built rather than at first use.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.valmerix.LayoutIds
import com.valmerix.ViewIds

/** The flash-card screen (activity_flash_card): its bar, the card pager, "view again" and the plans banner. */
class FlashCardBinding(private val rootView: LinearLayout) : ViewBinding {
    val ivClose: ImageView = rootView.findViewById(ViewIds.ivClose)
    val tvTitle: TextView = rootView.findViewById(ViewIds.tvTitle)
    val tvCardCount: TextView = rootView.findViewById(ViewIds.tvCardCount)
    val ivMenu: ImageView = rootView.findViewById(ViewIds.ivMenu)
    /**
     * Found as a FrameLayout; the ViewPager2 is the separate viewPager id.
     */
    val vPagerFlashCard: FrameLayout = rootView.findViewById(ViewIds.vPagerFlashCard)
    val viewPager: ViewPager2 = rootView.findViewById(ViewIds.viewPager)
    val tvViewAgain: TextView = rootView.findViewById(ViewIds.tvViewAgain)
    val tvFloatingAd: TextView = rootView.findViewById(ViewIds.tvFloatingAd)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * No parent is passed, so the root's layout_ attributes are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FlashCardBinding =
            FlashCardBinding(inflater.inflate(LayoutIds.activity_flash_card, null, false) as LinearLayout)
    }
}
