package com.valmerix.datamodels;

/**
 * A quiz about to be started (startQuiz): its title, time in minutes (1440 or more: no limit),
 * question count and total marks, its course, and the bundle that sells it.
 */
public class StartQuiz {
    private String quizId;
    private String courseId;
    private String title;
    private int time;
    private int totalQuestions;
    private String totalMarks;
    private int bundleId;
    private boolean isInfinity;

    public String getQuizId() {
        return quizId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public int getTime() {
        return time;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public int getBundleId() {
        return bundleId;
    }

    /** Whether the quiz is sold in the all-access (infinity) package. */
    public boolean isInfinity() {
        return isInfinity;
    }
}
