package com.valmerix.datamodels;

/** A question of the FAQ with its answer (getFaqData); a blank one is the FAQ's closing row. */
public class FaqItem {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
