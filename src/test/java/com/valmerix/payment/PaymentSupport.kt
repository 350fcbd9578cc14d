package com.valmerix.payment

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment

/** Leaves a failed payment of Valmerix Infinity's 12 months (seed bundle 25001) in the preferences, as the plans screen does. */
fun failedPayment(upiGateway: Int = 8) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("failed_catid", "25001").putString("failed_cat_name", "Infinity").putString("failed_courseid", "0")
        .putInt("failed_purchased_type", 2).putString("failed_currency_type", "INR").putString("failed_currency_symbol", "₹")
        .putString("failed_actual_amount", "2499").putString("failed_final_amount", "1499")
        .putString("failed_bundle_title", "Valmerix Infinity").putString("failed_bundle_end_date", "12 Months")
        .putInt("failed_default_payment_gateway_gpay", upiGateway).commit()
}
