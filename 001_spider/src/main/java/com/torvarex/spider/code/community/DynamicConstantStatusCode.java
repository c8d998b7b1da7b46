/*
 * Status codes for a dynamic's lifecycle. Codes 1 to 5 are the same moderation states as
 * CommentStatusConstant, 6 to 8 track transcoding, and 9 marks a draft.
 */
package com.torvarex.spider.code.community;

public enum DynamicConstantStatusCode {
    DOWN(1, "下线"),
    DELETE(2, "删除"),
    REVIEW(3, "待审核"),
    PASS(4, "审核通过"),
    UNPASS(5, "审核不通过"),
    TRANSCODE_READY(6, "准备转码"),
    TRANSCODING(7, "转码进行中"),
    TRANSCODE_FAILUR(8, "转码失败"),
    DRAFT(9, "草稿");

    private Integer code;
    private String message;

    DynamicConstantStatusCode(Integer code, String message) {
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
     * Both sides are Integer, so == compares references. For codes 1–9, autoboxed values come from
     * Integer's shared cache and match. A null code matches nothing and returns null.
     */
    public static String getMessage(Integer code) {
        for (DynamicConstantStatusCode dynamicConstantStatusCode : DynamicConstantStatusCode.values()) {
            if (dynamicConstantStatusCode.getCode() == code) {
                return dynamicConstantStatusCode.message;
            }
        }
        return null;
    }
}
