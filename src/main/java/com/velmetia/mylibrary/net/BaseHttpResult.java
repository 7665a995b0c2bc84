package com.velmetia.mylibrary.net;

/**
 * The envelope every backend reply comes in: success, the error code and message, the return code
 * and the result of type T.
 */
public class BaseHttpResult<T> {
    /**
     * There are no setters, so these fields are set only by reflection, as a JSON mapper does.
     * Unset fields stay false or null.
     */
    private boolean success;
    private String errorCode;
    private String errorMsg;
    private String returnCode;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public T getResult() {
        return result;
    }
}
