/*
 * On a successful RemovePurchaseCourse request, removes the row at the captured position from
 * LeaveCourseActivity's course list, refreshes its adapter and dismisses the leave dialog. An
 * error response leaves the list and the dialog unchanged.
 */
package com.valmerix.activity;

import com.valmerix.datamodels.ApiResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.DimensionUtil;

public final class RemovePurchaseCourseResolver extends ResponseResolver<ApiResponse> {

    public final LeaveCourseActivity.LeaveCourseCallback listener;

    public final int position;

    public RemovePurchaseCourseResolver(LeaveCourseActivity.LeaveCourseCallback leaveCourseCallback, LeaveCourseActivity leaveCourseActivity, String str, int i) {
        super(leaveCourseActivity, true, true, "RemovePurchaseCourse", str);
        this.listener = leaveCourseCallback;
        this.position = i;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(ApiResponse apiResponse) {
        // The position is fixed when the request is made. If the list changes before the reply
        // arrives, a different row is removed, or an out-of-range index throws
        // IndexOutOfBoundsException.
        this.listener.leaveCourseActivity.courseList.remove(this.position);
        this.listener.leaveCourseActivity.courseAdapter.notifyDataSetChanged();
        DimensionUtil.dismissDialog(this.listener.leaveCourseActivity.leaveDialog);
    }
}
