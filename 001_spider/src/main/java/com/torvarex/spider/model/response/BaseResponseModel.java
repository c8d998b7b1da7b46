/*
 * Status holder shared by response models. The field is a primitive int, so a code that is absent
 * reads as 0.
 */
package com.torvarex.spider.model.response;

/**
 * 文档数据中心响应的公共部分：statusCode 为 200 表示成功
 */
public class BaseResponseModel {

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
