package com.valmerix.datamodels

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** An exam category (or a group of them, such as "Entrance Exams"); its id is text, "-1" none. */
class Category : Serializable, Parcelable {
    var id: String? = null
    var name: String? = null

    /** The search screens' name for [name]. */
    val catName: String? get() = name

    constructor()

    /** A category as another user's profile lists it (its level and picture are not kept). */
    constructor(id: String?, level: Int, name: String?, image: String?) {
        this.id = id
        this.name = name
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        /** The search screens hand the categories to their tabs in a Bundle. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel) = Category().apply {
                id = source.readString()
                name = source.readString()
            }

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
