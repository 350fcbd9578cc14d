package androidx.compose.foundation.lazy

import android.util.Log
import com.razorpay.ValidateVpaCallback
import org.json.JSONObject

/**
 * The app's answer to Razorpay's UPI id check (the shrinker left it in this package): the
 * result is logged.
 */
class I : ValidateVpaCallback {
    override fun onResponse(response: JSONObject) {
        Log.d("RazorpayVpa", response.toString())
    }

    override fun onFailure() {
        Log.d("RazorpayVpa", "check failed")
    }
}
