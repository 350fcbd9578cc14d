package com.valmerix.model

/** A flash-card set as getFlashCardSlides answers it. */
class FlashCardSet {
    var title: String? = null
    var headStyles: String? = null
    var slides: List<FlashCardSlidesRecord>? = null
    var saved: Boolean = false
}
