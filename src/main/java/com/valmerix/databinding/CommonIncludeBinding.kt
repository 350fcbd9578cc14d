package com.valmerix.databinding

/**
 * The placeholder and retry layout where a list form includes it (ItemDiscussTestBinding's and
 * PaymentOptionsBinding's variant 0; the category courses read it as PlaceholderRetryBinding).
 */
typealias CommonIncludeBinding = PlaceholderRetryBinding
