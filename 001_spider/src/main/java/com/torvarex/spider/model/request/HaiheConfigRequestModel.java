/*
 * Request body holding one string parameter, with a plain getter, a setter and a toString in
 * Lombok's style. Only the one-argument constructor is declared.
 */
package com.torvarex.spider.model.request;

/**
 * @Path: /haiheConfig-service/getHaiheConfig
 */
public class HaiheConfigRequestModel {
    private String param;

    public HaiheConfigRequestModel(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "HaiheConfigRequestModel(param=" + getParam() + ')';
    }
}
