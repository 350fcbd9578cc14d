/*
 * Keeps the search hint rotating. Each time an animation ends, it moves the activity's hintIndex
 * on through hints, puts the current hint into tvHintSearch, and starts the given animation on
 * that view again.
 */
package com.valmerix.activity;

import android.view.animation.Animation;

public final class TextSwitchAnimationListener implements Animation.AnimationListener {
    public final SearchCourseActivity activity;
    public final Animation animation;

    /**
     * nextAnimation is started on the hint view after every end.
     */
    public TextSwitchAnimationListener(SearchCourseActivity searchCourseActivity, Animation nextAnimation) {
        this.activity = searchCourseActivity;
        this.animation = nextAnimation;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        if (this.activity.hints != null) {
            // The index wraps to 0 after the last hint. For example, with 3 hints it goes
            // 0→1→2→0.
            if (this.activity.hints.size() - 1 > this.activity.hintIndex) {
                this.activity.hintIndex++;
            } else {
                this.activity.hintIndex = 0;
            }
        } else {
            // With null hints the index stays at 0 and no text is set, but the animation below
            // still restarts.
            this.activity.hintIndex = 0;
        }
        // Hints are cut to 20 characters.
        if (this.activity.hints != null && this.activity.hints.size() > this.activity.hintIndex) {
            this.activity.binding.getTvHintSearch().setText(this.activity.hints.get(this.activity.hintIndex).length() > 20 ? this.activity.hints.get(this.activity.hintIndex).substring(0, 20) : this.activity.hints.get(this.activity.hintIndex));
        }
        // The restart runs on every path, so the cycle continues even when no text changed.
        this.activity.binding.getTvHintSearch().startAnimation(this.animation);
    }
}
