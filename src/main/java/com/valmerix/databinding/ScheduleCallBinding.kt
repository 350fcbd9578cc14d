/*
 * Holds the views of the schedule_call form. inflate builds the layout without a parent and passes
 * each view found by child, from ActivityPhoneInputBinding's companion, into the constructor in
 * parameter order. etName and etQuery are read-only aliases that return tvName and etMessage.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.ActivityPhoneInputBinding.Companion.child
import com.valmerix.util.ProgressWheel

/**
 * The call-back form (schedule_call). The code names the shown name also etName and the message
 * box also etQuery: one view each under two names.
 */
class ScheduleCallBinding(
    private val rootView: FrameLayout,
    val ivBackButton: ImageView,
    val rlPlaceholder: View,
    val tvPlaceholder: TextView,
    val progressWheel: ProgressWheel,
    val rlParent: View,
    val tvName: TextView,
    val tvPhoneNumber: TextView,
    val tvChange: TextView,
    val rlPurpose: View,
    val tvPurpose: TextView,
    val dropDown: ImageView,
    val cvPurpose: View,
    val lvPurpose: ListView,
    val etMessage: EditText,
    val btnCallBack: TextView,
    val confirmationView: View
) : ViewBinding {
    val etName: TextView get() = tvName
    /**
     * Returns the EditText typed as TextView, so code using this name sees only TextView members
     * and must cast to reach EditText ones.
     */
    val etQuery: TextView get() = etMessage

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ScheduleCallBinding {
            val root = inflater.inflate(LayoutIds.schedule_call, null, false)
            // The root cast is the first argument, so a root other than FrameLayout throws
            // ClassCastException before any child lookup. The lookups then follow the
            // constructor's order; several slots share a type, so reordering the ids here can bind
            // the wrong view without a compile error.
            return ScheduleCallBinding(
                root as FrameLayout, child(root, ViewIds.ivBackButton), child(root, ViewIds.rlPlaceholder),
                child(root, ViewIds.tvPlaceholder), child(root, ViewIds.progressWheel), child(root, ViewIds.rlParent),
                child(root, ViewIds.tvName), child(root, ViewIds.tvPhoneNumber), child(root, ViewIds.tvChange),
                child(root, ViewIds.rlPurpose), child(root, ViewIds.tvPurpose), child(root, ViewIds.dropDown),
                child(root, ViewIds.cvPurpose), child(root, ViewIds.lvPurpose), child(root, ViewIds.etMessage),
                child(root, ViewIds.btnCallBack), child(root, ViewIds.confirmationView)
            )
        }
    }
}
