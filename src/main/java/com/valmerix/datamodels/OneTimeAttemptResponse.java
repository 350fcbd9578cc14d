package com.valmerix.datamodels;

/** Whether the user has not yet handed in the test (checkForOneTimeAttempt). */
public class OneTimeAttemptResponse {
    private boolean isFirstAttempt;

    public boolean isFirstAttempt() {
        return isFirstAttempt;
    }
}
