/*
 * Processes a GetUserInfo response for HomeActivity. It trims subscription data according to the
 * two flags, appends the activity's failedCourseId as a course, and then passes the user data to
 * the activity's cache manager. A null response or an error changes nothing.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.home.HomeActivity;
import com.valmerix.datamodels.CourseEntry;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class UserInfoResolver extends ResponseResolver<UserData> {

    public final HomeActivity activity;
    public final boolean forceRefresh;
    public final boolean checkSubscription;

    public UserInfoResolver(HomeActivity homeActivity, Activity activity, String str, boolean z, boolean z2) {
        super(activity, "GetUserInfo", str);
        this.activity = homeActivity;
        this.forceRefresh = z;
        this.checkSubscription = z2;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(UserData userData) {
        if (userData != null) {
            // With forceRefresh true or checkSubscription false, a user without a subscription has
            // the subscription and purchased courses cleared; with forceRefresh false and
            // checkSubscription true, that data is kept.
            if ((this.forceRefresh || !this.checkSubscription) && !userData.hasSubscription()) {
                userData.clearSubscription();
                userData.clearPurchasedCourses();
            }
            // failedCourseId must parse as a long, or Long.valueOf throws NumberFormatException.
            // The course is appended only when the course list is non-null.
            if (!TextUtils.isEmpty(this.activity.failedCourseId)) {
                CourseEntry q = new CourseEntry(Long.valueOf(this.activity.failedCourseId));
                if (userData.getCourses() != null) {
                    userData.getCourses().add(q);
                }
            }
            this.activity.userCacheManager.i(userData);
        }
    }
}
