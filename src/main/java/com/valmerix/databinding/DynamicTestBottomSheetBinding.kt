package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import kotlin.jvm.internal.l

/**
 * Binding for the dynamic test bottom sheet. Many neighbouring parameters share a type (TextView,
 * RecyclerView), so swapping two arguments still compiles but binds the wrong view.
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
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DynamicTestBottomSheetBinding {
            // With a null parent, the root's layout_ attributes are not turned into layout params,
            // and the view is returned unattached.
            val view = inflater.inflate(LayoutIds.dynamic_test_bottom_sheet, null, false)

            val clTopbar = l.e(ViewIds.clTopbar, view) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.clTopbar)}")
            val ivAdd = l.e(ViewIds.ivAdd, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivAdd)}")
            val ivExamMode = l.e(ViewIds.ivExamMode, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivExamMode)}")
            // The resource ID is ivdeduct while the property is ivDeduct; tvfreetests and
            // tvFreeTests differ the same way. Search by ID when tracing these views.
            val ivDeduct = l.e(ViewIds.ivdeduct, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.ivdeduct)}")
            // lrlevel, tvNumberOfQ, tvSelectOwn, tvUpgrade and tvsetdifficulty are checked but not
            // stored. Each must still exist or inflate throws.
            l.e(ViewIds.lrlevel, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lrlevel)}")
            val lvQuestionNumber = l.e(ViewIds.lvQuestionNumber, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lvQuestionNumber)}")
            val rbPractice = l.e(ViewIds.rbPractice, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rbPractice)}")
            val rbTest = l.e(ViewIds.rbTest, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rbTest)}")
            val rvTimeLimitQues = l.e(ViewIds.rvTimeLimitQues, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.rvTimeLimitQues)}")
            val tvEasy = l.e(ViewIds.tvEasy, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvEasy)}")
            val tvHard = l.e(ViewIds.tvHard, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvHard)}")
            val tvMedium = l.e(ViewIds.tvMedium, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvMedium)}")
            val tvMixed = l.e(ViewIds.tvMixed, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvMixed)}")
            l.e(ViewIds.tvNumberOfQ, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvNumberOfQ)}")
            val tvQNumber = l.e(ViewIds.tvQNumber, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvQNumber)}")
            l.e(ViewIds.tvSelectOwn, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvSelectOwn)}")
            val tvStartTest = l.e(ViewIds.tvStartTest, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvStartTest)}")
            val tvTimeLimitQue = l.e(ViewIds.tvTimeLimitQue, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvTimeLimitQue)}")
            l.e(ViewIds.tvUpgrade, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvUpgrade)}")
            val tvFreeTests = l.e(ViewIds.tvfreetests, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvfreetests)}")
            l.e(ViewIds.tvsetdifficulty, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.tvsetdifficulty)}")

            // This cast throws ClassCastException if the layout's root stops being a LinearLayout.
            val rootView = view as LinearLayout
            // Arguments are matched by position to the constructor's parameters, so this order
            // must follow the declaration exactly.
            return DynamicTestBottomSheetBinding(
                rootView, clTopbar, ivAdd, ivExamMode, ivDeduct, lvQuestionNumber,
                rbPractice, rbTest, rvTimeLimitQues, tvEasy, tvHard, tvMedium, tvMixed,
                tvQNumber, tvStartTest, tvTimeLimitQue, tvFreeTests
            )
        }
    }
}
