/*
 * Forwards each message to the course screen's submitRating with a rating of 2.
 */
package com.valmerix.Course

import com.valmerix.Course.callbacks.MessageCallback

class CourseMessageCallbackTwo(val activity: CourseActivity) : MessageCallback {
    override fun showMessage(msg: String) {
        activity.submitRating(msg, 2f)
    }
}
