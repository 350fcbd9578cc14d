package com.valmerix.model;

/** A popular course of an educator, with its price and how many documents, tests, videos and live classes it has. */
public class Popular {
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

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getLiveCount() {
        return liveCount;
    }
}
