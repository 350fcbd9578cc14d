/*
 * Suspend function object that calls getContenExtatDetails on the given activity when run in a
 * coroutine.
 */
package com.valmerix.activity

import kotlinx.coroutines.CoroutineScope

class ContentDetailsCoroutine(private val activity: ContentDisplayActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getContenExtatDetails()
    }
}
