package com.valmerix.activity

import android.widget.Toast
import com.valmerix.StringRes
import com.valmerix.customViews.ProgressDialogHelper
import com.valmerix.fragment.ExploreCourseFragment

/** A join the backend refused: the progress closes and the user is told; the ticks stay. */
class EnrollFailureTask(val fragment: ExploreCourseFragment, val kind: Int) : Runnable {
    override fun run() {
        ProgressDialogHelper.dismiss()
        fragment.activity?.let { Toast.makeText(it, StringRes.something_went_wrong, Toast.LENGTH_SHORT).show() }
    }
}
