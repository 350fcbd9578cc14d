package com.valmerix.datamodels;

/** A test the user attempted, offered in the ask screen's filter sheet. */
public class FilterOption {
    private long testId;
    private String testName;

    public long getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }
}
