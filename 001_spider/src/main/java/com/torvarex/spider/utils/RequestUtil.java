/*
 * Reads a named value from a request, looking first at the parameters and then at the headers.
 */
package com.torvarex.spider.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;

/**
 * 请求参数工具
 */
public class RequestUtil {

    /**
     * 先取请求参数，没有时取同名请求头
     */
    public static String getValue(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        // An empty parameter counts as absent, so "?name=" falls through to the header, which may
        // itself be null.
        return StringUtils.isEmpty(value) ? request.getHeader(name) : value;
    }
}
