/*
 * Authentication error codes 10001 to 10004, each paired with a message; TokenJobsTest checks that
 * token failures raise AuthAccessExcetption carrying these codes.
 */
package com.torvarex.spider.auth.constant;

/**
 * 认证错误码
 */
public enum AuthErrorCodeConstant {
    UN_PARAMETER_INCOMPLETE(10001, "参数不完整"),
    INVALID_REFRESH_TOKEN(10002, "无效的refresh_token"),
    INVALID_ACCESS_TOKEN(10003, "无效的access_token"),
    REACQUIRE_TOKEN(10004, "会话已失效，请重新获取token");

    private final int code;
    private final String message;

    AuthErrorCodeConstant(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
