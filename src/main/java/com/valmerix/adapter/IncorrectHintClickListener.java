/*
 * Shows a question's penalty for a wrong answer in a hint view for 1200 ms on each click, then
 * hides it again.
 */
package com.valmerix.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valmerix.datamodels.Question;

public final class IncorrectHintClickListener implements View.OnClickListener {
    public final TextView hintView;
    public final Question question;

    public IncorrectHintClickListener(TextView hintView, Question question) {
        this.hintView = hintView;
        this.question = question;
    }

    @Override
    public final void onClick(View view) {
        // If getNegativeMarks() returns 1, the text reads "- 1 for incorrect".
        String negMarks = "- " + question.getNegativeMarks() + " for incorrect";
        hintView.setText(negMarks);
        hintView.setVisibility(View.VISIBLE);
        // Each click posts its own hide without cancelling earlier ones. So a second click 800 ms
        // after the first gets hidden 400 ms later by the first runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 1200);
    }
}
