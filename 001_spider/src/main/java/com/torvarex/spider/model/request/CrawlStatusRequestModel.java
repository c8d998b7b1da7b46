/*
 * Mutable request body that describes one site's crawl outcome. It is filled through setters and
 * sent by Requester.updateCrawlStatus, which wraps a single instance in a list, serialises it to
 * JSON with fastjson and sends it with a PUT. The field names become the JSON keys as they stand.
 */
package com.torvarex.spider.model.request;

/**
 * @Path: /station-manage/updateSite
 * @Description: 更新抓取状态请求模型
 */
public class CrawlStatusRequestModel {

    /**
     * All fields are boxed types, so any value that is never set stays null rather than zero. By
     * default fastjson leaves null fields out of its output, so unset fields are not sent at all.
     */
    private Integer siteId;
    private String siteName;
    private Integer frequency;
    private Integer status;
    private Long crawlTime;
    private Long updateTime;
    private Integer repetition;

    public Integer getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getCrawlTime() {
        return crawlTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getRepetition() {
        return repetition;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCrawlTime(Long crawlTime) {
        this.crawlTime = crawlTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setRepetition(Integer repetition) {
        this.repetition = repetition;
    }

    /**
     * Lists every field through its getter; null values print as null.
     */
    @Override
    public String toString() {
        return "CrawlStatusRequestModel(" +
                "siteId=" + getSiteId() +
                ", siteName=" + getSiteName() +
                ", frequency=" + getFrequency() +
                ", status=" + getStatus() +
                ", crawlTime=" + getCrawlTime() +
                ", updateTime=" + getUpdateTime() +
                ", repetition=" + getRepetition() +
                ')';
    }
}
