package com.valmerix.databinding

/**
 * The banner ItemDiscussTestBinding's list form (variant 0) keeps in ivDots: the ad banner card
 * (cardView, tvAdMainText, ..., tvStart), one thing with BannerAdBinding.
 */
typealias CardIncludeBinding = BannerAdBinding
