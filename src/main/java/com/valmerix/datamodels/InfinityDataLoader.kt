package com.valmerix.datamodels

/** The user's gift values by name, which SaveUserPrefCoroutine sends as JSON (JSONValuesWithstring). */
class InfinityDataLoader : HashMap<String, Any?>()
