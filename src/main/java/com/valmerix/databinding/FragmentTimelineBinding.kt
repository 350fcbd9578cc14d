/*
 * Binds an already inflated timeline view: bind looks up ten ids under the given root, then casts
 * them by position into five filter cards and five labels. The root itself is kept as given,
 * without a cast.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The timeline tab (fragment_timeline): its five filters, each a card holding its label. */
class FragmentTimelineBinding(
    private val rootView: View,
    val cvFilterByAnswer: CardView,
    val cvFilterByCourse: CardView,
    val cvFilterByDocVideo: CardView,
    val cvFilterByQuestion: CardView,
    val cvFilterByTest: CardView,
    val tvFilterByAnswer: TextView,
    val tvFilterByCourse: TextView,
    val tvFilterByDocVideo: TextView,
    val tvFilterByQuestion: TextView,
    val tvFilterByTest: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTimelineBinding {
            // Order matters here: the first five ids must be the cards and the last five the
            // labels, because the constructor call below picks them by index.
            val ids = intArrayOf(
                ViewIds.cvFilterByAnswer, ViewIds.cvFilterByCourse, ViewIds.cvFilterByDocVideo,
                ViewIds.cvFilterByQuestion, ViewIds.cvFilterByTest, ViewIds.tvFilterByAnswer,
                ViewIds.tvFilterByCourse, ViewIds.tvFilterByDocVideo, ViewIds.tvFilterByQuestion,
                ViewIds.tvFilterByTest
            )
            // map stops at the first missing id with a NullPointerException naming it, so the ids
            // after it are not searched.
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(view, id) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
            // views[0] to views[4] become the cards and views[5] to views[9] the labels; moving an
            // id above without moving its index here gives a ClassCastException.
            return FragmentTimelineBinding(
                view, views[0] as CardView, views[1] as CardView, views[2] as CardView,
                views[3] as CardView, views[4] as CardView, views[5] as TextView,
                views[6] as TextView, views[7] as TextView, views[8] as TextView, views[9] as TextView
            )
        }
    }
}
