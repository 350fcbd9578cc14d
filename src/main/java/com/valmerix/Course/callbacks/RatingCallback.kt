package com.valmerix.Course.callbacks

/** Given the feedback text the user submits from a rating sheet. */
interface RatingCallback {
    fun onSubmit(feedback: String)
}
