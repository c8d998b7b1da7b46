/*
 * Comment moderation states with codes 1 to 5 and Chinese labels that can be looked up by number.
 */
package com.torvarex.spider.code.community;

/**
 * 评论状态
 */
public enum CommentStatusConstant {
    DOWN(1, "下线"), DELETE(2, "删除"), REVIEW(3, "待审核"), PASS(4, "审核通过"), UNPASS(5, "审核不通过");

    private Integer code;
    private String message;

    CommentStatusConstant(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Scans values() in order. getCode() is unboxed to compare with the int argument, so the match
     * is numeric, and any code outside 1–5 returns null.
     */
    public static String getMessage(int code) {
        for (CommentStatusConstant dynamicConstantStatusCode : CommentStatusConstant.values()) {
            if (dynamicConstantStatusCode.getCode() == code) {
                return dynamicConstantStatusCode.message;
            }
        }
        return null;
    }
}
