/*
 * Pairs each system status code with a _MSG text. 200 marks success and 400 a generic failure,
 * while the 8xx codes separate login and account states and 900 marks missing community data.
 */
package com.torvarex.spider.code;

/**
 * 描述:全局统一ResultDTO错误码
 */
public interface SystemContant {
    /**
     * 正常的错误码
     */
    int SPIDER_OK = 200;
    String SPIDER_OK_MSG = "操作成功";


    /**
     * 错误的编码
     */
    int SPIDER_ERROR = 400;
    String SPIDER_ERROR_MSG = "操作失败";

    /**
     * 未登陆
     */
    int SPIDER_UN_USER = 800;
    String SPIDER_UN_USER_MSG = "用户未登录";

    /**
     * 800, 810 and 820 carry identical message text, so callers must tell them apart by the
     * number, not by the message.
     */
    int SPIDER_UN_ADMIN = 810;
    String SPIDER_UN_ADMIN_MSG = "用户未登录";

    int SPIDER_UN_AUTHOR = 820;
    String SPIDER_UN_AUTHOR_MSG = "用户未登录";

    /**
     * 用户冻结
     */
    int SPIDER_FREEZE_USER = 801;
    String SPIDER_FREEZE_USER_MSG = "此账号已被冻结";

    /**
     * 用户删除
     */
    int SPIDER_DELETE_USER = 802;
    String SPIDER_DELETE_USER_MSG = "此账号已被删除";

    /**
     * 登录删除
     */
    int SPIDER__CON_DELETE_USER = 803;
    /**
     * 802 and 803 also share one message.
     */
    String SPIDER__CON_DELETE_USER_MSG = "此账号已被删除";

    int SPIDER_UN_COMMUNITY = 900;
    String SPIDER_UN_COMMUNITY_MSG = "无社区信息";

}
