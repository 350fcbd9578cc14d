package com.valmerix.datamodels;

/**
 * One of the user's notifications (getNotifications): its kind (type), who it names (userNames,
 * comma-separated, and userId, 0 for the app's own), what it is about (title, message, the
 * content's id and type: "t"/"p" a document, "v"/"c" a video), when (date) and its picture.
 */
public class NotificationItem {
    private int type;
    private long userId;
    private String userNames;
    private String title;
    private String message;
    private String contentType;
    private long contentId;
    private String date;
    private String imageUrl;

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNames() {
        return userNames;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getContentType() {
        return contentType;
    }

    /** The content the notification is about; 0 when it is about none. */
    public long getContentId() {
        return contentId;
    }

    public String getDate() {
        return date;
    }

    /** The picture's address; empty when there is none. */
    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }
}
