/*
 * Holds one class-group chat message as data, with a nested FeedItemContent for whatever the
 * message shares. Only the saved flag, and in the content the upvote count and flag, have setters;
 * every other value is fixed once the object exists. Both classes implement Serializable, so a
 * message can be serialized together with its content.
 */
package com.valmerix.datamodels;

import java.io.Serializable;

/**
 * One message of a class group's chat (getClassGroupChatHistory): who posted it, its text, when
 * (date shown, dateTime the paging cursor), and what it shares by type (2 a doc/video, 3, 4 and 8
 * a test, 5 a question with its answer, 9 a course) in content.
 */
public class FeedItem2 implements Serializable {
    private String id;
    /**
     * Primitive, so a message whose type was never set reads as 0, outside the listed kinds.
     */
    private int type;
    private String userName;
    private String userImage;
    private String message;
    private String date;
    private String dateTime;
    private boolean saved;
    /**
     * getContent returns this as it is, null included, so callers check it before reading the
     * shared item.
     */
    private FeedItemContent content;

    public String getId() { return id; }
    public int getType() { return type; }
    public String getUserName() { return userName; }
    public String getUserImage() { return userImage; }
    public String getMessage() { return message; }
    public String getDate() { return date; }
    public String getDateTime() { return dateTime; }
    public boolean isSaved() { return saved; }
    public void setSaved(boolean saved) { this.saved = saved; }
    public FeedItemContent getContent() { return content; }

    /** What a chat message shares: a content, test, course, or a question with its answer. */
    public static class FeedItemContent implements Serializable {
        /**
         * The class must stay Serializable because FeedItem2 holds it in a field. Otherwise,
         * serializing a message whose content is set would throw NotSerializableException.
         */
        private String sourceId;
        /**
         * Primitive long, so a missing content id reads as 0 rather than null, unlike the String
         * ids around it.
         */
        private long contentId;
        private String contentTitle;
        private String contentType;
        private String imageUrl;
        private String altImageUrl;
        private String testId;
        private String testName;
        /**
         * Test and course figures here are ints, whereas FeedItem keeps the same figures as
         * Strings. Code moving values between the two must convert, and an unset figure reads 0.
         */
        private int testDuration;
        private int questionCount;
        private String courseId;
        private String courseName;
        private String courseImage;
        private int docCount;
        private int videoCount;
        private int testCount;
        private String questionId;
        private String questionHtml;
        private String questionSubtitle;
        private String answerId;
        private String answerHtml;
        private String answerUserId;
        private String answerUserName;
        private String answerUserImage;
        private String answerDate;
        /**
         * The only count kept as text here. It and upvoted have separate setters and change
         * independently, so a vote toggle updates both, e.g. "2" to "3" with upvoted true.
         */
        private String upvoteCount;
        private boolean upvoted;

        public String getSourceId() { return sourceId; }
        public long getContentId() { return contentId; }
        public String getContentTitle() { return contentTitle; }
        public String getContentType() { return contentType; }
        public String getImageUrl() { return imageUrl; }
        public String getAltImageUrl() { return altImageUrl; }
        public String getTestId() { return testId; }
        public String getTestName() { return testName; }
        public int getTestDuration() { return testDuration; }
        public int getQuestionCount() { return questionCount; }
        public String getCourseId() { return courseId; }
        public String getCourseName() { return courseName; }
        public String getCourseImage() { return courseImage; }
        public int getDocCount() { return docCount; }
        public int getVideoCount() { return videoCount; }
        public int getTestCount() { return testCount; }
        public String getQuestionId() { return questionId; }
        public String getQuestionHtml() { return questionHtml; }
        public String getQuestionSubtitle() { return questionSubtitle; }
        public String getAnswerId() { return answerId; }
        public String getAnswerHtml() { return answerHtml; }
        public String getAnswerUserId() { return answerUserId; }
        public String getAnswerUserName() { return answerUserName; }
        public String getAnswerUserImage() { return answerUserImage; }
        public String getAnswerDate() { return answerDate; }
        public String getUpvoteCount() { return upvoteCount; }
        public void setUpvoteCount(String upvoteCount) { this.upvoteCount = upvoteCount; }
        public boolean isUpvoted() { return upvoted; }
        public void setUpvoted(boolean upvoted) { this.upvoted = upvoted; }
    }
}
