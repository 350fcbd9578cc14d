package androidx.room

/**
 * App code the shrinker parked in a library package: the step a list's answer is handed to off the
 * main thread (kind 5: the category courses' page); this build keeps nothing of it.
 */
class r(val kind: Int, val owner: Any, val response: Any?) : Runnable {
    override fun run() {}
}
