/*
 * Records one document translation job: its language pair, source and result paths, remote URL,
 * status and creation time. It can pass between Android components as a Parcel, so writeToParcel
 * and the Parcel constructor must keep their fields in the same order.
 */
package com.velmetia.paizhaofanyi.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * 文档翻译历史记录
 */
data class TransDocHistory(
    val id: String = UUID.randomUUID().toString(),
    val from: String,
    val to: String,
    var srcPath: String?,
    var dstPath: String?,
    var srcUrl: String = "",
    var status: Int,
    val time: Long = System.currentTimeMillis()
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null id, from, to or srcUrl
     * becomes an empty string, while the two paths stay nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(from)
        parcel.writeString(to)
        parcel.writeString(srcPath)
        parcel.writeString(dstPath)
        parcel.writeString(srcUrl)
        parcel.writeInt(status)
        parcel.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransDocHistory> {
        override fun createFromParcel(parcel: Parcel): TransDocHistory {
            return TransDocHistory(parcel)
        }

        override fun newArray(size: Int): Array<TransDocHistory?> {
            return arrayOfNulls(size)
        }
    }


}
