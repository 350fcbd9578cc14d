/*
 * Fills the streak detail screen from a list of daily streak entries. Today's entry sets the
 * activity's counter and the ten-minute daily-goal views. Every entry is stored in weekDays by
 * date, whose keys are then appended to leaderboardList before the adapter is refreshed. A null
 * list changes nothing, and an error only reads its message.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmerix.StringRes;
import com.valmerix.datamodels.DailyStreakData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class StreakUserDataCallback extends ResponseResolver<ArrayList<DailyStreakData>> {

    public final StreakDetailActivityNew streakActivity;

    public StreakUserDataCallback(StreakDetailActivityNew streakDetailActivityNew, Activity activity, String str) {
        super(activity, false, "GetStreakUserData", str);
        this.streakActivity = streakDetailActivityNew;
    }

    @Override
    public void success(ArrayList<DailyStreakData> arrayList) {
        if (arrayList != null) {
            Iterator<DailyStreakData> it = arrayList.iterator();
            while (it.hasNext()) {
                DailyStreakData next = it.next();
                // If several entries are marked as today, the last one sets the counter and the
                // goal views.
                if (next.isToday) {
                    // counter holds today's minutes after toCappedMinutes.
                    this.streakActivity.counter = this.streakActivity.toCappedMinutes(next.getTimeSpent());
                    this.streakActivity.binding.tvTodayMin.setText(this.streakActivity.toCappedMinutes(next.getTimeSpent()) + "/10 min " + this.streakActivity.getString(StringRes.today));
                    // At 10 minutes or more the goal card is hidden. Below that, the bar shows
                    // counter times 10: 4 minutes gives progress 40, which is 40 percent with
                    // ProgressBar's default maximum of 100.
                    if (this.streakActivity.counter >= 10) {
                        ((LinearLayout) this.streakActivity.binding.streakProgress.llDailyGoal).setVisibility(View.GONE);
                        ((CardView) this.streakActivity.binding.streakProgress.cvGoalCard).setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) this.streakActivity.binding.streakProgress.llDailyGoal).setVisibility(View.VISIBLE);
                        ((ProgressBar) this.streakActivity.binding.streakProgress.pbDailyGoal).setProgress(this.streakActivity.counter * 10);
                        ((TextView) this.streakActivity.binding.streakProgress.tvDailyGoalMinutes).setText(this.streakActivity.toCappedMinutes(next.getTimeSpent()) + " MIN");
                    }
                }
                // An entry with a date already in weekDays replaces the earlier one.
                this.streakActivity.weekDays.put(next.getDate(), next);
            }
            // leaderboardList is not cleared here, so a second response appends the date keys
            // again.
            this.streakActivity.leaderboardList.addAll(this.streakActivity.weekDays.keySet());
            this.streakActivity.adapter.notifyDataSetChanged();
        }
        Objects.toString(arrayList);
    }

    @Override
    public final void onError(APIError aPIError) {
        aPIError.getMessage();
    }
}
