package com.valmerix.datamodels;

/** A test of a chapter's list: the quiz it starts. */
public class TestItem implements java.io.Serializable {
    private String quizId;
    private String quizName;
    private String quizGuid;
    private boolean attempted;

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getQuizGuid() {
        return quizGuid;
    }

    public boolean isAttempted() {
        return attempted;
    }
}
