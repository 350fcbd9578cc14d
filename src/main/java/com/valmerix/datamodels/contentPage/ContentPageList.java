package com.valmerix.datamodels.contentPage;

/**
 * One item of a course's content list: type "q" a quiz (quizId, quizName), "f" flash cards, "t"
 * and "p" documents, any other type a video or page shown by the content screen.
 */
public class ContentPageList {
    private long conId;
    private String type;
    private String title;
    private String courseId;
    private String quizId;
    private String quizName;
    private String pageNo;

    public long getConId() {
        return conId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    /** The page (or duration) the item opens at. */
    public String getPageNo() {
        return pageNo;
    }
}
