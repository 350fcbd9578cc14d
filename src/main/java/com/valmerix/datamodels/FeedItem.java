/*
 * Holds one timeline or discussion entry as read-only data: FeedResponse and DiscussionResponse
 * carry lists of it, and it takes the content's id, type, title and course name from SaveData. No
 * constructor fills the fields. Only the upvote count and the upvoted flag have setters, so those
 * two are the only values that can change after the object is built.
 */
package com.valmerix.datamodels;

import java.io.Serializable;

/**
 * One entry of a user's timeline (getUserTimeline): what the user (or several, userNames comma
 * separated) did, by feedType (18 asked a question, 20 answered, 12 attempted a test, 7 joined a
 * course, 1-3 and 17 rated, 13 uploaded, ...), with the content, test, course or question and
 * answer it is about. category ("question", "answer", "test", "course", "doc") is what the
 * timeline's filters pick by.
 */
public class FeedItem extends SaveData implements Serializable {
    /**
     * Primitive, so an entry whose type was never set reads as 0, which is not one of the kinds
     * listed above.
     */
    private int feedType;
    private String category;
    private String feedDate;
    private String userId;
    private String userNames;
    private String userImage;
    private String tag;
    private String rating;
    private String heading;
    private String contentTitle;
    private String thumbnailUrl;
    private String thumbnailInfo;
    /**
     * Views, questions, docs, videos, tests and upvotes are all kept as text. A caller doing
     * arithmetic on them must parse them and handle null or non-digit values.
     */
    private String viewCount;
    private String uploaderId;
    private String testId;
    private String testDuration;
    private String questionCount;
    private String courseId;
    private String courseImage;
    private String docCount;
    private String videoCount;
    private String testCount;
    private String questionId;
    private String questionText;
    private String answerId;
    private String answerText;
    private String answerUserId;
    private String answerUserName;
    private String answerUserImage;
    private String answerDate;
    private String upvoteCount;
    /**
     * Not tied to upvoteCount: setting one leaves the other as it is. A change of vote therefore
     * needs both setters, e.g. upvoted true with the count going from "4" to "5".
     */
    private boolean upvoted;

    public int getFeedType() { return feedType; }
    public String getCategory() { return category; }
    public String getFeedDate() { return feedDate; }
    public String getUserId() { return userId; }
    /**
     * Turns a missing name list into an empty string, so callers can split on commas or take its
     * length without a null check. Every other getter returns its field unchanged, null included.
     */
    public String getUserNames() { return userNames == null ? "" : userNames; }
    public String getUserImage() { return userImage; }
    public String getTag() { return tag; }
    public String getRating() { return rating; }
    public String getHeading() { return heading; }
    public String getContentTitle() { return contentTitle; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getThumbnailInfo() { return thumbnailInfo; }
    public String getViewCount() { return viewCount; }
    public String getUploaderId() { return uploaderId; }
    public String getTestId() { return testId; }
    public String getTestDuration() { return testDuration; }
    public String getQuestionCount() { return questionCount; }
    public String getCourseId() { return courseId; }
    public String getCourseImage() { return courseImage; }
    public String getDocCount() { return docCount; }
    public String getVideoCount() { return videoCount; }
    public String getTestCount() { return testCount; }
    public String getQuestionId() { return questionId; }
    public String getQuestionText() { return questionText; }
    public String getAnswerId() { return answerId; }
    public String getAnswerText() { return answerText; }
    public String getAnswerUserId() { return answerUserId; }
    public String getAnswerUserName() { return answerUserName; }
    public String getAnswerUserImage() { return answerUserImage; }
    public String getAnswerDate() { return answerDate; }
    public String getUpvoteCount() { return upvoteCount; }
    public void setUpvoteCount(String upvoteCount) { this.upvoteCount = upvoteCount; }
    public boolean isUpvoted() { return upvoted; }
    public void setUpvoted(boolean upvoted) { this.upvoted = upvoted; }
}
