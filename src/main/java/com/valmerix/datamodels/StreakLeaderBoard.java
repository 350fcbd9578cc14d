/*
 * Holds one streak leaderboard row as the backend sends it: the user's name and picture, and the
 * total minutes and streak count, both kept as text.
 */
package com.valmerix.datamodels;

/** A row of the streak leaderboard (getStreakLeaderBoard). */
public class StreakLeaderBoard {
    private String userName;
    private String userImage;
    private String totalMinutes;
    private String streakCount;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }

    public String getStreakCount() {
        return streakCount;
    }
}
