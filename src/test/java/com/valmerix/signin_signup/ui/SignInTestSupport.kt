package com.valmerix.signin_signup.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valmerix.ViewIds
import com.valmerix.commondialog.CommonDialog
import com.valmerix.util.UserCacheManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the main looper (its clock too, in steps of 20 ms) until the condition holds; answers of
 * the stand-in arrive on it.
 */
fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(10)
    }
    assertTrue("condition never held", condition())
}

/** The next screen the app started, waiting for it. */
fun nextStarted(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var next: Intent? = null
    waitFor { next = app.nextStartedActivity; next != null }
    return next!!
}

/** Opens the screen the intent names, as the app would. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** The message of the message dialog showing over the activity, waiting for it. */
fun dialogMessage(activity: FragmentActivity): String {
    var dialog: CommonDialog.MessageDialog? = null
    waitFor {
        dialog = activity.supportFragmentManager.findFragmentByTag(CommonDialog.TAG) as CommonDialog.MessageDialog?
        dialog?.view != null
    }
    return dialog!!.requireView().findViewById<TextView>(ViewIds.tvMessage).text.toString()
}

fun token(): String = UserCacheManager(RuntimeEnvironment.getApplication()).getToken()
