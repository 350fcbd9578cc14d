package com.valmerix.datamodels;

/** A test (quiz) of a course; an infinity test is part of the paid plan. */
public class Test {
    private String testId;
    private String courseId;
    private boolean isInfinity;
    private String quizName;
    private String subCourseId;
    private String quizGuid;
    private String date;
    private double score;
    private double averageScore;
    private double totalMarks;
    private int questionCount;
    private int duration;
    private boolean isUnlimitedTime;
    private int attempts;
    private String chapterId;
    private String testName;
    private int rank;
    private boolean isLocked;
    private String subject;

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

    /** Same as {@link #getTestId()}, under the search screens' name. */
    public String getId() {
        return testId;
    }

    /** How many attempts the test has had (the search's "most attempted" order). */
    public int getAttempts() {
        return attempts;
    }

    /** Same as {@link #getTestId()}: the quiz screens call a test a quiz. */
    public String getQuizId() {
        return testId;
    }

    public String getSubject() {
        return subject;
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

    /** The test's name as the lists show it (its quizName). */
    public String getTitle() {
        return quizName;
    }

    /** When the user's attempt was handed in ("yyyy-MM-dd HH:mm"). */
    public String getDate() {
        return date;
    }

    /** The marks of the user's attempt, and the most the test gives. */
    public double getScore() {
        return score;
    }

    public double getAverageScore() {
        return averageScore;
    }

    public double getTotalMarks() {
        return totalMarks;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /** Minutes allowed. */
    public int getDuration() {
        return duration;
    }

    public boolean isUnlimitedTime() {
        return isUnlimitedTime;
    }

    /** The chapter the test belongs to, as the discussion screen is opened with it. */
    public String getChapterId() {
        return chapterId;
    }

    public String getTestName() {
        return testName;
    }

    /** The user's rank among the attempts at the test. */
    public int getRank() {
        return rank;
    }

    /** Whether the test is part of a plan the user has not bought. */
    public boolean isLocked() {
        return isLocked;
    }
}
