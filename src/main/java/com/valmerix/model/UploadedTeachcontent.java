package com.valmerix.model;

/** A document or video an educator uploaded: its id, title and type, and the course it is in. */
public class UploadedTeachcontent {
    private String contentId;
    private String title;
    private String contentType;
    private String courseId;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCourseId() {
        return courseId;
    }
}
