/*
 * Each implementation serves one grant type, named by getGrantType. It checks the request through
 * verification and issues the token through getAccessToken.
 */
package com.torvarex.spider.auth.service;

import com.torvarex.spider.auth.utils.SpiderAccessToken;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 按 grant type 发放 access token
 */
public interface SpiderTokenGranter {

    String getGrantType();

    /**
     * 验证请求参数，返回请求参数
     */
    Map<String, Object> verification(HttpServletRequest request);

    SpiderAccessToken getAccessToken(HttpServletRequest request);
}
