package com.valmerix.activity

import android.app.Dialog

/** The base of the Infinity subscription screen: its progress dialog, which the screen makes and shows. */
abstract class PaymentBaseActivity3 : BaseActivity() {
    lateinit var progressDialog: Dialog

    abstract fun showProgressDialog()
}
