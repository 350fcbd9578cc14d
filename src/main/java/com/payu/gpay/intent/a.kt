package com.payu.gpay.intent

import androidx.viewpager.widget.ViewPager
import com.valmerix.activity.GroupChatActivity
import com.valmerix.adapter.TabPagerAdapter

/**
 * App code the shrinker parked in a payment library's package: what the study group's
 * "Top Doubts" tab asks of its screen when it has none, which is to show the last tab
 * ("Recent Discussions") of the screen's pager.
 */
class a : Runnable {
    var b_4: GroupChatActivity? = null
    var a_4: TabPagerAdapter? = null

    override fun run() {
        val activity = b_4 ?: return
        val pages = a_4 ?: return
        (activity.binding.tvAttempt as ViewPager).currentItem = pages.count - 1
    }
}
