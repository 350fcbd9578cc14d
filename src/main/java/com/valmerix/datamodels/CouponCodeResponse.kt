package com.valmerix.datamodels

/** The user's own referral code as the backend gives it (getUserSpecificCouponCode); status 200 when given. */
class CouponCodeResponse(val status: Int = 0, val couponCode: String? = null)
