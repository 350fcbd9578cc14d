package com.valmerix.datamodels;

/** How many questions of each level a chapter holds (getSubCourseQuestionsCount). */
public class TestCountData {
    private int easyCount;
    private int mediumCount;
    private int hardCount;

    public int getEasyCount() {
        return easyCount;
    }

    public int getMediumCount() {
        return mediumCount;
    }

    public int getHardCount() {
        return hardCount;
    }
}
