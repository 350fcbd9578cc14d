package com.valmerix.datamodels;

/**
 * A forum row as the backend lists it: type 1 a question (content is its text), type 3 an answer
 * (content is the answer, question the text it answers), with who wrote it and when.
 */
public class QuestionAttempt {
    private String id;
    private int type;
    private String content;
    private String question;
    private String date;
    private String userName;
    private String userImage;
    private String answerCount;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getQuestion() {
        return question;
    }

    /** When it was written, as "yyyy-MM-dd HH:mm:ss". */
    public String getDate() {
        return date;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    /** Sets the row's type (its view type in AnswerAdapter). */
    public void setViewType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }
}
