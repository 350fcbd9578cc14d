package com.valmerix.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.valmerix.datamodels.Question;

/** Keeps a typed answer (question types 3 to 5) as the question's answer, trimmed. */
public final class AnswerTextWatcher implements TextWatcher {
    public final Question question;
    public final EditText answerView;

    public AnswerTextWatcher(Question question, EditText answerView) {
        this.question = question;
        this.answerView = answerView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A text restored into a locked (graded) field is left as it is.
        if (answerView.isEnabled()) {
            question.setUserAnswer(s.toString().trim());
        }
    }
}
