package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Core's factory of the update manager (see AppUpdateManager): no update is ever pending. */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return () -> Tasks.forResult(null);
    }
}
