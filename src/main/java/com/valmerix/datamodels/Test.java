package com.valmerix.datamodels;

/** A test (quiz) of a course; an infinity test is part of the paid plan. */
public class Test {
    private String testId;
    private String courseId;
    private boolean isInfinity;
    private String quizName;
    private String subCourseId;
    private String quizGuid;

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

    /** Same as {@link #getTestId()}: the quiz screens call a test a quiz. */
    public String getQuizId() {
        return testId;
    }

    public String getQuizName() {
        return quizName;
    }

    /** The course part (chapter) the test belongs to, when it belongs to one. */
    public String getSubCourseId() {
        return subCourseId;
    }

    /** The test's global id, which the test-taking screens are opened with. */
    public String getQuizGuid() {
        return quizGuid;
    }
}
