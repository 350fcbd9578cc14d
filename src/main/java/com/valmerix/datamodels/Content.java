package com.valmerix.datamodels;

import java.io.Serializable;

/** A document or video of a chapter; price is empty or "0" when it is free. */
public class Content implements Serializable {
    private String contentId;
    /** Whether the content needs the all-access plan, and the course it belongs to (a search's answer). */
    private boolean isInfinity;
    private String baseCourseId;
    private String title;
    private String type;
    private String price;
    private String chapterId;
    /** 1: a document, video or flash-card set (type says which); any other value: a test. */
    private int kind;
    private String subtitle;
    private String primaryImageUrl;
    private String fallbackImageUrl;
    private Integer minutes;
    private int questionCount;
    private long courseId;
    private String chapterName;
    private int position;
    private String progress;
    private long views;

    public Content() {
    }

    /** A recently viewed chapter: its title, course, key, name, place in the course and progress. */
    public Content(String title, long courseId, String chapterId, String chapterName, int position, String progress) {
        this.title = title;
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.position = position;
        this.progress = progress;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /** Whether nothing is left to pay for it (no price, or a price of 0). */
    public boolean isPurchased() {
        return price == null || price.isEmpty() || Double.parseDouble(price) == 0;
    }

    public String getPrice() {
        return price;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getKind() {
        return kind;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrimaryImageUrl() {
        return primaryImageUrl;
    }

    public String getFallbackImageUrl() {
        return fallbackImageUrl;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /** How many times the content was read or watched (the search's "most viewed" order). */
    public long getViews() {
        return views;
    }

    /** The content's id as a number (0 when it has none). */
    public long getConId() {
        return contentId == null || contentId.isEmpty() ? 0 : Long.parseLong(contentId);
    }

    public boolean isInfinity() {
        return isInfinity;
    }

    public String getBaseCourseId() {
        return baseCourseId;
    }
}
