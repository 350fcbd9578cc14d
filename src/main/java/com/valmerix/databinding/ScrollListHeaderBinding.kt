package com.valmerix.databinding

/** The header of a scrolling list screen (the category picker's toolbar): the toolbar's binding under the name CouponUnlockedSheetBinding gives it. */
typealias ScrollListHeaderBinding = ToolbarBinding
