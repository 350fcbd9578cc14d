/*
 * Turns night mode off for the application through UiModeManager.
 */
package com.valmerix.activity;

import android.app.UiModeManager;

public final class NightModeUtil {
    // 1 is UiModeManager.MODE_NIGHT_NO.
    public static void applyNightMode(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(1);
    }
}
