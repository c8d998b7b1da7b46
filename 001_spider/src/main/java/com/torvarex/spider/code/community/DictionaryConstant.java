/*
 * Dictionary category codes as three-digit zero-padded strings with Chinese names. The codes are
 * not contiguous and skip from 002 to 008.
 */
package com.torvarex.spider.code.community;

public enum DictionaryConstant {
    CATALOG("001", "栏目"),
    CERTIFIED_DATA("002", "认证资料"),
    TAB("008", "模块权限"),
    AUTHOR_TYPE("009", "作者类型"),
    COMMENT_METARIAL_RELATION("010", "评论的素材关系")


    ;
    private String code;
    private String message;

    DictionaryConstant(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Uses String.equals, so "8" does not match "008". A null or unknown code returns null rather
     * than throwing.
     */
    public static String getMessage(String code) {
        for (DictionaryConstant dictionaryConstant : DictionaryConstant.values()) {
            if (dictionaryConstant.getCode().equals(code)) {
                return dictionaryConstant.message;
            }
        }
        return null;
    }
}
