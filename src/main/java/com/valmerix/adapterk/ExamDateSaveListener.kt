package com.valmerix.adapterk

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.StringRes
import com.valmerix.databinding.BottomSheetExamDateBinding
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.examBanner
import com.valmerix.model.FlashCardSlidesRecord
import kotlin.jvm.internal.Ref

/**
 * The done button of the exam date sheet. Kind 1: the learn tab's sheet; the picked date and the
 * exam's name (the enrolled category's) are saved, the sheet closes, the exam banner goes and the
 * countdown shows. Without a picked date the user is asked for one and the sheet stays. Kind 0:
 * option E of a flash-card question.
 */
class ExamDateSaveListener(
    private val owner: Any,
    private val extra: Any?,
    private val holder: Any,
    private val data: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0: option E of a flash-card question (owner the adapter, extra the question type).
        if (kind == 0) return onFlashCardOptionTap(owner as FlashCardAdapter, extra as Int?,
            holder as FlashCardAdapter.QuestionViewHolder, data as FlashCardSlidesRecord, "e")
        val binding = extra as BottomSheetExamDateBinding
        @Suppress("UNCHECKED_CAST") val examDate = holder as Ref.ObjectRef<String>
        val dialog = data as BottomSheetDialog
        val fragment = owner as LearnFragmentNew
        if (!fragment.isAdded) return
        if (examDate.element.isNullOrEmpty()) {
            Toast.makeText(fragment.requireActivity(), StringRes.select_exam_date_first, Toast.LENGTH_SHORT).show()
            return
        }
        fragment.learnViewModel.defaultPreferences.edit()
            .putString("EXAMNAME", fragment.learnViewModel.catNameEnrolled + " exam")
            .putString("EXAMDATE", examDate.element)
            .putBoolean("SHOW_EXAM_BANNER", false)
            .apply()
        fragment.learnViewModel.firebaseAnalytics.logEvent("Learn_examDate_saved", null)
        dialog.dismiss()
        fragment.binding.examBanner.visibility = View.GONE
        fragment.updateWatermark()
    }
}
