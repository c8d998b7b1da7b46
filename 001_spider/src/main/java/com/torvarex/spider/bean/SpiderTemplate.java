/*
 * Extends WebSpiderTemplate with one more BaseTemplate, layoutUrls, for a list page at the second
 * depth.
 */
package com.torvarex.spider.bean;

import com.torvarex.spider.model.BaseTemplate;
import com.torvarex.spider.model.WebSpiderTemplate;

public class SpiderTemplate extends WebSpiderTemplate{
    /**
     * 二层深度列表页
     */
    private BaseTemplate layoutUrls;

    public void setLayoutUrls(final BaseTemplate layoutUrls) {
        this.layoutUrls = layoutUrls;
    }

    public BaseTemplate getLayoutUrls() {
        return this.layoutUrls;
    }

    /**
     * Prints only layoutUrls; inherited WebSpiderTemplate fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "SpiderTemplate(layoutUrls=" + this.getLayoutUrls() + ")";
    }
}
