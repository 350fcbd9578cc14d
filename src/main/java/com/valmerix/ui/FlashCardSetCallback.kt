package com.valmerix.ui

import com.valmerix.model.FlashCardSet
import com.valmerix.retrofit2.ResponseResolver

/** The flash-card set's reply: the screen's view model takes it and the screen shows it. */
class FlashCardSetCallback(private val activity: FlashCardActivityNew, params: String) :
    ResponseResolver<FlashCardSet?>(activity, true, "getFlashCardSlides", params) {
    override fun success(set: FlashCardSet?) {
        if (set != null) activity.viewModel.flashCardSet.value = set
    }
}
