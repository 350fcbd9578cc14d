package com.valmerix.activity

import android.view.View
import androidx.core.widget.NestedScrollView
import com.valmerix.fragment.StoreFragment

/**
 * Scrolling of a page. target is the screen whose page scrolls: the store (StoreFragment) logs once
 * that its page was read to the end; the web page screen (no target) has nothing to follow.
 */
class ScrollChangeListener(private val target: Any? = null) : View.OnScrollChangeListener {
    private var endLogged = false

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as? StoreFragment ?: return
        v as NestedScrollView
        if (!endLogged && v.getChildAt(0) != null && scrollY + v.height >= v.getChildAt(0).height) {
            endLogged = true
            fragment.analytics.logEvent("Store_scroll_end", null)
        }
    }
}
