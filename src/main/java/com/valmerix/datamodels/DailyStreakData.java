package com.valmerix.datamodels;

/**
 * One day of the user's streak (getStreakDataForDates): the date (yyyy-MM-dd), the seconds spent
 * learning that day, and whether the day is today.
 */
public class DailyStreakData {
    public String date;
    /** The day's learning time in seconds, as the backend sends it (timeSpent). */
    @com.google.gson.annotations.SerializedName("timeSpent")
    public String studySeconds;
    public boolean isToday;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeSpent() {
        return studySeconds;
    }
}
