/*
 * Loads the splash GIF with Glide into gifImageView. Once the drawable is ready, it is limited to
 * one loop and registers GifAnimationCallback, which is given the drawable and this activity. A
 * failed load goes straight to proceedAfterSplash, which picks the next screen from the cached
 * sign-in state and finishes the splash.
 */
package com.valmerix.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.valmerix.RawRes
import com.valmerix.databinding.SplashBinding
import com.valmerix.home.HomeActivity
import com.valmerix.signin_signup.ui.NewSignUpActivity
import com.valmerix.util.UserCacheManager

/** The launcher: plays the splash GIF once, then proceeds. */
class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this).asGif().load(RawRes.splash)
            .listener(object : RequestListener<GifDrawable> {
                override fun onResourceReady(
                    resource: GifDrawable, model: Any, target: Target<GifDrawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Without a loop count the GIF would keep repeating; one loop lets its
                    // animation come to an end.
                    resource.setLoopCount(1)
                    resource.registerAnimationCallback(GifAnimationCallback(resource, this@SplashScreenActivity))
                    // Returning false lets Glide go on and set the drawable on gifImageView.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean
                ): Boolean {
                    // With no GIF to wait for, the app moves on at once.
                    proceedAfterSplash()
                    return false
                }
            })
            .into(binding.gifImageView)
    }

    /** Called once the splash animation has played: on to the home, or to the sign-up when no one is signed in. */
    fun proceedAfterSplash() {
        if (UserCacheManager(this).isLoggedIn()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            startActivity(Intent(this, NewSignUpActivity::class.java))
        }
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return here.
        finish()
    }
}
