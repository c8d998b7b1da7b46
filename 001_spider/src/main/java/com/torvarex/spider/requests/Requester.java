/*
 * Client for the document data center's station and configuration endpoints. Each public method
 * takes the same path: build a request model, serialise it with fastjson, send it through HttpUtil
 * to a URL from UrlConstants, and parse the response text into the matching response model. It
 * throws HTTPException when parsing yields null or the status code is not 200. The class keeps no
 * state between calls. The timing-task query and the single-site query post to the same path and
 * differ only in their request bodies.
 */
package com.torvarex.spider.requests;

import com.alibaba.fastjson.JSON;
import com.torvarex.spider.exception.HTTPException;
import com.torvarex.spider.model.HaiheConfigModel;
import com.torvarex.spider.model.SiteInfo;
import com.torvarex.spider.model.request.CrawlStatusRequestModel;
import com.torvarex.spider.model.request.HaiheConfigRequestModel;
import com.torvarex.spider.model.request.HaiheConfigUpdateRequestModel;
import com.torvarex.spider.model.request.SingleSiteInfoRequestModel;
import com.torvarex.spider.model.request.TimingTaskRequestModel;
import com.torvarex.spider.model.response.CrawlStatusResponseModel;
import com.torvarex.spider.model.response.HaiheConfigResponseModel;
import com.torvarex.spider.model.response.HaiheConfigUpdateResponseModel;
import com.torvarex.spider.model.response.SingleSiteInfoResponseModel;
import com.torvarex.spider.model.response.TimingTaskResponseModel;
import com.torvarex.spider.util.HttpUtil;

import java.util.Collections;
import java.util.List;

/**
 * @Description: HTTP请求类，请求文档数据中心
 */
public class Requester {

    /**
     * 请求定时任务
     *
     * @param type     定时任务的Key:type
     * @param active   定时任务的Value:active
     * @param pageType 定时任务的Value:pagetype
     * @return 定时任务信息列表
     * @throws HTTPException HTTP请求异常
     */
    public List<SiteInfo> queryTimingTask(final String type, final String active, final String pageType) throws HTTPException {
        // The three arguments become the JSON keys type, active and pagetype; see
        // TimingTaskRequestModel for the renamed key.
        TimingTaskRequestModel timingTaskRequestModel = new TimingTaskRequestModel(type, active, pageType);
        String requestBody = JSON.toJSONString(timingTaskRequestModel);
        // 完成POST请求
        String responseBody = this.doPost(UrlConstants.QUEUE_TIMING_TASK_REQUEST_PATH, requestBody);
        TimingTaskResponseModel timingTaskResponseModel = JSON.parseObject(responseBody, TimingTaskResponseModel.class);
        // The null case covers an empty response body, which fastjson parses to null. Any status
        // other than 200, such as 500, is reported as the same bare HTTPException with no detail.
        if (timingTaskResponseModel == null || timingTaskResponseModel.getStatusCode() != 200) {
            throw new HTTPException();
        }
        // May return null when the response carried no result, so callers must handle null as well
        // as an empty list.
        return timingTaskResponseModel.getSiteInfos();
    }

    /**
     * 更新爬虫采集结果
     *
     * @param crawlStatus 需要更新的内容
     * @throws HTTPException HTTP请求异常
     */
    public void updateCrawlStatus(final CrawlStatusRequestModel crawlStatus) throws HTTPException {
        // 接口接收列表
        String requestBody = JSON.toJSONString(Collections.singletonList(crawlStatus));
        // 完成PUT请求
        String responseBody = this.doPut(UrlConstants.UPDATE_CRAWL_STATUS_REQUEST_PATH, requestBody);
        // The crawl status update reads no result payload. Success means only that the response
        // parsed and reported status 200.
        CrawlStatusResponseModel crawlStatusResponseModel = JSON.parseObject(responseBody, CrawlStatusResponseModel.class);
        if (crawlStatusResponseModel == null || crawlStatusResponseModel.getStatusCode() != 200) {
            throw new HTTPException();
        }
    }

