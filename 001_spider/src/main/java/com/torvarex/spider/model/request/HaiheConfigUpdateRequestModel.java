/*
 * Name-value pair built by Requester.updateHaiheConfig and serialised by fastjson into the POST
 * body, under the keys param and val.
 */
package com.torvarex.spider.model.request;

/**
 * @Path: /haiheConfig-service/updateHaiheConfig
 */
public class HaiheConfigUpdateRequestModel {
    private String param;
    private String val;

    /**
     * Both values are passed in when the object is built, and the setters can replace either one
     * afterwards.
     */
    public HaiheConfigUpdateRequestModel(String param, String val) {
        this.param = param;
        this.val = val;
    }

    public String getParam() {
        return param;
    }

    public String getVal() {
        return val;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return "HaiheConfigUpdateRequestModel(param=" + getParam() +
                ", val=" + getVal() +
                ')';
    }
}
