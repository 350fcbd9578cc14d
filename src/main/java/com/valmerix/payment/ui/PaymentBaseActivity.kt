package com.valmerix.payment.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The plans and payment screen, as the screen the learn tab's paid banners start (extras such as
 * catId, catName, bundleId, source). The screen itself comes with the payments work; this class is
 * only that start's target.
 */
class PaymentBaseActivity : AppCompatActivity()
