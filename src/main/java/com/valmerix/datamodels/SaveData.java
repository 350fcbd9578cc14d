package com.valmerix.datamodels;

import java.io.Serializable;

/**
 * A saved document or video of the user's list: the content's id and type ("p", "t" a document,
 * else a video), its title and the course it is from.
 */
public class SaveData implements Serializable {
    private long contentId;
    private String contentType;
    private String title;
    private String courseName;

    public long getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseName() {
        return courseName;
    }
}
