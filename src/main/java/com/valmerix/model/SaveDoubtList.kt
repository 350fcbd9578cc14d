package com.valmerix.model

/** A saved doubt: the saved-list screen's name for the saved-doubt item that its list screen shows. */
typealias SaveDoubtList = com.valmerix.datamodels.SavedData
