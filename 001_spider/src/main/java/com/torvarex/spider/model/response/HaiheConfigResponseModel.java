/*
 * Response wrapper for the config query. The status fields come from BaseResponseModel, and
 * Requester.queryHaiheConfig reads the payload.
 */
package com.torvarex.spider.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.torvarex.spider.model.HaiheConfigModel;

/**
 * @Path: /haiheConfig-service/getHaiheConfig
 * @Description: 海合配置项信息响应模型
 */
public class HaiheConfigResponseModel extends BaseResponseModel {

    /**
     * Bound to the JSON key result. If the response has no result, this field stays null and the
     * caller receives null.
     */
    @JSONField(name = "result")
    private HaiheConfigModel haiheConfigModel;

    public HaiheConfigModel getHaiheConfigModel() {
        return haiheConfigModel;
    }

    public void setHaiheConfigModel(HaiheConfigModel haiheConfigModel) {
        this.haiheConfigModel = haiheConfigModel;
    }

    @Override
    public String toString() {
        return "HaiheConfigResponseModel(" +
                "haiheConfigModel=" + getHaiheConfigModel() +
                ')';
    }
}
