package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.util.CommonUtil;

/**
 * Opens the profile editor from the old home screen, but only while online.
 */
public final class HomeEditProfileClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public HomeEditProfileClickListener(HomeActivity_Depriicated homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.Companion.getClass();
        HomeActivity_Depriicated homeActivity = this.activity;
        // When offline, the only thing done is calling H.W with the activity, and the editor is
        // not opened.
        if (!CommonUtil.Companion.isOnline(homeActivity)) {
            androidx.compose.foundation.gestures.H.W(homeActivity);
        } else {
            this.activity.startActivity(new Intent(this.activity, EditProfileActivityKot.class));
        }
    }
}
