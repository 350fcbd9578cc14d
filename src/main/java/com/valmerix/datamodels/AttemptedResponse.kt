package com.valmerix.datamodels

/** One page of the questions of an attempted test, and whether more pages follow. */
class AttemptedResponse(val questions: ArrayList<Question>?, val hasMore: Boolean)
