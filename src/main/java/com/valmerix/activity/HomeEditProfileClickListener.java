/*
 * Starts EditProfileActivityKot, but only when CommonUtil.Companion.isOnline reports the home
 * activity as online.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.home.HomeActivity;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.util.CommonUtil;

/**
 * Opens the profile editor from the home screen's drawer, but only while online.
 */
public final class HomeEditProfileClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeEditProfileClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.Companion.getClass();
        HomeActivity homeActivity = this.activity;
        if (!CommonUtil.Companion.isOnline(homeActivity)) {
            // When offline the activity is handed to H.W, and no screen is started.
            androidx.compose.foundation.gestures.H.W(homeActivity);
        } else {
            this.activity.startActivity(new Intent(this.activity, EditProfileActivityKot.class));
        }
    }
}
