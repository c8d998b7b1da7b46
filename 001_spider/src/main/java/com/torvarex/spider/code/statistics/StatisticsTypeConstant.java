/*
 * Enumerates twelve statistics kinds, each pairing an Integer code with a Chinese label; codes run
 * 1 to 12 in declaration order, so a constant's code is its ordinal plus one, e.g. READ_RANK has
 * ordinal 5 and code 6.
 */
package com.torvarex.spider.code.statistics;

public enum StatisticsTypeConstant {

    DYNAMIC_COLLECT(1, "动态汇总"),
    COMMENT_COLLECT(2, "评论汇总"),
    DYNAMIC_RANK(3, "动态榜单"),
    COMMENT_RANK(4, "评论榜单"),
    FANS_RANK(5, "粉丝"),
    READ_RANK(6, "阅读"),
    READ_COLLECT(7, "访问量"),
    ACTIVE_COLLECT(8, "活跃用户"),
    AUTHOR_FANS_COLLECT(9, "用户粉丝数统计"),
    AUTHOR_READ_COLLECT(10, "用户阅读数统计"),
    AUTHOR_COMMENT_COLLECT(11, "用户评论数统计"),
    AUTHOR_PRESS_COLLECT(12, "用户点赞数统计");


    /**
     * The constructor boxes the int argument into this Integer, so getCode never returns null.
     */
    private Integer code;

    private String message;

    StatisticsTypeConstant(int code, String message) {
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
