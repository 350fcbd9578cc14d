package com.valmerix.fragment

import android.app.DatePickerDialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.databinding.BottomSheetExamDateBinding
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.Locale

/**
 * The exam date row of the exam date sheet: picks a date from today on, keeps it (yyyy-MM-dd) in
 * examDate for the sheet's done button and shows it on the row.
 */
class ExamDateDoneListener(
    private val binding: BottomSheetExamDateBinding,
    private val fragment: LearnFragmentNew,
    private val dialog: BottomSheetDialog,
    private val examDate: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val today = Calendar.getInstance()
        val picker = DatePickerDialog(fragment.requireActivity(), { _, year, month, day ->
            examDate.element = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)
            binding.tvExamDate.text = examDate.element
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        picker.datePicker.minDate = today.timeInMillis - 1000
        picker.show()
    }
}
