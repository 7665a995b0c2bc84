package com.velmetia.paizhaofanyi.network.token.exception;

/**
 * token失效异常
 */
public class TokenInvalidException extends RuntimeException {
}
