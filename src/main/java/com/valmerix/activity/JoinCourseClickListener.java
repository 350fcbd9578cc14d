/*
 * Handles a tap in a bottom sheet of the join-course screen. While the activity's canLoadCountries
 * flag is true, it clears the flag and requests the international country list with the user's
 * token and the API key. ActivityObserver, built with code 0, receives the response on the main
 * thread. The sheet is dismissed either way.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class JoinCourseClickListener implements View.OnClickListener {
    public final JoinNewCourseActivity activity;
    public final BottomSheetDialog dialog;

    public JoinCourseClickListener(JoinNewCourseActivity joinNewCourseActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = joinNewCourseActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.canLoadCountries) {
            // The flag is cleared before the request, so repeated taps send no second request;
            // nothing here sets it back to true.
            this.activity.canLoadCountries = false;
            CommonParams.Builder builder = new CommonParams.Builder();
            builder.add(this.activity.userCacheManager.getToken(), "token");
            builder.add("YOUR_API_KEY", "apiKey");
            RestClient.getApiService().getInternationalCountries(new CommonParams(builder).toMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActivityObserver(this.activity, 0));
        }
        // The dismissal runs whether or not a request was sent.
        this.dialog.dismiss();
    }
}
