package com.valmerix.datamodels

/** A study package on sale: a bundle of courses under its name and the name it is shown by. */
class StudyPackage(val bundleId: Int = 0, val name: String? = null, val displayName: String? = null)
