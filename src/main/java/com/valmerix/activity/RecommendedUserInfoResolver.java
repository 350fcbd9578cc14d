/*
 * Processes a GetUserInfo response for RecommendedTestActivity. It trims subscription data
 * according to the two flags, appends the activity's pending course, and then hands the user data
 * to the activity's cache manager. A null response or an error changes nothing.
 */
package com.valmerix.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.valmerix.datamodels.CourseEntry;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

public final class RecommendedUserInfoResolver extends ResponseResolver<UserData> {

    public final RecommendedTestActivity activity;
    public final boolean forceRefresh;
    public final boolean checkSubscription;

    public RecommendedUserInfoResolver(RecommendedTestActivity recommendedTestActivity, Activity activity, String str, boolean z, boolean z2) {
        super(activity, "GetUserInfo", str);
        this.activity = recommendedTestActivity;
        this.forceRefresh = z;
        this.checkSubscription = z2;
    }

    @Override
    public final void onError(APIError aPIError) {
    }

    @Override
    public void success(UserData userData) {
        if (userData != null) {
            // A user with no subscription is cleared when forceRefresh is true or
            // checkSubscription is false; only the combination of forceRefresh false and
            // checkSubscription true keeps that data.
            if ((this.forceRefresh || !this.checkSubscription) && !userData.hasSubscription()) {
                userData.clearSubscription();
                userData.clearPurchasedCourses();
            }
            // pendingCourseId must parse as a long, or Long.valueOf throws NumberFormatException.
            // The course is added only when the user already has a non-null course list.
            if (!TextUtils.isEmpty(this.activity.pendingCourseId)) {
                CourseEntry q = new CourseEntry(Long.valueOf(this.activity.pendingCourseId));
                if (userData.getCourses() != null) {
                    userData.getCourses().add(q);
                }
            }
            this.activity.userCacheManager.i(userData);
        }
    }
}
