package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play's in-app update manager (Play Core's app-update library, which no
 * registry here serves): there is no store here, so no update is ever downloaded and there is
 * nothing for completeUpdate to install.
 */
public interface AppUpdateManager {
    /** Installs a downloaded update and restarts the app. */
    Task<Void> completeUpdate();
}
