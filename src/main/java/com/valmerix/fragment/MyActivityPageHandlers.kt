package com.valmerix.fragment

import android.view.View
import com.valmerix.datamodels.ContentItem

/** A page of the contents the user viewed: added to the fragment's list, once, and the loader goes. */
class MyActivityViewedHandler(private val fragment: MyActivityFragment) : (ArrayList<ContentItem>) -> Unit {
    override fun invoke(page: ArrayList<ContentItem>) {
        if (fragment.shownPages.add(page)) {
            fragment.viewedContent.addAll(page)
        }
        fragment.loaderBinding?.iconView?.visibility = View.GONE
    }
}

/** A page of the contents the user rated: added to the fragment's list, once, and the loader goes. */
class MyActivityRatedHandler(private val fragment: MyActivityFragment) : (ArrayList<ContentItem>) -> Unit {
    override fun invoke(page: ArrayList<ContentItem>) {
        if (fragment.shownPages.add(page)) {
            fragment.ratedContent.addAll(page)
        }
        fragment.loaderBinding?.iconView?.visibility = View.GONE
    }
}
