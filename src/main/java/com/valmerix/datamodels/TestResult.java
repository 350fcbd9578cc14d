package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * The result of the user's attempt at a test (getTestResult), as the backend computes it from the
 * answers it holds. Scores, counts, percentages and times (milliseconds) come as text; the
 * "average" fields are the user's own percentage (averagePercentage) and the means over all
 * attempts at the test (averageAccuracy of the percentages, averageAccuracy2 of the accuracies,
 * averageTime). rankLimit is the test's full marks.
 */
public class TestResult {
    private String title;
    private String subtitle;
    private String subjectName;
    private String subjectNameShort;
    private String courseId;
    private boolean isPaid;
    private String attemptTime;
    private String correctLabel;
    private String scoreLabel;
    private String totalScore;
    private String rankLimit;
    private String rank;
    private String totalParticipants;
    private String percentile;
    private String totalQuestions;
    private String correctAnswers;
    private String incorrectAnswers;
    private String accuracy;
    private String averagePercentage;
    private String averageAccuracy;
    private String averageAccuracy2;
    private String timeTaken;
    private String averageTime;
    private String cutOff;
    private boolean isRated;
    private boolean isResultDeclared;
    private boolean isResultPending;
    private String resultDay;
    private String resultDate;
    private ArrayList<SectionWiseResult.SectionResult> sections = new ArrayList<>();

    public String title() { return title; }
    public String subtitle() { return subtitle; }
    public String subjectName() { return subjectName; }
    public String subjectNameShort() { return subjectNameShort; }
    public String courseIdValue() { return courseId; }
    public boolean isPaid() { return isPaid; }
    public String attemptTime() { return attemptTime; }
    public String correctLabel() { return correctLabel; }
    public String scoreLabel() { return scoreLabel; }
    public String totalScore() { return totalScore; }
    public String rankLimit() { return rankLimit; }
    public String rank() { return rank; }
    public String totalParticipants() { return totalParticipants; }
    public String percentile() { return percentile; }
    public String totalQuestions() { return totalQuestions; }
    public String correctAnswers() { return correctAnswers; }
    public String incorrectAnswers() { return incorrectAnswers; }
    public String accuracy() { return accuracy; }
    public String averagePercentage() { return averagePercentage; }
    public String averageAccuracy() { return averageAccuracy; }
    public String averageAccuracy2() { return averageAccuracy2; }
    public String timeTaken() { return timeTaken; }
    public String averageTime() { return averageTime; }
    public String cutOff() { return cutOff; }
    public boolean isRated() { return isRated; }
    public boolean isResultDeclared() { return isResultDeclared; }
    public boolean isResultPending() { return isResultPending; }
    public String resultDay() { return resultDay; }
    public String resultDate() { return resultDate; }
    public ArrayList<SectionWiseResult.SectionResult> sections() { return sections; }
}
