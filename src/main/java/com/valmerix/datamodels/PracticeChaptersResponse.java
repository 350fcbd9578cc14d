package com.valmerix.datamodels;

import com.valmerix.model.ChapterModel;

import java.util.ArrayList;

/** A course's chapters that have tests to practise, and the bundle the course belongs to. */
public class PracticeChaptersResponse {
    public ArrayList<ChapterModel> chapters;
    public String bundleId;
}
