package com.velmetia.paizhaofanyi.network.token.exception;

/**
 * token不存在
 */
public class TokenNotExistException extends RuntimeException {
}
