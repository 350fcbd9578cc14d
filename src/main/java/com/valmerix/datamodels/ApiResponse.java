package com.valmerix.datamodels;

/**
 * The backend's plain answer to an action (a report, a mark, a discussion): whether it worked,
 * its status code, and what to show (title and message) or open (link, url).
 */
public class ApiResponse {
    private boolean success;
    private int statusCode;
    private String title;
    private String message;
    private String link;
    private String url;
    private boolean blocked;

    public boolean isSuccess() {
        return success;
    }

    /** 200 when the action was taken; otherwise title and message say why not. */
    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    /** After blocking a user: whether the user now stands blocked. */
    public boolean isBlocked() {
        return blocked;
    }
}
