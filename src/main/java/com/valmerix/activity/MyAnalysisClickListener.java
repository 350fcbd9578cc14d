package com.valmerix.activity;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valmerix.ui.fragments.BaseFragActivity;
import com.valmerix.util.CommonUtil;

/**
 * Opens the analysis screen from the home drawer, but only while online.
 */
public final class MyAnalysisClickListener implements View.OnClickListener {
    public final HomeActivity_Depriicated activity;

    public MyAnalysisClickListener(HomeActivity_Depriicated homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonUtil.Companion.getClass();
        HomeActivity_Depriicated homeActivity = this.activity;
        // When offline, no event is logged and no screen opens.
        if (!CommonUtil.Companion.isOnline(homeActivity)) {
            androidx.compose.foundation.gestures.H.W(this.activity);
            return;
        }
        this.activity.firebaseAnalytics.logEvent("sb_MyAnalysis", null);
        // 8388611 is Gravity.START.
        View drawerView = ((DrawerLayout) this.activity.binding.drawerLayout).f(8388611);
        if (drawerView != null ? DrawerLayout.n(drawerView) : false) {
            ((DrawerLayout) this.activity.binding.drawerLayout).d();
        }
        this.activity.startActivity(new Intent(this.activity, BaseFragActivity.class));
    }
}
