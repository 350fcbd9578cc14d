package com.valmerix.retrofit2;

/**
 * Why a request to the backend failed: the HTTP status and the backend's message, or, for a
 * request that got no answer, the network failure (status 0).
 */
public class APIError {
    private final int errorCode;
    private final String message;

    public APIError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /** Same as {@link #getMessage()}. */
    public String getErrorMessage() {
        return message;
    }

    /** True when the request got no answer (no network, host unreachable). */
    public boolean isNetworkError() {
        return errorCode == 0;
    }

    /** True when asking again may work: no answer, or a fault of the backend (5xx). */
    public boolean isRetryable() {
        return errorCode == 0 || errorCode >= 500;
    }
}
