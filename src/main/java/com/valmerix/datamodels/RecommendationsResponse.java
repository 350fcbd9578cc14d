package com.valmerix.datamodels;

import java.util.ArrayList;

/** What the backend recommends to the user (getRecommendations): contents to read and tests to take. */
public class RecommendationsResponse {
    private ArrayList<Content> contents;
    private ArrayList<Content> tests;

    public ArrayList<Content> getContents() {
        return contents;
    }

    public ArrayList<Content> getTests() {
        return tests;
    }
}
