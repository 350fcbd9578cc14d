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
}
