/*
 * Reads the card form's four fields, checks them, and only then disables the tapped button and
 * hands a Razorpay options object to the activity's submitPayment. The amount, currency, contact,
 * email, description and order id come from the constructor and the activity, not from the form.
 */
package com.valmerix.home

import android.view.View
import android.widget.Toast
import com.valmerix.datamodels.PaymentResponse
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * The Razorpay card form's pay button: the card's name, number, expiry (MM/YY) and CVV pay the
 * order; an incomplete form is not submitted.
 */
class CardPaymentClickListener(
    private val activity: PaymentOtherOptionActivity, private val contact: String?, private val amount: String?,
    private val email: String?, private val orderId: String?, private val response: PaymentResponse?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val card = activity.binding().cardRazorPay!!
        val name = card.headerLayout!!.text.toString().trim()
        // Spaces or dashes are dropped, so "4111 1111 1111 1111" is kept as its 16 digits.
        val number = card.editTextCardNumber!!.text.toString().filter { it.isDigit() }
        // "08/27" becomes "0827"; the check below needs exactly these four digits.
        val expiry = card.footerLayout!!.text.toString().filter { it.isDigit() }
        val cvv = card.cardContainer!!.text.toString().trim()
        // Any single failing check stops the payment, and the button is left as it was.
        if (name.isEmpty() || number.length < 12 || expiry.length != 4 || cvv.length < 3) {
            Toast.makeText(activity, "Please enter valid card details", Toast.LENGTH_SHORT).show()
            return
        }
        activity.disableButtonClick(view)
        val options = JSONObject()
        options.put("currency", activity.viewModel().currency)
        // The payable amount goes in hundredths, rounded: "499.5" gives 49950.
        options.put("amount", (activity.payableAmount.toDouble() * 100).roundToLong())
        options.put("contact", contact)
        options.put("email", email)
        options.put("description", response?.description)
        options.put("method", "card")
        options.put("card[name]", name)
        options.put("card[number]", number)
        // "0827" splits into month "08" and year "27".
        options.put("card[expiry_month]", expiry.take(2))
        options.put("card[expiry_year]", expiry.drop(2))
        options.put("card[cvv]", cvv)
        options.put("order_id", orderId)
        activity.submitPayment(options)
    }
}
