package com.valmerix.adapter;

/**
 * Shows the streak or score toast that QuizPagerAdapter.showStreakToast built, once its delay has
 * passed.
 */
public final class PerfectionRunnable implements Runnable {
    @Override
    public final void run() {
        QuizPagerAdapter.toast.show();
    }
}
