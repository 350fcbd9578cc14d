/*
 * Handles a tap on a study-package row. It stops early when a common check fails, then logs
 * analytics events that depend on the hosting screen. It stores the chosen package's label in a
 * shared static field and opens the payment screen with the package's identifiers. The adapter
 * supplies the activity and the package list, and the view holder supplies the row position.
 */
package com.valmerix.payment.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.compose.foundation.gestures.H;

import com.valmerix.constant.AppConstants;
import com.valmerix.datamodels.StudyPackage;
import com.valmerix.payment.ui.PaymentBaseActivity;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import android.text.TextUtils;

public final class StudyPackageClickListener implements View.OnClickListener {
    public final StudyPackageAdapter host;
    public final StudyPackageAdapter.ViewHolder holder;
    public final String categoryId;

    public StudyPackageClickListener(StudyPackageAdapter host, StudyPackageAdapter.ViewHolder holder, String categoryId) {
        this.host = host;
        this.holder = holder;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(View view) {
        // When canProceed rejects the activity, H.W is called with it and nothing is logged or
        // opened.
        if(!CommonUtil.Companion.canProceed(host.activity)){
            H.W(host.activity);
            return;
        }
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(host.activity);
        // Inside the payment screen one event is logged; on any other screen two events are logged
        // for the same tap.
        if(host.activity instanceof PaymentBaseActivity){
            analytics.logEvent("Sub_StudyPackage_click", null);
        } else {
            analytics.logEvent("More_Packages_click", null);
            analytics.logEvent("Store_Packages_click", null);
        }
        int position = holder.getBindingAdapterPosition();
        // A negative position means the holder is no longer bound to an item, so indexing the list
        // would fail; the events above are already logged by then.
        if (position < 0) {
            return;
        }
        StudyPackage studyPackage = host.packages.get(position);
        // Falls back to the package name when the display name is null or empty.
        if(TextUtils.isEmpty(studyPackage.getDisplayName())){
            AppConstants.packageName = studyPackage.getName();
        } else {
            AppConstants.packageName = studyPackage.getDisplayName();
        }
        Bundle bundle = new Bundle();
        bundle.putString("catId", categoryId);
        bundle.putBoolean("isPackage", true);
        bundle.putInt("bundleId", studyPackage.getBundleId());
        bundle.putString("courseId", "0");
        Intent intent = new Intent(host.activity, PaymentBaseActivity.class);
        intent.putExtras(bundle);
        host.activity.startActivity(intent);
    }
}
