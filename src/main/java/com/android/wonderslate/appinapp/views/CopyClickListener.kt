package com.android.wonderslate.appinapp.views

import android.app.Dialog
import android.view.View
import com.valmerix.StringRes
import com.valmerix.ui.activities.NewCompProfileActivity
import kotlin.jvm.internal.Ref

/**
 * Kind 2: a sheet's close button (a chapter's level sheet, target its page): closes the sheet.
 * Kind 9: "view more" of an educator's courses (target: whether they show five, extra the
 * profile): all of them, then five again.
 */
class CopyClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 9) {
            val collapsed = target as Ref.BooleanRef
            val activity = extra as NewCompProfileActivity
            activity.allCourseAdapter?.count = if (collapsed.element) activity.allCourses.size else minOf(5, activity.allCourses.size)
            activity.allCourseAdapter?.notifyDataSetChanged()
            activity.getBinding().tvViewMoreTeacherCourse.setText(if (collapsed.element) StringRes.view_less2 else StringRes.view_more)
            collapsed.element = !collapsed.element
            return
        }
        (extra as Dialog).dismiss()
    }
}
