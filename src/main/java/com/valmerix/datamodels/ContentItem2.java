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
}
