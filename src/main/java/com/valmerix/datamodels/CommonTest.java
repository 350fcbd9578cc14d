package com.valmerix.datamodels;

/** A test both users handed in (getCommonTests), with each one's percentage. */
public class CommonTest {
    private String testId;
    private String testName;
    private double userScore;
    private double otherUserScore;

    public String getTestId() { return testId; }
    public String getTestName() { return testName; }
    public double getUserScore() { return userScore; }
    public double getOtherUserScore() { return otherUserScore; }
}
