/*
 * Opens BaseFragActivity from the home screen when the device is online. Before the launch it logs
 * sb_MyAnalysis and closes the drawer if it is open at its start edge. When offline it hands the
 * activity to H.W and returns without logging anything.
 */
package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valmerix.home.HomeActivity;
import com.valmerix.ui.fragments.BaseFragActivity;
import com.valmerix.util.CommonUtil;

public final class MyAnalysisClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public MyAnalysisClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.Companion.getClass();
        HomeActivity homeActivity = this.activity;
        if (!CommonUtil.Companion.isOnline(homeActivity)) {
            androidx.compose.foundation.gestures.H.W(this.activity);
            // The early return keeps the offline path from logging the event or touching the
            // drawer.
            return;
        }
        this.activity.firebaseAnalytics.logEvent("sb_MyAnalysis", null);
        // 8388611 is Gravity.START.
        if (((DrawerLayout) this.activity.binding.drawerLayout).isDrawerOpen(8388611)) {
            ((DrawerLayout) this.activity.binding.drawerLayout).closeDrawers();
        }
        // The drawer is closed before the new activity starts, so it is already shut when the user
        // comes back.
        this.activity.startActivity(new Intent(this.activity, BaseFragActivity.class));
    }
}
