/*
 * Two token error codes, matched as digit substrings inside reply errorCode strings.
 */
package com.velmetia.paizhaofanyi.network.token.api;

public class ErrorCode{

    public static final int TOKEN_NOT_EXIST = 9990;
    public static final int TOKEN_INVALID = 9991;
}
