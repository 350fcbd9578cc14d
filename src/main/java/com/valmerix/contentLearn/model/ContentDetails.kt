package com.valmerix.contentLearn.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A piece of a course's content as the backend gives it to the content screens: a document ("t":
 * its text as HTML in data; "p": a PDF, base64 in data) or a video ("v", "c": its address in url,
 * its chapters in timeline). limitReached: the course is paid for and the user has not bought it.
 * extraDetails arrive later (the course it belongs to, the user's plan).
 */
data class ContentDetails(
    @SerializedName("conId") val conId: Long = 0,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("courseId") val courseId: String? = null,
    @SerializedName("chapterName") val chapterName: String? = null,
    @SerializedName("data") val data: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("views") val views: Int = 0,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("timeline") val timeline: ArrayList<VideoParts>? = null,
    @SerializedName("limitReached") val limitReached: Boolean = false,
    var extraDetails: ContentExtraDetails? = null,
) : Serializable
