package com.valmerix.datamodels;

/** The user's learning counts (getUserAnalyticsCounts): tests attempted, docs and videos viewed, minutes. */
public class AnalyticCountData {
    private int testAttemptedCount;
    private int docsViewedCount;
    private Integer videosViewedCount;
    private String learningTime;

    public int getTestAttemptedCount() {
        return testAttemptedCount;
    }

    public int getDocsViewedCount() {
        return docsViewedCount;
    }

    public Integer getVideosViewedCount() {
        return videosViewedCount;
    }

    public String getLearningTime() {
        return learningTime;
    }
}
