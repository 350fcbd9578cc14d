/*
 * Wraps several unrelated inflated layouts in one ViewBinding class, using an integer variant to
 * record which layout an instance holds and which container class getRoot casts the root to. Each
 * companion factory inflates a layout with no parent, looks up its required children by ID, and
 * calls the constructor whose parameter types match. Those constructors store the views in three
 * shared slots whose meaning depends on the variant. Callers must know the variant to interpret
 * etUserFeedback, tvFeedbackShare and tvFeedbackCancel, and the getters near the bottom are other
 * names for those same slots.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

class ChallengeDialogBinding : ViewBinding {

    // Selects which layout type getRoot() casts rootView to
    @JvmField
    val variant: Int
    @JvmField
    val rootView: ViewGroup
    /**
     * Typed Any because it holds an EditText in variant 1 and an ImageView in variants 2, 3 and 5.
     * Callers cast it back to the type their variant stored.
     */
    @JvmField
    val etUserFeedback: Any
    /**
     * Also Any: a TextView in variant 1, a CardView in variant 2, a Button in variant 3 and an
     * ImageView in variant 5.
     */
    @JvmField
    val tvFeedbackShare: Any
    /**
     * Always a View: the cancel TextView in variant 1, the textView argument in variant 2, the
     * MaterialTextView description in variant 3 and the title in variant 5.
     */
    @JvmField
    val tvFeedbackCancel: View

    /**
     * The variant comes from the caller and must match rootView's class, or getRoot throws
     * ClassCastException. For example, variant 1 with a RelativeLayout root fails on the first
     * getRoot call.
     */
    constructor(variant: Int, tvFeedbackCancel: View, rootView: ViewGroup, etUserFeedback: Any, tvFeedbackShare: Any) {
        this.variant = variant
        this.rootView = rootView
        this.etUserFeedback = etUserFeedback
        this.tvFeedbackShare = tvFeedbackShare
        this.tvFeedbackCancel = tvFeedbackCancel
    }

    constructor(rootView: ConstraintLayout, etUserFeedback: EditText, tvFeedbackCancel: TextView, tvFeedbackShare: TextView) {
        variant = 1
        this.rootView = rootView
        this.etUserFeedback = etUserFeedback
        this.tvFeedbackCancel = tvFeedbackCancel
        this.tvFeedbackShare = tvFeedbackShare
    }

    /**
     * Variant 3 reuses the feedback slots for the seven-day dialog: the button goes into
     * tvFeedbackShare, the image into etUserFeedback and the description into tvFeedbackCancel.
     */
    constructor(rootView: ConstraintLayout, contLearnOnSevenDayBtn: Button, imageView12: ImageView, readySetStdyDesc: MaterialTextView) {
        variant = 3
        this.rootView = rootView
        this.tvFeedbackShare = contLearnOnSevenDayBtn
        this.etUserFeedback = imageView12
        this.tvFeedbackCancel = readySetStdyDesc
    }

    /**
     * Variant 2 puts the card in tvFeedbackShare, the image in etUserFeedback and textView, the
     * last argument, in tvFeedbackCancel.
     */
    constructor(
        rootView: LinearLayout,
        cardView: CardView,
        imageView: ImageView,
        firstTextView: TextView,
        secondTextView: TextView,
        textView: TextView
    ) {
        variant = 2
        this.rootView = rootView
        this.tvFeedbackShare = cardView
        this.etUserFeedback = imageView
        this.tvFeedbackCancel = textView
    }

    // The discussion host's header (variant 5): back icon, course image and title.
    val firstExtra: Any get() = etUserFeedback
    /**
     * In variant 5 this is the course image; in other variants it is whatever tvFeedbackShare
     * holds.
     */
    val secondExtra: Any get() = tvFeedbackShare
    /**
     * Returns tvFeedbackCancel, which in variant 5 is the title TextView.
     */
    val view: View get() = tvFeedbackCancel

    /**
     * Variants 1 and 3 both expect a ConstraintLayout. Any other variant above 2, including the 5
     * set by inflate, expects a RelativeLayout. Variant 0 expects a CoordinatorLayout and can only
     * be set through the constructor that takes a variant.
     */
    override fun getRoot(): View = when (variant) {
        0 -> rootView as CoordinatorLayout
        1 -> rootView as ConstraintLayout
        2 -> rootView as LinearLayout
        3 -> rootView as ConstraintLayout
        else -> rootView as RelativeLayout
    }

    companion object {
        /** DiscusQuestionsActivity's screen (activity_discus_questions), as variant 5. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ChallengeDialogBinding {
            // Inflating with a null parent and attachToRoot false returns the layout's root
            // unattached, so placing it in a window or container is left to the caller.
            val view = inflater.inflate(LayoutIds.activity_discus_questions, null, false)
            val ivBack = ViewBindings.findChildViewById<View>(view, ViewIds.ivBack) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivBack)}")
            val ivCourseImage = ViewBindings.findChildViewById<View>(view, ViewIds.ivCourseImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivCourseImage)}")
            val tvTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTitle)}")
            // Arguments follow the first constructor's order (variant, tvFeedbackCancel, rootView,
            // etUserFeedback, tvFeedbackShare). So tvTitle lands in tvFeedbackCancel, ivBack in
            // etUserFeedback and ivCourseImage in tvFeedbackShare. The RelativeLayout cast matches
            // what getRoot expects for 5.
            return ChallengeDialogBinding(5, tvTitle, view as RelativeLayout, ivBack, ivCourseImage)
        }

        @JvmStatic
        fun inflateFeedbackInput(inflater: LayoutInflater): ChallengeDialogBinding {
            val view = inflater.inflate(LayoutIds.bottomsheet_feedbackinput_dvtc, null, false)
            val etUserFeedback = ViewBindings.findChildViewById<View>(view, ViewIds.etUserFeedback) as EditText?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.etUserFeedback)}")
            val tvFeedbackCancel = ViewBindings.findChildViewById<View>(view, ViewIds.tvFeedbackCancel) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFeedbackCancel)}")
            val tvFeedbackShare = ViewBindings.findChildViewById<View>(view, ViewIds.tvFeedbackShare) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFeedbackShare)}")
            // tvFeedbackTitle is required too: a layout without it makes this factory throw before
            // any binding is built.
            val tvFeedbackTitle = ViewBindings.findChildViewById<View>(view, ViewIds.tvFeedbackTitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvFeedbackTitle)}")
            // These argument types resolve to the ConstraintLayout, EditText, TextView, TextView
            // constructor, which sets variant 1.
            return ChallengeDialogBinding(
                view as ConstraintLayout, etUserFeedback, tvFeedbackCancel, tvFeedbackShare
            )
        }

        @JvmStatic
        fun inflateSevenDayChallenge(inflater: LayoutInflater): ChallengeDialogBinding {
            val view = inflater.inflate(LayoutIds.sev_day_chall_complete_dialog, null, false)

            val contLearnOnSevenDayBtn = ViewBindings.findChildViewById<View>(view, ViewIds.contLearnOnSevenDayBtn) as Button?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.contLearnOnSevenDayBtn)}")

            val imageView12 = ViewBindings.findChildViewById<View>(view, ViewIds.imageView12) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imageView12)}")

            val readySetStdyDesc = ViewBindings.findChildViewById<View>(view, ViewIds.readySetStdyDesc) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.readySetStdyDesc)}")

            val readySetStudyTv = ViewBindings.findChildViewById<View>(view, ViewIds.readySetStudyTv) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.readySetStudyTv)}")

            // A Button in second position selects the variant 3 constructor, because the variant 1
            // one needs an EditText there. readySetStudyTv above must also exist for this call to
            // be reached.
            return ChallengeDialogBinding(
                view as ConstraintLayout, contLearnOnSevenDayBtn, imageView12, readySetStdyDesc
            )
        }
    }
}
