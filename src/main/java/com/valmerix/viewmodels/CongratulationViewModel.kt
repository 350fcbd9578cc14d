package com.valmerix.viewmodels

import androidx.lifecycle.ViewModel

/** The payment-success screen's view model; the screen keeps nothing in it. */
class CongratulationViewModel : ViewModel()
