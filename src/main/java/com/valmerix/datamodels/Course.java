package com.valmerix.datamodels;

import java.io.Serializable;

/**
 * A course as the backend lists it: for an enrolled user it also carries how many of its tests
 * are still unattempted (pendingCount) out of totalCount, and how many the list shows
 * (displayCount).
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
    private boolean isRevised;
    private boolean showViewAll;

    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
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

    /** Same as {@link #getTitle()}. */
    public String getCourseName() {
        return title;
    }

    /** Same as {@link #getImage()}. */
    public String getCourseImage() {
        return image;
    }

    /** Same as {@link #getCatId()}. */
    public String getCategoryId() {
        return catId;
    }

    /** A course the user has finished and keeps only to revise; the test lists leave it out. */
    public boolean isRevised() {
        return isRevised;
    }

    /** The row after which a list offers "view all". */
    public void setShowViewAll(boolean showViewAll) {
        this.showViewAll = showViewAll;
    }
}
