/*
 * Lists five video transcoding states, each with an Integer code from 1 to 5; getCode returns that
 * code rather than the ordinal, e.g. NORMAL gives 4 while its ordinal is 3.
 */
package com.torvarex.spider.code.utils;

/**
 * 视频转码状态
 */
public enum VideoStatus {

    DELETE(1, "删除"),
    TRANSCODE_READY(2, "待转码"),
    TRANSCODING(3, "转码进行中"),
    NORMAL(4, "转码成功(正常使用)"),
    TRANSCODE_FAILUR(5, "转码失败");

    private Integer code;

    private String message;


    VideoStatus(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }
}
