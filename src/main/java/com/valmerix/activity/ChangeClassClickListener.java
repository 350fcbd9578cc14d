/*
 * Handles a tap on the home screen's change-class control. With no network it passes the activity
 * to a helper and stops; otherwise it logs analytics events chosen from the activity's category
 * name, writes a marker into the activity's subjectName, and opens ChangeAddRemoveClassActivity.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class ChangeClassClickListener implements android.view.View.OnClickListener {

    public final HomeActivity activity;

    public ChangeClassClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!CommonUtil.Companion.isNetworkConnected(this.activity)) {
            androidx.compose.foundation.gestures.H.W(this.activity);
            return;
        }
        // The event depends on categoryName: "Class 10" contains "Class" and logs
        // sb_Change_your_Class, "Engineering" logs sb_Change_your_Exam, and a null or empty name
        // logs sb_Change_your_Exam_Class.
        if (!TextUtils.isEmpty(this.activity.categoryName)) {
            if (this.activity.categoryName.contains("Class") || this.activity.categoryName.contains("class")) {
                this.activity.firebaseAnalytics.logEvent("sb_Change_your_Class", null);
            } else {
                this.activity.firebaseAnalytics.logEvent("sb_Change_your_Exam", null);
            }
        } else {
            this.activity.firebaseAnalytics.logEvent("sb_Change_your_Exam_Class", null);
        }
        this.activity.subjectName = "sb_Change_your_Exam_Class";
        this.activity.firebaseAnalytics.logEvent("sb_Change_your_Exam_Class", null);
        this.activity.startActivity(new Intent(this.activity, ChangeAddRemoveClassActivity.class));
    }
}
