/*
 * Holds typed references to the views of the seven-day-challenge bottom sheet, so callers can
 * reach them without repeated lookups. The only factory, inflate, inflates the layout and finds
 * each required child by id. It stops with a NullPointerException naming the first id it cannot
 * find, and otherwise passes the found views to the ConstraintLayout constructor, which records
 * variant 2. The two RelativeLayout constructors fill the same fields with other widget kinds and
 * record variants 0 and 1. That is why the fields have broad types and getRoot uses the variant to
 * cast the root back.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

class BottomSheetSevenDayChallengeBinding : ViewBinding {

    /** Which layout this binding was built from; decides the root's type in getRoot(). */
    @JvmField
    val variant: Int
    /**
     * Each constructor's root parameter type matches the cast getRoot applies for the variant that
     * constructor records, so those casts cannot fail for objects built here.
     */
    @JvmField
    val root: ViewGroup
    /**
     * Typed View because the variants store different widgets here: a CardView in variants 0 and 1
     * and a RadioButton in variant 2; callers cast according to variant.
     */
    @JvmField
    val fifteenMinutePerDayRadBtn: View
    @JvmField
    val fiveMinutePerDayRadBtn: View
    @JvmField
    val imageView11: View
    @JvmField
    val imageView12: View
    /**
     * A RecyclerView in variants 0 and 1 and the fifteen-minute ConstraintLayout row in variant 2;
     * ViewGroup is the narrowest type both share.
     */
    @JvmField
    val parentFifteenMinutePerDay: ViewGroup
    @JvmField
    val setGoalBtn: TextView
    @JvmField
    val parentTenMinutePerDay: View
    /**
     * A TextView in variants 0 and 1; in variant 2 a RadioButton, which is itself a TextView
     * subclass, so no cast is needed to read text.
     */
    @JvmField
    val tenMinutePerDayRadBtn: TextView
    @JvmField
    val viewTop: View
    /**
     * Declared Any because variant 0 stores a binding object rather than a view; variant 1 puts a
     * TextView here and variant 2 a ConstraintLayout.
     */
    @JvmField
    val parentFiveMinutePerDay: Any

    /**
     * Builds variant 0 by mapping widgets onto fields by position; for example, the RecyclerView
     * goes into parentFifteenMinutePerDay and the last CardView into imageView12.
     */
    constructor(
        root: RelativeLayout,
        cardView: CardView,
        cardView1: CardView,
        cardView2: CardView,
        recyclerView: RecyclerView,
        includedBinding: IncludedLayoutBinding,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        cardView3: CardView
    ) {
        variant = 0
        this.root = root
        fifteenMinutePerDayRadBtn = cardView
        fiveMinutePerDayRadBtn = cardView1
        imageView11 = cardView2
        parentFifteenMinutePerDay = recyclerView
        parentFiveMinutePerDay = includedBinding
        setGoalBtn = textView
        parentTenMinutePerDay = textView1
        tenMinutePerDayRadBtn = textView2
        viewTop = textView3
        imageView12 = cardView3
    }

    /**
     * Builds variant 2, the one inflate uses; every parameter lands in the field of the same name.
     */
    constructor(
        root: ConstraintLayout,
        fifteenMinutePerDayRadBtn: RadioButton,
        fiveMinutePerDayRadBtn: RadioButton,
        imageView11: ImageView,
        imageView12: ImageView,
        parentFifteenMinutePerDay: ConstraintLayout,
        parentFiveMinutePerDay: ConstraintLayout,
        parentTenMinutePerDay: ConstraintLayout,
        setGoalBtn: TextView,
        tenMinutePerDayRadBtn: RadioButton,
        viewTop: View
    ) {
        variant = 2
        this.root = root
        this.fifteenMinutePerDayRadBtn = fifteenMinutePerDayRadBtn
        this.fiveMinutePerDayRadBtn = fiveMinutePerDayRadBtn
        this.imageView11 = imageView11
        this.imageView12 = imageView12
        this.parentFifteenMinutePerDay = parentFifteenMinutePerDay
        this.parentFiveMinutePerDay = parentFiveMinutePerDay
        this.parentTenMinutePerDay = parentTenMinutePerDay
        this.setGoalBtn = setGoalBtn
        this.tenMinutePerDayRadBtn = tenMinutePerDayRadBtn
        this.viewTop = viewTop
    }

    /**
     * Builds variant 1: like variant 0 it has a RelativeLayout root, but imageView12 gets a
     * RelativeLayout and parentFiveMinutePerDay gets the fifth TextView.
     */
    constructor(
        root: RelativeLayout,
        cardView: CardView,
        imageView: ImageView,
        imageView1: ImageView,
        relativeLayout: RelativeLayout,
        recyclerView: RecyclerView,
        textView: TextView,
        textView1: TextView,
        textView2: TextView,
        textView3: TextView,
        textView4: TextView
    ) {
        variant = 1
        this.root = root
        fifteenMinutePerDayRadBtn = cardView
        fiveMinutePerDayRadBtn = imageView
        imageView11 = imageView1
        imageView12 = relativeLayout
        parentFifteenMinutePerDay = recyclerView
        setGoalBtn = textView
        parentTenMinutePerDay = textView1
        tenMinutePerDayRadBtn = textView2
        viewTop = textView3
        parentFiveMinutePerDay = textView4
    }

    /**
     * A binding from inflate has variant 2 and takes the else branch, returning its
     * ConstraintLayout; any variant number other than 0 or 1 also lands there.
     */
    override fun getRoot(): View = when (variant) {
        0 -> root as RelativeLayout
        1 -> root as RelativeLayout
        else -> root as ConstraintLayout
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetSevenDayChallengeBinding {
            // With a null parent and attachToRoot false, the root element's layout_ attributes are
            // not resolved against any parent, and the caller must add the returned view to a
            // container itself.
            val view = inflater.inflate(LayoutIds.bottom_sheet_seven_day_challenge, null, false)

            // Never returns normally: it throws with the resource name of the id, so each "return
            // missing(...)" below leaves inflate only by exception; the declared return type just
            // lets it sit after the elvis operator.
            fun missing(id: Int): BottomSheetSevenDayChallengeBinding {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            }

            // Each lookup casts to the expected widget class: an absent view yields null and goes
            // to missing, while a found view of another class fails with ClassCastException.
            // Because the lookups run in this order, the error names the first absent id.
            val contLearnOnSevenDayBtn = ViewBindings.findChildViewById<View>(view, ViewIds.contLearnOnSevenDayBtn) as Button? ?: return missing(ViewIds.contLearnOnSevenDayBtn)
            val fifteenMinutePerDayRadBtn = ViewBindings.findChildViewById<View>(view, ViewIds.fifteenMinutePerDayRadBtn) as RadioButton? ?: return missing(ViewIds.fifteenMinutePerDayRadBtn)
            val fiveMinutePerDayRadBtn = ViewBindings.findChildViewById<View>(view, ViewIds.fiveMinutePerDayRadBtn) as RadioButton? ?: return missing(ViewIds.fiveMinutePerDayRadBtn)
            val iv1 = ViewBindings.findChildViewById<View>(view, ViewIds.imageView11) as ImageView? ?: return missing(ViewIds.imageView11)
            val iv2 = ViewBindings.findChildViewById<View>(view, ViewIds.imageView12) as ImageView? ?: return missing(ViewIds.imageView12)
            val llMainSevenDayChallenge = ViewBindings.findChildViewById<View>(view, ViewIds.llMainSevenDayChallenge) as ConstraintLayout? ?: return missing(ViewIds.llMainSevenDayChallenge)
            val notNOwBtn = ViewBindings.findChildViewById<View>(view, ViewIds.notNOwBtn) as TextView? ?: return missing(ViewIds.notNOwBtn)
            val parentBtn = ViewBindings.findChildViewById<View>(view, ViewIds.parentBtn) as ConstraintLayout? ?: return missing(ViewIds.parentBtn)
            val fifteenLayout = ViewBindings.findChildViewById<View>(view, ViewIds.parentFifteenMinutePerDay) as ConstraintLayout? ?: return missing(ViewIds.parentFifteenMinutePerDay)
            val fiveLayout = ViewBindings.findChildViewById<View>(view, ViewIds.parentFiveMinutePerDay) as ConstraintLayout? ?: return missing(ViewIds.parentFiveMinutePerDay)
            val parentRadioDays = ViewBindings.findChildViewById<View>(view, ViewIds.parentRadioDays) as ConstraintLayout? ?: return missing(ViewIds.parentRadioDays)
            val parentReadySetGO = ViewBindings.findChildViewById<View>(view, ViewIds.parentReadySetGO) as ConstraintLayout? ?: return missing(ViewIds.parentReadySetGO)
            val tenLayout = ViewBindings.findChildViewById<View>(view, ViewIds.parentTenMinutePerDay) as ConstraintLayout? ?: return missing(ViewIds.parentTenMinutePerDay)
            val readySetStdyDesc = ViewBindings.findChildViewById<View>(view, ViewIds.readySetStdyDesc) as MaterialTextView? ?: return missing(ViewIds.readySetStdyDesc)
            val readySetStudyTv = ViewBindings.findChildViewById<View>(view, ViewIds.readySetStudyTv) as MaterialTextView? ?: return missing(ViewIds.readySetStudyTv)
            val setGoalBtn = ViewBindings.findChildViewById<View>(view, ViewIds.setGoalBtn) as TextView? ?: return missing(ViewIds.setGoalBtn)
            val sevenDayDescTv = ViewBindings.findChildViewById<View>(view, ViewIds.sevenDayDescTv) as MaterialTextView? ?: return missing(ViewIds.sevenDayDescTv)
            val sevenDayTitleTv = ViewBindings.findChildViewById<View>(view, ViewIds.sevenDayTitleTv) as MaterialTextView? ?: return missing(ViewIds.sevenDayTitleTv)
            val tenBtn = ViewBindings.findChildViewById<View>(view, ViewIds.tenMinutePerDayRadBtn) as RadioButton? ?: return missing(ViewIds.tenMinutePerDayRadBtn)
            // Kept as a plain View, so any widget type is accepted for viewTop.
            val viewTop = ViewBindings.findChildViewById<View>(view, ViewIds.viewTop) ?: return missing(ViewIds.viewTop)

            // The root is cast only after every lookup has succeeded; a root that is not a
            // ConstraintLayout raises ClassCastException here instead of a missing-view error.
            return BottomSheetSevenDayChallengeBinding(
                view as ConstraintLayout, fifteenMinutePerDayRadBtn, fiveMinutePerDayRadBtn, iv1, iv2,
                fifteenLayout, fiveLayout, tenLayout, setGoalBtn, tenBtn,
                viewTop
            )
        }
    }
}
