package androidx.compose.runtime.collection

import android.content.Intent
import android.net.Uri
import com.valmerix.PaymentCardsActivity
import com.valmerix.callback.PaymentUrlCallback

/**
 * App code the shrinker parked under a Compose package: the payment cards screen's PhonePe
 * payment, which opens PhonePe's app at the payment's url; its result comes back on the screen's
 * request code.
 */
class e(private val activity: PaymentCardsActivity) : PaymentUrlCallback {
    override fun onUrlReceived(txnId: String) {
        activity.transactionId = txnId
    }

    override fun onPhonePeUrl(url: String) = activity.startActivityForResult(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.phonepe.app"), activity.requestCode)
}
