package com.valmerix.datamodels

/** A transaction as the backend keeps it after a payment: whether it is paid, and what it bought (url). */
class GiftInfo(val transactionId: String? = null, val status: String? = null, val url: String? = null)
