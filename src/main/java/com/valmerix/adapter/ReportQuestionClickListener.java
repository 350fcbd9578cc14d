/*
 * On tap, logs an analytics event and inflates the report layout through its binding into a bottom
 * sheet on the adapter's activity. The report button gets a ReportSubmitClickListener holding this
 * listener (with questionIndex and button), the binding and the dialog.
 */
package com.valmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valmerix.databinding.ReportQuizQuestionDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the report sheet for the question at questionIndex: the reasons, the user's words, and
 * report (ReportSubmitClickListener) or cancel.
 */
public final class ReportQuestionClickListener implements View.OnClickListener {
    public final QuizPagerAdapter adapter;
    public final int questionIndex;
    public final TextView button;

    public ReportQuestionClickListener(QuizPagerAdapter adapter, int questionIndex, TextView button) {
        this.adapter = adapter;
        this.questionIndex = questionIndex;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        adapter.analytics.logEvent("TestScr_report_ques_click", null);
        ReportQuizQuestionDialogBinding binding = ReportQuizQuestionDialogBinding.inflate(LayoutInflater.from(adapter.activity));
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity);
        dialog.setContentView(binding.getRoot());
        binding.getTvReport().setOnClickListener(new ReportSubmitClickListener(this, binding, dialog));
        // Cancel only dismisses the sheet and records nothing.
        binding.getTvCancel().setOnClickListener(v -> dialog.dismiss());
        // A sheet is built on every tap but shown only while the activity is not finishing, since
        // showing a dialog over a closing activity can throw a window error.
        if (!adapter.activity.isFinishing()) {
            dialog.show();
        }
    }
}
