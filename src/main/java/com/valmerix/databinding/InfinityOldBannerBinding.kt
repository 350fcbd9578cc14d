package com.valmerix.databinding

/** The older infinity banner of the category courses is the ad banner card (banner_ad). */
typealias InfinityOldBannerBinding = BannerAdBinding
