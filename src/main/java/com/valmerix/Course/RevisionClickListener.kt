package com.valmerix.Course

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valmerix.activity.FAQActivity
import com.valmerix.home.HomeActivity

/** Kind 7: the home's report-a-problem sheet's "check the FAQ" (the home, the sheet): the FAQ opens and the sheet closes. */
class RevisionClickListener(private val kind: Int, private val target: Any, private val sheet: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = target as HomeActivity
        activity.startActivity(Intent(activity, FAQActivity::class.java))
        (sheet as BottomSheetDialog).dismiss()
    }
}
