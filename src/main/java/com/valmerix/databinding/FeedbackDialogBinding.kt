/*
 * Inflates the feedback dialog layout and exposes its card root, comment field, comment row,
 * rating radio group, submit button and nested rating binding. inflate looks up each required
 * child in a fixed order and returns only when all of them exist; the first absent id ends the
 * chain and is named in the thrown exception.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class FeedbackDialogBinding(
    private val rootView: CardView,
    val cdParent: CardView,
    val etComment: EditText,
    val llComment: LinearLayout,
    val rating: RatingAndShortsBinding,
    val rgRating: RadioGroup,
    val tvSubmit: TextView

) : ViewBinding {
    /** Same as [cdParent]. */
    val cardView: CardView get() = cdParent

    override fun getRoot(): CardView {
        return rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedbackDialogBinding {
            // Inflated with no parent and attachToRoot false, so the root is returned detached and
            // its own layout_ attributes are not applied; the caller must place it.
            val root = inflater.inflate(LayoutIds.bottom_pdf_feedack_dialog, null, false) as CardView
            var id: Int
            val cdParent: CardView
            // cdParent is the root itself, so getRoot, cdParent and cardView all return the same
            // CardView.
            cdParent = root
            id = ViewIds.etComment
            val etComment = ViewBindings.findChildViewById<View>(root, id) as EditText?
            if (etComment != null) {
                id = ViewIds.llComment
                val llComment = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
                if (llComment != null) {
                    // llFeedback and the three radio buttons below must exist, but none of them is
                    // kept in the binding.
                    id = ViewIds.llFeedback
                    val llFeedback = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
                    if (llFeedback != null) {
                        id = ViewIds.rating
                        val rating: View? = ViewBindings.findChildViewById<View>(root, id)
                        if (rating != null) {
                            // The rating view is an included layout bound by
                            // RatingAndShortsBinding.bindRatingView; any exception from that call
                            // leaves this method before the remaining lookups.
                            val binding_rating: RatingAndShortsBinding =
                                RatingAndShortsBinding.bindRatingView(rating)
                            id = ViewIds.rbAverage
                            val rbAverage = ViewBindings.findChildViewById<View>(root, id) as RadioButton?
                            if (rbAverage != null) {
                                id = ViewIds.rbExcellent
                                val rbExcellent = ViewBindings.findChildViewById<View>(root, id) as RadioButton?
                                if (rbExcellent != null) {
                                    id = ViewIds.rbPoor
                                    val rbPoor = ViewBindings.findChildViewById<View>(root, id) as RadioButton?
                                    if (rbPoor != null) {
                                        id = ViewIds.rgRating
                                        val rgRating = ViewBindings.findChildViewById<View>(root, id) as RadioGroup?
                                        if (rgRating != null) {
                                            id = ViewIds.tvSubmit
                                            val tvSubmit = ViewBindings.findChildViewById<View>(root, id) as TextView?
                                            if (tvSubmit != null) {
                                                return FeedbackDialogBinding(
                                                    root, cdParent, etComment, llComment,
                                                    binding_rating, rgRating, tvSubmit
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
            // id still holds the lookup that failed, so the message names that view; for example,
            // a missing rbPoor yields its resource name.
            val missingId: String = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
