/*
 * Extra details of a content item, read from JSON by Gson under the keys named in @SerializedName
 * and passed between components as Serializable; every field has a default value.
 */
package com.valmerix.contentLearn.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContentExtraDetails(
    @Expose
    @SerializedName("isInfinity")
    var infinity: Boolean = false,


    @Expose
    @SerializedName("currentbundleId")
    val currentBundleId: Int = 0,
    @Expose
    @SerializedName("baseCouId")
    var baseCouId: String ?= null,
    var subCouId:String ?= null,
    var subCouName:String ?= null,
    @Expose
    @SerializedName("yt_channelTitle")
    val ytChannelTitle: String ?= null,
):Serializable {
    /**
     * Labels fields by their JSON keys and also prints the fixed text rated=null, isFollow=false
     * and couId=null, which come from no field here.
     */
    override fun toString(): String {
        return "ContentExtraDetails(isInfinity=" + infinity +
                ", rated=null, isFollow=false, currentbundleId=" + currentBundleId +
                ", couId=null, baseCouId=" + baseCouId +
                ", subCouId=" + subCouId +
                ", subCouName=" + subCouName +
                ", yt_channelTitle=" + ytChannelTitle + ')'
    }
}
