package com.torvarex.spider.auth.service;

import com.torvarex.spider.auth.utils.SpiderAccessToken;

import java.util.Map;

/**
 * token 服务
 */
public interface TokenService {

    /**
     * 创建 access token 与 refresh token，参数作为会话保存，须含 userId 与 grantType
     */
    SpiderAccessToken createAccessToken(Map<String, Object> parameter);

    /**
     * 用 refresh token 换取新的 access token
     */
    SpiderAccessToken refreshAccessToken(Map<String, Object> parameter, String refreshTokenValue);

    /**
     * access token 对应的会话参数
     */
    Map<String, Object> getSessionAttribute(String accessTokenValue);

    boolean isExistAccessToken(String accessToken);
}
