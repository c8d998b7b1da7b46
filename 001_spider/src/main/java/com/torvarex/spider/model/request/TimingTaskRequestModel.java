/*
 * Query body for the timing-task lookup. Requester.queryTimingTask builds one from its three
 * arguments and serialises it with fastjson for the POST.
 */
package com.torvarex.spider.model.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @Path: /station-query/getPrepareCrawlSite
 * @Description: 查询定时抓取任务请求模型
 */
public class TimingTaskRequestModel {

    private String type;
    private String active;
    /**
     * The JSON key is the lowercase pagetype, not pageType. For example, a value P is sent as
     * "pagetype":"P", alongside the type and active keys.
     */
    @JSONField(name = "pagetype")
    private String pageType;

    public TimingTaskRequestModel(String type, String active, String pageType) {
        this.type = type;
        this.active = active;
        this.pageType = pageType;
    }

    public String getType() {
        return type;
    }

    public String getActive() {
        return active;
    }

    public String getPageType() {
        return pageType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    @Override
    public String toString() {
        return "TimingTaskRequestModel(" +
                "type=" + getType() +
                ", active=" + getActive() +
                ", pageType=" + getPageType() +
                ')';
    }
}
