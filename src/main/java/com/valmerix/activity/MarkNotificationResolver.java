/*
 * Handles the mark-notification response. On success it passes the activity's preferences, the key
 * "read_all_notifications" and true to b.k; a failure changes nothing.
 */
package com.valmerix.activity;

import android.app.Activity;

import com.valmerix.datamodels.ApiResponse;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class MarkNotificationResolver extends ResponseResolver<ApiResponse> {
    public final NotificationActivity activity;

    public MarkNotificationResolver(NotificationActivity notificationActivity, Activity hostActivity, String requestParams) {
        // This constructor passes only the host activity, the API name and the params to the
        // superclass.
        super(hostActivity, "MarkNotification", requestParams);
        this.activity = notificationActivity;
    }

    @Override
    public void success(ApiResponse apiResponse) {
        androidx.activity.b.k(this.activity.preferences, "read_all_notifications", true);
    }

    // Errors are ignored here.
    @Override
    public final void failure(APIError error) {
    }
}
