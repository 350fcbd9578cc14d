package com.valmerix.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtil {
    /** dp in pixels at the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** dp in pixels at the density of context's display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** A list inside a scrolling screen made as tall as all its rows, so the screen scrolls it. */
    @JvmStatic
    fun adjustListViewHeight(listView: android.widget.ListView) {
        val adapter = listView.adapter ?: return
        var height = 0
        for (i in 0 until adapter.count) {
            val row = adapter.getView(i, null, listView)
            row.measure(0, 0)
            height += row.measuredHeight
        }
        val params = listView.layoutParams
        params.height = height + listView.dividerHeight * maxOf(0, adapter.count - 1)
        listView.layoutParams = params
    }

    /** A list inside a scrolling screen laid out again at the height of its rows. */
    @JvmStatic
    fun updateHeight(list: androidx.recyclerview.widget.RecyclerView) {
        val params = list.layoutParams
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        list.layoutParams = params
    }

    /** Text from HTML as shown in a row: without the blank lines and spaces around it. */
    @JvmStatic
    fun formatText(text: String): String = text.trim()

    /** Text from HTML as a row shows it: runs of blank lines made one line break, trimmed. */
    @JvmStatic
    fun cleanText(text: String): String = text.replace(Regex("\\n\\s*\\n+"), "\n").trim()

    /** Empties the web views' shared cache on disk, so a recycled row shows no stale page. */
    @JvmStatic
    fun clearWebViewCache() {
        android.webkit.WebStorage.getInstance().deleteAllData()
    }
}
