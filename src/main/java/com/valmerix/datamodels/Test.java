package com.valmerix.datamodels;

/** A test (quiz) of a course; an infinity test is part of the paid plan. */
public class Test {
    private String testId;
    private String courseId;
    private boolean isInfinity;

    public Test(String testId, String courseId, boolean isInfinity) {
        this.testId = testId;
        this.courseId = courseId;
        this.isInfinity = isInfinity;
    }

    public String getTestId() {
        return testId;
    }

    public String getCourseId() {
        return courseId;
    }

    public boolean isInfinity() {
        return isInfinity;
    }
}
