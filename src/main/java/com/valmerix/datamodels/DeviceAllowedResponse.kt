package com.valmerix.datamodels

import com.google.gson.annotations.SerializedName

/** The backend's answer to a device report: whether the device is blocked, and its UUID. */
class DeviceAllowedResponse(
    @SerializedName("isBlocked")
    val isBlocked: Boolean = false,
    @SerializedName("uuid")
    val UUID: String? = null
)
