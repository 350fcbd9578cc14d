/*
 * Builds and shows the share bottom sheet on the question screen. It inflates dialog_answer_share
 * and stores a new BottomSheetDialog in the activity's shareDialog. The close icon dismisses it,
 * and the share card logs, calls CommonUtil.Companion.logShare and QuestionActivity.share with
 * true, then dismisses it. The sheet is shown, with a view event logged, only while the activity
 * is neither finishing nor destroyed.
 */
package com.valmerix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.valmerix.LayoutIds;
import com.valmerix.ViewIds;
import com.valmerix.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShareAnswerDialogRunnable implements Runnable {
    public final QuestionActivity activity;
    public final boolean answered;

    public ShareAnswerDialogRunnable(QuestionActivity questionActivity, boolean answered) {
        this.activity = questionActivity;
        this.answered = answered;
    }

    @Override
    public final void run() {
        boolean canShow;
        View contentView = LayoutInflater.from(this.activity).inflate(LayoutIds.dialog_answer_share, null);
        CardView cardView = (CardView) contentView.findViewById(ViewIds.cvShare);
        ImageView imageView = (ImageView) contentView.findViewById(ViewIds.ivClose);
        // Each run creates a new dialog and overwrites shareDialog. Both click handlers read the
        // field when clicked, so they dismiss whichever dialog is stored at that moment.
        this.activity.shareDialog = new BottomSheetDialog(this.activity);
        this.activity.shareDialog.setContentView(contentView);
        this.activity.shareDialog.setCancelable(true);
        this.activity.shareDialog.setCanceledOnTouchOutside(true);
        // The content view's parent exists only after setContentView; making it transparent lets
        // the layout's own background show.
        View view = (View) contentView.getParent();
        QuestionActivity questionActivity = this.activity;
        view.setBackgroundColor(questionActivity.getResources().getColor(android.R.color.transparent));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareAnswerDialogRunnable.this.activity.shareDialog.dismiss();
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The card-click event is logged only when answered is false.
                if (!ShareAnswerDialogRunnable.this.answered) {
                    ShareAnswerDialogRunnable.this.activity.firebaseAnalytics.logEvent("QuesScr_Answered_share_after_ans_c", null);
                }
                CommonUtil.Companion.getClass();
                CommonUtil.Companion.logShare(ShareAnswerDialogRunnable.this.activity, "Question Screen Share Answer popup");
                // true is passed here; ShareQuestionClickListener passes false to the same method.
                QuestionActivity.share(ShareAnswerDialogRunnable.this.activity, true);
                ShareAnswerDialogRunnable.this.activity.shareDialog.dismiss();
            }
        });
        try {
            // Showing a dialog for a finishing or destroyed activity can throw, so both states are
            // checked first.
            if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                canShow = false;
            } else {
                canShow = true;
            }
            if (canShow) {
                // answered picks which of the two view events is logged before the sheet appears.
                if (this.answered) {
                    this.activity.firebaseAnalytics.logEvent("QuesScr_Unanswered_share_after_ans_v", null);
                } else {
                    this.activity.firebaseAnalytics.logEvent("QuesScr_Answered_share_after_ans_v", null);
                }
                this.activity.shareDialog.show();
            }
        } catch (Exception e) {
            // Any exception is only printed, so the sheet stays hidden and the runnable ends
            // normally.
            e.printStackTrace();
        }
    }
}
