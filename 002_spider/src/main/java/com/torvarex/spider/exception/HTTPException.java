/*
 * Checked exception with no message or cause, so callers must catch it or declare it.
 */
package com.torvarex.spider.exception;

/**
 * 请求数据中心失败：响应的 statusCode 不是 200
 */
public class HTTPException extends Exception {

    public HTTPException() {
        super();
    }
}
