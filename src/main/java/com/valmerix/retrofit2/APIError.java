package com.valmerix.retrofit2;

/**
 * Why a backend call failed: the HTTP status and the backend's message, or a network error (no
 * answer at all), which has status 0.
 */
public class APIError {
    private final int errorCode;
    private final String message;
    private final boolean networkError;

    public APIError(int errorCode, String message, boolean networkError) {
        this.errorCode = errorCode;
        this.message = message;
        this.networkError = networkError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNetworkError() {
        return networkError;
    }
}
