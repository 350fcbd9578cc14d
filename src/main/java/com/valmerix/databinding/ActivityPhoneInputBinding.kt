/*
 * Inflates the phone number input screen and hosts child, the missing-view lookup that the login
 * and sign-up bindings import from this companion.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hbb20.CountryCodePicker
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

class ActivityPhoneInputBinding(
    private val rootView: LinearLayout,
    val ccp: CountryCodePicker,
    val etPhoneNumber: EditText,
    val tvSkip: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * child is internal, so only this module sees it. It matches the children of root and
         * their descendants, never root itself, and its unchecked cast leaves a type mismatch to
         * throw at the caller.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPhoneInputBinding {
            val root = inflater.inflate(LayoutIds.activity_phone_input, null, false)
            return ActivityPhoneInputBinding(root as LinearLayout, child(root, ViewIds.ccp), child(root, ViewIds.etPhoneNumber), child(root, ViewIds.tvSkip))
        }

        /** The child view with the id, or the binding's missing-view error. */
        @Suppress("UNCHECKED_CAST")
        internal fun <T : View> child(root: View, id: Int): T = ViewBindings.findChildViewById<View>(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
