package com.valmerix.datamodels;

/** A test of a class group that its other members took: the class's tests to attempt and compete on. */
public class ClassTest {
    private String testId;
    private String courseId;
    private String title;
    private int questionCount;
    private int duration;

    public String getTestId() {
        return testId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /** Minutes. */
    public int getDuration() {
        return duration;
    }
}
