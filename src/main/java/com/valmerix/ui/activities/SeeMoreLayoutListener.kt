/*
 * Decides on a global layout pass whether the About text gets a see-more control.
 * tvAbout.lineCount is only known after layout. Above three lines, the text is clamped to three
 * with a zero-duration maxLines animation and tvSeeMore goes to H.T; otherwise it goes to H.G.
 */
package com.valmerix.ui.activities

import android.animation.ObjectAnimator
import android.util.Log
import android.view.ViewTreeObserver
import androidx.compose.foundation.gestures.H
import com.valmerix.databinding.NewCompProfileBinding

class SeeMoreLayoutListener(val context: NewCompProfileActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (context.isActive) {
            // Cleared first so that layouts triggered by the maxLines change do not run this
            // again.
            context.isActive = false
            Log.d("NewCompProfileActivity", "setProfileData: ....$" + (context.binding as NewCompProfileBinding).tvAbout.lineCount)
            if ((context.binding as NewCompProfileBinding).tvAbout.lineCount > 3) {
                H.T((context.binding as NewCompProfileBinding).tvSeeMore)
                Log.d("NewCompProfileActivity", "onGlobalLayout: ,,,,,>3")
                ObjectAnimator.ofInt((context.binding as NewCompProfileBinding).tvAbout, "maxLines", 3).setDuration(0L).start()
            } else {
                H.G((context.binding as NewCompProfileBinding).tvSeeMore)
                Log.d("NewCompProfileActivity", "onGlobalLayout: ----else")
            }
        }
    }
}
