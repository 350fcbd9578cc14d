/*
 * When the splash GIF finishes playing, stops it, removes every animation callback so this cannot
 * fire again, and hands control to SplashScreenActivity.proceedAfterSplash.
 */
package com.valmerix.activity

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.resource.gif.GifDrawable

class GifAnimationCallback(
    val gifDrawable: GifDrawable,
    val splashActivity: SplashScreenActivity
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        gifDrawable.stop()
        gifDrawable.clearAnimationCallbacks()
        splashActivity.proceedAfterSplash()
    }
}
