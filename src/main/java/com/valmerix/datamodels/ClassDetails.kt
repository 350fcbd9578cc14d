package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A class group with its leaderboard, as the class leaderboard's arguments carry it (as its JSON). */
class ClassDetails : Parcelable {
    var classLeaderBoardDetail: ClassTestDetails? = null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<ClassDetails> {
        override fun createFromParcel(parcel: Parcel): ClassDetails = Gson().fromJson(parcel.readString(), ClassDetails::class.java)

        override fun newArray(size: Int) = arrayOfNulls<ClassDetails>(size)
    }
}
