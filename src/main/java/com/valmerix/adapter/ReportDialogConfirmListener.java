/*
 * Answers the OK button of the error dialog raised by ReportQuestionCallback by clicking, in code,
 * the button held by the ReportQuestionClickListener that began the report.
 */
package com.valmerix.adapter;

import com.valmerix.commondialog.CommonDialog;

public final class ReportDialogConfirmListener implements CommonDialog.Callback2 {
    public final ReportQuestionCallback callback;

    public ReportDialogConfirmListener(ReportQuestionCallback c) {
        this.callback = c;
    }

    @Override
    public final void onOkClicked() {
        callback.submitListener.listener.button.performClick();
    }
}
