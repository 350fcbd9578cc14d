package com.valmerix.datamodels;

import java.util.ArrayList;

/** A page of a test's discussions, the course's tests, and whether the user has taken the test. */
public class DiscussionResponse {
    private ArrayList<FeedItem> discussions = new ArrayList<>();
    private ArrayList<DiscussionTest> tests = new ArrayList<>();
    private boolean isTestAttempted;
    private boolean hasMore;

    public ArrayList<FeedItem> getDiscussions() {
        return discussions;
    }

    public ArrayList<DiscussionTest> getTests() {
        return tests;
    }

    public boolean isTestAttempted() {
        return isTestAttempted;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
