package com.valmerix.model;

/** A course an educator made, with its price and how many documents, tests, videos and live classes it has. */
public class AllCourse {
    private String courseId;
    private String title;
    private String image;
    private String price;
    private int documentCount;
    private int testCount;
    private int videoCount;
    private int liveCount;

    public String getCourseId() {
        return courseId;
    }

    public String title() {
        return title;
    }

    public String price() {
        return price;
    }

    public String imageUrl() {
        return image;
    }

    public int documentCount() {
        return documentCount;
    }

    public int testCount() {
        return testCount;
    }

    public int videoCount() {
        return videoCount;
    }

    public int liveCount() {
        return liveCount;
    }
}
