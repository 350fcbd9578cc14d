/*
 * Logs a share from the question screen's share popup, calls QuestionActivity.share with false,
 * then dismisses the activity's shareDialog.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.util.CommonUtil;

public final class ShareQuestionClickListener implements View.OnClickListener {
    public final QuestionActivity activity;

    public ShareQuestionClickListener(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.Companion.getClass();
        CommonUtil.Companion.logShare(this.activity, "Question Screen Share Question popup");
        QuestionActivity.share(this.activity, false);
        // shareDialog is read when clicked, so this dismisses whichever dialog is stored at that
        // time; a null field throws.
        this.activity.shareDialog.dismiss();
    }
}
