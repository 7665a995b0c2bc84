/*
 * Parcelable pair of payment channel type and description; writeToParcel and the Parcel
 * constructor both use the order type, then desc, and must stay in step.
 */
package com.velmetia.paizhaofanyi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayChannel implements Parcelable {
    public String type;
    public String desc;

    public PayChannel() {
    }

    protected PayChannel(Parcel in) {
        this.type = in.readString();
        this.desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayChannel> CREATOR = new Creator<PayChannel>() {
        @Override
        public PayChannel createFromParcel(Parcel source) {
            return new PayChannel(source);
        }

        @Override
        public PayChannel[] newArray(int size) {
            return new PayChannel[size];
        }
    };
}
