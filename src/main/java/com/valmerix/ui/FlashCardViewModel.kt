package com.valmerix.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.model.FlashCardSet

/** The flash-card screen's state: the set once loaded, and whether it was opened to revise. */
class FlashCardViewModel : ViewModel() {
    var isFromRevise = false
    val flashCardSet = MutableLiveData<FlashCardSet>()
}
