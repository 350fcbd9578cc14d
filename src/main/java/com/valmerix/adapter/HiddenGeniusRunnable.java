package com.valmerix.adapter;

/**
 * Shows the score toast that QuizPagerAdapter.showStreakToast built, once its delay has passed.
 */
public final class HiddenGeniusRunnable implements Runnable {
    public final int kind;

    public HiddenGeniusRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        QuizPagerAdapter.toast.show();
    }
}
