package com.valmerix.datamodels;

import java.io.Serializable;

/**
 * An item of a course page: a document or video (conId, contentType "p", "t", "v") or a test
 * (quizId, quizName, quizGuid; attempted once the user handed it in). The search across
 * everything (searchAllV1) lists documents and videos the same way, with their course, views,
 * rating and whether they are locked, and courses as items without a type, with how many
 * documents, tests and videos each holds.
 */
public class ContentItem extends TestItem implements Serializable {
    private long conId;
    private String contentType;
    private String title;
    private String chapterName;
    private int questionCount;
    private String courseId;
    private int docCount;
    private int testCount;
    private int videoCount;
    private long viewCount;
    private double rating;
    private boolean isLocked;
    private String imageUrl;
    private String videoThumbnailUrl;

    public long getConId() {
        return conId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /** Same as {@link #getContentType()}, under the search's name. */
    public String getType() {
        return contentType;
    }

    /** Same as {@link #getChapterName()}, under the search's name. */
    public String getSubtitle() {
        return chapterName;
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
