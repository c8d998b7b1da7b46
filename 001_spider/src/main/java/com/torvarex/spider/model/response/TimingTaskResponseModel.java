/*
 * Response wrapper for the timing-task query, whose result is a list of sites rather than a single
 * site.
 */
package com.torvarex.spider.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.torvarex.spider.model.SiteInfo;

import java.util.List;

/**
 * @Path: /station-query/getPrepareCrawlSite
 * @Description: 查询定时抓取任务响应模型
 */
public class TimingTaskResponseModel extends BaseResponseModel {

    @JSONField(name = "result")
    private List<SiteInfo> siteInfos;

    /**
     * Returns the stored list itself. The list is null, not empty, when the response had no result
     * key.
     */
    public List<SiteInfo> getSiteInfos() {
        return this.siteInfos;
    }

    public void setSiteInfos(List<SiteInfo> siteInfos) {
        this.siteInfos = siteInfos;
    }

    @Override
    public String toString() {
        return "TimingTaskResponseModel(siteInfos=" + getSiteInfos() +
                ')';
    }
}
