/*
 * Runnable whose task code, fixed at construction, picks one of three actions. Code 0 dismisses
 * the shared progress dialog if it is showing, and code 1 calls
 * com.facebook.appevents.iap.e.a_4.a. Any other code iterates com.facebook.internal.J.c and resets
 * J.e. The two Facebook branches run only when CrashShieldHandler does not mark the class as
 * crashing, and they pass any throwable to CrashShieldHandler rather than letting it escape.
 */
package com.valmerix.payment.ui;

import com.valmerix.customViews.ProgressDialogHelper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkCleanupRunnable implements Runnable {
    public final int taskId;

    public SdkCleanupRunnable(int taskType) {
        this.taskId = taskType;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                if (ProgressDialogHelper.isShowing()) {
                    ProgressDialogHelper.dismiss();
                }
                break;
            case 1:
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.e.class)) {
                    try {
                        com.facebook.appevents.iap.e.a_4.a();
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, com.facebook.appevents.iap.e.class);
                    }
                }
                break;
            default: {
                AtomicBoolean inProgress = com.facebook.internal.J.e;
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.internal.J.class)) {
                    // Notifies every registered callback, then clears the flag.
                    try {
                        try {
                            Iterator iterator = com.facebook.internal.J.c.iterator();
                            while (iterator.hasNext()) {
                                ((com.facebook.internal.J.e) iterator.next()).a(true);
                            }
                        } finally {
                            // The finally block clears the flag even when a callback throws, and
                            // the outer catch then hands that throwable to CrashShieldHandler.
                            inProgress.set(false);
                        }
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, com.facebook.internal.J.class);
                    }
                }
                break;
            }
        }
    }
}
