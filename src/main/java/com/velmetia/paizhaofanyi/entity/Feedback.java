/*
 * Feedback holds one feedback category as a type code plus a display label, and build supplies the
 * fixed set of categories offered to the user. The object is Parcelable, so it can be passed
 * between Android components; writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.velmetia.paizhaofanyi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈
 */

public class Feedback implements Parcelable {
    public String content;
    public String type;

    /**
     * Returns a new mutable list on each call with seven categories in display order, each pairing
     * an upper-case type code with its Chinese label.
     */
    public static List<Feedback> build() {
        List<Feedback> data = new ArrayList<>();
        data.add(new Feedback("UI", "界面问题"));
        data.add(new Feedback("FUNCTION", "功能问题"));
        data.add(new Feedback("CONTENT", "内容问题"));
        data.add(new Feedback("ORDER", "订单问题"));
        data.add(new Feedback("PROD_SUGGEST", "产品建议"));
        data.add(new Feedback("OTHER", "其他问题"));
        data.add(new Feedback("ACCOUNT_CANCELLATION", "账号注销"));
        return data;
    }

    public Feedback(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public Feedback() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type before content; Feedback(Parcel) reads them back in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    protected Feedback(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
    }

    public static final Creator<Feedback> CREATOR = new Creator<Feedback>() {
        @Override
        public Feedback createFromParcel(Parcel source) {
            return new Feedback(source);
        }

        @Override
        public Feedback[] newArray(int size) {
            return new Feedback[size];
        }
    };
}
