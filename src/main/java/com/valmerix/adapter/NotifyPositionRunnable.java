/*
 * Holds an adapter and a page position, and when run passes that position to the adapter's
 * eventListener.
 */
package com.valmerix.adapter;

public final class NotifyPositionRunnable implements Runnable {

    public final QuizPagerAdapter adapter;
    public final int position;

    public NotifyPositionRunnable(QuizPagerAdapter quizPagerAdapter, int i) {
        this.adapter = quizPagerAdapter;
        this.position = i;
    }

    @Override
    public final void run() {
        // eventListener is read when this runs, not when it is built, so whichever listener the
        // adapter holds then gets the call.
        adapter.eventListener.onPositionSelected(position);
    }
}
