/*
 * Holds the user's learning totals as read-only data with no setters. Most totals are strings and
 * must be parsed before arithmetic; for example, a totalTimeSpent of "5400" seconds is 90 minutes.
 */
package com.valmerix.datamodels;

/**
 * The user's learning totals (getLearningStatsNew): time in seconds, learning days, streaks,
 * documents and tests, and how often a streak reached 3, 5 and 7 days.
 */
public class LearningStats {
    private String totalTimeSpent;
    private String longestStreak;
    private String totalDays;
    private String totalDocs;
    private String totalTests;
    private String todayReadTime;
    private String streakCount;
    /**
     * Plain ints, so a streak length that was never reached, or not sent, reads as 0 instead of
     * null.
     */
    private int threeXCount;
    private int fiveXCount;
    private int sevenXCount;

    public String getTotalTimeSpent() {
        return totalTimeSpent;
    }

    public String getLongestStreak() {
        return longestStreak;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public String getTotalDocs() {
        return totalDocs;
    }

    public String getTotalTests() {
        return totalTests;
    }

    public String getTodayReadTime() {
        return todayReadTime;
    }

    public String getStreakCount() {
        return streakCount;
    }

    public int getThreeXCount() {
        return threeXCount;
    }

    public int getFiveXCount() {
        return fiveXCount;
    }

    public int getSevenXCount() {
        return sevenXCount;
    }
}
