package com.valmerix.util

import android.content.Context
import android.util.Patterns
import android.widget.EditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.StringRes

/** Checks the fields of a form; a failed check marks its field with the error and focuses it. */
class FormValidator(val context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /** True when the field holds nothing but whitespace. */
    fun isEmpty(field: EditText): Boolean = field.text.toString().trim().isEmpty()

    fun showError(field: EditText, message: String) {
        field.error = message
        field.requestFocus()
    }

    fun isValidName(field: EditText): Boolean {
        if (isEmpty(field)) {
            showError(field, context.getString(StringRes.error_name_field_empty))
            return false
        }
        return true
    }

    fun validatePhone(field: EditText): Boolean {
        if (!Patterns.PHONE.matcher(field.text.toString().trim()).matches()) {
            showError(field, context.getString(StringRes.error_invalid_phone_number))
            return false
        }
        return true
    }

    /** False (the field marked with message) when the field is empty. */
    fun validateRequired(field: EditText, message: String): Boolean {
        if (isEmpty(field)) {
            showError(field, message)
            return false
        }
        return true
    }

    fun isValidEmail(field: EditText): Boolean {
        if (isEmpty(field)) {
            showError(field, context.getString(StringRes.error_email_field_empty))
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(field.text.toString().trim()).matches()) {
            showError(field, context.getString(StringRes.error_invalid_email))
            return false
        }
        return true
    }
}
