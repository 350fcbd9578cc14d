/*
 * Forwards each message to the course screen's submitRating with a rating of 1.
 */
package com.valmerix.Course

import com.valmerix.Course.callbacks.MessageCallback

class CourseMessageCallbackOne(val activity: CourseActivity) : MessageCallback {
    override fun showMessage(msg: String) {
        activity.submitRating(msg, 1f)
    }
}
