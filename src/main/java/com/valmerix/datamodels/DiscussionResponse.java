package com.valmerix.datamodels;

import java.util.ArrayList;

/** A page of the discussions of a course's tests (getDiscuss), with the tests to filter by. */
public class DiscussionResponse {
    private ArrayList<DiscussionTest> tests = new ArrayList<>();
    private ArrayList<FeedItem> discussions = new ArrayList<>();
    private boolean isTestAttempted;
    private boolean hasMore;

    public ArrayList<DiscussionTest> getTests() {
        return tests;
    }

    public ArrayList<FeedItem> getDiscussions() {
        return discussions;
    }

    /** Whether the user attempted the test asked for; its discussions are shown only then. */
    public boolean isTestAttempted() {
        return isTestAttempted;
    }

    /** Whether another page follows. */
    public boolean hasMore() {
        return hasMore;
    }
}
