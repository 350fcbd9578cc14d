package com.valmerix.adapter;

/**
 * Takes the short "Correct!" toast, shown at once by QuizPagerAdapter.showStreakToast, off the
 * screen after its delay.
 */
public final class CorrectToastRunnable implements Runnable {
    @Override
    public final void run() {
        QuizPagerAdapter.toast.cancel();
    }
}
