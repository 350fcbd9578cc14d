package com.valmerix.home

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** A tap on a sheet's feedback field: it takes the focus and the keyboard shows. */
class FeedbackFieldClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.requestFocus()
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }
}
