package com.valmerix.datamodels;

/** The user's last saved streak day (getLastStreakData); empty when none is saved. */
public class LastStreakData {
    private String date;
    private String streakCount;
    private String totalDays;

    public String getDate() {
        return date;
    }

    public String getStreakCount() {
        return streakCount;
    }

    public String getTotalDays() {
        return totalDays;
    }
}
