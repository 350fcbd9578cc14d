/*
 * Opens the chosen course through the base class's openCourse, then dismisses the bottom sheet
 * that held the choice.
 */
package com.valmerix.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CourseSelectClickListener implements View.OnClickListener {
    public final SubscriptionPaymentBaseClass activity;
    public final String courseId;
    public final BottomSheetDialog dialog;

    public CourseSelectClickListener(SubscriptionPaymentBaseClass subscriptionPaymentBaseClass, String selectedCourseId, BottomSheetDialog bottomSheetDialog) {
        this.activity = subscriptionPaymentBaseClass;
        this.courseId = selectedCourseId;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = SubscriptionPaymentBaseClass.REQUEST_CODE;
        // The course is opened before the dialog is dismissed, so the sheet stays up until
        // openCourse returns.
        this.activity.openCourse(this.courseId);
        this.dialog.dismiss();
    }
}
