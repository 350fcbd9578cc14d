/*
 * Holds the views of a course card on an educator's profile: a rounded course image, the price,
 * the title, and a count with its label for each of documents, lectures and tests. It has no
 * factory, so the card root and every view are passed in, and rlCourseItem is typed only as View.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** A course card of an educator's profile (item_view_all_course_teacher); the adapter looks its views up. */
class ItemViewAllCourseTeacherBinding(
    private val rootView: CardView,
    @JvmField val ivCourseImage: RoundedImageView,
    @JvmField val llDocuments: LinearLayout,
    @JvmField val llLecture: LinearLayout,
    @JvmField val llTests: LinearLayout,
    @JvmField val rlCourseItem: View,
    @JvmField val tvCost: TextView,
    @JvmField val tvDocumentCount: TextView,
    @JvmField val tvLabelDocuments: TextView,
    @JvmField val tvLabelLecture: TextView,
    @JvmField val tvLabelTests: TextView,
    @JvmField val tvLectureCount: TextView,
    @JvmField val tvTestCount: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
