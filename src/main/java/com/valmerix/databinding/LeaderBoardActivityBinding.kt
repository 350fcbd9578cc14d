/*
 * Stores a class group screen's views, passed in by the caller already found, with the root
 * RelativeLayout first; each is a public @JvmField for Java access.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.valmerix.util.CustomTabLayout

/** A class group's screen (activity_leader_board); LeaderBoardGroupActivity looks its views up itself. */
class LeaderBoardActivityBinding(
    private val rootView: RelativeLayout,
    @JvmField val ivBackButton: ImageView,
    @JvmField val ivSettings: ImageView,
    @JvmField val tabs: CustomTabLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val viewPager: ViewPager
) : ViewBinding {
    /**
     * Returns the private root as a View.
     */
    override fun getRoot(): View = rootView
}
