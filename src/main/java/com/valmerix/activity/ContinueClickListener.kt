package com.valmerix.activity

import android.view.View

/** The add-exam card of a course's content list takes taps so they do not reach the list below; its button acts. */
class ContinueClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}
