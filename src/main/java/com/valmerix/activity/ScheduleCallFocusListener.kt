package com.valmerix.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** The purpose picker taking the focus closes the keyboard, which the message box may have opened. */
class ScheduleCallFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
