package com.valmerix.viewPagerLooping

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of items that a pager shows in a loop: after the last page comes the first again
 * ([next]). Subclasses make a page's view and fill it; a tap on a page reports the item's index
 * to [onItemClickListener].
 */
abstract class LoopingPagerAdapter<T>(protected val context: Context, protected val items: List<T>) : PagerAdapter() {

    /** Told the index of the item whose page was tapped, with the page's view. */
    fun interface OnItemClickListener {
        fun onItemClick(i: Int, view: View)
    }

    var onItemClickListener: OnItemClickListener? = null

    protected abstract fun inflateView(container: ViewGroup): View

    protected abstract fun bindView(view: View, item: T)

    override fun getCount(): Int = items.size

    /** The page after position, the first one after the last. */
    fun next(position: Int): Int = if (items.isEmpty()) 0 else (position + 1) % items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflateView(container)
        bindView(view, items[position])
        view.setOnClickListener { onItemClickListener?.onItemClick(position, it) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
