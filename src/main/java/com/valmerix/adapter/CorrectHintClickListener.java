/*
 * Shows how many marks a question gives for a right answer in the hint view, then hides the hint
 * again 1200 ms after the tap.
 */
package com.valmerix.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valmerix.datamodels.Question;

/** Explains the plus marks of a question for a moment, as IncorrectHintClickListener does the minus. */
public final class CorrectHintClickListener implements View.OnClickListener {
    public final TextView hintView;
    public final Question question;

    public CorrectHintClickListener(TextView hintView, Question question) {
        this.hintView = hintView;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        hintView.setText("+ " + question.getMarksForCorrect() + " for correct");
        hintView.setVisibility(View.VISIBLE);
        // The Handler is made on the thread that handles the click, so the hide runs there too,
        // once, 1200 ms after each tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 1200);
    }
}
