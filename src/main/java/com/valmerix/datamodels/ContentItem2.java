package com.valmerix.datamodels;

/**
 * A test a chapter's page builds from its questions of one level: its title, question count and
 * difficulty ("Easy", "Medium", "Hard").
 */
public class ContentItem2 {
    private String title;
    private String questionCount;
    private String difficulty;
    private String contentType;
    private String quizId;
    private String guid;
    private int type;
    private String lockStatus = "0";
    private String viewedStatus;
    private String duration;
    private String imageUrl;
    private String thumbnailUrl;
    private boolean noTimeLimit;
    private String timeLimit = "";
    private boolean attempted;
    private boolean graded;
    private String liveDate;
    private String endDate;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    /** Makes the item a test. */
    public void markAsTest() {
        contentType = "test";
    }

    /** A test not yet started has no quiz of its own: it is made when it starts. */
    public void applyDefaults() {
        quizId = "";
        guid = "";
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getContentType() {
        return contentType;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getGuid() {
        return guid;
    }

    /** 1 a document or video, 2 a test, 3 a dynamic test, 4 a live class. */
    public int getType() {
        return type;
    }

    /** Above "0" while the item is locked for the user. */
    public String getLockStatus() {
        return lockStatus;
    }

    /** "1" once the user has viewed the item. */
    public String getViewedStatus() {
        return viewedStatus;
    }

    public String getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isNoTimeLimit() {
        return noTimeLimit;
    }

    /** Minutes a test allows. */
    public String getTimeLimit() {
        return timeLimit;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public boolean isGraded() {
        return graded;
    }

    /** When a live class starts and ends ("MM/dd/yyyy hh:mm:ss a"). */
    public String getLiveDate() {
        return liveDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
