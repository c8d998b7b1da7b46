/*
 * Error codes and Chinese messages for utility operations: file upload and storage configuration,
 * video upload and transcoding, member-centre sync, required IDs and SMS delivery. Each int code
 * has a matching String message constant beside it.
 */
package com.torvarex.spider.code;

public interface UtilsCodeConstant {
    int UN_FIND_FILE = 80001;
    String UN_FIND_FILE_MSG = "没有文件需要上传";
    int CLOSE_EXCEPTION = 80002;
    String CLOSE_EXCEPTION_MSG = "关闭资源遇到异常";
    int UN_FIND_FILE_CONFIG = 80003;
    String UN_FIND_FILE_CONFIG_MSG = "查询不到存储配置";
    int IO_EXCEPTION = 80004;
    String IO_EXCEPTION_MSG = "上传遇到IO异常";
    int UPLOAD_SUCCESS_TRANSCODE_FAILURE = 80005;
    String UPLOAD_SUCCESS_TRANSCODE_FAILURE_MSG = "视频上传成功，调用转码失败";
    int VIDEO_UPLOAD_FAILURE = 80006;
    String VIDEO_UPLOAD_FAILURE_MSG = "视频上传失败";
    int  MEMBER_SYNCHRONIZE_FAILURE= 80007;
    String  MEMBER_SYNCHRONIZE_FAILURE_MSG= "同步会员中心失败";
    int  MEMBER_SYNCHRONIZE_UNUSERID_FAILURE= 80008;
    String  MEMBER_SYNCHRONIZE_UNUSERID_FAILURE_MSG= "同步会员中心user_Id不能";
    int  USER_ID_IS_NULL_FAILURE= 80009;
    String  USER_ID_IS_NULL_FAILURE_MSG= "用户ID不能为空";
    int  UN_USER_INFO_FAILURE= 80010;
    String  UN_USER_INFO_FAILURE_MSG= "查询不到用户信息";
    int  UN_FILE_ID_FAILURE= 80011;
    String  UN_FILE_ID_FAILURE_MSG= "文件ID不能为空";
    /**
     * From here on, each message constant adds _FAILURE before _MSG, so DATA_DOES_NOT_EXIST pairs
     * with DATA_DOES_NOT_EXIST_FAILURE_MSG.
     */
    int  DATA_DOES_NOT_EXIST= 80012;
    String  DATA_DOES_NOT_EXIST_FAILURE_MSG= "数据不存在";
    int  TENANT_ID_NOT_EXIST= 80013;
    String  TENANT_ID_NOT_EXIST_FAILURE_MSG= "租户ID不能为空";

    int  ARTICLE_ID_NOT_EXIST= 80014;
    String  ARTICLE_ID_NOT_EXIST_FAILURE_MSG= "文稿ID不能为空";

    int  MOBILE_NOT_EXIST= 80015;
    String  MOBILE_NOT_EXIST_FAILURE_MSG= "电话号码不能为空";

    /**
     * These last two codes have six digits (800016, 800017) and fall outside the 80001–80015
     * range, so match them by their exact value.
     */
    int  FLY_STREAM_SYNCHRONIZE_FAILURE= 800016;
    String  FLY_STREAM_SYNCHRONIZE_FAILURE_MSG= "同步飞流失败";

    int  MEMBER_SMS_SEND= 800017;
    String  MEMBER_SMS_SEND_MSG= "下发短信失败";
}
