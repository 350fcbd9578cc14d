/*
 * Inflates the sign-up screen and fetches its fields, check box, gender group and Google card
 * through ActivityPhoneInputBinding's child helper. That helper throws with the resource name of
 * the first id it cannot find.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import com.valmerix.databinding.ActivityPhoneInputBinding.Companion.child

class ActivityNewSignUpBinding(
    private val rootView: RelativeLayout,
    val btnSignUp: TextView,
    val cbTerms: CheckBox,
    val cvGoogleButton: CardView,
    val etEmail: EditText,
    val etFirstName: EditText,
    val etPassword: EditText,
    val ivShow: ImageView,
    val rgGender: RadioGroup,
    val rlPlaceholder: RelativeLayout,
    val tvTerms: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNewSignUpBinding {
            // Inflated unattached; the cast fails with ClassCastException if the root is not a
            // RelativeLayout.
            val root = inflater.inflate(LayoutIds.activity_new_sign_up, null, false)
            // Three EditTexts and two TextViews sit side by side here, so a reordered id compiles
            // and binds the wrong view. Keep this list aligned with the constructor parameters.
            return ActivityNewSignUpBinding(
                root as RelativeLayout, child(root, ViewIds.btnSignUp), child(root, ViewIds.cbTerms),
                child(root, ViewIds.cvGoogleButton), child(root, ViewIds.etEmail), child(root, ViewIds.etFirstName),
                child(root, ViewIds.etPassword), child(root, ViewIds.ivShow), child(root, ViewIds.rgGender),
                child(root, ViewIds.rlPlaceholder), child(root, ViewIds.tvTerms)
            )
        }
    }
}
