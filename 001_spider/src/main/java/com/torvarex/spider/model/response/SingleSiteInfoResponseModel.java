/*
 * Response wrapper for the single-site query. Requester.querySingleSiteInfo checks its inherited
 * status code and then returns the site info.
 */
package com.torvarex.spider.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.torvarex.spider.model.SiteInfo;

/**
 * @Path: /station-query/getPrepareCrawlSite
 * @Description: 查询单个待抓取初始化任务相应模型
 */
public class SingleSiteInfoResponseModel extends BaseResponseModel {

    /**
     * Filled from the JSON key result; it stays null if that key is absent.
     */
    @JSONField(name = "result")
    private SiteInfo siteInfo;

    public SiteInfo getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(SiteInfo siteInfo) {
        this.siteInfo = siteInfo;
    }

    @Override
    public String toString() {
        return "SingleSiteInfoResponseModel(siteInfo=" + getSiteInfo() +
                ')';
    }
}
