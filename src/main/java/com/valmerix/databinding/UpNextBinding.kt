/*
 * Binds an up-next section made of three parallel groups, each with a container, a list, a chapter
 * name and a course name, plus one title. bind finds every required child under an already
 * inflated view in a fixed order and builds the binding only when all thirteen are found. Unlike
 * some other bindings, it keeps every view it checks.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * The suffixes pair fields into groups: ll1, rvUpNext1, tvChapterName and tvCourseName form the
 * first, and the 2 and 3 suffixes form the other two. The constructor takes them type by type, not
 * group by group.
 */
class UpNextBinding(
    private val rootView: ConstraintLayout,
    val ll1: LinearLayout,
    val ll2: LinearLayout,
    val ll3: LinearLayout,
    val rvUpNext1: RecyclerView,
    val rvUpNext2: RecyclerView,
    val rvUpNext3: RecyclerView,
      val tvChapterName: TextView,
      val tvChapterName2: TextView,
      val tvChapterName3: TextView,
      val tvCourseName: TextView,
      val tvCourseName2: TextView,
      val tvCourseName3: TextView,
      val tvTitle: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout type rather than View, so callers can use it without a cast.
     */
    override fun getRoot(): ConstraintLayout {
        return rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): UpNextBinding {
            // id is set before every lookup, so when the chain stops early it still names the view
            // that was not found.
            var id: Int
            // Lookups go by type across groups: all containers, then all lists, then chapter
            // names, then course names, then the title. If rvUpNext2 and tvTitle are both missing,
            // the error names rvUpNext2, the earlier of the two.
            id = ViewIds.ll1
            val ll1 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
            if (ll1 != null) {
                id = ViewIds.ll2
                val ll2 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (ll2 != null) {
                    id = ViewIds.ll3
                    val ll3 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                    if (ll3 != null) {
                        id = ViewIds.rvUpNext1
                        // The nullable cast throws ClassCastException if a view with this id is
                        // not a RecyclerView, instead of reaching the missing-view error.
                        val rvUpNext1 = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                        if (rvUpNext1 != null) {
                            id = ViewIds.rvUpNext2
                            val rvUpNext2 = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                            if (rvUpNext2 != null) {
                                id = ViewIds.rvUpNext3
                                val rvUpNext3 = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                if (rvUpNext3 != null) {
                                    id = ViewIds.tvChapterName
                                    val tvChapterName = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                    if (tvChapterName != null) {
                                        id = ViewIds.tvChapterName2
                                        val tvChapterName2 = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (tvChapterName2 != null) {
                                            id = ViewIds.tvChapterName3
                                            val tvChapterName3 = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                            if (tvChapterName3 != null) {
                                                id = ViewIds.tvCourseName
                                                val tvCourseName =
                                                    ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                if (tvCourseName != null) {
                                                    id = ViewIds.tvCourseName2
                                                    val tvCourseName2 =
                                                        ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                    if (tvCourseName2 != null) {
                                                        id = ViewIds.tvCourseName3
                                                        val tvCourseName3 =
                                                            ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                        if (tvCourseName3 != null) {
                                                            id = ViewIds.tvTitle
                                                            val tvTitle =
                                                                ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                            if (tvTitle != null) {
                                                                // Casting the root to ConstraintLayout comes after
                                                                // every lookup, so a wrong root type surfaces only
                                                                // once all children are found.
                                                                return UpNextBinding(
                                                                    view as ConstraintLayout, ll1,
                                                                    ll2, ll3, rvUpNext1,
                                                                    rvUpNext2, rvUpNext3,
                                                                    tvChapterName, tvChapterName2,
                                                                    tvChapterName3, tvCourseName,
                                                                    tvCourseName2, tvCourseName3,
                                                                    tvTitle
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/name form; if the id has
            // no such entry, it throws Resources.NotFoundException instead.
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
