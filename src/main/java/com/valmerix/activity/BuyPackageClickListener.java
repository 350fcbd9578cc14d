/*
 * Reopens SubscriptionPaymentActivity_Depricated for the tapped package's bundle. It reads catId
 * and catName from the default shared preferences and passes them with the package's bundleId and
 * a courseId of "0" as intent extras, then logs an analytics event once the activity has been
 * started.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.valmerix.datamodels.StudyPackage;

public final class BuyPackageClickListener implements View.OnClickListener {
    public final SubscriptionPaymentActivity_Depricated activity;
    public final StudyPackage packageItem;

    public BuyPackageClickListener(SubscriptionPaymentActivity_Depricated subscriptionPaymentActivity, StudyPackage studyPackage) {
        this.activity = subscriptionPaymentActivity;
        this.packageItem = studyPackage;
    }

    @Override
    public final void onClick(View view) {
        // A bundle id of 0 makes the click do nothing: no activity is started and no event is
        // logged.
        if (this.packageItem.getBundleId() != 0) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
            Bundle bundle = new Bundle();
            // Both category values fall back to "0" when the preference has never been stored.
            bundle.putString("catId", preferences.getString("catId", "0"));
            bundle.putString("catName", preferences.getString("catName", "0"));
            bundle.putInt("bundleId", this.packageItem.getBundleId());
            bundle.putString("courseId", "0");
            Intent intent = new Intent(this.activity, SubscriptionPaymentActivity_Depricated.class);
            intent.putExtras(bundle);
            // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT.
            if (ContextCompat.checkSelfPermission(this.activity, "android.permission.REORDER_TASKS") == 0) {
                // The flag is set only when REORDER_TASKS is granted (checkSelfPermission returns
                // 0 for a grant); otherwise the intent is started with no flags.
                intent.setFlags(131072);
            }
            this.activity.startActivity(intent);
            this.activity.firebaseAnalytics.logEvent("PackageScr_BuyPackage", null);
        }
    }
}
