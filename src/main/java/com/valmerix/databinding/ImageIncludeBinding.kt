package com.valmerix.databinding

/**
 * The banner ItemDiscussTestBinding's list form (variant 0) keeps in llAllShare, which its caller
 * binds with BannerAdBinding.bind: one thing with BannerAdBinding, under that caller's names
 * (layout, rootView, title, ... price).
 */
typealias ImageIncludeBinding = BannerAdBinding
