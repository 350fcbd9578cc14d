package com.valmerix.datamodels;

/**
 * A result of the search across everything (searchAllV1): a document or video (type "p", "t",
 * "v", ...), or with an empty type a course, with how many documents, tests and videos it holds.
 */
public class ContentItem {
    private String id;
    private String title;
    private String subtitle;
    private String type;
    private String courseId;
    private int docCount;
    private int testCount;
    private int videoCount;
    private long viewCount;
    private double rating;
    private boolean isLocked;
    private String imageUrl;
    private String videoThumbnailUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getType() {
        return type;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public double getRating() {
        return rating;
    }

    /** Whether the course is paid and the user has not got it. */
    public boolean isLocked() {
        return isLocked;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoThumbnailUrl() {
        return videoThumbnailUrl;
    }
}
