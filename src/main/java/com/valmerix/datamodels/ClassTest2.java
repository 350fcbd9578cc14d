package com.valmerix.datamodels;

/** A test of a class group, as its pick list shows it. */
public class ClassTest2 {
    private String testName;
    private String testGuid;

    /** The test's name, the row's text. */
    public String getText() {
        return testName;
    }

    public String getTestName() {
        return testName;
    }

    /** The test's guid, by which its class leaderboard is asked for. */
    public String getTestGuid() {
        return testGuid;
    }
}
