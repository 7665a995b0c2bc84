/*
 * Error carrying a status, taken from ExceptionHandle or from the server's returnCode, and a
 * message for the user. errorCode stays "-1" unless it is set after construction.
 */
package com.velmetia.paizhaofanyi.network;

/**
 * 服务器相应信息
 */
public class UserReadableException extends RuntimeException {

    public String status = "2";
    public String errorCode = "-1";
    public String message;

    public UserReadableException(String status, String message) {
        super(message);
        this.message = message;
        this.status = status;
    }
}
