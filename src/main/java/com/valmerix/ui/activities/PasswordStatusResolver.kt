/*
 * Asks the server whether the user already has a password and opens the change-password screen if
 * so, or the set-password screen if not.
 */
package com.valmerix.ui.activities

import android.content.Intent
import com.valmerix.activity.ChangePasswordActivity
import com.valmerix.activity.SetPasswordActivity
import com.valmerix.model.PasswordSetResponseModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver

class PasswordStatusResolver(
    private val activity: EditProfileActivityKot,
    params: String
) : ResponseResolver<PasswordSetResponseModel?>(
    activity,
    true,
    true,
    "User_IsPasswordSet",
    params
) {

    override fun success(model: PasswordSetResponseModel?) {
        // A null model or a null flag makes !! throw here, so neither screen opens.
        val isPasswordSet: Boolean = model?.getIsPasswordSet()!!
        if(isPasswordSet){
            activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
        }else{
            activity.startActivity(Intent(activity, SetPasswordActivity::class.java))
        }
    }

    /**
     * On failure no screen is opened.
     */
    override fun failure(error: APIError?) {

    }
}
