/*
 * Uniform response wrapper. The static factories take code and message from SystemContant: success
 * keeps the given data, and every failure carries null data.
 */
package com.torvarex.spider.base;

import com.torvarex.spider.code.SystemContant;

/**
 * 全局统一返回结果：code、msg 与数据
 */
public class ResultDTO<T> {

    private int code;

    private String msg;

    private T data;

    public ResultDTO() {
    }

    /**
     * Accepts any code. HttpUtil uses this constructor to pass an HTTP status and a response body
     * through code and msg.
     */
    public ResultDTO(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> ResultDTO<T> success() {
        // Delegates to success(null), so data is null while code and msg are the success values.
        return success(null);
    }

    public static <T> ResultDTO<T> success(T data) {
        return new ResultDTO<>(SystemContant.SPIDER_OK, SystemContant.SPIDER_OK_MSG, data);
    }

    public static <T> ResultDTO<T> fail() {
        // fail() chains to fail(msg) and then to fail(code, msg), each step filling in the default
        // error message or error code.
        return fail(SystemContant.SPIDER_ERROR_MSG);
    }

    public static <T> ResultDTO<T> fail(String msg) {
        return fail(SystemContant.SPIDER_ERROR, msg);
    }

    public static <T> ResultDTO<T> fail(int code, String msg) {
        return new ResultDTO<>(code, msg, null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultDTO(code=" + code + ", msg=" + msg + ", data=" + data + ")";
    }
}
