package com.valmerix.datamodels;

import java.io.Serializable;

/** A saved doubt of the user's list: the question asked and its answer, both HTML. */
public class SavedData implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
