/*
 * Inflates activity_forgot_password and binds its e-mail field and submit button. It fails with a
 * NullPointerException naming the first view it cannot find.
 */
package com.valmerix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valmerix.LayoutIds
import com.valmerix.ViewIds
import androidx.viewbinding.ViewBindings

/** The forgot-password screen (activity_forgot_password): the e-mail field and the submit button. */
class ActivityForgotPasswordBinding(
    private val rootView: LinearLayout,
    val etEmail: EditText,
    val btnSubmit: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityForgotPasswordBinding {
            val view = inflater.inflate(LayoutIds.activity_forgot_password, null, false)
            // Returns Nothing, so it can stand on the right of ?: and the compiler treats the
            // values as non-null after it.
            fun missing(id: Int): Nothing = throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val etEmail = ViewBindings.findChildViewById<View>(view, ViewIds.etEmail) as EditText? ?: missing(ViewIds.etEmail)
            val btnSubmit = ViewBindings.findChildViewById<View>(view, ViewIds.btnSubmit) as TextView? ?: missing(ViewIds.btnSubmit)
            // The root is cast only after both lookups succeed, and a root that is not a
            // LinearLayout throws ClassCastException.
            return ActivityForgotPasswordBinding(view as LinearLayout, etEmail, btnSubmit)
        }
    }
}
