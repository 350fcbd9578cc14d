/*
 * One object serves as a Razorpay validation listener, a task completion listener and a property
 * delegate over payload, with each callback casting payload and target to the type it needs. The
 * one-argument constructor makes both the same object. The SubscriptionPaymentActivity_Depricated
 * constructor pairs the activity as target with a JSONObject payload, which is the pairing the
 * validation callbacks expect; any other pairing makes those casts throw ClassCastException.
 */
package com.valmerix.activity

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.assetpacks.internal.D
import com.razorpay.ValidationListener
import com.valmerix.customViews.ProgressDialogHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.json.JSONObject

class PaymentCallbackHandler(private var  payload:Any?,private val target: Any) : ValidationListener,
    OnCompleteListener<Any>, ReadWriteProperty<Any, Any?> {

    constructor(target:Any) : this(target,target)

    constructor( target:SubscriptionPaymentActivity_Depricated, payload:JSONObject) : this(payload ,target){


    }



    /**
     * As a delegate, reads and writes of the delegated property go straight to payload, so a later
     * assignment changes what onValidationSuccess submits.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        payload = value
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return payload
    }

     override fun onComplete(task: Task<Any>) {

        val d = payload as D
        val pair = target as TaskCompletionSource<*>
        synchronized(d.f) {
            d.e.remove(pair)
        }
    }

     override fun onValidationError(error: Map<String?, String?>) {
        val activity = target as SubscriptionPaymentActivity_Depricated
        // Any exception while switching views is swallowed so the log line below still runs.
        try {
            error.toString()
            (activity.binding.paymentDetailsLayout.root as RelativeLayout).visibility = View.GONE
            activity.binding.processingView.visibility = View.GONE
            (activity.binding.paymentModeLayout.root as RelativeLayout).visibility = View.GONE
            activity.binding.failureView.visibility = View.VISIBLE
            activity.binding.retryView.visibility = View.VISIBLE
            activity.showMessage("Transaction Failed")
            if (!activity.isFinishing && !activity.isDestroyed && ProgressDialogHelper.isShowing()) ProgressDialogHelper.dismiss()
        } catch (ignored: java.lang.Exception) {
        }
        // Missing "field" or "description" keys print as null.
        Log.e("com.example", "Validation failed: ${error["field"]} ${error["description"]}")
    }

     override fun onValidationSuccess() {
        val activity = target as SubscriptionPaymentActivity_Depricated
        // The progress dialog goes up before submission, and this method dismisses it only if
        // submit throws.
        ProgressDialogHelper.show(activity)
        try {
            (activity.binding.paymentDetailsLayout.root as RelativeLayout).visibility = View.GONE
            (activity.binding.paymentModeLayout.root as RelativeLayout).visibility = View.GONE
            activity.binding.processingView.visibility = View.VISIBLE


            // A non-JSONObject payload or a failing submit lands in the catch, which shows the
            // failure and retry views as a validation error does but leaves paymentModeLayout as
            // it is.
            activity.razorpay.submit(payload as JSONObject, activity)
        } catch (e: Exception) {

            (activity.binding.paymentDetailsLayout.root as RelativeLayout).visibility = View.GONE
            activity.binding.processingView.visibility = View.GONE
            activity.binding.failureView.visibility = View.VISIBLE
            activity.binding.retryView.visibility = View.VISIBLE
            activity.showMessage("Transaction Failed")
            if (!activity.isFinishing && !activity.isDestroyed && ProgressDialogHelper.isShowing()) ProgressDialogHelper.dismiss()
            e.message
        }
    }
}
