package com.valmerix.datamodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A course as the backend lists it: for an enrolled user it also carries how many of its tests
 * are still unattempted (pendingCount) out of totalCount, and how many the list shows
 * (displayCount). In the lists of documents it also carries the categories it is in (sections),
 * how many documents and videos it has, whether it is locked for the user and from which app
 * version on it opens (versionCode).
 */
public class Course implements Serializable {
    private String courseId;
    private String title;
    private String image;
    private String catId;
    private String catName;
    private int pendingCount;
    private int totalCount;
    private int displayCount;
    private int subCourseCount;
    private int testCount;
    private ArrayList<Course> subCourses;
    private String courseName;
    private int progress;
    private ArrayList<CourseSection> sections;
    private int docCount;
    private int videoCount;
    private boolean isLocked;
    private boolean isRevised;
    private Integer versionCode;
    private boolean isExpanded;
    private boolean showViewAll;
    private Integer validity;
    private String catNames;
    private String authorName;
    private int bundleId;
    private String subject;
    private String description;

    public Course() {
    }

    /** A course as a list of purchased courses names it. */
    public Course(String courseId, String title, String image) {
        this.courseId = courseId;
        this.title = title;
        this.image = image;
    }

    public String getCourseId() {
        return courseId;
    }

    /** Same as {@link #getCourseId()}, under the search screens' name. */
    public String getId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /** The bundle that sells the course (the store's top courses); 0 when it is not sold alone. */
    public int getBundleId() {
        return bundleId;
    }

    /** What opens the course's page: its id. */
    public String getUrl() {
        return courseId;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    /** Same as {@link #getImage()}, under the purchased courses' name. */
    public String getImageUrl() {
        return image;
    }

    /** Who teaches the course (the store's top courses show it on the payment screen). */
    public String getAuthorName() {
        return authorName;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    /** A chapter's parts (and their count); null where the backend did not list them. */
    public int getSubCourseCount() {
        return subCourseCount;
    }

    public ArrayList<Course> getSubCourses() {
        return subCourses;
    }

    public int getTestCount() {
        return testCount;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getProgress() {
        return progress;
    }

    public ArrayList<CourseSection> getSections() {
        return sections;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /** Marks the course as the one after which a list shows "view all". */
    public void setShowViewAll(boolean showViewAll) {
        this.showViewAll = showViewAll;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setCatNames(String catNames) {
        this.catNames = catNames;
    }

    /** Whether the user has already revised the whole course. */
    public boolean isRevised() {
        return isRevised;
    }

    /** The category's name and id as one key, name+id (the older learn tab counts courses by it). */
    public String getCategoryNameAndId() {
        return getCatName() + "+" + getCatId();
    }
}
