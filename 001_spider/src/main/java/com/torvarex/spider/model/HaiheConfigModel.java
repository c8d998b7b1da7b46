/*
 * Carries a config entry like HaiheConfig, but with updateTime as a Long instead of a Date; no
 * conversion between the two appears here.
 */
package com.torvarex.spider.model;

public class HaiheConfigModel {

    /**
     * ID
     */
    private  String param;
    /**
     * 更新时间
     */
    private Long updateTime;
    /**
     * 数值
     */
    private String val;

    public String getParam() {
        return this.param;
    }

    /**
     * updateTime is a boxed Long and is null when unset; unboxing it into a long then throws
     * NullPointerException.
     */
    public Long getUpdateTime() {
        return this.updateTime;
    }

    public String getVal() {
        return this.val;
    }

    public void setParam(final String param) {
        this.param = param;
    }

    public void setUpdateTime(final Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVal(final String val) {
        this.val = val;
    }

    public String toString() {
        return "HaiheConfigModel(param=" + this.getParam() + ", updateTime=" + this.getUpdateTime() + ", val=" + this.getVal() + ")";
    }

}
