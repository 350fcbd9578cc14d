package com.valmerix.datamodels;

/** A test of a class group, as its pick list shows it. */
public class ClassTest2 {
    private String testName;

    /** The test's name, the row's text. */
    public String getText() {
        return testName;
    }
}
