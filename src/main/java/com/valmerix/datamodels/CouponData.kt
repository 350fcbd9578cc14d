package com.valmerix.datamodels

/** A coupon on offer for a plan: its code, what it takes off the price and its line. */
class CouponData(val couponCode: String = "", val discount: Double = 0.0, val title: String? = null)