    /**
     * 请求单个待抓取初始化任务
     *
     * @param siteId 站点id
     * @return 单个站点信息
     * @throws HTTPException HTTP请求异常
     */
    public SiteInfo querySingleSiteInfo(final Integer siteId) throws HTTPException {
        // Uses the same endpoint as queryTimingTask, but the body is built from the site id.
        SingleSiteInfoRequestModel singleSiteInfoRequestModel = new SingleSiteInfoRequestModel(siteId);
        String requestBody = JSON.toJSONString(singleSiteInfoRequestModel);
        // 完成POST请求
        String responseBody = this.doPost(UrlConstants.QUEUE_SINGLE_SITE_INFO_REQUEST_PATH, requestBody);
        SingleSiteInfoResponseModel singleSiteInfoResponseModel = JSON.parseObject(responseBody, SingleSiteInfoResponseModel.class);
        if (singleSiteInfoResponseModel == null || singleSiteInfoResponseModel.getStatusCode() != 200) {
            throw new HTTPException();
        }
        System.out.println(singleSiteInfoResponseModel.getSiteInfo());
        // Returns the site info from the result key, or null if the response had none.
        return singleSiteInfoResponseModel.getSiteInfo();
    }

    /**
     * 请求海合配置项信息
     *
     * @param param 配置项名
     * @return 海合配置项信息
     * @throws HTTPException HTTP请求异常
     */
    public HaiheConfigModel queryHaiheConfig(final String param) throws HTTPException {
        // The body is built from the config item name alone.
        HaiheConfigRequestModel haiheConfigRequestModel = new HaiheConfigRequestModel(param);
        String requestBody = JSON.toJSONString(haiheConfigRequestModel);
        // 完成POST请求
        String responseBody = this.doPost(UrlConstants.QUEUE_HAIHE_CONFIG_REQUEST_PATH, requestBody);
        HaiheConfigResponseModel haiheConfigResponseModel = JSON.parseObject(responseBody, HaiheConfigResponseModel.class);
        if (haiheConfigResponseModel == null || haiheConfigResponseModel.getStatusCode() != 200) {
            throw new HTTPException();
        }
        // Null here means the call succeeded but the response carried no result for that name.
        return haiheConfigResponseModel.getHaiheConfigModel();
    }

    /**
     * 更新海合配置项参数
     *
     * @param param 需要更新的配置项名
     * @param val   需要更新的配置项值
     * @throws HTTPException HTTP请求异常
     */
    public void updateHaiheConfig(final String param, final String val) throws HTTPException {
        HaiheConfigUpdateRequestModel haiheConfigUpdateRequestModel = new HaiheConfigUpdateRequestModel(param, val);
        String requestBody = JSON.toJSONString(haiheConfigUpdateRequestModel);
        // 完成POST请求
        String responseBody = this.doPost(UrlConstants.UPDATE_HAIHE_CONFIG_REQUEST_PATH, requestBody);
        // The response is parsed only for the status check; the returned model is otherwise
        // discarded.
        HaiheConfigUpdateResponseModel haiheConfigUpdateResponseModel = JSON.parseObject(responseBody, HaiheConfigUpdateResponseModel.class);
        if (haiheConfigUpdateResponseModel == null || haiheConfigUpdateResponseModel.getStatusCode() != 200) {
            throw new HTTPException();
        }
    }

    /**
     * 构造POST请求
     *
     * @param url         请求文档数据中心
     * @param requestBody POST请求的请求体
     * @return 返回测响应体中的文本信息(String)
     */
    private String doPost(final String url, final String requestBody) {
        // Both helpers return the msg text of HttpUtil's result, which the callers treat as the
        // raw JSON response body.
        return HttpUtil.post(url, requestBody).getMsg();
    }

    /**
     * 构造PUT请求
     *
     * @param url         请求文档数据中心
     * @param requestBody PUT请求的请求体
     * @return 返回测响应体中的文本信息(String)
     */
    private String doPut(final String url, final String requestBody) {
        // Used only by updateCrawlStatus, which sends its one-element JSON array this way.
        return HttpUtil.put(url, requestBody).getMsg();
    }

}
