package com.torvarex.spider.model.response;

/**
 * @Path: /haiheConfig-service/updateHaiheConfig
 * @Description: 更新海合配置项响应模型
 */
public class HaiheConfigUpdateResponseModel extends BaseResponseModel {
}
