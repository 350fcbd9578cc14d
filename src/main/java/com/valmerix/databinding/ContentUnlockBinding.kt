/*
 * Holds the rating card's views, passed in already found. These include the comment field and box,
 * the feedback area, the radio group, title and submit, and two nested bindings for excellent and
 * ordinary ratings.
 */
package com.valmerix.databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The rating card of the video page (playStoreRate in VideoPageBinding). */
class ContentUnlockBinding(
    private val rootView: LinearLayout,
    val etComment: EditText,
    val excellentRating: ExcellentRatingBinding,
    val llComment: LinearLayout,
    val llFeedback: LinearLayout,
    val rating: RatingBinding,
    val rgRating: RadioGroup,
    val tvFeedbackTitle: TextView,
    val tvSubmit: TextView
) : ViewBinding {
    /**
     * Widens the LinearLayout root to View.
     */
    override fun getRoot(): View = rootView
}
