package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A class group (getClassDetail) with its leaderboard, as the class leaderboard's arguments carry it (as its JSON). */
class ClassDetails : Parcelable {
    var classLeaderBoardDetail: ClassTestDetails? = null
    var classId = 0
    private var className: String? = null
    var memberCount = 0
    var isLessThanMinUser = false

    /** The class's details as the group's settings screen takes them (this class itself). */
    fun detailBean(): ClassDetails = this

    fun getClassName(): String? = className

    fun setClassName(name: String?) {
        className = name
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<ClassDetails> {
        override fun createFromParcel(parcel: Parcel): ClassDetails = Gson().fromJson(parcel.readString(), ClassDetails::class.java)

        override fun newArray(size: Int) = arrayOfNulls<ClassDetails>(size)
    }
}
