package com.velmetia.paizhaofanyi.network.token.exception;

/**
 * api请求处理异常
 */
public class ApiException extends RuntimeException {
}
