package com.valmerix.signin_signup.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import com.google.gson.JsonObject
import com.valmerix.StringRes
import com.valmerix.activity.JoinNewCourseActivity
import com.valmerix.commondialog.CommonDialog
import com.valmerix.util.CommonUtil
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The backend's answer to a Google sign-in: the user is kept and the next screen opened; a
 * refusal takes the "signing in" placeholder away and shows its message.
 */
class SocialLoginObserver(private val activity: Activity, private val animator: ObjectAnimator? = null) :
    Observer<JsonObject> {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(answer: JsonObject) {
        animator?.cancel()
        JoinNewCourseActivity.openAfterSignIn(activity, answer)
    }

    override fun onError(e: Throwable) {
        animator?.cancel()
        when (activity) {
            is LoginOtpActivity -> activity.viewBinding.rlPlaceholder.visibility = View.GONE
            is NewSignUpActivity -> activity.binding.rlPlaceholder.visibility = View.GONE
        }
        CommonDialog(activity).show(null, CommonUtil.errorMessage(activity, e), activity.getString(StringRes.okay), true, null)
    }

    override fun onComplete() = Unit
}
