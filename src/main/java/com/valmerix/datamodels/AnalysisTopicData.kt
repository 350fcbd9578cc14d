package com.valmerix.datamodels

/** A topic of the user's analysis, as the activity screens observe it. */
class AnalysisTopicData
