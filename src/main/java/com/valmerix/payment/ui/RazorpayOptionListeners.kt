package com.valmerix.payment.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.razorpay.PaymentMethodsCallback
import org.json.JSONObject
import kotlin.math.roundToLong

/**
 * The payment methods Razorpay offers for the key: the banks of its net banking and the cardless
 * EMI providers become the option screen's lists (names shown, codes kept).
 */
class RazorpayPaymentMethodsCallback(private val activity: PaymentOtherOptionActivity) : PaymentMethodsCallback {
    override fun onPaymentMethodsReceived(result: String) {
        val methods = JSONObject(result)
        activity.optionsAdapter = adapterOf(methods.optJSONObject("netbanking"), activity.bankCodes)
        activity.netBankingAdapter = adapterOf(methods.optJSONObject("cardless_emi"), activity.emiCodes)
    }

    override fun onError(error: String) {}

    private fun adapterOf(options: JSONObject?, codes: ArrayList<String>): ArrayAdapter<String> {
        codes.clear()
        val names = ArrayList<String>()
        options?.keys()?.forEach { code ->
            codes.add(code)
            names.add(options.optString(code, code))
        }
        return ArrayAdapter(activity, android.R.layout.simple_list_item_1, names)
    }
}

/** A bank picked from the net banking list pays the order through that bank. */
class CardOptionClickListener(
    private val activity: PaymentOtherOptionActivity, private val email: String?,
    private val contact: String?, private val orderId: String?
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val options = JSONObject()
        options.put("currency", activity.viewModel().currency)
        options.put("amount", (activity.payableAmount.toDouble() * 100).roundToLong())
        options.put("contact", contact)
        options.put("email", email)
        options.put("method", "netbanking")
        options.put("bank", activity.bankCodes[position])
        options.put("order_id", orderId)
        activity.submitPayment(options)
    }
}

/** A provider picked from the EMI list pays the order by cardless EMI. */
class OtherOptionClickListener(
    private val activity: PaymentOtherOptionActivity, private val email: String?,
    private val contact: String?, private val orderId: String?
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val options = JSONObject()
        options.put("currency", activity.viewModel().currency)
        options.put("amount", (activity.payableAmount.toDouble() * 100).roundToLong())
        options.put("contact", contact)
        options.put("email", email)
        options.put("method", "cardless_emi")
        options.put("provider", activity.emiCodes[position])
        options.put("order_id", orderId)
        activity.submitPayment(options)
    }
}

/** The Razorpay card form's card number, typed in groups of four digits. */
typealias CardNumberWatcher = com.valmerix.CardNumberTextWatcher
