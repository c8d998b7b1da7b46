/*
 * Mutable holder for one configuration entry, a text value stored under a param key together with
 * the Date it last changed; HaiheConfigMapper reads and deletes these records by that param
 * string.
 */
package com.torvarex.spider.bean;

import java.util.Date;

public class HaiheConfig {

    private String param;

    private  String val;

    private Date updateTime;

    public HaiheConfig(){

    }

    /**
     * Stores the three arguments exactly as given, with no checks, so any of them may be null.
     */
    public HaiheConfig(String param, String val, Date updateTime) {
        this.param = param;
        this.val = val;
        this.updateTime = updateTime;
    }

    public String getParam() {
        return this.param;
    }

    public String getVal() {
        return this.val;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setParam(final String param) {
        this.param = param;
    }

    public void setVal(final String val) {
        this.val = val;
    }

    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    public String toString() {
        return "HaiheConfig(param=" + this.getParam() + ", val=" + this.getVal() + ", updateTime=" + this.getUpdateTime() + ")";
    }
}
