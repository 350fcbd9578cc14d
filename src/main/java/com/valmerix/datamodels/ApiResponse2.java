package com.valmerix.datamodels;

/** A class group's invite link as the backend answers it; statusCode 400 carries only a message. */
public class ApiResponse2 {
    private int statusCode;
    private String message;
    private String inviteLink;

    public int statusCode() {
        return statusCode;
    }

    public String errorMessage() {
        return message;
    }

    public String inviteLink() {
        return inviteLink;
    }
}
