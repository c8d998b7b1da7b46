/*
 * Request carrying a single site id, set through the one-argument constructor. The id is boxed, so
 * null is accepted and toString prints it as "null".
 */
package com.torvarex.spider.model.request;

/**
 * @Path: /station-query/getPrepareCrawlSite
 * @Description: 请求单个待抓取初始化任务请求模型
 */
public class SingleSiteInfoRequestModel {
    private Integer siteId;

    public SingleSiteInfoRequestModel(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "SingleSiteInfoRequestModel(siteId=" + getSiteId() + ')';
    }
}
