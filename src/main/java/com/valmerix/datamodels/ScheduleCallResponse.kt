package com.valmerix.datamodels

/** The backend's answer to a call-back request (scheduleCallApi): what it says about the call. */
class ScheduleCallResponse {
    var message: String? = null
}
