/*
 * Holds typed references to the views of two different layouts behind one ViewBinding. inflate
 * builds the dialog_feedback tree and uses the seven-parameter constructor, which records variant
 * 0 with a LinearLayout root. bind wraps an existing ConstraintLayout tree and uses the
 * eight-parameter constructor with variant 2. Both walk a nested chain of id lookups in which a
 * local id always holds the id just searched, so the NullPointerException for the first absent
 * view names exactly that id. The named accessors reinterpret the shared fields and hold only for
 * variant 0.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class DialogFeedbackBinding : ViewBinding {

    /** Which layout this binding was built from; decides the root's type in getRoot(). */
    @JvmField
    val variant: Int
    @JvmField
    val root: ViewGroup
    /**
     * An EditText in variant 0 and an ImageView in a binding built by bind.
     */
    @JvmField
    val view: View
    @JvmField
    val llComment: ViewGroup
    /**
     * Declared Any because variant 0 stores a RatingAndShortsBinding here, while bind stores a
     * TextView.
     */
    @JvmField
    val ratingView: Any
    @JvmField
    val view2: View
    @JvmField
    val tv1: TextView
    @JvmField
    val tv4: TextView

    /**
     * Takes the variant from the caller, so getRoot casts according to whatever number is passed;
     * bind passes 2 and gives the root layout as llComment too.
     */
    constructor(
        layout: ConstraintLayout,
        group: ViewGroup,
        imageView: ImageView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        view4: View,
        variant: Int
    ) {
        this.variant = variant
        root = layout
        llComment = group
        view = imageView
        tv1 = textView1
        tv4 = textView2
        ratingView = textView3
        view2 = view4
    }

    /**
     * Records variant 0; from inflate, tv4 receives the submit TextView.
     */
    constructor(
        root: LinearLayout,
        view: EditText,
        llComment: LinearLayout,
        ratingView: RatingAndShortsBinding,
        view2: RadioGroup,
        tv1: TextView,
        tv4: TextView
    ) {
        variant = 0
        this.root = root
        this.view = view
        this.llComment = llComment
        this.ratingView = ratingView
        this.view2 = view2
        this.tv1 = tv1
        this.tv4 = tv4
    }

    /** The dialog_feedback layout's views under their ids (variant 0). */
    val etComment: EditText get() = view as EditText
    /**
     * Casts ratingView back to its variant 0 type; on a binding from bind, where ratingView holds
     * a TextView and view an ImageView, this getter and etComment throw ClassCastException.
     */
    val rating: RatingAndShortsBinding get() = ratingView as RatingAndShortsBinding
    val rgRating: RadioGroup get() = view2 as RadioGroup
    val tvFeedbackTitle: TextView get() = tv1

    /**
     * Variant 0 (from inflate) yields the LinearLayout root and any other value the
     * ConstraintLayout, so bind's variant 2 takes the else branch.
     */
    override fun getRoot(): View = when (variant) {
        0 -> root as LinearLayout
        1 -> root as ConstraintLayout
        else -> root as ConstraintLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): DialogFeedbackBinding {
            // This cast happens before any lookup, so a view that is not a ConstraintLayout fails
            // with ClassCastException rather than the missing-view error.
            val layout = view as ConstraintLayout
            // id is reassigned before each lookup and read only by the throw below; for example,
            // if ivImage, tv1 and tv4 are found but tvDays is not, the message names tvDays.
            var id = ViewIds.ivImage
            val ivImage = ViewBindings.findChildViewById<View>(view, id) as ImageView?
            if (ivImage != null) {
                id = ViewIds.tv1
                if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                    id = ViewIds.tv4
                    val tv4 = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (tv4 != null) {
                        id = ViewIds.tvDays
                        val tvDays = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (tvDays != null) {
                            id = ViewIds.tvTime
                            val tvTime = ViewBindings.findChildViewById<View>(view, id) as TextView?
                            if (tvTime != null) {
                                id = ViewIds.vTop
                                val vTop = ViewBindings.findChildViewById<View>(view, id)
                                if (vTop != null) {
                                    // The argument order maps tv4 into the tv1 field, tvDays into
                                    // tv4, tvTime into ratingView and vTop into view2.
                                    return DialogFeedbackBinding(layout, layout, ivImage, tv4, tvDays, tvTime, vTop, 2)
                                }
                            }
                        }
                    }
                }
            }
            // Reached from any failed check above; getResourceName turns the numeric id into its
            // package:type/name form for the message.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id
                    )
                )
            )
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogFeedbackBinding {
            val view = inflater.inflate(LayoutIds.dialog_feedback, null, false)
            // Lookups nest with etComment first; each failure drops out of its if and reaches one
            // of the two throws, with id still set to the view that was not found.
            var id = ViewIds.etComment
            val etComment = ViewBindings.findChildViewById<View>(view, id) as EditText?
            if (etComment != null) {
                id = ViewIds.llComment
                val llComment = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                if (llComment != null) {
                    // Cast only after etComment and llComment are found; a root that is not a
                    // LinearLayout fails here with ClassCastException.
                    val llMain = view as LinearLayout
                    id = ViewIds.rating
                    val viewById = ViewBindings.findChildViewById<View>(view, id)
                    if (viewById != null) {
                        // The view found under the rating id is wrapped by
                        // RatingAndShortsBinding.bindRatingView before the radio buttons are
                        // searched.
                        val ratingView = RatingAndShortsBinding.bindRatingView(viewById)
                        id = ViewIds.rbAverage
                        val rbAverage = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                        if (rbAverage != null) {
                            id = ViewIds.rbExcellent
                            val rbExcellent = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                            if (rbExcellent != null) {
                                id = ViewIds.rbPoor
                                val rbPoor = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                                if (rbPoor != null) {
                                    id = ViewIds.rgRating
                                    val rgRating = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                                    if (rgRating != null) {
                                        id = ViewIds.tvFeedbackTitle
                                        val tvFeedbackTitle =
                                            ViewBindings.findChildViewById<View>(view, id) as TextView?
                                        if (tvFeedbackTitle != null) {
                                            id = ViewIds.tvSubmit
                                            val tvSubmit = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                            if (tvSubmit != null) {
                                                return DialogFeedbackBinding(
                                                    llMain,
                                                    etComment,
                                                    llComment,
                                                    ratingView,
                                                    rgRating,
                                                    tvFeedbackTitle,
                                                    tvSubmit
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any lookup from rating through tvSubmit returns null.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                id
                            )
                        )
                    )
                }
            }
            // Reached when etComment or llComment is absent, before the root cast.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        id
                    )
                )
            )
        }
    }
}
