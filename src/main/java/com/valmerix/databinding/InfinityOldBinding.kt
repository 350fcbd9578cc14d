package com.valmerix.databinding

/** The older infinity banner of the recommended content is the ad banner card (banner_ad). */
typealias InfinityOldBinding = BannerAdBinding
