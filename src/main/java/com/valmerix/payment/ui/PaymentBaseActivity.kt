package com.valmerix.payment.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The payment screen, as far as this build goes: the screen paywalls open with the plan and the
 * way of paying in the intent's extras. Its content comes with the payment screens.
 */
open class PaymentBaseActivity : AppCompatActivity()
