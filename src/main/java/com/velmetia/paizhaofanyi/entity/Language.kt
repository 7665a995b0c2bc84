/*
 * Describes one language by initial, display name, code and detect flag, and is Parcelable so it
 * can be passed between Android components. The default values make up the auto-detect entry,
 * which AppUtils gets when it parses "{}".
 */
package com.velmetia.paizhaofanyi.entity

import android.os.Parcel
import android.os.Parcelable

data class Language constructor(
    val initial: String = "",
    val name: String = "自动检测",
    val code: String = "auto",
    val detect: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them, and turns a null string into
     * an empty one, so changing either method means changing both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(initial)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeByte(if (detect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
