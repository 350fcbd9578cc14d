package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A class test's leaderboard: the members' results and their averages; statusCode 400 carries only
 * a message. It travels to the tabs in a Bundle as its JSON.
 */
class ClassTestDetails : Parcelable {
    private var statusCode = 0
    private var message: String? = null
    private var resultList: ArrayList<Result> = ArrayList()
    private var averageAccuracy: String? = null
    private var averageTime: String = ""
    private var totalAttempts = 0

    /** One member's attempt: marks and accuracy (percent). */
    class Result {
        var userName: String? = null
        var marks = 0.0
        var accuracy = 0.0
    }

    fun getStatusCode() = statusCode

    fun getMessage() = message

    fun getResultList() = resultList

    fun getAverageAccuracy() = averageAccuracy

    /** As "12m 30s". */
    fun getAverageTime() = averageTime

    fun getTotalAttempts() = totalAttempts

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<ClassTestDetails> {
        override fun createFromParcel(parcel: Parcel): ClassTestDetails =
            Gson().fromJson(parcel.readString(), ClassTestDetails::class.java)

        override fun newArray(size: Int) = arrayOfNulls<ClassTestDetails>(size)
    }
}
