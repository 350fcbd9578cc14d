package com.valmerix.datamodels;

/** One post of a discussion: who wrote it, what and when. */
public class FeedItem {
    private String id;
    private String userName;
    private String text;
    private String date;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }
}
