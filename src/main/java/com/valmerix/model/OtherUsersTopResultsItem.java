package com.valmerix.model;

/** One of a user's best tests: the test and the percentage scored in it. */
public class OtherUsersTopResultsItem {
    private String testId;
    private String testName;
    private String percentage;

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public String getPercentage() {
        return percentage;
    }
}
