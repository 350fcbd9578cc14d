/*
 * One topic mark in a video, read by Gson: its start time, topic text and a bold flag defaulting
 * to false.
 */
package com.valmerix.contentLearn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoParts(
    @Expose
    @SerializedName("startTime")
    var startTime: Int,
    @Expose
    @SerializedName("topic")
    val topic: String,
    @Expose
    @SerializedName("isBold")
    var isBold:Boolean=false
)
