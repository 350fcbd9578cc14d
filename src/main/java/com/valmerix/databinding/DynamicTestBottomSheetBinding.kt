/*
 * Binds a single bottom-sheet layout for setting up a test. inflate loads the layout with no
 * parent, looks up each required child in a fixed order, and throws a NullPointerException naming
 * the first ID that is missing. It then casts the root to LinearLayout and passes it, along with
 * sixteen children, to the primary constructor. lrlevel, tvNumberOfQ, tvSelectOwn, tvUpgrade and
 * tvsetdifficulty are only checked for presence and are not exposed.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Every property is a val, so each binding stays tied to the views from the one inflation that
 * created it.
 */
class DynamicTestBottomSheetBinding(
    val rootView: LinearLayout,
    val clTopbar: ConstraintLayout,
    val ivAdd: ImageView,
    val ivExamMode: ImageView,
    val ivDeduct: ImageView,
    val lvQuestionNumber: RecyclerView,
    val rbPractice: TextView,
    val rbTest: TextView,
    val rvTimeLimitQues: RecyclerView,
    val tvEasy: TextView,
    val tvHard: TextView,
    val tvMedium: TextView,
    val tvMixed: TextView,
    val tvQNumber: TextView,
    val tvStartTest: TextView,
    val tvTimeLimitQue: TextView,
    val tvFreeTests: TextView,
) : ViewBinding {
    /**
     * Overrides with the narrower LinearLayout return type, so callers get the root without
     * casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DynamicTestBottomSheetBinding {
            // Inflated unattached; the caller is responsible for adding getRoot() to a container.
            val view = inflater.inflate(LayoutIds.dynamic_test_bottom_sheet, null, false)

            // Lookups run top to bottom and the first missing ID throws. For example, if both
            // ivAdd and tvEasy were absent, only ivAdd would be named in the message.
            val clTopbar = ViewBindings.findChildViewById<View>(view, ViewIds.clTopbar) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.clTopbar)}")
            val ivAdd = ViewBindings.findChildViewById<View>(view, ViewIds.ivAdd) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAdd)}")
            val ivExamMode = ViewBindings.findChildViewById<View>(view, ViewIds.ivExamMode) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivExamMode)}")
            // The property is ivDeduct while the ID constant it reads is ivdeduct; changing either
            // requires changing this lookup as well.
            val ivDeduct = ViewBindings.findChildViewById<View>(view, ViewIds.ivdeduct) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivdeduct)}")
            // lrlevel must exist as a LinearLayout, but the result is dropped.
            ViewBindings.findChildViewById<View>(view, ViewIds.lrlevel) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrlevel)}")
            // If this ID belongs to a view that is not a RecyclerView, the cast throws
            // ClassCastException rather than the NullPointerException used for missing views;
            // rvTimeLimitQues behaves the same way.
            val lvQuestionNumber = ViewBindings.findChildViewById<View>(view, ViewIds.lvQuestionNumber) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lvQuestionNumber)}")
            // Cast only to TextView, so any TextView subclass in the layout is accepted; rbTest is
            // handled the same way.
            val rbPractice = ViewBindings.findChildViewById<View>(view, ViewIds.rbPractice) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rbPractice)}")
            val rbTest = ViewBindings.findChildViewById<View>(view, ViewIds.rbTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rbTest)}")
            val rvTimeLimitQues = ViewBindings.findChildViewById<View>(view, ViewIds.rvTimeLimitQues) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvTimeLimitQues)}")
            val tvEasy = ViewBindings.findChildViewById<View>(view, ViewIds.tvEasy) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvEasy)}")
            val tvHard = ViewBindings.findChildViewById<View>(view, ViewIds.tvHard) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvHard)}")
            val tvMedium = ViewBindings.findChildViewById<View>(view, ViewIds.tvMedium) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvMedium)}")
            val tvMixed = ViewBindings.findChildViewById<View>(view, ViewIds.tvMixed) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvMixed)}")
            // tvNumberOfQ only needs to exist; tvSelectOwn and tvUpgrade further down are treated
            // the same way.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvNumberOfQ) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNumberOfQ)}")
            val tvQNumber = ViewBindings.findChildViewById<View>(view, ViewIds.tvQNumber) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvQNumber)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvSelectOwn) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSelectOwn)}")
            val tvStartTest = ViewBindings.findChildViewById<View>(view, ViewIds.tvStartTest) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvStartTest)}")
            val tvTimeLimitQue = ViewBindings.findChildViewById<View>(view, ViewIds.tvTimeLimitQue) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimeLimitQue)}")
            ViewBindings.findChildViewById<View>(view, ViewIds.tvUpgrade) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUpgrade)}")
            // Read from the ID tvfreetests and stored as tvFreeTests.
            val tvFreeTests = ViewBindings.findChildViewById<View>(view, ViewIds.tvfreetests) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvfreetests)}")
            // The last presence-only check; after this, every required ID has been found.
            ViewBindings.findChildViewById<View>(view, ViewIds.tvsetdifficulty) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvsetdifficulty)}")

            // Cast after all the children have been found, so a missing child is reported before a
            // wrong root class.
            val rootView = view as LinearLayout
            // Arguments are positional and many share the TextView type, so swapping two of them
            // would still compile but would bind the wrong views.
            return DynamicTestBottomSheetBinding(
                rootView, clTopbar, ivAdd, ivExamMode, ivDeduct, lvQuestionNumber,
                rbPractice, rbTest, rvTimeLimitQues, tvEasy, tvHard, tvMedium, tvMixed,
                tvQNumber, tvStartTest, tvTimeLimitQue, tvFreeTests
            )
        }
    }
}
