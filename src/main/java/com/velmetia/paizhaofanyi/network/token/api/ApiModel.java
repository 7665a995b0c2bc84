/*
 * Generic reply envelope filled by Gson: error code string, typed data, success flag.
 */
package com.velmetia.paizhaofanyi.network.token.api;

import com.google.gson.annotations.SerializedName;

public class ApiModel<T> {
    @SerializedName("errorCode")
    public String errorCode;
    public T data;
    public boolean success;
}
