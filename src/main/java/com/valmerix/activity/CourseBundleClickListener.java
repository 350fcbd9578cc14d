/*
 * Handles item clicks in the subscription screen's course filter list. A click logs an event, then
 * requests the course list for the clicked filter's bundle id together with the activity's
 * bundleId and catId. The request runs on the io scheduler and SubscriptionPaymentObserver gets
 * the result on the main thread. The filter adapter's selectedPosition is updated at once, without
 * waiting for the response. The timeline and model callbacks do nothing.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.callback.ItemClickCallback;
import com.valmerix.datamodels.ViewMorePlansModel;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class CourseBundleClickListener implements ItemClickCallback {
    public final SubscriptionPaymentActivity_Depricated activity;

    public CourseBundleClickListener(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity) {
        this.activity = subscriptionPaymentActivity;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A position of -1 is ignored, so no event, request or selection change happens.
        if (position != -1) {
            this.activity.firebaseAnalytics.logEvent("Sub_include_courses_crs_click", null);
            // The cast expects every entry of courseFilters to be a Filterforcourse. A null bundle
            // id throws a NullPointerException at the getClass() call below, before any request is
            // built.
            Integer courseBundleId = ((ViewMorePlansModel.Filterforcourse) this.activity.courseFilters.get(position)).getBundleId();
            courseBundleId.getClass();
            CommonParams.Builder builder = new CommonParams.Builder();
            androidx.activity.result.d.r(this.activity.userCacheManager, builder, "token", "apiKey", "YOUR_API_KEY");
            builder.add(courseBundleId, "bundleId");
            builder.add(this.activity.bundleId, "bundleId_main");
            RestClient.getApiService().getCourseListWithBundleId(androidx.concurrent.futures.a.f(builder, "cat_id_main", this.activity.catId, builder).toMap()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionPaymentObserver(this.activity));
            // The selection moves before the response arrives, and notifyDataSetChanged rebinds
            // every row so the earlier highlight is cleared.
            this.activity.courseFilterAdapter.selectedPosition = position;
            this.activity.courseFilterAdapter.notifyDataSetChanged();
        }
    }

    // Java sees the Kotlin interface's default members as abstract.
    @Override
    public final void onTimelineClick(com.valmerix.contentLearn.model.VideoParts model) {
    }

    @Override
    public final void modelClicked(int position) {
    }
}
