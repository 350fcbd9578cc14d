package com.valmerix.datamodels;

import com.valmerix.model.ChapterModel;

import java.util.ArrayList;

/** A course's chapters that have tests to practise, and the bundle the course belongs to. */
public class PracticeChaptersResponse {
    public ArrayList<ChapterModel> chapters;
    public String bundleId;
    /** A course's unattempted tests (getUnAttemptedTestWithCourseId) and the bundle they are sold in. */
    public ArrayList<com.valmerix.datamodels.Test> testList = new ArrayList<>();
    public boolean hasIncorrectQuestions;
    public String currentBundleId = "0";

    public ArrayList<com.valmerix.datamodels.Test> getTestList() {
        return testList;
    }

    public boolean hasIncorrectQuestions() {
        return hasIncorrectQuestions;
    }
}
