/*
 * Holds the views of a popular course card, passed in already found. They cover the image, cost
 * and title, plus three rows for documents, lectures and tests, each with a label and a count.
 * @JvmField exposes each as a plain field to Java callers.
 */
package com.valmerix.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** A popular course card (item_view_horizontal_popular_course); the adapter looks its views up. */
class CalendarSheetBinding(
    private val rootView: LinearLayout,
    @JvmField val ivCourseImage: RoundedImageView,
    @JvmField val llDocuments: LinearLayout,
    @JvmField val llLecture: LinearLayout,
    @JvmField val llTests: LinearLayout,
    @JvmField val mCardView: CardView,
    @JvmField val tvCost: TextView,
    @JvmField val tvDocumentCount: TextView,
    @JvmField val tvLabelDocuments: TextView,
    @JvmField val tvLabelLecture: TextView,
    @JvmField val tvLabelTests: TextView,
    @JvmField val tvLectureCount: TextView,
    @JvmField val tvTestCount: TextView,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    /**
     * Returns the LinearLayout type itself rather than View.
     */
    override fun getRoot(): LinearLayout = rootView
}
