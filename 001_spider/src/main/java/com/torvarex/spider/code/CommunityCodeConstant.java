/*
 * Defines numeric error codes for community operations, each paired with a matching _MSG constant
 * that holds its Chinese message text. Interface fields are implicitly public static final, so
 * callers read them directly without an instance. Keeping the code and its message side by side
 * lets both go into one result together.
 */
package com.torvarex.spider.code;

public interface CommunityCodeConstant {
    /**
     * 错误常量编码
     */
    int INVALID_PARAMETER = 110001;
    String INVALID_PARAMETER_MSG = "无效的参数";
    /**
     * The codes jump from 110001 to 110021 and then rise by one per entry up to 110039, so the
     * next free value is 110040.
     */
    int DYNAMIC_ID_IS_EMPTY = 110021;
    String DYNAMIC_ID_IS_EMPTY_MSG = "dynamicId不能是空值";
    int COMMENT_IS_EMPTY = 110022;
    String COMMENT_IS_EMPTY_MSG = "评论类容不能为空值";
    int UN_PERMIT_COMMENT = 110023;
    String UN_PERMIT_COMMENT_MSG = "不允许评论";
    int UN_GET_USER_INFO = 110024;
    String UN_GET_USER_INFO_MSG = "无法获得用户信息";
    int DATA_FORMATTER_ERROR = 110025;
    String DATA_FORMATTER_ERROR_MSG = "数据格式异常";
    int HANDLE_RESULTSET_ERROR = 110026;
    String HANDLE_RESULTSET_ERROR_MSG = "处理结果集异常";
    int PARENT_ID_EMPTY = 110027;
    String PARENT_ID_EMPTY_MSG = "parentId 传入值为空";

    int COMMUNITY_ID_EMPTY = 110028;
    String COMMUNITY_ID_EMPTY_MSG = "communityId 参数为空";

    int USER_ID_EMPTY = 110029;
    String USER_ID_EMPTY_MSG = "userId 参数不能为空";

    int TENANT_ID_EMPTY = 110030;
    String TENANT_ID_EMPTY_MSG = "tenantId参数为空";

    int AUTHOR_TYPE_EMPTY = 110031;
    String AUTHOR_TYPE_EMPTY_MSG = "作者类型为空";

    /**
     * The codes from 110032 to 110035 describe account problems: a duplicate account, wrong
     * credentials, an account outside normal status, and an account not yet certified.
     */
    int REPEAT_ACCOUNT = 110032;
    String REPEAT_ACCOUNT_MSG = "重复的账号";

    int ACCOUNT_OR_PASSWORD_ERROR = 110033;
    String ACCOUNT_OR_PASSWORD_ERROR_MSG = "账户或密码有误";

    int ACCOUNT_STATUS_ERROR = 110034;
    String ACCOUNT_STATUS_ERROR_MSG = "用户不在正常使用状态内";

    int ACCOUNT_CERTIFICATION_ERROR = 110035;
    String ACCOUNT_CERTIFICATION_ERROR_MSG = "账户尚未认证通过";

    int SENSITIVE_WORDS_ERROR = 110036;
    String SENSITIVE_WORDS_ERROR_MSG = "包含敏感内容";

    int NO_THIS_CHILD_COMMUNITY_ERROR = 110037;
    String NO_THIS_CHILD_COMMUNITY_ERROR_MSG = "无对应的子社区";

    int PLATE_NAME_EMPTY_ERROR = 110038;
    String PLATE_NAME_EMPTY_ERROR_MSG = "palteName不能为空";

    int HOT_USER_EMPTY_ERROR = 110039;
    String HOT_USER_EMPTY_ERROR_MSG = "热门公众号列表为空";
}
