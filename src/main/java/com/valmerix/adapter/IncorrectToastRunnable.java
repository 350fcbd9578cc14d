package com.valmerix.adapter;

/**
 * Shows the wrong-answer toast that QuizPagerAdapter.showIncorrectToast built, once its delay has
 * passed.
 */
public final class IncorrectToastRunnable implements Runnable {
    @Override
    public final void run() {
        QuizPagerAdapter.toast.show();
    }
}
