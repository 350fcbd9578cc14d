/*
 * Handles a click from the learn fragment in one of two ways, chosen by mode. Mode 0 shows a
 * thank-you toast, hides the category banner and records in the default preferences that the
 * banner was shown. Any other mode logs an analytics event and opens a bottom-sheet dialog for
 * picking an exam date. The dialog's date-row, done and cancel listeners get the same
 * Ref.ObjectRef, so the date written through it by one listener is seen by the others.
 */
package com.valmerix.fragment

import android.view.View
import android.widget.Toast
import com.valmerix.Course.DialogDismissListener
import com.valmerix.LayoutIds
import com.valmerix.StringRes
import com.valmerix.StyleRes
import com.valmerix.adapterk.ExamDateSaveListener
import com.valmerix.databinding.BottomSheetExamDateBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class ExamDateClickListener(private val fragment: LearnFragmentNew, private val mode: Int) :
  View.OnClickListener {

  override fun onClick(v: View) {
    when(mode) {
      0 -> {
        Toast.makeText(fragment.activity, fragment.getString(StringRes.thank_you_confirmation), Toast.LENGTH_LONG).show()
        fragment.binding.removeCategoryBanner.visibility = View.GONE
        fragment.learnViewModel.defaultPreferences.edit().putBoolean("removeCategoryBannerShown", true).apply()
      }
      else -> {
        fragment.learnViewModel.firebaseAnalytics.logEvent("Learn_examDate_dialog_show", null)
        val dialogView: View = fragment.layoutInflater.inflate(LayoutIds.bsd_exam_date, null, false)
        val mExamData = BottomSheetExamDateBinding.bind(dialogView)
        val dialog = BottomSheetDialog(fragment.requireActivity(), StyleRes.TransparentBottomSheetDialog)
        // The state is set before show, so the sheet opens fully expanded instead of in its
        // collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setContentView(mExamData.root)
        val ExamDate = Ref.ObjectRef<String>()
        ExamDate.element = ""
        mExamData.tvDone.setOnClickListener(ExamDateSaveListener(fragment, mExamData, ExamDate, dialog, 1))
        mExamData.tvCanecl.setOnClickListener(DialogDismissListener(5, fragment, dialog))
        mExamData.rlExamDate.setOnClickListener(ExamDateDoneListener(mExamData, fragment, dialog, ExamDate))
        dialog.show()
      }
    }
  }
}
