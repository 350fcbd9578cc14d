/*
 * Makes the keyboard's Done action act like a tap on PhoneInputActivity's tvSkip and report it
 * handled; other actions return false so default handling runs.
 */
package com.valmerix.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

class PhoneEditorActionListener(private val activity: PhoneInputActivity) : OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding!!.tvSkip.performClick()
            handled = true
        }
        return handled
    }
}
