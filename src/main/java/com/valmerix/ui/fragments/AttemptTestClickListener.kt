package com.valmerix.ui.fragments

import android.view.View
import com.valmerix.util.NavigationUtil

/** "Attempt" on the sheet of a test not attempted yet: the sheet closes and the test opens. */
class AttemptTestClickListener(val fragment: TestDiscussionFragment, val testId: String, val courseId: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dialog?.dismiss()
        NavigationUtil.openTest(fragment.requireActivity(), testId, null, courseId)
    }
}
