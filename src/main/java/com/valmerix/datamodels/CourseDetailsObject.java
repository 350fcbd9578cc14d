package com.valmerix.datamodels;

import java.util.ArrayList;

/**
 * A course page as the backend gives it (getCourseDetails): the course with its chapters
 * (course.subCourses), its documents and videos (contents) and tests, the user's access to it,
 * its ratings, the user's study plan and whether the certificate can be had. A chapter's page
 * (getSubCourseDetails) comes in the same form, the chapter as the course.
 */
public class CourseDetailsObject {
    private Course course;
    private String price;
    private boolean isEnrolled;
    private boolean hasAccess;
    private float rating;
    private int ratingCount;
    private ArrayList<ContentItem> contents;
    private ArrayList<ContentItem> tests;
    private boolean certificateAvailable;
    private String planEndDate;
    private String testStatus;
    private String fallbackCourseId;

    public Course getCourse() {
        return course;
    }

    public String getPrice() {
        return price;
    }

    public boolean isEnrolled() {
        return isEnrolled;
    }

    public boolean hasAccess() {
        return hasAccess;
    }

    public float getRating() {
        return rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public ArrayList<ContentItem> getContents() {
        return contents == null ? new ArrayList<>() : contents;
    }

    public ArrayList<ContentItem> getTests() {
        return tests == null ? new ArrayList<>() : tests;
    }

    public boolean isCertificateAvailable() {
        return certificateAvailable;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    /** For a chapter not found: the course to open instead. */
    public String getFallbackCourseId() {
        return fallbackCourseId;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }
}
