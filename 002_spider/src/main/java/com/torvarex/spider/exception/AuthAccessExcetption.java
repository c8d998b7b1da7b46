/*
 * Unchecked exception that carries a numeric error code next to its message; callers read the code
 * back with getCode.
 */
package com.torvarex.spider.exception;

/**
 * 认证异常，带错误码
 */
public class AuthAccessExcetption extends RuntimeException {

    private final int code;

    public AuthAccessExcetption(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
