package com.valmerix.datamodels;

import java.io.Serializable;

/**
 * An item of a course page: a document or video (conId, contentType "p", "t", "v") or a test
 * (quizId, quizName, quizGuid; attempted once the user handed it in).
 */
public class ContentItem extends TestItem implements Serializable {
    private long conId;
    private String contentType;
    private String title;
    private String chapterName;
    private int questionCount;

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
}
