package com.valmerix.datamodels

/** The user's preference values by name, which SaveUserPrefCoroutine sends as JSON (JSONValues). */
class ActivationDataLoader : HashMap<String, Any?>()
