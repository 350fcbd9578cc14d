/*
 * Sets the home activity's subjectName, logs an analytics event and opens the unattempted tests
 * through CommonUtil with the activity's prefs.
 */
package com.valmerix.activity;

import android.view.View;

import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

public final class UnattemptedTestsClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public UnattemptedTestsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // subjectName takes the same string as the event name, and it is set before the tests are
        // opened.
        this.activity.subjectName = "sb_My_Unattempted_Tests";
        this.activity.firebaseAnalytics.logEvent("sb_My_Unattempted_Tests", null);
        CommonUtil.Companion.getClass();
        CommonUtil.Companion.openUnattemptedTests(this.activity, this.activity.prefs);
    }
}
