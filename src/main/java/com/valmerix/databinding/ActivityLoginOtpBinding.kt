/*
 * Builds the phone login screen's binding in one step. inflate creates the unattached tree, then
 * the shared child lookup fetches each view, left to right as the constructor arguments are
 * evaluated. The first missing id throws with its resource name.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hbb20.CountryCodePicker
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.ActivityPhoneInputBinding.Companion.child

class ActivityLoginOtpBinding(
    private val rootView: RelativeLayout,
    val btnSend: TextView,
    val ccp: CountryCodePicker,
    val etPhoneNumber: EditText,
    val rlPlaceholder: RelativeLayout,
    val tvBack: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLoginOtpBinding {
            val root = inflater.inflate(LayoutIds.activity_login_otp, null, false)
            // The arguments must follow the constructor's parameter order: btnSend and tvBack are
            // both TextViews, so swapping them would still compile.
            return ActivityLoginOtpBinding(
                root as RelativeLayout, child(root, ViewIds.btnSend), child(root, ViewIds.ccp),
                child(root, ViewIds.etPhoneNumber), child(root, ViewIds.rlPlaceholder), child(root, ViewIds.tvBack)
            )
        }
    }
}
