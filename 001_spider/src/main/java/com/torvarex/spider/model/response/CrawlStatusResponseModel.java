package com.torvarex.spider.model.response;

/**
 * @Path: /station-manage/updateSite
 * @Description: 更新抓取状态响应模型
 */
public class CrawlStatusResponseModel extends BaseResponseModel {
}
